/*
 * Lets Gson read ArrayList<StickerPack>; StickerPackRepository.init passes its getType() to
 * fromJson.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StickerPackListTypeToken extends TypeToken<ArrayList<StickerPack>> {
}
