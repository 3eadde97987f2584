/*
 * Runs a phone camera preview and a USB camera preview on one screen, with a menu for the phone
 * camera (switch, flash, mirror, remove) and dialogs for the USB camera's resolution and picture
 * settings. Phone-camera data flows from the TextureView becoming available to openCamera on the
 * camera HandlerThread, then onOpened, which builds the Surface and request, then onConfigured,
 * which starts the repeating preview. USB data flows through the helper callbacks: attach selects
 * the device, device open opens the camera, and camera open starts preview on the SurfaceView. The
 * flash toggle and the remove dialog depend on mPreviewBuilder and mCaptureSession, which the
 * Camera2 callbacks fill and closeCameraDevice clears. The USB preview size and picture values
 * persist through SpUtils between runs.
 */
package com.selrorel.usbcamera.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.dialog.Rdialog;
import com.selrorel.usbcamera.dialog.ResolutionDialog;
import com.selrorel.usbcamera.dialog.USBCameraDialog;
import com.selrorel.usbcamera.sp.SpUtils;
import com.google.gson.Gson;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;
import com.serenegiant.widget.AspectRatioSurfaceView;

import java.util.Arrays;

/**
 * Shows two cameras side by side: a built-in Camera2 camera on a TextureView and a UVC camera
 * through ICameraHelper on an AspectRatioSurfaceView. The two have separate lifecycles: the
 * Camera2 side is opened from the TextureView callback, closed in onStop and opened again in
 * onStart, and released on exit or destroy, while the UVC helper is created in onStart and released
 * in onStop.
 */
public class LandscapePlayActivity extends UsbBaseActivity {

    private Handler mCameraHandler; /** 相机线程Handler */
    private TextureView mTextureView; /** 相机使用的TextureView 预览用 **/
    /**
     * Switching only moves between the ids "0" and "1" held in CAMERA_BACK and CAMERA_FONT, so a
     * start id outside these two stays fixed.
     */
    private String mCameraId = "0"; /** 默认使用后置摄像头 **/
    private String CAMERA_FONT = "1"; /** CAMERA_FONT 是前置摄像头ID **/
    private String CAMERA_BACK = "0"; /** CAMERA_BACK 是后置摄像头ID **/

    private CameraDevice mCameraDevice;/** 相机对象 */
    private CaptureRequest.Builder mPreviewBuilder;/**  请求者和相机间使用的一个对象*/
    private CameraCaptureSession mCaptureSession;/**获取请求后，通过CaptureSession配置的参数，发送给Camera设备，就可以预览了*/
    private CaptureRequest mCaptureRequest;/** 请求对象 */
    private Surface mPreviewSurfaceTop; /** 预览的Surface对象 */
    private SurfaceTexture mSurfaceTextureTop;/** 预览的SurfaceTexture对象 */

    private int mPreviewWidth = DEFAULT_WIDTH; /** 预览宽度 **/
    private int mPreviewHeight = DEFAULT_HEIGHT; /** 预览高度 **/
    private boolean mFlashLight;/** 闪光灯状态 **/
    private boolean mHasMirrored; /** 是否已经镜像 **/
    /**
     * Created by initCameraHelper and nulled by clearCameraHelper in onStop, so the click handlers
     * check it for null before use.
     */
    private ICameraHelper mCameraHelper;
    private AspectRatioSurfaceView mCameraViewMain;
    /**
     * Shown when the USB camera or device closes or detaches, and hidden again by openUSBCamera
     * once a camera opens.
     */
    private TextView noDeviceTV;
    /**
     * Used only as the starting preview width and height until resizePreviewView records a chosen
     * or saved size.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    @Override
    protected int getLayoutId() {
        return R.layout.live_vertical_activity_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDisplayCut(); //处理刘海屏
    }

    @Override
    protected void initView() {
        mTextureView = findViewById(R.id.vertical_texture_camera);
        mCameraViewMain = findViewById(R.id.vertical_texture_usb);
        noDeviceTV = findViewById(R.id.vertical_no_device_tv);

        // An INVISIBLE phone preview marks a camera the user removed, so the menu is refused with
        // a message. Menu positions 0 to 3 map to switch, flash, mirror and remove, and any other
        // position does nothing.
        findViewById(R.id.vertical_bottom_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mTextureView.getVisibility() == View.INVISIBLE) {
                    showShortMsg(getResources().getString(R.string.devices_removed_str));
                }else {
                    showPhoneCameraSetting(LandscapePlayActivity.this, new OnViewClickListener() {
                        @Override
                        public void onViewClick(int pos) {
                            switch (pos) {
                                case 0://切换摄像头
                                    switchCamera();
                                    break;
                                case 1:
                                    //开关闪光灯
                                    switchFlash();
                                    break;
                                case 2://切换左右镜像
                                    // mHasMirrored tracks the transform, so each press alternates
                                    // between the mirrored and the plain matrix.
                                    if (mHasMirrored) {
                                        resetMirror(mTextureView);
                                        mHasMirrored = false;
                                    } else {
                                        leftRightMirror(mTextureView);
                                        mHasMirrored = true;
                                    }
                                    break;
                                case 3://移除当前设备相机
                                    // The view is hidden while the dialog asks, and shown again
                                    // if the user cancels.
                                    mTextureView.setVisibility(View.INVISIBLE);
                                    showDeleteDialog();
                                    break;
                            }
                        }
                    });
                }
            }
        });

        findViewById(R.id.usbcamerasettingiv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings dialog receives the helper only while a USB camera is open. Its
                // delete callback is left empty.
                if(mCameraHelper != null && mCameraHelper.isCameraOpened()) {
                    // 设置主摄US相机参数
                    showUsbCameraDialog(LandscapePlayActivity.this, true, mCameraHelper, new USBCameraDialog.OnDeleteListener() {
                        @Override
                        public void onDelete() {

                        }
                    });
                }else {
                    showShortMsg(getResources().getString(R.string.no_devices_tips));
                }
            }
        });

        //退出
        findViewById(R.id.vertical_exit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming exit releases only the phone camera. The USB helper is released
                // later, in onStop.
                showExitDialog(LandscapePlayActivity.this, new OnExitListener() {
                    @Override
                    public void onExitSuccess() {
                        //关闭手机相机
                        releaseCamera();
                    }
                });

            }
        });

        findViewById(R.id.usbcameraDisplaySetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCameraHelper != null && mCameraHelper.isCameraOpened()) {
                    // A size saved by an earlier choice takes priority. With nothing saved, the
                    // dialog preselects the helper's current preview size.
                    Size savedSize = getSavedPreviewSize("previewSize");
                    if(savedSize == null) {
                        savedSize = mCameraHelper.getPreviewSize();
                    }
                    final ResolutionDialog dialog = new ResolutionDialog(LandscapePlayActivity.this,
                            mCameraHelper.getSupportedFormatList(),
                            savedSize);
                    dialog.setOnVideoFormatSelectListener(size -> {
                        // Checked again because the USB camera may close or the helper may be
                        // cleared while the dialog is open. The size is changed between a stop and
                        // a start of the preview, then recorded and saved under the same
                        // "previewSize" key that onCameraOpen reads.
                        if (mCameraHelper != null && mCameraHelper.isCameraOpened()) {
                            mCameraHelper.stopPreview();
                            mCameraHelper.setPreviewSize(size);
                            mCameraHelper.startPreview();
                            resizePreviewView(size);
                            setSavedPreviewSize("previewSize",size);
                        }
                    });
                    dialog.show();
                }else {
                    showShortMsg(getResources().getString(R.string.no_devices_tips));
                }
            }
        });

    }

    /**
     * Only records the size in the two fields. No view is measured or laid out here.
     */
    private void resizePreviewView(Size size) {
        mPreviewWidth = size.width;
        mPreviewHeight = size.height;
    }

    @Override
    protected void initData() {
        // Only prepares the thread and the listener. The phone camera itself opens later, when the
        // TextureView reports its texture available.
        initCamera();
    }

    @Override
    protected void onDestroy() {
        // closeCamera nulls each field it handles, so after an exit has already released
        // everything, this call finds nothing left to close.
        releaseCamera();
        super.onDestroy();
    }

    private void initCamera() {
        //创建HandlerThread相机线程对象
        HandlerThread handlerThread = new HandlerThread("camera");
        handlerThread.start();//开启线程
        mCameraHandler = new Handler(handlerThread.getLooper());//获取Looper对象传入到Handler构造方法中
        //设置监听
        mTextureView.setSurfaceTextureListener(mTextListener);
    }

    private void openCamera() {
        //相机管理器对象
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Without the CAMERA permission nothing opens and only a message is shown, as for an
            // access exception.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //打开相机，参数分别是cameraID，相机状态回调，相机线程Handler
                cameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
            }else {
                showShortMsg(getResources().getString(R.string.no_permission_accesscamera));
            }
        } catch (CameraAccessException e) {
            showShortMsg(getResources().getString(R.string.camera_open_failed));
        }
    }

    /**
     * Teardown runs from the request inward: the target is removed from the builder before its
     * Surface is released, the Surface goes before the SurfaceTexture it wraps, and the device
     * goes before its looper. quitSafely lets messages already due on the camera thread finish,
     * then ends the thread, so any later open would have no handler thread.
     */
    private void closeCamera() {
        if (mPreviewBuilder != null) {
            mPreviewBuilder.removeTarget(mPreviewSurfaceTop);
            mPreviewBuilder = null;
        }

        if (mPreviewSurfaceTop != null) {
            mPreviewSurfaceTop.release();
            mPreviewSurfaceTop = null;
        }

        if (mSurfaceTextureTop != null) {
            mSurfaceTextureTop.release();
            mSurfaceTextureTop = null;
        }

        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (mCameraHandler != null) {
            mCameraHandler.getLooper().quitSafely();
            mCameraHandler = null;
        }

    }

    /**
     * 关闭前后置摄像头并释放资源
     */
    private void releaseCamera() {
        // closeCamera also ends the camera thread, so unlike closeCameraDevice this is a final
        // teardown.
        closeCamera();
    }

    /**
     * Switching only toggles between "0" and "1". Any other mCameraId is left unchanged and
     * nothing reopens. The old device is closed first, because many devices refuse a second open
     * while one camera is held. The existing SurfaceTexture is reused by onOpened, which replaces
     * the preview Surface.
     */
    private void switchCamera() {
        if (mCameraId != null) {
            if (mCameraId.equals(CAMERA_BACK)) {
                mCameraId = CAMERA_FONT;
                closeCameraDevice();
                //重新打开前置摄像头
                reOpenCamera();
            } else if (mCameraId.equals(CAMERA_FONT)) {
                mCameraId = CAMERA_BACK;
                closeCameraDevice();
                //重新打开后置摄像头
                reOpenCamera();
            }
        }
    }


    private void reOpenCamera() {
        // Without the permission this returns silently, unlike openCamera, which shows a message.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager cameraManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //相机管理器
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            // A CameraAccessException from either the characteristics lookup or the open is only
            // logged, and the phone preview then stays closed.
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(mCameraId);
            StreamConfigurationMap configs = cameraCharacteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            cameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 闪光灯开关
     */
    private void switchFlash() {
        // mFlashLight changes only after setRepeatingRequest succeeds. With no builder or session,
        // the off branch still shows its message while the flag stays true, and the on branch does
        // nothing. The settings go into the shared builder, so they carry into later requests
        // built from it until closeCameraDevice forces the flag off.
        if (mFlashLight) { //已经开启了闪光灯
            if (mPreviewBuilder != null && mCaptureSession != null) {
                // Going back to auto-flash exposure with FLASH_MODE off ends the torch.
                mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                mPreviewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                try {
                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), null, null);
                    mFlashLight = false;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
            showShortMsg(getResources().getString(R.string.flash_close_str));
        } else { //没有开启闪光灯
            if (mPreviewBuilder != null && mCaptureSession != null) {
                // Camera2 honors FLASH_MODE only when the AE mode is ON or OFF, so the AE mode is
                // set to ON before the torch is requested.
                mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                // An idle AF trigger keeps this repeating request from starting a new focus scan.
                mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                try {
                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                            null, mCameraHandler);
                    mFlashLight = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                showShortMsg(getResources().getString(R.string.flash_open_str));
            }

        }
    }

    /**
     * 左右镜像
     */
    private void leftRightMirror(TextureView textureView) {
        // setScale replaces the matrix with x' = -x, then the translation adds the width, giving
        // x' = width - x. On a 1080-pixel-wide view, x = 0 maps to 1080 and x = 1080 maps to 0, so
        // the image flips within the view's bounds.
        Matrix matrix = textureView.getTransform(new Matrix());
        matrix.setScale(-1, 1);
        matrix.postTranslate(textureView.getWidth(), 0);
        textureView.setTransform(matrix);
    }

    /**
     * 重置镜像
     */
    private void resetMirror(TextureView textureView) {
        // setScale discards any earlier transform, so scale (1, 1) is the identity and also drops
        // the mirror's translation. postTranslate(0, 0) leaves it unchanged.
        Matrix matrix = textureView.getTransform(new Matrix());
        matrix.setScale(1, 1);
        matrix.postTranslate(0, 0);
        textureView.setTransform(matrix);
    }

    private void showDeleteDialog() {

        // Confirming stops the repeating request but keeps the device and session open, so the
        // flash toggle still has a session. Cancelling only restores visibility.
        Rdialog rdialog = new Rdialog(this);
        rdialog.setMessage(getResources().getString(R.string.remove_phone_camera));
        rdialog.setTitle(getResources().getString(R.string.tips));
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rdialog.dismiss();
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
            public void onClick(View view) {
                rdialog.dismiss();
                mTextureView.setVisibility(View.VISIBLE);
            }
        });
        rdialog.show();
    }

    private void showDelUSBCameraDialog() {

        // Both buttons only dismiss the dialog, and it reuses the phone-camera removal message.
        Rdialog rdialog = new Rdialog(this);
        rdialog.setMessage(getResources().getString(R.string.remove_phone_camera));
        rdialog.setTitle(getResources().getString(R.string.tips));
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rdialog.dismiss();
            }
        });

        rdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rdialog.dismiss();
            }
        });
        rdialog.show();
    }


    //相机状态变化回调
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Runs on the camera HandlerThread. The SurfaceTexture is taken here and not earlier
            // because this callback follows openCamera(), which is only reached from
            // onSurfaceTextureAvailable, or reOpenCamera() after it, so the texture is non-null.
            mCameraDevice = camera;
            //获取SurfaceTexture对象
            mSurfaceTextureTop = mTextureView.getSurfaceTexture();
            // A reopen after a switch or a stop replaces the Surface of the previous open.
            if (mPreviewSurfaceTop != null) {
                mPreviewSurfaceTop.release();
            }
            //使用SurfaceTexture创建Surface对象
            mPreviewSurfaceTop = new Surface(mSurfaceTextureTop);
            //设置宽高
            mSurfaceTextureTop.setDefaultBufferSize(mTextureView.getWidth(), mTextureView.getHeight());
            try {
                // The preview template supplies the camera's default settings for a continuous
                // preview, which the flash toggle later modifies.
                mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // Without a builder there is no preview to set up.
                return;
            }
            try {
                // The session's output list must include every Surface the request targets. Here
                // both hold the single preview Surface.
                mPreviewBuilder.addTarget(mPreviewSurfaceTop);
                //创建相机会话
                mCameraDevice.createCaptureSession(Arrays.asList(mPreviewSurfaceTop),
                        mStateCallBack, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device passed in is closed, since the field is still null when opening fails.
            // The field is not cleared here, so a later close or switch calls close() again on the
            // same device object.
            camera.close();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            //关闭相机
            camera.close();
            // The field is cleared, so closeCameraDevice and closeCamera skip this device
            // afterwards.
            mCameraDevice = null;
        }
    };

    //获取会话回调，可以配置相机一些曝光，对焦的参数
    private CameraCaptureSession.StateCallback mStateCallBack = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // The request is built only after the session exists. mCaptureSession is assigned
            // here, so switchFlash() and the remove dialog use it only after a successful
            // configure. Before that, and after a switch or stop, it is null.
            mCaptureRequest = mPreviewBuilder.build();
            mCaptureSession = session;
            try {
                // Each repeating request replaces the previous one on the same session. This is
                // the same call the flash toggle uses.
                session.setRepeatingRequest(mCaptureRequest, null, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        // No action is taken, so mCaptureSession stays null and the flash toggle and the remove
        // dialog find no session.
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
        }
    };

    //TextureView状态变化回调
    private TextureView.SurfaceTextureListener mTextListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // This fires each time the view gains a texture, for example when it is attached again
            // after being detached.
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells the TextureView not to release the SurfaceTexture itself.
            // closeCamera releases it instead.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh helper replaces the one released in onStop. The USB callback chain then runs
        // again from attach.
        initCameraHelper();
        // After a stop the phone camera opens again, unless the user removed it.
        if (mTextureView.isAvailable() && mTextureView.getVisibility() == View.VISIBLE) {
            reOpenCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the helper ends the USB preview and nulls the field, so the click handlers
        // report no device until onStart.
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
        mCaptureSession = null;
        mFlashLight = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ICameraHelper状态回调listener
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            selectDevice(device);
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            // isFirstOpen is ignored, so the camera is opened on every device open.
            mCameraHelper.openCamera();
        }

        // The saved size is set before the preview starts, since the helper applies a new
        // preview size only between previews. The preview starts before the surface is attached.
        @Override
        public void onCameraOpen(UsbDevice device) {
            Size savedSize = getSavedPreviewSize("previewSize");
            if(savedSize != null) {
                mCameraHelper.setPreviewSize(savedSize);
                resizePreviewView(savedSize);
            }
            mCameraHelper.startPreview();
            // Passing false as the second argument adds the SurfaceView's holder surface, and
            // onCameraClose removes this same surface.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);
            // The stored picture values are applied once per camera open, after the preview
            // starts, and the no-device text is hidden last.
            updateCameraParm();
            openUSBCamera();
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            // The helper may already be cleared by onStop when this arrives, so the surface is
            // removed only while it exists.
            if (mCameraHelper != null) {
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
            // View changes go through runOnUiThread, so they run on the main thread whichever
            // thread delivers the helper callback.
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


    private void openUSBCamera() {
        // The no-device text is hidden with GONE, so it takes no layout space, while the close
        // callbacks bring it back with VISIBLE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDeviceTV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * private helper method
     * 保存UVCCamera预览界面的 Size
     *
     */
    private void setSavedPreviewSize(String spKey, Size previewSize) {
        // The size is stored as a Gson JSON string, and getSavedPreviewSize parses it back into a
        // Size under the same key.
        String previewSizeStr = new Gson().toJson(previewSize);
        // Each static get or save in this class is preceded by getInstance(this).
        SpUtils.getInstance(this);
        SpUtils.save(spKey, previewSizeStr);
    }

    public void initCameraHelper() {
        // The helper is created only when none exists, so a second onStart without an onStop keeps
        // the current helper and its callback.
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

    private Size getSavedPreviewSize(String spKey) {
        SpUtils.getInstance(this);
        String previewSizeStr = SpUtils.get(spKey);
        // TextUtils.isEmpty treats both a missing (null) and an empty stored string as no saved
        // size, and the callers then fall back to the helper's size.
        if (TextUtils.isEmpty(previewSizeStr)) {
            return null;
        }
        return new Gson().fromJson(previewSizeStr, Size.class);
    }

    private void selectDevice(final UsbDevice device) {
        mCameraHelper.selectDevice(device);
    }


    /**
     * Values are read as strings under four keys and applied through the camera's UVCControl. A
     * missing value falls back to a default: brightness 0, hue 0, contrast 128, saturation 70. A
     * stored value must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException on anything else. For example, a stored "40" for contrast sets
     * contrast 40, and a missing value sets 128.
     */
    private void updateCameraParm() {
        SpUtils.getInstance(this);
        String brightnessValue = SpUtils.get("brightness_value");
        SpUtils.getInstance(this);
        String hueValue = SpUtils.get("hue_value");
        SpUtils.getInstance(this);
        String saturationValue = SpUtils.get("saturation_value");
        SpUtils.getInstance(this);
        String contrastValue = SpUtils.get("contrast_value");

        UVCControl uvcControl = mCameraHelper.getUVCControl();

        if(TextUtils.isEmpty(brightnessValue)) {
            if (mCameraHelper != null) {
                uvcControl.setBrightness(0);
            }
        }else {
            uvcControl.setBrightness(Integer.parseInt(brightnessValue));
        }

        if(TextUtils.isEmpty(hueValue)) {
            if (mCameraHelper != null) {
                uvcControl.setHue(0);
            }
        }else {
            uvcControl.setHue(Integer.parseInt(hueValue));
        }

        if(TextUtils.isEmpty(contrastValue)) {
            if (mCameraHelper != null) {
                uvcControl.setContrast(128);
            }
        }else {
            uvcControl.setContrast(Integer.parseInt(contrastValue));
        }


        if(TextUtils.isEmpty(saturationValue)) {
            if (mCameraHelper != null) {
                uvcControl.setSaturation(70);
            }
        }else {
            uvcControl.setSaturation(Integer.parseInt(saturationValue));
        }
    }

}
