/*
 * Fills the sub-store screen from a Retrofit reply. Each element of "item_data" is mapped to an
 * AppInfo, with the same key-to-setter mapping the category callback uses. The list is wrapped in
 * a SubCategoryAdapter and shown in a three-column grid. Every outcome that reaches the else
 * branch or onFailure hides the progress layout and shows the no-internet message.
 */
package com.cyvifen.Stickerpack;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.model.AppInfo;

import com.cyvifen.personalstickers.wastickers.ads.R;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SubStoreCategoryCallback implements Callback<Object> {
    final Sub_store store;

    SubStoreCategoryCallback(final Sub_store store) {
        this.store = store;
    }

    public void onResponse(final Call<Object> call, final Response<Object> response) {
        // A reply counts as successful only for a 2xx status. Any other status takes the else
        // branch, even when a body is present.
        if (response.isSuccessful()) {
            try {
                final ArrayList<AppInfo> categoryList = new ArrayList<>();
                // The body is serialized back to JSON text before it is parsed
                final String json = new Gson().toJson(response.body());
                final JSONArray jsonArray = new JSONObject(json).getJSONArray("item_data");
                // getString throws on a missing key, so one incomplete item cancels the whole
                // screen's list and leads to the catch block.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final AppInfo myAppInfo = new AppInfo();
                    myAppInfo.setPackageName(jsonObject.getString("cat_name"));
                    myAppInfo.setBanner(jsonObject.getString("image"));
                    myAppInfo.setLink(jsonObject.getString("preview"));
                    myAppInfo.setDescription(jsonObject.getString("promo"));
                    myAppInfo.setIcon(jsonObject.getString("folder"));
                    myAppInfo.setDownload(jsonObject.getString("subcat_name"));
                    categoryList.add(myAppInfo);
                }
                // On success the progress layout is hidden only after a full parse, so an exception
                // leaves it showing.
                this.store.progressLayout.setVisibility(View.GONE);
                // The adapter is kept on the activity so other code reaching store.adapter sees
                // the list that is currently shown.
                this.store.adapter = this.store.new SubCategoryAdapter(this.store, categoryList);
                final GridLayoutManager lLayout = new GridLayoutManager(this.store, 3);
                this.store.categoryList.setLayoutManager(lLayout);
                this.store.categoryList.setItemAnimator(new DefaultItemAnimator());
                this.store.categoryList.setAdapter(this.store.adapter);
            } catch (Exception e) {
                // The activity itself serves as the Context for the toast. The raw exception
                // message is shown, and it may be null.
                Toast.makeText(this.store, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // A non-2xx status is reported as a connection problem, just like a transport failure.
            this.store.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.store, this.store.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed call hides the progress layout and reports no connection.
     */
    public void onFailure(final Call<Object> call, final Throwable t) {
        this.store.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.store, this.store.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }
}
