package com.ixledex.ajkerrashifol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixledex.ajkerrashifol.MainActivity;
import com.ixledex.ajkerrashifol.R;
import com.ixledex.ajkerrashifol.RashiFolActivity;
import com.ixledex.ajkerrashifol.Readings;
import com.ixledex.ajkerrashifol.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void nextSchedulesADailyNotificationOfTodaysReading() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onDateSet(null, 2000, 7, 1);
        activity.findViewById(R.id.bNext).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager)
                activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertTrue(trigger.get(Calendar.HOUR_OF_DAY) >= 6 && trigger.get(Calendar.HOUR_OF_DAY) <= 22);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isServiceIntent());
        Intent intent = operation.getSavedIntent();
        assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());

        try (Readings ignored = Readings.serve("5\tleo\t" + Readings.today() + "\tসিংহের আজকের দিন")) {
            AlarmService service = Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1).get();
            Readings.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        }
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("সিংহ রাশি", notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("সিংহের আজকের দিন", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(RashiFolActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noReadingForTodayShowsNothingAndStops() throws Exception {
        new Utility(RuntimeEnvironment.getApplication()).putStringInPref("prefZodiac", "Leo");
        try (Readings ignored = Readings.serve("5\tleo\t2000-01-01\tanother day")) {
            AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
            Readings.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        }
        assertEquals(0, shadowOf(notifications).size());
    }
}
