/*
 * Screen for entering and sending one unpaid-account record keyed by a mobile number. The fetch
 * button posts the number to a lookup service, and parseResponseNew fills the detail fields and
 * stores the returned message in unpaidmessage. The submit button is gated on that message, so a
 * lookup has to come before a submit. insertdata saves the form as a row in the local "UnPaidRob"
 * table, UnpaidsubmitPostMethod turns every row of that table into JSON, and
 * sendUnpaidSubmitjsonreqnew posts it. Rows whose UIDs the server echoes back are deleted, and the
 * activity finishes on both reply paths.
 */
package com.ixlarel.rmmobapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlarel.rmmobapp.database.RMDatabase;
import com.ixlarel.rmmobapp.model.UnpaidRobModel;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;
import com.ixlarel.rmmobapp.utils.ApplicatnRMClass;
import com.ixlarel.rmmobapp.utils.VerificationLogcatAcessMIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnpaidRobActivity extends Activity {
	/**
	 * Detail fields; parseResponseNew fills all of them except mobEt and remarkEt, and insertdata
	 * copies all of them into the saved row.
	 */
	EditText mobEt, CommonNameEt, zipcodeEt, addressEt, statusEt,SocRt,
			curntamtET, Bucket0ET, Bucket1ET, Bucket2ET, Bucket3ET, Bucket4ET, Bucket5ET,
			Bucket6ET, Bucket7ET, remarkEt;
	Spinner feedbckSpinr;
	Button submitBtn,fetchBtn,logoutbtn;
	TextView caltxt;
	RMDatabase dbunrob;
	/**
	 * Location passed in by the starting Intent and stored with each saved row.
	 */
	String latitudeVal,longiValue,locationaddrs;
	Context munpaidctxt;
	/**
	 * Spinner dialog for the submit request; progressBar below is the one for the fetch request.
	 */
	ProgressDialog progressBar2;
	/**
	 * unpaidmessage is the Message of the last entry in the latest lookup reply, and "" until
	 * then; fdselection and calendardate are copied into the saved row.
	 */
	private String unpaidmessage = "", fdselection = "",calendardate="";
	private ProgressDialog progressBar;

	Typeface custom_font;
	/**
	 * Sampled once in onCreate, so both buttons act on the network state at creation time, not at
	 * click time.
	 */
	Boolean internet;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unpaidrom);

		// Must run first: it binds every view and the database that the code below uses.
		init();
		
		internet=AppUtilsRMClass.isNetWorkAvailable(munpaidctxt);
		
		latitudeVal = "0.0";
		longiValue = "0.0";
		locationaddrs = "";

		// These replace the "0.0" defaults, and hold null when an extra is absent.
		latitudeVal = getIntent().getStringExtra("lat");
		longiValue = getIntent().getStringExtra("longi");
		locationaddrs = getIntent().getStringExtra("loc");

		// Catching the exception stops a null "loc" extra from aborting onCreate; a non-null value
		// passes through unchanged.
		try {
			if (locationaddrs.equals("0.0")) {
				locationaddrs = "0.0";
			}
		} catch (Exception e) {

		}
		
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Caviar_Dreams_Bold.ttf");
		mobEt.setTypeface(custom_font);
		CommonNameEt.setTypeface(custom_font);
		zipcodeEt.setTypeface(custom_font);
		addressEt.setTypeface(custom_font);
		statusEt.setTypeface(custom_font);
		curntamtET.setTypeface(custom_font);
		SocRt.setTypeface(custom_font);
		Bucket0ET.setTypeface(custom_font);
		Bucket1ET.setTypeface(custom_font);
		Bucket2ET.setTypeface(custom_font);
		Bucket3ET.setTypeface(custom_font);
		Bucket4ET.setTypeface(custom_font);
		Bucket5ET.setTypeface(custom_font);
		Bucket6ET.setTypeface(custom_font);
		Bucket7ET.setTypeface(custom_font);
		remarkEt.setTypeface(custom_font);
		submitBtn.setTypeface(custom_font);
		logoutbtn.setTypeface(custom_font);

		// Opens the date picker with request code 1, which onActivityResult matches to read the
		// chosen date.
		caltxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent ii = new Intent(munpaidctxt, CalView.class);
				startActivityForResult(ii, 1);

			}
		});
		
		// Records the text of every selection; insertdata later turns the placeholder "Select"
		// into "".
		feedbckSpinr
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {

				fdselection = feedbckSpinr.getSelectedItem()
						.toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getCurrentFocus can be null when no view has focus, so the keyboard is hidden
				// only when one does.
				View view1 = getCurrentFocus();
				if (view1 != null) {
					InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(view1
							.getWindowToken(), 0);
				}
				
				if (mobEt.getText().toString().equals("")) {

					Toast.makeText(munpaidctxt,getResources().getString(R.string.entermobnum),
							Toast.LENGTH_SHORT).show();
				

				} else {
					// An empty message means no lookup has answered yet, and the click then does
					// nothing. A message containing "Invalid" is shown rather than submitted, and
					// any other message, such as "Success", allows the submit.
					if (!unpaidmessage.equals("")) {
						if (unpaidmessage.contains("Invalid")) {
							Toast.makeText(munpaidctxt,
									unpaidmessage,
									Toast.LENGTH_SHORT).show();
						} else {
							try {
								UnPaidRobMobTransactionCall(latitudeVal, longiValue,
										locationaddrs);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}

			}
		});
		
		logoutbtn.setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
			public void onClick(View v) {
				// finishAffinity, available from API 16, closes this activity together with those
				// below it that share its affinity; on older versions only this activity is
				// closed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					finishAffinity();
				} else {

					finish();
				}

			}
		});

		fetchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The lookup needs a mobile number and the network state sampled in onCreate.
				if (mobEt.getText().toString().equals("")) {

					Toast.makeText(munpaidctxt,"Enter Mob No.",
							Toast.LENGTH_SHORT).show();
				

				} else {
				
					if(internet){
						fetchUnpaidRobData();
					}else{
						Toast.makeText(munpaidctxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();
					}
				
				}
			}
		});

	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the calendar launch uses request code 1. On a cancelled pick, calendardate keeps
		// its previous value, which is "" at first.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {

				calendardate = data.getStringExtra("CalDate");
				caltxt.setText(calendardate);
			}
		}

	}
	
	

	/**
	 * Sends the form straight to insertdata; the JSONException comes from building the submit
	 * payload.
	 */
	private void UnPaidRobMobTransactionCall(String latitude,
			String longitude, String address)
			throws JSONException {

				insertdata(latitude, longitude, address);

			}
	
	
	/**
	 * Saves the form first, then sends every saved row, so rows left unconfirmed by earlier
	 * submits go out again with this one.
	 */
	private void insertdata(String latitude, String longitude,
			String address) throws JSONException {

		ArrayList<UnpaidRobModel> unpdatalist = new ArrayList<UnpaidRobModel>();

		UnpaidRobModel unn = new UnpaidRobModel();

		// The UID is the current time in milliseconds. The server returns it in its reply so the
		// row can be deleted.
		unn.UIDRob = AppUtilsRMClass.getTimeInMilli();

		unn.UserIDRob = AppUtilsRMClass.getAgentId(munpaidctxt);

		unn.mobNoRob = mobEt.getText().toString();

		unn.CommonNameRob = CommonNameEt.getText().toString();
		unn.zipcodeRob = zipcodeEt.getText().toString();
		unn.addrsRob = addressEt.getText().toString();
		unn.statusRob = statusEt.getText().toString();
		unn.SOCAmtRob = SocRt.getText().toString();
		unn.CurrentAmtRob = curntamtET.getText().toString();
		unn.CommonNameRob = CommonNameEt.getText().toString();
		unn.Bucket0Rob = Bucket0ET.getText().toString();
		unn.Bucket1Rob = Bucket1ET.getText().toString(); 
		unn.Bucket2Rob = Bucket2ET.getText().toString(); 
		unn.Bucket3Rob = Bucket3ET.getText().toString(); 
		unn.Bucket4Rob = Bucket4ET.getText().toString(); 
		unn.Bucket5Rob = Bucket5ET.getText().toString(); 
		unn.Bucket6Rob = Bucket6ET.getText().toString();  
		unn.Bucket7Rob = Bucket7ET.getText().toString();
		

		// "Select" is the spinner's placeholder, so it is stored as no feedback; the field itself
		// is cleared as well.
		if (fdselection.equals("Select")) {
			fdselection = "";
		}
		unn.fdbckRob = fdselection;
		unn.caldateRob = calendardate;
		unn.RemarksRob = remarkEt.getText().toString();
		// String concatenation turns a null coordinate into the text "null", not a null field. A
		// missing address is stored as "".
		unn.lattitudeRob = "" + latitude;
		unn.longitudeRob = "" + longitude;
		unn.LocationAddressRob = address == null ? "" : address;
		unn.CreatedDatetimeRob = AppUtilsRMClass.getCurrentDateInMMddyyyyhhmm();

		// The list always holds exactly one model here.
		unpdatalist.add(unn);

		if (unpdatalist != null) {
			try {

				if (unpdatalist.size() > 0) {
					dbunrob.insert_tblUnPaidRobSaveddata(unpdatalist);

				}

			} catch (Exception e) {
				e.printStackTrace();
				// A failed insert shows an error, but the code still goes on to build and send the
				// payload from the rows already in the table.
				Toast.makeText(munpaidctxt, getResources().getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();

			}

		}
		
		// The whole payload is nested as a string, giving
		// {"strUnpaidROBDetails":"{\"UNPaidROBDetails\":{\"EachEntries\":[...]}}"}.
		JSONObject unpaidsubmitjobj = UnpaidsubmitPostMethod();
		JSONObject jsunpaid = new JSONObject();
		try {
			
			jsunpaid.put("strUnpaidROBDetails", unpaidsubmitjobj.toString());
			VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strUnpaidDetails", ""+jsunpaid.toString());
		} catch (JSONException e) {
			VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
		}
		String unpaidsubmitURL = "https://rmservice.example/RMMobService/RMService.svc/UnPaidROBMobTransaction";

		// When offline, the row just saved stays in the table and goes out with the next
		// successful submit.
		if(internet){
		sendUnpaidSubmitjsonreqnew(unpaidsubmitURL,jsunpaid);
		}else{
			Toast.makeText(munpaidctxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();	
		}

	}
	

	public void sendUnpaidSubmitjsonreqnew(String unpaidURL, JSONObject jsunpaid) {
		
		// Cancelable, so the user can dismiss it while the request is still running; the listeners
		// dismiss it when a reply arrives.
		progressBar2 = new ProgressDialog(munpaidctxt);
		progressBar2.setCancelable(true);
		progressBar2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar2.setProgress(0);
		progressBar2.setMax(100);
		progressBar2.show();

		JsonObjectRequest jsonObj = new JsonObjectRequest(Method.POST,
				unpaidURL, jsunpaid, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("response from volley-------------",
								response.toString());
						// The toString call on the line above already uses response, so this check
						// adds nothing for a null value.
						if (response != null) {
							parseResponseUnpaidSubmit(response.toString());

						}
						
						progressBar2.dismiss();
					}

					// Expects
					// {"UnPaidROBMobTransactionResult":"{\"tblUnPaidROBMobTransaction\":[{\"UID\":...}]}"}.
					// The inner object and array arrive as strings, which is why each level is
					// parsed again. Only rows whose UID appears in that array are deleted.
					private void parseResponseUnpaidSubmit(String result) {
						
						if (result != null) {
							VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid", "jsonvalue.toString():"+result);
							

							try {
								
								JSONObject jsmainn = new JSONObject(result); 
								String  jaun= jsmainn.getString("UnPaidROBMobTransactionResult");
								String logres = new JSONObject(jaun).get("tblUnPaidROBMobTransaction").toString();

								
								JSONArray jsona = new JSONArray(logres);
								for(int in=0;in<jsona.length();in++){
									
									// If the JSON fails partway, rows deleted before the failure
									// stay deleted and the rest remain.
									String uidd = jsona.getJSONObject(in).getString("UID"); 
									dbunrob.deleteUID(uidd, "UnPaidRob");
								}
								Toast.makeText(munpaidctxt, getResources().getString(R.string.successfulysent), Toast.LENGTH_LONG)
								.show();
							} catch (JSONException e) {
								e.printStackTrace();
								// Nothing was confirmed, so the rows stay for the next submit.
								Toast.makeText(munpaidctxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();
							}
						}
						// Runs on success and on a parse failure alike, so the screen closes after
						// every reply that reaches onResponse.
						finish();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// networkResponse is null when no HTTP reply arrived, for example on a
						// timeout or no connection, so the status code is logged only when one
						// exists.
						NetworkResponse networkResponse = error.networkResponse;
				        if (networkResponse != null) {
				            Log.e("Status code", String.valueOf(networkResponse.statusCode));
				        }
				        
				        Toast.makeText(munpaidctxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();
				        
						VolleyLog.d("error-------------", ": " + error.getMessage());
						progressBar2.dismiss();
						// The saved rows stay in the table; closing the screen here matches the
						// success path.
						finish();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json; charset=utf-8");
				return headers;
			}
		};

		// Adding request to request queue
		ApplicatnRMClass.getInstance().addToRequestQueue(jsonObj);
	}

	/**
	 * Builds the lookup body and sends it. For the number 9876543210 the body is
	 * {"MobNumber":"{\"UNPAIDROB\":{\"MobileNumber\":\"9876543210\"}}"}, with the inner object
	 * sent as a string.
	 */
	private void fetchUnpaidRobData() {
		progressBar = new ProgressDialog(munpaidctxt);
		progressBar.setCancelable(true);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();

		JSONObject unpaidfetchjobj = UnpaidRobPostMethod();
		JSONObject jsunpaid = new JSONObject();
		try {
			
			// On a JSONException the request still goes out, with an empty {} body.
			jsunpaid.put("MobNumber", unpaidfetchjobj.toString());
			VerificationLogcatAcessMIA.e("doInBackground-REQUEST_billAccNo", ""+jsunpaid.toString());
		} catch (JSONException e) {
			VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
		}
		String unpaidURL = "https://rmservice.example/RMMobService/RMService.svc/GetUnPaidROBDetails";

		sendUnpaidFetchjsonreqnew(unpaidURL,jsunpaid);

	}



	/**
	 * On success, parseResponseNew dismisses progressBar; on error, the error listener does, after
	 * showing a generic error.
	 */
	private void sendUnpaidFetchjsonreqnew(String unpaidURL, JSONObject jsunpaid) {
		
		JsonObjectRequest jsonObjReqnew = new JsonObjectRequest(Method.POST,
				unpaidURL, jsunpaid, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("response from volley-------------",
								response.toString());
						// The toString call on the line above already uses response, so this check
						// adds nothing for a null value.
						if (response != null) {
							parseResponseNew(response.toString());

						}
					}

					

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						NetworkResponse networkResponse = error.networkResponse;
				        if (networkResponse != null) {
				            Log.e("Status code", String.valueOf(networkResponse.statusCode));
				        }
				        
						
						Toast.makeText(munpaidctxt, getResources().getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();
						VolleyLog.d("error-------------", ": " + error.getMessage());
						progressBar.dismiss();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json; charset=utf-8");
				return headers;
			}
		};

		// Adding request to request queue
		ApplicatnRMClass.getInstance().addToRequestQueue(jsonObjReqnew);
	}

	/**
	 * Returns {"UNPAIDROB":{"MobileNumber":...}}. If put fails, it returns whatever was built up
	 * to that point, at worst {}.
	 */
	public JSONObject UnpaidRobPostMethod() {
		JSONObject bacc = new JSONObject();
		JSONObject baccJo = new JSONObject();
		try {
			baccJo.put("MobileNumber", mobEt.getText().toString());
		
			bacc.put("UNPAIDROB", baccJo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bacc;

	}
	
	/**
	 * Reads every row of "UnPaidRob" into {"UNPaidROBDetails":{"EachEntries":[...]}}. A null
	 * cursor or an empty table gives {}, and the cursor is closed on both non-null paths.
	 */
	public JSONObject UnpaidsubmitPostMethod() throws JSONException {
		JSONObject js3 = new JSONObject();
		Cursor unpaidcur = dbunrob.getCursor("UnPaidRob");

		if (unpaidcur == null) {
			return js3;

		} else if (unpaidcur.getCount() == 0) {
			unpaidcur.close();
			return js3;
		} else {
		
			JSONObject js1;
			JSONArray ja = new JSONArray();
			JSONObject js2 = new JSONObject();
			while (unpaidcur.moveToNext()) {
				js1 = new JSONObject();

				js1.put("UID",
						unpaidcur.getString(unpaidcur.getColumnIndex("UID")));
				js1.put("UserID",
						unpaidcur.getString(unpaidcur.getColumnIndex("UserID")));
				js1.put("MobNumber",
						unpaidcur.getString(unpaidcur.getColumnIndex("MobNumber")));
				js1.put("CommonName",
						unpaidcur.getString(unpaidcur.getColumnIndex("CommonName")));
				js1.put("ZipCode",
						unpaidcur.getString(unpaidcur.getColumnIndex("ZipCode")));
				js1.put("Address",
						unpaidcur.getString(unpaidcur.getColumnIndex("Address")));
				js1.put("Status",
						unpaidcur.getString(unpaidcur.getColumnIndex("Status")));
				// IMEI is not read from the row. Every entry gets the value currently held in
				// shared preferences.
				js1.put("IMEI",
						"" + AppUtilsRMClass.getImeiFromSp(munpaidctxt));
				js1.put("SOCAmt",
						unpaidcur.getString(unpaidcur.getColumnIndex("SOCAmt")));
				js1.put("CurrentAmt",
						unpaidcur.getString(unpaidcur.getColumnIndex("CurrentAmt")));
				js1.put(
						"Bucket0",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket0")));
				js1.put(
						"Bucket1",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket1")));
				js1.put(
						"Bucket2",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket2")));
				js1.put(
						"Bucket3",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket3")));
				js1.put(
						"Bucket4",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket4")));
				js1.put(
						"Bucket5",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket5")));
				js1.put(
						"Bucket6",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket6")));
				js1.put(
						"Bucket7",
						unpaidcur.getString(unpaidcur
										.getColumnIndex("Bucket7")));
				js1.put("feedback",
						unpaidcur.getString(unpaidcur.getColumnIndex("feedback")));
				js1.put("Calendar",
						unpaidcur.getString(unpaidcur.getColumnIndex("Calendar")));
				js1.put("Remarks",
						unpaidcur.getString(unpaidcur.getColumnIndex("Remarks")));
				
				
				String llati = unpaidcur.getString(unpaidcur
						.getColumnIndex("lattitude"));
				String llongi =unpaidcur.getString(unpaidcur
						.getColumnIndex("longitude"));
				// Missing coordinates become "0.0". A null argument to insertdata is stored as the
				// text "null", and this check maps it back to "0.0", as do a null column and "".
				if (llati == null) {
					llati = "0.0";
				} else {
					if (llati.equals("")) {
						llati = "0.0";
					} else {
						if (llati.equals("null")) {
							llati = "0.0";
						}
					}
				}
				if (llongi == null) {
					llongi = "0.0";
				} else {
					if (llongi.equals("")) {
						llongi = "0.0";
					} else {
						if (llongi.equals("null")) {
							llongi = "0.0";
						}
					}
				}
				
				js1.put("lattitude",llati);
				js1.put("longitude", llongi);
				js1.put("LocationAddress",
						unpaidcur.getString(unpaidcur
								.getColumnIndex("LocationAddress")));
				js1.put("CreatedDatetime",
						unpaidcur.getString(unpaidcur
								.getColumnIndex("CreatedDatetime")));
				
				
				ja.put(js1);
			}
			unpaidcur.close();

			js2.put("EachEntries", ja);
			js3.put("UNPaidROBDetails", js2);
			return js3;
		}
	}
	
	private void init() {

		// The Activity itself serves as the Context for toasts, dialogs, database helpers and
		// preference reads.
		munpaidctxt = this;

		// The database comes from the Application object's IdbObject and is set only when no
		// instance is held yet.
		if (dbunrob == null) {
			ApplicatnRMClass appcls = (ApplicatnRMClass) getApplication();
			dbunrob = appcls.IdbObject;
		}

		mobEt = findViewById(R.id.mobileet);
		CommonNameEt = findViewById(R.id.cmet);
		zipcodeEt = findViewById(R.id.zpet);
		addressEt = findViewById(R.id.adet);
		statusEt = findViewById(R.id.stet);
		SocRt = findViewById(R.id.saet);
		curntamtET = findViewById(R.id.camtet);
		Bucket0ET = findViewById(R.id.etbucket);
		Bucket1ET = findViewById(R.id.etbucket1);
		Bucket2ET = findViewById(R.id.etbucket2);
		Bucket3ET = findViewById(R.id.etbucket3);
		Bucket4ET = findViewById(R.id.etbucket4);
		Bucket5ET = findViewById(R.id.etbucket5);
		Bucket6ET = findViewById(R.id.etbucket6);
		Bucket7ET = findViewById(R.id.etbucket7);

		feedbckSpinr = findViewById(R.id.fbspin);
		caltxt = findViewById(R.id.caltxt);
		logoutbtn = findViewById(R.id.logoutunpaid);
		remarkEt = findViewById(R.id.remark);
		submitBtn = findViewById(R.id.button1submitt);
		fetchBtn = findViewById(R.id.fetchbtnrob);

	}
	
	/**
	 * Expects {"GetUnPaidROBDetailsResult":[...]}, where the value may be an array or its string
	 * form, since it is turned into text and parsed again. Each entry overwrites unpaidmessage, so
	 * the last entry's Message decides whether submit proceeds. A "Success" entry fills the detail
	 * fields; any other message is shown as a toast.
	 */
	private void parseResponseNew(String result) {
		if (result != null) {

			VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid", "jsonvalue.toString():"+result);

			try {
				JSONObject ja = new JSONObject(result);
				
				String logres = ja.get("GetUnPaidROBDetailsResult").toString();

				JSONArray jsona = new JSONArray(logres);
				// Cleared before the loop, so an empty array leaves "" and a later submit click
				// then does nothing.
				unpaidmessage = "";
				for (int in = 0; in < jsona.length(); ++in) {
					JSONObject jo = jsona.getJSONObject(in);

					String message = jo.getString("Message");
					unpaidmessage = message;
					if (message.equals("Success")) {
						
						
						// getString throws if a key is missing; the catch below then leaves
						// unpaidmessage at "Success" while some fields stay unfilled.
						String cn =  jo.getString("commonName");
						String zp =  jo.getString("ZipCode");
						String ad =  jo.getString("Address");
						String st =  jo.getString("Status");
						String SOCAmt =  jo.getString("SOCAmt");
						String CurrentAmt =  jo.getString("CurrentAmt");
						String Bucket0 =  jo.getString("Bucket0");
						String Bucket1 =  jo.getString("Bucket1");
						String Bucket2 =  jo.getString("Bucket2");
						String Bucket3 =  jo.getString("Bucket3");
						String Bucket4 =  jo.getString("Bucket4");
						String Bucket5 =  jo.getString("Bucket5");
						String Bucket6 =  jo.getString("Bucket6");
						String Bucket7 =  jo.getString("Bucket7");
						
						CommonNameEt.setText(cn);
						zipcodeEt.setText(zp);
						addressEt.setText(ad);
						statusEt.setText(st);
						SocRt.setText(SOCAmt);
						curntamtET.setText(CurrentAmt);
						Bucket0ET.setText(Bucket0);
						Bucket1ET.setText(Bucket1);
						Bucket2ET.setText(Bucket2);
						Bucket3ET.setText(Bucket3);
						Bucket4ET.setText(Bucket4);
						Bucket5ET.setText(Bucket5);
						Bucket6ET.setText(Bucket6);
						Bucket7ET.setText(Bucket7);

						AppUtilsRMClass.hideKeyboard(this);
	
					} else {
						
						Toast.makeText(munpaidctxt, message,Toast.LENGTH_SHORT).show();
						AppUtilsRMClass.hideKeyboard(this);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Outside the null check, so the fetch dialog closes on a parsed, failed or null result
		// alike.
		progressBar.dismiss();
	}
	

}
