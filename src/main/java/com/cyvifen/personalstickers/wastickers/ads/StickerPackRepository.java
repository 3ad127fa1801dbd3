package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Process-wide list of the user's sticker packs, keyed by identifier. Packs can be added and
 * looked up before init; init only adds the saved packs not already in the list.
 */
public class StickerPackRepository {
    private static final ArrayList<StickerPack> stickerPacks = new ArrayList<>();

    /**
     * Reads the file DataArchiver.saveStickerPacks writes. Saved packs go in front of those added
     * in this process, as they are older.
     */
    public static void init(Context context) {
        File file = DataArchiver.getPacksFile(context);
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            ArrayList<StickerPack> saved = DataArchiver.GSON.fromJson(reader, new StickerPackListTypeToken().getType());
            ArrayList<StickerPack> missing = new ArrayList<>();
            if (saved != null) {
                for (StickerPack pack : saved) {
                    if (getStickerPack(pack.identifier) == null) {
                        missing.add(pack);
                    }
                }
            }
            stickerPacks.addAll(0, missing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The live list: packs added later appear in it.
     */
    public static ArrayList<StickerPack> getStickerPacks() {
        return stickerPacks;
    }

    /**
     * A pack with the same identifier is replaced.
     */
    public static void addStickerPack(StickerPack stickerPack) {
        StickerPack old = getStickerPack(stickerPack.identifier);
        if (old != null) {
            stickerPacks.remove(old);
        }
        stickerPacks.add(stickerPack);
    }

    /**
     * Null when no pack has this identifier.
     */
    public static StickerPack getStickerPack(String identifier) {
        for (StickerPack pack : stickerPacks) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }
}
