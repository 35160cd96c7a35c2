/*
 * Shared test helpers: they start a Python stub on the port of the rmservice_base setting, cut the
 * network, pump the main looper until a condition holds, read rows from the app's database, and
 * ask the stub which requests it recorded. Tests call startStub first, then drive the activities
 * and await their replies.
 */
package com.ixlarel.rmmobapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixlarel.rmmobapp.utils.ApplicatnRMClass;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** Starts the service stand-in of stubs/ where the app's setting points, and waits for replies. */
final class RMTestSupport {

    static ApplicatnRMClass app() {
        return (ApplicatnRMClass) RuntimeEnvironment.getApplication();
    }

    static String base() {
        return app().getString(R.string.rmservice_base);
    }

    static void startStub() throws Exception {
        URL url = new URL(base());
        // A stub already listening on the port, from an earlier test, is reused, so at most one is
        // started per port.
        if (listening(url.getPort())) {
            return;
        }
        // Output goes to target/rmservice-stub.log, so that directory must exist; the shutdown
        // hook kills the stub when the JVM exits.
        Process stub = new ProcessBuilder("python3", "stubs/rmservice.py", String.valueOf(url.getPort()))
                .redirectErrorStream(true).redirectOutput(new File("target/rmservice-stub.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        // Polls up to 100 times at 100 ms, about ten seconds, and returns even if the port never
        // opens.
        for (int i = 0; i < 100 && !listening(url.getPort()); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        // A successful connect means something is listening; any exception counts as not
        // listening.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, where Volley delivers replies, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds; the final idle lets callbacks posted
        // during the last sleep run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(String table) {
        try (Cursor c = app().IdbObject.getCursor(table)) {
            return c.getCount();
        }
    }

    static String column(String table, String column) {
        try (Cursor c = app().IdbObject.getCursor(table)) {
            // Reads the last row in cursor order, so the table must not be empty.
            c.moveToLast();
            return c.getString(c.getColumnIndex(column));
        }
    }

    /** The entry that the stand-in kept for this operation and UID, or null. */
    static JSONObject received(String op, String uid) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base() + "RMMobService/RMService.svc/Received").openConnection();
        try (InputStream in = con.getInputStream()) {
            // The reply is a JSON object keyed by operation name, each key holding an array of
            // recorded entries that carry a UID.
            JSONArray entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(op);
            for (int i = 0; i < entries.length(); i++) {
                if (entries.getJSONObject(i).getString("UID").equals(uid)) {
                    return entries.getJSONObject(i);
                }
            }
            return null;
        }
    }

    private RMTestSupport() {
    }
}
