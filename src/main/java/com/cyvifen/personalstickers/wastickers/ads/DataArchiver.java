package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.net.Uri;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the sticker packs as a JSON array in the app's files folder, and imports a file of the
 * same form shared into the app.
 */
public class DataArchiver {
    /**
     * The one Gson set-up for sticker packs: Uris are written as their string form.
     */
    static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Uri.class, new UriAdapter().nullSafe()).create();

    static File getPacksFile(Context context) {
        return new File(context.getFilesDir(), "sticker_packs.json");
    }

    public static void saveStickerPacks(List<StickerPack> stickerPacks, Context context) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getPacksFile(context)), "UTF-8")) {
            GSON.toJson(stickerPacks, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every pack of the file to the repository; a pack whose identifier is already there
     * replaces it. An unreadable file imports nothing.
     */
    public static void importFromUri(Uri uri, Context context) {
        try (Reader reader = new InputStreamReader(context.getContentResolver().openInputStream(uri), "UTF-8")) {
            ArrayList<StickerPack> packs = GSON.fromJson(reader, new StickerPackImportTypeToken().getType());
            if (packs != null) {
                for (StickerPack pack : packs) {
                    StickerPackRepository.addStickerPack(pack);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final class UriAdapter extends TypeAdapter<Uri> {
        @Override
        public void write(JsonWriter out, Uri uri) throws IOException {
            out.value(uri.toString());
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            return Uri.parse(in.nextString());
        }
    }
}
