package com.rennevik.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.adapter.BaseFragmentAdapter;
import com.rennevik.shoppingguide.ui.fragment.NineNineListFragment;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.rennevik.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九块九
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabNames;

    private List<TabEntity> tabItems = new ArrayList<>();

    private BaseFragmentAdapter pagerAdapter;
    private CustomTabLayout tabLayout;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * These are static, so the getters below reach them from anywhere. Each createView call
     * replaces them with views from the newest layout, and onDestroyView clears them.
     */
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumView,totalNumView;
    private static LinearLayout toTopLayout,floatNumLayout;

    /**
     * Returns null until createView has run, and again after onDestroyView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }


    public static TextView getCurrentNumView() {
        return currentNumView;
    }


    public static TextView getTotalNumView() {
        return totalNumView;
    }


    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }


    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }


    public IndexNineNineFragment() {

    }

    /**
     * Every key except Back is reported as one to handle.
     */
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexNineNineFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {

        // The layout is inflated without attaching and then added by hand, so the tab layout is
        // looked up inside tab only after the add.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(view);
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, or the next two lines throw
        // ArrayIndexOutOfBoundsException. Any extra names still get a tab entry but no matching
        // fragment. The pages are made once, so a view made again shows the same two pages.
        tabNames=getResources().getStringArray(R.array.nine_nine_tab_name);
        if (fragments.isEmpty()) {
            fragments.add(NineNineListFragment.newInstance(tabNames[0]));
            fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        }


        pagerAdapter= new BaseFragmentAdapter(getChildFragmentManager(),activity);
        // The adapter and the tab entities share this same list of titles.
        List<String> titles= Arrays.asList(tabNames);
        pagerAdapter.setData(titles,fragments);
        viewpager.setAdapter(pagerAdapter);

        tabItems.clear();
        for (String title : titles) {
            TabEntity tabItem=new TabEntity();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // This is called after the adapter is set, so the pager already holds its pages when the
        // tabs attach.
        tabLayout.setViewPager(viewpager,tabItems);


        // With two pages, a limit of 2 keeps both alive while swiping between them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView already inflates, binds and runs initListeners and initViews. The view it
        // returns is the rootView set in createView.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,  view);
        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The float button views are looked up directly, not through the binder, and stored in the
        // static fields.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumView= rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumView= rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout= rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout= rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout= rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears only the four bound fields; the static float views are cleared here.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        currentNumView = totalNumView = null;
        toTopLayout = floatNumLayout = null;
    }

    @Override
    public void onClick(View v) {

    }
}
