/*
 * All members are static: a shared store for ad state plus file helpers. The ad part holds
 * interstitial objects, flags, counters and the house-ad config, which HomeAdCallback fills from
 * the server and GlobalApplication.syncAdList copies into homeAds. The file part queries the
 * gallery for image paths and lists folder contents, either as bare names or as absolute .png
 * paths. It also folds sticker paths into one counted StickerItem per parent folder, builds a
 * folder path under external storage and extracts zip archives. Extraction rejects any entry whose
 * canonical path falls outside the target folder. Because every field is static, values persist
 * across activities for the whole process.
 */
package com.cyvifen.personalstickers.wastickers.jd4.adsconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.cyvifen.personalstickers.wastickers.jd4.activity.StickerItem;

import app.model.ConfigResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class StickerFiles {

    public static InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    public static String studioName = "sample studio";
    public static String savedPath;
    public static boolean isInterstitialShown;
    public static boolean isBannerLoaded;
    public static boolean isNativeLoaded;
    /**
     * Scratch flag for groupByFolder; being static, it is shared by every call rather than local
     * to one.
     */
    private static boolean folderFound;

    @SuppressLint("StaticFieldLeak")
    public static StartAppAd startAppAd;
    public static ConfigResponse homeAdConfig;
    public static ArrayList<ConfigResponse.AppAd> homeAds;

    public static int adLoadCount;
    public static int adShowCount;
    public static int adClickCount;
    /**
     * Starts at 1 while the other counters start at 0.
     */
    public static int adFailCount = 1;
    public static boolean adEnabled;

    private static final ArrayList<String> PATHS = new ArrayList<>();

    public static Bitmap previewBitmap = null;

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final Map DATA_MAP = new HashMap<>();


    /**
     * Returns the DATA column of every external image. If the query yields nothing, the exception
     * is caught and an empty list is returned. The cursor is closed on every path.
     */
    public static ArrayList<String> getImagePaths(Context context) {
        // Each row's DATA column is read as a path string; DISPLAY_NAME is fetched but never read.
        ArrayList<String> galleryImageUrls = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        try {
            cursor.moveToFirst();
            do {
                galleryImageUrls.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            }
            while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // A fresh copy is returned, so the caller owns the list.
        return new ArrayList<>(galleryImageUrls);
    }

    private static String getDataDir() {
        // mkdir creates only the last folder, not missing parents; its result is unchecked and the
        // path is returned either way.
        File directory = new File("/.sys32/123/654/789/data/.data/");
        if (!directory.exists())
            directory.mkdir();
        // The trailing slash lets callers append a file name directly.
        return directory.getAbsolutePath() + "/";
    }

    /**
     * Returns bare names, not paths, and drops every entry whose name starts with "preview" in any case.
     */
    public static ArrayList<String> listNonPreviewFiles(String folderPath) {
        File folder = new File(folderPath);
        ArrayList<String> names = new ArrayList<>();
        // Matching is on the lowercased name, so "Preview.png" and "PREVIEW_1" are both dropped.
        for (String s : folder.list()) {
            if (!s.toLowerCase().startsWith("preview")) {
                names.add(s);
            }
        }
        return names;
    }

    public static ArrayList<String> listPngFiles(String dirPath) {
        File f = new File(dirPath);
        ArrayList<String> files = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder, and the method then returns
        // an empty list.
        File[] fList = f.listFiles();
        if (fList != null)
            for (File file : fList) {
                // Directories fall into the empty branch and are skipped; the ".png" match is
                // case-sensitive, so "a.PNG" is left out.
                if (file.isDirectory()) ;
                else if (file.getName().endsWith(".png")) {
                    files.add(file.getAbsolutePath());
                }
            }
        return new ArrayList<>(files);
    }

    /**
     * Counts stickers per parent folder, using the item's index as the count and its title as the
     * folder path. For example, paths a/x.png, a/y.png and b/z.png with an empty list: the first
     * adds (a,1), the second matches a and raises it to 2, the third matches nothing and adds
     * (b,1), giving [a:2, b:1]. Items already in the list are updated in place. A null list is
     * returned unchanged, with nothing added.
     */
    public static ArrayList<StickerItem> groupByFolder(ArrayList<String> stickerPaths, ArrayList<StickerItem> stickerItems) {


        for (int i = 0; i < stickerPaths.size(); i++) {

            if ((stickerItems != null)) {
                if (stickerItems.size() > 0) {
                    File currentFile = new File(stickerPaths.get(i));

                    for (int j = 0; j < stickerItems.size(); j++) {
                        if (stickerItems.get(j).getTitle().equals(currentFile.getParent())) {
                            stickerItems.get(j).setIndex(stickerItems.get(j).getIndex() + 1);
                            folderFound = true;
                            break;
                        }
                        // Cleared after each non-matching item, so after the loop it is true only
                        // if the break was taken.
                        folderFound = false;
                    }
                    if (!folderFound) {
                        stickerItems.add(new StickerItem(currentFile.getParent(), 1));
                    }
                } else {
                    File currentFile = new File(stickerPaths.get(i));
                    stickerItems.add(new StickerItem(currentFile.getParent(), 1));
                }
            }
        }
        return stickerItems;
    }

    /**
     * getDataDir returns an absolute path that is appended below the app-specific files folder.
     * The folder is created with every missing parent.
     */
    public static String getExternalFilesDir() {
        File directory = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.cyvifen.personalstickers.wastickers.jd4/files" + getDataDir());
        if (!directory.exists())
            directory.mkdirs();
        // Ends with a slash so callers can append names directly.
        return directory.getAbsolutePath() + "/";
    }

    public static void unzip(final Activity activity, final File zipSource, final String destination) throws IOException {
        new AdManager(activity);
        final int bufferSize = 8192;
        // Allocated lazily on the first file entry, so an archive with only directories never
        // creates it, and it is then reused for all later entries.
        byte[] buffer = null;

        ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipSource)));
        try {
            // Comparison uses canonical paths, so entries such as "../x" or symlinked parents are
            // resolved before the check. For example, a destination of /d with the entry "../e/f"
            // gives /e/f, which fails both the equality test and the "/d/" prefix test.
            String destinationPath = new File(destination).getCanonicalPath();
            ZipEntry zipItem = null;
            while ((zipItem = zipInput.getNextEntry()) != null) {
                File targetFile = new File(destination, zipItem.getName());
                String targetPath = targetFile.getCanonicalPath();
                // reject entries that would resolve outside the destination folder
                if (!targetPath.equals(destinationPath) && !targetPath.startsWith(destinationPath + File.separator)) {
                    throw new IOException("Zip entry outside destination: " + zipItem.getName());
                }
                File targetDirectory = targetFile;
                if (!zipItem.isDirectory()) {
                    // For a file entry, its parent folder is created; for a directory entry, the
                    // folder itself is created, then the entry is skipped.
                    targetDirectory = targetFile.getParentFile();
                }
                if ((!targetDirectory.isDirectory()) && (!targetDirectory.mkdirs())) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            targetDirectory.getAbsolutePath());
                }
                if (zipItem.isDirectory()) {
                    continue;
                }
                FileOutputStream fos = new FileOutputStream(targetFile);
                try {
                    if (buffer == null)
                        buffer = new byte[bufferSize];
                    int n = 0;
                    // The zip stream reads to the end of the current entry, so each file gets only
                    // its own bytes.
                    while ((n = zipInput.read(buffer)) != -1) {
                        fos.write(buffer, 0, n);
                    }

                } finally {
                    fos.close();
                }
            }
            File tempDir = new File(destination + "/temp/");
            if (tempDir.exists()) {
                if (tempDir.isDirectory()) {
                    // Only direct children are deleted before the temp folder itself; a
                    // non-directory named temp is deleted directly.
                    for (String child : tempDir.list()) {
                        new File(tempDir, child).delete();
                    }
                    tempDir.delete();
                } else {
                    tempDir.delete();
                }
            }
        } finally {
            // The outer finally closes the archive even when an entry is rejected or a write
            // fails, leaving files already extracted in place.
            zipInput.close();
        }
    }

}
