/*
 * Dialog built from select_mode_dialog with four buttons, each forwarding its click to one method
 * of the listener given to setMyListener.
 */
package com.cp.fishgear.video.Utils;

import android.app.Dialog;
import android.content.Context;

import com.cp.fishgear.R;

/**
 * The turtle camera's ways in: enter directly, hotspot mode, enter in hotspot mode, and the
 * connection help; each is handed to the listener.
 */
public class SelectModeDialog extends Dialog {
    /**
     * Null until setMyListener is called; clicks made before that do nothing.
     */
    private MyListener mListener;

    public interface MyListener {
        void hot_mode();

        void Enter();

        void Link_helps();

        void hot_mode_enter();
    }

    /**
     * The buttons are wired once here, but each click reads mListener at the moment it happens, so
     * a listener set after construction still receives later clicks.
     */
    public SelectModeDialog(Context context) {
        super(context);
        setContentView(R.layout.select_mode_dialog);
        findViewById(R.id.mode_hot).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.hot_mode();
            }
        });
        findViewById(R.id.mode_enter).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.Enter();
            }
        });
        findViewById(R.id.mode_link_help).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.Link_helps();
            }
        });
        findViewById(R.id.mode_hot_enter).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.hot_mode_enter();
            }
        });
    }

    public void setMyListener(MyListener listener) {
        mListener = listener;
    }

    public void Show() {
        show();
    }
}
