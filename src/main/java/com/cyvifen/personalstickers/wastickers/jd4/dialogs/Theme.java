package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

/**
 * Two theme choices; ordinals follow declaration order.
 */
public enum Theme {
    LIGHT,
    DARK
}
