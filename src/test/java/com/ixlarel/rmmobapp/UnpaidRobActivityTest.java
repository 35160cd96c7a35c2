/*
 * Tests the unpaid ROB form. A fetch by mobile number fills its fields from the stub, the date
 * text opens CalView for a result, and submit stores a row in UnPaidRob that is sent and deleted
 * once confirmed. Invalid and empty numbers block submit, and an unpicked date or unchosen
 * feedback goes out empty.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnpaidRobActivityTest {

    @Before
    public void stub() throws Exception {
        startStub();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the form with optional intent extras, types the number, and waits until the name
     * field fills or a toast appears, so an error reply also returns.
     */
    private static UnpaidRobActivity fetched(String mobile, Intent extras) throws Exception {
        UnpaidRobActivity a = Robolectric.buildActivity(UnpaidRobActivity.class, extras).setup().get();
        ((EditText) a.findViewById(R.id.mobileet)).setText(mobile);
        a.findViewById(R.id.fetchbtnrob).performClick();
        await(() -> text(a, R.id.cmet).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /**
     * Runs the submit path for one form: exactly one row is stored, the row is gone after
     * confirmation, and the screen finishes. Returns the entry the stub recorded under that row's
     * UID.
     */
    private static JSONObject submitAndSend(UnpaidRobActivity a) throws Exception {
        a.findViewById(R.id.button1submitt).performClick();
        assertEquals(1, rows("UnPaidRob"));
        String uid = column("UnPaidRob", "UID");
        await(() -> rows("UnPaidRob") == 0);
        assertEquals(0, rows("UnPaidRob"));
        assertTrue(a.isFinishing());
        return received("UnPaidROBMobTransaction", uid);
    }

    @Test
    public void fetchByMobileThenSubmitWithFeedbackAndCalViewDate() throws Exception {
        UnpaidRobActivity a = fetched("9876543210", null);
        assertEquals("Latha Menon", text(a, R.id.cmet));
        assertEquals("560001", text(a, R.id.zpet));
        assertEquals("Barred", text(a, R.id.stet));
        assertEquals("799", text(a, R.id.etbucket1));

        // Clicking the date text starts CalView for a result; Robolectric only records it, so
        // CalView is built by hand from the recorded intent.
        a.findViewById(R.id.caltxt).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CalView.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<CalView> cal = Robolectric.buildActivity(CalView.class, asked.intent).setup();
        ((DatePicker) cal.get().findViewById(R.id.calpicker)).updateDate(2026, 11, 24);
        // updateDate fires the change listener, which sets the result and finishes CalView.
        assertTrue(cal.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cal.get()).getResultCode());
        // The result is handed back by hand, since the two activities were built separately.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(cal.get()).getResultIntent());
        assertEquals("12/24/2026", text(a, R.id.caltxt));

        ((Spinner) a.findViewById(R.id.fbspin)).setSelection(2);
        // A condition that already holds still idles the looper once, so the spinner's selection
        // callback runs before submit.
        await(() -> true);
        JSONObject sent = submitAndSend(a);
        assertEquals(a.getString(R.string.successfulysent), ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", sent.getString("MobNumber"));
        assertEquals("Promised to pay", sent.getString("feedback"));
        assertEquals("12/24/2026", sent.getString("Calendar"));
    }

    @Test
    public void selectNoDateAndMissingCoordinatesAreSentEmptyAndZero() throws Exception {
        // A lat extra holding the text null and an absent longi both go out as 0.0. With no
        // feedback chosen and no date picked, both go out empty.
        JSONObject sent = submitAndSend(fetched("9876543210", new Intent().putExtra("lat", "null")));
        assertEquals("", sent.getString("feedback"));
        assertEquals("", sent.getString("Calendar"));
        assertEquals("0.0", sent.getString("lattitude"));
        assertEquals("0.0", sent.getString("longitude"));
    }

    @Test
    public void leavingCalViewWithoutAPickReturnsNothing() {
        CalView cal = Robolectric.buildActivity(CalView.class).setup().get();
        // Back press finishes with the default canceled result and no data, because only a date
        // change sets a result.
        cal.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cal).getResultCode());
        assertNull(shadowOf(cal).getResultIntent());
    }

    @Test
    public void anInvalidNumberBlocksSubmitAndAnEmptyOneShowsItsToast() throws Exception {
        UnpaidRobActivity a = fetched("1234", null);
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());
        // Reset so the next check proves that submit raised its own toast and not the fetch's.
        ShadowToast.reset();
        a.findViewById(R.id.button1submitt).performClick();
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.mobileet)).setText("");
        a.findViewById(R.id.fetchbtnrob).performClick();
        assertEquals("Enter Mob No.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.button1submitt).performClick();
        // Submit shows the entermobnum resource while fetch shows a literal message; nothing is
        // stored and the screen stays open.
        assertEquals(a.getString(R.string.entermobnum), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("UnPaidRob"));
        assertFalse(a.isFinishing());
    }
}
