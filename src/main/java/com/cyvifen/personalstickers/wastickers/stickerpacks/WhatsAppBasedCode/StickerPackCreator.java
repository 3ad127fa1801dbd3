package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StickerPack through its Parcel constructor; this is the creator behind
 * StickerPack.CREATOR.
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
