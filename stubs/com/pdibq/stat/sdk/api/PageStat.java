package com.pdibq.stat.sdk.api;

import android.util.Log;

/**
 * Stand-in for the statistics SDK's page counter, which can't be had: it logs what it is given.
 */
public class PageStat {

    public static void onPageStart(String page) {
        Log.d("PageStat", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("PageStat", "end");
    }
}
