package com.cp.fishgear;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cp.fishgear.base.BaseSupportFragment;
import com.cp.fishgear.fragment.MainFragment;

import java.util.List;

/**
 * The launcher: holds the app's fragment stack, with MainFragment (the home screen) at its bottom.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Only on first creation. After a restore the fragment manager brings the fragments back,
        // and adding again would duplicate the home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MainFragment.newInstance()).commit();
        }
    }

    /** Opens a page over the one on top; back returns to it. */
    public void start(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        if (!fragments.isEmpty()) {
            // The last fragment in the list is the page on top.
            ft.hide(fragments.get(fragments.size() - 1));
        }
        // On the back stack, so popBackStack undoes both the hide and the add.
        ft.add(R.id.fl_container, fragment).addToBackStack(null).commit();
    }

    /** Back: the top page may handle it, else it is closed, else the app. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        Fragment top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        // The top page gets the first chance at back.
        if (top instanceof BaseSupportFragment && ((BaseSupportFragment) top).onBackPressedSupport()) {
            return;
        }
        // With nothing stacked, only the home screen is left, so back leaves the app.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
