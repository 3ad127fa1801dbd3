/*
 * Opens or creates the local database file and creates its eight tables, all with TEXT columns.
 * Every statement uses IF NOT EXISTS, so repeated calls are harmless, but a changed column list
 * never reaches a table that already exists. Any exception is printed and swallowed, and tables
 * created before the failure remain.
 */
package app.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseAdapter {
    /**
     * A static handle shared by every call; after createTables returns it points to a closed
     * database.
     */
    private static SQLiteDatabase database;

    // ***********Create database table*************
    public static void createTables(Context context) {
        try {


            // The name is fixed, so every call works on the same file in the app's private
            // storage.
            database = context.openOrCreateDatabase("Shayari.db",
                    SQLiteDatabase.OPEN_READWRITE, null);
            Log.e("DatabaseAdapter", "Step 1");


            database.execSQL("CREATE TABLE IF NOT EXISTS AllApp(name Text, sname Text," +
                    "key_data Text, ad_click Text);");

            database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(Account_name TEXT, " +
                    "Application_name TEXT," +
                    " Package_name TEXT, " +
                    "Short_description TEXT," +
                    " Logo TEXT, " +
                    "Promo TEXT, " +
                    "Download TEXT," +
                    " Rating TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS MOREAPP(cat_id TEXT,app_name TEXT, app_id TEXT, keyid TEXT, accountid TEXT, " +
                    "package_name TEXT, short_disc TEXT, " +
                    "download TEXT, rate TEXT, logo TEXT, promo TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS AdsKeyMaster(name TEXT, priority TEXT, sname TEXT, key_data TEXT, ad_click TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS CatAppMaster(categoryid TEXT, name TEXT, status TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS PhotoFrameMaster(id TEXT, subcat_id TEXT, item_name TEXT, zip_file TEXT, preview_image TEXT, isActive TEXT, isDeleted TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS StickerMaster(id TEXT, subcat_id TEXT, item_name TEXT, zip_file TEXT, preview_image TEXT, promo_image TEXT, isActive TEXT, isDeleted TEXT, free_paid TEXT, cat_id TEXT, category_name TEXT, sub_category_name TEXT);");

            database.execSQL("CREATE TABLE IF NOT EXISTS StickerCatMaster(cat_id TEXT,category_name TEXT, sub_id TEXT, sub_category_name TEXT);");

        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether the schema was created.
            e.printStackTrace();
        } finally {
            // The handle is closed once setup ends, so callers must open the database again to use
            // it. It is null when the first open failed.
            if (database != null)
                database.close();
        }

    }

}
