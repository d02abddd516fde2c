/*
 * Shows the "today" index page: a title bar with a search row, a tab strip over a view pager, an
 * error layout with a reload button, a draggable floating ad, and a drop-down grid of categories.
 * createView inflates the layout and stores the views that ButterKnife does not bind in static
 * fields, and onCreateView binds the annotated fields on the view it returns. initListeners
 * creates the TodayNewsPresenter, and initViews then uses it to load data and build the tabs and
 * pager. The presenter reaches the views through the IndexFragmentViews getters. popState records
 * whether the category pop is open, and togglePop animates it open or shut.
 */
package com.rennevik.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.index.TodayNewsPresenter;
import com.rennevik.shoppingguide.ui.activity.GoodsSearchActivity;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.contract.IndexFragmentViews;
import com.rennevik.shoppingguide.ui.widget.DragFloatView;
import com.rennevik.shoppingguide.ui.widget.HackyViewPager;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.rennevik.shoppingguide.util.log.LogUtil;
import com.pdibq.stat.sdk.event.StatAgent;

/**
 * The IndexFragmentViews methods hand the bound views to the presenter. The click handler serves
 * only the search row.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentViews {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    /**
     * Static view fields are shared by every instance. Each createView call overwrites them, so
     * the static getters and togglePop act on the most recently created layout; onDestroyView
     * clears them.
     */
    private static LinearLayout linearTitleTodayNew;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Stays null until initViews inflates the custom tab layout into the tab frame and finds this
     * view inside it.
     */
    private CustomTabLayout customTabLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * This static line is a different view from the bound viewCutLineIndicator, found under its
     * own id in createView.
     */
    private static View viewCutLine;

    /*悬浮按钮*/
    private static RelativeLayout relativeFloatBtn;

    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static GridView gridTodayDeployPop;

    /**
     * The presenter is static, so the static refreshData and handleBackKey can reach it. It is set
     * in initListeners and nulled in onDestroyView, so those methods work only while a view
     * exists.
     */
    private static TodayNewsPresenter presenter;

    /*动画*/
    private static Animation rotateDeployAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    /**
     * Holds 0 while the pop is closed and 1 while it is open. The deploy click reads it to decide
     * whether to open or close.
     */
    private static int popState;

    /**
     * Returns null until createView has run, and again after onDestroyView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reloads base and extra data and then the pager's pages through whichever presenter was
     * created last.
     */
    public static void refreshData() {
        /*刷新*/
        presenter.loadBaseData();
        presenter.loadExtraData();
        presenter.reloadPages();
    }

    /**
     * Closes the pop before moving the pager, with smooth scrolling, to the chosen page.
     */
    private void selectPage(int currentTab) {
        togglePop(false);
        viewPagerTodayNew.setCurrentItem(currentTab, true);
    }

    /**
     * Returns whether the key was handled here. For back with the pop shown, the pop is closed and
     * true is returned; for back with the pop hidden, false is returned. Any other key code also
     * returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean keyBackClickCaptured = true;// 是否捕获到按键的处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
            } else {
                keyBackClickCaptured = false;
            }
        }
        return keyBackClickCaptured;
    }

    /**
     * Runs on every opening of the pop: it asks the presenter to load the grid and sets the item
     * listener again.
     */
    private void initPopGrid() {
        /*获取数据*/
        presenter.loadPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                /*popup item click page select*/
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a stat event and closes the pop before starting the search screen from the host
     * activity.
     */
    private void openSearch() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores the tag under the key "tag" in the fragment's arguments.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment indexTodayNewsFragment = new IndexTodayNewsFragment();
        indexTodayNewsFragment.setArguments(bundle);
        return indexTodayNewsFragment;
    }

    /**
     * Opening resets the previous rotation before replacing it, so rotateDeployAnim must already
     * hold an animation. The deploy click loads one just before calling this. Closing acts only
     * while the pop is shown. It rotates the icon from 180 to 360 and animates the grid out. The
     * chosen-type text hides when that animation starts, and the whole layout hides only when it
     * ends.
     */
    private static void togglePop(boolean isShow) {
        if (isShow) {
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;

        } else {
            if (layoutTodayPop.isShown()) {
                rotateDeployAnim.reset();
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);

                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState drops to 0 at once, even though the layout stays visible until the
                // dismiss animation ends.
                popState = 0;
            }
        }

    }

    @Override
    protected void loadData() {
    }

    /**
     * customTabLayout is found before the presenter calls because getTabLayout returns it. The
     * search row uses this fragment as its click listener.
     */
    @Override
    protected void initViews() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadBaseData();
        presenter.loadExtraData();
        presenter.initTabs();

        presenter.initPager();

        /*监听*/
        linearTitleTodaySearch.setOnClickListener(this);

        // Reset here because a static value may remain from an earlier instance.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        // Loads a 0 to 180 rotation on every tap. It then opens the pop, reloading the grid first,
        // when popState is 0, or closes it when popState is 1.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*旋转一下*/
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnim);

                if (popState == 0) {
                    /*打开分类界面*/
                    initPopGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    /*关闭分类界面*/
                    togglePop(false);
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });

    }

    @Override
    public void initListeners() {
        // Creating the presenter here gives initViews a presenter to call.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // ButterKnife fills the annotated fields from the view that the superclass returns. After
        // this line the bound getters stop returning null.
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTitleView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container. The later findViewById
        // calls store its views in the static fields, replacing any from an earlier instance.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);

        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        /*浮动按钮*/
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        /*标题栏*/
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        /*分隔线*/
        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseFragment.
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the annotated fields, then nulls the static views and the presenter so they no
        // longer hold the destroyed layout. The animations and popState are not cleared here.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearTitleTodayNew = linearFloatBtnNum = linearFloatBtnToTop = layoutTodayPop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = tvTodayChoseType = null;
        viewCutLine = viewPopClose = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        presenter = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getAdImageView() {
        return imageFloatIndexAd;
    }

    @Override
    public DragFloatView getFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public View getIndicatorDividerView() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }
}
