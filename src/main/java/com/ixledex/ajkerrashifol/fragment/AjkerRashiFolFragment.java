/*
 * Shows today's horoscope for the sign saved under the "prefZodiac" preference, reading it from
 * the local database first and fetching it over the network only when no row exists for that sign
 * and today's date. Fetched records are written through pushRashiToTable and then displayed, so a
 * later visit on the same day reads them locally. The share button stays disabled until a record
 * is on screen, because onClick builds its plain-text share from the rashi field's sign name, date
 * and text. A banner ad loads below and is hidden if it fails.
 */
package com.ixledex.ajkerrashifol.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixledex.ajkerrashifol.GlobalData;
import com.ixledex.ajkerrashifol.R;
import com.ixledex.ajkerrashifol.database.DatabaseHandler;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.S;
import com.ixledex.ajkerrashifol.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjkerRashiFolFragment extends Fragment implements View.OnClickListener {

    /**
     * parseRashi appends the sign name and today's date to this base as query parameters.
     */
    private static final String RASHI_LINK = "http://api.example/MobileApp/rashifal/rashifol_bangla.php?rashifol_type=";

    TextView txtAjkerRashifol;
    View v;
    Typeface font;
    Utility utils;
    ImageView imgShare;
    Rashi rashi;

    AdRequest bannerRequest;
    AdView adView;

    DatabaseHandler dbHandler;

    public AjkerRashiFolFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_ajker_rashi_fol, container, false);

        utils = new Utility(getActivity());
        dbHandler = new DatabaseHandler(getActivity());
        font = Typeface.createFromAsset(getActivity().getAssets(), "font/Lohit.ttf");

        imgShare = v.findViewById(R.id.imgShare);
        // Disabled here and enabled only after rashi has been set, so a tap reaches onClick only
        // once a record exists.
        imgShare.setEnabled(false);
        imgShare.setClickable(false);

        txtAjkerRashifol = v.findViewById(R.id.txt_ajkerRashifol);
        txtAjkerRashifol.setTypeface(font);

        parseRashi();
        enableAd();

        imgShare.setOnClickListener(this);

        return v;
    }


    private void enableAd() {

        adView = v.findViewById(R.id.adView);
        bannerRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        adView.loadAd(bannerRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });
    }


    private void parseRashi() {
        String tmpZodiac = utils.getStringFromPref("prefZodiac");
        // The date is in yyyy-MM-dd form, the same form used for the stored date column and
        // expected by the adapter's date parsing.
        String date = Utility.getDate(System.currentTimeMillis(), "yyyy-MM-dd");

        S.L("rashi link", RASHI_LINK + tmpZodiac + "&rashifol_date=" + date);
        // A null result means no stored row for this sign and date, so the request path runs;
        // otherwise the stored row is read again and shown.
        if (dbHandler.pullRashiByNameDate(tmpZodiac, date) == null) {
            // Taken now, since the answer may come after the fragment has left its activity.
            final Context appContext = getActivity().getApplicationContext();
            final String noInternet = getString(R.string.no_internet);
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, RASHI_LINK + tmpZodiac + "&rashifol_date=" + date, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Each array element is stored and shown in turn, so with several elements the
                    // text view ends on the last one stored; a duplicate id still counts as stored
                    // and is shown.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response.getJSONObject(i);

                            rashi = new Rashi(obj.getString("rashifol_id"),
                                    obj.getString("rashifol_type"),
                                    obj.getString("rashifol_date"),
                                    obj.getString("rashifol_text"));
                            if (dbHandler.pushRashiToTable(rashi)) {
                                txtAjkerRashifol.setText(rashi.getRashiText());
                                imgShare.setEnabled(true);
                                imgShare.setClickable(true);
                            } else {
                                // A failed insert shows the same no-internet message as a network
                                // error, and the share button keeps its current state.
                                S.T(appContext, noInternet);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing field skips only this element; the loop goes on to the
                            // next one.
                            S.T(appContext, noInternet);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    S.T(appContext, noInternet);
                }
            });
            GlobalData.getInstance().addToRequestQueue(request);
        } else {
            rashi = dbHandler.pullRashiByNameDate(tmpZodiac, date);
            txtAjkerRashifol.setText(rashi.getRashiText());
            imgShare.setEnabled(true);
            imgShare.setClickable(true);
        }

    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The sign name is lowercased before conversion to Bangla, the stored date goes through
        // convertToBanglaNum, and the horoscope text follows on a new line.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Utility.convertToBanglaRashi(rashi.getRashiName().toLowerCase()) + " : " + Utility.convertToBanglaNum(rashi.getRashiDate()) + "\n" + rashi.getRashiText());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
