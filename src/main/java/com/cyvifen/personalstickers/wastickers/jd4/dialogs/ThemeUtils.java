/*
 * Reads values from the context's current theme (colors, pixel dimensions, drawables and
 * booleans), each through a one-attribute TypedArray read at index 0. Every reader recycles the
 * TypedArray before returning. When the attribute is absent, each falls back to a fixed default: 0
 * for colors, -1 for dimensions, null for drawables and false for booleans. withAlpha only
 * rescales a color's existing alpha.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

class ThemeUtils {
    public static int withAlpha(@ColorInt int color, float alpha) {
        // Multiplies the current alpha rather than replacing it. Opaque 255 with alpha 0.5 gives
        // Math.round(127.5) = 128, while a color already at alpha 100 gives 50.
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        return getThemeColorOrDefault(context, attr, 0);
    }

    public static int getThemeDimensionPixelSize(Context context, @AttrRes int attr) {
        return getThemeDimensionOrDefault(context, attr, -1);
    }

    @Nullable
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        return getThemeDrawableOrDefault(context, attr, null);
    }

    @ColorInt
    public static int getThemeColorOrDefault(Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});

        int color;
        try {
            color = ta.getColor(0, defaultColor);
        } finally {
            ta.recycle();
        }

        return color;
    }

    private static int getThemeDimensionOrDefault(Context context, @AttrRes int attr, int defaultDimension) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});

        int dimension;
        try {
            dimension = ta.getDimensionPixelSize(0, defaultDimension);
        } finally {
            ta.recycle();
        }

        return dimension;
    }

    @Nullable
    private static Drawable getThemeDrawableOrDefault(Context context, @AttrRes int attr, @Nullable Drawable defaultDrawable) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});
        Drawable drawable = null;

        try {
            // Any Throwable while reading is caught, and the value is returned from finally, so
            // callers get null instead of an exception.
            drawable = ta.getDrawable(0);
            if (drawable == null && defaultDrawable != null) {
                drawable = defaultDrawable;
            }

            ta.recycle();
        } catch (Throwable e) {
            ta.recycle();
        } finally {
            return drawable;
        }
    }

    public static boolean getThemeBoolean(Context context, int attr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{attr});

        boolean result;
        try {
            result = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }

        return result;
    }
}
