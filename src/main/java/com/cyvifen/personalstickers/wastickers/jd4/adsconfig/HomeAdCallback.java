package com.cyvifen.personalstickers.wastickers.jd4.adsconfig;

import e.g.d.q;

import app.model.ConfigResponse;

import g.J;
import g.b_2;
import g.d_2;

import okhttp3.ResponseBody;

/**
 * Handles the getAppAds response: it parses the body, syncs home ads and caches the raw text.
 */
class HomeAdCallback implements d_2<ResponseBody> {

    final GlobalApplication application;

    HomeAdCallback(GlobalApplication application) {
        this.application = application;
    }

    @Override
    public void a(b_2<ResponseBody> call, J<ResponseBody> response) {
        try {
            // With a null body nothing changes and the cached file is kept.
            if (response.a() != null) {
                String dataString = response.a().string();
                // Assigned before the null check, so a null parse result replaces the previous
                // config.
                StickerFiles.homeAdConfig = new q().a(dataString, ConfigResponse.class);
                if (StickerFiles.homeAdConfig != null) {
                    application.syncAdList();
                    GlobalApplication._writeText(GlobalApplication._getHomeAdDataFile(application.getApplicationContext()), dataString);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Failures are only logged; the previous config and cached file stay as they are.
     */
    @Override
    public void a(b_2<ResponseBody> call, Throwable t) {
        try {
            t.printStackTrace();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
