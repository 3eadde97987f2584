/*
 * A photo viewer for the phone's photo folder. PhotoPagerAdapter drives both the row list and the
 * pager over the shared item list, and load refills that list from the folder. The delete bar
 * removes the photo on the shown page.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's photos (the photo folder, in the folder's own order, which GalleryActivity swipes
 * through): a pager over the list, delete, and a tap on the photo opens it in GalleryActivity.
 */
public class LocalPhotoActivity extends BaseActivity implements View.OnClickListener {

    ViewPager mViewpager;
    ImageView mReturn_back;
    TextView mPage;
    TextView mVideo_name;
    TextView mVideo_size;
    ImageView mDownload;
    RecyclerView mListView;
    ProgressBar mProgressBar;
    RelativeLayout mRelativeLayout1;
    TextView mFileTitle;
    TextView mDelete;
    TextView mDeleteClose;
    RelativeLayout mTitle;

    /**
     * Shared with PhotoPagerAdapter, which reads it for rows and pages; change it through load so
     * that refresh follows.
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
        // Hidden because the listed files are already local.
        mDownload.setVisibility(View.GONE);
        mReturn_back.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mDeleteClose.setOnClickListener(this);
        mPagerAdapter = new PhotoPagerAdapter(this, mItems, mListView, mViewpager, mRelativeLayout1,
                mPage, mVideo_name, mVideo_size);
        load();
    }

    void load() {
        mItems.clear();
        mItems.addAll(DeviceFiles.local(Util.local_photo_path));
        // Redraws the rows, the pages and the page caption from the new list.
        mPagerAdapter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.delete:
                // An empty folder has no page to delete, and the guard keeps get from being called
                // on an empty list.
                if (!mItems.isEmpty()) {
                    // Deletes the file on the pager's current page, the same one the caption
                    // names, then rereads the folder.
                    new File(mItems.get(mViewpager.getCurrentItem()).url).delete();
                    load();
                }
                // The delete bar closes whether or not anything was deleted.
                mRelativeLayout1.setVisibility(View.GONE);
                break;
            case R.id.delete_close:
                mRelativeLayout1.setVisibility(View.GONE);
                break;
        }
    }
}
