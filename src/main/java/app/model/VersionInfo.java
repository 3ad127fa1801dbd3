/*
 * Combines Gson parsing of the "version" key into a list of version codes with process-wide static
 * fields for the latest version and whether the update dialog was shown. openPlayStore starts an
 * ACTION_VIEW intent on the Play Store details URL for a package name.
 */
package app.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VersionInfo {
    public static float latestVersion;
    public static boolean updateDialogShown;
    @SerializedName("version")
    private ArrayList<VersionEntry> versions;

    /**
     * The package name is appended unencoded to the query, and startActivity throws if no
     * installed app handles the intent.
     */
    public static void openPlayStore(Activity activity, String appPackageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    public ArrayList<VersionEntry> getVersions() {
        return versions;
    }

    public static class VersionEntry {
        @SerializedName("version_code")
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
