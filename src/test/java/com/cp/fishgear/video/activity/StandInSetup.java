package com.cp.fishgear.video.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortetec.standin.StandInCamera;
import com.tortetec.util.Util;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * A rule: the stand-in camera on a temporary card, reached through the HTTP proxy setting, for
 * each test; and a wait for the screens' workers.
 */
final class StandInSetup extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    StandInCamera camera;

    @Override
    protected void before() throws IOException {
        tmp.create();
        // The port is read back from camera.port() below, not fixed here.
        camera = new StandInCamera(tmp.newFolder("card"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(camera.port()));
        // This replaces the default list of hosts that skip the proxy, which includes local
        // addresses such as 127.0.0.1.
        System.setProperty("http.nonProxyHosts", "");
        Util.setDeciceIP("127.0.0.1");
    }

    @Override
    protected void after() {
        try {
            camera.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Cleared so later tests in the same JVM don't send requests to the closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        tmp.delete();
    }

    /** Runs the main looper until condition holds (the screens' camera calls run on workers). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 20 ms give about 12 s before the test fails.
        for (int i = 0; i < 600; i++) {
            // Idling first lets callbacks that workers posted to the main thread run before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
