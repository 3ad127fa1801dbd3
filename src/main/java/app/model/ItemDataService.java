/*
 * Retrofit interface that posts cat_id as a form field to item_data.php and returns the body as an
 * untyped Object.
 */
package app.model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ItemDataService {
    @FormUrlEncoded
    @POST("item_data.php")
    Call<Object> getItemData(@Field("cat_id") String catId);
}
