/*
 * Shows two live previews in portrait: the phone's built-in camera through Camera2 on a
 * TextureView, and a USB (UVC) camera through CameraHelper on an AspectRatioSurfaceView. Phone
 * side: initCamera registers a texture listener, which calls openCamera; the device arrives in
 * mStateCallback.onOpened, which builds a preview request and session, and
 * mStateCallBack.onConfigured then starts a repeating request. USB side: onStart creates the
 * helper, and its callbacks run attach, select, open device, open camera, then onCameraOpen starts
 * the preview. mPreviewBuilder, mCaptureSession and mFlashLight are shared between the session
 * callbacks, the flash toggle and closeCameraDevice. The chosen USB preview size is kept as Gson
 * JSON under the "previewSize" key.
 */
package com.selrorel.usbcamera.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.dialog.Rdialog;
import com.selrorel.usbcamera.dialog.ResolutionDialog;
import com.selrorel.usbcamera.dialog.USBCameraDialog;
import com.selrorel.usbcamera.sp.SpUtils;
import com.selrorel.usbcamera.utils.CameraUtils;
import com.google.gson.Gson;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;
import com.serenegiant.widget.AspectRatioSurfaceView;

import java.util.Arrays;

/**
 * 本地播放界面(竖屏)
 */
public class PortraitPlayActivity extends UsbBaseActivity {

    /**
     * Fallback USB preview size, used until resizePreviewView stores a saved or chosen size.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private TextureView mTextureView;
    /**
     * Camera2 id passed to CameraManager; switchCamera flips it between CAMERA_BACK and
     * CAMERA_FONT.
     */
    private String mCameraId = "0";//默认打开后置摄像头
    /**
     * Handler on the "camera" HandlerThread made in initCamera; openCamera, session creation and
     * repeating requests pass it, and closeCamera quits its looper.
     */
    private Handler mCameraHandler;
    private CameraDevice mCameraDevice;
    private CaptureRequest.Builder mPreviewBuilder;
    private Surface mPreviewSurface;
    private CameraCaptureSession mCaptureSession;
    private SurfaceTexture mSurfaceTexture;
    private TextureView.SurfaceTextureListener mTextListener;
    /**
     * First SurfaceTexture output size that CameraUtils lists for the back camera;
     * configureTransform sizes its buffer rectangle from it.
     */
    android.util.Size photoSize;
    private CaptureRequest mCaptureRequest;
    /**
     * Picks which mirror call runs next: leftDownMirror when false, resetMirror when true.
     */
    private boolean mHasMirrored;
    /**
     * True only after a torch request was submitted without an exception; closeCameraDevice sets
     * it back to false.
     */
    private boolean mFlashLight;
    private String CAMERA_FONT = "1";
    private String CAMERA_BACK = "0";

    private AspectRatioSurfaceView mUVCCameraView;
    private ICameraHelper mCameraHelper;
    private TextView noDeviceTV;
    private int mPreviewWidth = DEFAULT_WIDTH;
    private int mPreviewHeight = DEFAULT_HEIGHT;

    /**
     * Shared by the USB resolution button and the exit button, and dispatched on the clicked view
     * id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.port_usbdisplay_setting) {
                if (mCameraHelper == null || !mCameraHelper.isCameraOpened()) {
                    showShortMsg(getResources().getString(R.string.no_devices_tips));
                    return;
                }
                // A saved size takes priority, so the dialog preselects the user's last choice; it
                // is null when nothing was saved yet.
                Size size = getSavedPreviewSize("previewSize");
                if (size == null) {
                    size = mCameraHelper.getPreviewSize();
                }

                ResolutionDialog dialog = new ResolutionDialog(PortraitPlayActivity.this, mCameraHelper.getSupportedFormatList(), size);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnVideoFormatSelectListener(new ResolutionDialog.OnVideoFormatSelectListener() {

                    @Override
                    public void onFormatSelect(final Size size) {
                        // Checked again on selection, since the helper can be released in onStop
                        // or the camera closed while the dialog is open.
                        if (mCameraHelper != null && mCameraHelper.isCameraOpened()) {
                            // The preview is stopped around the size change, the same order
                            // onCameraOpen uses when it sets the size before starting.
                            mCameraHelper.stopPreview();
                            mCameraHelper.setPreviewSize(size);
                            mCameraHelper.startPreview();

                            resizePreviewView(size);
                            // Persisted so that onCameraOpen applies the same size the next time
                            // the USB camera opens.
                            setSavedPreviewSize("previewSize", size);
                        }
                    }
                });

                dialog.show();
            } else if (viewId == R.id.port_exit_iv) {
                // finish runs only when the base-class exit dialog reports a confirmed exit.
                showExitDialog(PortraitPlayActivity.this, new OnExitListener() {
                    @Override
                    public void onExitSuccess() {
                        finish();
                    }
                });
            }
        }

    };

    /**
     * Camera2 device callbacks; they run on mCameraHandler because both open paths pass that
     * handler.
     */
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            mCameraDevice = camera;
            mSurfaceTexture = mTextureView.getSurfaceTexture();
            // A reopen after a switch or a stop replaces the Surface of the previous open.
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
            }
            mPreviewSurface = new Surface(mSurfaceTexture);
            // The buffer is sized to the view's current pixel size.
            mSurfaceTexture.setDefaultBufferSize(mTextureView.getWidth(), mTextureView.getHeight());

            try {
                // The builder is kept in a field so that switchFlash can change its flash settings
                // and submit it again.
                mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                //这里可能抛出的问题，自动捕获，把异常都try catch了
                mPreviewBuilder.addTarget(mPreviewSurface);
                // A single output surface; whether configuration succeeded is reported to
                // mStateCallBack.
                mCameraDevice.createCaptureSession(Arrays.asList(mPreviewSurface), mStateCallBack, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device passed in is closed, since the field is still null when opening fails.
            // mCameraDevice is not cleared here, so later code may still see a closed device as
            // non-null.
            camera.close();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            // Cleared so that closeCameraDevice and closeCamera do not close this device a second
            // time.
            mCameraDevice = null;
        }
    };

    /**
     * Session callback; its name differs from the device callback mStateCallback only in letter
     * case.
     */
    private CameraCaptureSession.StateCallback mStateCallBack = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // Built once here for the first repeating request; switchFlash later builds fresh
            // requests from the same builder.
            mCaptureRequest = mPreviewBuilder.build();
            mCaptureSession = session;

            try {
                // With no capture callback, frames keep flowing to mPreviewSurface until
                // stopRepeating runs or the device closes.
                session.setRepeatingRequest(mCaptureRequest, null, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        // Nothing happens on failure: no preview starts and mCaptureSession is not set, so
        // switchFlash does nothing.
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDisplayCut();
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view id looked up in initView and initData.
        return R.layout.live_port_activity_layout;
    }

    @Override
    protected void initView() {
        //设置全屏
        hideSystemUI();
        ImageView exitIv = findViewById(R.id.port_exit_iv);
        exitIv.setOnClickListener(mClickListener);
        ImageView settingUsbdisplay = findViewById(R.id.port_usbdisplay_setting);
        settingUsbdisplay.setOnClickListener(mClickListener);
        // Shown whenever the USB camera or device closes or detaches, and hidden by openUSBCamera.
        noDeviceTV = findViewById(R.id.port_no_device_tv);
        ImageView cameraSetting = findViewById(R.id.port_camera_setting);
        cameraSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the delete dialog makes the texture INVISIBLE, and once it has, phone
                // camera settings are refused.
                if (mTextureView.getVisibility() == View.INVISIBLE) {
                    showShortMsg(getResources().getString(R.string.devices_removed_str));
                    return;
                }
                showPhoneCameraSetting(PortraitPlayActivity.this, new OnViewClickListener() {
                    @Override
                    public void onViewClick(int posi) {
                        // The position of the option picked in the base-class settings dialog
                        // selects the action.
                        switch (posi) {
                            case 0:
                                //前后相机切换
                                switchCamera();
                                break;
                            case 1:
                                //闪光灯开关
                                switchFlash();
                                break;
                            case 2:
                                //切镜像
                                if (mHasMirrored) {
                                    resetMirror(mTextureView);
                                    mHasMirrored = false;
                                } else {
                                    leftDownMirror(mTextureView);
                                    mHasMirrored = true;
                                }
                                break;
                            case 3:
                                // 删除相机，预览模式变为黑屏
                                showDeleteDialog();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });

        ImageView usbSetting = findViewById(R.id.port_usbcamera_setting);
        usbSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The USB settings dialog opens only while a UVC camera is open; its delete
                // callback does nothing.
                if (!mCameraHelper.isCameraOpened()) {
                    showShortMsg(getResources().getString(R.string.no_devices_tips));
                    return;
                }
                showUsbCameraDialog(PortraitPlayActivity.this, true, mCameraHelper, new USBCameraDialog.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                    }
                });
            }
        });
        // initCamera registers its listener on this view, so it must be found before initData
        // runs.
        mTextureView = findViewById(R.id.live_port_main_texture);
    }

    /**
     * 前后置摄像头切换
     */
    private void switchCamera() {
        // Only the ids "0" and "1" switch; any other id leaves the camera as it is.
        if (mCameraId == null) {
            return;
        }
        if (mCameraId.equals(CAMERA_BACK)) {
            mCameraId = CAMERA_FONT;
            // The old device is closed before the new id is opened; closeCameraDevice also resets
            // the flash flag, since the new session starts without a torch.
            closeCameraDevice();
            reOpenCamera();
            showShortMsg(getResources().getString(R.string.font_camera_info));
        } else if (mCameraId.equals(CAMERA_FONT)) {
            mCameraId = CAMERA_BACK;
            closeCameraDevice();
            reOpenCamera();
            showShortMsg(getResources().getString(R.string.back_camera_info));
        }
    }

    /**
     * Unlike openCamera, this returns with no message when permission is missing and does not call
     * configureTransform, so the view keeps its existing transform and SurfaceTexture.
     */
    private void reOpenCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //获取摄像头管理者CameraManager
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            //2、打开摄像头
            //获取指定摄像头特性
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(mCameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            //打开指定ID的摄像头
            cameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // initCamera needs mTextureView, which initView assigned.
        initCamera();
        mUVCCameraView = findViewById(R.id.port_cameraTextureView);
    }

    private void setSavedPreviewSize(String key, Size size) {
        // Gson writes the Size fields as JSON, and getSavedPreviewSize reads them back with Gson.
        String json = new Gson().toJson(size);
        SpUtils.getInstance(this);
        SpUtils.save(key, json);
    }


    /**
     * Starts the camera thread, sets up CameraUtils, takes photoSize, then waits for the texture
     * before opening the camera.
     */
    private void initCamera() {
        HandlerThread handlerThread = new HandlerThread("camera");
        handlerThread.start();
        mCameraHandler = new Handler(handlerThread.getLooper());
        CameraUtils.getInstance();
        CameraUtils.init(this);
        String backCameraId = CameraUtils.getInstance().getBackCameraId();
        // get(0) takes whichever entry CameraUtils lists first for the back camera, even when the
        // front camera is used later.
        photoSize = CameraUtils.getInstance().getCameraOutputSizes(backCameraId, SurfaceTexture.class).get(0);
        mTextListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Opening waits for this point because onOpened reads getSurfaceTexture, which is
                // not available before the texture exists.
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells the TextureView not to release the texture itself;
                // closeCamera releases mSurfaceTexture instead.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        };
        mTextureView.setSurfaceTextureListener(mTextListener);
    }

    /**
     * First open after the texture becomes available: checks permission with a message, sets the
     * display transform, then opens mCameraId.
     */
    private void openCamera() {
        //获取摄像头管理者CameraManager
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            //2、打开摄像头
            //检查权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showShortMsg(getResources().getString(R.string.no_permission_accesscamera));
                return;
            }
            // The transform is applied before opening, using the view size at this moment.
            configureTransform(mTextureView.getWidth(), mTextureView.getHeight(),
                    mTextureView);
            //打开指定ID的摄像头
            cameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
        } catch (CameraAccessException e) {
            // Only a CameraAccessException gets this message; the device callbacks handle later
            // failures.
            showShortMsg(getResources().getString(R.string.camera_open_failed));
        }
    }

    /**
     * Full phone-side teardown: target, Surface, SurfaceTexture, device, then the handler thread.
     * Once this has run, the thread is gone, so the camera cannot be opened again.
     */
    private void closeCamera() {
        if (mPreviewBuilder != null) {
            mPreviewBuilder.removeTarget(mPreviewSurface);
            mPreviewBuilder = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mCameraHandler != null) {
            // quitSafely lets messages already queued run before the looper stops.
            mCameraHandler.getLooper().quitSafely();
            mCameraHandler = null;
        }
    }

    /**
     * mPreviewSurface is already null by the time releaseUSBCamera checks it, because closeCamera
     * runs first.
     */
    private void releaseCamera() {
        closeCamera();
        releaseUSBCamera();
    }

    @Override
    protected void onDestroy() {
        // Cameras are released before the base class handles its own destroy.
        releaseCamera();
        super.onDestroy();
    }

    /**
     * 切换闪光灯开关
     */
    private void switchFlash() {
        // Works only while a session exists, and mFlashLight flips only after the new request is
        // submitted without an exception.
        if (mFlashLight) {
            if (mPreviewBuilder != null && mCaptureSession != null) {
                // When turning the flash off, auto-exposure goes back to auto flash and the flash
                // mode is set to OFF.
                mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                mPreviewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                try {
                    // mCaptureSession is set only in onConfigured; before the session is ready
                    // the toggle is skipped.
                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), null, mCameraHandler);
                    mFlashLight = false;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
            showShortMsg(getResources().getString(R.string.flash_close_str));
        } else {
            if (mPreviewBuilder != null && mCaptureSession != null) {
                // The torch is used with AE mode ON because Camera2 honours FLASH_MODE only when
                // auto-exposure is not driving the flash.
                mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                try {
                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), null, mCameraHandler);
                    mFlashLight = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                showShortMsg(getResources().getString(R.string.flash_open_str));
            }
        }
    }

    /**
     * 删除相机提示框
     */
    private void showDeleteDialog() {
        // Removing the camera only hides the view and stops frames; the device and session stay
        // open.
        final Rdialog rdialog = new Rdialog(this);
        rdialog.setMessage(getResources().getString(R.string.remove_phone_camera));
        rdialog.setTitle(getResources().getString(R.string.tips));
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
                // Visibility is changed first; the checks in the settings click and in onStart
                // treat INVISIBLE as removed.
                mTextureView.setVisibility(View.INVISIBLE);
                try {
                    if (mCaptureSession != null) {
                        mCaptureSession.stopRepeating();
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });

        rdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });
        rdialog.show();
    }

    /**
     * 左下翻转
     */
    private void leftDownMirror(TextureView mTextureView) {
        // setScale replaces the whole matrix, including any transform from configureTransform,
        // with a horizontal flip. The translate then maps x to width minus x, so for a width of
        // 1080, x=0 lands at 1080 and the image stays inside the view.
        Matrix matrix = mTextureView.getTransform(new Matrix());
        matrix.setScale(-1, 1);
        matrix.postTranslate(mTextureView.getWidth(), 0);
        // The view is also rotated 90 degrees as a whole, separately from the content matrix.
        mTextureView.setRotation(90);

        mTextureView.setTransform(matrix);
    }

    /**
     * 恢复镜像
     */
    private void resetMirror(TextureView mTextureView) {
        // The matrix becomes identity: scale 1, translate 0.
        Matrix matrix = mTextureView.getTransform(new Matrix());
        matrix.setScale(1, 1);
        matrix.postTranslate(0, 0);
        // setRotation takes an absolute angle, so after this call the view is drawn at -90
        // degrees.
        mTextureView.setRotation(-90);
        mTextureView.setTransform(matrix);
    }

    /**
     * Fits photoSize to the view for the current display rotation, so the picture fills the view.
     */
    private void configureTransform(int viewWidth, int viewHeight, TextureView mTextureView) {
        if (null == photoSize) {
            return;
        }

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because the buffer is laid out on its side relative to the
        // display.
        RectF bufferRect = new RectF(0, 0, photoSize.getHeight(), photoSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Cover scaling takes the larger ratio. For a 2400x1080 view and a 1280x720 photoSize:
            // max(1080/720=1.5, 2400/1280=1.875) gives 1.875.
            float scale = Math.max((float) viewHeight / photoSize.getHeight(),
                    (float) viewWidth / photoSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 is 1, which gives -90 degrees; ROTATION_270 is 3, which gives +90
            // degrees.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            // With ROTATION_0 there is no branch, so an identity matrix is set.
            matrix.postRotate(180, centerX, centerY);
        }
        mTextureView.setTransform(matrix);
    }

    /**
     * 删除相机提示框
     */
    private void showDelUSBCameraDialog() {
        final Rdialog rdialog = new Rdialog(this);
        rdialog.setMessage(getResources().getString(R.string.remove_phone_camera));
        rdialog.setTitle(getResources().getString(R.string.tips));
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });

        rdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });
        rdialog.show();
    }

    @Override
    protected void onStart() {
        // A new helper is made on each start, because onStop releases it and sets the field to
        // null.
        initCameraHelper();
        super.onStart();
        // After a stop the phone camera opens again, unless the user removed it.
        if (mTextureView.isAvailable() && mTextureView.getVisibility() == View.VISIBLE) {
            reOpenCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The USB helper is released on every stop, and onStart creates a new one.
        clearCameraHelper();
        // The phone camera is closed in the background so that other apps can use it.
        closeCameraDevice();
    }

    /** Closes the phone camera only; its session goes with it, and the next opens with the flash off. */
    private void closeCameraDevice() {
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        // The session is dropped without calling close on it, because closing a CameraDevice
        // closes its sessions.
        mCaptureSession = null;
        mFlashLight = false;
    }

    /**
     * runOnUiThread makes the view change happen on the UI thread, whichever thread the helper
     * callback runs on.
     */
    private void openUSBCamera() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDeviceTV.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Releases the helper, then the phone-side Surface if closeCamera has not already released it.
     */
    private void releaseUSBCamera() {
        clearCameraHelper();
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
    }

    /**
     * Creates the helper only when none exists; its events go to mStateListener.
     */
    public void initCameraHelper() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    private void clearCameraHelper() {
        if (mCameraHelper != null) {
            mCameraHelper.release();
            mCameraHelper = null;
        }
    }

    private void selectDevice(UsbDevice device) {
        mCameraHelper.selectDevice(device);
    }

    /**
     * USB lifecycle: onAttach selects the device, onDeviceOpen opens the camera, and onCameraOpen
     * starts the preview. Every close or detach shows the no-device text.
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            // Every attached device is selected; no filtering happens here.
            selectDevice(device);
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            // isFirstOpen is ignored, so every device open goes on to open the camera.
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            // The saved size is set before the preview starts, since the helper applies a new
            // preview size only between previews. Preview starts before the display surface is
            // added.
            Size size = getSavedPreviewSize("previewSize");
            if (size != null) {
                mCameraHelper.setPreviewSize(size);
                resizePreviewView(size);
            }
            // The preview starts even without a saved size, using whatever size the helper already
            // has.
            mCameraHelper.startPreview();
            mCameraHelper.addSurface(mUVCCameraView.getHolder().getSurface(), false);
            // Saved image settings are applied on each open, because a new open does not keep
            // earlier control values.
            updateCameraParm();
            openUSBCamera();
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            // The helper may already be released by onStop by the time this callback runs.
            if (mCameraHelper != null) {
                mCameraHelper.removeSurface(mUVCCameraView.getHolder().getSurface());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDeviceTV.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDeviceTV.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onDetach(UsbDevice device) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDeviceTV.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onCancel(UsbDevice device) {
        }
    };

    /**
     * Only records the numbers; no view layout is changed here.
     */
    private void resizePreviewView(Size size) {
        mPreviewWidth = size.width;
        mPreviewHeight = size.height;
    }

    /**
     * Returns null when the key is missing or empty; otherwise the JSON written by
     * setSavedPreviewSize becomes a Size again.
     */
    private Size getSavedPreviewSize(String key) {
        SpUtils.getInstance(this);
        String json = SpUtils.get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, Size.class);
    }

    /**
     * Each control takes its saved string when one is present, and a fixed default otherwise:
     * brightness 0, hue 0, contrast 128, saturation 70. For example, a saved brightness of "35"
     * gives setBrightness(35), while a missing contrast gives 128. A saved non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    private void updateCameraParm() {
        SpUtils.getInstance(this);
        String brightness = SpUtils.get("brightness_value");
        SpUtils.getInstance(this);
        String hue = SpUtils.get("hue_value");
        SpUtils.getInstance(this);
        String saturation = SpUtils.get("saturation_value");
        SpUtils.getInstance(this);
        String contrast = SpUtils.get("contrast_value");
        UVCControl uvcControl = mCameraHelper.getUVCControl();
        if (TextUtils.isEmpty(brightness)) {
            if (mCameraHelper != null) {
                uvcControl.setBrightness(0);
            }
        } else {
            uvcControl.setBrightness(Integer.parseInt(brightness));
        }
        if (TextUtils.isEmpty(hue)) {
            if (mCameraHelper != null) {
                uvcControl.setHue(0);
            }
        } else {
            uvcControl.setHue(Integer.parseInt(hue));
        }
        if (TextUtils.isEmpty(contrast)) {
            if (mCameraHelper != null) {
                uvcControl.setContrast(128);
            }
        } else {
            uvcControl.setContrast(Integer.parseInt(contrast));
        }
        if (TextUtils.isEmpty(saturation)) {
            if (mCameraHelper != null) {
                uvcControl.setSaturation(70);
            }
        } else {
            uvcControl.setSaturation(Integer.parseInt(saturation));
        }
    }

}
