/*
 * Builds Retrofit 2 clients for the audio service: getApiAudio joins the audio base URL, a Gson
 * converter and an OkHttp client that logs full bodies with 15-second timeouts, building all of
 * them anew on each call. The nested onConnectionAudio keeps its own cached
 * Connection.onConnectionAudio, separate from the one Connection.onConnectionAudio.getInstance
 * caches.
 */
package co.ralvafen.stark.network;

import android.content.Context;

import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.modelversion.ResponseVersion;
import co.ralvafen.stark.util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class Api {

    private static Retrofit provideApiService(Context context, String url){

        // Relative paths such as version resolve against this base URL, and Retrofit 2 rejects a
        // base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(provideOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getApiAudio(Context context) {
        return provideApiService(context, Constant.BASE_URL_AUDIO_PRODUCTION_RAILS);
    }

    private static HttpLoggingInterceptor getLoggingInterceptor() {

        // BODY level logs request and response lines, headers and full bodies.
        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
    }
    private static OkHttpClient provideOkHttpClient(Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public interface ServicesApi {
        @GET("version")
        Call<ResponseVersion> responseVersionCall();
    }

    public static class onConnectionAudio extends BaseActvitiy {

        private static Connection.onConnectionAudio instanceAudio = null;
        private RalvafenAPI mInterface;

        /**
         * The first call builds the connection with its context and keeps it in a static field;
         * later calls return it and ignore their context.
         */
        public static Connection.onConnectionAudio getInstance(Context context) {
            if (instanceAudio == null) {
                instanceAudio = new Connection.onConnectionAudio(context);
            }
            return instanceAudio;
        }

        public RalvafenAPI getAPI() {
            return mInterface;
        }
    }
}
