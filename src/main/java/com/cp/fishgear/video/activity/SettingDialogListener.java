/*
 * Handles clicks inside MenuActivity's setting dialog. Close and save both cancel the dialog,
 * start the stored intent and finish the activity, so either button leaves the screen the same
 * way, and clicks on any other view are ignored.
 */
package com.cp.fishgear.video.activity;

import android.content.Intent;
import android.view.View;

import com.cp.fishgear.R;
import com.cp.fishgear.video.SettingDialog;

class SettingDialogListener implements SettingDialog.MyListener {
    final  MenuActivity activity;
    final Intent intent;


    SettingDialogListener(MenuActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                activity.mDialog.cancel();
                activity.startActivity(intent);
                // finish comes after startActivity, so the new screen is launched before this one
                // closes.
                activity.finish();
                break;
            case R.id.save:
                activity.mDialog.cancel();
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
        }
    }
}
