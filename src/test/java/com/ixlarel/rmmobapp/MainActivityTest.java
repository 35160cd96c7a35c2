/*
 * Checks both launcher paths: online it starts SendRMSavedData and each button fires its own form,
 * offline it starts no service.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixlarel.rmmobapp.services.SendRMSavedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theLauncherStartsTheResendServiceAndOpensEachForm() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records started services instead of running them, so only the intent's
        // component is checked.
        Intent service = shadowOf(launcher).getNextStartedService();
        assertEquals(SendRMSavedData.class.getName(), service.getComponent().getClassName());

        int[] buttons = {R.id.custdbbtn, R.id.unpaidbtn, R.id.unpaidrobbtn};
        Class<?>[] forms = {CustDb.class, Unpaid.class, UnpaidRobActivity.class};
        // Each click queues one intent and getNextStartedActivity consumes them in order, so index
        // i pairs each button with its form.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(forms[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineTheLauncherStartsNoService() {
        // Must come before building the activity, because onCreate makes the connectivity check.
        offline();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(launcher).getNextStartedService());
    }
}
