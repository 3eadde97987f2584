/*
 * A non-cancellable dialog that forwards clicks on its close and save buttons to one listener,
 * which tells them apart by view id.
 */
package com.cp.fishgear.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cp.fishgear.R;

/**
 * The camera settings screen's closing dialog: its close and save buttons go to the listener.
 */
public class SettingDialog extends Dialog implements View.OnClickListener {

    private MyListener mListener;

    public SettingDialog(Context context) {
        super(context);
    }

    public void setMyListener(MyListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_setting_dialog);
        // Back presses and outside taps do nothing; the dialog closes only when code dismisses it.
        setCancelable(false);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and the dialog stays open.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public interface MyListener {
        void onClick(View v);
    }
}
