/*
 * Sets the device SSID to DY16_ plus the edit box text after removing the Wi-Fi event listener,
 * then waits, clears the loading state and shows the SSID-changed dialog.
 */
package com.cp.fishgear.video.activity;

import android.widget.EditText;

import com.cp.blelibrary.Logger;
import com.cp.fishgear.R;
import com.tortetec.nvtkit.NVTKitModel;

class SsidChangeTask implements Runnable {
    final MenuActivity activity;
    final EditText  editText;


    SsidChangeTask(final MenuActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        NVTKitModel.removeWifiEventListener();
        NVTKitModel.netSetSSID("DY16_" + editText.getText());
        Logger.i("result", "" + editText.getText());

        // give the device time to apply the new SSID
        try {
            // Blocks the running thread for four seconds, so this task must not run on the UI
            // thread.
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.setLoading(false);
        activity.checkDevDialog(R.string.ssid_Changed);
    }
}
