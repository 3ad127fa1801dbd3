/*
 * Handles the result of a Retrofit request for the apps hub data. A successful body is parsed with
 * Gson into the static AppsHubActivity.homeResponse, which then decides between showAppsHub and
 * onNoData. The raw body is saved to the store ad data file. Transport failures and any exception
 * along the way end in onRequestFailed. A response with a null body triggers none of these calls.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.cyvifen.personalstickers.wastickers.ads.StoreAdDataUtils;

import app.model.HomeResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

class AppsHubResponseCallback implements Callback<ResponseBody> {

    final AppsHubActivity activity;

    AppsHubResponseCallback(AppsHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        this.activity.onRequestFailed();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The file is written only after parsing and the UI call both return, so a parse error or
        // a throwing showAppsHub skips the write and reports failure instead.
        try {
            if (response.body() != null) {
                // The body stream can be read only once, so the text is kept and reused for both
                // parsing and saving.
                String body = response.body().string();
                AppsHubActivity.homeResponse = new Gson().fromJson(body, HomeResponse.class);
                if (AppsHubActivity.homeResponse != null) {
                    this.activity.showAppsHub(this.activity.appsView);
                } else {
                    this.activity.onNoData();
                }

                StoreAdDataUtils.writeStringToFile(StoreAdDataUtils.getStoreAdDataFile(this.activity.context), body);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.activity.onRequestFailed();
        }

    }
}
