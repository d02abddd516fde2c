/*
 * Robolectric tests of the launcher's Personal tab, run with AppTestRule's GoodsServer. Before
 * each test a 1536-byte file is put in the app cache and the Personal tab is opened, so the tab
 * starts with a known cache size. The tests check the cache and version rows, the intents each row
 * starts, the share chooser and the update check. They also cover PersonalPresenterImpl's static
 * size formatting and version comparison.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import android.content.Intent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;
import com.rennevik.shoppingguide.ui.activity.IndexActivity;
import com.rennevik.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.rennevik.shoppingguide.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalPresenterImplTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private IndexActivity activity;
    private IndexPersonalFragment personal;

    @Before
    public void openPersonalTab() throws Exception {
        // Written before the launcher starts, so the tab's first cache-size read includes it;
        // mkdirs creates the images folder.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/goods.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 / 2 is 1536 zero bytes, which is 1.5KB at 1024 bytes per KB.
            out.write(new byte[3 * 1024 / 2]);
        }
        activity = Robolectric.setupActivity(IndexActivity.class);
        ((ViewGroup) activity.findViewById(R.id.index_tabs)).getChildAt(2).performClick();
        personal = AppTestRule.fragments(activity.getSupportFragmentManager(), IndexPersonalFragment.class).get(0);
    }

    /**
     * Clicks a row and returns the next started activity as "action data", or null when none was
     * started. getNextStartedActivity consumes the intent, so each click reads only its own.
     */
    private String click(int id) {
        personal.getView().findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void personalTabShowsCacheSizeAndVersionAndClearingEmptiesTheCache() {
        assertEquals("1.5KB", personal.getCacheSizeView().getText().toString());
        assertEquals("1.1.0", personal.getVersionNameView().getText().toString());
        // Clearing must show 0B and leave the cache folder with no entries at all, the images
        // folder included.
        click(R.id.linear_personal_clear_cache);
        assertEquals("0B", personal.getCacheSizeView().getText().toString());
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void eachRowOpensItsOwnPage() {
        // Every row opens ACTION_VIEW on its own path under the server's /page/ address.
        String view = Intent.ACTION_VIEW + " http://localhost:18080/page/";
        assertEquals(view + "cart", click(R.id.linear_to_mycar));
        assertEquals(view + "orders", click(R.id.linear_to_myorder));
        assertEquals(view + "logistics", click(R.id.linear_to_logistics));
        assertEquals(view + "after-sale", click(R.id.linear_to_after_sale));
        assertEquals(view + "footprints", click(R.id.linear_personal_foot));
        assertEquals(view + "suggestions", click(R.id.linear_personal_suggestion));
        assertEquals(view + "service", click(R.id.linear_personal_service));
        assertEquals(view + "about-us", click(R.id.linear_personal_about_us));
    }

    @Test
    public void shareOpensAChooserNamingTheAppAndItsAddress() {
        personal.getView().findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT, and that intent's text names the
        // app and the /page/app address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Shopping Guide: good goods at good prices, http://localhost:18080/page/app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateNamesTheNewerVersionAndSaysWhenTheServerIsDown() throws Exception {
        // The toast names 1.2.0, which is newer than the 1.1.0 shown on the tab. It appears later,
        // so the test polls the latest toast text.
        click(R.id.linear_personal_update);
        waitFor(() -> "Version 1.2.0 is out".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down, the same click must end in the failure toast instead.
        app.stopServer();
        click(R.id.linear_personal_update);
        waitFor(() -> "Update check failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sizesTakeTheLargestUnitThatKeepsThemAtOneOrMore() {
        // Units step at 1024. Below that, sizes print as whole bytes; above it, with one decimal.
        // For example, 5 * 1024 * 1024 / 2 = 2621440 bytes is 2.5MB.
        assertEquals("0B", PersonalPresenterImpl.formatSize(0));
        assertEquals("1023B", PersonalPresenterImpl.formatSize(1023));
        assertEquals("1.0KB", PersonalPresenterImpl.formatSize(1024));
        assertEquals("2.5MB", PersonalPresenterImpl.formatSize(5L * 1024 * 1024 / 2));
        assertEquals("3.0GB", PersonalPresenterImpl.formatSize(3L * 1024 * 1024 * 1024));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 beats 9 where a text comparison would not. A missing
        // part counts like 0: 1.1.1 beats 1.1, but 1.1 equals 1.1.0 and so is not newer.
        assertTrue(PersonalPresenterImpl.isNewer("1.2.0", "1.1.0"));
        assertTrue(PersonalPresenterImpl.isNewer("1.10.0", "1.9.9"));
        assertTrue(PersonalPresenterImpl.isNewer("1.1.1", "1.1"));
        assertFalse(PersonalPresenterImpl.isNewer("1.1", "1.1.0"));
        assertFalse(PersonalPresenterImpl.isNewer("1.0.9", "1.1.0"));
    }
}
