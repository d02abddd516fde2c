/*
 * Getters a grid-list screen supplies: the recycler view with its swipe layout and
 * GridLayoutManager, and the title and count texts. It also covers the empty, loading, footer and
 * header layouts, a retry button, the host activity and a category string.
 */
package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;

public interface ListFragmentViews {

  BetterRecyclerView getRecyclerView();

  SwipeToLoadLayout getSwipeLayout();

  GridLayoutManager getLayoutManager();

  TextView getTitleView();

  TextView getCountView();

  RelativeLayout getEmptyLayout();

  LinearLayout getLoadingLayout();

  Button getRetryButton();

  LinearLayout getFooterLayout();

  String getCategory();

  Activity getHostActivity();

  LinearLayout getHeaderLayout();
}
