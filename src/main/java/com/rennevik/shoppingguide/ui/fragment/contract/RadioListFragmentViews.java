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
 * Grid list contract with a RadioGroup, a floating button layout and a bottom layout. Here the
 * empty layout is a LinearLayout, not a RelativeLayout.
 */
public interface RadioListFragmentViews {

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    TextView getTitleView();

    TextView getCountView();

    LinearLayout getEmptyLayout();

    Button getRetryButton();

    LinearLayout getFooterLayout();

    LinearLayout getHeaderLayout();

    Activity getHostActivity();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getBottomLayout();

    String getCategory();

    RadioGroup getRadioGroup();
}
