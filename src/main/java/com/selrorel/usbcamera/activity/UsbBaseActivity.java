/*
 * Shared base for the app's screens: onCreate drops the title bar, styles the system bars, sets
 * the layout from getLayoutId, then calls initView before initData, so subclasses can build view
 * bindings in initView and use them in initData. It also gives the screens helpers for navigation,
 * immersive or cutout display, toasts and three dialogs. The phone camera setting dialog and its
 * click handler share two fields, mDialog and mOnViewClickListener, and each call to
 * showPhoneCameraSetting overwrites both.
 */
package com.selrorel.usbcamera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.dialog.Rdialog;
import com.selrorel.usbcamera.dialog.USBCameraDialog;
import com.herohan.uvcapp.ICameraHelper;

public abstract class UsbBaseActivity extends Activity {
    /**
     * Holds the most recent phone camera setting dialog; the shared click handler dismisses only
     * this one.
     */
    private Dialog mDialog;
    private OnViewClickListener mOnViewClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        setContentView(getLayoutId());
        initView();
        // Runs after initView, so fields that initView fills are ready here.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected void initWindow() {
        setStatusBarMode();
    }

    public void setStatusBarMode() {
        // The window must draw the system bar backgrounds for the transparent bar colours set
        // below to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The flags are ORed into the current visibility so that settings made earlier are
            // kept.
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light status bar flag asks the system to draw dark status bar icons.
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = getWindow();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flag = window.getDecorView().getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // From API 26 the navigation bar also gets dark icons and a transparent colour.
            flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(flag);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Short-edges mode lets content extend into a display cutout on the short edges of the
            // screen.
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attr);
        }
    }

    /**
     * 跳转其他页面
     *
     * @param mContext
     * @param className
     */
    public void startOtherActivity(Activity mContext, Class className, boolean isfinish) {
        Intent intent = new Intent();
        intent.setClass(mContext, className);
        mContext.startActivity(intent);
        // The calling activity closes only when isfinish is true; with false it stays on the back
        // stack below the new screen.
        if (isfinish && mContext != null) {
            mContext.finish();
        }
    }

    public void hideSystemUI() {
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        // The bits are ORed onto the current flags; immersive sticky means bars shown by a swipe
        // hide again on their own.
        flag |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 退出回调
     */
    public interface OnExitListener {
        /**
         * Called by showExitDialog after the exit button has dismissed the dialog and finish has
         * been requested.
         */
        void onExitSuccess();
    }

    /**
     * 点击事件回调接口
     */
    public interface OnViewClickListener {
        /**
         * code carries the values 0 to 3 that mOnClickListener sends for the setting dialog icons.
         */
        void onViewClick(int code);
    }

    public void showExitDialog(Activity activity, OnExitListener listener) {
        Rdialog rdialog = new Rdialog(activity);
        rdialog.setTitle(getResources().getString(R.string.tips));
        rdialog.setMessage(getResources().getString(R.string.exit_play_video_msg));
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity is finished, and the listener runs
                // last, after finish has been requested.
                rdialog.dismiss();
                activity.finish();
                if (listener != null) {
                    listener.onExitSuccess();
                }
            }
        });
        rdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });
        // Outside touches and the back key are both blocked, so only the two buttons close this
        // dialog.
        rdialog.setCanceledOnTouchOutside(false);
        rdialog.setCancelable(false);
        rdialog.show();
    }


    public void showShortMsg(String msg) {
        Toast.makeText(UsbBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void handleDisplayCut() {
        // Sets the fullscreen flag, which hides the status bar, and on API 28 and later lets the
        // layout always use the cutout area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * The listener is kept in a field shared with mOnClickListener, so a later call replaces it.
     */
    public void showPhoneCameraSetting(Activity activity, OnViewClickListener clickListener) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.phone_camera_setting_layout);
        // A dim amount of 0.3, on the 0 to 1 scale, lightly darkens what lies behind the dialog.
        mDialog.getWindow().setDimAmount(0.3f);
        mDialog.show();
        // All four icons share one handler, which tells them apart by view id.
        ImageView deleteImg = mDialog.findViewById(R.id.phone_camera_delete);
        ImageView mirImg = mDialog.findViewById(R.id.phone_camera_mir);
        ImageView lightImg = mDialog.findViewById(R.id.phone_camera_light);
        ImageView changeImg = mDialog.findViewById(R.id.phone_camera_change);
        mOnViewClickListener = clickListener;
        mirImg.setOnClickListener(mOnClickListener);
        lightImg.setOnClickListener(mOnClickListener);
        changeImg.setOnClickListener(mOnClickListener);
        deleteImg.setOnClickListener(mOnClickListener);
    }

    /**
     * Codes passed on: 3 delete, 2 mirror, 1 light, 0 change. The dialog is dismissed after any click, even
     * when no listener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.phone_camera_mir) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(2);
                }
            } else if (viewId == R.id.phone_camera_light) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(1);
                }
            } else if (viewId == R.id.phone_camera_change) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(0);
                }
            } else if (viewId == R.id.phone_camera_delete) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(3);
                }
            }
            // mDialog is read at click time, so if a newer dialog has replaced it, the newer one
            // is the one dismissed.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    };

    public USBCameraDialog showUsbCameraDialog(Activity activity, boolean isFullScreen, ICameraHelper helper, USBCameraDialog.OnDeleteListener deleteListener) {
        USBCameraDialog dialog = new USBCameraDialog(activity, isFullScreen, helper);
        // The delete listener is set before show, and the dialog is returned so the caller can
        // keep a reference to it.
        dialog.setOnDeleteListener(deleteListener);
        dialog.show();
        return dialog;
    }

}
