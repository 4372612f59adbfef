package com.ixledex.ajkerrashifol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.Button;
import android.view.View;

import com.ixledex.ajkerrashifol.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickingADateShowsTheSignAndNextOpensItsReadings() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button selectDate = activity.findViewById(R.id.btnSelectDate);
        View next = activity.findViewById(R.id.bNext);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(activity.getString(R.string.click_here), selectDate.getText().toString());

        selectDate.performClick();
        activity.getFragmentManager().executePendingTransactions();
        Fragment picker = activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);

        activity.onDateSet((DatePickerDialog) picker, 2000, 2, 2);
        assertEquals("মীন রাশি", selectDate.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        Utility utility = new Utility(activity);
        assertEquals(3, utility.getIntFromPref("prefMonth"));
        assertEquals(2, utility.getIntFromPref("prefDate"));
        assertEquals("Pisces", utility.getStringFromPref("prefZodiac"));
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RashiFolActivity.class.getName(), started.getComponent().getClassName());

        try (Readings ignored = Readings.serve()) {
            RashiFolActivity rashiFol = Robolectric.buildActivity(RashiFolActivity.class, started).setup().get();
            assertEquals("মীন রাশি", rashiFol.getSupportActionBar().getTitle());
            assertEquals("\u09e7\u09ef \u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09c0 - \u09e8\u09e6 \u09ae\u09be\u09b0\u09cd\u099a", rashiFol.getSupportActionBar().getSubtitle());
            CircleImageView image = rashiFol.findViewById(R.id.img_astro_image);
            assertEquals(R.drawable.pisces, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void startedAgainShowsTheStoredSign() {
        Utility utility = new Utility(RuntimeEnvironment.getApplication());
        utility.putIntInPref("prefMonth", 8);
        utility.putIntInPref("prefDate", 1);
        utility.putStringInPref("prefZodiac", "Leo");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("সিংহ রাশি", ((Button) activity.findViewById(R.id.btnSelectDate)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bNext).getVisibility());
    }
}
