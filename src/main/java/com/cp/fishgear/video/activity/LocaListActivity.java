package com.cp.fishgear.video.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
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
        mPlayer = findViewById(R.id.file_player);
        mSurface = findViewById(R.id.file_surface);
        RecyclerView list = findViewById(R.id.file_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileAdapter(mItems, false, true, this);
        list.setAdapter(mAdapter);
        load();
    }

    void load() {
        mItems.clear();
        File folder = new File(DeviceFiles.localMoviePath());
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                File file = new File(folder, name);
                mItems.add(new FileAdapter.Item(name, file.getAbsolutePath(), file.length()));
            }
        }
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
        new File(mItems.get(position).url).delete();
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NVTKitModel.videoStopPlay();
    }
}
