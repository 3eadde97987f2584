// Replacement for UVCAndroid's com.herohan.uvcapp.ICameraHelper: what the screens ask of a USB
// (UVC) camera; CameraHelper answers it with a stand-in camera.
package com.herohan.uvcapp;

import android.hardware.usb.UsbDevice;

import com.serenegiant.usb.Format;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.UVCControl;

import java.util.List;

public interface ICameraHelper {
    void setStateCallback(StateCallback callback);

    void selectDevice(UsbDevice device);

    void openCamera();

    void closeCamera();

    void release();

    void startPreview();

    void stopPreview();

    Size getPreviewSize();

    void setPreviewSize(Size size);

    List<Format> getSupportedFormatList();

    List<Size> getSupportedSizeList();

    void addSurface(Object surface, boolean isRecordable);

    void removeSurface(Object surface);

    boolean isCameraOpened();

    boolean isRecording();

    UVCControl getUVCControl();

    void takePicture(ImageCapture.OutputFileOptions options, ImageCapture.OnImageCaptureCallback callback);

    void startRecording(VideoCapture.OutputFileOptions options, VideoCapture.OnVideoCaptureCallback callback);

    void stopRecording();

    interface StateCallback {
        void onAttach(UsbDevice device);

        void onDeviceOpen(UsbDevice device, boolean isFirstOpen);

        void onCameraOpen(UsbDevice device);

        void onCameraClose(UsbDevice device);

        void onDeviceClose(UsbDevice device);

        void onDetach(UsbDevice device);

        void onCancel(UsbDevice device);
    }
}
