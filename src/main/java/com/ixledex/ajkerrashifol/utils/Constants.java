/*
 * Shared constants: request codes for pending intents, the horoscope request URL, an extra key and
 * the preference keys for birth data.
 */
package com.ixledex.ajkerrashifol.utils;

/**
 * {@link Constants} used for the whole application.
 */
public class Constants {
    public static final int PENDING_INTENT_ID_SERVICE = 0;
    public static final int PENDING_INTENT_ID_ACTIVITY = 1;

    /**
     * Ends with an empty query value, so callers append the type to it.
     */
    public static final String URL_RASHI_TODAY = "http://api.example/MobileApp/rashifal/rashifol_bangla.php?rashifol_type=";

    public static String DETAILS_RASHI = "details";

    /* Shared Preference */

    public final static String PREF_KEY_BIRTH_DATE = "prefDate";
    public final static String PREF_KEY_BIRTH_MONTH = "prefMonth";
    public final static String PREF_KEY_ZODIAC = "prefZodiac";

}
