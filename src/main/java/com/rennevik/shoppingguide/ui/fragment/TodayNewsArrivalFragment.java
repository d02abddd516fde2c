/*
 * Shows newly arrived goods in a two-column grid with pull-to-refresh and an error panel. A
 * NewsArrivalPresenterImpl fetches the data and reaches the views through the getters here.
 * loadData proceeds only when the fragment is visible and has been prepared by initViews, and it
 * needs the presenter from initListeners. Floating buttons, counters and the divider come from
 * static views of IndexTodayNewsFragment. reloadData asks that fragment to refresh instead of
 * reloading this list directly.
 */
package com.rennevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.NewsArrivalPresenterImpl;
import com.rennevik.shoppingguide.presenter.fragment.contract.NewsArrivalPresenter;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.RecyclerFragmentViews;
import com.rennevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.rennevik.shoppingguide.util.SpaceItemDecoration;
import com.pdibq.stat.sdk.track.PageTracker;

/**
 * Describe：新品商品列表
 */
public class TodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener,
        RecyclerFragmentViews {

    /**
     * The view with id swipe_target is the grid the presenter fills.
     */
    @Bind(R.id.swipe_target) RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;

    private NewsArrivalPresenter presenter;

    /**
     * Stores the tab name in the arguments under the key "tag".
     */
    public static TodayNewsArrivalFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tag", tabName);
        TodayNewsArrivalFragment tf = new TodayNewsArrivalFragment();
        tf.setArguments(args);
        return tf;
    }

    /**
     * The page name has a fixed suffix, so every instance reports as
     * TodayNewsArrivalFragment_cid=shangxin.
     */
    @Override protected void onVisible() {
        super.onVisible();
        //统计代码
        PageTracker.onPageStart(this.getClass().getSimpleName() + "_cid=shangxin");
    }

    /**
     * The page end is reported only when the inherited hasLoadedData flag is set.
     */
    @Override protected void onInvisible() {
        super.onInvisible();
        //统计代码
        if (hasLoadedData) {
            PageTracker.onPageEnd();
        }
    }

    /**
     * This follows the same guard as the category list but skips initListeners. The presenter only
     * builds the list and requests goods.
     */
    @Override protected void loadData() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // The position starts at 1 and is replaced below when an adapter already exists.
        presenter.setCurrentPosition(1);
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initList();
            // onRefresh passes the same code, so the first load and a pull-to-refresh send the
            // presenter an identical request.
            presenter.loadGoods(60003);
        } else {
            // When returning to a filled list, no reload happens. Instead the last visible item
            // becomes the current position, for example 5 when items 0 to 5 show.
            presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(
                new SpaceItemDecoration(10001, 8));

        // isPrepared is set before loadData so its guard can pass once the fragment is also
        // visible.
        isPrepared = true;
        loadData();

        // The refresh listener is attached only after the first loadData call has returned.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Creates the presenter with this fragment as its view. It must exist before loadData gets
     * past its guard.
     */
    @Override public void initListeners() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override public Activity getHostActivity() {
        return activity;
    }

    @Override public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * This and the following getters return static views owned by IndexTodayNewsFragment. They are
     * the same objects TodayCategoryFragment hands its presenter.
     */
    @Override public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override public TextView getCurrentNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override public TextView getTotalNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override public View getDividerView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    /**
     * The error panel is bound here, but this layout binds no loading panel or retry button.
     */
    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    /**
     * Refreshing goes through IndexTodayNewsFragment's static refreshData rather than this
     * fragment's presenter.
     */
    @Override public void reloadData() {
        IndexTodayNewsFragment.refreshData();
    }

    @Override public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override public void onPageSelected(int position) {

    }

    /**
     * Pull-to-refresh repeats the request used for the first load.
     */
    @Override public void onRefresh() {
        presenter.loadGoods(60003);
    }

    /**
     * Inflates into rootView without attaching it. Unlike the category list, no arguments are
     * read.
     */
    @Override protected void createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    /**
     * After ButterKnife.unbind, every bound view field is null and must not be used.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }
}
