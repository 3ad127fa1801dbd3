package com.cyvifen.personalstickers.wastickers.ads;

import com.cyvifen.personalstickers.wastickers.ads.WhatsAppBasedCode.StickerPack2;

import e.g.d.b.a_2;

import java.util.ArrayList;

final class StickerListTypeTokenAlt extends a_2<ArrayList<StickerPack2>> {
}
