/*
 * A JUnit rule shared by the app tests: it starts the GoodsServer before each test and stops it
 * after. Tests may also stop and restart it midway to drive failure and retry paths. The static
 * helpers let a test wait for asynchronous loads by pumping the Robolectric main looper, find
 * fragments by type in a fragment manager, and read goods titles from a list.
 */
package com.rennevik.shoppingguide;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app636389.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import goodsserver.GoodsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the goods server's stand-in for a test, and waits on the main looper for the answers.
 */
public class AppTestRule extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Exception {
        startServer();
    }

    @Override
    protected void after() {
        stopServer();
    }

    public void startServer() throws Exception {
        server = GoodsServer.start(GoodsServer.DEFAULT_PORT);
    }

    /**
     * Does nothing when no server is running, so a test that stopped it early does not break
     * after(). stop(0) closes at once, without waiting for open exchanges.
     */
    public void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that background work posted to the main thread, so
            // the condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked only after a false condition, so a condition that becomes true late still
            // passes. With 20ms sleeps this allows at most about 500 rounds before failing.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The fragments of a type that a fragment manager holds, in the order they were added. */
    public static <T extends Fragment> List<T> fragments(FragmentManager fragmentManager, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Class.isInstance is false for null, so empty slots in the manager's list are skipped.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    /** Waits until a list shows goods, then gives their titles in the list's order. */
    public static List<String> titles(RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each item is bound into a fresh holder of view type 0 rather than read from the
            // screen, so off-screen items are counted too. The type-0 item layout must contain
            // tv_goods_title.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }
}
