/*
 * Handles a Retrofit reply for one sticker-list row and turns its "item_data" JSON array into
 * AppInfo items. It builds a CategoryAdapter from those items, stores it on the home screen, and
 * attaches it to the row's horizontal sub-category list. Any parse error is shown as a toast. An
 * unsuccessful response or a failed call leaves the row unchanged.
 */
package com.cyvifen.Stickerpack;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.AppInfo;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class StickerCategoryCallback implements Callback<Object> {
    final Sticker_home.StickerListAdapter owner;
    final Sticker_home.StickerListAdapter.StickerListHolder holder;

    StickerCategoryCallback(final Sticker_home.StickerListAdapter owner, final Sticker_home.StickerListAdapter.StickerListHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public void onResponse(final Call<Object> call, final Response<Object> response) {
        if (response.isSuccessful()) {
            try {
                final ArrayList<AppInfo> images = new ArrayList<>();
                // The body is serialized back to JSON text before it is parsed
                final String json = new Gson().toJson(response.body());
                final JSONArray jsonArray = new JSONObject(json).getJSONArray("item_data");
                // Every key is read with getString, so a single item without, for example, "promo"
                // throws a JSONException. The whole list is then dropped and only the toast
                // appears.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final AppInfo image = new AppInfo();
                    image.setPackageName(jsonObject.getString("cat_name"));
                    image.setBanner(jsonObject.getString("image"));
                    image.setLink(jsonObject.getString("preview"));
                    image.setDescription(jsonObject.getString("promo"));
                    image.setIcon(jsonObject.getString("folder"));
                    image.setDownload(jsonObject.getString("subcat_name"));
                    images.add(image);
                }
                // The adapter is kept in one field on home, so each reply overwrites it. With
                // several rows loading, the field ends up pointing at whichever row's reply was
                // parsed last.
                this.owner.home.categoryAdapter = this.owner.home.new CategoryAdapter(this.owner.home, images);
                this.holder.subCatList.setLayoutManager(new LinearLayoutManager(this.owner.context, LinearLayoutManager.HORIZONTAL, false));
                this.holder.subCatList.setAdapter(this.owner.home.categoryAdapter);
            } catch (Exception e) {
                Toast.makeText(this.owner.home.getActivityContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Nothing is shown on failure, so the row's list simply stays empty.
     */
    public void onFailure(final Call<Object> call, final Throwable t) {
    }
}
