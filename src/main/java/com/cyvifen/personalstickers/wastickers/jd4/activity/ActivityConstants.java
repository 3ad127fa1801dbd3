/*
 * Mutable static strings that act as shared global text settings; any code can read or overwrite
 * them at any time.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

public class ActivityConstants {
    public static String title = "";
    public static String closeLabel = "close";
    public static String message = "";
    public static String footer = "";
}
