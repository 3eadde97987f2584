// Replacement for TwinklingRefreshLayout: pull-to-refresh through androidx SwipeRefreshLayout.
// Pulling up does not load more here, so the load-more switch has nothing to turn.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TwinklingRefreshLayout extends SwipeRefreshLayout {
    private RefreshListenerAdapter listener;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        setRefreshing(false);
    }

    public void setEnableLoadmore(boolean enable) {
    }
}
