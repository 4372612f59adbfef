package com.ixledex.ajkerrashifol.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ixledex.ajkerrashifol.GlobalData;
import com.ixledex.ajkerrashifol.RashiFolActivity;
import com.ixledex.ajkerrashifol.database.DatabaseHandler;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.Constants;
import com.ixledex.ajkerrashifol.utils.S;
import com.ixledex.ajkerrashifol.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by the daily alarm that MainActivity sets. Shows today's reading for the stored sign as
 * a notification, taken from the local table or else fetched and cached first, then stops.
 */
public class AlarmService extends Service {

    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String zodiac = new Utility(this).getStringFromPref("prefZodiac");
        String date = Utility.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        final DatabaseHandler dbHandler = new DatabaseHandler(this);
        Rashi cached = dbHandler.pullRashiByNameDate(zodiac, date);
        if (cached != null) {
            showNotification(cached);
            stopSelf(startId);
        } else if (Utility.isNetworkAvailable(this)) {
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, Constants.URL_RASHI_TODAY + zodiac + "&rashifol_date=" + date, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Like the today screen, each element is cached and the last one is shown.
                    Rashi rashi = null;
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            Rashi fetched = new Rashi(obj.getString("rashifol_id"), obj.getString("rashifol_type"),
                                    obj.getString("rashifol_date"), obj.getString("rashifol_text"));
                            if (dbHandler.pushRashiToTable(fetched)) {
                                rashi = fetched;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (rashi != null) {
                        showNotification(rashi);
                    }
                    stopSelf(startId);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopSelf(startId);
                }
            });
            GlobalData.getInstance().addToRequestQueue(request);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void showNotification(Rashi rashi) {
        Intent intent = new Intent(this, RashiFolActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, Constants.PENDING_INTENT_ID_ACTIVITY, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        S.N(this, NOTIFICATION_ID, pIntent, Utility.convertToBanglaRashi(rashi.getRashiName().toLowerCase()), rashi.getRashiText());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
