/*
 * Wires one 9.9 tab's views to a GoodsListLoader and forwards the contract calls. init does all
 * the wiring in one call: adapter, scroll listener, sort buttons and retry.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import com.rennevik.shoppingguide.presenter.fragment.contract.INineNineListPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.RadioListFragmentViews;

/**
 * The goods of one 9.9 tab (its name is the category), in the order of its sort buttons.
 */
public class NineNineListPresenter implements INineNineListPresenter {

    private final RadioListFragmentViews views;
    private final GoodsListLoader loader;

    public NineNineListPresenter(RadioListFragmentViews views) {
        this.views = views;
        loader = new GoodsListLoader(views.getHostActivity(), views.getRecyclerView(), views.getSwipeLayout(),
                views.getLoadingLayout(), views.getErrorLayout(), views.getCategory(), GoodsListLoader.SORT_DEFAULT,
                views.getFloatBtnLayout(), views.getCurrentNumView(), views.getTotalNumView(), views.getToTopLayout());
    }

    @Override
    public void init() {
        loader.initList();
        // A sort change reloads at once with CODE_FIRST; a checked change made before init loads
        // nothing, as no listener is set yet.
        loader.initSort(views.getRadioGroup());
        views.getRetryButton().setOnClickListener(loader);
    }

    @Override
    public void requestData(int code) {
        loader.load(code);
    }

    @Override
    public void updatePosition(int position) {
        loader.setCurrentPosition(position);
    }
}
