package app.network;

import g.b.b_2;
import g.b.d_2;
import g.b.e_2;
import g.b.l;
import g.b.u;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Endpoint paths here are relative and resolve against the base address of the Retrofit instance
 * that creates this service.
 */
public interface ApiService {
    @d_2
    @l("appServices/getHouseAds.php")
    Call<ResponseBody> getHouseAds(@b_2("pkgname") String appPackage);

    @e_2("appServices/getAppsHub.php")
    Call<ResponseBody> getAppsHub();

    @e_2
    Call<ResponseBody> fetchUrl(@u String url);
}
