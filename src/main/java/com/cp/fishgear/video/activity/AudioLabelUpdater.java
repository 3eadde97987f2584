package com.cp.fishgear.video.activity;

import com.cp.fishgear.R;

/**
 * Runs on the UI thread and reads isAudio after the toggle task has already set it.
 */
class AudioLabelUpdater implements Runnable {
    final  AudioToggleTask toggleTask;


    AudioLabelUpdater(AudioToggleTask toggleTask) {
        this.toggleTask = toggleTask;
    }

    @Override
    public void run() {
        if (toggleTask.activity.isAudio == false) {
            toggleTask.activity.mTv_audio.setText(R.string.Offs);
        } else {
            toggleTask.activity.mTv_audio.setText(R.string.On);
        }
    }
}
