/*
 * Shows a live preview from a USB UVC camera in a full-screen activity and lets the user take
 * pictures, record clips, pick a resolution and adjust brightness, contrast, saturation and hue. A
 * CameraHelper is created in onStart and released in onStop, and its state callback moves through
 * device attach, device open and camera open. When the camera opens, the activity applies the
 * stored preview size and image settings and then shows the camera controls. The preview size is
 * stored through SpUtils as Gson JSON and the four image values as numeric strings, and both are
 * read again on each camera open. One method toggles recording and also drives a one-second
 * Handler timer that stops recording once the count reaches 180.
 */
package com.selrorel.usbcamera.activity;

import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.dialog.ResolutionDialog;
import com.selrorel.usbcamera.sp.SpUtils;
import com.selrorel.usbcamera.widget.MySlidingDrawer;
import com.google.gson.Gson;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.herohan.uvcapp.ImageCapture;
import com.herohan.uvcapp.VideoCapture;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;
import com.serenegiant.utils.FileUtils;
import com.serenegiant.widget.AspectRatioSurfaceView;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class USBCameraActivity extends UsbBaseActivity {

    /**
     * Fallback preview size used for the view's aspect ratio until a saved size or the camera's
     * own size is known.
     */
    private final static int DEFAULT_WIDTH = 640;
    private final static int DEFAULT_HEIGHT = 480;

    /**
     * Size the preview view's aspect ratio is currently set to; resizePreviewView and initView
     * update it.
     */
    private int mPreviewWidth = DEFAULT_WIDTH;
    private int mPreviewHeight = DEFAULT_HEIGHT;

    private ICameraHelper mCameraHelper;
    private AspectRatioSurfaceView mCameraViewMain;
    private TextView usbCameraTipTextView;
    private TextView usbCameraAspectTextView;
    private TextView usbCameraRecordTextView;
    private MySlidingDrawer rightDrawer;
    private ImageView usbCameraAspectSettingIV;
    private ImageView usbCameraTakeRecordIV;

    /**
     * Each callback moves the camera one step along: attaching selects the device, opening the
     * device opens the camera, and an open camera starts the preview and shows the controls.
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            selectDevice(device);
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            // Null when nothing has been saved yet or the stored string is empty, so the camera's
            // current preview size is used.
            Size size = getSavedPreviewSize("previewSize");
            // Use the saved size only if the camera still supports it
            Size previewSize = size == null ? mCameraHelper.getPreviewSize() : getCurrentSize(size);
            // The size is set before startPreview so the stream starts at the chosen resolution.
            mCameraHelper.setPreviewSize(previewSize);
            mCameraHelper.startPreview();
            resizePreviewView(previewSize);
            // The view's surface is attached only after the preview has started; surfaceCreated
            // also attaches it when the surface appears while a helper exists.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);

            // Apply the stored image settings
            updateCameraParm();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightDrawer.setVisibility(View.VISIBLE);
                    usbCameraAspectSettingIV.setVisibility(View.VISIBLE);
                    usbCameraTipTextView.setVisibility(View.GONE);
                    usbCameraAspectTextView.setVisibility(View.VISIBLE);

                    // Runs after updateCameraParm, so the seek bars show the values just written
                    // to the camera.
                    updateCameraPramValue();
                }
            });

        }

        @Override
        public void onCameraClose(UsbDevice device) {
            if (mCameraHelper != null) {
                // Detaches the view's surface from the closing camera; the null check covers a
                // close that arrives after clearCameraHelper.
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {

        }

        @Override
        public void onDetach(UsbDevice device) {
            // Returns the screen to its no-camera state and stops the recording timer, so the next
            // device starts with the timer at zero.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    usbCameraTipTextView.setVisibility(View.VISIBLE);
                    rightDrawer.setVisibility(View.GONE);
                    usbCameraAspectSettingIV.setVisibility(View.GONE);
                    usbCameraAspectTextView.setVisibility(View.GONE);
                    usbCameraRecordTextView.setVisibility(View.GONE);
                    usbCameraTakeRecordIV.setImageResource(R.drawable.take_video);
                    if (mUIHandler != null) {
                        mUIHandler.removeCallbacks(mRunnable);
                    }
                    mCount = 0;
                }
            });
        }

        @Override
        public void onCancel(UsbDevice device) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // Android rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        handleDisplayCut();
        setContentView(R.layout.usb_camera_layout);
        hideSystemUI();
        setStatusBarMode();
        // All views are bound here, before onStart creates the helper whose callbacks use them.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usb_camera_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new helper is made on every start because onStop releases the old one and sets the
        // field to null.
        initCameraHelper();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An active recording is stopped through takeVideo so the timer and record views are reset
        // along with it.
        if (mCameraHelper != null && mCameraHelper.isRecording()) {
            takeVideo();
        }
        clearCameraHelper();
    }

    @Override
    protected void initView() {
        mCameraViewMain = findViewById(R.id.camera_view);
        usbCameraTakeRecordIV = findViewById(R.id.takevideo_iv);
        Size usbCameraPreviewSize = getSavedPreviewSize("previewSize");
        if (usbCameraPreviewSize != null) {
            mPreviewWidth = usbCameraPreviewSize.width;
            mPreviewHeight = usbCameraPreviewSize.height;
        }
        // Sizes the view from the saved resolution at once, so it doesn't show at 640x480 until
        // the camera opens.
        mCameraViewMain.setAspectRatio(mPreviewWidth, mPreviewHeight);
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The helper may be null between onStop and onStart; in that case the surface is
                // attached later, in onCameraOpen.
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int
                    height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mCameraHelper != null) {
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });
        // exitBtn also calls initHandle, which binds the drawer, tip and aspect views;
        // handleSetting comes after it and needs usbCameraTakeRecordIV, bound above.
        exitBtn();
        handleSetting();
    }

    public void initCameraHelper() {
        // Guarded so a repeated call keeps the existing helper and its callback.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    private void clearCameraHelper() {
        if (mCameraHelper != null) {
            mCameraHelper.release();
            // Clearing the field is what makes initCameraHelper build a fresh helper on the next
            // onStart.
            mCameraHelper = null;
        }
    }

    private void selectDevice(final UsbDevice device) {
        mCameraHelper.selectDevice(device);
    }

    private void resizePreviewView(final Size previewSize) {
        // Keeps the fields in step with the running preview so later aspect-ratio calls use the
        // real size.
        mPreviewWidth = previewSize.width;
        mPreviewHeight = previewSize.height;
        mCameraViewMain.setAspectRatio(mPreviewWidth, mPreviewHeight);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the size as, for example, "<label>:1280*720" for a 1280x720 preview.
                usbCameraAspectTextView.setText(getResources().getString(R.string.usb_camera_aspect) + ":" + mPreviewWidth + "*" + mPreviewHeight);
            }
        });
    }

    private void exitBtn() {
        findViewById(R.id.usbexitcameraTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any recording and closes the camera before finishing the activity.
                mCameraHelper.stopRecording();
                mCameraHelper.closeCamera();
                finish();
            }
        });
        initHandle();
    }

    private void initHandle() {
        usbCameraTipTextView = findViewById(R.id.usbcamera_tip_tv);
        usbCameraAspectTextView = findViewById(R.id.usbcamera_right_aspecttv);
        usbCameraRecordTextView = findViewById(R.id.usbcamera_record_tv);
        rightDrawer = findViewById(R.id.right_slidingdrawer);
        usbCameraAspectSettingIV = findViewById(R.id.usbcamera_aspect_iv1);
        rightDrawer.setHandleId(R.id.right_slidingdrawer);
        // Case 0 and case 1 below are handled as picture and recording, the same order as the ids
        // passed here.
        rightDrawer.setTouchableIds(new int[]{R.id.takepic_iv, R.id.takevideo_iv});
        rightDrawer.setOnViewClickListener(new MySlidingDrawer.OnViewClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case 0:
                        // Take a picture
                        if (mCameraHelper != null) {
                            takePicture();
                        }
                        break;
                    case 1:
                        // Start or stop recording
                        takeVideo();
                        break;
                }
            }
        });
        usbCameraAspectSettingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingDialog();
            }
        });
    }

    private int mCount;
    private Handler mUIHandler = new Handler();
    /**
     * Each run shows mCount and then increments it. The first run, posted right away by takeVideo,
     * shows 00:00 and leaves mCount at 1; the run that shows 02:59 brings mCount to 180 and stops.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Update the recording time once per second
            usbCameraRecordTextView.setText(formatString(mCount++));
            // Once the count reaches 180 the runnable is not posted again, whether or not a
            // recording was still going.
            if (mCount >= 180) {
                // Stop recording after the time limit
                if (mCameraHelper != null && mCameraHelper.isRecording()) {
                    mCameraHelper.stopRecording();
                    mUIHandler.removeCallbacks(this);
                    mCount = 0;
                    showShortMsg(getResources().getString(R.string.stop_recording_str));
                    usbCameraRecordTextView.setVisibility(View.GONE);
                    usbCameraTakeRecordIV.setImageResource(R.drawable.take_video);
                }
            } else {
                mUIHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Formats a number of seconds as mm:ss or hh:mm:ss.
     */
    private String formatString(long second) {
        String timeStr = "00:00";
        if (second <= 0) {
            return timeStr;
        }
        if (second < 60) {
            timeStr = String.format(Locale.getDefault(), "00:%02d", second % 60);
        } else if (second < 3600) {
            timeStr = String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
        } else {
            timeStr = String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
        return timeStr;
    }

    @Override
    public void handleDisplayCut() {
        // Drops the status bar. From Android P on, content is also laid out into the display
        // cutout area on every edge.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then stops a recording, and only after that leaves the
        // activity.
        if (rightDrawer != null && rightDrawer.isOpened()) {
            rightDrawer.animateClose();
        } else if (mCameraHelper != null && mCameraHelper.isRecording()) {
            // Back during recording only stops the recording, resetting the timer and the record
            // views as the record button does.
            takeVideo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        // The immersive flags are ORed onto the current visibility, so flags already set stay on;
        // sticky immersive lets bars swiped in hide again by themselves.
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    // Maps the 0-100 progress onto the camera control's value range and stores it
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Set while updateCameraPramValue moves the bars, so showing camera values doesn't
            // send them back to the camera.
            if (mShowingCameraValues) {
                return;
            }
            switch (seekBar.getId()) {
                case R.id.usbcamera_brightness_sb:
                    if (mCameraHelper != null) {
                        UVCControl uvcControl = mCameraHelper.getUVCControl();
                        // Brightness covers -128 to 127: progress 0 gives -128, progress 100 gives
                        // 127, and progress 50 gives -0.5, which the int cast truncates to 0.
                        int brightness = (int) (-128 + (float) progress / 100 * 255);
                        uvcControl.setBrightness(brightness);
                        SpUtils.getInstance(USBCameraActivity.this);
                        // Saved as a decimal string; updateCameraParm parses it back with
                        // Integer.parseInt on the next camera open.
                        SpUtils.save("brightness_value", String.valueOf(brightness));
                    }
                    break;
                case R.id.usbcamera_contrast_sb:
                    if (mCameraHelper != null) {
                        UVCControl uvcControl = mCameraHelper.getUVCControl();
                        // Contrast covers 0 to 255; progress 50 gives 127.5, which is truncated to
                        // 127.
                        int contrast = (int) (0 + (float) progress / 100 * 255);
                        uvcControl.setContrast(contrast);
                        SpUtils.getInstance(USBCameraActivity.this);
                        SpUtils.save("contrast_value", String.valueOf(contrast));
                    }
                    break;
                case R.id.usbcamera_saturation_sb:
                    if (mCameraHelper != null) {
                        UVCControl uvcControl = mCameraHelper.getUVCControl();
                        int saturation = (int) (0 + (float) progress / 100 * 255);
                        uvcControl.setSaturation(saturation);
                        SpUtils.getInstance(USBCameraActivity.this);
                        SpUtils.save("saturation_value", String.valueOf(saturation));
                    }
                    break;
                case R.id.usbcamera_hue_sb:
                    if (mCameraHelper != null) {
                        UVCControl uvcControl = mCameraHelper.getUVCControl();
                        // Hue uses the same -128 to 127 mapping as brightness.
                        int hue = (int) (-128 + (float) progress / 100 * 255);
                        uvcControl.setHue(hue);
                        SpUtils.getInstance(USBCameraActivity.this);
                        SpUtils.save("hue_value", String.valueOf(hue));
                    }
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * True only inside updateCameraPramValue, while it sets the bars from camera values.
     */
    private boolean mShowingCameraValues;
    private SeekBar brightnessBar;
    private SeekBar hueSB;
    private SeekBar saturationSB;
    private SeekBar contrastSB;

    private void handleSetting() {
        brightnessBar = findViewById(R.id.usbcamera_brightness_sb);
        contrastSB = findViewById(R.id.usbcamera_contrast_sb);
        saturationSB = findViewById(R.id.usbcamera_saturation_sb);
        hueSB = findViewById(R.id.usbcamera_hue_sb);
        brightnessBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        contrastSB.setOnSeekBarChangeListener(mSeekBarChangeListener);
        saturationSB.setOnSeekBarChangeListener(mSeekBarChangeListener);
        hueSB.setOnSeekBarChangeListener(mSeekBarChangeListener);
        TextView usbCameraResetTV = findViewById(R.id.usbcamera_reset_tv);
        usbCameraResetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetCameraPram();
                showShortMsg(getResources().getString(R.string.reset_success));
            }
        });
        usbCameraTakeRecordIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeVideo();
            }
        });
    }

    /**
     * Reverses the listener's mapping to turn camera values into 0-100 progress. Brightness 0
     * gives (0+128)/255*100 = 50.2, so 50. Saturation 70 gives 27.45, so 27, and 27 mapped forward
     * again would be 68, not 70.
     */
    public void updateCameraPramValue() {
        if (mCameraHelper != null) {
            UVCControl uvcControl = mCameraHelper.getUVCControl();
            // The limits are refreshed before each value is read.
            uvcControl.updateBrightnessLimit();
            int brightness = uvcControl.getBrightness();
            int bProgress = (int) ((brightness + 128) / 255f * 100);
            // setProgress can fire onProgressChanged; mShowingCameraValues keeps it from writing the
            // value re-derived from the truncated progress back to the camera and to storage.
            mShowingCameraValues = true;
            brightnessBar.setProgress(bProgress);
            uvcControl.updateHueLimit();
            int hue = uvcControl.getHue();
            int hProgress = (int) ((hue + 128) / 255f * 100);
            hueSB.setProgress(hProgress);
            uvcControl.updateSaturationLimit();
            int saturation = uvcControl.getSaturation();
            int sProgress = (int) ((saturation + 0) / 255f * 100);
            saturationSB.setProgress(sProgress);
            uvcControl.updateContrastLimit();
            int contrast = uvcControl.getContrast();
            int cProgress = (int) ((contrast + 0) / 255f * 100);
            contrastSB.setProgress(cProgress);
            // Cleared only after all four bars are set, so none of them writes back to the camera.
            mShowingCameraValues = false;
        }
    }

    private void showSettingDialog() {
        // The dialog starts on the saved size, or on the camera's current size when none has been
        // saved.
        Size size = getSavedPreviewSize("previewSize");
        if (size == null) {
            size = mCameraHelper.getPreviewSize();
        }
        ResolutionDialog dialog = new ResolutionDialog(USBCameraActivity.this, mCameraHelper.getSupportedFormatList(), size);
        dialog.setOnVideoFormatSelectListener(selectedSize -> {
            // The preview is stopped, resized and restarted only while the camera is open;
            // otherwise nothing changes and the size isn't saved.
            if (mCameraHelper != null && mCameraHelper.isCameraOpened()) {
                mCameraHelper.stopPreview();
                mCameraHelper.setPreviewSize(selectedSize);
                mCameraHelper.startPreview();
                resizePreviewView(selectedSize);
                // Saved under the same key that initView, onCameraOpen and this dialog read, so
                // the choice is used again on the next open.
                setSavedPreviewSize("previewSize", selectedSize);
                usbCameraAspectTextView.setText(getResources().getString(R.string.usb_camera_aspect) + ":" + selectedSize.width + "*" + selectedSize.height);
            } else {
                showShortMsg(getResources().getString(R.string.record_cannot_change_aspect));
            }
        });
        dialog.show();
    }

    private void setSavedPreviewSize(String previewSizeKey, Size previewSize) {
        // Saved as Gson JSON so getSavedPreviewSize can rebuild the Size with fromJson.
        String usbCameraPreviewSizeStr = new Gson().toJson(previewSize);
        SpUtils.getInstance(this);
        SpUtils.save(previewSizeKey, usbCameraPreviewSizeStr);
    }

    private Size getSavedPreviewSize(String previewSizeKey) {
        SpUtils.getInstance(this);
        String usbCameraPreviewSizeStr = SpUtils.get(previewSizeKey);
        Size size = null;
        // A missing or empty entry leaves size null, and every caller then falls back to another
        // size.
        if (!TextUtils.isEmpty(usbCameraPreviewSizeStr)) {
            size = new Gson().fromJson(usbCameraPreviewSizeStr, Size.class);
        }
        return size;
    }

    private void resetCameraPram() {
        if (mCameraHelper != null) {
            // Resets every listed control, many more than the four seek bars cover.
            UVCControl uvcControl = mCameraHelper.getUVCControl();
            uvcControl.resetBrightness();
            uvcControl.resetContrast();
            uvcControl.resetContrastAuto();
            uvcControl.resetHue();
            uvcControl.resetHueAuto();
            uvcControl.resetSaturation();
            uvcControl.resetSharpness();
            uvcControl.resetGamma();
            uvcControl.resetWhiteBalance();
            uvcControl.resetWhiteBalanceAuto();
            uvcControl.resetBacklightComp();
            uvcControl.resetGain();
            uvcControl.resetExposureTimeAbsolute();
            uvcControl.resetAutoExposureMode();
            uvcControl.resetIrisAbsolute();
            uvcControl.resetFocusAbsolute();
            uvcControl.resetFocusAuto();
            uvcControl.resetZoomAbsolute();
            uvcControl.resetPanAbsolute();
            uvcControl.resetTiltAbsolute();
            uvcControl.resetRollAbsolute();
            uvcControl.resetPowerlineFrequency();
        }

        // Seek bars are refreshed from the camera first and then the stored values are overwritten
        // with defaults.
        updateCameraPramValue();
        // Writes the same defaults that updateCameraParm uses when nothing is stored. When there
        // is no helper, only these stored values change and the bars stay as they are.
        resetCameraParm();

    }

    private void takePicture() {
        // The picture goes to a .jpg file under the DCIM directory.
        final File file = FileUtils.getCaptureFile(this, Environment.DIRECTORY_DCIM, ".jpg");
        final ImageCapture.OutputFileOptions options =
                new ImageCapture.OutputFileOptions.Builder(file).build();
        // A null options object is reported as missing storage permission and no capture is
        // attempted.
        if (options == null) {
            showShortMsg(getResources().getString(R.string.no_permission_access));
            return;
        }
        mCameraHelper.takePicture(options, new ImageCapture.OnImageCaptureCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                showShortMsg(getResources().getString(R.string.save_to_photo));
            }

            @Override
            public void onError(int imageCaptureError, String message, Throwable cause) {
                showShortMsg(message);

            }
        });
    }

    private void startRecording() {
        // The clip goes to an .mp4 file under the Movies directory.
        final File file = FileUtils.getCaptureFile(this, Environment.DIRECTORY_MOVIES, ".mp4");
        VideoCapture.OutputFileOptions options =
                new VideoCapture.OutputFileOptions.Builder(file).build();
        mCameraHelper.startRecording(options, new VideoCapture.OnVideoCaptureCallback() {
            @Override
            public void onStart() {
                showShortMsg(getResources().getString(R.string.start_recording_str));
            }

            @Override
            public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
            }

            @Override
            public void onError(int videoCaptureError, String message, Throwable cause) {
                // Puts the record views and the timer back as the stop branch of takeVideo does,
                // because takeVideo has already switched them to recording before the start
                // succeeds or fails.
                showShortMsg(message);
                usbCameraRecordTextView.setVisibility(View.GONE);
                usbCameraTakeRecordIV.setImageResource(R.drawable.take_video);
                mUIHandler.removeCallbacks(mRunnable);
                mCount = 0;
            }
        });
    }


    private void stopRecording() {
        if (mCameraHelper != null) {
            mCameraHelper.stopRecording();
        }
    }

    private void takeVideo() {
        if (mCameraHelper != null) {
            // The same control starts or stops recording depending on the helper's current
            // recording state.
            if (!mCameraHelper.isRecording()) {
                usbCameraRecordTextView.setVisibility(View.VISIBLE);
                usbCameraTakeRecordIV.setImageResource(R.drawable.record);
                startRecording();
                // Posted with no delay, so 00:00 shows right away and each later tick comes one
                // second after the last.
                mUIHandler.post(mRunnable);
            } else {
                stopRecording();
                showShortMsg(getResources().getString(R.string.stop_recording_str));
                usbCameraRecordTextView.setVisibility(View.GONE);
                usbCameraTakeRecordIV.setImageResource(R.drawable.take_video);
                if (mUIHandler != null) {
                    mUIHandler.removeCallbacks(mRunnable);
                }
                // The count goes back to zero so the next recording's timer and 180-tick limit
                // start over.
                mCount = 0;
            }
        }
    }


    /**
     * Puts the stored image values back on the camera when it opens. A missing or empty value
     * falls back to brightness 0, hue 0, contrast 128 or saturation 70, the same defaults
     * resetCameraParm stores.
     */
    private void updateCameraParm() {
        SpUtils.getInstance(USBCameraActivity.this);
        String brightnessS = SpUtils.get("brightness_value");
        SpUtils.getInstance(USBCameraActivity.this);
        String hueS = SpUtils.get("hue_value");
        SpUtils.getInstance(USBCameraActivity.this);
        String saturationS = SpUtils.get("saturation_value");
        SpUtils.getInstance(USBCameraActivity.this);
        String contrastS = SpUtils.get("contrast_value");
        UVCControl uvcControl = mCameraHelper.getUVCControl();
        if (TextUtils.isEmpty(brightnessS)) {
            if (mCameraHelper != null) {
                uvcControl.setBrightness(0);
            }
        } else {
            uvcControl.setBrightness(Integer.parseInt(brightnessS));
        }
        if (TextUtils.isEmpty(hueS)) {
            if (mCameraHelper != null) {
                uvcControl.setHue(0);
            }
        } else {
            uvcControl.setHue(Integer.parseInt(hueS));
        }
        if (TextUtils.isEmpty(contrastS)) {
            if (mCameraHelper != null) {
                uvcControl.setContrast(128);
            }
        } else {
            uvcControl.setContrast(Integer.parseInt(contrastS));
        }
        if (TextUtils.isEmpty(saturationS)) {
            if (mCameraHelper != null) {
                uvcControl.setSaturation(70);
            }
        } else {
            uvcControl.setSaturation(Integer.parseInt(saturationS));
        }
    }

    /**
     * Stores the same defaults that updateCameraParm uses when a key is empty, as numeric strings.
     */
    private void resetCameraParm() {
        SpUtils.getInstance(USBCameraActivity.this);
        SpUtils.save("brightness_value", "0");
        SpUtils.getInstance(USBCameraActivity.this);
        SpUtils.save("hue_value", "0");
        SpUtils.getInstance(USBCameraActivity.this);
        SpUtils.save("saturation_value", "70");
        SpUtils.getInstance(USBCameraActivity.this);
        SpUtils.save("contrast_value", "128");
    }


    // Returns the given size if the camera supports it, otherwise the current preview size
    private Size getCurrentSize(Size previewSize) {
        // A saved size counts as usable only when a supported entry matches both its width and
        // height; a null list is treated as no match.
        List<Size> sizeList = mCameraHelper.getSupportedSizeList();
        boolean supported = false;
        if (sizeList != null) {
            for (int i = 0; i < sizeList.size(); i++) {
                if (sizeList.get(i).width == previewSize.width && sizeList.get(i).height == previewSize.height) {
                    supported = true;
                    break;
                }
            }
        }
        if (supported) {
            return previewSize;
        }
        // A saved size the camera no longer supports, for example after a different camera is
        // attached, gives way to the camera's current preview size.
        return mCameraHelper.getPreviewSize();
    }

}
