// Replacement for UVCAndroid's com.herohan.uvcapp.CameraHelper, with a stand-in USB camera.
// The devices are those Android's UsbManager reports (and its attach/detach broadcasts); a device
// the app has permission for opens, then its camera (one without is cancelled); the frames are
// blank (black) images at the preview size; the controls live in UVCControl; a picture is a JPEG
// of a blank frame; a recording writes its file as a Motion-JPEG stream of blank frames (the first
// and the last). Opening and saving are reported later on the main thread, closing at once.
package com.herohan.uvcapp;

import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.serenegiant.usb.Format;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper implements ICameraHelper {
    // UVC descriptor subtypes: uncompressed (YUV) and MJPEG formats and their frames.
    private static final int FORMAT_YUV = 4;
    private static final int FRAME_YUV = 5;
    private static final int FORMAT_MJPEG = 6;
    private static final int FRAME_MJPEG = 7;
    private static final int[][] MJPEG_SIZES = {{1920, 1080}, {1280, 720}, {720, 480}, {640, 480}, {320, 240}};
    private static final int[][] YUV_SIZES = {{640, 480}, {320, 240}};
    private static final int[] FRAME_RATES = {30, 15};

    private final Context mContext;
    private final UsbManager mUsbManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private StateCallback mCallback;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    private boolean mOpenedBefore;
    private boolean mCameraOpened;
    private boolean mPreviewing;
    private Size mPreviewSize = new Size(FRAME_MJPEG, 640, 480, 30);
    private UVCControl mControl;
    private final List<Object> mSurfaces = new ArrayList<>();
    private OutputStream mRecording;
    private VideoCapture.OnVideoCaptureCallback mRecordingCallback;

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null || mCallback == null) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                mCallback.onAttach(device);
            } else {
                if (device.equals(mDevice)) {
                    closeDevice();
                }
                mCallback.onDetach(device);
            }
        }
    };

    public CameraHelper() {
        mContext = ActivityThread.currentApplication();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
    }

    @Override
    public void setStateCallback(StateCallback callback) {
        boolean first = mCallback == null;
        mCallback = callback;
        if (first && callback != null) {
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mUsbReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mUsbReceiver, filter);
            }
            post(() -> {
                for (UsbDevice device : mUsbManager.getDeviceList().values()) {
                    mCallback.onAttach(device);
                }
            });
        }
    }

    @Override
    public void selectDevice(UsbDevice device) {
        if (mDevice != null && !mDevice.equals(device)) {
            closeDevice();
        }
        mDevice = device;
        // A device without permission is cancelled here, whereas UVCAndroid's helper asks the user
        // for permission and opens the device once it is granted.
        if (!mUsbManager.hasPermission(device) || (mConnection == null
                && (mConnection = mUsbManager.openDevice(device)) == null)) {
            post(() -> mCallback.onCancel(device));
            return;
        }
        boolean isFirstOpen = !mOpenedBefore;
        mOpenedBefore = true;
        post(() -> mCallback.onDeviceOpen(device, isFirstOpen));
    }

    @Override
    public void openCamera() {
        if (mConnection == null || mCameraOpened) {
            return;
        }
        mCameraOpened = true;
        if (mControl == null) {
            mControl = new UVCControl();
        }
        UsbDevice device = mDevice;
        post(() -> mCallback.onCameraOpen(device));
    }

    @Override
    public void closeCamera() {
        if (!mCameraOpened) {
            return;
        }
        stopRecording();
        mPreviewing = false;
        mCameraOpened = false;
        if (mCallback != null) {
            mCallback.onCameraClose(mDevice);
        }
    }

    private void closeDevice() {
        closeCamera();
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
            if (mCallback != null) {
                mCallback.onDeviceClose(mDevice);
            }
        }
        mDevice = null;
    }

    @Override
    public void release() {
        closeDevice();
        if (mCallback != null) {
            mContext.unregisterReceiver(mUsbReceiver);
            mCallback = null;
        }
        mSurfaces.clear();
    }

    @Override
    public void startPreview() {
        // Only sets a flag and streams nothing, unlike UVCAndroid, where this starts sending
        // frames to the added surfaces.
        mPreviewing = mCameraOpened;
    }

    @Override
    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public Size getPreviewSize() {
        return mPreviewSize.clone();
    }

    /** Takes the size only if the camera lists it, with that frame rate. */
    @Override
    public void setPreviewSize(Size size) {
        for (Format format : getSupportedFormatList()) {
            for (Format.Descriptor d : format.frameDescriptors) {
                if (d.type == size.type && d.width == size.width && d.height == size.height) {
                    for (Format.Interval interval : d.intervals) {
                        if (interval.fps == size.fps) {
                            mPreviewSize = size.clone();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<Format> getSupportedFormatList() {
        List<Format> formats = new ArrayList<>();
        formats.add(format(FORMAT_MJPEG, FRAME_MJPEG, MJPEG_SIZES));
        formats.add(format(FORMAT_YUV, FRAME_YUV, YUV_SIZES));
        return formats;
    }

    private static Format format(int formatType, int frameType, int[][] sizes) {
        Format format = new Format();
        format.type = formatType;
        for (int[] size : sizes) {
            Format.Descriptor d = new Format.Descriptor();
            d.type = frameType;
            d.width = size[0];
            d.height = size[1];
            for (int fps : FRAME_RATES) {
                Format.Interval interval = new Format.Interval();
                interval.fps = fps;
                d.intervals.add(interval);
            }
            format.frameDescriptors.add(d);
        }
        return format;
    }

    @Override
    public List<Size> getSupportedSizeList() {
        List<Size> sizes = new ArrayList<>();
        for (Format format : getSupportedFormatList()) {
            for (Format.Descriptor d : format.frameDescriptors) {
                sizes.add(new Size(d.type, d.width, d.height, d.intervals.get(0).fps));
            }
        }
        return sizes;
    }

    @Override
    public void addSurface(Object surface, boolean isRecordable) {
        // Surfaces are only collected and never drawn to, and isRecordable is ignored, whereas
        // UVCAndroid renders the preview into each added surface.
        if (surface != null && !mSurfaces.contains(surface)) {
            mSurfaces.add(surface);
        }
    }

    @Override
    public void removeSurface(Object surface) {
        mSurfaces.remove(surface);
    }

    @Override
    public boolean isCameraOpened() {
        return mCameraOpened;
    }

    @Override
    public boolean isRecording() {
        return mRecording != null;
    }

    @Override
    public UVCControl getUVCControl() {
        return mControl;
    }

    @Override
    public void takePicture(ImageCapture.OutputFileOptions options, ImageCapture.OnImageCaptureCallback callback) {
        if (!mPreviewing) {
            mMainHandler.post(() -> callback.onError(ImageCapture.ERROR_CAPTURE_FAILED, "The camera is not previewing", null));
            return;
        }
        try (OutputStream out = new FileOutputStream(options.mFile)) {
            writeBlankFrame(out);
        } catch (IOException | RuntimeException e) {
            mMainHandler.post(() -> callback.onError(ImageCapture.ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
            return;
        }
        mMainHandler.post(() -> callback.onImageSaved(new ImageCapture.OutputFileResults()));
    }

    @Override
    public void startRecording(VideoCapture.OutputFileOptions options, VideoCapture.OnVideoCaptureCallback callback) {
        if (!mPreviewing || mRecording != null) {
            mMainHandler.post(() -> callback.onError(VideoCapture.ERROR_RECORDING_FAILED, "The camera can't record now", null));
            return;
        }
        try {
            mRecording = new FileOutputStream(options.mFile);
            writeBlankFrame(mRecording);
        } catch (IOException | RuntimeException e) {
            closeRecording();
            mMainHandler.post(() -> callback.onError(VideoCapture.ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
            return;
        }
        mRecordingCallback = callback;
        mMainHandler.post(callback::onStart);
    }

    @Override
    public void stopRecording() {
        if (mRecording == null) {
            return;
        }
        VideoCapture.OnVideoCaptureCallback callback = mRecordingCallback;
        try {
            writeBlankFrame(mRecording);
        } catch (IOException e) {
            closeRecording();
            mMainHandler.post(() -> callback.onError(VideoCapture.ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
            return;
        }
        closeRecording();
        mMainHandler.post(() -> callback.onVideoSaved(new VideoCapture.OutputFileResults()));
    }

    private void closeRecording() {
        try {
            if (mRecording != null) {
                mRecording.close();
            }
        } catch (IOException ignored) {
            // the frames written so far stay in the file
        }
        mRecording = null;
        mRecordingCallback = null;
    }

    /** A blank frame at the preview size, as a JPEG. */
    private void writeBlankFrame(OutputStream out) throws IOException {
        Bitmap frame = Bitmap.createBitmap(mPreviewSize.width, mPreviewSize.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            throw new IOException("JPEG encoding failed");
        }
        frame.recycle();
    }

    /** Reports to the callback set at the time the message runs, if any. */
    private void post(Runnable report) {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                report.run();
            }
        });
    }
}
