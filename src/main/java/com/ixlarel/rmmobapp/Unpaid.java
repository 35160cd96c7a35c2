/*
 * Lets a user look up one billing account's unpaid details from a remote service, shows them in a
 * form, then saves the form as a local row and posts every saved row back to the service. A fetch
 * runs fetchUnpaidData, which wraps the account number, queues a Volley POST and fills the form in
 * parseResponseNew. That response also sets unpaidmessage, which the submit button requires before
 * it acts. A submit calls insertdata to save the row, UnpaidsubmitPostMethod to read all saved
 * rows into one body, and sendUnpaidSubmitjsonreqnew to post it. The submit response handler then
 * deletes each UID the reply lists.
 */
package com.ixlarel.rmmobapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlarel.rmmobapp.database.RMDatabase;
import com.ixlarel.rmmobapp.model.UnPaidMobTransactionModel;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;
import com.ixlarel.rmmobapp.utils.ApplicatnRMClass;
import com.ixlarel.rmmobapp.utils.VerificationLogcatAcessMIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Unpaid extends Activity {

	/**
	 * Form fields: a successful fetch fills every one except the account number and remarks, and
	 * insertdata copies all of them into the saved row.
	 */
	EditText CommonNameEt,bcET, BktEt,aonEt,billingAccountEt, CurrentOsEt, Bucket0ET, Bucket1ET,Bucket2ET,Bucket3ET,Bucket4ET,Bucket5ET,Bucket6ET,Bucket7ET,remarkEt, SocRt;
	Button logoutbtn, fetchBtn, submitBtn;
	Context munpaidctxt;
	/**
	 * Last "Message" from a fetch response. It stays empty until a fetch reply is parsed, and the
	 * submit button does nothing while it is empty.
	 */
	private String unpaidmessage = "";
	/**
	 * Database helper taken from the application object in init; it is used to save rows, read
	 * them back for the submit body, and delete confirmed UIDs.
	 */
	RMDatabase dbun;
	/**
	 * Checked once in onCreate and never refreshed, so fetch and submit both use the state from
	 * when the screen opened.
	 */
	Boolean internet;
	/**
	 * A new dialog is made by each fetch; parseResponseNew or the fetch error listener dismisses
	 * it.
	 */
	private ProgressDialog progressBar;
	/**
	 * Location passed in through the intent extras "lat", "longi" and "loc", and forwarded
	 * unchanged to insertdata on submit.
	 */
	String latitudeVal, longiValue,locationaddrs;
	Typeface custom_font;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unpaid);
		
		// Must run first, because it assigns munpaidctxt, dbun and every view that the following
		// lines use.
		init();
		
		internet = AppUtilsRMClass.isNetWorkAvailable(munpaidctxt);
		latitudeVal ="0.0";
		longiValue="0.0";
		locationaddrs="";
		// getStringExtra returns null for an absent extra, which replaces the "0.0" defaults
		// above. A null address makes equals throw, and the empty catch below swallows it.
		latitudeVal=getIntent().getStringExtra("lat");
		longiValue=getIntent().getStringExtra("longi");
		locationaddrs=getIntent().getStringExtra("loc");
		try {
			if (locationaddrs.equals("0.0")) {
				locationaddrs="0.0";
			}
		} catch (Exception e) {
		}
		
		
		// The font is applied to the amount, name, remark and submit widgets; the bc, bkt and aon
		// fields and the fetch and logout buttons keep their default typeface.
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Caviar_Dreams_Bold.ttf");
		
		billingAccountEt.setTypeface(custom_font);
		CommonNameEt.setTypeface(custom_font);
		SocRt.setTypeface(custom_font);
		CurrentOsEt.setTypeface(custom_font);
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
		
		logoutbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onClick(View v) {
				// On API 16 and above finishAffinity closes this activity and those below it in
				// the same task; older versions close only this screen.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				    finishAffinity();
				} else{
				    finish();
				}
			}
		});
		
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard through the focused view's window token; this is skipped
				// when no view has focus.
				View view = getCurrentFocus();
				if (view != null)
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				
				if (billingAccountEt.getText().toString().equals("")) {
					Toast.makeText(munpaidctxt, getResources().getString(R.string.enteraccnum), Toast.LENGTH_SHORT).show();

				}
				else {
					// Submit needs a prior fetch reply. A message containing "Invalid" is shown
					// and blocks the submit, while "Success" or any other non-empty text lets it
					// proceed.
					if (!unpaidmessage.equals("")) {
						
						if (unpaidmessage.contains("Invalid")) {
							Toast.makeText(munpaidctxt, unpaidmessage, Toast.LENGTH_SHORT).show();
							
						}
						else {
							try {
								// A JSONException while building the body is only printed; the row
								// is already saved by then.
								UnPaidMobTransactionCall(latitudeVal, longiValue,locationaddrs);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Runs as soon as the request is queued, without waiting for the
							// reply; the Volley callbacks still show their toasts later through
							// this activity's context.
							finish();
						}
					}
				}
			}

			
		});

		fetchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if (billingAccountEt.getText().toString().equals("")) {
						Toast.makeText(munpaidctxt, "Enter Acc No.", Toast.LENGTH_SHORT).show();

					}
					else {
						
						// Uses the connectivity flag captured in onCreate; fetchUnpaidData itself
						// does no check.
						if (internet) {
							fetchUnpaidData();
						}
						else {
							Toast.makeText(munpaidctxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();
							
						}
					}
			}
		});
	}

	private void UnPaidMobTransactionCall(String latitude, String longitude, String address) throws JSONException {
		// Saving comes first, so the body built next holds this row plus any rows left in the
		// table by earlier submits.
		insertdata(latitude, longitude,address);
		JSONObject unpaidsubmitjobj  = UnpaidsubmitPostMethod();
		JSONObject jsunpaid = new JSONObject() ;
  		
  		try {
  			// The payload is stored as a JSON string, not a nested object, e.g.
  			// {"strUnpaidDetails":"{\"UNPaidDetails\":{\"EachEntries\":[...]}}"}.
  			jsunpaid.put("strUnpaidDetails",  unpaidsubmitjobj.toString());
  			VerificationLogcatAcessMIA.e("doInBackground-REQUEST_strUnpaidDetails", "" +jsunpaid.toString() );
  		} catch (JSONException e) {
  			VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
  		}
  		String unpaidsubmitURL = "https://rmservice.example/RMMobService/RMService.svc/UnPaidMobTransaction";
  		
  		// When offline, the saved row simply waits in the table for a later submit.
  		if (internet) {
  			sendUnpaidSubmitjsonreqnew(unpaidsubmitURL, jsunpaid);

		}
  		else {
			Toast.makeText(munpaidctxt, getResources().getString(R.string.offlinee), Toast.LENGTH_SHORT).show();
		}
	}

	private void insertdata(String latitude, String longitude, String address) {
		ArrayList<UnPaidMobTransactionModel> unpdatalist=new ArrayList<>();
		UnPaidMobTransactionModel unn = new UnPaidMobTransactionModel();
		// UID is the key that the submit response handler later passes to deleteUID.
		unn.UID=AppUtilsRMClass.getTimeInMilli();
		unn.UserID=AppUtilsRMClass.getAgentId(munpaidctxt);
		unn.billAccNo=billingAccountEt.getText().toString();
		unn.CommonName=CommonNameEt.getText().toString();
		unn.bc=bcET.getText().toString();
		unn.bkt=BktEt.getText().toString();
		unn.aon=aonEt.getText().toString();
		unn.SOCAmt=SocRt.getText().toString();
		unn.CurrentAmt=CurrentOsEt.getText().toString();
		unn.Bucket0=Bucket0ET.getText().toString();
		unn.Bucket1=Bucket1ET.getText().toString();
		unn.Bucket2=Bucket2ET.getText().toString();
		unn.Bucket3=Bucket3ET.getText().toString();
		unn.Bucket4=Bucket4ET.getText().toString();
		unn.Bucket5=Bucket5ET.getText().toString();
		unn.Bucket6=Bucket6ET.getText().toString();
		unn.Bucket7=Bucket7ET.getText().toString();
		unn.Remarks=remarkEt.getText().toString();
		// Concatenating with "" turns a null coordinate into the text "null". A missing address is
		// stored as "".
		unn.lattitude=""+latitude;
		unn.longitude=""+longitude;
		unn.LocationAddress=address == null ? "" : address;
		unn.CreatedDatetime=AppUtilsRMClass.getCurrentDateInMMddyyyyhhmmss();
		unpdatalist.add(unn);
		try {
			dbun.insert_tblUnPaidSaveddata(unpdatalist);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(munpaidctxt, getResources().getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * For UnPaidMobTransaction
	 */
	private void sendUnpaidSubmitjsonreqnew(String unpaidURL, JSONObject jsunpaid) {

		// The request is queued and the method returns at once; a reply goes to the listener and a
		// failure goes to the error listener below.
		JsonObjectRequest  jsonObj = new JsonObjectRequest(Request.Method.POST, unpaidURL,jsunpaid, 
				new Response.Listener<JSONObject>() { 

			@Override
			public void onResponse(JSONObject response) {
				Log.d("response from volley-------------", response.toString());
				if(response!=null){
					parseResponseUnpaidSubmit(response.toString());
				}
			}

			// Each level is re-parsed from its string form, so it accepts nested objects or
			// JSON-encoded strings. Only UIDs listed in "tblUnPaidMobTransaction" are deleted, and
			// an empty array deletes nothing but still shows the success toast.
			private void parseResponseUnpaidSubmit(String result) {

				if (result != null) {
					VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid","jsonvalue.toString():" +result);
					try {
						JSONObject jobunpaid = new JSONObject(result);
						String jaun = jobunpaid.getString("UnPaidMobTransactionResult");
						JSONObject joun = new JSONObject(jaun);
						String logres = joun.get("tblUnPaidMobTransaction").toString();
						JSONArray jsona = new JSONArray(logres);
						for (int in = 0; in < jsona.length(); in++) {
							JSONObject jo = jsona.getJSONObject(in);
							String  uidd= jo.getString("UID");
							dbun.deleteUID(uidd, "UnPaidMobTransaction");
						}
						Toast.makeText(munpaidctxt, getResources().getString(R.string.successfulysent), Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
						// Nothing was confirmed, so the rows stay for the next submit.
						Toast.makeText(munpaidctxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();
					}
				}
			}
		},
		new Response.ErrorListener() { 
			@Override 
			public void onErrorResponse(VolleyError error) { 
				// networkResponse is null when no HTTP reply arrived, as on a timeout, so only a
				// real status code gets logged. No rows are deleted on this path.
				NetworkResponse networkResponse = error.networkResponse;
				if (networkResponse != null) {
					Log.e("Status code", String.valueOf(networkResponse.statusCode));
				}

				Toast.makeText(munpaidctxt, getResources().getString(R.string.errsavedoffline), Toast.LENGTH_SHORT).show();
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

		// Added to the application-wide Volley queue held by ApplicatnRMClass.
		ApplicatnRMClass.getInstance().addToRequestQueue(jsonObj);
	}

	private void fetchUnpaidData() {
		// Cancelable, so the user can dismiss the spinner while the request keeps running.
		progressBar = new ProgressDialog(munpaidctxt);
		progressBar.setCancelable(true);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		JSONObject unpaidfetchjobj  = UnpaidPostMethod();
		JSONObject jsunpaid = new JSONObject() ;
		try {
			// The account number is also sent as a JSON string, e.g. for account 123 the body is
			// {"billAccNo":"{\"UNPAID\":{\"BillAccNo\":\"123\"}}"}.
			jsunpaid.put("billAccNo",  unpaidfetchjobj.toString());
			VerificationLogcatAcessMIA.e("doInBackground-REQUEST_billAccNo", "" +jsunpaid.toString() );
		} catch (JSONException e) {
			VerificationLogcatAcessMIA.e("DEBUG-", e.getMessage());
		}
		String unpaidURL = "https://rmservice.example/RMMobService/RMService.svc/GetUnpaidDetails";

		sendUnpaidFetchjsonreqnew(unpaidURL, jsunpaid);

	}

	private void sendUnpaidFetchjsonreqnew(String unpaidURL, JSONObject jsunpaid) {
		JsonObjectRequest jsonObjReqnew;

		jsonObjReqnew = new JsonObjectRequest(Request.Method.POST, unpaidURL,
				jsunpaid, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("response from volley-------------", response.toString());
						if(response!=null){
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

						// The spinner must be dismissed here too, because parseResponseNew never
						// runs on failure.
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

		ApplicatnRMClass.getInstance().addToRequestQueue(jsonObjReqnew);
	}
	
	/**
	 * Returns {"UNPAID":{"BillAccNo":<field text>}}; a JSONException is only printed, and the
	 * object built so far is returned.
	 */
	public JSONObject UnpaidPostMethod()
	{
		JSONObject bacc=new JSONObject();
		JSONObject baccJo=new JSONObject();
		try {
			baccJo.put("BillAccNo",billingAccountEt.getText().toString());
			bacc.put("UNPAID", baccJo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bacc;
	}
	
	/**
	 * Returns {"UNPaidDetails":{"EachEntries":[one object per saved row]}}, or an empty object
	 * when the cursor is null or has no rows. The cursor is closed on both paths that have one.
	 */
	public JSONObject UnpaidsubmitPostMethod() throws JSONException
	{
		JSONObject js3=new JSONObject();
		Cursor unpaidcur=dbun.getCursor("UnPaidMobTransaction");
		if (!(unpaidcur==null)) {
			if(!(unpaidcur.getCount() == 0)){
				JSONArray ja=new JSONArray();
				JSONObject js2=new JSONObject();
				while (unpaidcur.moveToNext()) {
					JSONObject js1=new JSONObject();
					// Column names map to differently cased keys, e.g. column "billAccNo" becomes
					// "BillAccNo". IMEI is not a column and is read fresh for every entry.
					js1.put("UID",unpaidcur.getString(unpaidcur.getColumnIndex("UID")));
					js1.put("UserID",unpaidcur.getString(unpaidcur.getColumnIndex("UserID")));
					js1.put("BillAccNo",unpaidcur.getString(unpaidcur.getColumnIndex("billAccNo")));
					js1.put("CommonName",unpaidcur.getString(unpaidcur.getColumnIndex("CommonName")));
					js1.put("BC",unpaidcur.getString(unpaidcur.getColumnIndex("BC")));
					js1.put("CurrentBKT",unpaidcur.getString(unpaidcur.getColumnIndex("CurrentBKT")));
					js1.put("AON",unpaidcur.getString(unpaidcur.getColumnIndex("AON")));
					js1.put("CurrentAmt",unpaidcur.getString(unpaidcur.getColumnIndex("CurrentAmt")));
					js1.put("IMEI",""+AppUtilsRMClass.getImeiFromSp(munpaidctxt));
					js1.put("Bucket0",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket0")));
					js1.put("Bucket1",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket1")));
					js1.put("Bucket2",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket2")));
					js1.put("Bucket3",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket3")));
					js1.put("Bucket4",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket4")));
					js1.put("Bucket5",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket5")));
					js1.put("Bucket6",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket6")));
					js1.put("Bucket7",unpaidcur.getString(unpaidcur.getColumnIndex("Bucket7")));
					js1.put("Remarks",unpaidcur.getString(unpaidcur.getColumnIndex("Remarks")));
					
					String llati = unpaidcur.getString(unpaidcur.getColumnIndex("lattitude"));
					String llongi = unpaidcur.getString(unpaidcur.getColumnIndex("longitude"));
					VerificationLogcatAcessMIA.e("---------latt", ""+llati);
					// A null value, "" or the text "null" (which insertdata stores when the "lat"
					// extra was absent) is sent as "0.0"; any other text passes through as is.
					if (llati == null) {
						llati = "0.0";
					}
					else {
						if (llati.equals("")) {
							llati = "0.0";
						}
						else {
							if (llati.equals("null")) {
								llati = "0.0";
							}
						}
					}
					
					
					// Same normalisation for longitude: null, "" or "null" become "0.0".
					if (llongi == null) {
						llongi = "0.0";
					}
					else {
						if (llongi.equals("")) {
							llongi = "0.0";
						}
						else {
							if (llongi.equals("null")) {
								llongi = "0.0";
							}
						}
					}
					js1.put("lattitude",llati);
					js1.put("longitude",llongi);
					js1.put("LocationAddress",unpaidcur.getString(unpaidcur.getColumnIndex("LocationAddress")));
					js1.put("CreatedDatetime",unpaidcur.getString(unpaidcur.getColumnIndex("CreatedDatetime")));
					ja.put(js1);
				}
				unpaidcur.close();
				  js2.put("EachEntries",ja);
					js3.put("UNPaidDetails",js2);
					return js3;
			}
			else{
				unpaidcur.close();
				return js3;
			}
		}
		else{
			return js3;
		}
	}
	
	private void init() {
		
		munpaidctxt=this;
		// The database object is the IdbObject field of the ApplicatnRMClass application instance.
		if(dbun == null){
			ApplicatnRMClass appcls=(ApplicatnRMClass)getApplication();
			dbun=appcls.IdbObject;
		}
		billingAccountEt=findViewById(R.id.editText1);
		CommonNameEt=findViewById(R.id.et3);
		bcET=findViewById(R.id.editTextbc);
		BktEt=findViewById(R.id.editTextbkt);
		aonEt=findViewById(R.id.editTextaon);
		SocRt=findViewById(R.id.editText2);
		CurrentOsEt=findViewById(R.id.et4);
		Bucket0ET=findViewById(R.id.etbucket);
		Bucket1ET=findViewById(R.id.etbucket1);
		Bucket2ET=findViewById(R.id.etbucket2);
		Bucket3ET=findViewById(R.id.etbucket3);
		Bucket4ET=findViewById(R.id.etbucket4);
		Bucket5ET=findViewById(R.id.etbucket5);
		Bucket6ET=findViewById(R.id.etbucket6);
		Bucket7ET=findViewById(R.id.etbucket7);
		remarkEt=findViewById(R.id.remark);
		submitBtn=findViewById(R.id.button1submitt);
		fetchBtn=findViewById(R.id.fetchbtn);
		logoutbtn=findViewById(R.id.logoutunpaid);
		
	}
	
	/**
	 * Expects "GetUnpaidDetailsResult" to hold an array, or its JSON string. unpaidmessage is
	 * cleared, then set from every element in turn, so the last element's Message decides whether
	 * submit is allowed.
	 */
	private void parseResponseNew(String result) {
		if (result != null) {
			VerificationLogcatAcessMIA.e("jsonvalue-METHOD_unpaid","jsonvalue.toString():" +result);
			try {
				JSONObject ja =new JSONObject(result);
				String logres = ja.get("GetUnpaidDetailsResult").toString();
				JSONArray jsona=new JSONArray(logres);
				unpaidmessage="";
				for (int in = 0; in <jsona.length(); in++) {
					JSONObject jo = jsona.getJSONObject(in);
					String message=jo.getString("Message");
					unpaidmessage=message;
					// Only a "Success" entry fills the form. A missing key throws, the catch below
					// ends the loop, and fields set before the throw keep their new text.
					if (message.equals("Success")) {
						String cname=jo.getString("commonName");
						String bc=jo.getString("BC");
						String bkt=jo.getString("CurrentBKT");
						String aon=jo.getString("AON");
						String SOCAmt=jo.getString("SOCAmt");
						String CurrentAmt=jo.getString("CurrentAmt");
						String Bucket0=jo.getString("Bucket0");
						String Bucket1=jo.getString("Bucket1");
						String Bucket2=jo.getString("Bucket2");
						String Bucket3=jo.getString("Bucket3");
						String Bucket4=jo.getString("Bucket4");
						String Bucket5=jo.getString("Bucket5");
						String Bucket6=jo.getString("Bucket6");
						String Bucket7=jo.getString("Bucket7");

						CommonNameEt.setText(cname);
						bcET.setText(bc);
						BktEt.setText(bkt);
						aonEt.setText(aon);
						SocRt.setText(SOCAmt);
						CurrentOsEt.setText(CurrentAmt);
						Bucket0ET.setText(Bucket0);
						Bucket1ET.setText(Bucket1);
						Bucket2ET.setText(Bucket2);
						Bucket3ET.setText(Bucket3);
						Bucket4ET.setText(Bucket4);
						Bucket5ET.setText(Bucket5);
						Bucket6ET.setText(Bucket6);
						Bucket7ET.setText(Bucket7);
						AppUtilsRMClass.hideKeyboard(this);
						
					}
					else {
							Toast.makeText(munpaidctxt,message, Toast.LENGTH_SHORT).show();
							AppUtilsRMClass.hideKeyboard(this);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs on every path, including parse failure, because the JSONException is caught above.
		progressBar.dismiss();
	}

}
