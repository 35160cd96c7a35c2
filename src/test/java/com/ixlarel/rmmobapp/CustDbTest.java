/*
 * Robolectric tests of the customer base form against the local stub service. Fetching an account
 * fills fields from the reply. Submitting stores a row in CustomerBaseMobTransaction, sends it and
 * deletes it once confirmed. The offline and empty-input paths keep the row or block it. Row
 * counts and column values are read straight from the app's database through RMTestSupport.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustDbTest {

    /**
     * The stub must listen before any activity posts a request; startStub returns at once if it
     * already does.
     */
    @Before
    public void stub() throws Exception {
        startStub();
    }

    private CustDb open() {
        return Robolectric.buildActivity(CustDb.class).setup().get();
    }

    private static void type(CustDb a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(CustDb a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fetchFillsTheAccountFromTheService() throws Exception {
        CustDb a = open();
        type(a, R.id.etb, "1001");
        a.findViewById(R.id.fetchbtncb).performClick();
        // Idles the main looper until the reply fills the name field or about ten seconds pass.
        await(() -> text(a, R.id.etac).length() > 0);
        assertEquals("Asha Traders", text(a, R.id.etac));
        assertEquals("Ravi Kumar", text(a, R.id.etrm));
        assertEquals("Meena Iyer", text(a, R.id.etsoc));
        assertEquals("Accounts Manager", text(a, R.id.etdestn));
    }

    @Test
    public void fetchOfAnUnknownAccountShowsTheServersMessage() throws Exception {
        CustDb a = open();
        type(a, R.id.etb, "999");
        a.findViewById(R.id.fetchbtncb).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Billing Account Number", ShadowToast.getTextOfLatestToast());
        // An error reply leaves the account fields unfilled.
        assertEquals("", text(a, R.id.etac));
    }

    @Test
    public void submitStoresSendsAndDeletesTheConfirmedRow() throws Exception {
        CustDb a = open();
        type(a, R.id.etb, "1001");
        ((Spinner) a.findViewById(R.id.visitspin)).setSelection(1);
        ((Spinner) a.findViewById(R.id.billingspin)).setSelection(1);
        // Choosing the second billing entry reveals the remark box; await idles the looper until
        // the layout marks it shown.
        await(() -> a.findViewById(R.id.billingremarket).isShown());
        type(a, R.id.billingremarket, "Bill sent twice");
        type(a, R.id.remark, "Met the SPOC");
        a.findViewById(R.id.butnsubmitt).performClick();

        // Submit finishes the screen at once and the row exists before the send is confirmed, so
        // it is counted here once and then awaited until it disappears.
        assertTrue(a.isFinishing());
        assertEquals(1, rows("CustomerBaseMobTransaction"));
        // The UID is read before deletion so the stub's recorded request can be matched to this
        // row.
        String uid = column("CustomerBaseMobTransaction", "UID");
        await(() -> rows("CustomerBaseMobTransaction") == 0);
        assertEquals(0, rows("CustomerBaseMobTransaction"));
        assertEquals(a.getString(R.string.successfulysent), ShadowToast.getTextOfLatestToast());

        JSONObject sent = received("CustomerBaseMobTransaction", uid);
        assertEquals("1001", sent.getString("BillAccNo"));
        assertEquals("Field visit", sent.getString("Visited"));
        assertEquals("Bill sent twice", sent.getString("Billing"));
        // The network spinner was never touched, so its value goes out empty.
        assertEquals("", sent.getString("Network"));
        assertEquals("Met the SPOC", sent.getString("Remarks"));
        // No coordinate extras were passed, and both are sent as 0.0.
        assertEquals("0.0", sent.getString("lattitude"));
        assertEquals("0.0", sent.getString("longitude"));
    }

    @Test
    public void offlineSubmitKeepsTheRowWithVisitAndNoStoredEmpty() {
        // Clearing the active network makes isNetWorkAvailable return false for this test.
        offline();
        CustDb a = open();
        type(a, R.id.etb, "1002");
        a.findViewById(R.id.fetchbtncb).performClick();
        assertEquals(a.getString(R.string.offlinee), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.butnsubmitt).performClick();

        assertEquals(1, rows("CustomerBaseMobTransaction"));
        // Offline the untouched spinners are stored as empty strings and the latitude column holds
        // the text null, unlike the 0.0 sent online.
        assertEquals("", column("CustomerBaseMobTransaction", "Visited"));
        assertEquals("", column("CustomerBaseMobTransaction", "Billing"));
        assertEquals("null", column("CustomerBaseMobTransaction", "lattitude"));
        assertEquals(a.getString(R.string.offlinee), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAccountNumberShowsItsToastAndSendsNothing() {
        CustDb a = open();
        a.findViewById(R.id.fetchbtncb).performClick();
        // Fetch shows a literal message while submit shows the enteraccnum resource; neither
        // stores a row nor finishes.
        assertEquals("Enter Acc No.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.butnsubmitt).performClick();
        assertEquals(a.getString(R.string.enteraccnum), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, rows("CustomerBaseMobTransaction"));
    }
}
