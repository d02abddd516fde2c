package com.pdibq.stat.sdk.event;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics SDK's event counter, which can't be had: it logs what it is given.
 */
public class StatAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatAgent", eventId + " " + label);
    }
}
