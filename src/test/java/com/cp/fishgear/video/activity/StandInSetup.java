package com.cp.fishgear.video.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortetec.standin.StandInCamera;
import com.tortetec.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The stand-in camera reached through the HTTP proxy setting, and a wait for the screens' workers. */
final class StandInSetup {

    private StandInSetup() {
    }

    static StandInCamera start(File card) throws IOException {
        StandInCamera camera = new StandInCamera(card, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(camera.port()));
        System.setProperty("http.nonProxyHosts", "");
        Util.setDeciceIP("127.0.0.1");
        return camera;
    }

    static void stop(StandInCamera camera) throws IOException {
        if (camera != null) camera.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** Runs the main looper until condition holds (the screens' camera calls run on workers). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
