/*
 * Shows the local file menu with the same flow as the device menu. onCreate inflates the layout,
 * styles the status bar, binds the views and sets the title and back icon, and onViewClicked maps
 * each tapped view id to an action. The photo entry opens LocalPhotoActivity, to_local_video opens
 * ListActivity and to_local_videos opens LocaListActivity, so the two video entries lead to
 * different screens.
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

public class LocalMenuActivity extends Activity{

    @BindView(R.id.ic_left)
    ImageView mIcLeft;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    //视频
    @BindView(R.id.to_local_videos)
    RelativeLayout mToLocalVideos;
    @BindView(R.id.to_local_video)
    LinearLayout mToLocalVideo;
    @BindView(R.id.to_local_photo)
    RelativeLayout mToLocalPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_menu);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Must come after setContentView, because the bound views are found in the inflated layout
        // and are used on the next two lines.
        ButterKnife.bind(this);
        mTitleText.setText(R.string.Device_);
        mIcLeft.setImageDrawable(getDrawable(R.mipmap.wj_fanhui));

    }

    @OnClick({R.id.ic_left, R.id.to_local_photo, R.id.to_local_video, R.id.to_local_videos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon behaves like the system back key.
            case R.id.ic_left:
                onBackPressed();
                break;
                //图片
            case R.id.to_local_photo:
                startActivity(new Intent(this, LocalPhotoActivity.class));
                break;
            //视频
            case R.id.to_local_video:
                startActivity(new Intent(this, ListActivity.class));
                break;
            case R.id.to_local_videos:
                startActivity(new Intent(this, LocaListActivity.class));
                break;
        }
    }
}
