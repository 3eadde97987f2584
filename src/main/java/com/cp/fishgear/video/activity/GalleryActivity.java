/*
 * Shows one photo full screen, taking its name, its path or URL and its list position from the
 * launching intent's extras. A path that contains http is served from a local thumbnail cache file
 * named after the photo. When that file is absent, ImageDownloaderTask downloads the photo into
 * the image view. Any other path is decoded directly, and swipes then step the position field
 * through the local photo folder's file list.
 */
package com.cp.fishgear.video.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.cp.fishgear.video.Utils.ImageDownloaderTask;
import com.tortetec.util.Util;

import java.io.File;

public class GalleryActivity extends Activity {
	private static final String TAG = "GalleryActivity";
	String imagePath;
	String name;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		StatusBarUtil.setTransparentForWindow(this);
		// getExtras is used at once, so the activity must be started with extras; a missing int
		// position reads as 0.
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");
		imagePath = extras.getString("url");
		position = extras.getInt("position");
        final ImageView imageView = findViewById(R.id.imageView1);
		ImageView mReturn_back;
		TextView mPage;
		mReturn_back = findViewById(R.id.ic_left);
		mPage = findViewById(R.id.title_text);
		mPage.setText(R.string.preview);
		mPage.setTextColor(Color.WHITE);
		mReturn_back.setImageResource(R.mipmap.icon_return);
		mReturn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		if (Util.isContainExactWord(imagePath, "http")) {
			File file = new File(Util.local_thumbnail_path + "/" + name);
			if (!file.exists()) {
				new ImageDownloaderTask(imageView).execute(imagePath, name);
			} else {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				imageView.setImageBitmap(bitmap);
			}
		} else {
			final File folder = new File(Util.local_photo_path);
			// The folder listing is taken only once, so files added while the screen is open are
			// not reached by swiping.
			final String[] list = folder.list();
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			imageView.setImageBitmap(bitmap);
			imageView.setLongClickable(true);
			// swipe left/right to step through the photos in the local folder
			imageView.setOnTouchListener(new GestureListener(this) {
				@Override
				public boolean left() {
					// A left swipe moves forward: with three files and position 1 it shows
					// list[2], and another left swipe at position 2 only shows the last-piece
					// toast.
					if (position < list.length - 1) {
						position++;
						Bitmap bitmap = BitmapFactory.decodeFile(folder.toString() + "/" + list[position]);
						imageView.setImageBitmap(bitmap);
					} else {
						Toast.makeText(GalleryActivity.this,
								R.string.last_piece, Toast.LENGTH_SHORT).show();
					}


					return super.left();
				}
				@Override
				public boolean right() {
					if (position > 0) {
						position--;
						Bitmap bitmap = BitmapFactory.decodeFile(folder.toString() + "/" + list[position]);
						imageView.setImageBitmap(bitmap);
					} else {
						Toast.makeText(GalleryActivity.this,
								R.string.first_slide, Toast.LENGTH_SHORT).show();
					}
					return super.right();
				}
			});
		}
	}
}
