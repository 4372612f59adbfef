/*
 * Wraps one private preferences file for reading and writing string and int values, and offers
 * static helpers for the rest of the app. The helpers URL-encode text, turn English digits, dates
 * and sign names into Bangla text, map a birth month and day to a Western zodiac sign, check
 * connectivity, and reformat or parse date strings. getDate formats in English so that its month
 * abbreviations match the keys convertToBanglaNum replaces. The preference methods all share the
 * file opened once in the constructor.
 */
package com.ixledex.ajkerrashifol.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * {@link Utility} handles the utility functionality of the application.
 */
public class Utility {

    private Context context;
    private SharedPreferences pref;
    /**
     * Every instance opens this same file name, so values written through one Utility are visible
     * through another.
     */
    private static final String PREF_FILE_NAME = "RashiFolPref";

    /**
     * Constructor.
     *
     * @param context The context of the application.
     */
    public Utility(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Method to get String value from Preference
     */
    public String getStringFromPref(String key) {
        // Returns an empty string when the key has never been written.
        return pref.getString(key, "");
    }

    public static String getEncodedString(String value) {
        String encodedValue = "";
        try {
            // Spaces become '+' and non-ASCII characters become percent-escaped UTF-8 bytes, so
            // "leo sign" gives "leo+sign". If the charset were rejected, the empty string set
            // above is returned.
            encodedValue = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedValue;
    }

    /**
     * Method put String value in Preference
     */
    public void putStringInPref(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its success flag is not checked.
        editor.commit();
    }

    /**
     * Method to get int value from Preference
     */
    public int getIntFromPref(String key) {
        // Returns 0 for a missing key, the same as a stored 0, so callers cannot tell the two
        // apart.
        return pref.getInt(key, 0);
    }

    /**
     * Method to put int value in Preference
     */
    public void putIntInPref(String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * Replaces digits, colons, English month abbreviations and time words with Bangla forms, in
     * the order listed. Order matters: "days", "minutes" and "hours" come before "day", "minute"
     * and "hour", so "10 minutes ago" becomes "১০ মিনিট আগে" and no trailing s is left. The single
     * letters "m" and "h" run last and catch any lowercase m or h still left, so "5m" becomes
     * "৫মিনিট".
     */
    public static String convertToBanglaNum(String str) {
        str = str.replace("0", "০");
        str = str.replace("1", "১");
        str = str.replace("2", "২");
        str = str.replace("3", "৩");
        str = str.replace("4", "৪");
        str = str.replace("5", "৫");
        str = str.replace("6", "৬");
        str = str.replace("7", "৭");
        str = str.replace("8", "৮");
        str = str.replace("9", "৯");
        str = str.replace(":", "ঃ");
        str = str.replace("days", "দিন");
        str = str.replace("Jan", "\u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09c0");
        str = str.replace("Feb", "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09af\u09bc\u09be\u09b0\u09bf");
        str = str.replace("Mar", "মার্চ");
        str = str.replace("Apr", "এপ্রিল");
        str = str.replace("May", "মে");
        str = str.replace("Jun", "জুন");
        str = str.replace("Jul", "জুলাই");
        str = str.replace("Aug", "অগাস্ট");
        str = str.replace("Sep", "সেপ্টেম্বর");
        str = str.replace("Oct", "অক্টোবর");
        str = str.replace("Nov", "নভেম্বর");
        str = str.replace("Dec", "ডিসেম্বর");
        str = str.replace("day", "দিন");
        str = str.replace("ago", "আগে");
        str = str.replace("minutes", "মিনিট");
        str = str.replace("minute", "মিনিট");
        str = str.replace("hours", "ঘন্টা");
        str = str.replace("hour", "ঘন্টা");
        str = str.replace("AM", "এ এম");
        str = str.replace("PM", "পি এম");
        str = str.replace("km", "কিমি");
        str = str.replace("m", "মিনিট");
        str = str.replace("h", "ঘন্টা");
        return str;
    }

    public static String convertToBanglaRashi(String rashi) {
        // Matches only lowercase English names, so a capitalised name such as "Leo" from getZodiac
        // must be lowercased first. Text that matches nothing is returned unchanged.
        rashi = rashi.replace("Capricorn".toLowerCase(), "মকর রাশি");
        rashi = rashi.replace("Aquarius".toLowerCase(), "কুম্ভ রাশি");
        rashi = rashi.replace("Pisces".toLowerCase(), "মীন রাশি");
        rashi = rashi.replace("Aries".toLowerCase(), "মেষ রাশি");
        rashi = rashi.replace("Taurus".toLowerCase(), "বৃষভ রাশি");
        rashi = rashi.replace("Gemini".toLowerCase(), "মিথুন রাশি");
        rashi = rashi.replace("Cancer".toLowerCase(), "কর্কট রাশি");
        rashi = rashi.replace("Leo".toLowerCase(), "সিংহ রাশি");
        rashi = rashi.replace("Virgo".toLowerCase(), "কন্যা রাশি");
        rashi = rashi.replace("Libra".toLowerCase(), "তুলা রাশি");
        rashi = rashi.replace("Scorpio".toLowerCase(), "বৃশ্চিক রাশি");
        rashi = rashi.replace("Sagittarius".toLowerCase(), "ধনু রাশি");
        return rashi;
    }

    public static String getDate(long milliSeconds, String dateFormat) {
        // The English locale keeps month and AM/PM text in the forms convertToBanglaNum expects.
        // The Calendar uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * @return Zodiac as per day of and month of birth.
     */
    public static String getZodiac(int month, int day) {
        // Each branch covers the end of one month and the start of the next: month 1, day 20 fails
        // the first test and passes the second, giving "Aquarius", and month 2, day 29 gives
        // "Pisces". The literals 01 to 07 are octal and equal their decimal values. Month is
        // 1-based, and any month outside 1 to 12 or any day outside the listed ranges, such as 0,
        // gives "Illegal date".
        return (month == 12 && day >= 22) && (month == 12 && day <= 31)
                || (month == 01 && day >= 01) && (month == 01 && day <= 19) ? "Capricorn"
                : (month == 01 && day >= 20) && (month == 01 && day <= 31)
                || (month == 02 && day >= 01) && (month == 02 && day <= 17) ? "Aquarius"
                : (month == 02 && day >= 18) && (month == 02 && day <= 29)
                || (month == 03 && day >= 01) && (month == 03 && day <= 19) ? "Pisces"
                : (month == 03 && day >= 20) && (month == 03 && day <= 31)
                || (month == 04 && day >= 01) && (month == 04 && day <= 19) ? "Aries"
                : (month == 04 && day >= 20) && (month == 04 && day <= 30)
                || (month == 05 && day >= 01) && (month == 05 && day <= 20) ? "Taurus"
                : (month == 05 && day >= 21) && (month == 05 && day <= 31)
                || (month == 06 && day >= 01) && (month == 06 && day <= 20) ? "Gemini"
                : (month == 06 && day >= 21) && (month == 06 && day <= 30)
                || (month == 07 && day >= 01) && (month == 07 && day <= 22) ? "Cancer"
                : (month == 07 && day >= 23) && (month == 07 && day <= 31)
                || (month == 8 && day >= 01) && (month == 8 && day <= 22) ? "Leo"
                : (month == 8 && day >= 23) && (month == 8 && day <= 31)
                || (month == 9 && day >= 01) && (month == 9 && day <= 22) ? "Virgo"
                : (month == 9 && day >= 23) && (month == 9 && day <= 30)
                || (month == 10 && day >= 01) && (month == 10 && day <= 22) ? "Libra"
                : (month == 10 && day >= 23) && (month == 10 && day <= 31)
                || (month == 11 && day >= 01) && (month == 11 && day <= 21) ? "Scorpio"
                : (month == 11 && day >= 22) && (month == 11 && day <= 30)
                || (month == 12 && day >= 01) && (month == 12 && day <= 21) ? "Sagittarius"
                : "Illegal date";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which yields false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static String getFormattedDate(String givenDate, String fromFormat, String expectedFormat) {
        // Both formats use the device default locale, unlike getDate.
        SimpleDateFormat format = new SimpleDateFormat(fromFormat);
        Date newDate = null;
        try {
            // A date in another form is logged and returned as given.
            newDate = format.parse(givenDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return givenDate;
        }
        SimpleDateFormat format1 = new SimpleDateFormat(expectedFormat);
        return format1.format(newDate);
    }

    public static long getMiliSecond(String givenDate, String fromFormat) {
        // Stays 0 when givenDate does not match fromFormat, the same value the epoch instant
        // itself would give.
        long timeInMilliseconds = 0;
        // Parses in the device default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
        try {
            Date mDate = sdf.parse(givenDate);
            timeInMilliseconds = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

}
