/*
 * Actions the personal tab asks of its presenter, from showing its data to opening pages by code.
 */
package com.rennevik.shoppingguide.presenter.fragment.contract;

/**
 * Drives the personal tab.
 */
public interface PersonalPresenter {
    void loadData();

    void clearCache();

    void share();

    void checkUpdate();

    void openTradePage(int code);

    void openPage(int code);
}
