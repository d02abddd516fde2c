/*
 * Turns a list of TabEntity titles into a horizontal row of centred TextViews tied to a ViewPager.
 * setViewPager builds the row and hooks the pager both ways: a tab click sets the pager's item,
 * and the shared page listener marks the matching child as selected. The child index is the page
 * index, so the tab list must follow the adapter's page order.
 */
package com.rennevik.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;

import java.util.List;

/**
 * A row of text tabs over a ViewPager: a tap selects that page, and the tab of the page shown is
 * marked.
 */
public class CustomTabLayout extends LinearLayout {

    /**
     * One listener instance serves the whole view, so repeated setViewPager calls can remove it
     * before adding it again.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabs) {
        // Clears the tabs from an earlier call, so calling again rebuilds the row instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabView.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // 12dp converted to pixels; for example, density 2.0 gives 24px on each side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tabView.setPadding(padding, 0, padding, 0);
            // A final copy of the index for the click listener; each tab keeps its own page
            // number.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Weight 1 with a wrap-content width shares the leftover width evenly after each text
            // takes its own size.
            addView(tabView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Removing first keeps a single registration even when the same pager is bound twice.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // onPageSelected does not fire for the page already shown, so the starting page is marked
        // here.
        markTab(viewPager.getCurrentItem());
    }

    /**
     * Marks exactly one child as selected; a position outside 0 to count-1 leaves every tab
     * unselected.
     */
    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
