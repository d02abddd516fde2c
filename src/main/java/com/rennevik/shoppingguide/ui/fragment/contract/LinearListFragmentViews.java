package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Linear counterpart of the grid list contract. It uses a LinearLayoutManager instead of a grid
 * one and adds content, top and bottom layouts.
 */
public interface LinearListFragmentViews {

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getEmptyLayout();

    Button getRetryButton();

    LinearLayout getFooterLayout();

    Activity getHostActivity();

    LinearLayout getHeaderLayout();

    LinearLayout getContentLayout();

    RelativeLayout getBottomLayout();

    RelativeLayout getTopLayout();

    /**
     * The implementer supplies the number of items per page; this contract fixes no value.
     */
    int getPageSize();
}
