/*
 * Locates the file "StoreAdData" in the app's internal files directory, and writes a string to a
 * given file as UTF-8.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.internal.Util;

public class StoreAdDataUtils {

    public static File getStoreAdDataFile(Context context) {
        String pathname = getFilesDirPath(context);
        return new File(pathname, "StoreAdData");
    }

    private static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Replaces the file's whole contents. Errors are printed and not passed on to the caller.
     */
    public static void writeStringToFile(File file, String data) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data.getBytes(Util.UTF_8));
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
