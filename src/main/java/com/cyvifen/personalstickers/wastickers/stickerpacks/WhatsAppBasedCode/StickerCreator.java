package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for StickerPack2 that hands each parcel to its Parcel constructor.
 */
final class StickerCreator implements Parcelable.Creator<StickerPack2> {
    @Override
    public StickerPack2 createFromParcel(Parcel in) {
        return new StickerPack2(in);
    }

    @Override
    public StickerPack2[] newArray(int size) {
        return new StickerPack2[size];
    }
}
