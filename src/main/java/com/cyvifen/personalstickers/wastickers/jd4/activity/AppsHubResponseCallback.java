package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.cyvifen.personalstickers.wastickers.ads.StoreAdDataUtils;

import app.model.HomeResponse;

import g.J;
import g.b_2;
import g.d_2;

import okhttp3.ResponseBody;

class AppsHubResponseCallback implements d_2<ResponseBody> {

    final AppsHubActivity activity;

    AppsHubResponseCallback(AppsHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ResponseBody> call, Throwable throwable) {
        this.activity.onRequestFailed();
    }

    @Override
    public void a(b_2<ResponseBody> call, J<ResponseBody> response) {
        // The body is read once and reused, because a ResponseBody can be consumed only once. It
        // is saved even when parsing yields null. A null body triggers no callback. Any exception,
        // including one from parsing or saving, goes to onRequestFailed.
        try {
            if (response.a() != null) {
                String body = response.a().string();
                AppsHubActivity.homeResponse = new e.g.d.q().a(body, HomeResponse.class);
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
