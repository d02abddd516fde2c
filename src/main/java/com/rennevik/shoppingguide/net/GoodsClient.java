/*
 * Sends GET requests for JSON to the address in the server_url string resource and hands the
 * parsed object back through a Callback. requestGoods builds the goods query and passes it to get.
 * get queues the work on one shared background thread, reads the whole body and parses it. It then
 * posts onSuccess or onFailure to the main looper, so callers may touch views in either method.
 */
package com.rennevik.shoppingguide.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app636389.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the goods server off the main thread and answers on the main thread.
 */
public class GoodsClient {

    /** One request at a time, so that answers come in the order of the requests. */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onSuccess(JSONObject result);

        void onFailure(Exception e);
    }

    /**
     * The goods of a category (all for null) that hold a keyword (any for null), in a sort order.
     */
    public static void requestGoods(Context context, String category, int sort, String keyword, Callback callback) {
        // Builds on the server address by adding a goods path segment and query parameters, which
        // Uri.Builder encodes; e.g. category "3", sort 1 and no keyword give
        // .../goods?sort=1&category=3.
        Uri.Builder uri = Uri.parse(serverUrl(context)).buildUpon()
                .appendPath("goods")
                .appendQueryParameter("sort", String.valueOf(sort));
        if (category != null) {
            uri.appendQueryParameter("category", category);
        }
        if (keyword != null) {
            uri.appendQueryParameter("keyword", keyword);
        }
        get(uri.build().toString(), callback);
    }

    public static String serverUrl(Context context) {
        return context.getString(R.string.server_url);
    }

    public static void get(final String url, final Callback callback) {
        // The Handler is tied to the main looper, so it can be made on any thread and its posts
        // run on the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        REQUESTS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure to connect, read or parse goes to onFailure; a body that is not a
                    // JSON object fails with JSONException.
                    final JSONObject result = new JSONObject(read(url));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final IOException | JSONException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Both timeouts are in milliseconds. For an HTTP error status such as 404, getInputStream
     * throws an IOException, so that case also ends in onFailure.
     */
    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; disconnect runs after the stream closes, whether reading worked
            // or not.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }
}
