/*
 * A presenter builds one loader per list page. It calls initList once, then initSort where the
 * page has sort buttons, then load with a code. load records the code and shows the loading view,
 * then calls GoodsClient with the loader as callback. The answer arrives on the main thread,
 * replaces the adapter's goods and ends every indicator through finishLoad. The scroll listener
 * writes position and total into the shared float button.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennevik.shoppingguide.adapter.GoodsAdapter;
import com.rennevik.shoppingguide.net.GoodsClient;

import org.json.JSONObject;

/**
 * What the goods list presenters do alike: puts the goods of one category on a list, keeps the
 * float button current, shows the loading and error views, and loads again on a pull, a retry
 * (as the click listener of a retry button) or a sort.
 */
public class GoodsListLoader implements GoodsClient.Callback, View.OnClickListener {

    /** The code of a pull to refresh; the other codes are loads that show the loading view. */
    public static final int CODE_REFRESH = 70001;
    /** The code of a first load, as the category and 9.9 lists pass it. */
    public static final int CODE_FIRST = 70002;
    /** The goods server's orders, as the sort buttons stand: default, latest, sales, price. */
    static final int SORT_DEFAULT = 0;
    /**
     * Only these two orders are named; the others come from the radio button index in initSort.
     */
    static final int SORT_LATEST = 1;

    private final Activity activity;
    private final RecyclerView list;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingView;
    private final View errorView;
    private final String category;
    private final View floatButton;
    private final TextView currentView;
    private final TextView totalView;
    private final View toTopView;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Jumps straight to the first row and hides the float button, which the next scroll away from
     * the top shows again.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            list.scrollToPosition(0);
            floatButton.setVisibility(View.GONE);
        }
    };
    /**
     * sort changes with the sort buttons; code holds the last load's code, which the retry reuses.
     */
    private int sort;
    private int code;

    /**
     * loadingView may be null for a list that shows none; category null lists all goods.
     */
    GoodsListLoader(Activity activity, RecyclerView list, SwipeToLoadLayout swipeLayout, View loadingView,
                    View errorView, String category, int sort, View floatButton, TextView currentView,
                    TextView totalView, View toTopView) {
        this.activity = activity;
        this.list = list;
        this.swipeLayout = swipeLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.category = category;
        this.sort = sort;
        this.floatButton = floatButton;
        this.currentView = currentView;
        this.totalView = totalView;
        this.toTopView = toTopView;
    }

    /**
     * Puts the adapter on the list. The float button is shared by the pages of a screen, so the
     * list that the user scrolls takes it over.
     */
    void initList() {
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A call with no movement changes neither the counts nor the button.
                if (dx == 0 && dy == 0) {
                    return;
                }
                // The list must use a LinearLayoutManager or a subclass, or this cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last visible index is 0-based, so adding 1 gives a count; e.g. rows 0 to 9
                // visible out of 40 goods shows 10 and /40.
                setCurrentPosition(layoutManager.findLastVisibleItemPosition() + 1);
                totalView.setText("/" + adapter.getItemCount());
                // The button shows only once the first row is scrolled out of sight.
                floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                toTopView.setOnClickListener(toTop);
            }
        });
    }

    /**
     * Each sort button loads the list again in its order.
     */
    void initSort(RadioGroup sortGroup) {
        sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The sort is the checked button's place in its group, so the buttons must be
                // direct children in the server's order; every sort change loads as a first load.
                sort = group.indexOfChild(group.findViewById(checkedId));
                load(CODE_FIRST);
            }
        });
    }

    void setCurrentPosition(int position) {
        currentView.setText(String.valueOf(position));
    }

    void load(int code) {
        this.code = code;
        // Hides an earlier error at once, so it does not stay up while the new request runs.
        errorView.setVisibility(View.GONE);
        // A refresh leaves the loading view hidden, and finishLoad ends the swipe layout's
        // refreshing state; a list built with a null loadingView never shows one.
        if (loadingView != null && code != CODE_REFRESH) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // No keyword is sent here, so every load lists the whole category.
        GoodsClient.requestGoods(activity, category, sort, null, this);
    }

    /**
     * A retry asks again as the failed load did.
     */
    @Override
    public void onClick(View v) {
        load(code);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Replaces every row with the new array instead of adding to the old one.
        adapter.setGoods(result.optJSONArray("goods"));
        finishLoad(false);
    }

    @Override
    public void onFailure(Exception e) {
        finishLoad(true);
    }

    /**
     * Runs on success and failure alike, so the loading and refreshing indicators always end; on
     * failure the goods already shown stay in the adapter.
     */
    private void finishLoad(boolean failed) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
        swipeLayout.setRefreshing(false);
    }
}
