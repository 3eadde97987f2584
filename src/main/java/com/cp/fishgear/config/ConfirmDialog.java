package com.cp.fishgear.config;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cp.fishgear.R;

/**
 * A message with Confirm and Cancel. Confirm is handed to the listener, which closes the dialog
 * when it is done; Cancel tells the listener and closes it.
 */
public class ConfirmDialog extends Dialog {
    private OnClickListener mListener;

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.confirm_dialog_message)).setText(message);
        // Confirm does not close the dialog; the listener must dismiss it.
        findViewById(R.id.confirm_dialog_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            // Runs after the listener; it closes the dialog and fires any cancel listener.
            cancel();
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
