/*
 * The camera's video list. Items load on a worker through DeviceFiles and download into the
 * phone's Movie folder, and the list reloads after each delete, all on one shared item list.
 */
package com.cp.fishgear.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.cp.fishgear.R;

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
        mAdapter = FileAdapter.showVideoList(this, mItems, true, this);
        mLoading = findViewById(R.id.file_loading);
        load();
    }

    void load() {
        // false asks for videos rather than JPG photos; the adapter redraws once mItems holds the
        // new list.
        DeviceFiles.load(this, false, mItems, mLoading, mAdapter::notifyDataSetChanged);
    }

    @Override
    public void onItem(int position) {
    }

    @Override
    public void onDownload(int position) {
        DeviceFiles.download(this, mItems.get(position), DeviceFiles.localMoviePath(), mLoading);
    }

    @Override
    public void onDelete(int position) {
        // The spinner shows at once while the delete runs; load shows it again and hides it when
        // the new list is in.
        mLoading.setVisibility(View.VISIBLE);
        DeviceFiles.delete(this, mItems.get(position), this::load);
    }
}
