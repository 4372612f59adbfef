/*
 * Stores and reads horoscope records in one SQLite table keyed by an autoincrement Id, with text
 * columns for the record id, sign name, date and text. Each public method opens its own DBHelper,
 * gets the database, runs one insert or query and closes the helper before returning, so the
 * dbHelper and sqLiteDatabase fields only hold the latest call's objects. getRashi turns the
 * current cursor row into a Rashi. Lookups lowercase the sign name, so a stored row matches only
 * if its name was saved in lowercase.
 */
package com.ixledex.ajkerrashifol.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixledex.ajkerrashifol.model.Rashi;

import java.util.ArrayList;

public class DatabaseHandler {

    public static final String DATABASE_NAME = "rashi_data_base";
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_RASHI_TABLE_NAME = "rashiTable";
    public static final String KEY_ID = "Id";
    public static final String KEY_RASHI_ID = "rashiid";
    public static final String KEY_RASHI_NAME = "rashiname";
    public static final String KEY_RASHI_DATE = "rashidate";
    public static final String KEY_RASHI_TEXT = "rashitext";
    private final Context context;
    private DBHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;

    public DatabaseHandler(Context ctx) {
        this.context = ctx;
    }

    public boolean pushRashiToTable(Rashi model) {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_RASHI_ID, model.getRashiId());
        cv.put(KEY_RASHI_NAME, model.getRashiName());
        cv.put(KEY_RASHI_DATE, model.getRashiDate());
        cv.put(KEY_RASHI_TEXT, model.getRashiText());

        // A row with the same record id counts as already stored: the method returns true without
        // inserting, so callers see duplicates and fresh inserts alike as success; false comes
        // only when insert returns -1.
        Cursor c = sqLiteDatabase.query(DATABASE_RASHI_TABLE_NAME, null, KEY_RASHI_ID + "=?", new String[]{String.valueOf(model.getRashiId())}, null, null, null);
        c.moveToFirst();
        if (c.getCount() > 0) {
            c.close();
            dbHelper.close();
            return true;
        } else {
            c.close();
            long i = sqLiteDatabase.insert(DATABASE_RASHI_TABLE_NAME, null, cv);
            if (i != -1) {
                dbHelper.close();
                return true;
            } else {
                dbHelper.close();
                return false;
            }
        }
    }

    public ArrayList<Rashi> pullRashi(String rName) {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        ArrayList<Rashi> arrRashi = new ArrayList<Rashi>();
        // Sorting by Id descending returns the most recently inserted rows first, since Id grows
        // with each insert.
        Cursor c = sqLiteDatabase.query(DATABASE_RASHI_TABLE_NAME, null, KEY_RASHI_NAME + "=?", new String[]{rName.toLowerCase()}, null, null, KEY_ID + " DESC");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                arrRashi.add(getRashi(c));
                c.moveToNext();
            }
        }
        dbHelper.close();
        return arrRashi;
    }

    public Rashi pullRashiByNameDate(String rName,String date) {
        dbHelper = new DBHelper(context);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        Rashi rashi = null;
        // If several rows share the date and name, the loop keeps the last one the cursor visits;
        // with no match the result stays null.
        Cursor c = sqLiteDatabase.query(DATABASE_RASHI_TABLE_NAME, null, KEY_RASHI_DATE + "=? AND " + KEY_RASHI_NAME + "=?", new String[]{String.valueOf(date), rName.toLowerCase()}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                rashi = getRashi(c);
                c.moveToNext();
            }
        }
        c.close();
        dbHelper.close();
        return rashi;
    }

    /**
     * The cursor must already sit on a row; columns are found by name, so their order in the table
     * does not matter.
     */
    private Rashi getRashi(Cursor c) {
        String cRashiId = c.getString(c.getColumnIndex(KEY_RASHI_ID));
        String cRashiName = c.getString(c.getColumnIndex(KEY_RASHI_NAME));
        String cRashiDate = c.getString(c.getColumnIndex(KEY_RASHI_DATE));
        String cRashiText = c.getString(c.getColumnIndex(KEY_RASHI_TEXT));

        return new Rashi(cRashiId, cRashiName, cRashiDate, cRashiText);
    }

    public static class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL("CREATE TABLE " + DATABASE_RASHI_TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_RASHI_ID + " TEXT NOT NULL, "
                    + KEY_RASHI_NAME + " TEXT NOT NULL, "
                    + KEY_RASHI_DATE + " TEXT NOT NULL, "
                    + KEY_RASHI_TEXT + " TEXT NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DATABASE_VERSION drops the table and rebuilds it empty, discarding every
            // stored record.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_RASHI_TABLE_NAME);
            onCreate(db);
        }
    }
}
