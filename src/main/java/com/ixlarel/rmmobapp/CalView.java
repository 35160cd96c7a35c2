package com.ixlarel.rmmobapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of the unpaid ROB form. The picked day goes back as the extra "CalDate" with
 * RESULT_OK; leaving without a pick returns nothing.
 */
public class CalView extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calview);

        Calendar today = Calendar.getInstance();
        DatePicker picker = findViewById(R.id.calpicker);
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Intent data = new Intent();
                        data.putExtra("CalDate", String.format(Locale.US, "%02d/%02d/%04d", monthOfYear + 1, dayOfMonth, year));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
