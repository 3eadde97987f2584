package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tortetec.standin.StandInCamera;
import com.tortetec.util.ParseResult;
import com.tortetec.util.ProfileItem;
import com.tortetec.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** J20: NVTKitModel's calls answered by the stand-in camera, reached through the HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class NVTKitModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInCamera camera;
    private File card;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        card = tmp.newFolder("card");
        camera = new StandInCamera(card, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(camera.port()));
        System.setProperty("http.nonProxyHosts", "");
        Util.setDeciceIP("127.0.0.1");
    }

    @After
    public void tearDown() throws Exception {
        if (camera != null) camera.close();
        // Cleared so later tests in the same JVM do not inherit the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    @Test
    public void initReachesTheCamera() {
        // The assertions run right after the constructor returns, so initialisation finishes
        // within the constructor.
        new NVTKitModel(context, new Handler(Looper.getMainLooper()));
        assertEquals(NVTKitModel.INIT_SUCCESS, NVTKitModel.getInitState());
        assertEquals(Arrays.asList("VGA 640x480", "2M 1920x1080", "5M 2592x1944"), ProfileItem.list_capturesize);
        assertTrue(NVTKitModel.devAPPSessionFuncEnabled());
        assertTrue(NVTKitModel.isTvFormat && NVTKitModel.isSupGsensor && NVTKitModel.isHeartbeat);
    }

    @Test
    public void initRetriesUntilTheCameraAnswers() throws Exception {
        // The port is kept so the camera restarted below listens where the proxy properties still
        // point.
        final int port = camera.port();
        camera.close();
        camera = null;
        final List<Integer> retries = new CopyOnWriteArrayList<>();
        HandlerThread thread = new HandlerThread("init");
        thread.start();
        // The handler runs on its own thread because the constructor blocks the test thread while
        // retrying. Each failed attempt posts a message, and at the second one the camera comes
        // back, so the next attempt succeeds.
        new NVTKitModel(context, new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                retries.add(msg.what);
                if (msg.what == 2) {
                    try {
                        camera = new StandInCamera(card, port);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
        thread.quit();
        // Exactly two failed attempts, numbered 1 and 2, come before success.
        assertEquals(Arrays.asList(1, 2), retries);
        assertEquals(NVTKitModel.INIT_SUCCESS, NVTKitModel.getInitState());
    }

    @Test
    public void statusSettingAndFilesReadBack() throws Exception {
        assertEquals(String.valueOf(camera.battery), NVTKitModel.qryBatteryStatus());
        // Key 2007 is the one setMovieAudio changes below, starting at 1.
        assertEquals("1", NVTKitModel.qryDeviceStatus().get("2007"));

        assertEquals("0", NVTKitModel.setMovieAudio(false));
        assertEquals("0", camera.settings.get(2007));
        assertEquals("0", NVTKitModel.qryDeviceStatus().get("2007"));
        assertEquals("-1", NVTKitModel.setPhotoSize("7"));

        new File(camera.dir("MOVIE"), "2024_0101_100000_001.MP4").createNewFile();
        String photo = (String) NVTKitModel.takePhoto().get("NAME");
        List<String> names = new ArrayList<>();
        for (Map<String, String> file : NVTKitModel.getFileList().getList()) names.add(file.get("NAME"));
        // The movie placed on the card comes first, then the new photo, whose name takePhoto
        // returned.
        assertEquals(Arrays.asList("2024_0101_100000_001.MP4", photo), names);
        assertTrue(new File(camera.dir("PHOTO"), photo).isFile());
    }

    @Test
    public void recordStartAndStop() {
        assertEquals("0", NVTKitModel.recordStart());
        assertTrue(camera.isRecording());
        // Key 2001 reads 1 while recording.
        assertEquals("1", NVTKitModel.qryDeviceStatus().get("2001"));
        assertEquals("0", NVTKitModel.recordStop());
        assertFalse(camera.isRecording());
        ParseResult files = NVTKitModel.getFileList();
        // The stopped recording is the only file on the card.
        assertEquals(1, files.getList().size());
        assertTrue(new File(camera.dir("MOVIE"), files.getList().get(0).get("NAME")).isFile());
    }

    @Test
    public void gpsOnce() throws Exception {
        GpsQueryResult fix = NVTKitModel.qryDevGPSOnce();
        assertTrue(fix.isValid);
        assertEquals(camera.lat, fix.lat, 1e-6);
        assertEquals(camera.lng, fix.lng, 1e-6);
        camera.gpsFix = false;
        assertFalse(NVTKitModel.qryDevGPSOnce().isValid);
        // An unreachable camera gives null, whereas a camera with no fix gives an invalid result.
        camera.close();
        camera = null;
        assertNull(NVTKitModel.qryDevGPSOnce());
    }

    @Test
    public void gpsListenerDeliversTheCamerasPosition() throws Exception {
        final BlockingQueue<Object> fixes = new LinkedBlockingQueue<>();
        HandlerThread thread = new HandlerThread("gps");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) fixes.add(msg.obj);
            }
        };
        NVTKitModel.initUdpGpsListener(handler);
        // Level 1 makes the camera send fixes over UDP, which the listener forwards as what 1 with
        // the text in obj.
        assertEquals("0", NVTKitModel.setDevAutoGPSIntervalLevel(1));
        assertEquals("lati:24.781234,longi:121.012345", nextFix(fixes));
        NVTKitModel.closeUdpGpsListener();
        // Binding port 2222 succeeds only if closing the listener released it. While this socket
        // holds the port, the next listener cannot bind.
        DatagramSocket blocker = new DatagramSocket(2222);   // stopping freed the port
        NVTKitModel.initUdpGpsListener(handler);             // cannot bind: the loop must end and allow a restart
        // Waits up to 5 s (50 × 100 ms) for the failed listener to stop.
        for (int i = 0; i < 50 && GpsService.running; i++) Thread.sleep(100);
        assertFalse(GpsService.running);
        blocker.close();
        fixes.clear();
        // Once the port is free again, a new listener must start and deliver fixes.
        NVTKitModel.initUdpGpsListener(handler);
        assertEquals("lati:24.781234,longi:121.012345", nextFix(fixes));
        NVTKitModel.closeUdpGpsListener();
        // Turns off the camera's fix stream so later tests do not receive it.
        NVTKitModel.setDevAutoGPSIntervalLevel(0);
        thread.quit();
    }

    /**
     * Each poll waits up to 5 s. Messages that do not start with "lati" are skipped, and a timeout
     * returns null.
     */
    private static Object nextFix(BlockingQueue<Object> fixes) throws InterruptedException {
        Object fix;
        do {
            fix = fixes.poll(5, TimeUnit.SECONDS);   // the greeting sent to a loopback device comes back first
        } while (fix != null && !fix.toString().startsWith("lati"));
        return fix;
    }

    /** The hotspot hand-off's commands themselves are followed from the home screen (HomeEntriesTest). */
    @Test
    public void appSessionClosesAndReopens() {
        assertEquals("0", NVTKitModel.devAPPSessionClose());
        assertTrue(NVTKitModel.devAPPSessionQryIsClosed());
        assertEquals("0", NVTKitModel.devAPPSessionOpen());
        assertFalse(NVTKitModel.devAPPSessionQryIsClosed());
    }
}
