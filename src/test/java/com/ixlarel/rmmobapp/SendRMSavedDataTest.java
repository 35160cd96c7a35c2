/*
 * Tests the resend service and the database's batch inserts. Rows saved in three tables are resent
 * to the stub and only the confirmed ones are deleted. The service stores its flag as false when
 * done. Failed inserts must leave no open transaction that would hide later writes from another
 * connection.
 */
package com.ixlarel.rmmobapp;

import static com.ixlarel.rmmobapp.RMTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import com.ixlarel.rmmobapp.database.RMDatabase;
import com.ixlarel.rmmobapp.model.CustomerBaseMobTransactionModel;
import com.ixlarel.rmmobapp.model.SaveImgMIAModel;
import com.ixlarel.rmmobapp.model.UnPaidMobTransactionModel;
import com.ixlarel.rmmobapp.model.UnpaidRobModel;
import com.ixlarel.rmmobapp.services.SendRMSavedData;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRMSavedDataTest {

    @Before
    public void stub() throws Exception {
        startStub();
    }

    /** A model with every String field set to its name, and the UID given. */
    private static <T> ArrayList<T> row(Class<T> type, String uid) throws Exception {
        // Uses the public no-argument constructor; getFields returns public fields only.
        T model = type.getDeclaredConstructor().newInstance();
        for (Field f : type.getFields()) {
            // Example: for UnpaidRobModel, UIDRob gets the uid and fdbckRob gets the text
            // fdbckRob, so each sent value shows by name which field it came from.
            f.set(model, f.getName().startsWith("UID") ? uid : f.getName());
        }
        ArrayList<T> list = new ArrayList<>();
        list.add(model);
        return list;
    }

    @Test
    public void resendsAllThreeTablesAndDeletesOnlyTheConfirmedRows() throws Exception {
        RMDatabase db = app().IdbObject;
        db.insert_tblUnPaidSaveddata(row(UnPaidMobTransactionModel.class, "u-1"));
        db.insert_CustomerBaseMobTransaction(row(CustomerBaseMobTransactionModel.class, "c-1"));
        db.insert_tblUnPaidRobSaveddata(row(UnpaidRobModel.class, "r-1"));
        // Set as the launcher would set it, so the final assertion shows that the service cleared
        // it.
        AppUtilsRMClass.saveserviceCallStatus(app(), true);

        Robolectric.buildService(SendRMSavedData.class).create().startCommand(0, 1);
        // An entry saved while the replies are on their way was not sent, so it must stay.
        for (int i = 0; i < 200 && received("UnPaidROBMobTransaction", "r-1") == null; i++) {
            Thread.sleep(50);
        }
        db.insert_tblUnPaidRobSaveddata(row(UnpaidRobModel.class, "r-2"));
        // Exactly one row, r-2, should remain across the three tables.
        await(() -> rows("UnPaidMobTransaction") + rows("CustomerBaseMobTransaction") + rows("UnPaidRob") == 1);

        assertEquals(0, rows("UnPaidMobTransaction"));
        assertEquals(0, rows("CustomerBaseMobTransaction"));
        assertEquals(1, rows("UnPaidRob"));
        assertEquals("r-2", column("UnPaidRob", "UID"));
        assertFalse(app().getSharedPreferences(AppUtilsRMClass.PREFS, Context.MODE_PRIVATE)
                .getBoolean("serviceCallStatus", true));

        JSONObject cust = received("CustomerBaseMobTransaction", "c-1");
        // The values show how model fields map to request keys, such as billAccNo to BillAccNo,
        // visit to Visited and fdbckRob to feedback.
        assertEquals("billAccNo", cust.getString("BillAccNo"));
        assertEquals("visit", cust.getString("Visited"));
        assertEquals("lattitude", received("UnPaidMobTransaction", "u-1").getString("lattitude"));
        assertEquals("fdbckRob", received("UnPaidROBMobTransaction", "r-1").getString("feedback"));
    }

    @Test
    public void aFailedBatchInsertLeavesNoTransactionOpen() throws Exception {
        RMDatabase db = app().IdbObject;
        // Null UIDs are given to the three transaction models; the test expects every insert below
        // to throw a RuntimeException.
        ArrayList<UnPaidMobTransactionModel> unpaid = row(UnPaidMobTransactionModel.class, null);
        ArrayList<CustomerBaseMobTransactionModel> cust = row(CustomerBaseMobTransactionModel.class, null);
        ArrayList<UnpaidRobModel> rob = row(UnpaidRobModel.class, null);
        // The image table is never created, so its insert fails to compile.
        ArrayList<SaveImgMIAModel> img = row(SaveImgMIAModel.class, "i-1");
        Runnable[] failing = {() -> db.insert_tblUnPaidSaveddata(unpaid), () -> db.insert_CustomerBaseMobTransaction(cust),
                () -> db.insert_tblUnPaidRobSaveddata(rob), () -> db.insert_tblSaveImg_Bulkk(img)};
        for (Runnable insert : failing) {
            try {
                insert.run();
                // Reached only if an insert returned without throwing.
                fail();
            } catch (RuntimeException expected) {
            }
        }

        db.insert_tblUnPaidRobSaveddata(row(UnpaidRobModel.class, "r-3"));
        // A second RMDatabase reads through its own connection, which sees r-3 only if it was
        // committed, because uncommitted writes are invisible to other connections.
        try (Cursor committed = new RMDatabase(app()).openToRead().getCursor("UnPaidRob")) {
            assertEquals(1, committed.getCount());
        }
    }
}
