package com.ixledex.ajkerrashifol;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object. It holds the one Volley queue that the screens and the daily
 * notification send their requests through.
 */
public class GlobalData extends Application {

    private static GlobalData instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalData getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use, so an app start that sends nothing starts no threads.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
