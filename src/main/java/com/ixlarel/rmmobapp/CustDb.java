/*
 * Lets a user fill in a customer-base visit form, look up account details from a remote service,
 * and store each entry locally before sending every stored entry to a second service. The submit
 * path runs insertdata, which writes the form as one row into the local database, then
 * submitCustdbJson, which reads every row of that table back into one JSON body, then a Volley
 * POST whose reply lists the UIDs the server accepted so those rows are deleted locally. Rows the
 * reply does not list stay in the table and go out again with the next submit. The fetch path
 * posts the billing account number and fills the name, RM, SPOC and designation fields from the
 * reply. Connectivity is sampled once in onCreate into net, and the spinner listeners keep the
 * selection fields that insertdata later reads.
 */
package com.ixlarel.rmmobapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlarel.rmmobapp.database.RMDatabase;
import com.ixlarel.rmmobapp.model.CustomerBaseMobTransactionModel;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;
import com.ixlarel.rmmobapp.utils.ApplicatnRMClass;
import com.ixlarel.rmmobapp.utils.VerificationLogcatAcessMIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All listeners and Volley callbacks here run on the main thread, which is why they can touch
 * views and show toasts directly.
 */
public class CustDb extends Activity {

    EditText   billingAccountEt, AccNameEt, RMEt, SpocEt, designtnEt,remarksEt;
    Spinner visitSpinr,billingspin,netspin,upspin,otherspin;
    EditText billingET,netwrkET,upET,OthersET;
    Context mccntxt;
    /**
     * Each holds the spinner's current text until insertdata runs; insertdata then overwrites the
     * four Yes/No fields with the matching remark text or "", so after a submit they no longer
     * hold the spinner value.
     */
    private String visitselection = "";
    private String billselection = "";
    private String netselection = "";
    private String upselection = "";
    private String othrselection = "";
    /**
     * Location strings taken from the launching intent in onCreate; any of them may be null there.
     */
    String latitudeValue, longiValue, locationaddrs;
    /**
     * Created anew and shown by each fetch; both Volley callbacks of that fetch dismiss it.
     */
    private ProgressDialog pgsBar;
    private ProgressDialog pgsBar2;
    Typeface custom_font;
    Button submtBtn,fetchcbdataBtn;
    /**
     * Connectivity snapshot taken once in onCreate; both buttons test this value, so a change of
     * connectivity after the screen opens is not noticed.
     */
    Boolean net;
    /**
     * Database object shared through the Application, fetched in initialiseVar.
     */
    RMDatabase dbcdb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerdatabase);

        // Must follow setContentView, because it looks the views up in that layout, and must
        // precede the font and listener code below, which dereferences them.
        initialiseVar();
        net = AppUtilsRMClass.isNetWorkAvailable(mccntxt);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Caviar_Dreams_Bold.ttf");
        billingAccountEt.setTypeface(custom_font);
        AccNameEt.setTypeface(custom_font);
        RMEt.setTypeface(custom_font);
        SpocEt.setTypeface(custom_font);
        designtnEt.setTypeface(custom_font);
        remarksEt.setTypeface(custom_font);
        submtBtn.setTypeface(custom_font);




        latitudeValue="0.0";longiValue="0.0";locationaddrs="";
        // getStringExtra returns null when the extra is absent, so these lines replace the "0.0"
        // defaults above with null. insertdata later turns a null coordinate into the text
        // "null", which submitCustdbJson maps back to "0.0", and a null address into "".
        latitudeValue = getIntent().getStringExtra("lat");
        longiValue = getIntent().getStringExtra("longi");
        locationaddrs = getIntent().getStringExtra("loc");


        submtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Only the billing account number is required; every other field may be left empty
                // and is stored as "".
                if (billingAccountEt.getText().toString().equals("")) {
                    Toast.makeText(mccntxt,getResources().getString(R.string.enteraccnum), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Stores the entry locally before any network check, so the entry is kept
                        // even when offline.
                        submitCustDbData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                  // Runs once submitCustDbData returns or throws, so the screen closes at once;
                  // the server reply and its toast arrive later through the Volley callbacks.
                  finish();
                }


            }
        });

        fetchcbdataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (billingAccountEt.getText().toString().equals("")) {
                    Toast.makeText(mccntxt, "Enter Acc No.", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike submit, a lookup has no offline fallback: without the network only a
                    // toast is shown.
                    if (net) {
                        getCustDbData();
                    } else {
                        Toast.makeText(mccntxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after either branch, so the keyboard is hidden even when the account number
                // was empty.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });


        visitSpinr.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View textView, int position, long id) {

                        // Stored as shown; insertdata turns the text "Visit" into "".
                        visitselection = visitSpinr.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }

        );
        billingspin.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        billselection = billingspin.getSelectedItem().toString();
                        // Only the exact text "Yes" reveals the remark box. INVISIBLE keeps the
                        // box's space in the layout, and text typed into it earlier stays there
                        // but is ignored by insertdata unless "Yes" is selected at submit time.
                        if (billselection.equals("Yes")) {

                            billingET.setVisibility(View.VISIBLE);
                            billingET.requestFocus();
                        } else {

                            billingET.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        netspin.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        netselection = netspin.getSelectedItem().toString();
                        // Same rule as the billing spinner, for the network remark box.
                        if (netselection.equals("Yes")) {

                            netwrkET.setVisibility(View.VISIBLE);
                            netwrkET.requestFocus();
                        } else {

                            netwrkET.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        upspin.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        upselection = upspin.getSelectedItem().toString();
                        // Same rule as the billing spinner, for the upselling remark box.
                        if (upselection.equals("Yes")) {

                            upET.setVisibility(View.VISIBLE);
                            upET.requestFocus();
                        } else {

                            upET.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
        otherspin.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        othrselection = otherspin.getSelectedItem().toString();
                        // Same rule as the billing spinner, for the others remark box.
                        if (othrselection.equals("Yes")) {

                            OthersET.setVisibility(View.VISIBLE);
                            OthersET.requestFocus();
                        } else {

                            OthersET.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );

    }


    /**
     * Builds the whole-table payload and sends it only when the onCreate snapshot says online.
     * Because submitCustdbJson inserts the form row first, an offline submit still leaves the
     * entry in the table for a later submit.
     */
    private void submitCustDbData() throws JSONException {

        pgsBar2 = new ProgressDialog(mccntxt);
        pgsBar2.setCancelable(true);
        pgsBar2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pgsBar2.setProgress(0);
        pgsBar2.setMax(100);


        // Inserts the current form as a new row, then reads back every stored row, including rows
        // left over from earlier unconfirmed submits.
        JSONObject submitcustdbfetch = submitCustdbJson();
        JSONObject jsuncustdb = new JSONObject();
        try {
            // The payload is nested as a string, not as an object, so the body looks like
            // {"strCustBaseDetails":"{\"CUSTBASEDetails\":{\"EachEntries\":[...]}}"}. If the
            // cursor was null or empty, the inner string is {}.
            jsuncustdb.put("strCustBaseDetails", submitcustdbfetch.toString());
            VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strCustBaseDetails",
                    "" + jsuncustdb.toString());
        } catch (JSONException e) {
            VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
        }

        String SUBMITcustbaseurlURL = "https://rmservice.example/RMMobService/RMService.svc/CustomerBaseMobTransaction";

        // Tests the snapshot from onCreate, not a fresh connectivity check.
        if (net) {
            SUBMITCustomerBaseDetailsV(SUBMITcustbaseurlURL, jsuncustdb);

        } else {
            Toast.makeText(mccntxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the batched entries. On a parsable reply it deletes each confirmed UID from the local
     * table; on a parse or network error no row is deleted, so everything stays queued.
     */
    private void SUBMITCustomerBaseDetailsV(String cURL, JSONObject cbasejson) {

        JsonObjectRequest jsonObj = new JsonObjectRequest (Request.Method.POST, cURL,
                cbasejson, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("response from volley-------------", response.toString());
                if (response != null) {
                    parseRes(response.toString());
                }

            }

            private void parseRes(String result) {
                if (result != null) {
                    VerificationLogcatAcessMIA.e("jsonvalue-METHOD_custbase", "jsonvalue.toString():" + result);
                    try {

                        JSONObject jo = new JSONObject(result);
                        // The result field is itself JSON text and must be parsed again to reach
                        // the array; e.g.
                        // {"CustomerBaseMobTransactionResult":"{\"tblCustomerBaseMobTransaction\":[{\"UID\":\"17\"}]}"}
                        // deletes only the row whose UID is 17.
                        String jaun = jo.getString("CustomerBaseMobTransactionResult");
                        JSONObject jo1 = new JSONObject(jaun);
                        String logres = jo1.get("tblCustomerBaseMobTransaction").toString();
                        JSONArray jsona = new JSONArray(logres);

                        for (int in = 0; in < jsona.length(); in++) {

                            JSONObject jo3 = jsona.getJSONObject(in);
                            String uid = jo3.getString("UID");

                            // Only UIDs listed in the reply are removed; any other stored row
                            // remains and is included in the next submit's payload.
                            dbcdb.deleteCustDbUID(uid);
                        }

                        // Shown once after the loop, also when the array is empty and nothing was
                        // deleted.
                        Toast.makeText(mccntxt, getResources().getString(R.string.successfulysent), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Nothing was confirmed, so every stored entry stays for the next submit.
                        Toast.makeText(mccntxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply arrived, such as on a timeout or with
                // no connection, so the status code is logged only when a reply exists.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));

                }
                // Nothing is deleted on this path, so the entry just inserted stays in the table
                // for the next submit.
                Toast.makeText(mccntxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();

                VolleyLog.d("error-------------", ": " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        // Queued on the app-wide Volley queue; the call returns at once and the reply arrives
        // later through the listeners above.
        ApplicatnRMClass.getInstance().addToRequestQueue(jsonObj);
    }

    /**
     * Returns {"CUSTBASEDetails":{"EachEntries":[...]}} with one object per stored row, or an
     * empty object when the cursor is null or has no rows. insertdata runs first, so the current
     * form is always among the rows read.
     */
    private JSONObject submitCustdbJson() throws JSONException {

        insertdata();

        // Reads every row of the table, not just the one just inserted.
        Cursor curr = dbcdb.getCursor("CustomerBaseMobTransaction");

        JSONObject js3 = new JSONObject();
        if(curr!=null) {
            JSONArray ja = new JSONArray();
            JSONObject js2 = new JSONObject();

            if (curr.getCount() != 0) {

                while (curr.moveToNext()) {
                    JSONObject js1 = new JSONObject();

                    js1.put("UID", curr.getString(curr.getColumnIndex("UID")));
                    js1.put("UserID", curr.getString(curr.getColumnIndex("UserID")));
                    // The local column is named billAccNo while the server key is BillAccNo.
                    js1.put("BillAccNo", curr.getString(curr.getColumnIndex("billAccNo")));
                    js1.put("AccountName", curr.getString(curr.getColumnIndex("AccountName")));
                    js1.put("RM", curr.getString(curr.getColumnIndex("RM")));

                    // The IMEI comes from shared preferences at send time, not from the table, so
                    // older stored rows are sent with the current value.
                    js1.put("IMEI", AppUtilsRMClass.getImeiFromSp(mccntxt));
                    js1.put("SPOCNAME", curr.getString(curr.getColumnIndex("SPOCNAME")));
                    js1.put("Designation", curr.getString(curr.getColumnIndex("Designation")));
                    js1.put("Visited", curr.getString(curr.getColumnIndex("Visited")));
                    js1.put("Billing", curr.getString(curr.getColumnIndex("Billing")));
                    js1.put("Network", curr.getString(curr.getColumnIndex("Network")));
                    js1.put("UpSelling", curr.getString(curr.getColumnIndex("UpSelling")));
                    js1.put("Others", curr.getString(curr.getColumnIndex("Others")));
                    js1.put("Remarks", curr.getString(curr.getColumnIndex("Remarks")));

                    String latval = curr.getString(curr.getColumnIndex("lattitude"));
                    String longval = curr.getString(curr.getColumnIndex("longitude"));

                    // An empty string passes through unchanged; only null and the text "null" are
                    // replaced with "0.0". The same rule applies to longitude below.
                    if (latval != null) {
                        if (latval.equals("")) {

                        } else if (latval.equals("null")) {
                            latval = "0.0";
                        }
                    } else {
                        latval = "0.0";
                    }

                    if (longval != null) {
                        if (longval.equals("")) {

                        } else if (longval.equals("null")) {
                            longval = "0.0";
                        }
                    } else {
                        longval = "0.0";
                    }

                    js1.put("lattitude", latval);
                    js1.put("longitude", longval);
                    js1.put("LocationAddress", curr.getString(curr.getColumnIndex("LocationAddress")));

                    js1.put("CreatedDatetime", curr.getString(curr.getColumnIndex("CreatedDatetime")));

                    ja.put(js1);
                }
                // The cursor is closed before returning on both the filled and the empty path.
                curr.close();

                js2.put("EachEntries", ja);
                js3.put("CUSTBASEDetails", js2);

                return js3;

            }
            // Reached when the table is empty; the caller then sends an empty inner object.
            curr.close();
        }
        return js3;
    }

    /**
     * Writes the form as one new row. The UID comes from AppUtilsRMClass.getTimeInMilli and is
     * what the submit reply later echoes back to delete the row.
     */
    private void insertdata() {

        ArrayList<CustomerBaseMobTransactionModel> cblist = new ArrayList<>();
        CustomerBaseMobTransactionModel cbm = new CustomerBaseMobTransactionModel();
        cbm.UID = AppUtilsRMClass.getTimeInMilli();
        cbm.UserID = AppUtilsRMClass.getAgentId(mccntxt);
        cbm.billAccNo = billingAccountEt.getText().toString();
        cbm.AccountName = AccNameEt.getText().toString();
        cbm.RM = RMEt.getText().toString();
        cbm.SPOCNAME = SpocEt.getText().toString();
        cbm.Designation = designtnEt.getText().toString();
        cbm.Remarks = remarksEt.getText().toString();
        // The text "Visit" is stored as ""; any other visit selection is stored as shown.
        if(visitselection.equals("Visit")){
            visitselection="";
        }
        cbm.visit = visitselection;
        // For the four Yes/No spinners, "Yes" stores the remark text and any other selection
        // stores "", so "Yes" with an empty remark box is stored the same as "No". The field
        // itself is overwritten here, so afterwards it holds the remark text, not the selection.
        if(billselection.equals("Yes")){
            billselection = "" + billingET.getText().toString();
        }
        else{
            billselection = "";
        }
        cbm.bill = billselection;
        if(netselection.equals("Yes")){
            netselection = "" + netwrkET.getText().toString();
        }
        else{
            netselection = "";
        }
        cbm.net = netselection;
        if(upselection.equals("Yes")){
            upselection = "" + upET.getText().toString();
        }
        else{
            upselection = "";
        }
        cbm.up = upselection;
        if(othrselection.equals("Yes")){
            othrselection = "" + OthersET.getText().toString();
        }
        else{
            othrselection = "";
        }
        cbm.other = othrselection;

        // Concatenating with "" turns a null coordinate into the four-character text "null"
        // rather than leaving the column null. A missing address is stored as "".
        cbm.lattitude = "" + latitudeValue;
        cbm.longitude = "" + longiValue;
        cbm.LocationAddress = locationaddrs == null ? "" : locationaddrs;
        cbm.CreatedDatetime = AppUtilsRMClass.getCurrentDateInMMddyyyyhhmmss();
        cblist.add(cbm);


        // The list always holds exactly this one model.
        dbcdb.insert_CustomerBaseMobTransaction(cblist);
    }


    /**
     * Posts the account lookup and fills the form from the reply. Both the success path and the
     * error path dismiss pgsBar, so getCustDbData must create and show it before this call.
     */
    private void GetCustomerBaseDetailsV(String cURL, JSONObject cbasejson) {

        JsonObjectRequest jsonObj = new JsonObjectRequest (Request.Method.POST, cURL,
                cbasejson, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("response from volley-------------", response.toString());
                if (response != null) {
                    parseRes(response.toString());
                }

            }

            private void parseRes(String result) {
                if (result != null) {
                    VerificationLogcatAcessMIA.e("jsonvalue-METHOD_custbase", "jsonvalue.toString():" + result);
                    try {

                        JSONObject jo = new JSONObject(result);
                        // Here the result is JSON array text, parsed a second time. Every element
                        // is handled, so when several elements say "Success" each overwrites the
                        // same fields and the last one wins.
                        String logres = jo.get("GetCustomerBaseDetailsResult").toString();

                        JSONArray jsona = new JSONArray(logres);

                        for (int in = 0; in < jsona.length(); in++) {

                            JSONObject jo1 = jsona.getJSONObject(in);
                            String message = jo1.getString("Message");
                            // Only the exact text "Success" fills the fields; any other Message
                            // text is shown to the user unchanged.
                            if (message.equals("Success")) {
                                String actname = jo1.getString("AccountName");
                                String rm = jo1.getString("RM");
                                String spocname = jo1.getString("SPOCNAME");
                                String designatn = jo1.getString("Designation");

                                billingAccountEt.setTypeface(custom_font);
                                AccNameEt.setTypeface(custom_font);
                                RMEt.setTypeface(custom_font);
                                SpocEt.setTypeface(custom_font);
                                designtnEt.setTypeface(custom_font);

                                // These fields are overwritten even if the user already typed into
                                // them.
                                AccNameEt.setText(actname);
                                RMEt.setText(rm);
                                SpocEt.setText(spocname);
                                designtnEt.setText(designatn);

                            } else {
                                Toast.makeText(mccntxt, message, Toast.LENGTH_SHORT).show();
                                AppUtilsRMClass.hideKeyboard(CustDb.this);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Reached whether parsing succeeded or threw, so the dialog closes in both cases.
                pgsBar.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));

                }

                // The form is left unchanged on a network error.
                Toast.makeText(mccntxt, getResources().getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();

                VolleyLog.d("error-------------", ": " + error.getMessage());
                pgsBar.dismiss();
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
     * Shows a spinner dialog, then posts the account lookup; the dialog is dismissed in whichever
     * Volley callback runs.
     */
    private void getCustDbData() {

        pgsBar = new ProgressDialog(mccntxt);
        pgsBar.setCancelable(true);
        pgsBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pgsBar.setProgress(0);
        pgsBar.setMax(100);
        pgsBar.show();

        JSONObject custdbfetch = CustdbJson();
        JSONObject jsuncustdb = new JSONObject();
        try {
            // Nested as a string: for account 12345 the body is
            // {"billAccNo":"{\"CustomerBase\":{\"BillAccNo\":\"12345\"}}"}.
            jsuncustdb.put("billAccNo", custdbfetch.toString());
            VerificationLogcatAcessMIA.e("doInBackground-REQUEST_billAccNo",
                    "" + jsuncustdb.toString());
        } catch (JSONException e) {
            VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
        }

        String custbaseurlURL = "https://rmservice.example/RMMobService/RMService.svc/GetCustomerBaseDetails";

        GetCustomerBaseDetailsV(custbaseurlURL, jsuncustdb);

    }

    /**
     * Wraps the typed account number as {"CustomerBase":{"BillAccNo":...}}; if a put fails, the
     * object returned may be partly or wholly empty.
     */
    private JSONObject CustdbJson() {

        JSONObject j1 = new JSONObject();
        JSONObject j2 = new JSONObject();

        try {
            j1.put("BillAccNo", billingAccountEt.getText().toString());
            j2.put("CustomerBase", j1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j2;
    }

    /**
     * Caches the activity as the context used for toasts, dialogs and utilities, and binds every
     * view field. dbcdb is fetched from the Application only when still null, so a value set
     * earlier is kept.
     */
    private void initialiseVar() {
        mccntxt = this;
        billingAccountEt = findViewById(R.id.etb);
        AccNameEt = findViewById(R.id.etac);
        RMEt = findViewById(R.id.etrm);
        SpocEt = findViewById(R.id.etsoc);
        designtnEt = findViewById(R.id.etdestn);
        visitSpinr = findViewById(R.id.visitspin);
        billingspin=findViewById(R.id.billingspin);
        netspin=findViewById(R.id.netspin);
        upspin=findViewById(R.id.upspin);
        otherspin=findViewById(R.id.otherspin);
        remarksEt = findViewById(R.id.remark);
        submtBtn = findViewById(R.id.butnsubmitt);
        fetchcbdataBtn = findViewById(R.id.fetchbtncb);

        if (dbcdb == null) {
            ApplicatnRMClass appcls = (ApplicatnRMClass) getApplication();
            dbcdb = appcls.IdbObject;
        }

        // The four remark boxes that the Yes/No spinners show and hide.
        billingET=findViewById(R.id.billingremarket);
        netwrkET=findViewById(R.id.netremarket);
        upET=findViewById(R.id.upremarket);
        OthersET=findViewById(R.id.otherremarket);
    }


}
