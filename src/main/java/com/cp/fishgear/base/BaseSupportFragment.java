package com.cp.fishgear.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cp.fishgear.MainActivity;

/**
 * Base of the app's pages: hands the page its activity, builds it through initView and initData,
 * reports when it shows and hides, and opens other pages on the activity's stack.
 */
public class BaseSupportFragment extends Fragment {
    protected MainActivity _mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Pages must be hosted by MainActivity; any other host throws ClassCastException here.
        _mActivity = (MainActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, both after the view exists.
        initView(view, savedInstanceState);
        initData(view, savedInstanceState);
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    public void initData(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page reports nothing on resume; onHiddenChanged reports it when it is shown.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called even for a page that is already hidden, so onInvisible can run twice in a row.
        onInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /** Back pressed while this page is on top: true when the page handled it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(Fragment fragment) {
        _mActivity.start(fragment);
    }

    /** Closes this page and opens the given one in its place. */
    public void startWithPop(Fragment fragment) {
        // The pop is queued, and the new page is added by a separate transaction after it.
        _mActivity.getSupportFragmentManager().popBackStack();
        _mActivity.start(fragment);
    }
}
