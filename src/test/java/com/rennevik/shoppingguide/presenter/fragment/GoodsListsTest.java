/*
 * Robolectric tests of the goods lists behind the launcher's Today and 9.9 tabs, each run against
 * the GoodsServer started by AppTestRule. Pages are reached by type through the fragment managers,
 * and titles are read by binding every item. The tests check list order, the floating position
 * button, the sort buttons, tab paging, view rebuilds, and the error and retry rows when the
 * server is stopped. Loads finish asynchronously, so every network-dependent read goes through
 * waitFor or titles, both of which poll the main looper.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;
import com.rennevik.shoppingguide.ui.activity.IndexActivity;
import com.rennevik.shoppingguide.ui.fragment.NineNineListFragment;
import com.rennevik.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.rennevik.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.rennevik.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.rennevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.rennevik.shoppingguide.AppTestRule.fragments;
import static com.rennevik.shoppingguide.AppTestRule.titles;
import static com.rennevik.shoppingguide.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Set by todayTab or directly by a test, so later steps can reach the launcher's views.
     */
    private IndexActivity activity;

    /**
     * Starts a new launcher on each call and returns the first Today tab fragment held by the
     * activity's manager.
     */
    private IndexTodayNewsFragment todayTab() {
        activity = Robolectric.setupActivity(IndexActivity.class);
        return fragments(activity.getSupportFragmentManager(), IndexTodayNewsFragment.class).get(0);
    }

    /**
     * The new-arrivals page is the first TodayNewsArrivalFragment in the Today tab's own child
     * manager.
     */
    private TodayNewsArrivalFragment newArrivals() {
        return fragments(todayTab().getChildFragmentManager(), TodayNewsArrivalFragment.class).get(0);
    }

    @Test
    public void newArrivalsListAllGoodsLatestFirstAndTheFloatButtonCountsAndGoesToTop() throws Exception {
        TodayNewsArrivalFragment page = newArrivals();
        List<String> titles = titles(page.getRecyclerView());
        // The new-arrivals answer holds 36 goods, with the latest first.
        assertEquals(36, titles.size());
        assertEquals(Arrays.asList("LED Desk Lamp", "Bluetooth Speaker", "Makeup Brush Set"), titles.subList(0, 3));

        RecyclerView list = page.getRecyclerView();
        // Lets pending layout run before scrolling, so scrollBy has laid-out items to move past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A 3000px scroll goes well past the first screen. That must show the float button, with
        // the total "/36" and a current position above 6.
        list.scrollBy(0, 3000);
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());
        assertEquals("/36", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());
        int current = Integer.parseInt(IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertTrue(current > 6 && current <= 36);
        // The to-top button must return the list to item 0 and hide the float button again.
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, page.getLayoutManager().findFirstVisibleItemPosition());
        assertEquals(View.GONE, IndexTodayNewsFragment.getRelativeFloatBtn().getVisibility());

        // With the server stopped, a pull-to-refresh must end in the error row with the spinner
        // off. Setting the spinner on first makes the final check prove that the failure path
        // turns it off.
        app.stopServer();
        page.getSwipeLayout().setRefreshing(true);
        page.onRefresh();
        waitFor(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        assertFalse(page.getSwipeLayout().isRefreshing());
    }

    @Test
    public void categoryPageListsItsGoodsAndEachSortButtonReordersThem() throws Exception {
        IndexTodayNewsFragment today = todayTab();
        // Clicks the second tab in the Today tab's own tab row before looking up its category
        // pages.
        today.getTabLayout().getChildAt(1).performClick();
        TodayCategoryFragment women = null;
        // If several pages carry category "1", the last one found wins. With none, women stays
        // null and the test fails on the next line.
        for (TodayCategoryFragment page : fragments(today.getChildFragmentManager(), TodayCategoryFragment.class)) {
            if (page.getCategory().equals("1")) {
                women = page;
            }
        }
        RecyclerView list = women.getRecyclerView();
        // The order the list shows before any sort button is pressed.
        assertEquals(Arrays.asList("Women's Cotton T-shirt", "Floral Summer Dress", "Knit Cardigan", "Silk Scarf",
                "Denim Skirt", "Women's Cotton Socks"), titles(list));

        // Each sort button reloads asynchronously, so waitFor polls until the expected title
        // appears, and then one more position is asserted. Latest puts the socks first, sales puts
        // the scarf second, price puts the scarf first, and average puts the T-shirt first.
        women.getView().findViewById(R.id.rbt_order_by_latest).performClick();
        waitFor(() -> titles(list).get(0).equals("Women's Cotton Socks"));
        assertEquals("Floral Summer Dress", titles(list).get(1));
        women.getView().findViewById(R.id.rbt_order_by_sell).performClick();
        waitFor(() -> titles(list).get(1).equals("Silk Scarf"));
        assertEquals("Women's Cotton T-shirt", titles(list).get(2));
        women.getView().findViewById(R.id.rbt_order_by_price).performClick();
        waitFor(() -> titles(list).get(0).equals("Silk Scarf"));
        assertEquals(Arrays.asList("Women's Cotton Socks", "Women's Cotton T-shirt"), titles(list).subList(1, 3));
        women.getView().findViewById(R.id.rbt_order_by_average).performClick();
        waitFor(() -> titles(list).get(0).equals("Women's Cotton T-shirt"));
    }

    @Test
    public void nineNinePagesListTheGoodsOfTheirTabs() throws Exception {
        // Launcher tab 1 is the 9.9 tab. Its first inner page has category "9.9", with 11 goods
        // and no Sports Cap.
        activity = Robolectric.setupActivity(IndexActivity.class);
        ((ViewGroup) activity.findViewById(R.id.index_tabs)).getChildAt(1).performClick();
        IndexNineNineFragment nineNine = fragments(activity.getSupportFragmentManager(), IndexNineNineFragment.class).get(0);
        List<NineNineListFragment> pages = fragments(nineNine.getChildFragmentManager(), NineNineListFragment.class);
        assertEquals("9.9", pages.get(0).getCategory());
        assertEquals(11, titles(pages.get(0).getRecyclerView()).size());
        assertFalse(titles(pages.get(0).getRecyclerView()).contains("Sports Cap"));

        ((ViewPager) nineNine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 is checked after the inner pager moves to it: category "19.9", with 10 goods,
        // Sports Cap among them.
        assertEquals("19.9", pages.get(1).getCategory());
        List<String> titles = titles(pages.get(1).getRecyclerView());
        assertEquals(10, titles.size());
        assertTrue(titles.contains("Sports Cap"));
    }

    @Test
    public void nineNineTabWhoseViewIsMadeAgainKeepsItsTwoPages() throws Exception {
        activity = Robolectric.setupActivity(IndexActivity.class);
        IndexNineNineFragment nineNine = fragments(activity.getSupportFragmentManager(), IndexNineNineFragment.class).get(0);
        // Detach then attach destroys and recreates the tab's view, while the fragment and its
        // child manager remain. commitNow applies each step at once, so no looper pass is needed.
        activity.getSupportFragmentManager().beginTransaction().detach(nineNine).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(nineNine).commitNow();
        // The rebuilt view must again have two pages and two tabs, and the child manager must not
        // gain duplicate list fragments.
        assertEquals(2, ((ViewPager) nineNine.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) nineNine.getView().findViewById(R.id.custom_smart_text_tab)).getChildCount());
        List<NineNineListFragment> pages = fragments(nineNine.getChildFragmentManager(), NineNineListFragment.class);
        assertEquals(2, pages.size());
        ((ViewGroup) activity.findViewById(R.id.index_tabs)).getChildAt(1).performClick();
        // The first inner page must still load its 11 goods after the rebuild.
        assertEquals(11, titles(pages.get(0).getRecyclerView()).size());
    }

    @Test
    public void withTheServerDownTheErrorRowShowsAndItsRetryLoadsOnceTheServerIsBack() throws Exception {
        // Stopped before the launcher starts, so the first loads of both tabs fail.
        app.stopServer();
        TodayNewsArrivalFragment page = newArrivals();
        waitFor(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        ((ViewGroup) activity.findViewById(R.id.index_tabs)).getChildAt(1).performClick();
        IndexNineNineFragment nineNine = fragments(activity.getSupportFragmentManager(), IndexNineNineFragment.class).get(0);
        NineNineListFragment nineNinePage = fragments(nineNine.getChildFragmentManager(), NineNineListFragment.class).get(0);
        waitFor(() -> nineNinePage.getErrorLayout().getVisibility() == View.VISIBLE);
        // Once the error row shows, the loading row must be hidden.
        assertEquals(View.GONE, nineNinePage.getLoadingLayout().getVisibility());

        // After the restart, retry on the 9.9 page alone must load its 11 goods and hide its error
        // row.
        app.startServer();
        nineNinePage.getRetryButton().performClick();
        assertEquals(11, titles(nineNinePage.getRecyclerView()).size());
        assertEquals(View.GONE, nineNinePage.getErrorLayout().getVisibility());

        // Presses reload inside the new-arrivals error row. The Today tab and its new-arrivals
        // page are then looked up again from the managers instead of reusing page, and that page
        // must show all 36 goods.
        page.getErrorLayout().findViewById(R.id.btn_error_reload).performClick();
        IndexTodayNewsFragment today = fragments(activity.getSupportFragmentManager(), IndexTodayNewsFragment.class).get(0);
        TodayNewsArrivalFragment reloaded = fragments(today.getChildFragmentManager(), TodayNewsArrivalFragment.class).get(0);
        assertEquals(36, titles(reloaded.getRecyclerView()).size());
    }
}
