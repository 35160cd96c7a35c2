package com.ixlarel.rmmobapp.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.ixlarel.rmmobapp.R;
import com.ixlarel.rmmobapp.database.RMDatabase;

/**
 * The app's Application: holds the one opened RMDatabase and the one Volley request queue.
 */
public class ApplicatnRMClass extends Application {

    private static ApplicatnRMClass mInstance;
    public RMDatabase IdbObject;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        IdbObject = new RMDatabase(this);
        IdbObject.openFMDb();
    }

    public static synchronized ApplicatnRMClass getInstance() {
        return mInstance;
    }

    /**
     * The code names fixed service hosts; the queue sends both to the address that the
     * rmservice_base setting gives.
     */
    public synchronized <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            final String base = getString(R.string.rmservice_base);
            HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return originalUrl.replaceFirst("^https://(rmservice|rm-portal)\\.example/", base);
                }
            });
            mRequestQueue = Volley.newRequestQueue(this, stack);
        }
        mRequestQueue.add(req);
    }
}
