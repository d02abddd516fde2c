/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, sort buttons, and error
 * and loading panels. A CategoryGoodsPresenterImpl does the loading and reaches the views through
 * the getters here. newInstance stores the category id in the arguments, and createView copies it
 * into cid. loadData proceeds only once the fragment is both visible to the user and prepared by
 * initViews, and by then it needs the presenter from initListeners and the layout manager from
 * initViews. Floating buttons, counters and the divider come from static views of
 * IndexTodayNewsFragment, so other tabs share them.
 */
package com.rennevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.CategoryGoodsPresenterImpl;
import com.rennevik.shoppingguide.presenter.fragment.GoodsListLoader;
import com.rennevik.shoppingguide.presenter.fragment.contract.CategoryGoodsPresenter;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.RadioListWithFooterViews;
import com.rennevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;
import com.rennevik.shoppingguide.util.SpaceItemDecoration;
import com.pdibq.stat.sdk.track.PageTracker;

/**
 * Describe：类目商品列表
 */
public class TodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, RadioListWithFooterViews {

    /**
     * The view with id swipe_target is the grid that the presenter fills.
     */
    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rgp_goods_list_order_by) RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average) RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest) RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell) RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price) RadioButton rbt_order_by_price;
    @Bind(R.id.linear_order) LinearLayout linearOrder;
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;

    /**
     * Built in initViews. loadData's else branch reads it to find the last visible item.
     */
    private GridLayoutManager layoutManager;
    /**
     * Created in initListeners. loadData, onRefresh and the presenter's callbacks all depend on it
     * existing first.
     */
    private CategoryGoodsPresenter presenter;

    /**
     * Stays at its default unless the "cid" argument is non-empty. It is also appended to the
     * tracked page name.
     */
    private String cid = ""; //类目分类

    /**
     * Only cid goes into the bundle, under the key "cid" that createView reads. tabName is not
     * stored.
     */
    public static TodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);

        TodayCategoryFragment tf = new TodayCategoryFragment();
        tf.setArguments(bundle);
        return tf;
    }

    /**
     * The tracked page name is the class's simple name, then "_cid=", then cid. For cid "5" that
     * gives TodayCategoryFragment_cid=5.
     */
    @Override protected void onVisible() {
        super.onVisible();
        //统计代码
        PageTracker.onPageStart(this.getClass().getSimpleName() + "_cid=" + cid);
    }

    /**
     * The tracker's page end is reported only when hasLoadedData is set, an inherited flag this
     * class does not assign.
     */
    @Override protected void onInvisible() {
        super.onInvisible();
        //统计代码
        if (hasLoadedData) {
            PageTracker.onPageEnd();
        }
    }

    /**
     * Both flags must be true. isPrepared becomes true in initViews, and isVisibleToUser comes
     * from the base class.
     */
    @Override protected void loadData() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Resets the presenter's position to 1. The else branch below overwrites this when the
        // list already has an adapter.
        presenter.setCurrentPosition(1);
        // A null adapter means nothing has loaded yet, so the presenter builds the list, attaches
        // its listeners and asks for the first page with CODE_FIRST.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.initListeners();
            presenter.loadGoods(GoodsListLoader.CODE_FIRST);
        } else {
            // When returning to a filled list, no reload happens. The position becomes the last
            // visible grid item, for example 7 when items 0 to 7 are on screen.
            presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns, so items pair up row by row: positions 0 and 1 share the first row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before loadData, or its guard would return at once. The call
        // still does nothing until the fragment is visible.
        isPrepared = true;
        loadData();
    }

    /**
     * Creates the presenter, passing this fragment as its view. This must happen before loadData
     * gets past its guard.
     */
    @Override public void initListeners() {
        presenter = new CategoryGoodsPresenterImpl(this);
    }

    /**
     * Returns the activity field inherited from BaseFragment.
     */
    @Override public Activity getHostActivity() {
        return activity;
    }

    @Override public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override public String getCategory() {
        return cid;
    }

    @Override public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These float-button getters all read IndexTodayNewsFragment's static views.
     */
    @Override public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override public TextView getCurrentNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override public TextView getTotalNumView() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onItemClick(int position) {

    }

    /**
     * The presenter gets the sort buttons through this group.
     */
    @Override public RadioGroup getRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override public LinearLayout getOrderLayout() {
        return linearOrder;
    }

    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * Like the float-button getters, this returns a static view owned by IndexTodayNewsFragment.
     */
    @Override public View getDividerView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pull-to-refresh asks the presenter for goods with CODE_REFRESH, unlike the CODE_FIRST used
     * for the first load.
     */
    @Override public void onRefresh() {
        presenter.loadGoods(GoodsListLoader.CODE_REFRESH);
    }

    /**
     * Inflates into rootView without attaching it, since the container adds the view itself.
     */
    @Override protected void createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // getArguments() returns null for an instance created without arguments. This line
        // therefore relies on newInstance having set them.
        String cidArgument = getArguments().getString("cid");
        // A missing or empty argument leaves cid at its initial value.
        if (!TextUtils.isEmpty(cidArgument)) {
            cid = cidArgument;
        }
        Log.e("tabName------------>>>", "cid" + cid);
    }

    /**
     * Unbinding after super.onDestroyView() sets every bound view field to null, so none of them may be
     * touched afterwards.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }
}
