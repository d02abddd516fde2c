/*
 * Calls the new-arrivals page makes: list set-up, loads by code and the shown position.
 */
package com.rennevik.shoppingguide.presenter.fragment.contract;

/**
 * Drives the new-arrivals list.
 */
public interface NewsArrivalPresenter {
    void initList();

    void loadGoods(int code);

    void setCurrentPosition(int position);
}
