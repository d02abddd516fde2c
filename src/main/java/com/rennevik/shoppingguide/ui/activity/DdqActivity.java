/*
 * Builds one DdqGoodsListFragment per entry of ddq_slot_name, with a tab titled by the same entry,
 * and puts them in a ViewPager under a CustomTabLayout. The float button views are looked up in
 * onCreate and kept in static fields. The slot pages reach them through the static getters once
 * this activity has set its content. onDestroy clears the fields again.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.adapter.BaseFragmentAdapter;
import com.rennevik.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.rennevik.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Flash sale: a page of goods for each slot; a slot's typeTag is its index.
 */
public class DdqActivity extends FragmentActivity {

    /**
     * The float button, shared by the slot pages through the static getters.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout toTopLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddq);
        // These are set before the pager below gets any page, so a page that reads the getters
        // while it is built finds this screen's views.
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);

        String[] slotNames = getResources().getStringArray(R.array.ddq_slot_name);
        List<BaseFragment> fragments = new ArrayList<>();
        List<TabEntity> tabs = new ArrayList<>();
        // The loop index is the typeTag, so page, tab and title i all stand for entry i of
        // ddq_slot_name.
        for (int typeTag = 0; typeTag < slotNames.length; typeTag++) {
            fragments.add(DdqGoodsListFragment.newInstance(typeTag));
            TabEntity tab = new TabEntity();
            tab.setTitle(slotNames[typeTag]);
            tabs.add(tab);
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        // Arrays.asList wraps the same array as a fixed-size list, so the titles match the tabs
        // one for one.
        adapter.setData(Arrays.asList(slotNames), fragments);
        ViewPager viewPager = findViewById(R.id.ddq_pager);
        viewPager.setAdapter(adapter);
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager, tabs);
    }

    /**
     * The static float button views belong to this screen, so they go with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the getters return null until the next onCreate.
        floatBtnLayout = null;
        floatNumLayout = toTopLayout = null;
        currentNumView = totalNumView = null;
    }
}
