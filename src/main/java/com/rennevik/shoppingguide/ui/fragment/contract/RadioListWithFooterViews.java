package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Same views as RadioListFragmentViews, plus the sort bar's layout and a divider view. Every getter
 * added here must be supplied by each implementer.
 */
public interface RadioListWithFooterViews {

    LinearLayout getErrorLayout();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getOrderLayout();

    Button getRetryButton();

    LinearLayout getToTopLayout();

    LinearLayout getFloatNumLayout();

    Activity getHostActivity();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getLoadingLayout();

    String getCategory();

    RadioGroup getRadioGroup();

    View getDividerView();
}
