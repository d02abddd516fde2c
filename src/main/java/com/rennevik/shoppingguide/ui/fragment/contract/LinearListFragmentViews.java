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
 * one and adds the layout that holds the loading and error views.
 */
public interface LinearListFragmentViews {

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getLoadingLayout();

    Button getRetryButton();

    LinearLayout getErrorLayout();

    Activity getHostActivity();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    RelativeLayout getFloatBtnLayout();

    RelativeLayout getEmptyBaseLayout();

    /**
     * The implementer supplies its flash-sale slot; this contract fixes no value.
     */
    int getTypeTag();
}
