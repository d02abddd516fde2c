/*
 * The fragment must call loadBaseData first, then initTabs, then initPager and loadPopGrid, since
 * each reads the arrays or lists that the one before fills. Page names, tabs and pager positions
 * share one order: index 0 is new arrivals and index i+1 is category i. reloadPages clears the
 * child fragment manager. It then runs initTabs and initPager again on the same base data.
 */
package com.rennevik.shoppingguide.presenter.index;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.adapter.BaseFragmentAdapter;
import com.rennevik.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.rennevik.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.IndexFragmentViews;
import com.rennevik.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the Today tab: the new-arrivals page first, then a page for each category of the base
 * data, with their tabs and the pop-up grid of the same names.
 */
public class TodayNewsPresenter {

    private final IndexFragmentViews views;
    /**
     * These arrays run in parallel, so the name and cid at one index are one category; both
     * resources need the same length, or initPager throws when there are fewer names.
     */
    private String[] categoryNames;
    private String[] categoryCids;
    /**
     * Filled by initTabs, and also the list that the pop-up grid's adapter shows.
     */
    private final List<String> pageNames = new ArrayList<>();
    private final List<TabEntity> tabs = new ArrayList<>();

    public TodayNewsPresenter(IndexFragmentViews views) {
        this.views = views;
    }

    /**
     * The categories: their names and cids are settings of the app.
     */
    public void loadBaseData() {
        Activity activity = views.getHostActivity();
        categoryNames = activity.getResources().getStringArray(R.array.today_category_name);
        categoryCids = activity.getResources().getStringArray(R.array.today_category_cid);
    }

    /**
     * No ad server is here, so the floating ad stays hidden.
     */
    public void loadExtraData() {
        views.getFloatView().setVisibility(View.GONE);
    }

    public void initTabs() {
        // Cleared first, so a second call, as from reloadPages, does not add the names twice.
        pageNames.clear();
        pageNames.add(views.getHostActivity().getString(R.string.today_news_arrival));
        pageNames.addAll(Arrays.asList(categoryNames));
        tabs.clear();
        for (String name : pageNames) {
            TabEntity tab = new TabEntity();
            tab.setTitle(name);
            tabs.add(tab);
        }
    }

    public void initPager() {
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(TodayNewsArrivalFragment.newInstance(pageNames.get(0)));
        // The loop runs over the cids and pairs each with the name at the same index.
        for (int i = 0; i < categoryCids.length; i++) {
            pages.add(TodayCategoryFragment.newInstance(categoryNames[i], categoryCids[i]));
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(views.getFragment().getChildFragmentManager(),
                views.getHostActivity());
        // A copy of the names, so the clear in a later initTabs does not empty the titles this
        // adapter still holds.
        adapter.setData(new ArrayList<>(pageNames), pages);
        views.getViewPager().setAdapter(adapter);
        // Tabs and pages line up index for index, since both come from pageNames.
        views.getTabLayout().setViewPager(views.getViewPager(), tabs);
    }

    public void loadPopGrid() {
        views.getGridView().setAdapter(new ArrayAdapter<>(views.getHostActivity(),
                android.R.layout.simple_list_item_1, pageNames));
    }

    /**
     * Builds the pages again: the old pages leave the fragment manager, so that new ones load.
     */
    public void reloadPages() {
        // Detaches the old adapter first, so the pager stops using the pages that are about to be
        // removed.
        views.getViewPager().setAdapter(null);
        FragmentManager fragmentManager = views.getFragment().getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment page : fragmentManager.getFragments()) {
            transaction.remove(page);
        }
        // Runs the removal at once, before initPager sets the new adapter; allowing state loss
        // lets it commit even after the fragment's state is saved.
        transaction.commitNowAllowingStateLoss();
        initTabs();
        initPager();
    }
}
