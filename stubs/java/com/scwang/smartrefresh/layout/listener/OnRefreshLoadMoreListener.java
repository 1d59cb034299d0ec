package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh), not the
 * real library: both callbacks in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
