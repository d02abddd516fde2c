/*
 * Contract for a recycler screen with a GridLayoutManager. Every method is a getter for a view or
 * the host activity except reloadData, which asks the implementer to act rather than return
 * something.
 */
package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerFragmentViews {
  RecyclerView getRecyclerView();

  SwipeToLoadLayout getSwipeLayout();

  LinearLayout getErrorLayout();

  LinearLayout getToTopLayout();

  LinearLayout getFloatNumLayout();

  View getDividerView();

  TextView getCurrentNumView();

  TextView getTotalNumView();

  Activity getHostActivity();

  void reloadData();

  RelativeLayout getFloatBtnLayout();

  GridLayoutManager getLayoutManager();
}
