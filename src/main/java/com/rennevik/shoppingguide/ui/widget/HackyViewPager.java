/*
 * A ViewPager subclass with only the XML-inflation constructor; paging and touch handling are
 * plain ViewPager.
 */
package com.rennevik.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The Today tab's page pager.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
