/*
 * Shows one lazily loaded vertical goods list, keyed by the typeTag passed to newInstance.
 * createView inflates the layout and reads typeTag, onCreateView binds the views, and
 * initListeners builds the presenter. initViews sets up the list, marks the page prepared and
 * tries a first load. loadData does work only once the page is both visible and prepared: the
 * first time it starts the presenter, and later it only reports the scroll position. The presenter
 * reaches the list, the swipe layout, the error and loading views, and DdqActivity's shared float
 * views through the LinearListFragmentViews getters.
 */
package com.rennevik.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.DdqGoodsListPresenter;
import com.rennevik.shoppingguide.presenter.fragment.GoodsListLoader;
import com.rennevik.shoppingguide.presenter.fragment.contract.IDdqGoodsListPresenter;
import com.rennevik.shoppingguide.ui.activity.DdqActivity;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.LinearListFragmentViews;
import com.rennevik.shoppingguide.ui.widget.BetterRecyclerView;
import com.rennevik.shoppingguide.util.SpaceItemDecoration;
import com.rennevik.shoppingguide.util.log.LogUtil;
import com.pdibq.stat.sdk.api.PageStat;

public class DdqGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, LinearListFragmentViews {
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Shared by every instance: 0 after the latest onResume of any page and 1 after the latest
     * onPause, so it reflects whichever page changed state last.
     */
    public static int resumeState = 0;

    private LinearLayoutManager layoutManager;
    private IDdqGoodsListPresenter presenter;

    private int typeTag = 0;
    private int pageIndex = 0;


    /**
     * Stores typeTag in the arguments bundle rather than a field, so the value is still there when
     * the framework recreates the fragment through the empty constructor.
     */
    public static DdqGoodsListFragment newInstance(int typeTag) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("typeTag", typeTag);
        DdqGoodsListFragment mFragment = new DdqGoodsListFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public DdqGoodsListFragment() {
        // Required empty public constructor
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each typeTag is reported as its own page; typeTag 3 gives the name
        // DdqGoodsListFragment_typeTag=3.
        PageStat.onPageStart(this.getClass().getSimpleName() + "_typeTag=" + typeTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only when the base class reports that data has loaded.
        if (hasLoadedData) {
            PageStat.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        LogUtil.debug("isVisible-->" + isVisibleToUser);
        // Does nothing until initViews has set isPrepared and the page is visible to the user.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // The position starts at 1 on every pass; the else branch then overwrites it with the real
        // scroll position.
        presenter.updatePosition(1);
        // A null adapter means the list was never filled, so this pass initialises the presenter
        // and asks for the first data; with no host activity nothing is requested.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                presenter.init();
                presenter.requestData(70004);
            }
        } else {
            // On later passes the presenter gets the last item on screen; if items 0 to 5 are
            // visible it receives 5.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // Set before calling loadData so its guard can pass on this first call; the refresh
        // listener is attached only afterwards.
        isPrepared = true;
        /**
         * 初始化时调用一次
         */
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initListeners() {
        // loadData calls the presenter once its guard passes, so this must have run before that
        // happens.
        presenter = new DdqGoodsListPresenter(this);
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
    public int getTypeTag() {
        return typeTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button views belong to DdqActivity and are fetched through its static getters,
        // so every page of that activity gets the same views.
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return DdqActivity.getToTopLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return DdqActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return DdqActivity.getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns, so every id in the view binder must exist
        // in that layout.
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
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getFloatNumLayout();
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
        presenter.requestData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Needs the arguments bundle that newInstance sets; typeTag stays 0 if the key is absent.
        typeTag = getArguments().getInt("typeTag", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed so no stale views are kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
        LogUtil.debug("onFragment--->onResume" + resumeState);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
        LogUtil.debug("onFragment--->onPause" + resumeState);
    }
}
