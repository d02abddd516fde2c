/*
 * Getters for the index screen's views: the title and logo, a grid, the error layout, an ad image,
 * a drag float view, and the tab layout with its view pager and divider. It also exposes the host
 * activity and the fragment itself.
 */
package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.widget.DragFloatView;
import com.rennevik.shoppingguide.ui.widget.HackyViewPager;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexFragmentViews {
    TextView getTitleView();
    ImageView getLogoView();
    GridView getGridView();

    LinearLayout getErrorLayout();

    ImageView getAdImageView();

    DragFloatView getFloatView();

    View getIndicatorDividerView();

    LinearLayout getTitleLogoLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
