package com.cp.fishgear.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.MainActivity;
import com.cp.fishgear.R;
import com.cp.fishgear.fragment.user.ScanFragment;
import com.cp.fishgear.utils.PreferencesUtil;
import com.cp.fishgear.video.activity.VideoActivity2;
import com.selrorel.usbcamera.activity.UsbMainActivity;
import com.tortetec.standin.StandInCamera;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** J2, J4, J5 and J6: the home screen's entries, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    /**
     * This is the BSSID of the camera's Wi-Fi; the hand-off saves it as "mac" and looks for it in
     * the neighbour table.
     */
    private static final String CAMERA_MAC = "aa:bb:cc:dd:ee:ff";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private StandInCamera camera;

    @After
    public void tearDown() throws Exception {
        if (camera != null) camera.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone is on the Wi-Fi named ssid, whose access point is the camera. */
    private void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(CAMERA_MAC);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment added is the page on top; home() takes that page's first child.
        return fragments.get(fragments.size() - 1);
    }

    private HomeFragment home() {
        return (HomeFragment) top().getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Rows are matched by their text in the current locale, and only rows already laid out can be
     * found.
     */
    private void tapEntry(int name) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.home_item_name);
            if (text.getText().toString().equals(activity.getString(name))) grid.getChildAt(i).performClick();
        }
        idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps a button of the latest dialog. */
    private void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The class of the next screen started, or null. */
    private String started() {
        // Each call consumes one started intent, so null means nothing was started since the last
        // call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** J2: camera, then storage permission; a missing one is named in a dialog; with both the USB menu opens. */
    @Test
    public void usbEntryChecksCameraThenStorage() throws Exception {
        launch();
        tapEntry(R.string.usb);
        // Camera permission is checked first; while it is missing, storage is not mentioned.
        assertEquals(activity.getString(R.string.tip_Camera), dialogMessage());
        assertNull(started());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tapEntry(R.string.usb);
        assertEquals(activity.getString(R.string.tip_Storage), dialogMessage());
        assertNull(started());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapEntry(R.string.usb);
        assertEquals(UsbMainActivity.class.getName(), started());
    }

    /** J4: city, start_test and the turtle dialog's Enter open the camera screen on the camera's Wi-Fi, else "device not connected". */
    @Test
    public void cameraEntriesOpenTheCameraScreenOnItsWifi() {
        String notConnected = app.getString(R.string.device_not_connected);
        // The entries want different networks: city and the turtle dialog accept Fishgear_01,
        // while start_test accepts only YL007.
        wifi("Fishgear_01");
        launch();
        tap(R.id.city);
        assertEquals(VideoActivity2.class.getName(), started());
        PreferencesUtil.putString("hot", "127.0.0.2");
        tapEntry(R.string.shengui);
        tapDialog(R.id.mode_enter);
        assertEquals(VideoActivity2.class.getName(), started());
        // Entering through the turtle dialog clears the saved "hot" address.
        assertEquals("", PreferencesUtil.getString("hot"));
        tap(R.id.start_test);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        assertNull(started());

        wifi("YL007");
        tap(R.id.start_test);
        assertEquals(VideoActivity2.class.getName(), started());
        // The toast record is reset here, so the count of 2 covers only the city and turtle
        // toasts.
        ShadowToast.reset();
        tap(R.id.city);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        tapEntry(R.string.shengui);
        tapDialog(R.id.mode_enter);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(started());
    }

    /** J6: the scale entry asks for location when it is off (confirm opens its settings), else opens the scan page. */
    @Test
    public void scaleEntryChecksLocation() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the scale entry asks for location first.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch();
        tapEntry(R.string.cheng);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.gps), ((TextView) confirm.findViewById(R.id.confirm_dialog_message)).getText().toString());
        tapDialog(R.id.confirm_dialog_confirm);
        // Settings are started from the application, so they are read from its shadow rather than
        // through started().
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(confirm.isShowing());
        // Confirming only opens settings; the scan page waits until location is on.
        assertEquals(MainFragment.class, top().getClass());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tapEntry(R.string.cheng);
        assertEquals(ScanFragment.class, top().getClass());
    }

    /** The stand-in camera, reached through the HTTP proxy setting in place of the address the code names. */
    private void camera() throws Exception {
        camera = new StandInCamera(tmp.newFolder("card"), 0);
        // Camera requests go to the address the code names and reach the StandInCamera through
        // this proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(camera.port()));
        // Java's default exclusions skip the proxy for localhost and 127.*, and the empty list
        // removes them.
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Types the hotspot into the open hotspot dialog and saves it. */
    private void saveHotspot(String ssid, String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hot_ssid)).setText(ssid);
        ((EditText) dialog.findViewById(R.id.hot_paw)).setText(pwd);
        tapDialog(R.id.hot_save);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This waits up to 200 × 50 ms = 10 s, idling the main looper each round so posted toasts
        // and dialog changes run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * J5: the turtle dialog's hot mode shows the saved hotspot, saves the new one and hands it to
     * the camera, turns the hotspot on, finds the camera's MAC in the neighbour table and opens
     * the camera screen on its new address; hot_mode_enter later goes back to that address.
     */
    @Test
    public void hotspotHandOffOpensTheCameraOnItsNewAddress() throws Exception {
        camera();
        wifi("Fishgear_01");
        // Saved values prefill the hotspot dialog.
        PreferencesUtil.putString("ssid", "OldAP");
        PreferencesUtil.putString("paw", "oldpass1");
        launch();
        tapEntry(R.string.shengui);
        tapDialog(R.id.mode_hot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("OldAP", ((EditText) dialog.findViewById(R.id.hot_ssid)).getText().toString());
        assertEquals("oldpass1", ((EditText) dialog.findViewById(R.id.hot_paw)).getText().toString());
        saveHotspot("PhoneAP", "pw123456");
        assertEquals("PhoneAP", PreferencesUtil.getString("ssid"));
        assertEquals("pw123456", PreferencesUtil.getString("paw"));

        HomeFragment home = home();
        // The hand-off runs on a worker and ends by posting the polling runnable; the main looper
        // is not run meanwhile, so the runnable never reads this machine's own neighbour table.
        for (int i = 0; i < 200 && !home.mHandler.hasCallbacks(home.mCommandRunnable); i++) Thread.sleep(50);
        assertTrue(home.mHandler.hasCallbacks(home.mCommandRunnable));
        assertEquals("PhoneAP", camera.hotspotSsid);
        assertEquals("pw123456", camera.hotspotPwd);
        assertTrue(camera.stationMode);
        assertEquals("PhoneAP", camera.joined);
        // The hand-off turns the phone's Wi-Fi off as it turns the hotspot on.
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals(CAMERA_MAC, PreferencesUtil.getString("mac"));

        // The runnable is held back and its step followed through the code: with the hotspot on
        // (the system's sticky broadcast) and the MAC saved, execCommand reads a stand-in `ip`
        // that lists loopback neighbours.
        home.mHandler.removeCallbacks(home.mCommandRunnable);
        // The broadcast is sticky, so it is still returned to anything that registers for this
        // action afterwards.
        app.sendStickyBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        assertEquals(Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED, WifiAPUtil.getWifiApState());
        File ip = tmp.newFile("ip");
        Files.writeString(ip.toPath(), "#!/bin/sh\n"
                + "echo '127.0.0.3 dev wlan0 lladdr 11:22:33:44:55:66 STALE'\n"
                + "echo '127.0.0.2 dev wlan0 lladdr " + CAMERA_MAC + " REACHABLE'\n");
        // execCommand runs the file directly, so it must be executable and run under /bin/sh.
        assertTrue(ip.setExecutable(true));
        home.execCommand(ip.getAbsolutePath() + " neigh", PreferencesUtil.getString("mac"));
        // idle() alone would skip delayed tasks; this runs everything due within 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(VideoActivity2.class.getName(), started());
        assertEquals("127.0.0.2", Util.getDeciceIP());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The address is overwritten here, so hot_mode_enter must restore the one the scan found,
        // 127.0.0.2.
        Util.setDeciceIP("127.0.0.9");
        tapEntry(R.string.shengui);
        tapDialog(R.id.mode_hot_enter);
        assertEquals(VideoActivity2.class.getName(), started());
        assertEquals("127.0.0.2", Util.getDeciceIP());
    }

    /** J5's errors: an empty SSID, a camera that doesn't answer, and a camera that never joins the hotspot. */
    @Test
    public void hotspotErrorsAreReported() throws Exception {
        camera();
        // The camera is closed at once, so the proxy port refuses connections and the camera
        // doesn't answer.
        camera.close();
        camera = null;
        wifi("Fishgear_01");
        launch();
        tap(R.id.switch_hot);
        saveHotspot("", "");
        // An empty SSID is rejected before any request, and the dialog closes.
        assertEquals("SSID can't be empty!!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(R.id.switch_hot);
        saveHotspot("PhoneAP", "pw123456");
        // The failure toast is posted from the worker thread, so this waits for it.
        waitFor(() -> "CAN NOT CONNECT!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(R.id.start_hot);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper 31 s lets the wait end without the camera joining; the dialog
        // closes, polling stops and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home().mHandler.hasCallbacks(home().mCommandRunnable));
        assertNull(started());
    }
}
