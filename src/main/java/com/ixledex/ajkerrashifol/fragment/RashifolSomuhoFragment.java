/*
 * Lists every stored horoscope for the sign saved under "prefZodiac", newest first, in a vertical
 * RecyclerView, and opens DetailsRashiActivity for a tapped row. The list is read once from the
 * database when the view is created, so records stored later appear only after the view is
 * rebuilt. A banner ad loads under the list and is hidden if it fails.
 */
package com.ixledex.ajkerrashifol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixledex.ajkerrashifol.DetailsRashiActivity;
import com.ixledex.ajkerrashifol.R;
import com.ixledex.ajkerrashifol.adapter.CustomRashiAdapter;
import com.ixledex.ajkerrashifol.database.DatabaseHandler;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.Constants;
import com.ixledex.ajkerrashifol.utils.SpacesItemDecoration;
import com.ixledex.ajkerrashifol.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class RashifolSomuhoFragment extends Fragment {

    View v;
    RecyclerView rcv;
    CustomRashiAdapter adapter;
    Utility utility;
    DatabaseHandler dbHandler;
    ArrayList<Rashi> arrRashi;

    AdView adView;
    AdRequest bannerRequest;

    public RashifolSomuhoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_rashifol_somuho, container, false);
        rcv = v.findViewById(R.id.rcvAllRashi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(layoutManager);
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new SpacesItemDecoration(1));

        loadRecycleView();
        enableAd();

        return v;
    }

    private void enableAd() {

        adView = v.findViewById(R.id.adView3);
        bannerRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        adView.loadAd(bannerRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // GONE, unlike INVISIBLE, also frees the banner's space in the layout.
                adView.setVisibility(View.GONE);
            }
        });
    }

    private void loadRecycleView() {
        utility = new Utility(getActivity());
        dbHandler = new DatabaseHandler(getActivity());
        // pullRashi lowercases the preference value before querying and returns an empty list when
        // nothing matches, in which case the adapter shows no rows.
        arrRashi = dbHandler.pullRashi(utility.getStringFromPref("prefZodiac"));
        adapter = new CustomRashiAdapter(getActivity(), arrRashi);
        adapter.setOnRecycleViewItemClickListener(new CustomRashiAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void onRecycleViewItemClick(View v, List<Rashi> model, int position) {
                Intent i = new Intent(getActivity(), DetailsRashiActivity.class);
                // The same list object backs the adapter, so the clicked position indexes the
                // record shown in that row; the record travels as an intent extra, so Rashi must
                // be Parcelable or Serializable for putExtra to accept it.
                i.putExtra(Constants.DETAILS_RASHI, arrRashi.get(position));
                startActivity(i);
            }
        });
        rcv.setAdapter(adapter);
    }
}
