/*
 * Retrofit calls that all return the raw ResponseBody: a form POST of pkgname, a plain GET, and a
 * GET of any URL, where @Url replaces the base URL when the URL is absolute.
 */
package app.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST("appServices/getHouseAds.php")
    Call<ResponseBody> getHouseAds(@Field("pkgname") String appPackage);

    @GET("appServices/getAppsHub.php")
    Call<ResponseBody> getAppsHub();

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
