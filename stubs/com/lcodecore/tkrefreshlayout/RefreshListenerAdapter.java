package com.lcodecore.tkrefreshlayout;

/**
 * Replacement for TwinklingRefreshLayout's listener: overridable refresh and load-more hooks.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
