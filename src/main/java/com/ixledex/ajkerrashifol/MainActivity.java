/*
 * Lets the user pick a birth date and shows the matching zodiac from Utility.getZodiac. On
 * confirmation it stores the month, day and zodiac in preferences and schedules a daily repeating
 * alarm that starts AlarmService. It then opens RashiFolActivity and finishes. On start, a stored
 * zodiac restores the saved month and day and shows the next button at once; with none stored,
 * only the date button is offered.
 */
package com.ixledex.ajkerrashifol;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.ixledex.ajkerrashifol.service.AlarmService;
import com.ixledex.ajkerrashifol.utils.Constants;
import com.ixledex.ajkerrashifol.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    Button setDate, bNext;
    /**
     * month runs from 1 to 12, because onDateSet adds one to the picker's month; date is the day
     * of the month. goNext saves both.
     */
    int date, month;
    ImageView iv;

    Utility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializer();
    }

    private void initializer() {
        utility = new Utility(this);
        iv = findViewById(R.id.imageView);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_around_center_point);
        iv.startAnimation(rotateAnimation);
        bNext = findViewById(R.id.bNext);
        setDate = findViewById(R.id.btnSelectDate);
        // An empty stored zodiac means no date has been saved yet.
        if (utility.getStringFromPref("prefZodiac").isEmpty()) {
            bNext.setVisibility(View.GONE);
            setDate.setText(getResources().getString(R.string.click_here));
        } else {
            month = utility.getIntFromPref("prefMonth");
            date = utility.getIntFromPref("prefDate");
            bNext.setVisibility(View.VISIBLE);
            // The stored zodiac is lowercased before conversion, just as in onDateSet.
            setDate.setText(Utility.convertToBanglaRashi(utility.getStringFromPref("prefZodiac").toLowerCase()));
        }
    }

    public void selectDate(View view) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at today's date, and the chosen date arrives in onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(getResources().getColor(R.color.colorAccent));
        dpd.setThemeDark(false);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero based, so January arrives as 0 and becomes 1 before
        // getZodiac.
        month = monthOfYear + 1;
        date = dayOfMonth;
        setDate.setText(Utility.convertToBanglaRashi(Utility.getZodiac(month, date).toLowerCase()));
        bNext.setVisibility(View.VISIBLE);
    }

    public void goNext(View view) {
        utility.putIntInPref("prefMonth", month);
        utility.putIntInPref("prefDate", date);
        utility.putStringInPref("prefZodiac", Utility.getZodiac(month, date));

        //calling alarm service to show the daily notification at a random hour between 6 and 22
        int rand_time = new Random().nextInt(17) + 6;
        Calendar triggerTime = Calendar.getInstance();
        triggerTime.setTimeInMillis(System.currentTimeMillis());
        // Only the hour changes, so minutes and seconds keep their current values. For example, at
        // 10:25 with a random hour of 8 the trigger is 08:25 today; that is already past, so it
        // moves to tomorrow.
        triggerTime.set(Calendar.HOUR_OF_DAY, rand_time);
        // An hour already past today moves to tomorrow, as a past trigger time fires at once.
        if (triggerTime.before(Calendar.getInstance())) {
            triggerTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmService.class);
        // FLAG_CANCEL_CURRENT with the same request code cancels the earlier PendingIntent, so an
        // alarm set on a previous visit no longer fires.
        PendingIntent pIntent = PendingIntent.getService(this, Constants.PENDING_INTENT_ID_SERVICE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. Because the repeat is
        // inexact, the system may shift each delivery.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);

        Intent i = new Intent(MainActivity.this, RashiFolActivity.class);
        startActivity(i);
        // Finishing removes the date screen from the back stack.
        finish();
    }

}
