/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served): the refresh layout as its listeners see it.
 * Implemented by com.scwang.smartrefresh.layout.SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Starts a refresh as if pulled down; false when a refresh or load-more is already running. */
    boolean autoRefresh();

    /** Starts a load-more as if pulled up; false when a refresh or load-more is already running. */
    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
