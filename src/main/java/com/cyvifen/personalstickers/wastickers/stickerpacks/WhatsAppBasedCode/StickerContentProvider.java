/*
 * Answers content requests by matching the Uri against four patterns: metadata for all packs or
 * one, the sticker list of a pack, and raw file reads. Cursors are built fresh from
 * StickerPackRepository on every call, so packs added later show up without a restart; onCreate
 * loads the saved packs first. Lookups by identifier go through findPack, which turns a missing
 * pack into an empty list so callers simply loop over it. Insert, delete and update are rejected.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the repository's packs to WhatsApp under its published sticker provider contract:
 * metadata, metadata/<id>, stickers/<id> and the files at stickers_asset/<id>/<file>.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Must match the authority this provider is registered under; the matcher patterns and the
     * Uris clients build depend on it.
     */
    public static final String AUTHORITY = "com.cyvifen.personalstickers.wastickers.jd4.stickercontentprovider";

    /**
     * Codes returned by MATCHER.match; NO_MATCH (-1) falls to the default branches.
     */
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each * matches exactly one path segment, so stickers_asset needs both an identifier and
        // a file name; e.g. stickers_asset/p1/01.webp gives code 4.
        MATCHER.addURI(AUTHORITY, "metadata", METADATA_CODE);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS_CODE);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET_CODE);
    }

    @Override
    public boolean onCreate() {
        // The provider may start the process for WhatsApp, before any screen has loaded the packs.
        StickerPackRepository.init(getContext());
        // A failed pack load is printed inside init and leaves the list as it was, so start-up
        // still reports success.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return getPackInfo(StickerPackRepository.getStickerPacks());
            case METADATA_CODE_FOR_SINGLE_PACK:
                // An unknown identifier gives a cursor with all columns and no rows.
                return getPackInfo(findPack(uri.getLastPathSegment()));
            case STICKERS_CODE:
                // One row per sticker, emojis joined by commas; e.g. [a, b] become "a,b".
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (StickerPack pack : findPack(uri.getLastPathSegment())) {
                    for (Sticker sticker : pack.stickers) {
                        // The sticker identifier doubles as its file name, which openFile checks
                        // against.
                        cursor.addRow(new Object[]{sticker.identifier, TextUtils.join(",", sticker.emojis)});
                    }
                }
                return cursor;
            default:
                // Asset Uris do match, but only openFile serves them, so query lands here for them
                // too.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** The pack as a one-element list, or an empty list for an unknown identifier. */
    private List<StickerPack> findPack(String identifier) {
        List<StickerPack> packs = new ArrayList<>();
        StickerPack pack = StickerPackRepository.getStickerPack(identifier);
        if (pack != null) {
            packs.add(pack);
        }
        return packs;
    }

    private Cursor getPackInfo(List<StickerPack> packs) {
        // Column names and their order form the contract the reading app expects; renaming or
        // moving one breaks it.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"});
        // This app's own store page, built once per call from the runtime package name.
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
        for (StickerPack pack : packs) {
            // Every pack reports the same tray file name and an empty iOS link.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, StickerPack.TRAY_FILE, playStoreLink, "",
                    pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite});
        }
        return cursor;
    }

    /**
     * Opens a tray or sticker file of a known pack. Any other name is refused, so a path in the Uri
     * cannot reach files outside the pack.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) == STICKERS_ASSET_CODE) {
            // Segments are stickers_asset, identifier and file name; the match has already ensured
            // exactly three.
            String identifier = uri.getPathSegments().get(1);
            String fileName = uri.getPathSegments().get(2);
            for (StickerPack pack : findPack(identifier)) {
                // Starts true for the tray file and any sticker with the same identifier sets it;
                // e.g. "01.webp" passes only if a sticker is named that.
                boolean known = StickerPack.TRAY_FILE.equals(fileName);
                for (Sticker sticker : pack.stickers) {
                    known |= sticker.identifier.equals(fileName);
                }
                if (known) {
                    // Opened read-only whatever mode the caller asks for.
                    return ParcelFileDescriptor.open(new File(StickerPack.getFolder(getContext(), identifier), fileName),
                            ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
        }
        // Reached for a non-asset Uri, an unknown pack or an unknown file name.
        throw new FileNotFoundException("Not a sticker file: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET_CODE:
                // Only the tray file is reported as PNG; every other asset name as WebP.
                return StickerPack.TRAY_FILE.equals(uri.getLastPathSegment()) ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * The provider is read-only: these three write calls always throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
