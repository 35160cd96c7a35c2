/*
 * Static helpers built on the platform: a connectivity check through ConnectivityManager, reads
 * and writes of one private SharedPreferences file, the current time as epoch milliseconds or as
 * US-formatted text, and hiding the soft keyboard. Every preference access goes through prefs, so
 * all keys share the file named by PREFS.
 */
package com.ixlarel.rmmobapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the forms and the resend service: connectivity, the agent's stored details,
 * time stamps and the keyboard.
 */
public class AppUtilsRMClass {

    public static final String PREFS = "RMMobPrefs";

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getImeiFromSp(Context context) {
        // Returns the empty string when nothing was stored; AgentId uses the same default.
        return prefs(context).getString("IMEI", "");
    }

    public static String getAgentId(Context context) {
        return prefs(context).getString("AgentId", "");
    }

    public static String getTimeInMilli() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentDateInMMddyyyyhhmmss() {
        // A new SimpleDateFormat per call avoids sharing one, since the class is not thread-safe;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentDateInMMddyyyyhhmm() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm", Locale.US).format(new Date());
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view supplies the window token, so the call still targets
        // this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True while the resend service has been asked to run; it stores false when it is done.
     */
    public static void saveserviceCallStatus(Context context, boolean status) {
        // apply writes to disk asynchronously, but a read in this process right after already sees
        // the new value.
        prefs(context).edit().putBoolean("serviceCallStatus", status).apply();
    }
}
