/*
 * Holds a sticker's title and position together with a selection flag. The flag starts false, and
 * only the index and the flag can change after construction.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

public class StickerItem {

    /**
     * Set only by setSelected; nothing here ties it to the index.
     */
    private boolean selected = false;
    private int index;
    private String title;



    public StickerItem(String title, int index) {
        this.index = index;
        this.title = title;
       }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
