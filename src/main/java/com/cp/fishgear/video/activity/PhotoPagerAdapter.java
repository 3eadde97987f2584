/*
 * A pager adapter that also owns the row list of a photo screen, and both read the same item list.
 * A row tap moves the pager, and each page change, or a refresh after the list changes, rewrites
 * the caption from the current index. Pages load camera links through the kit's thumbnail call on
 * a worker and phone paths by a down-sampled decode, and a tap on a page opens GalleryActivity.
 */
package com.cp.fishgear.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cp.blelibrary.TaskExecutor;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.Util;

import java.util.List;

/**
 * The photo screens' pager: one image a page, the camera's thumbnail or the phone's file;
 * a tap on a page opens it in GalleryActivity.
 */
class PhotoPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<FileAdapter.Item> items;
    /**
     * The row list adapter, built here with download and delete hidden, so rows only move the
     * pager.
     */
    private final FileAdapter rows;
    private final ViewPager pager;
    private final TextView page;
    private final TextView name;
    private final TextView size;

    /**
     * Wires a photo screen: a tap on a row of list shows its photo in pager and shows deleteBar;
     * each page selected puts its number, name and size in page, name and size.
     */
    PhotoPagerAdapter(Activity activity, List<FileAdapter.Item> items, RecyclerView list, final ViewPager pager,
                      final View deleteBar, TextView page, TextView name, TextView size) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
        this.page = page;
        this.name = name;
        this.size = size;
        rows = new FileAdapter(items, false, false, new FileAdapter.Listener() {
            @Override
            public void onItem(int position) {
                // Rows and pages share indices, since both read items.
                pager.setCurrentItem(position);
                deleteBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownload(int position) {
            }

            @Override
            public void onDelete(int position) {
            }
        });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows);
        pager.setAdapter(this);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
    }

    /** The items changed: the list, the pager and the shown page's text follow them. */
    void refresh() {
        rows.notifyDataSetChanged();
        // Both adapters are notified before the caption is redrawn from the new list.
        notifyDataSetChanged();
        showCurrent();
    }

    private void showCurrent() {
        int i = pager.getCurrentItem();
        // With no items, i is 0 and the caption reads 0/0; index 1 of three items reads 2/3.
        boolean any = i < items.size();
        page.setText(any ? (i + 1) + "/" + items.size() : "0/0");
        name.setText(any ? items.get(i).name : "");
        size.setText(any ? Util.FormetFileSize(items.get(i).size) : "");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so no page keeps
        // showing an item that was deleted or moved.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final FileAdapter.Item item = items.get(position);
        // An item whose url starts with http is a camera link; anything else is taken as a phone
        // file path.
        if (item.url.startsWith("http")) {
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = NVTKitModel.getThumbnailImageFromURL(item.url);
                    if (bitmap != null) {
                        // The bitmap arrives on a worker, so it is set through image.post on the
                        // UI thread; when it is null, the page stays blank.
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
            // Decodes at a quarter of the width and height, e.g. 4000x3000 becomes 1000x750, which
            // keeps page memory small.
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(item.url, options));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up at tap time using the page's position, and passes that
                // position to GalleryActivity along with the name and url.
                FileAdapter.Item item = items.get(position);
                activity.startActivity(new Intent(activity, GalleryActivity.class)
                        .putExtra("name", item.name)
                        .putExtra("url", item.url)
                        .putExtra("position", position));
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
