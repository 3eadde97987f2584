/*
 * Drives a Wi-Fi camera from one screen through static NVTKitModel calls. Every camera call runs
 * on TaskExecutor, and results come back through runOnUiThread. onCreate builds the model and,
 * only when its init state is INIT_SUCCESS, opens the app session, registers mHandler for events
 * and starts the live view. onDestroy undoes those steps when isConnected is set. The record and
 * photo buttons stay disabled until the connection succeeds and again while one of their commands
 * runs. isRecording both picks the next record call and keeps photo disabled while recording.
 */
package com.cp.fishgear.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.tortetec.nvtkit.NVTKitModel;

/**
 * The Wi-Fi camera screen: connects through the kit, opens the app session and the event
 * listener, shows the live view where the native player exists, records and takes photos, and
 * leads to the settings, the camera's files and the phone's files.
 */
public class VideoActivity2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoActivity2";

    FrameLayout mLive;
    SurfaceView mSurface;
    TextView mState;
    Button mRecord;
    Button mPhoto;
    /**
     * Set on the UI thread once the startup attempt finishes; it gates both the live-view restart
     * and the teardown.
     */
    boolean isConnected;
    /**
     * Toggled only after the camera gives a non-null answer to a start or stop, so it follows the
     * camera's answers rather than button taps.
     */
    boolean isRecording;

    /** Receives the kit's init retries and the camera's notifications. */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only logs what the kit posts; no screen state changes here.
            Logger.i(TAG, "camera message " + msg.what + ": " + msg.obj);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video2);
        StatusBarUtil.setLightMode(this);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.cam_title);
        ImageView back = findViewById(R.id.ic_left);
        back.setImageResource(R.mipmap.wj_fanhui);
        back.setOnClickListener(this);
        mLive = findViewById(R.id.cam_live);
        mSurface = findViewById(R.id.cam_surface);
        mState = findViewById(R.id.cam_state);
        mRecord = findViewById(R.id.cam_record);
        mPhoto = findViewById(R.id.cam_photo);
        mRecord.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        findViewById(R.id.cam_settings).setOnClickListener(this);
        findViewById(R.id.cam_device_files).setOnClickListener(this);
        findViewById(R.id.cam_local_files).setOnClickListener(this);
        // Blocks record and photo until the worker below knows whether the camera answered.
        setControls(false);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // The constructed object isn't kept; getInitState afterwards reports whether setup
                // succeeded. The session, listener and live view start only on success, in that
                // order.
                new NVTKitModel(VideoActivity2.this, mHandler);
                // Final so the UI runnable can read the outcome after the worker finishes.
                final boolean ok = NVTKitModel.getInitState() == NVTKitModel.INIT_SUCCESS;
                if (ok) {
                    NVTKitModel.devAPPSessionOpen();
                    NVTKitModel.setWifiEventListener(mHandler);
                    NVTKitModel.videoPlayForLiveView(VideoActivity2.this, mLive, mHandler, mSurface, null);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isConnected = ok;
                        mState.setText(ok ? R.string.cam_connected : R.string.cam_failed);
                        // Controls are enabled only for a successful connection; on failure they
                        // stay disabled and the state text shows cam_failed.
                        setControls(ok);
                    }
                });
            }
        });
    }

    /** Back from the settings (SettingDialogListener): listen again and restart the live view. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a session there is no listener or live view to restart.
        if (!isConnected) {
            return;
        }
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // The listener is reset before the live view starts again, both on the worker
                // thread.
                NVTKitModel.resetWifiEventListener();
                NVTKitModel.videoPlayForLiveView(VideoActivity2.this, mLive, mHandler, mSurface, null);
            }
        });
    }

    private void setControls(boolean enabled) {
        mRecord.setEnabled(enabled);
        // Photo needs the controls enabled and no recording running. For example, enabled=true
        // with isRecording=true leaves only record usable.
        mPhoto.setEnabled(enabled && !isRecording);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_left:
                finish();
                break;
            case R.id.cam_record:
                // Disabling both buttons stops a second tap from sending another command while
                // this one waits for the camera.
                setControls(false);
                TaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        // isRecording chooses stop or start; a null return means the camera gave
                        // no usable answer.
                        final String ret = isRecording ? NVTKitModel.recordStop() : NVTKitModel.recordStart();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ret == null) {
                                    ToastUtils.longToast(VideoActivity2.this, R.string.cam_failed);
                                } else {
                                    // The flag flips only on a non-null answer, so a failed start
                                    // leaves the button showing record.
                                    isRecording = !isRecording;
                                }
                                mRecord.setText(isRecording ? R.string.cam_stop : R.string.cam_record);
                                mState.setText(isRecording ? R.string.cam_recording : R.string.cam_connected);
                                // Re-enabled whether or not the command succeeded; setControls
                                // still keeps photo off while recording.
                                setControls(true);
                            }
                        });
                    }
                });
                break;
            case R.id.cam_photo:
                setControls(false);
                TaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        // The photo is taken in photo mode, and the camera goes back to movie mode
                        // whether or not takePhoto returned a result.
                        NVTKitModel.changeMode(NVTKitModel.MODE_PHOTO);
                        final boolean taken = NVTKitModel.takePhoto() != null;
                        NVTKitModel.changeMode(NVTKitModel.MODE_MOVIE);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.longToast(VideoActivity2.this, taken ? R.string.cam_photo_taken : R.string.cam_failed);
                                setControls(true);
                            }
                        });
                    }
                });
                break;
            case R.id.cam_settings:
                startActivity(new Intent(this, MenuActivity.class));
                break;
            case R.id.cam_device_files:
                startActivity(new Intent(this, DeviceMenuActivity.class));
                break;
            case R.id.cam_local_files:
                startActivity(new Intent(this, LocalMenuActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a connected session is torn down: listener first, then the session, then the model
        // release, on the worker like every other kit call here.
        if (isConnected) {
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    NVTKitModel.removeWifiEventListener();
                    NVTKitModel.devAPPSessionClose();
                    NVTKitModel.releaseNVTKitModel();
                }
            });
        }
    }
}
