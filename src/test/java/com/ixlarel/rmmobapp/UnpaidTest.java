/*
 * Tests the unpaid bill form against the stub. A fetch by account fills the bill, and submit
 * stores a row in UnPaidMobTransaction, sends it and deletes it once confirmed. Coordinate extras
 * are normalised when sent. Submit is blocked without a successful fetch or with an empty account,
 * and logout closes both this form and the ROB form.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnpaidTest {

    @Before
    public void stub() throws Exception {
        startStub();
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the customer name field to fill or for a toast, so a failed fetch also returns.
     */
    private static Unpaid fetched(String account, Intent extras) throws Exception {
        Unpaid a = Robolectric.buildActivity(Unpaid.class, extras).setup().get();
        ((EditText) a.findViewById(R.id.editText1)).setText(account);
        a.findViewById(R.id.fetchbtn).performClick();
        await(() -> text(a, R.id.et3).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void fetchFillsTheBillAndSubmitSendsAndDeletesTheRow() throws Exception {
        Unpaid a = fetched("2001", null);
        assertEquals("Kiran Stores", text(a, R.id.et3));
        assertEquals("BC05", text(a, R.id.editTextbc));
        assertEquals("3120", text(a, R.id.et4));
        assertEquals("1621", text(a, R.id.etbucket2));

        ((EditText) a.findViewById(R.id.remark)).setText("Will pay on Friday");
        a.findViewById(R.id.button1submitt).performClick();
        // Submit finishes at once; the UID is read while the row still exists, before the send is
        // confirmed.
        assertTrue(a.isFinishing());
        String uid = column("UnPaidMobTransaction", "UID");
        await(() -> rows("UnPaidMobTransaction") == 0);
        assertEquals(0, rows("UnPaidMobTransaction"));
        assertEquals(a.getString(R.string.successfulysent), ShadowToast.getTextOfLatestToast());

        JSONObject sent = received("UnPaidMobTransaction", uid);
        assertEquals("2001", sent.getString("BillAccNo"));
        assertEquals("Will pay on Friday", sent.getString("Remarks"));
        // No extras were given, so both coordinates go out as 0.0 and the address as empty.
        assertEquals("0.0", sent.getString("lattitude"));
        assertEquals("0.0", sent.getString("longitude"));
        assertEquals("", sent.getString("LocationAddress"));
    }

    @Test
    public void anInvalidMessageOrNoFetchBlocksSubmit() throws Exception {
        // A valid account typed without fetching is not enough: submit does not finish the screen.
        Unpaid notFetched = Robolectric.buildActivity(Unpaid.class).setup().get();
        ((EditText) notFetched.findViewById(R.id.editText1)).setText("2001");
        notFetched.findViewById(R.id.button1submitt).performClick();
        assertFalse(notFetched.isFinishing());

        Unpaid a = fetched("404", null);
        assertEquals("Invalid Billing Account Number", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes the next check prove that submit showed the message again.
        ShadowToast.reset();
        a.findViewById(R.id.button1submitt).performClick();
        assertEquals("Invalid Billing Account Number", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither blocked submit stored a row.
        assertEquals(0, rows("UnPaidMobTransaction"));
    }

    @Test
    public void emptyCoordinatesGoOutAsZeroAndOthersUnchanged() throws Exception {
        // An empty lat goes out as 0.0, while the longi and loc that are set pass through
        // unchanged.
        Intent extras = new Intent().putExtra("lat", "").putExtra("longi", "77.59").putExtra("loc", "MG Road");
        Unpaid a = fetched("2001", extras);
        a.findViewById(R.id.button1submitt).performClick();
        String uid = column("UnPaidMobTransaction", "UID");
        // Waiting for deletion ensures the send completed and the stub recorded it.
        await(() -> rows("UnPaidMobTransaction") == 0);

        JSONObject sent = received("UnPaidMobTransaction", uid);
        assertEquals("0.0", sent.getString("lattitude"));
        assertEquals("77.59", sent.getString("longitude"));
        assertEquals("MG Road", sent.getString("LocationAddress"));
    }

    @Test
    public void anEmptyAccountNumberShowsItsToastAndSendsNothing() {
        Unpaid a = Robolectric.buildActivity(Unpaid.class).setup().get();
        a.findViewById(R.id.fetchbtn).performClick();
        assertEquals("Enter Acc No.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.button1submitt).performClick();
        // Fetch shows a literal message while submit uses the enteraccnum resource.
        assertEquals(a.getString(R.string.enteraccnum), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("UnPaidMobTransaction"));
    }

    @Test
    public void logoutClosesTheUnpaidAndRobScreens() {
        // Both forms use the logoutunpaid button id, and the click must finish each of them.
        for (Class<? extends Activity> form : new Class[] {Unpaid.class, UnpaidRobActivity.class}) {
            Activity a = Robolectric.buildActivity(form).setup().get();
            a.findViewById(R.id.logoutunpaid).performClick();
            // The form's name is the failure message, so a failure shows which screen stayed open.
            assertTrue(form.getSimpleName(), a.isFinishing());
        }
    }
}
