/*
 * Launcher screen: when a network is up it stores the resend flag as true and starts the resend
 * service, then wires three buttons to open their forms. Offline no service starts and the stored
 * flag keeps whatever value it had.
 */
package com.ixlarel.rmmobapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlarel.rmmobapp.services.SendRMSavedData;
import com.ixlarel.rmmobapp.utils.AppUtilsRMClass;

/**
 * The launcher: one button per form. With a network it starts the service that resends the
 * entries saved offline.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The flag is written before startService so it already reads true while the service runs.
        if (AppUtilsRMClass.isNetWorkAvailable(this)) {
            AppUtilsRMClass.saveserviceCallStatus(this, true);
            startService(new Intent(this, SendRMSavedData.class));
        }

        opens(R.id.custdbbtn, CustDb.class);
        opens(R.id.unpaidbtn, Unpaid.class);
        opens(R.id.unpaidrobbtn, UnpaidRobActivity.class);
    }

    /**
     * Each click starts a new instance of the given form from this activity.
     */
    private void opens(int buttonId, final Class<? extends Activity> form) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, form));
            }
        });
    }
}
