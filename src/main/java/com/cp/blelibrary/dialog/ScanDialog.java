/*
 * Bottom-anchored dialog that lists scanned devices through Device_DialogAdpater and drives
 * BleManger. Refresh disconnects all devices, clears the selection, spins its icon and starts a
 * scan. Callers then push results in with setData and stop the spin with clearAnimation. Connect
 * passes the checked row's device address to BleManger.connect. The adapter and views are created
 * in onCreate, which runs on the first show, so setData and clearAnimation throw
 * NullPointerException if called before the dialog is shown.
 */
package com.cp.blelibrary.dialog;

import android.app.Dialog;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.BleManger;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.R;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;

import java.util.List;

public class ScanDialog extends Dialog {
    private List<ScanResult> mList;
    private ImageView mDevice_refresh;
    private TextView mDevice_connect;
    /**
     * Public, but null until onCreate has run.
     */
    public Device_DialogAdpater mDevice_dialogAdpater;
    private Dialog mDialog;


    public ScanDialog(@NonNull Context context) {
        super(context);

        mContext=context;
    }


    protected ScanDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    public ScanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    /**
     * Null lists are ignored. The adapter must already exist, so this works only after onCreate.
     */
    public void setData(List<ScanResult> scanResults) {
        if (scanResults == null) {
            return;
        }

        this.mList = scanResults;

        mDevice_dialogAdpater.setData(mList);
    }


    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_dialog);

        RecyclerView mRecyclerview=findViewById(R.id.device_recyclerview);
        mDevice_refresh=findViewById(R.id.view_refresh);
        mDevice_connect=findViewById(R.id.connect);
        TextView mCancel=findViewById(R.id.cancel);

        // Back presses and outside taps no longer close the dialog; only the Cancel button does.
        setCancelable(false);
        Window window = getWindow();
        //去掉dialog的默认背景和padding
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Bottom gravity, full width and wrapped height pin the panel to the screen's bottom edge.
        // These attributes take effect only once written back with setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity= Gravity.BOTTOM;
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);


        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with mList; while that is null it shows no rows until setData.
        mDevice_dialogAdpater=new Device_DialogAdpater(mContext,mList);
        mRecyclerview.setAdapter(mDevice_dialogAdpater);
        // Nothing happens on a tap here; the choice is read from the adapter's position when
        // Connect is pressed.
        mDevice_dialogAdpater.setItemOnClickListener(new Device_DialogAdpater.ItemOnClickListener() {
            @Override
            public void ItemOnClick(ScanResult item, int position) {

            }
        });


        mDevice_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any existing connection is dropped before rescanning, and the check of the old
                // list with it, since the new scan's list starts empty.
                BleManger.disConnectAll();
                mDevice_dialogAdpater.setPosition(RecyclerView.NO_POSITION);

                // Turns from 360 to 0 degrees, counter-clockwise about the icon's centre, one turn
                // every 2000 ms, and repeats until clearAnimation is called.
                RotateAnimation rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                rotateAnimation.setInterpolator(new LinearInterpolator());

                rotateAnimation.setDuration(2000);

                rotateAnimation.setRepeatCount(Animation.INFINITE);

                rotateAnimation.setFillAfter(true);

                rotateAnimation.setStartOffset(10);

                mDevice_refresh.startAnimation(rotateAnimation);

                // This only starts scanning. The list changes when setData is called, and the spin
                // stops only through clearAnimation.
                BleManger.StartScanBle();
            }
        });
        mDevice_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the select_device prompt when the list is null or empty or no row is
                // checked, that is, the position is -1.
                if(mDevice_dialogAdpater.gettData()==null||mDevice_dialogAdpater.gettData().isEmpty()||mDevice_dialogAdpater.getPosition()<0)
                {
                    ToastUtils.longToast(mContext,R.string.select_device);
                    return;
                }
                TaskExecutor.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                Logger.i("Device_connect","getPosition--: "+mDevice_dialogAdpater.getPosition());
                // Connects to the checked row's device address; the dialog stays open afterwards.
                BleManger.connect(mDevice_dialogAdpater.gettData().get(mDevice_dialogAdpater.getPosition()).getDevice().getAddress());
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // cancel() runs any OnCancelListener and then dismisses the dialog.
                    ScanDialog.this.cancel();

            }
        });

    }

    /**
     * Stops the refresh icon's endless spin; the icon view exists only after onCreate.
     */
    public void clearAnimation()
    {
        mDevice_refresh.clearAnimation();
    }

}
