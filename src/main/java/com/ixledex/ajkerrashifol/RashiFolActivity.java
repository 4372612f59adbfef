/*
 * Main screen for the zodiac saved in preferences. The toolbar shows its converted name with a
 * subtitle from zMap, and the header image comes from iMap; both maps are keyed by the stored
 * zodiac string. A bottom navigation bar swaps AjkerRashiFolFragment, which is shown first, and
 * RashifolSomuhoFragment in one frame. initializeToolbar must run before initializer, because it
 * creates utility and iMap, which initializer reads.
 */
package com.ixledex.ajkerrashifol;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixledex.ajkerrashifol.fragment.AjkerRashiFolFragment;
import com.ixledex.ajkerrashifol.fragment.RashifolSomuhoFragment;
import com.ixledex.ajkerrashifol.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class RashiFolActivity extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;

    Utility utility;
    /**
     * Maps each of the twelve zodiac keys to a drawable; a key must match the stored zodiac string
     * exactly, including case.
     */
    HashMap<String, Integer> iMap;
    /**
     * Subtitle text for each zodiac key, shown in the toolbar exactly as stored here.
     */
    HashMap<String, String> zMap;
    BottomNavigationView bottomNavigationView;

    CircleImageView imgAstro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rashi_fol);
        initializeToolbar();
        initializer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /////-----------initialize Toolbar--------------------
    private void initializeToolbar() {
        utility = new Utility(this);
        zMap = new HashMap<>();
        // These keys are looked up with the stored prefZodiac string unchanged, while the title
        // lowercases that same string before conversion.
        zMap.put("Capricorn",
                "\u09e8\u09e8 \u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0 \u2013 \u09e8\u09e6 \u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf");
        zMap.put("Aquarius",
                "\u09e8\u09e6 \u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf - \u09e7\u09ee \u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0");
        zMap.put("Pisces",
                "\u09e7\u09ef \u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0 - \u09e8\u09e6 \u09ae\u09be\u09b0\u09cd\u099a");
        zMap.put("Aries",
                "\u09e8\u09e7 \u09ae\u09be\u09b0\u09cd\u099a - \u09e8\u09e6 \u098f\u09aa\u09cd\u09b0\u09bf\u09b2");
        zMap.put("Taurus", "\u09e8\u09e7 \u098f\u09aa\u09cd\u09b0\u09bf\u09b2 - \u09e8\u09e7 \u09ae\u09c7");
        zMap.put("Gemini", "\u09e8\u09e8 \u09ae\u09c7 \u2013 \u09e8\u09e7 \u099c\u09c1\u09a8");
        zMap.put("Cancer", "\u09e8\u09e8 \u099c\u09c1\u09a8 \u2013 \u09e8\u09e8 \u099c\u09c1\u09b2\u09be\u0987");
        zMap.put("Leo", "\u09e8\u09e9 \u099c\u09c1\u09b2\u09be\u0987 - \u09e8\u09e9 \u0986\u0997\u09b8\u09cd\u099f");
        zMap.put("Virgo",
                "\u09e8\u09ea \u0986\u0997\u09b8\u09cd\u099f \u2013 \u09e8\u09e9 \u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0");
        zMap.put("Libra",
                "\u09e8\u09ea \u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0 \u2013 \u09e8\u09e9 \u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0");
        zMap.put("Scorpio",
                "\u09e8\u09ea \u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0 \u2013 \u09e8\u09e8 \u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0");
        zMap.put("Sagittarius",
                "\u09e8\u09e9 \u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0 \u2013 \u09e8\u09e7 \u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0");

        //-----  "astro" images with zodiacs
        iMap = new HashMap<>();
        iMap.put("Capricorn", R.drawable.capricorn);
        iMap.put("Aquarius", R.drawable.aquarius);
        iMap.put("Pisces", R.drawable.pisces);
        iMap.put("Aries", R.drawable.aries);
        iMap.put("Taurus", R.drawable.tauras);
        iMap.put("Gemini", R.drawable.gemini);
        iMap.put("Cancer", R.drawable.cancer);
        iMap.put("Leo", R.drawable.leo);
        iMap.put("Virgo", R.drawable.virgo);
        iMap.put("Libra", R.drawable.libra);
        iMap.put("Scorpio", R.drawable.scorpio);
        iMap.put("Sagittarius", R.drawable.sagittarius);

        //Putting the toolbar on window ----------
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(Utility.convertToBanglaRashi(utility.getStringFromPref("prefZodiac").toLowerCase()));
        // The subtitle lookup uses the raw stored zodiac, unlike the lowercased title above.
        actionBar.setSubtitle(zMap.get(utility.getStringFromPref("prefZodiac")));
    }

    private void initializer() {
        imgAstro = findViewById(R.id.img_astro_image);
        // The header image is chosen by the same stored zodiac key that picks the subtitle.
        imgAstro.setImageResource(iMap.get(utility.getStringFromPref("prefZodiac")));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Today's fragment is shown first, before any bottom menu item is tapped.
        fragmentTransaction.replace(R.id.frameLayout, new AjkerRashiFolFragment());
        fragmentTransaction.commit();

        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Stays null for an item id not listed below; the frame is then left unchanged,
                // but the item is still reported as handled.
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.menu_ajkerRashifol:
                        fragment = new AjkerRashiFolFragment();
                        break;
                    case R.id.menu_RashifolShomuho:
                        fragment = new RashifolSomuhoFragment();
                        break;
                }
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // replace removes whichever fragment is currently in the frame before adding
                    // the new one.
                    fragmentTransaction.replace(R.id.frameLayout, fragment);
                    fragmentTransaction.commit();
                }
                // Returning true lets the bottom bar show the tapped item as selected.
                return true;
            }
        });


    }


    /**
     * Opens the date screen and finishes this one. MainActivity shows the stored zodiac until
     * goNext saves a new date and reopens this activity.
     */
    public void changeBirthday(View view) {
        Intent i = new Intent(RashiFolActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
