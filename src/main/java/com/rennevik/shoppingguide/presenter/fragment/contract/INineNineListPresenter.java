/*
 * Calls a 9.9 tab page makes: set-up, loads by code and the shown position.
 */
package com.rennevik.shoppingguide.presenter.fragment.contract;

/**
 * Drives the goods list of one 9.9 tab.
 */
public interface INineNineListPresenter {
    void init();

    void requestData(int code);

    void updatePosition(int position);
}
