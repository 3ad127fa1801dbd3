package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

/**
 * One app suggested on the exit dialog.
 */
class SuggestedApp {
    String appName;
    String iconUrl;
    String description;
    String installs;
    String rating;
    String pictureUrl;
    String playStoreUrl;
    String appPackage;
}
