/*
 * Robolectric test of the search flow. The search bar on the launcher's Today tab starts
 * GoodsSearchActivity, which looks up goods on AppTestRule's GoodsServer and reports its state in
 * a status text.
 */
package com.rennevik.shoppingguide.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.rennevik.shoppingguide.AppTestRule.titles;
import static com.rennevik.shoppingguide.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchActivityTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void searchBarOpensTheSearchWhichListsTheGoodsHoldingTheKeyword() throws Exception {
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        index.findViewById(R.id.linear_title_today_search).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        // Only the target class is checked; the intent itself is reused below to build the search
        // screen.
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());

        // Building from the started intent gives the search screen the same extras the launcher
        // sent.
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, started).setup().get();
        TextView status = (TextView) search.findViewById(R.id.tv_search_status);
        // With an empty keyword the status is set synchronously, so it is asserted without
        // waiting.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Enter a keyword", status.getText().toString());

        ((EditText) search.findViewById(R.id.edit_search_keyword)).setText("phone");
        search.findViewById(R.id.btn_search).performClick();
        // Lowercase "phone" matches "Phone Case" and "Phone Stand", so matching ignores letter
        // case. titles waits for the asynchronous result, after which the status counts the 2
        // goods.
        assertEquals(Arrays.asList("Phone Case", "Phone Stand"),
                titles((RecyclerView) search.findViewById(R.id.recycler_search_result)));
        assertEquals("2 goods found", status.getText().toString());

        // With the server stopped, the same search must end in "Search failed", which is polled
        // because it arrives later.
        app.stopServer();
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> status.getText().toString().equals("Search failed"));
    }
}
