/*
 * Calls a category goods page makes: list set-up, sort listeners, loads by code and the shown
 * position.
 */
package com.rennevik.shoppingguide.presenter.fragment.contract;

/**
 * Drives the goods list of one category.
 */
public interface CategoryGoodsPresenter {
    void initList();

    void initListeners();

    void loadGoods(int code);

    void setCurrentPosition(int position);
}
