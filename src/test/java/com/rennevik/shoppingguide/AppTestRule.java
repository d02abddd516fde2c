package com.rennevik.shoppingguide;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
