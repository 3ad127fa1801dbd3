/*
 * Three alignment choices: start, center and end.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

public enum Alignment {
    START,
    CENTER,
    END;
}
