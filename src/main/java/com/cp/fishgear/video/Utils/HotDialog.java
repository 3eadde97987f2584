/*
 * Builds its view in the constructor, so the fields and text setters work before Show. Save and
 * Close each call the listener, which reads the entered values through getSsid and getPaw; the
 * dialog never dismisses itself.
 */
package com.cp.fishgear.video.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.cp.fishgear.R;

/**
 * Asks for the phone hotspot's name and password that the camera is to join; Save and Close are
 * handed to the listener.
 */
public class HotDialog extends Dialog {
    private final EditText mSsid;
    private final EditText mPaw;
    private MyListener mListener;

    public interface MyListener {
        void hot_save();

        void hot_close();
    }

    public HotDialog(Context context) {
        super(context);
        // The content is set here rather than in onCreate, so mSsid and mPaw exist right after
        // construction and setSsid or setPaw can prefill them before Show.
        setContentView(R.layout.hot_dialog);
        mSsid = findViewById(R.id.hot_ssid);
        mPaw = findViewById(R.id.hot_paw);
        findViewById(R.id.hot_save).setOnClickListener(v -> {
            // Without a listener, taps do nothing.
            if (mListener != null) {
                mListener.hot_save();
            }
        });
        findViewById(R.id.hot_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.hot_close();
            }
        });
    }

    public void setMyListener(MyListener listener) {
        mListener = listener;
    }

    public void Show() {
        show();
    }

    public void Dismiss() {
        dismiss();
    }

    public String getSsid() {
        // Returns the field's current text, or an empty string when nothing was typed.
        return mSsid.getText().toString();
    }

    public String getPaw() {
        return mPaw.getText().toString();
    }

    public void setSsid(String ssid) {
        mSsid.setText(ssid);
    }

    public void setPaw(String paw) {
        mPaw.setText(paw);
    }
}
