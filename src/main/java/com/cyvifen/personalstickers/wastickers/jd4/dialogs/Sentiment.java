/*
 * Three sentiment values: positive, neutral and negative.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

public enum Sentiment {
    POSITIVE(),
    NEUTRAL(),
    NEGATIVE();
}
