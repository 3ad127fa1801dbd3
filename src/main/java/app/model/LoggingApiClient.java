/*
 * Creates one Retrofit instance on the first getClient call and returns that same instance on
 * every later call. It uses a lenient Gson that accepts JSON the strict parser rejects, plus an
 * OkHttp client built from the shared builder. That client logs the headers and bodies of requests
 * and responses through a BODY-level logging interceptor.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggingApiClient {
    private static final Gson gson;
    private static final OkHttpClient.Builder clientBuilder;
    private static Retrofit retrofit = null;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gson = gsonBuilder.create();
        clientBuilder = new OkHttpClient.Builder();
    }

    public static Retrofit getClient() {
        Interceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(logging);
        if (retrofit == null)
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://apps.example/qs1/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(clientBuilder.build())
                    .build();
        return retrofit;
    }
}
