package com.cp.fishgear.video.activity;

import android.util.Log;

import com.cp.blelibrary.Logger;
import com.tortetec.nvtkit.NVTKitModel;

/**
 * Toggles the device's movie audio setting and refreshes the audio label.
 */
class AudioToggleTask implements Runnable {
    final  MenuActivity activity;


    AudioToggleTask(final MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ret;
        // The local flag is flipped only when the device call succeeds (ret is not null), so the
        // label shows the state the device has.
        if (activity.isAudio) {
            ret = NVTKitModel.setMovieAudio(false);
            activity.isAudio = ret == null;

        } else {
            ret = NVTKitModel.setMovieAudio(true);
            activity.isAudio = ret != null;
        }
        Logger.i("system_reset", "-----CheckBox_audio--:" + ret);
        if(ret==null) {
            Log.e("MenuActivity", "movie_audio fail");
        }
        // The label is updated on the UI thread, since this task runs on some other thread.
        activity.runOnUiThread(new AudioLabelUpdater(this));
        activity.setLoading(false);
        NVTKitModel.autoTestDone();
    }
}
