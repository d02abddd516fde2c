package com.rennevik.shoppingguide.ui.fragment.index;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;
import com.rennevik.shoppingguide.ui.activity.IndexActivity;
import com.rennevik.shoppingguide.ui.fragment.TodayNewsArrivalFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.rennevik.shoppingguide.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private static final List<String> PAGES = Arrays.asList("New", "Women", "Men", "Beauty", "Home", "Food", "Digital");

    @Rule
    public final AppTestRule app = new AppTestRule();

    private IndexTodayNewsFragment today;
    private View pop;

    @Before
    public void startApp() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        today = AppTestRule.fragments(activity.getSupportFragmentManager(), IndexTodayNewsFragment.class).get(0);
        pop = today.getView().findViewById(R.id.layout_today_pop);
    }

    private void openPop() {
        today.getView().findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
    }

    @Test
    public void todayTabShowsTheNewArrivalsTabThenOneTabPerCategory() {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < today.getTabLayout().getChildCount(); i++) {
            tabs.add(((TextView) today.getTabLayout().getChildAt(i)).getText().toString());
        }
        assertEquals(PAGES, tabs);
        assertEquals(PAGES.size(), today.getViewPager().getAdapter().getCount());
        assertTrue(today.getTabLayout().getChildAt(0).isSelected());
        assertEquals(View.GONE, today.getFloatView().getVisibility());
    }

    @Test
    public void popUpListsThePagesAndPickingOneShowsItAndCloses() throws Exception {
        openPop();
        GridView grid = today.getGridView();
        assertEquals(PAGES.size(), grid.getAdapter().getCount());
        assertEquals("Home", grid.getAdapter().getItem(4));
        assertTrue(today.getView().findViewById(R.id.tv_today_chose_type).isShown());

        grid.performItemClick(null, 4, 4);
        assertEquals(4, today.getViewPager().getCurrentItem());
        assertTrue(today.getTabLayout().getChildAt(4).isSelected());
        waitFor(() -> !pop.isShown());
    }

    @Test
    public void closeAreaClosesAnOpenPopUpAndKeysOtherThanBackStayCaptured() throws Exception {
        openPop();
        today.getView().findViewById(R.id.view_pop_close).performClick();
        waitFor(() -> !pop.isShown());
        assertTrue(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_MENU,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(pop.isShown());
    }

    @Test
    public void newArrivalsShowTheirGoodsAgainWhenTheirTabIsTappedFromAFarPage() throws Exception {
        today.getViewPager().setCurrentItem(4, false);
        today.getTabLayout().getChildAt(0).performClick();
        TodayNewsArrivalFragment page = AppTestRule.fragments(today.getChildFragmentManager(),
                TodayNewsArrivalFragment.class).get(0);
        assertEquals(36, AppTestRule.titles(page.getRecyclerView()).size());
    }
}
