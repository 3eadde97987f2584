/*
 * Shows seek bars that adjust a UVC camera's brightness, contrast, saturation and hue through an
 * ICameraHelper. Each user change is sent to the camera and saved through SpUtils. onCreate builds
 * the window and wires the listeners, and onStart loads the camera's current values into the bars.
 * The reset action restores the camera's defaults, stores fixed values, reloads the bars and
 * dismisses. The delete icon only calls the OnDeleteListener.
 */
package com.selrorel.usbcamera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.sp.SpUtils;
import com.herohan.uvcapp.ICameraHelper;
import com.serenegiant.usb.UVCControl;

/**
 * Camera image settings dialog; each seek bar runs 0..100 and is mapped onto its control's range
 * (-128..127 for brightness and hue, 0..255 for contrast and saturation), saved through SpUtils.
 */
public class USBCameraDialog extends Dialog{
    private Context mContext;
    private boolean mFullScreen;
    private ImageView deleteIV;
    private SeekBar brightnessSB;
    private SeekBar contrastSB;
    private SeekBar saturationSB;
    private SeekBar hueSB;
    private TextView resetTV;

    private ICameraHelper mCameraHelper;
    /**
     * True only while setAllControlParams moves the bars, so that mListener ignores those changes.
     */
    private boolean mShowingCameraValues;
    private OnDeleteListener mOnDeleteListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.usbcamera_del_iv) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete();
                }
            } else if (id == R.id.dialog_usb_reset) {
                // Reset runs before reading the values back, so the bars show the restored
                // defaults before the dialog closes.
                reset(mCameraHelper.getUVCControl());
                setAllControlParams();
                showShortMsg(mContext.getResources().getString(R.string.reset_success),mContext);
                dismiss();
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener mListener=new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id=seekBar.getId();
            // An unknown seek bar leaves type at -1 and falls to the default branch, so nothing is
            // written.
            int type=-1;
            int value=0;
            if (id == R.id.dialog_brightness_sb) {
                type = 1;
            } else if (id == R.id.dialog_usb_contrast_sb) {
                type = 2;
            } else if (id == R.id.dialog_usb_saturation_sb) {
                type = 3;
            } else if (id == R.id.dialog_usb_hue_sb) {
                type = 4;
            }
            if(mCameraHelper!=null&&!mShowingCameraValues){
                switch(type){
                    // brightness
                    case 1:
                        // Example: progress 50 gives 127.5 - 128 = -0.5, and the int cast
                        // truncates that to 0; progress 0 gives -128 and progress 100 gives 127.
                        value= (int) ((progress *255f / 100f) + (-128));
                        mCameraHelper.getUVCControl().setBrightness(value);
                        SpUtils.getInstance(mContext);
                        SpUtils.save("brightness_value", String.valueOf(value));
                        break;
                    //contrast
                    case 2:
                        // Example: progress 50 gives 0.5 * 255 = 127.5, truncated to 127; the
                        // range is 0 to 255.
                        value= (int)(progress/100f*255);
                        mCameraHelper.getUVCControl().setContrast(value);
                        SpUtils.getInstance(mContext);
                        SpUtils.save("contrast_value", String.valueOf(value));
                        break;
                    //saturation
                    case 3:
                        value= (int)(progress/100f*255);
                        mCameraHelper.getUVCControl().setSaturation(value);
                        SpUtils.getInstance(mContext);
                        SpUtils.save("saturation_value", String.valueOf(value));
                        break;
                    //hue
                    case 4:
                        value= (int) ((progress *255f / 100f) + (-128));
                        mCameraHelper.getUVCControl().setHue(value);
                        SpUtils.getInstance(mContext);
                        SpUtils.save("hue_value", String.valueOf(value));
                        break;
                    default:
                        break;
                }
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
     * mContext is set only here; the themed constructor leaves it and mCameraHelper null, so the
     * listeners need this one.
     */
    public USBCameraDialog(Context context,boolean isFullScreen, ICameraHelper cameraHelper ) {
        super(context);
        mFullScreen = isFullScreen;
        mCameraHelper = cameraHelper;
        mContext=context;
    }

    public USBCameraDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since the window rejects features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usb_camera_setting_layout);

        Window win = getWindow();
        win.setDimAmount(0.3f);

        if (mFullScreen) {
            // Only the width is widened, by editing the window's attributes object directly; the
            // height keeps its layout value.
            win.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading the camera in onStart makes the bars match it on every show; setProgress also
        // fires onProgressChanged, which mShowingCameraValues keeps from writing the values back.
        setAllControlParams();
    }

    private void initView() {
        deleteIV = findViewById(R.id.usbcamera_del_iv);
        brightnessSB = findViewById(R.id.dialog_brightness_sb);
        contrastSB = findViewById(R.id.dialog_usb_contrast_sb);
        saturationSB = findViewById(R.id.dialog_usb_saturation_sb);
        hueSB = findViewById(R.id.dialog_usb_hue_sb);
        resetTV=findViewById(R.id.dialog_usb_reset);

        deleteIV.setOnClickListener(clickListener);
        resetTV.setOnClickListener(clickListener);

        brightnessSB.setOnSeekBarChangeListener(mListener);
        contrastSB.setOnSeekBarChangeListener(mListener);
        saturationSB.setOnSeekBarChangeListener(mListener);
        hueSB.setOnSeekBarChangeListener(mListener);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mOnDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public void showShortMsg(String msg, Context context){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    private void setAllControlParams(){
        UVCControl uvcControl = mCameraHelper.getUVCControl();
        int value=0;
        // setProgress calls onProgressChanged on each bar, so the flag must stay set across all
        // four calls below.
        mShowingCameraValues=true;
        //init brightness progress
        uvcControl.updateBrightnessLimit();
        // The inverse of the listener mapping: brightness 0 gives 128/255 * 100 = 50.19, shown as
        // 50, which maps back to 0.
        value= (int) (((uvcControl.getBrightness()+128)/255f)*100);
        brightnessSB.setProgress(value);
        //init hue progress
        uvcControl.updateHueLimit();
        value= (int) (((uvcControl.getHue()+128)/255f)*100);
        hueSB.setProgress(value);
        //init saturation progress
        uvcControl.updateSaturationLimit();
        // Example: a saturation of 70 gives 70/255 * 100 = 27.45, shown as 27.
        value= (int) ((uvcControl.getSaturation()/255f)*100);
        saturationSB.setProgress(value);
        //init contrast progress
        uvcControl.updateContrastLimit();
        value=  (int) ((uvcControl.getContrast()/255f)*100);
        contrastSB.setProgress(value);
        // Cleared after the last bar is set, so the user's later drags reach the camera again.
        mShowingCameraValues=false;
    }

    private void reset(UVCControl mControl){
        if(mControl==null){
            Log.i("USBCameraDialog", "reset camera dialog control is null");
        }

        // The reset covers many more controls than the four bars, including exposure, focus, zoom
        // and white balance.
        mControl.resetBrightness();
        mControl.resetContrast();
        mControl.resetContrastAuto();
        mControl.resetHue();
        mControl.resetHueAuto();
        mControl.resetSaturation();
        mControl.resetSharpness();
        mControl.resetGamma();
        mControl.resetWhiteBalance();
        mControl.resetWhiteBalanceAuto();
        mControl.resetBacklightComp();
        mControl.resetGain();

        mControl.resetExposureTimeAbsolute();
        mControl.resetAutoExposureMode();
        mControl.resetIrisAbsolute();
        mControl.resetFocusAbsolute();
        mControl.resetFocusAuto();
        mControl.resetZoomAbsolute();
        mControl.resetPanAbsolute();
        mControl.resetTiltAbsolute();
        mControl.resetRollAbsolute();
        mControl.resetPowerlineFrequency();
        // Storage is then overwritten with fixed values, not with the defaults the camera reports.
        resetCameraParm();
    }

    /**
     * Writes the same keys that mListener writes, with fixed strings: brightness and hue "0",
     * saturation "70", contrast "128".
     */
    private void resetCameraParm(){
        SpUtils.getInstance(mContext);
        SpUtils.save("brightness_value", "0");
        SpUtils.getInstance(mContext);
        SpUtils.save("hue_value", "0");
        SpUtils.getInstance(mContext);
        SpUtils.save("saturation_value", "70");
        SpUtils.getInstance(mContext);
        SpUtils.save("contrast_value", "128");
    }

}
