/*
 * Calls a Ddq slot page makes: set-up, loads by code and the shown position.
 */
package com.rennevik.shoppingguide.presenter.fragment.contract;

/**
 * Drives the goods list of one flash-sale slot.
 */
public interface IDdqGoodsListPresenter {
    void init();

    void requestData(int code);

    void updatePosition(int position);
}
