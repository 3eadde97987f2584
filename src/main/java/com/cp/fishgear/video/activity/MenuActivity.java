/*
 * The camera settings screen. onCreate reads the camera's status on a worker and then posts
 * InitUiTask to the UI thread, with isAudio and photoSize as the state the worker and the UI code
 * share. Each change runs on a worker while the spinner shows, and the photo size text changes
 * only when the camera accepts the new size. Back is redirected to SettingDialog together with an
 * intent for VideoActivity2.
 */
package com.cp.fishgear.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cp.blelibrary.TaskExecutor;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.cp.fishgear.video.SettingDialog;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ProfileItem;

import java.util.Map;

/**
 * The camera settings: audio recording, photo size and the Wi-Fi name, read from the camera and
 * changed on it. Leaving goes back to the camera screen through SettingDialog.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {
    /** The camera's command numbers of movie audio and photo size: its status keys. */
    private static final String AUDIO = "2007";
    private static final String PHOTO_SIZE = "1002";

    boolean isAudio;
    /**
     * -1 means not read yet: initUI then skips the size text, and the size picker opens with no
     * choice checked.
     */
    int photoSize = -1;
    TextView mTv_audio;
    TextView textView_photo_info_photoSize;
    EditText mEt_ssid;
    ProgressBar mLoading;
    SettingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        StatusBarUtil.setLightMode(this);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.cam_settings);
        ImageView back = findViewById(R.id.ic_left);
        back.setImageResource(R.mipmap.wj_fanhui);
        back.setOnClickListener(this);
        mTv_audio = findViewById(R.id.tv_audio);
        textView_photo_info_photoSize = findViewById(R.id.textView_photo_info_photoSize);
        mEt_ssid = findViewById(R.id.et_ssid);
        mLoading = findViewById(R.id.menu_loading);
        findViewById(R.id.menu_audio).setOnClickListener(this);
        findViewById(R.id.menu_photo_size).setOnClickListener(this);
        findViewById(R.id.btn_ssid).setOnClickListener(this);
        setLoading(true);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                readSettings();
                runOnUiThread(new InitUiTask(MenuActivity.this));
                // This call and InitUiTask both go through runOnUiThread from the same worker, so
                // on the UI thread they run in that order.
                setLoading(false);
            }
        });
    }

    /** Reads the photo sizes and the current audio and photo size from the camera. */
    void readSettings() {
        // The menu item list is queried only while no photo sizes are known; once the list has
        // entries, later visits skip the query.
        if (ProfileItem.list_capturesize.isEmpty()) {
            NVTKitModel.qryMenuItemList();
        }
        Map status = NVTKitModel.qryDeviceStatus();
        if (status != null) {
            // A missing key gives String.valueOf(null), which is "null", so audio reads as off;
            // only the value 1 means on.
            isAudio = "1".equals(String.valueOf(status.get(AUDIO)));
            Object size = status.get(PHOTO_SIZE);
            if (size != null) {
                // The value is an index into list_capturesize, e.g. "2" selects the third size.
                photoSize = Integer.parseInt(size.toString().trim());
            }
        }
    }

    void initUI() {
        mTv_audio.setText(isAudio ? R.string.On : R.string.Offs);
        // Guards the index: with three sizes known, only 0 to 2 update the text, while -1 or 3
        // leave it as it was.
        if (photoSize >= 0 && photoSize < ProfileItem.list_capturesize.size()) {
            new PhotoSizeUpdater(this, photoSize).run();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_left:
                onBackPressed();
                break;
            case R.id.menu_audio:
                setLoading(true);
                TaskExecutor.executeTask(new AudioToggleTask(this));
                break;
            case R.id.menu_photo_size:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.cam_photo_size)
                        .setSingleChoiceItems(ProfileItem.list_capturesize.toArray(new CharSequence[0]), photoSize,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, final int which) {
                                        dialog.dismiss();
                                        changePhotoSize(which);
                                    }
                                })
                        .show();
                break;
            case R.id.btn_ssid:
                setLoading(true);
                TaskExecutor.executeTask(new SsidChangeTask(this, mEt_ssid));
                break;
        }
    }

    private void changePhotoSize(final int which) {
        setLoading(true);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // photoSize and its text change only when the camera returns a non-null reply; the
                // spinner hides either way.
                if (NVTKitModel.setPhotoSize(String.valueOf(which)) != null) {
                    photoSize = which;
                    runOnUiThread(new PhotoSizeUpdater(MenuActivity.this, which));
                }
                setLoading(false);
            }
        });
    }

    /** May be called from any thread. */
    void setLoading(final boolean loading) {
        // Posts the visibility change, because workers call this method and views may be touched
        // only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Shows the result of a change on the camera; may be called from any thread. */
    void checkDevDialog(final int stringRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(MenuActivity.this)
                        .setMessage(stringRes)
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
    }

    /** Leaving the settings goes back to the camera screen, which starts its live view again. */
    @Override
    public void onBackPressed() {
        // CLEAR_TOP together with SINGLE_TOP reuses a running VideoActivity2 and closes the
        // screens above it instead of opening a new copy.
        Intent intent = new Intent(this, VideoActivity2.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Back does not finish this screen itself; what happens next is left to
        // SettingDialogListener.
        mDialog = new SettingDialog(this);
        mDialog.setMyListener(new SettingDialogListener(this, intent));
        mDialog.show();
    }
}
