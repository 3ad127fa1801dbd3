package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Sticker through its Parcel constructor; this is the creator behind
 * Sticker.CREATOR.
 */
final class StickerCreator implements Parcelable.Creator<Sticker> {
    @Override
    public Sticker createFromParcel(Parcel in) {
        return new Sticker(in);
    }

    @Override
    public Sticker[] newArray(int size) {
        return new Sticker[size];
    }
}
