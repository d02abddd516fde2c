/*
 * Wires the new-arrivals page to a GoodsListLoader that asks for every category in SORT_LATEST
 * order and has no loading view. Only the swipe layout and the error view show progress and
 * failure. The page has no sort buttons.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import android.view.View;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.contract.NewsArrivalPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.RecyclerFragmentViews;

/**
 * All goods, latest first. A retry reloads the whole Today tab through the fragment.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final RecyclerFragmentViews views;
    private final GoodsListLoader loader;

    public NewsArrivalPresenterImpl(RecyclerFragmentViews views) {
        this.views = views;
        loader = new GoodsListLoader(views.getHostActivity(), views.getRecyclerView(), views.getSwipeLayout(),
                null, views.getErrorLayout(), null, GoodsListLoader.SORT_LATEST, views.getFloatBtnLayout(),
                views.getCurrentNumView(), views.getTotalNumView(), views.getToTopLayout());
    }

    @Override
    public void initList() {
        loader.initList();
        // The button is looked up inside the error layout, so that layout must hold
        // btn_error_reload; the loader is never set as its listener, so the loader's own retry
        // does not run for this page.
        views.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.reloadData();
            }
        });
    }

    @Override
    public void loadGoods(int code) {
        loader.load(code);
    }

    @Override
    public void setCurrentPosition(int position) {
        loader.setCurrentPosition(position);
    }
}
