/*
 * Builds the app's Retrofit 1 API clients on OkHttp3 and keeps each as a lazily created singleton.
 * The main Connection targets the release API: a network interceptor appends the stored device id
 * and access token from Hawk to each URL, and an authenticator fetches and stores a guest token
 * through the same interface, then retries. The nested onConnectionAudio targets the audio base
 * URL and sends the stored token as a Bearer header.
 */
package co.ralvafen.stark.network;

import android.content.Context;
import android.util.Log;

import co.ralvafen.stark.BuildConfig;
import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.util.Constant;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit.Ok3Client;
import com.orhanobut.hawk.Hawk;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class Connection extends BaseActvitiy {

    private RalvafenAPI mInterface;
    private Context mContext;
    /**
     * Built once by getInstance; the first caller's context is the one the client keeps.
     */
    private static Connection instance = null;

    public Connection(Context context) {
        mContext = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // As a network interceptor it runs after the application interceptors, so Chuck below
        // records URLs before the device id and token are appended.
        builder.addNetworkInterceptor(interceptor);
        // On an auth challenge, fetch a guest token if none is stored or the stored one was refused, and retry with it
        builder.authenticator((route, response) -> {
            TokenData mData = Hawk.get(Constant.KEY_TOKEN_DATA);
            Response sent = response.networkResponse();
            // && binds tighter than ||: refetch when no token is stored, or when the refused
            // request carried the stored token; if another call already stored a newer one, it is
            // reused without fetching.
            if (mData == null || sent != null && mData.getAccessToken().equals(sent.request().url().queryParameter("token"))) {
                // Runs synchronously on the OkHttp thread through this same client, so the token
                // request also passes through the network interceptor.
                mData = mInterface.getTokenSync(
                        Constant.GRANT_TYPE_GUEST,
                        context.getString(R.string.client_id),
                        context.getResources().getString(R.string.client_secret),
                        null,
                        null,
                        null,
                        null,
                        null).getData();
                Hawk.put(Constant.KEY_TOKEN_DATA, mData);
            }
            Request request = response.request();
            // response.request() holds the URL before the interceptor's additions; the token goes
            // after ? when there is no query, else after &, so /items becomes /items?token=T and
            // /items?page=2 becomes /items?page=2&token=T, and the interceptor then only adds the
            // device id.
            String productionUrl = request.url().query() == null ?
                    request.url().url().toString() + "?token=" + mData.getAccessToken() :
                    request.url().url().toString() + "&token=" + mData.getAccessToken();
            // Returning a request makes OkHttp retry with it.
            return response.request().newBuilder().url(productionUrl).build();
        });
        builder.followRedirects(false);
        // 360 * 500 ms is 180000 ms, so reads and writes may wait 180 seconds; connect keeps
        // OkHttp's default.
        builder.readTimeout(360 * 500L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(360 * 500L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(new ChuckInterceptor(context));
        OkHttpClient okClient = builder.build();
        String UrlApi = Constant.BASE_API_URL_RELEASE;
        Log.d("MyBuildVariand ", String.valueOf(BuildConfig.DEBUG));
        RestAdapter.Builder mBuilder = new RestAdapter.Builder();
        // Request bodies write null fields as JSON null; final, transient and static fields are
        // neither read nor written.
        mBuilder.setConverter(new GsonConverter(new GsonBuilder()
                .excludeFieldsWithModifiers(
                        Modifier.FINAL,
                        Modifier.TRANSIENT,
                        Modifier.STATIC)
                .serializeNulls()
                .create()));
        mBuilder.setClient(new Ok3Client(okClient));
        mBuilder.setEndpoint(UrlApi);
        mBuilder.setLogLevel(RestAdapter.LogLevel.NONE);
        mInterface = mBuilder.build().create(RalvafenAPI.class);
    }

    public static Connection getInstance(Context context) {
        if (instance == null) {
            instance = new Connection(context);
        }
        return instance;
    }

    // Appends the device id and the access token, when available, to every request URL
    private static Interceptor interceptor = (chain -> {
        Request original = chain.request();
        TokenData mData = Hawk.get(Constant.KEY_TOKEN_DATA);
        String deviceId = Hawk.get(Constant.KEY_DEVICE_ID);
        if (deviceId == null && mData == null) {
            return chain.proceed(original);
        }
        String url = original.url().url().toString();
        // The device id goes after ? or &, so /a becomes /a?ipadr=D and /a?x=1 becomes
        // /a?x=1&ipadr=D.
        if (deviceId != null && original.url().query() == null) {
            url = original.url().url().toString() + "?ipadr=" + deviceId;
        } else if (deviceId != null) {
            url = original.url().url().toString() + "&ipadr=" + deviceId;
        }
        Log.e("ralvafen==>", url);
        // Skipped when the URL already has a token, as on the authenticator's retry; the contains
        // check is needed because ipadr may have opened the query, giving /a?ipadr=D&token=T.
        if (mData != null && original.url().queryParameter("token") == null) {
            url = url + (url.contains("?") ? "&" : "?") + "token=" + mData.getAccessToken();
        }
        Request request = original.newBuilder()
                .url(url)
                .build();
        return chain.proceed(request);
    });

    private static HttpLoggingInterceptor getLoggingInterceptor() {

        return new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
    }
    private static OkHttpClient provideOkHttpClient(Context context) {

        return new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    public RalvafenAPI getAPI() {
        return mInterface;
    }

    /**
     * Separate lazily created singleton for the audio base URL with its own RalvafenAPI instance.
     */
    public static class onConnectionAudio extends BaseActvitiy {

        private static onConnectionAudio instanceAudio = null;
        private RalvafenAPI mInterface;

        onConnectionAudio(Context context) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.followRedirects(false);
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // Without a token from getToken() the request goes out with no
                        // Authorization header.
                        if (getToken() == null) return chain.proceed(original);
                        Request request = original.newBuilder()
                                .addHeader("Authorization", "Bearer " + getToken().getAccessToken())
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
            // Same Gson settings as the main connection, but no Chuck, device id or token query
            // parameters, and 120-second timeouts.
            builder.connectTimeout(120, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(120, TimeUnit.SECONDS);
            OkHttpClient okClient = builder.build();
            String UrlApi = Constant.BASE_URL_AUDIO_PRODUCTION_RAILS;
            RestAdapter.Builder mBuilder = new RestAdapter.Builder();
            mBuilder.setConverter(new GsonConverter(new GsonBuilder()
                    .excludeFieldsWithModifiers(
                            Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC)
                    .serializeNulls()
                    .create()));
            mBuilder.setClient(new Ok3Client(okClient));
            mBuilder.setEndpoint(UrlApi);
            mBuilder.setLogLevel(RestAdapter.LogLevel.NONE);
            mInterface = mBuilder.build().create(RalvafenAPI.class);
        }

        /**
         * The first call builds and caches it; later contexts are ignored.
         */
        public static onConnectionAudio getInstance(Context context) {
            if (instanceAudio == null) {
                instanceAudio = new onConnectionAudio(context);
            }
            return instanceAudio;
        }

        public RalvafenAPI getAPI() {
            return mInterface;
        }
    }
}
