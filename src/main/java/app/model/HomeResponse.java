/*
 * Receives the home screen JSON through Gson. The keys "Home", "New" and "Top" become lists of
 * AppItem, and "catDetail" becomes a list of categories, each null when its key is absent. Items
 * nest in two levels.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeResponse {
    @SerializedName("Home")
    private ArrayList<AppItem> home;

    @SerializedName("New")
    private ArrayList<AppItem> newApps;

    @SerializedName("Top")
    private ArrayList<AppItem> top;

    @SerializedName("catDetail")
    private ArrayList<CategoryDetail> categories;

    public ArrayList<CategoryDetail> getCategories() {
        return categories;
    }

    public ArrayList<AppItem> getHome() {
        return home;
    }

    public ArrayList<AppItem> getNewApps() {
        return newApps;
    }

    public ArrayList<AppItem> getTop() {
        return top;
    }

    /**
     * One entry of a section, with its name, package and banner; its "Apps" key holds a further
     * list of SubApp entries.
     */
    public class AppItem {
        @SerializedName("app_name")
        private String appName;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("banner")
        private String banner;
        @SerializedName("Apps")
        private ArrayList<SubApp> apps;

        /**
         * The innermost level, holding only the icon, link and name strings of one linked app.
         */
        public class SubApp {
            @SerializedName("icon")
            private String icon;
            @SerializedName("link")
            private String link;

            @SerializedName("name")
            private String name;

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

        public String getBanner() {
            return banner;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public ArrayList<SubApp> getApps() {
            return apps;
        }
    }

    /**
     * A named category whose "cat_array" key reuses the AppItem shape, so categories nest the same
     * way as the top-level sections.
     */
    public class CategoryDetail {
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("cat_array")
        private ArrayList<AppItem> catArray;

        public String getCatName() {
            return catName;
        }

        public ArrayList<AppItem> getCatArray() {
            return catArray;
        }
    }
}
