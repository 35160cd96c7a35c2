/*
 * Writes error-level log lines; the concatenation makes a null message log as the text null.
 */
package com.ixlarel.rmmobapp.utils;

import android.util.Log;

/**
 * The app's error log.
 */
public class VerificationLogcatAcessMIA {

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
