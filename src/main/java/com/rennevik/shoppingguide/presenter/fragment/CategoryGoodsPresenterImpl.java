/*
 * Hands the category page's views to one GoodsListLoader and forwards each contract call to it.
 * initList must come before loads, so that the adapter is on the list. initListeners ties up the
 * sort buttons, whose checked index becomes the sort order.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import com.rennevik.shoppingguide.presenter.fragment.contract.CategoryGoodsPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.RadioListWithFooterViews;

/**
 * The goods of the fragment's cid, in the order of its sort buttons.
 */
public class CategoryGoodsPresenterImpl implements CategoryGoodsPresenter {

    private final RadioListWithFooterViews views;
    private final GoodsListLoader loader;

    public CategoryGoodsPresenterImpl(RadioListWithFooterViews views) {
        this.views = views;
        // The loader starts with SORT_DEFAULT and asks in that order until a sort button changes
        // it.
        loader = new GoodsListLoader(views.getHostActivity(), views.getRecyclerView(), views.getSwipeLayout(),
                views.getLoadingLayout(), views.getErrorLayout(), views.getCategory(), GoodsListLoader.SORT_DEFAULT,
                views.getFloatBtnLayout(), views.getCurrentNumView(), views.getTotalNumView(), views.getToTopLayout());
    }

    @Override
    public void initList() {
        loader.initList();
        // The loader itself is the retry listener, so a retry repeats the last load with the same
        // code.
        views.getRetryButton().setOnClickListener(loader);
    }

    @Override
    public void initListeners() {
        loader.initSort(views.getRadioGroup());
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
