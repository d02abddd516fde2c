/*
 * Wires one slot page's views to a GoodsListLoader whose category is the slot's name, and forwards
 * init, loads and position updates to it. It sets no sort buttons, so the order stays
 * SORT_DEFAULT.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.contract.IDdqGoodsListPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.LinearListFragmentViews;

/**
 * The goods of one flash-sale slot: the fragment hands its typeTag, the slot's index, through
 * getTypeTag().
 */
public class DdqGoodsListPresenter implements IDdqGoodsListPresenter {

    private final LinearListFragmentViews views;
    private final GoodsListLoader loader;

    public DdqGoodsListPresenter(LinearListFragmentViews views) {
        this.views = views;
        // The typeTag indexes the same ddq_slot_name array that DdqActivity uses for its tabs, so
        // tab i asks for the goods of slot name i; a typeTag outside the array throws.
        String slot = views.getHostActivity().getResources().getStringArray(R.array.ddq_slot_name)[views.getTypeTag()];
        loader = new GoodsListLoader(views.getHostActivity(), views.getRecyclerView(), views.getSwipeLayout(),
                views.getLoadingLayout(), views.getErrorLayout(), slot, GoodsListLoader.SORT_DEFAULT,
                views.getFloatBtnLayout(), views.getCurrentNumView(), views.getTotalNumView(), views.getToTopLayout());
    }

    @Override
    public void init() {
        loader.initList();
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
