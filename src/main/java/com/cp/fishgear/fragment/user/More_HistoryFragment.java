/*
 * Shows the weighings saved by PreferencesUtil in a vertical list, read once when the view is set
 * up; the back button returns to the previous screen.
 */
package com.cp.fishgear.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.cp.fishgear.adapter.Scal_Scroll_Adpater;
import com.cp.fishgear.base.BaseSwipeBackFragment;
import com.cp.fishgear.bean.Scal_Loca_Data;
import com.cp.fishgear.utils.PreferencesUtil;

import java.util.List;

/**
 * The scale's history page: every stored weighing.
 */
public class More_HistoryFragment extends BaseSwipeBackFragment {

    public static More_HistoryFragment newInstance() {
        return new More_HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(inflater.inflate(R.layout.more_history_fragment, container, false));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        view.findViewById(R.id.history_back).setOnClickListener(v -> _mActivity.onBackPressedSupport());
        RecyclerView list = view.findViewById(R.id.history_list);
        // A vertical LinearLayoutManager gives one weighing per row.
        list.setLayoutManager(new LinearLayoutManager(_mActivity));
        Scal_Scroll_Adpater adapter = new Scal_Scroll_Adpater(_mActivity);
        list.setAdapter(adapter);
        // getLoca_Data returns null when nothing has been saved; the adapter then gets no data and
        // the list stays empty.
        List<Scal_Loca_Data> data = PreferencesUtil.getLoca_Data();
        if (data != null) {
            adapter.setData(data);
        }
    }
}
