/*
 * Stores a few app flags and a counter in the private SharedPreferences file "USER PREFS". One
 * editor is obtained in the constructor and shared by every setter. Each setter commits
 * immediately, so writes are synchronous. Getters fall back to true for both hint flags and to 0
 * for the video-ads count. Every getter and setter also writes a log line at error level.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Silences the lint check for an editor that is not committed where it is created; here the editor
 * is kept in a field and committed by each setter.
 */
@SuppressLint("CommitPrefEdits")
public class AppPreferences {

    private final SharedPreferences prefs;
    /**
     * Shared by all setters. A commit writes every edit pending on this editor, not only the key
     * set in that call.
     */
    private final SharedPreferences.Editor prefsEditor;


    private final String alreadyRateAppKey = "AlreadyRateApp";
    private final String showRatingDialogKey = "ShowRatingDialog";
    private final String selectedMusicKey = "SelectedMusic";
    private final String trueLiteral = "true";
    private final String trueLiteralAlt = "true";
    private final String hint1Key = "hint1";
    private final String hintKey = "hint";
    private final String vidAdsCountKey = "VidAdsCount";
    private final String bit128Key = "BIT128";
    private final String languageKey = "language";
    private final String saveDirUrlKey = "SaveDirURL";
    private final String privacyAcceptedKey = "PrivacyAccepted";
    private final String stickersDataUrlKey = "StickersDataURL";
    private final String allDataUrlKey = "ALLDataURL";
    private final String downloadUrlKey = "DownloadURL";
    private final String firstTimeLoadingKey = "isFirstTimeLoading";
    private final String amidKey = "AMID";
    private final String pipIdKey = "PipId";
    private final String fileNameKey = "FileName";
    private final String imageIdKey = "ImageId";


    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public void setHint(boolean value) {
        prefsEditor.putBoolean(hintKey, value).commit();
        Log.e("123465879", "hint " + value);
    }

    /**
     * Returns true when the key has never been written.
     */
    public boolean getHint() {
        Log.e("123465879", "hint " + prefs.getBoolean(hintKey, true));
        return prefs.getBoolean(hintKey, true);
    }

    public boolean getHint1() {
        Log.e("123465879", "hint1 " + prefs.getBoolean(hint1Key, true));
        return prefs.getBoolean(hint1Key, true);
    }

    public int getVidAdsCount() {
        Log.e("123465879", "VidAdsCount " + prefs.getInt("AppCount", 0));
        return prefs.getInt(vidAdsCountKey, 0);
    }

    public void setHint1(boolean value) {
        prefsEditor.putBoolean(hint1Key, value).commit();
        Log.e("123465879", "hint " + value);
    }

    public void setVidAdsCount(int value) {
        prefsEditor.putInt(vidAdsCountKey, value).commit();
        Log.e("123465879", "VidAdsCount " + value);
    }

}
