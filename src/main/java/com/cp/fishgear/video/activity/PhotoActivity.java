/*
 * The camera's photo viewer. load lists the camera's JPG files on a worker into the shared item
 * list and refreshes PhotoPagerAdapter. The download button saves the shown page's file into the
 * phone's photo folder, and delete removes that file from the camera and then reloads the list.
 */
package com.cp.fishgear.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.tortetec.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's photos: a pager over the list, download of the shown photo to the phone, delete,
 * and a tap on the photo opens it in GalleryActivity.
 */
public class PhotoActivity extends BaseActivity {

    ImageView mReturnBack;
    TextView mVideo_name;
    TextView mVideo_size;
    ImageView mDownload;
    RecyclerView mListView;
    ProgressBar mProgressBar;
    RelativeLayout mRelativeLayout1;
    ViewPager mViewpager;
    TextView mPage;
    TextView mDelete;
    TextView mDelete_Close;
    TextView mFileTitle;
    RelativeLayout mTitle;

    /**
     * Filled only by DeviceFiles.load on the UI thread, then redrawn through the pager adapter's
     * refresh.
     */
    final List<FileAdapter.Item> mItems = new ArrayList<>();
    private PhotoPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        mFileTitle.setText(R.string.cam_photos);
        mReturnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPagerAdapter = new PhotoPagerAdapter(this, mItems, mListView, mViewpager, mRelativeLayout1,
                mPage, mVideo_name, mVideo_size);
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        load();
    }

    void load() {
        // true keeps only names ending in .JPG, compared in upper case, so a.jpg counts.
        DeviceFiles.load(this, true, mItems, mProgressBar, mPagerAdapter::refresh);
    }

    private void download() {
        // With an empty list there is nothing to save, and get would throw.
        if (mItems.isEmpty()) {
            return;
        }
        // Downloads the photo on the pager's current page, not a row picked in the list.
        DeviceFiles.download(this, mItems.get(mViewpager.getCurrentItem()), Util.local_photo_path, mProgressBar);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                if (mItems.isEmpty()) {
                    break;
                }
                // The delete bar closes at once; the page count updates only when the reload
                // finishes.
                mRelativeLayout1.setVisibility(View.GONE);
                // The deletion runs on a worker with load as its callback, so the list is read
                // again from the camera afterwards.
                DeviceFiles.delete(this, mItems.get(mViewpager.getCurrentItem()), this::load);
                break;
            case R.id.delete_close:
                mRelativeLayout1.setVisibility(View.GONE);
                break;
        }
    }
}
