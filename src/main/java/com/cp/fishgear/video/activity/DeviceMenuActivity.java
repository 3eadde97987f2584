/*
 * Shows the device file menu. onCreate lays out the screen, styles the status bar, binds the views
 * through ButterKnife and sets the title and back icon. One click handler then routes the back
 * icon and the three menu entries: back returns through onBackPressed, the photo entry opens
 * PhotoActivity, and both video entries open the same ListActivity.
 */
package com.cp.fishgear.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;

public class DeviceMenuActivity extends Activity{

    @BindView(R.id.ic_left)
    ImageView mIcLeft;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    //视频
    @BindView(R.id.to_videos)
    LinearLayout mToVideos;
    @BindView(R.id.to_video)
    RelativeLayout mToVideo;
    @BindView(R.id.to_photo)
    RelativeLayout mToPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_menu);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and mTitleText and mIcLeft stay null until it runs.
        ButterKnife.bind(this);
        mTitleText.setText(R.string.device_file);
        mIcLeft.setImageDrawable(getDrawable(R.mipmap.wj_fanhui));
    }

    @OnClick({R.id.ic_left, R.id.to_photo, R.id.to_video, R.id.to_videos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_left:
                onBackPressed();
                break;
            case R.id.to_photo:
                startActivity(new Intent(this, PhotoActivity.class));
                break;
            case R.id.to_video:
            // to_video falls through to to_videos, so either entry starts ListActivity.
            case R.id.to_videos:
                startActivity(new Intent(this, ListActivity.class));
                break;
        }
    }
}
