/*
 * Robolectric tests of MainActivity's home screen. Each test gets a freshly set-up activity whose
 * main looper has been drained. The tests then check the menu grid and its buttons, open and close
 * two pages through the fragment manager, and time the refresh layout's automatic finish. The top
 * fragment is always read as the last entry of the fragment manager's list.
 */
package com.cp.fishgear.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.MainActivity;
import com.cp.fishgear.R;
import com.cp.fishgear.fragment.user.Link_helpFragment;
import com.cp.fishgear.fragment.user.PrivacyFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible. idle()
        // then runs the posted work, so fragments are attached and the grid is laid out before any
        // test reads it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J1: the launcher shows the home screen with its buttons and all four menu entries. */
    @Test
    public void startShowsHomeGridWithFourEntries() {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Only children the RecyclerView has laid out are read. The comparison is by exact order,
        // so a missing, extra or reordered entry fails.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.home_item_name)).getText().toString());
        }
        assertEquals(List.of(activity.getString(R.string.cheng), activity.getString(R.string.shengui),
                activity.getString(R.string.lure), activity.getString(R.string.usb)), names);
        for (int id : new int[]{R.id.city, R.id.start_test, R.id.start_hot, R.id.switch_hot,
                R.id.privacy_policy, R.id.link_help}) {
            // isShown is true only when the view and every ancestor are visible, so a button
            // inside a hidden container fails here.
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    /** J3: the privacy page and the connection-help page open from their buttons, back closes them. */
    @Test
    public void pagesOpenFromTheirButtonsAndCloseWithBack() {
        openAndClose(R.id.privacy_policy, PrivacyFragment.class, R.string.home_privacy_policy);
        openAndClose(R.id.link_help, Link_helpFragment.class, R.string.home_link_help);
    }

    /**
     * Clicks the button and idles so the fragment transaction commits. It then expects the given
     * page on top with its title and the grid hidden. After back, it expects MainFragment on top
     * again and the grid shown.
     */
    private void openAndClose(int button, Class<? extends Fragment> page, int title) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = top();
        assertEquals(page, top.getClass());
        assertEquals(activity.getString(title),
                ((TextView) top.getView().findViewById(R.id.home_page_title)).getText().toString());
        // The grid still exists in the hierarchy while the page covers it, so this checks that it
        // is hidden, not that it was removed.
        assertFalse(activity.findViewById(R.id.recyclerview).isShown());

        // The back press is also followed by idle(), because the pop is only applied once the
        // looper runs.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainFragment.class, top().getClass());
        assertTrue(activity.findViewById(R.id.recyclerview).isShown());
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Throws IndexOutOfBoundsException if the activity holds no fragments.
        return fragments.get(fragments.size() - 1);
    }

    /** J6: a refresh of the home grid finishes by itself a second later. */
    @Test
    public void refreshFinishes() {
        TwinklingRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.startRefresh();
        // idleFor moves the looper's clock forward and runs the tasks that fall due. The refresh
        // must still be running at 500 ms and finished by 1100 ms, so its delayed finish must fall
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(refresh.isRefreshing());
    }
}
