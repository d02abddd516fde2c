package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the pull-to-refresh library's listener, which no registry serves: called when
 * the user pulls a {@link SwipeToLoadLayout} down.
 */
public interface OnRefreshListener {
    void onRefresh();
}
