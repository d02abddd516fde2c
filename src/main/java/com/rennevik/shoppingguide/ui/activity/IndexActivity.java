/*
 * Builds the launcher screen. Three tab fragments go into a ViewPager through a
 * BaseFragmentAdapter, and a CustomTabLayout gets one text tab per name in the index_tab_name
 * array and follows the pager. The pager's current position also routes key-down events to the
 * matching tab's static key helper. For that reason the fragment order, the switch cases in
 * onKeyDown and the name array must stay aligned.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.adapter.BaseFragmentAdapter;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;
import com.rennevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.rennevik.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.rennevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.rennevik.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the Today, 9.9 and Personal tabs.
 */
public class IndexActivity extends FragmentActivity {

    /**
     * Kept so onKeyDown can read which page is current.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The array must hold at least three names, one per fragment, in the order Today, 9.9,
        // Personal. The tab row below gets one tab per name, so it matches the pager only when
        // there are exactly three.
        String[] tabNames = getResources().getStringArray(R.array.index_tab_name);
        List<BaseFragment> fragments = Arrays.<BaseFragment>asList(IndexTodayNewsFragment.newInstance(tabNames[0]),
                IndexNineNineFragment.newInstance(tabNames[1]), IndexPersonalFragment.newInstance(tabNames[2]));
        // Each title becomes a TabEntity, because that is what CustomTabLayout builds its row
        // from.
        List<TabEntity> tabs = new ArrayList<>();
        for (String tabName : tabNames) {
            TabEntity tab = new TabEntity();
            tab.setTitle(tabName);
            tabs.add(tab);
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(Arrays.asList(tabNames), fragments);
        viewPager = findViewById(R.id.index_pager);
        // With three pages the limit is 2, so every tab's fragment stays created whichever page is
        // shown. The tests look these fragments up by type right after start.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        ((CustomTabLayout) findViewById(R.id.index_tabs)).setViewPager(viewPager, tabs);
    }

    /**
     * BACK goes first to the current tab's key helper (the Today tab closes its open pop-up);
     * other keys, and a BACK that no tab captures, are handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean captured;
        // Cases follow the fragment list: 0 is Today, 1 is 9.9, and any other position goes to
        // Personal.
        switch (viewPager.getCurrentItem()) {
            case 0:
                captured = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                captured = IndexNineNineFragment.shouldHandleKey(keyCode, event);
                break;
            default:
                captured = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        // A helper's answer counts only for BACK. For any other key the helper is still called,
        // but its result is ignored and the framework handles the key. A BACK that no helper
        // captures also falls through to the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK && captured) || super.onKeyDown(keyCode, event);
    }
}
