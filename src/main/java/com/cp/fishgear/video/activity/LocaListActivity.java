/*
 * The video list of the phone's Movie folder. It loads synchronously on the UI thread and plays a
 * tapped file through the kit's player inside the screen's player frame. Delete removes a file by
 * its path and then reloads the list.
 */
package com.cp.fishgear.video.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.cp.fishgear.R;
import com.tortetec.nvtkit.NVTKitModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos (the video folder): a tap plays one through the kit's player where the
 * native player exists; delete removes the file.
 */
public class LocaListActivity extends BaseActivity implements FileAdapter.Listener {

    final List<FileAdapter.Item> mItems = new ArrayList<>();
    private FileAdapter mAdapter;
    private FrameLayout mPlayer;
    private SurfaceView mSurface;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false hides the download button on every row, so onDownload is never triggered from a
        // row.
        mAdapter = FileAdapter.showVideoList(this, mItems, false, this);
        mPlayer = findViewById(R.id.file_player);
        mSurface = findViewById(R.id.file_surface);
        load();
    }

    void load() {
        mItems.clear();
        mItems.addAll(DeviceFiles.local(DeviceFiles.localMoviePath()));
        // Reads the folder on the UI thread each time; a missing or unreadable folder gives an
        // empty list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItem(int position) {
        mPlayer.setVisibility(View.VISIBLE);
        NVTKitModel.videoPlayForFile(mItems.get(position).url, this, mPlayer, mHandler, mSurface, null);
    }

    @Override
    public void onDownload(int position) {
    }

    @Override
    public void onDelete(int position) {
        // Here url holds the file path; the list reloads whether or not the delete succeeded.
        new File(mItems.get(position).url).delete();
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback started by onItem when the screen goes away.
        NVTKitModel.videoStopPlay();
    }
}
