/*
 * Robolectric tests of the launcher. They check the tab row's three titles and the BACK path
 * through IndexActivity.onKeyDown, which closes the Today tab's pop-up before leaving. They also
 * check that IndexTodayNewsFragment's static views are released when the activity is destroyed.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;
import com.rennevik.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.rennevik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void startShowsThreeTabsAndBackClosesThePopBeforeLeaving() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.index_tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Today", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("9.9", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Personal", ((TextView) tabs.getChildAt(2)).getText().toString());

        // linear_today_deploy opens the Today pop-up, which must be on screen before BACK is sent.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View pop = activity.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        pressBack(activity);
        // The first BACK is captured: the pop-up hides, polled in case it closes later, and the
        // activity keeps running.
        AppTestRule.waitFor(() -> !pop.isShown());
        assertFalse(activity.isFinishing());

        // With the pop-up closed nothing captures BACK, so default handling finishes the launcher.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheLauncherLetsGoOfTheTodayTabsViews() {
        // Built through a controller, so the same launcher can be taken down step by step.
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        assertNotNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        // Destroying must null the Today tab's static view fields.
        launcher.pause().stop().destroy();
        assertNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        assertNull(IndexTodayNewsFragment.getViewCutLine());
    }

    private static void pressBack(IndexActivity activity) {
        // onKeyDown sees only the DOWN event, but the framework's default BACK handling acts on
        // the matching UP. Both halves are therefore dispatched.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }
}
