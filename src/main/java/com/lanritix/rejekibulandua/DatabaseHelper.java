/*
 * Keeps app-local state in an SQLite database: a table of favorite item ids and a config table
 * holding an interval and a running count. Each writer opens a writable connection, changes one
 * table and closes it. Readers return values as strings, favorites as a list and config as a map
 * keyed "interval" and "interval_count". getInterval and getIntervalCount read through getConfig
 * and fall back to 0 when no config row exists. updateConfigInterval is the only method that
 * inserts the config row, so it must run before updateConfigIntervalCount can store anything.
 */
package com.lanritix.rejekibulandua;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DBNAME = "localstorage";


    //Tables Name
    private static final String TBL_FAVORITE = "favorites";
    private static final String TBL_CONFIG = "config";

    //Columns Name
    private static final String COL_FAVORITE = "favorite";
    private static final String COL_INTERVAL = "interval";
    private static final String COL_INTERVAL_COUNT = "interval_count";

    // Tables create statement
    private static final String CREATE_FAVORITES = "CREATE TABLE "
            + TBL_FAVORITE + "("
            + COL_FAVORITE + " INTEGER "
            + ")";

    private static final String CREATE_CONFIG = "CREATE TABLE "
            + TBL_CONFIG + "("
            + COL_INTERVAL + " INTEGER,"
            + COL_INTERVAL_COUNT + " INTEGER "
            + ")";

    public DatabaseHelper(Context context)
    {
        super(context, DBNAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // creating required tables
        db.execSQL(CREATE_FAVORITES);
        db.execSQL(CREATE_CONFIG);
    }

    /**
     * Any version change discards all stored favorites and config before the tables are recreated
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // on upgrade drop older tables
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TBL_FAVORITE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TBL_CONFIG);

        // create new tables
        onCreate(sqLiteDatabase);
    }


    public void insertFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COL_FAVORITE, id);

        // insert row
        db.insert(TBL_FAVORITE, null, values);

        db.close(); // Closing database connection
    }

    public void deleteFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TBL_FAVORITE, COL_FAVORITE + " = ?",
                new String[] {Integer.toString(id)});

        db.close(); // Closing database connection
    }

    public List<String> getFavorites() {
        List<String> favorite = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM " + TBL_FAVORITE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                // Ids come back as decimal strings, so a stored 42 is returned as "42".
                favorite.add(""+c.getInt(c.getColumnIndex(COL_FAVORITE)));
            } while (c.moveToNext());
        }
        c.close();

        return favorite;
    }


    public void updateConfigInterval(int interval) {
        HashMap<String, String> config = getConfig();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COL_INTERVAL, interval);

        // On first use the row is inserted with a count of 0; later calls change only the interval
        // and keep the existing count.
        if(config.size()<1){
            values.put(COL_INTERVAL_COUNT, 0);
            db.insert(TBL_CONFIG, null, values);
        }else{
            db.update(TBL_CONFIG, values, "", null);
        }

        db.close(); // Closing database connection
    }


    public void updateConfigIntervalCount(int intervalCount) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(COL_INTERVAL_COUNT, intervalCount);

        // If no config row exists yet, the update matches nothing and the count is not stored.
        db.update(TBL_CONFIG, values, "", null);

        db.close(); // Closing database connection
    }


    public HashMap<String, String> getConfig() {
        HashMap<String, String> config = new HashMap<String, String>();

        String selectQuery = "SELECT  * FROM " + TBL_CONFIG;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and reading the config values
        if (c.moveToFirst()) {
            // If several rows exist, each put overwrites the last, so the values of the last row
            // read are returned.
            do {
                config.put("interval", ""+c.getInt(c.getColumnIndex(COL_INTERVAL)));
                config.put("interval_count", ""+c.getInt(c.getColumnIndex(COL_INTERVAL_COUNT)));
            } while (c.moveToNext());
        }
        c.close();

        return config;
    }


    public int getInterval(){
        HashMap<String, String> config = getConfig();
        if(config.size()>0){
            String interval = config.get("interval");
            // Returns 0 both when no row exists and when the key is absent.
            return interval!=null?Integer.parseInt(interval):0;
        }else{
            return 0;
        }
    }


    public int getIntervalCount(){
        HashMap<String, String> config = getConfig();
        if(config.size()>0){
            String intervalCount = config.get("interval_count");
            return intervalCount!=null?Integer.parseInt(intervalCount):0;
        }else{
            return 0;
        }
    }
}
