/*
 * Tests the lure screen against files written into wifination.card(), the directory its camera
 * lists, downloads and deletes read from. setUp registers MediaStoreStandIn under the media store
 * authority, so gallery copies become files under DCIM. It also reports a "Fishing_" SSID before
 * MainActivity is built. Each test writes card files, opens a list from the home grid with
 * openList, and polls with waitFor. waitFor advances the looper and also sleeps in real time, so
 * work outside the main looper can finish. Download progress arrives through EventBus in
 * onDownload.
 */
package com.cp.fishgear.fragment.ly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.MainActivity;
import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSupportFragment;
import com.cp.fishgear.video.activity.GalleryActivity;
import com.joyhonest.wifination.jh_dowload_callback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.joyhonest.wifination.wifination;
import com.tortetec.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J15: from the home screen on the camera's "Fishing" Wi-Fi, the lure screen's video and photo lists on the stand-in lure camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h4000dp")
public class LureCameraTest {
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled only in tests that register this instance on EventBus.
     */
    private final List<Integer> progress = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers the provider under MediaStore.AUTHORITY, so the app's media store inserts,
        // queries, opens and deletes are served by MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The card directory must exist before card() writes files into it.
        wifination.card().mkdirs();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Fishing_0A1B");
        // The SSID is set on the shadow WifiManager before the activity is built.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Test
    public void videoListAsksForEveryPageAndShowsVideosNewestFirst() throws Exception {
        // Videos 1 to 45 have sizes 1 to 45 bytes. The photo must not appear in the video list.
        for (int i = 1; i <= 45; i++) {
            card(String.format("MOVI%04d.avi", i), i);
        }
        card("PICT0002.jpg", 50);
        RecyclerView list = openList(R.id.ly_to_video, 45);
        // Row 0 is MOVI0045, whose size of 45 bytes is shown as "45".
        assertEquals("45", ((TextView) row(list, 0).findViewById(R.id.ly_video_size)).getText().toString());
        List<Dowloadfiles> shown = ((LYVideo_Adpater) list.getAdapter()).getListData();
        for (int i = 0; i < 45; i++) {
            // Newest first: position i holds video number 45 - i.
            assertEquals(String.format("MOVI%04d.avi", 45 - i), shown.get(i).getFileName());
        }
    }

    @Test
    public void editSelectsAtMostTenAndDeletesThemOnTheCamera() throws Exception {
        for (int i = 1; i <= 12; i++) {
            card(String.format("MOVI%04d.avi", i), 10);
        }
        RecyclerView list = openList(R.id.ly_to_video, 12);
        // The first save click enters edit mode; the second one deletes the checked rows.
        click(top().findViewById(R.id.save));
        // Newest first, rows 0 to 9 are MOVI0012 down to MOVI0003. The eleventh click (row 10) is
        // refused with the select_items toast, so deleting leaves only MOVI0001 and MOVI0002.
        for (int i = 0; i < 11; i++) {
            click(row(list, i).findViewById(R.id.ly_item_checkbox));
        }
        assertFalse(((CheckBox) row(list, 10).findViewById(R.id.ly_item_checkbox)).isChecked());
        assertEquals(activity.getString(R.string.select_items), ShadowToast.getTextOfLatestToast());
        click(top().findViewById(R.id.save));
        assertArrayEquals(new String[]{"MOVI0001.avi", "MOVI0002.avi"}, cardFiles());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void selectAllDeletesEveryVideoOnTheCamera() throws Exception {
        card("MOVI0001.avi", 10);
        card("MOVI0002.avi", 10);
        card("PICT0001.jpg", 10);
        RecyclerView list = openList(R.id.ly_to_video, 2);
        click(top().findViewById(R.id.save));
        // In edit mode the cancel button selects every row; after the delete it reads select_all
        // again.
        click(top().findViewById(R.id.cancel));
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.ly_item_checkbox)).isChecked());
        click(top().findViewById(R.id.save));
        // Only videos are deleted; the photo stays on the card.
        assertArrayEquals(new String[]{"PICT0001.jpg"}, cardFiles());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.select_all), ((TextView) top().findViewById(R.id.cancel)).getText().toString());

        card("MOVI0003.avi", 10);
        ((TwinklingRefreshLayout) top().findViewById(R.id.refreshLayout)).startRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The refresh loads MOVI0003. This save click must delete nothing, so the earlier
        // select-all must not carry over to newly loaded rows.
        click(top().findViewById(R.id.save));
        assertArrayEquals(new String[]{"MOVI0003.avi", "PICT0001.jpg"}, cardFiles());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadReportsProgressLandsInTheGalleryAndOpens() throws Exception {
        // A 100000-byte file, large enough for the download to report several progress steps.
        byte[] video = card("MOVI0001.avi", 100_000);
        EventBus.getDefault().register(this);
        RecyclerView list = openList(R.id.ly_to_video, 1);
        click(row(list, 0).findViewById(R.id.ly_download));
        // The gallery name is the base name, a dash and the size in bytes: MOVI0001-100000.avi
        // under XL/LY_Video.
        File landed = gallery("LY_Video/MOVI0001-100000.avi");
        waitFor(() -> progress.contains(1000) && landed.exists());
        // 1000 marks completion. At least three events, the first below 1000, shows that
        // intermediate progress was reported.
        assertTrue(progress.size() > 2 && progress.get(0) < 1000);
        assertArrayEquals(video, Files.readAllBytes(landed.toPath()));
        // The temporary download directory must be empty once the file has moved to the gallery.
        assertEquals(0, WifiCommand.getTempDowloadPath().list().length);

        click(row(list, 0).findViewById(R.id.ly_play));
        assertTrue(topFragment() instanceof VideoPlayFragment);
        // The player gets the gallery copy's path.
        assertEquals(landed.getPath(), shadowOf((VideoView) top().findViewById(R.id.ly_video_view)).getVideoPath());

        // Three backs leave the player, the video list and the lure screen.
        assertReopenedListShowsItDownloaded(3);
    }

    @Test
    public void downloadedVideoWithADashInItsNameShowsAsDownloaded() throws Exception {
        // The dash inside the name must not stop the list from recognising the gallery copy
        // MOVI0001-0501-10.avi as this video's download.
        card("MOVI0001-0501.avi", 10);
        RecyclerView list = openList(R.id.ly_to_video, 1);
        click(row(list, 0).findViewById(R.id.ly_download));
        waitFor(gallery("LY_Video/MOVI0001-0501-10.avi")::exists);
        assertReopenedListShowsItDownloaded(2);
    }

    /** Goes back the given number of screens, opens the video list again: its first row is downloaded. */
    private void assertReopenedListShowsItDownloaded(int backs) {
        for (int i = 0; i < backs; i++) {
            activity.onBackPressedSupport();
            idle();
        }
        RecyclerView list = openList(R.id.ly_to_video, 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.load_text).getVisibility());
    }

    @Test
    public void entriesWithoutAPathCompareByTheirFields() {
        assertEquals(new Dowloadfiles().setFileName("MOVI0001.avi"), new Dowloadfiles().setFileName("MOVI0001.avi"));
        // Setters return the entry, so they chain. Without a path, equal fields make equal
        // entries, and giving only one of them a path makes them unequal.
        assertNotEquals(new Dowloadfiles().setFileName("MOVI0001.avi"), new Dowloadfiles().setFileName("MOVI0001.avi").setPath("a"));
    }

    @Test
    public void photoListDownloadsWithoutConvertingAndDeletesOnlyPhotos() throws Exception {
        card("PICT0001.jpg", 20);
        card("PICT0002.jpg", 5000);
        card("MOVI0001.avi", 10);
        RecyclerView list = openList(R.id.ly_to_photo, 2);
        // Only photos are listed, newest first, and the size column uses Util.FormetFileSize.
        assertArrayEquals(new String[]{"PICT0002.jpg", "PICT0001.jpg"}, texts(list, R.id.ly_video_name));
        assertEquals(Util.FormetFileSize(5000), texts(list, R.id.ly_video_size)[0]);

        click(row(list, 0));
        // The photo keeps its .jpg extension in the gallery, named base-size: PICT0002-5000.jpg.
        File landed = gallery("LY_Photo/PICT0002-5000.jpg");
        waitFor(landed::exists);
        // The temporary directory must again be empty after the move.
        assertEquals(0, WifiCommand.getTempDowloadPath().list().length);
        LYPhoto_Adpater adapter = (LYPhoto_Adpater) list.getAdapter();
        // Rebinding lets the row reflect the finished download before it is tapped again.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(1, adapter.getmList.size());
        // A tap on a downloaded photo opens GalleryActivity with the gallery path in the "url"
        // extra instead of downloading again.
        click(row(list, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(landed.getPath(), opened.getStringExtra("url"));

        // Edit, select all, delete: only photos go, so the movie is left on the card.
        click(top().findViewById(R.id.save));
        click(top().findViewById(R.id.cancel));
        click(top().findViewById(R.id.save));
        assertArrayEquals(new String[]{"MOVI0001.avi"}, cardFiles());
    }

    @Test
    public void photoStaysOnThePhoneWhenItsGalleryCopyFails() throws Exception {
        byte[] photo = card("PICT0001.jpg", 20);
        // A directory at the gallery target makes the copy fail. The photo must then remain in
        // WifiCommand.getDowloadPath(3), with the entry's path pointing there and no gallery file.
        gallery("LY_Photo/PICT0001-20.jpg").mkdirs();
        RecyclerView list = openList(R.id.ly_to_photo, 1);
        click(row(list, 0));
        Dowloadfiles shown = ((LYPhoto_Adpater) list.getAdapter()).getListData().get(0);
        waitFor(shown::isDowload);
        File kept = new File(WifiCommand.getDowloadPath(3), "PICT0001.jpg");
        assertArrayEquals(photo, Files.readAllBytes(kept.toPath()));
        assertEquals(kept.getPath(), shown.getPath());
        assertFalse(WifiCommand.F_CheckIsExit(Environment.DIRECTORY_DCIM + "/XL/LY_Photo", "PICT0001-20.jpg", true));
    }

    /**
     * Receives events posted with the tag "DownloadFile", but only while the test has registered
     * this instance.
     */
    @Subscriber(tag = "DownloadFile")
    private void onDownload(jh_dowload_callback callback) {
        progress.add(callback.nPercentage);
    }

    private byte[] card(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte depends on its index and the name's hash, so files of the same size differ
            // and a downloaded copy can be compared byte for byte.
            bytes[i] = (byte) (i * 31 + name.hashCode());
        }
        Files.write(new File(wifination.card(), name).toPath(), bytes);
        return bytes;
    }

    private static String[] cardFiles() {
        String[] names = wifination.card().list();
        // File.list() gives no order, so the names are sorted to compare as arrays.
        Arrays.sort(names);
        return names;
    }

    private File gallery(String path) {
        // Gallery files sit under DCIM/XL, which is also where MediaStoreStandIn writes them.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "XL/" + path);
    }

    /** Opens the lure screen from the home screen's lure entry, then one of its lists, and waits for its rows. */
    private RecyclerView openList(int button, int rows) {
        // The lure entry is found by its label, not its position, so reordering the grid does not
        // break the tests.
        RecyclerView home = pages().get(0).getView().findViewById(R.id.recyclerview);
        for (int i = 0; i < home.getChildCount(); i++) {
            View entry = home.getChildAt(i);
            if (((TextView) entry.findViewById(R.id.home_item_name)).getText().toString().equals(activity.getString(R.string.lure))) {
                click(entry);
            }
        }
        assertTrue(topFragment() instanceof LuyaFragment);
        click(top().findViewById(button));
        RecyclerView list = top().findViewById(R.id.recyclerview);
        // Waits until the adapter holds every row and the row at min(rows, 12) - 1 is bound. For
        // 45 rows that is position 11; for 2 rows, position 1. The tall window from the config
        // qualifiers gives room for those rows to be laid out.
        waitFor(() -> list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(Math.min(rows, 12) - 1) != null);
        return list;
    }

    /** The app's pages, the home screen first; Glide adds a page-less fragment of its own. */
    private List<Fragment> pages() {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        fragments.removeIf(f -> !(f instanceof BaseSupportFragment));
        return fragments;
    }

    private Fragment topFragment() {
        // pages() is computed twice. The result is the last app page, which throws if there is
        // none.
        return pages().get(pages().size() - 1);
    }

    private View top() {
        return topFragment().getView();
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException if the position has no bound view holder, that is, if it is
        // not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String[] texts(RecyclerView list, int id) {
        String[] texts = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) row(list, i).findViewById(id)).getText().toString();
        }
        return texts;
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Advances the looper's clock by 50 ms, running any tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds of 50 ms looper time and 10 ms real sleep: at least 4 s real and 20 s
        // looper time. The final assert turns a timeout into a test failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
