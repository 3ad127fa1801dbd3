package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for StickerPack that hands each parcel to its Parcel constructor.
 */
final class StickerPackCreator implements Parcelable.Creator<StickerPack> {
    @Override
    public StickerPack createFromParcel(Parcel in) {
        return new StickerPack(in);
    }

    @Override
    public StickerPack[] newArray(int size) {
        return new StickerPack[size];
    }
}
