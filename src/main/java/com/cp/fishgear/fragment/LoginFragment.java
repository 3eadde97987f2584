package com.cp.fishgear.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * The login page, shown in place of the home screen when the vendor server reports no valid
 * session (HomeFragment.getUserInfo, which nothing calls). There are no accounts here, so the
 * page only names itself.
 */
public class LoginFragment extends BaseSwipeBackFragment {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the home page layout with its title replaced.
        View view = inflater.inflate(R.layout.home_page, container, false);
        ((TextView) view.findViewById(R.id.home_page_title)).setText(R.string.home_login);
        // Made opaque and clickable so the page below stays hidden and untouched.
        return attachToSwipeBack(view);
    }
}
