/*
 * Feeds a ViewPager from two lists matched by index, one title and one fragment per position.
 * setData replaces both lists and makes the pager ask again. getCount follows the fragment list
 * alone.
 */
package com.rennevik.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of fragment pages, each titled.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles are matched to fragments by index, so this list must be at least as long as the
     * fragment list, or getPageTitle throws for the last pages.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    /**
     * Keeps the given lists themselves, not copies, so later changes to them reach the pager;
     * TodayNewsPresenter passes a new list of titles, so its own later clear leaves these alone.
     */
    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Pages built again (a reload) are new fragments, so they get new ids rather than the old
     * pages that the fragment manager keeps under the same position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
