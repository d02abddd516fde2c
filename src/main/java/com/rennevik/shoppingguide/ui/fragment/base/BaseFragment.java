/*
 * Abstract fragment base that builds its view through subclass hooks and loads data when the
 * fragment is shown. onCreateView calls createView, which must assign rootView, binds rootView
 * with ButterKnife, then runs initListeners before initViews. Each visibility change updates the
 * flags and calls onVisible, which by default calls loadData, or onInvisible.
 */
package com.rennevik.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment{
  protected View rootView;
  public final String className = getClass().getName();
  protected boolean isPrepared;
  protected boolean hasLoadedData = false;
  protected boolean isVisibleToUser;
  /**
   * Static, so all instances share it; it holds the activity of whichever fragment last ran
   * onCreateView.
   */
  protected static Activity activity;

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      this.isVisibleToUser = true;
      // Set before loadData on every visible call and never reset in this class.
      hasLoadedData = true;
      onVisible();
    } else {
      this.isVisibleToUser = false;
      onInvisible();
    }
  }

  protected void onVisible(){
  	loadData();
  }

  protected void onInvisible() {
  }

  protected abstract void loadData();

  protected abstract void initViews();

  public abstract void initListeners();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    createView(inflater, container, savedInstanceState);
    activity = this.getActivity();
    ButterKnife.bind(this,rootView);
    initListeners();
    initViews();
    return rootView;
  }

  protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The views are gone, so loadData waits until initViews prepares the next ones.
    isPrepared = false;
  }
}
