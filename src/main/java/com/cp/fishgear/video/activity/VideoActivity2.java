package com.cp.fishgear.video.activity;

import android.app.Activity;

/**
 * Placeholder for the Wi-Fi camera screen (the video team's), so the home screen compiles: an
 * empty activity.
 */
public class VideoActivity2 extends Activity {
}
