package com.pdibq.stat.sdk.track;

import com.pdibq.stat.sdk.api.PageStat;

/**
 * Stand-in for the statistics SDK's page tracker, which can't be had: it hands on to the
 * PageStat stand-in, which logs what it is given.
 */
public class PageTracker {

    public static void onPageStart(String page) {
        PageStat.onPageStart(page);
    }

    public static void onPageEnd() {
        PageStat.onPageEnd();
    }
}
