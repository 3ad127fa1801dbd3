/*
 * Receives the asynchronous house-ad reply started in GlobalApplication and updates the shared ad
 * state in StickerFiles.
 */
package com.cyvifen.personalstickers.wastickers.jd4.adsconfig;

import com.google.gson.Gson;

import app.model.ConfigResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the getHouseAds response: it parses the body, syncs home ads and caches the raw text.
 */
class HomeAdCallback implements Callback<ResponseBody> {

    final GlobalApplication application;

    HomeAdCallback(GlobalApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.body() != null) {
                // string() consumes the body, so the text is kept once and reused for both parsing
                // and caching.
                String dataString = response.body().string();
                StickerFiles.homeAdConfig = new Gson().fromJson(dataString, ConfigResponse.class);
                // Gson returns null for empty text, in which case neither homeAds nor the cache
                // file is touched.
                if (StickerFiles.homeAdConfig != null) {
                    application.syncAdList();
                    GlobalApplication.writeText(GlobalApplication.getHomeAdDataFile(application.getApplicationContext()), dataString);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            // A network failure is only logged; any earlier homeAds and the cached file stay as
            // they were.
            t.printStackTrace();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
