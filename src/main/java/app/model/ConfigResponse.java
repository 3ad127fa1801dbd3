/*
 * Receives the config JSON through Gson. The keys "PrivacyPolicy", "adsDetails" and
 * "advDetail_Circle_Ads" become three lists, and each list stays null when its key is absent. The
 * nested types describe one entry of each list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigResponse {
    @SerializedName("PrivacyPolicy")
    private ArrayList<PrivacyPolicyItem> privacyPolicy;
    @SerializedName("adsDetails")
    private ArrayList<AppAd> ads;
    @SerializedName("advDetail_Circle_Ads")
    private ArrayList<CircleAd> circleAds;

    public ArrayList<CircleAd> getCircleAds() {
        return circleAds;
    }

    public ArrayList<AppAd> getAds() {
        return ads;
    }

    public ArrayList<PrivacyPolicyItem> getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * Its field initializers give empty strings when a key is missing, provided Gson builds it
     * through its no-argument constructor. The index field has no annotation, so Gson maps it by
     * its own name "index", with 1 as the default.
     */
    public static class CircleAd {
        @SerializedName("name")
        private String name = "";
        @SerializedName("link")
        private String link = "";
        @SerializedName("banner")
        private String banner = "";
        @SerializedName("icon")
        private String icon = "";
        private int index = 1;

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Maps an ad entry's JSON keys to fields; only the app, banner, text, rating and download
     * fields have getters.
     */
    public static final class AppAd {
        @SerializedName("no")
        private int number = 0;
        @SerializedName("id")
        private int id = 1;
        @SerializedName("gdc_name")
        private String gdcName = "";
        @SerializedName("app_name")
        private String appName;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("app_icon")
        private String appIcon;
        @SerializedName("banner")
        private String banner;
        @SerializedName("description")
        private String description;
        @SerializedName("rating")
        private String rating;
        @SerializedName("download")
        private String download;

        /**
         * Fills the seven descriptive fields; number, id and gdcName keep their initial values of
         * 0, 1 and "" when an ad is built this way.
         */
        public AppAd(String appName, String appPackage, String appIcon, String banner, String description, String rating, String download) {
            this.appName = appName;
            this.appPackage = appPackage;
            this.appIcon = appIcon;
            this.banner = banner;
            this.description = description;
            this.rating = rating;
            this.download = download;
        }

        public String getBanner() {
            return banner;
        }

        public String getDescription() {
            return description;
        }

        public String getDownload() {
            return download;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getRating() {
            return rating;
        }


    }

    /**
     * An inner, non-static class, so a PrivacyPolicyItem built in code needs an enclosing
     * ConfigResponse instance.
     */
    public class PrivacyPolicyItem {
        @SerializedName("gdcName")
        private String gdcName;
        @SerializedName("policy")
        private String policy;

        public String getGdcName() {
            return gdcName;
        }

        public String getPolicy() {
            return policy;
        }
    }
}
