package com.cp.fishgear.video.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cp.blelibrary.TaskExecutor;
import com.tortetec.nvtkit.NVTKitModel;

import java.util.List;

/**
 * The photo screens' pager: one image a page, the camera's thumbnail or the phone's file;
 * a tap on a page goes to the listener.
 */
class PhotoPagerAdapter extends PagerAdapter {

    interface Listener {
        void onPage(int position);
    }

    private final List<FileAdapter.Item> items;
    private final Listener listener;

    PhotoPagerAdapter(List<FileAdapter.Item> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final FileAdapter.Item item = items.get(position);
        if (item.url.startsWith("http")) {
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = NVTKitModel.getThumbnailImageFromURL(item.url);
                    if (bitmap != null) {
                        image.post(new Runnable() {
                            @Override
                            public void run() {
                                image.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(item.url, options));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPage(position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
