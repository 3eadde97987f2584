package com.cp.fishgear.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

    final List<FileAdapter.Item> mItems = new ArrayList<>();
    private FileAdapter mAdapter;
    private PhotoPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        mFileTitle.setText(R.string.cam_photos);
        mDownload.setVisibility(View.GONE);
        mReturn_back.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mDeleteClose.setOnClickListener(this);
        mAdapter = new FileAdapter(mItems, false, false, new FileAdapter.Listener() {
            @Override
            public void onItem(int position) {
                mViewpager.setCurrentItem(position);
                mRelativeLayout1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownload(int position) {
            }

            @Override
            public void onDelete(int position) {
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mPagerAdapter = new PhotoPagerAdapter(mItems, new PhotoPagerAdapter.Listener() {
            @Override
            public void onPage(int position) {
                FileAdapter.Item item = mItems.get(position);
                startActivity(new Intent(LocalPhotoActivity.this, GalleryActivity.class)
                        .putExtra("name", item.name)
                        .putExtra("url", item.url)
                        .putExtra("position", position));
            }
        });
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
        load();
    }

    void load() {
        mItems.clear();
        File folder = new File(Util.local_photo_path);
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                File file = new File(folder, name);
                mItems.add(new FileAdapter.Item(name, file.getAbsolutePath(), file.length()));
            }
        }
        mAdapter.notifyDataSetChanged();
        mPagerAdapter.notifyDataSetChanged();
        showCurrent();
    }

    private void showCurrent() {
        int i = mViewpager.getCurrentItem();
        boolean any = i < mItems.size();
        mPage.setText(any ? (i + 1) + "/" + mItems.size() : "0/0");
        mVideo_name.setText(any ? mItems.get(i).name : "");
        mVideo_size.setText(any ? Util.FormetFileSize(mItems.get(i).size) : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.delete:
                if (!mItems.isEmpty()) {
                    new File(mItems.get(mViewpager.getCurrentItem()).url).delete();
                    load();
                }
                mRelativeLayout1.setVisibility(View.GONE);
                break;
            case R.id.delete_close:
                mRelativeLayout1.setVisibility(View.GONE);
                break;
        }
    }
}
