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

import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.cp.fishgear.video.Utils.ImageDownloaderTask;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.Util;

import java.io.File;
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
        mReturnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
                startActivity(new Intent(PhotoActivity.this, GalleryActivity.class)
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
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        load();
    }

    void load() {
        mProgressBar.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final List<FileAdapter.Item> list = DeviceFiles.list(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mItems.clear();
                        mItems.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mPagerAdapter.notifyDataSetChanged();
                        showCurrent();
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void showCurrent() {
        int i = mViewpager.getCurrentItem();
        boolean any = i < mItems.size();
        mPage.setText(any ? (i + 1) + "/" + mItems.size() : "0/0");
        mVideo_name.setText(any ? mItems.get(i).name : "");
        mVideo_size.setText(any ? Util.FormetFileSize(mItems.get(i).size) : "");
    }

    private void download() {
        if (mItems.isEmpty()) {
            return;
        }
        final FileAdapter.Item item = mItems.get(mViewpager.getCurrentItem());
        mProgressBar.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final boolean ok = ImageDownloaderTask.download(item.url, new File(Util.local_photo_path, item.name));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.GONE);
                        ToastUtils.longToast(PhotoActivity.this, ok ? R.string.cam_downloaded : R.string.cam_failed);
                    }
                });
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                if (mItems.isEmpty()) {
                    break;
                }
                final FileAdapter.Item item = mItems.get(mViewpager.getCurrentItem());
                mRelativeLayout1.setVisibility(View.GONE);
                TaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        NVTKitModel.delFileFromUrl(item.url);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                load();
                            }
                        });
                    }
                });
                break;
            case R.id.delete_close:
                mRelativeLayout1.setVisibility(View.GONE);
                break;
        }
    }
}
