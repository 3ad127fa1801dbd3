/*
 * A sticker of a pack: its identifier, emoji list, an optional tray image Uri and a timestamp,
 * passed between components as a Parcelable. The parcel carries the identifier, emojis and
 * timestamp, in that order, so a sticker rebuilt from a parcel has a null tray image Uri.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable{
    public final String identifier;

    final List<String> emojis;
    private Uri trayImageUri;

    public Uri getTrayImageUri() {
        return trayImageUri;
    }

    long timestamp;

    /**
     * Leaves the tray image Uri null and the timestamp at zero until setTimestamp is called.
     */
    public Sticker(String identifier, List<String> emojis) {
        this.identifier = identifier;
        this.emojis = emojis;
    }



    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Sticker(String identifier, Uri trayImageUri, List<String> emojis) {
        this.identifier = identifier;
        this.emojis = emojis;
        this.trayImageUri=trayImageUri;
    }
    public static final Creator<Sticker> CREATOR = new StickerCreator();

    /**
     * Reads the fields in the order writeToParcel writes them; changing one without the other
     * misreads the parcel.
     */
    Sticker(Parcel in) {
        identifier = in.readString();
        emojis = in.createStringArrayList();
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeStringList(emojis);
        dest.writeLong(timestamp);

    }
}
