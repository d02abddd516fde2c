/*
 * Robolectric test of DdqActivity against AppTestRule's GoodsServer. Its tab row is a
 * CustomTabLayout over ddq_pager, and each pager page is a DdqGoodsListFragment listing one time
 * slot's goods. Destroying the activity must clear its static float-button views.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;
import com.rennevik.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.rennevik.shoppingguide.AppTestRule.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void eachSlotPageListsTheGoodsOfItsSlotAndLeavingLetsGoOfTheFloatButton() throws Exception {
        // Built through a controller rather than setupActivity, so the test can later pause, stop
        // and destroy the same instance.
        ActivityController<DdqActivity> screen = Robolectric.buildActivity(DdqActivity.class).setup();
        DdqActivity activity = screen.get();
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // The second tab is labelled with its slot time, 15:00.
        assertEquals("15:00", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Pages come back in the order the manager added them, which the test relies on to match
        // the tab order.
        List<DdqGoodsListFragment> pages = AppTestRule.fragments(activity.getSupportFragmentManager(), DdqGoodsListFragment.class);
        assertEquals(Arrays.asList("Women's Cotton T-shirt", "Men's Cotton Polo Shirt", "Sheet Face Mask 10 Pack",
                "Ceramic Coffee Mug", "Dark Chocolate Bar", "Wireless Earbuds"), titles(pages.get(0).getRecyclerView()));

        // Clicking tab 1 must move the pager to item 1; page 1 then lists that slot's goods.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.ddq_pager)).getCurrentItem());
        assertEquals(Arrays.asList("Silk Scarf", "Sports Cap", "Cotton Pads", "Cotton Bath Towel",
                "Instant Noodles 6 Pack", "USB-C Charging Cable"), titles(pages.get(1).getRecyclerView()));

        // After destroy, the static float-button layout and current-number view must be null, so
        // neither view outlives the activity.
        screen.pause().stop().destroy();
        assertNull(DdqActivity.getFloatBtnLayout());
        assertNull(DdqActivity.getCurrentNumView());
    }
}
