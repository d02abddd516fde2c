/*
 * Getters through which other code reaches a sortable list screen. The float-button group covers
 * the current and total count texts, the count and back-to-top layouts, and their container. The
 * loading layout and retry button serve the load and error states, and getCategory supplies the
 * screen's category string.
 */
package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Grid list contract with a RadioGroup for the sort order, the float button's views and an error
 * layout.
 */
public interface RadioListFragmentViews {

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getLoadingLayout();

    Button getRetryButton();

    LinearLayout getToTopLayout();

    LinearLayout getFloatNumLayout();

    Activity getHostActivity();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getErrorLayout();

    String getCategory();

    RadioGroup getRadioGroup();
}
