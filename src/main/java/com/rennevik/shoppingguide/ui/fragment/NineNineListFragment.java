/*
 * Lazily loads the goods grid for one category tag, passed in through newInstance. createView
 * inflates the layout and reads the tag, onCreateView binds the views, and initListeners builds
 * the presenter. initViews configures the grid, marks the page prepared and tries a first load.
 * loadData works only once the page is both visible and prepared: it starts the presenter and
 * requests the first page when the grid has no adapter, and otherwise only reports the last
 * visible position. Pull-to-refresh asks the same presenter for fresh data.
 */
package com.rennevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.rennevik.shoppingguide.presenter.fragment.GoodsListLoader;
import com.rennevik.shoppingguide.presenter.fragment.NineNineListPresenter;
import com.rennevik.shoppingguide.presenter.fragment.contract.INineNineListPresenter;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.RadioListFragmentViews;
import com.rennevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;
import com.rennevik.shoppingguide.util.SpaceItemDecoration;
import com.pdibq.stat.sdk.api.PageStat;

/**
 * Two-column grid list for one category. getRadioGroup hands the sort-order RadioGroup to the
 * presenter. The float-button views come from static IndexNineNineFragment getters.
 */
public class NineNineListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RadioListFragmentViews {
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private INineNineListPresenter presenter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Stays empty when the arguments hold no tag or an empty one; createView overwrites it
     * otherwise.
     */
    private String categoryTag = "";


    public NineNineListFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the tag into the arguments bundle so it survives the framework recreating the fragment
     * with the empty constructor.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle mBundle = new Bundle();
        mBundle.putString("categoryTag", categoryTag);
        NineNineListFragment mFragment = new NineNineListFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each category is reported as its own page; tag abc gives
        // NineNineListFragment_categoryTag=abc.
        PageStat.onPageStart(this.getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only once the base class reports that data has loaded.
        if (hasLoadedData) {
            PageStat.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Returns until initViews has set isPrepared and the page is visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.updatePosition(1);
        // No adapter means the grid was never filled, so this pass starts the presenter and
        // requests the first page; without a host activity nothing happens.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                presenter.init();
                presenter.requestData(GoodsListLoader.CODE_FIRST);
            }
        } else {
            // The grid reports item positions, not rows: with two columns and items 0 to 7 on
            // screen the presenter receives 7.
            presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Set before loadData so the guard can pass on this first call; the refresh listener is
        // attached only afterwards.
        isPrepared = true;
        /**
         * 初始化时调用一次
         */
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initListeners() {
        // Must run before loadData gets past its guard, since that path calls the presenter.
        presenter = new NineNineListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategory() {
        return categoryTag;
    }

    @Override
    public RadioGroup getRadioGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexNineNineFragment.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexNineNineFragment.getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns, so all thirteen ids must be in that
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the refresh code rather than the first-load code used in loadData.
        presenter.requestData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // Needs the arguments bundle from newInstance; a null or empty tag leaves categoryTag at
        // its empty default.
        String tagid = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tagid)) {
            categoryTag = tagid;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }


}
