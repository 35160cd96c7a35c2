/*
 * Robolectric test that walks the app without asserting anything: it starts the stub service,
 * builds the launcher, runs the resend service if the launcher started it, then clicks each form
 * button and builds the activity from the intent that click fired. Each screen is printed to
 * standard output as the visible text of its TextViews, or their hints when the text is empty.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlarel.rmmobapp.services.SendRMSavedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host of the README's start: it does what Android does for the app and no more. It opens the
 * launcher, runs the service that the launcher starts, and opens the screen that each launcher
 * button asks for, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        startStub();
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(launcher);
        Intent service = shadowOf(launcher).getNextStartedService();
        // Null when offline, since the launcher starts the service only with a network.
        if (service != null) {
            Robolectric.buildService(SendRMSavedData.class, service).create().startCommand(0, 1);
            // A condition that never holds makes await run its whole loop, about ten seconds of
            // idling the main looper, so the service's Volley replies are delivered.
            await(() -> false);
            System.out.println("SendRMSavedData ran against " + base());
        }
        for (int id : new int[] {R.id.custdbbtn, R.id.unpaidbtn, R.id.unpaidrobbtn}) {
            launcher.findViewById(id).performClick();
            Intent form = shadowOf(launcher).getNextStartedActivity();
            // The class is loaded by name from the started intent, and that same intent, with any
            // extras, builds the form.
            show(Robolectric.buildActivity(Class.forName(form.getComponent().getClassName()).asSubclass(Activity.class), form).setup().get());
        }
    }

    private static void show(Activity screen) {
        StringBuilder out = new StringBuilder("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")\n");
        views(screen.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void views(View v, StringBuilder out) {
        // Only shown text views print; the walk recurses into every child of each group.
        if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            out.append("  [").append(t.getClass().getSimpleName()).append("] ")
                    .append(t.getText().length() > 0 ? t.getText() : t.getHint()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
