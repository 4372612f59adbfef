package com.ixledex.ajkerrashifol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixledex.ajkerrashifol.database.DatabaseHandler;
import com.ixledex.ajkerrashifol.fragment.AjkerRashiFolFragment;
import com.ixledex.ajkerrashifol.model.Rashi;
import com.ixledex.ajkerrashifol.utils.Constants;
import com.ixledex.ajkerrashifol.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    private static final String TEXT = "আজ দিনটি ভালো যাবে। \"শুভ\" সময়।";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeSignWithNoServer() throws Exception {
        new Utility(app).putStringInPref("prefZodiac", "Pisces");
        Readings.unreachable();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysReadingIsFetchedCachedAndShared() throws Exception {
        String today = Readings.today();
        RashiFolActivity activity;
        try (Readings ignored = Readings.serve("7\tPisces\t" + today + "\t" + TEXT,
                "8\taries\t" + today + "\tanother sign", "9\tpisces\t2000-01-01\tanother day")) {
            activity = Robolectric.setupActivity(RashiFolActivity.class);
            Readings.idleUntil(() -> !text(activity.getWindow().getDecorView(), R.id.txt_ajkerRashifol).isEmpty());
        }
        assertEquals(TEXT, text(activity.getWindow().getDecorView(), R.id.txt_ajkerRashifol));

        View share = activity.findViewById(R.id.imgShare);
        assertTrue(share.isEnabled());
        share.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("মীন রাশি : " + Utility.convertToBanglaNum(today) + "\n" + TEXT,
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // The server is gone now: the same day's reading comes from the table.
        RashiFolActivity again = Robolectric.setupActivity(RashiFolActivity.class);
        assertEquals(TEXT, text(again.getWindow().getDecorView(), R.id.txt_ajkerRashifol));
        assertTrue(again.findViewById(R.id.imgShare).isEnabled());
    }

    @Test
    public void unreachableServerShowsNoInternet() throws Exception {
        RashiFolActivity activity = Robolectric.setupActivity(RashiFolActivity.class);
        Readings.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.imgShare).isEnabled());

        // Leaving the screen before the failure arrives still shows the message.
        ShadowToast.reset();
        try (ServerSocket silent = Readings.silent()) {
            Robolectric.buildActivity(RashiFolActivity.class).setup().pause().stop().destroy();
        }
        Readings.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsStoredReadingsNewestFirstAndOpensOne() {
        DatabaseHandler db = new DatabaseHandler(app);
        db.pushRashiToTable(new Rashi("1", "pisces", "2026-03-04", "first"));
        db.pushRashiToTable(new Rashi("2", "pisces", "2026-11-05", "second"));
        db.pushRashiToTable(new Rashi("3", "leo", "2026-11-06", "another sign"));
        db.pushRashiToTable(new Rashi("2", "pisces", "2026-11-07", "same id again"));
        db.pushRashiToTable(new Rashi("4", "pisces", Readings.today(), TEXT));
        db.pushRashiToTable(new Rashi("5", "pisces", "2026/12/01", "another date form"));

        RashiFolActivity activity = Robolectric.setupActivity(RashiFolActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.menu_RashifolShomuho);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rcvAllRashi);
        assertEquals(4, list.getAdapter().getItemCount());
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("2026/12/01", text(newest, R.id.txtMonth));
        assertEquals("", text(newest, R.id.txtDate));
        View row = list.getLayoutManager().findViewByPosition(2);
        assertEquals("05", text(row, R.id.txtDate));
        assertEquals("Nov", text(row, R.id.txtMonth));
        assertEquals("second", text(row, R.id.txtRashi));

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsRashiActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("second", ((Rashi) details.getSerializableExtra(Constants.DETAILS_RASHI)).getRashiText());

        navigation.setSelectedItemId(R.id.menu_ajkerRashifol);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof AjkerRashiFolFragment);
    }

    @Test
    public void detailsShowTheReadingAfterTheWaitAndUpCloses() throws Exception {
        Intent intent = new Intent(app, DetailsRashiActivity.class)
                .putExtra(Constants.DETAILS_RASHI, new Rashi("2", "pisces", "2026-11-05", "second"));
        DetailsRashiActivity activity = Robolectric.buildActivity(DetailsRashiActivity.class, intent).setup().get();
        assertEquals("মীন রাশি", activity.getSupportActionBar().getTitle());
        assertEquals("২০২৬-১১-০৫", activity.getSupportActionBar().getSubtitle());
        View decor = activity.getWindow().getDecorView();
        assertEquals("", text(decor, R.id.txt_DetailsRashifol));

        Readings.idleUntil(() -> !text(decor, R.id.txt_DetailsRashifol).isEmpty());
        assertEquals("second", text(decor, R.id.txt_DetailsRashifol));
        assertEquals(View.GONE, activity.findViewById(R.id.adView2).getVisibility());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeBirthdayOpensTheDatePickerScreen() {
        RashiFolActivity activity = Robolectric.setupActivity(RashiFolActivity.class);
        activity.findViewById(R.id.btnChangeBirthday).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
