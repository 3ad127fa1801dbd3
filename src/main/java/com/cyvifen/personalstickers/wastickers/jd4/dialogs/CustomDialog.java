/*
 * Builds a title-less dialog from a Builder: the constructor inflates the chosen layout into the
 * frame, optionally inside a new ScrollView, then sets up the two buttons. Layout, text and colour
 * values are resource ids where 0 means unset. Each visible button carries a Sentiment tag that
 * onClick reads to choose which callback method runs, and every press ends by dismissing the
 * dialog.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.cyvifen.personalstickers.wastickers.ads.R;

/**
 * Dialog with a custom content view and a positive and a negative button, built with Builder.
 * A button press reports to the callback, then dismisses the dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private final ButtonCallback callback;
    private final View customView;

    CustomDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, as a window feature cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        callback = builder.callback;
        ViewGroup container = findViewById(R.id.dialog_custom_view);
        // The container supplies layout params without attaching, so the view can go into a
        // ScrollView first; customView must be set on the builder, as resource 0 cannot be
        // inflated.
        customView = LayoutInflater.from(getContext()).inflate(builder.customViewRes, container, false);
        if (builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(customView);
            container.addView(scrollView);
        } else {
            container.addView(customView);
        }
        // Unset button colours fall back to the widget colour, and that to the theme's accent.
        int widgetColor = builder.widgetColorRes != 0 ? ContextCompat.getColor(getContext(), builder.widgetColorRes) : ThemeUtils.getThemeColor(getContext(), android.R.attr.colorAccent);
        // Both buttons share widgetColor as fallback; only the Sentiment tag sets apart which
        // callback a press reaches.
        setUpButton(R.id.dialog_positive, builder.positiveText, builder.positiveColorRes, widgetColor, Sentiment.POSITIVE);
        setUpButton(R.id.dialog_negative, builder.negativeText, builder.negativeColorRes, widgetColor, Sentiment.NEGATIVE);
    }

    /**
     * A button without text is hidden.
     */
    private void setUpButton(int id, int textRes, int colorRes, int defaultColor, Sentiment sentiment) {
        Button button = findViewById(id);
        // 0 means the builder never set this text.
        if (textRes == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(textRes);
        button.setTextColor(colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : defaultColor);
        // onClick compares the tag by identity, which holds for enum constants.
        button.setTag(sentiment);
        button.setOnClickListener(this);
    }

    /**
     * The inflated custom layout (the scroll view's child when wrapped).
     */
    public View getCustomView() {
        return customView;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            // Any tag other than POSITIVE goes to onNegative; only these two buttons get this
            // listener.
            if (view.getTag() == Sentiment.POSITIVE) {
                callback.onPositive(this);
            } else {
                callback.onNegative(this);
            }
        }
        // Runs after the callback returns, so the callback still sees an open dialog and can read
        // getCustomView; it runs even with no callback.
        dismiss();
    }

    /**
     * Collects settings in package-visible fields that the dialog constructor reads directly; each
     * setter returns the builder for chaining, and int fields left unset stay 0, meaning absent.
     */
    public static class Builder {
        final Context context;
        int customViewRes;
        boolean wrapInScrollView;
        int positiveText;
        int negativeText;
        int positiveColorRes;
        int negativeColorRes;
        int widgetColorRes;
        ButtonCallback callback;

        /**
         * This context becomes the dialog's context, which decides the theme used for inflation
         * and colours.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            this.widgetColorRes = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

    /**
     * Both methods do nothing by default, so a subclass overrides only the button it needs.
     */
    public abstract static class ButtonCallback {
        public void onPositive(CustomDialog dialog) {
        }

        public void onNegative(CustomDialog dialog) {
        }
    }

    static class DialogException extends RuntimeException {
        DialogException(String message) {
            super(message);
        }
    }
}
