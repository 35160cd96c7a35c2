/*
 * Uploads rows saved offline in three local tables (unpaid transactions, customer-base entries and
 * unpaid ROB entries) and removes each row the server confirms. onHandleIntent runs on the
 * IntentService worker thread, takes the database from the application object, then calls the
 * three senders in that order. Each sender has a builder read every row of its table through a
 * cursor into {key: {EachEntries: [...]}}, wraps that JSON as text in a one-field body and queues
 * a Volley POST. Each response listener reads the returned UID list and deletes those rows; rows
 * not listed stay for a later run.
 */
package com.ixlarel.rmmobapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlarel.rmmobapp.database.RMDatabase;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;
import com.ixlarel.rmmobapp.utils.ApplicatnRMClass;
import com.ixlarel.rmmobapp.utils.VerificationLogcatAcessMIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This IntentService fetches the saved data from the DB and sends it
 * through the volley network; entries confirmed by the server are
 * deleted from the DB.
 */

public class SendRMSavedData extends IntentService {
    /**
     * Set to this service on every intent and passed to AppUtilsRMClass when the builders read the
     * IMEI value.
     */
    Context mContxt = null;
    /**
     * Database handle taken from the application once and kept for later intents handled by this
     * instance; the Volley callbacks also use it to delete confirmed rows, and they may run after
     * onHandleIntent has returned.
     */
    private RMDatabase dbS;

    /**
     * IntentService uses the given name for its worker thread; the no-argument constructor below
     * passes the class name.
     */
    public SendRMSavedData(String name) {
        super(name);
    }

    /**
     * The constructor Android calls to create the service.
     */
    public SendRMSavedData() {
        this("SendRMSavedData");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        mContxt = this;

        // Only the first intent looks up the database; the cast requires the application object to
        // be an ApplicatnRMClass, otherwise it throws ClassCastException.
        if (dbS == null) {
            ApplicatnRMClass app = (ApplicatnRMClass) getApplication();
            dbS = app.IdbObject;
        }

        // The three uploads share one try, so a JSONException while building the unpaid payload
        // also skips the customer and ROB uploads; each later upload runs only if the earlier ones
        // did not throw.
        try {

            sendUnpaidData();

            sendCustData();

            sendUnPaidRob();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs as soon as the requests are queued, not when their responses arrive, and also after
        // a JSONException, so the flag is false while uploads may still be in flight.
        AppUtilsRMClass.saveserviceCallStatus(mContxt, false);
    }


    /**
     * Same flow as sendUnpaidData plus sendUnpaidsaveddata, written inline: builds the ROB
     * payload, posts it to the UnPaidROBMobTransaction endpoint and deletes rows from the
     * UnPaidRob table by returned UID.
     */
    private void sendUnPaidRob() throws JSONException {
        JSONObject unpaidsubmitjobj = getUnpaidRobFromDb();
        final JSONObject jsunpaid = new JSONObject();
        try {
            // The payload travels as JSON text inside a string field, e.g.
            // {"strUnpaidROBDetails":"{\"UNPaidROBDetails\":{\"EachEntries\":[...]}}"}; with no
            // saved rows the field holds "{}" and the request is still sent.
            jsunpaid.put("strUnpaidROBDetails", unpaidsubmitjobj.toString());
            VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strUnpaidrobDetails", "" + jsunpaid.toString());

        } catch (JSONException e) {

            VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
        }
        String unpaidrobsubmitURL = "https://rm-portal.example/RMMobService/RMService.svc/UnPaidROBMobTransaction";

        JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, unpaidrobsubmitURL, jsunpaid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response from volley-------------", response.toString());

                if (response != null) {
                    parseResponseUnpaidrobSubmit(response.toString());
                }
            }


            // Expects the result field to hold JSON text, e.g.
            // {"UnPaidROBMobTransactionResult":"{\"tblUnPaidROBMobTransaction\":[{\"UID\":\"12\"}]}"},
            // which deletes the row with UID 12; getString also accepts a nested object because it
            // falls back to the object's text form.
            private void parseResponseUnpaidrobSubmit(String result) {

                if (result != null) {

                    VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid rob", "jsonvalue.toString():" + result);
                    try {
                        JSONObject jaun = new JSONObject(result);
                        String logres = jaun.getString("UnPaidROBMobTransactionResult");
                        logres = new JSONObject(logres).get("tblUnPaidROBMobTransaction").toString();
                        JSONArray jsona = new JSONArray(logres);

                        // Deletes one row per returned UID; if an entry lacks UID the
                        // JSONException stops the loop, so earlier deletions stay done and the
                        // remaining rows stay in the table.
                        for (int in = 0; in < jsona.length(); in++) {
                            String uidd = jsona.getJSONObject(in).getString("UID");
                            dbS.deleteUID(uidd, "UnPaidRob");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is deleted, so every row sent stays saved for the next run;
                // networkResponse is null for errors with no HTTP reply, such as a timeout.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        ApplicatnRMClass.getInstance().addToRequestQueue(jsonObj);
    }

    /**
     * Builds the unpaid ROB entries saved in the DB.
     */
    private JSONObject getUnpaidRobFromDb() throws JSONException {
        // Result is {"UNPaidROBDetails":{"EachEntries":[...]}} with one object per row, or an
        // empty object when the cursor is null or has no rows; the cursor is closed on both
        // non-null paths.
        JSONObject js3 = new JSONObject();
        Cursor unpaidcur = dbS.getCursor("UnPaidRob");
        if (unpaidcur != null) {
            if (unpaidcur.getCount() != 0) {
                JSONArray ja = new JSONArray();
                JSONObject js2 = new JSONObject();
                while (unpaidcur.moveToNext()) {
                    JSONObject js1 = new JSONObject();
                    // A null column value drops that key from the entry, because JSONObject.put
                    // with a null value removes the mapping.
                    js1.put("UID", unpaidcur.getString(unpaidcur.getColumnIndex("UID")));
                    js1.put("UserID", unpaidcur.getString(unpaidcur.getColumnIndex("UserID")));
                    // Unlike the other two tables, this one carries MobNumber, ZipCode, Address,
                    // Status, feedback and Calendar, and no bill account number.
                    js1.put("MobNumber", unpaidcur.getString(unpaidcur.getColumnIndex("MobNumber")));
                    js1.put("CommonName", unpaidcur.getString(unpaidcur.getColumnIndex("CommonName")));
                    js1.put("ZipCode", unpaidcur.getString(unpaidcur.getColumnIndex("ZipCode")));
                    js1.put("Address", unpaidcur.getString(unpaidcur.getColumnIndex("Address")));
                    js1.put("Status", unpaidcur.getString(unpaidcur.getColumnIndex("Status")));
                    // IMEI comes from AppUtilsRMClass, not from the row, so every entry in one run
                    // gets the same value; the "" + turns a null into the text "null" instead of
                    // dropping the key.
                    js1.put("IMEI", "" + AppUtilsRMClass.getImeiFromSp(mContxt));
                    js1.put("SOCAmt", unpaidcur.getString(unpaidcur.getColumnIndex("SOCAmt")));
                    js1.put("CurrentAmt", unpaidcur.getString(unpaidcur.getColumnIndex("CurrentAmt")));
                    js1.put("Bucket0", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket0")));
                    js1.put("Bucket1", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket1")));
                    js1.put("Bucket2", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket2")));
                    js1.put("Bucket3", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket3")));
                    js1.put("Bucket4", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket4")));
                    js1.put("Bucket5", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket5")));
                    js1.put("Bucket6", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket6")));
                    js1.put("Bucket7", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket7")));
                    js1.put("feedback", unpaidcur.getString(unpaidcur.getColumnIndex("feedback")));
                    js1.put("Calendar", unpaidcur.getString(unpaidcur.getColumnIndex("Calendar")));
                    js1.put("Remarks", unpaidcur.getString(unpaidcur.getColumnIndex("Remarks")));
                    String llati = unpaidcur.getString(unpaidcur.getColumnIndex("lattitude"));
                    String llongi = unpaidcur.getString(unpaidcur.getColumnIndex("longitude"));

                    // missing coordinates default to 0.0
                    if(llati ==null) {
                        // For example, a row stored with "" or the text "null" sends "0.0"; only
                        // this builder normalises coordinates, and the other two send them as
                        // stored.
                        llati="0.0";
                    } else if (llati.equals("")) {
                        llati="0.0";
                    } else if (llati.equals("null")) {
                        llati="0.0";
                    }

                    if(llongi ==null) {
                        llongi="0.0";
                    } else if (llongi.equals("")) {
                        llongi="0.0";
                    } else if (llongi.equals("null")) {
                        llongi="0.0";
                    }


                    js1.put("lattitude", llati);
                    js1.put("longitude",llongi);
                    js1.put("LocationAddress", unpaidcur.getString(unpaidcur.getColumnIndex("LocationAddress")));
                    js1.put("CreatedDatetime", unpaidcur.getString(unpaidcur.getColumnIndex("CreatedDatetime")));
                    ja.put(js1);
                }
                // Closed before the early return so the cursor is released on the path that found
                // rows.
                unpaidcur.close();
                js2.put("EachEntries", ja);
                js3.put("UNPaidROBDetails", js2);
                return js3;
            }
            unpaidcur.close();
        }
        return js3;
    }

    /**
     * Sends the saved unpaid data.
     */
    private void sendUnpaidData() throws JSONException{
        // Builds the UnPaidMobTransaction payload and hands it to sendUnpaidsaveddata; the body is
        // {"strUnpaidDetails": <payload as text>}, and an empty table still sends "{}".
        JSONObject unpaidsubmitjobj = getunpaiddata();
        final JSONObject jsunpaid = new JSONObject();
        try {
            jsunpaid.put("strUnpaidDetails", unpaidsubmitjobj.toString());
            VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strUnpaidDetails", "" + jsunpaid.toString());

        } catch (JSONException e) {

            VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
        }
        String unpaidsubmitURL = "https://rm-portal.example/RMMobService/RMService.svc/UnPaidMobTransaction";
        sendUnpaidsaveddata(unpaidsubmitURL, jsunpaid);
    }

    /**
     * send Unpaid data to server
     */
    private void sendUnpaidsaveddata(String unpaidURL, final JSONObject jsunpaid) {

        // The response field names read below must match the UnPaidMobTransaction endpoint's
        // reply, or the parse throws and nothing is deleted.
        JsonObjectRequest jsonObj = new JsonObjectRequest(Request.Method.POST, unpaidURL, jsunpaid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response from volley-------------", response.toString());

                if (response != null) {
                    parseResponseUnpaidSubmit(response.toString());
                }
            }

            private void parseResponseUnpaidSubmit(String result) {

                if (result != null) {

                    VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid", "jsonvalue.toString():" + result);
                    try {
                        JSONObject jaun = new JSONObject(result);
                        // For example,
                        // {"UnPaidMobTransactionResult":"{\"tblUnPaidMobTransaction\":[{\"UID\":\"3\"},{\"UID\":\"5\"}]}"}
                        // deletes the rows with UID 3 and 5 from UnPaidMobTransaction.
                        String logres = jaun.getString("UnPaidMobTransactionResult");
                        logres = new JSONObject(logres).get("tblUnPaidMobTransaction").toString();
                        JSONArray jsona = new JSONArray(logres);

                        for (int in = 0; in < jsona.length(); in++) {
                            String uidd = jsona.getJSONObject(in).getString("UID");
                            dbS.deleteUID(uidd, "UnPaidMobTransaction");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the rows stay and are sent again on the next run.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        ApplicatnRMClass.getInstance().addToRequestQueue(jsonObj);
    }

    /**
     * Builds the unpaid entries saved in the DB.
     */
    public JSONObject getunpaiddata() throws JSONException {
        // Same shape and empty cases as getUnpaidRobFromDb, under the key UNPaidDetails; every
        // column, coordinates included, is sent as stored.
        JSONObject js3 = new JSONObject();
        Cursor unpaidcur = dbS.getCursor("UnPaidMobTransaction");
        if (unpaidcur != null) {
            if (unpaidcur.getCount() != 0) {
                JSONArray ja = new JSONArray();
                JSONObject js2 = new JSONObject();
                while (unpaidcur.moveToNext()) {
                    JSONObject js1 = new JSONObject();
                    js1.put("UID", unpaidcur.getString(unpaidcur.getColumnIndex("UID")));
                    js1.put("UserID", unpaidcur.getString(unpaidcur.getColumnIndex("UserID")));
                    // The billAccNo column is sent under the key BillAccNo, so a change to either
                    // name must be made here.
                    js1.put("BillAccNo", unpaidcur.getString(unpaidcur.getColumnIndex("billAccNo")));
                    js1.put("CommonName", unpaidcur.getString(unpaidcur.getColumnIndex("CommonName")));
                    // The BC, CurrentBKT and AON columns go out under keys of the same names;
                    // SOCAmt is not read by this builder.
                    js1.put("BC", unpaidcur.getString(unpaidcur.getColumnIndex("BC")));
                    js1.put("CurrentBKT", unpaidcur.getString(unpaidcur.getColumnIndex("CurrentBKT")));
                    js1.put("AON", unpaidcur.getString(unpaidcur.getColumnIndex("AON")));
                    js1.put("CurrentAmt", unpaidcur.getString(unpaidcur.getColumnIndex("CurrentAmt")));
                    // Same IMEI handling as the ROB builder: one value per run, and a null is sent
                    // as "null".
                    js1.put("IMEI", "" + AppUtilsRMClass.getImeiFromSp(mContxt));
                    js1.put("Bucket0", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket0")));
                    js1.put("Bucket1", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket1")));
                    js1.put("Bucket2", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket2")));
                    js1.put("Bucket3", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket3")));
                    js1.put("Bucket4", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket4")));
                    js1.put("Bucket5", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket5")));
                    js1.put("Bucket6", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket6")));
                    js1.put("Bucket7", unpaidcur.getString(unpaidcur.getColumnIndex("Bucket7")));
                    js1.put("Remarks", unpaidcur.getString(unpaidcur.getColumnIndex("Remarks")));
                    js1.put("lattitude",unpaidcur.getString(unpaidcur.getColumnIndex("lattitude")));
                    js1.put("longitude", unpaidcur.getString(unpaidcur.getColumnIndex("longitude")));
                    js1.put("LocationAddress", unpaidcur.getString(unpaidcur.getColumnIndex("LocationAddress")));
                    js1.put("CreatedDatetime", unpaidcur.getString(unpaidcur.getColumnIndex("CreatedDatetime")));
                    ja.put(js1);
                }
                unpaidcur.close();
                js2.put("EachEntries", ja);
                js3.put("UNPaidDetails", js2);
                return js3;
            }
            unpaidcur.close();
        }
        return js3;
    }

    /**
     * send customer data
     */
    private void sendCustData() throws JSONException{
        // Body becomes {"strCustBaseDetails": <payload as text>}; with no saved entries the text
        // is "{}" and the POST still goes out.
        JSONObject submitcustdbfetch = submitCustSaveddata();
        final JSONObject jsuncustdb = new JSONObject();
        // Post params to be sent to the server
        try {
            jsuncustdb.put("strCustBaseDetails", submitcustdbfetch.toString());
            VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strCustBaseDetails", "" + jsuncustdb.toString());
        } catch (JSONException e) {
            VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
        }
        String SUBMITcustbaseurlURL = "https://rm-portal.example/RMMobService/RMService.svc/CustomerBaseMobTransaction";
        SUBMITCustomersaveddata(SUBMITcustbaseurlURL, jsuncustdb);
    }

    /**
     * send customer data to server
     */
    private void SUBMITCustomersaveddata(String cURL, final JSONObject cbasejson) {

        // Confirmed rows are removed through deleteCustDbUID rather than deleteUID, which takes
        // only the UID and no table name.
        JsonObjectRequest jsonObjcust = new JsonObjectRequest(Request.Method.POST, cURL, cbasejson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response from volley-------------", response.toString());

                if (response != null) {

                    parseResp(response.toString());
                }

            }

            private void parseResp(String result) {

                if (result != null) {

                    VerificationLogcatAcessMIA.e("jsonvalue-METHOD_custbase", "jsonvalue.toString():" + result);
                    try {
                        JSONObject jaun = new JSONObject(result);
                        // Example reply
                        // {"CustomerBaseMobTransactionResult":"{\"tblCustomerBaseMobTransaction\":[{\"UID\":\"9\"}]}"}
                        // removes the customer row with UID 9.
                        String logres = jaun.getString("CustomerBaseMobTransactionResult");
                        logres = new JSONObject(logres).get("tblCustomerBaseMobTransaction").toString();
                        JSONArray jsona = new JSONArray(logres);
                        for (int in = 0; in < jsona.length(); in++) {
                            String uid = jsona.getJSONObject(in).getString("UID");
                            dbS.deleteCustDbUID(uid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };
        ApplicatnRMClass.getInstance().addToRequestQueue(jsonObjcust);
    }

    /**
     * fetch customer base values from db
     */
    private JSONObject submitCustSaveddata() throws JSONException {
        // Same output shape as the other builders, keyed CUSTBASEDetails; ja and js2 are created
        // before the count check but are only filled and used when rows exist.
        Cursor curr = dbS.getCursor("CustomerBaseMobTransaction");
        JSONObject js3 = new JSONObject();
        if (curr != null) {
            JSONArray ja = new JSONArray();
            JSONObject js2 = new JSONObject();
            if (curr.getCount() != 0) {
                while (curr.moveToNext()) {
                    JSONObject js1 = new JSONObject();
                    js1.put("UID", curr.getString(curr.getColumnIndex("UID")));
                    js1.put("UserID", curr.getString(curr.getColumnIndex("UserID")));
                    js1.put("BillAccNo", curr.getString(curr.getColumnIndex("billAccNo")));
                    js1.put("AccountName", curr.getString(curr.getColumnIndex("AccountName")));
                    js1.put("RM", curr.getString(curr.getColumnIndex("RM")));
                    // Without the "" + used by the other builders, a null IMEI leaves the key out
                    // of the entry.
                    js1.put("IMEI",AppUtilsRMClass.getImeiFromSp(mContxt));
                    js1.put("SPOCNAME", curr.getString(curr.getColumnIndex("SPOCNAME")));
                    js1.put("Designation", curr.getString(curr.getColumnIndex("Designation")));
                    // The five category columns Visited, Billing, Network, UpSelling and Others go
                    // out under their own names.
                    js1.put("Visited", curr.getString(curr.getColumnIndex("Visited")));
                    js1.put("Billing", curr.getString(curr.getColumnIndex("Billing")));
                    js1.put("Network", curr.getString(curr.getColumnIndex("Network")));
                    js1.put("UpSelling", curr.getString(curr.getColumnIndex("UpSelling")));
                    js1.put("Others", curr.getString(curr.getColumnIndex("Others")));
                    js1.put("Remarks", curr.getString(curr.getColumnIndex("Remarks")));
                    js1.put("lattitude", curr.getString(curr.getColumnIndex("lattitude")));
                    js1.put("longitude", curr.getString(curr.getColumnIndex("longitude")));
                    js1.put("LocationAddress", curr.getString(curr.getColumnIndex("LocationAddress")));
                    js1.put("CreatedDatetime", curr.getString(curr.getColumnIndex("CreatedDatetime")));
                    ja.put(js1);
                }
                curr.close();
                js2.put("EachEntries", ja);
                js3.put("CUSTBASEDetails", js2);
                return js3;
            }
            curr.close();
        }
        return js3;
    }
}
