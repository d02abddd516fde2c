/*
 * Launches IndexActivity under Robolectric with native graphics, while AppTestRule runs the
 * GoodsServer for the test's lifetime. Once the goods list has items, it forces a measure and
 * layout of the window's decor view at its current size. It then walks the view tree to print
 * visible non-empty texts, and draws the same view into a bitmap saved as a PNG.
 */
package com.rennevik.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a user would: the goods server's stand-in, then the launcher activity. It
 * prints the texts on the screen and writes a screenshot to target/screenshot.png. Run by the
 * README's start command, not with the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(IndexActivity.class);
        final RecyclerView goods = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Waits until the list bound to swipe_target has at least one item, so the screenshot
        // shows loaded goods rather than an empty list. Fails after ten seconds.
        AppTestRule.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // Exact specs at the current size force a fresh measure and layout. Data that arrived
        // while waiting is then placed before texts are read and pixels are drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // Skips views that are not shown or have no on-screen area, and their whole subtree with
        // them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first in child order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
