/*
 * Stand-in for RefreshState of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant), which is not
 * served. Own code written from this app's callers: the states of a pull-to-refresh layout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
