/*
 * Runnable wrapper that calls MenuActivity.initUI on whichever thread or handler runs it.
 */
package com.cp.fishgear.video.activity;

class InitUiTask implements Runnable {
    final  MenuActivity activity;


    InitUiTask(final MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initUI();
    }
}
