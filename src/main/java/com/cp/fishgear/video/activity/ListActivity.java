package com.cp.fishgear.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.cp.fishgear.video.Utils.ImageDownloaderTask;
import com.tortetec.nvtkit.NVTKitModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera's videos: listed from the camera, downloaded to the phone's video folder, deleted.
 */
public class ListActivity extends BaseActivity implements FileAdapter.Listener {

    final List<FileAdapter.Item> mItems = new ArrayList<>();
    private FileAdapter mAdapter;
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        StatusBarUtil.setLightMode(this);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.cam_videos);
        ImageView back = findViewById(R.id.ic_left);
        back.setImageResource(R.mipmap.wj_fanhui);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading = findViewById(R.id.file_loading);
        RecyclerView list = findViewById(R.id.file_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileAdapter(mItems, true, true, this);
        list.setAdapter(mAdapter);
        load();
    }

    void load() {
        mLoading.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final List<FileAdapter.Item> list = DeviceFiles.list(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mItems.clear();
                        mItems.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mLoading.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onItem(int position) {
    }

    @Override
    public void onDownload(int position) {
        final FileAdapter.Item item = mItems.get(position);
        mLoading.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final boolean ok = ImageDownloaderTask.download(item.url, new File(DeviceFiles.localMoviePath(), item.name));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.setVisibility(View.GONE);
                        ToastUtils.longToast(ListActivity.this, ok ? R.string.cam_downloaded : R.string.cam_failed);
                    }
                });
            }
        });
    }

    @Override
    public void onDelete(int position) {
        final FileAdapter.Item item = mItems.get(position);
        mLoading.setVisibility(View.VISIBLE);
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
    }
}
