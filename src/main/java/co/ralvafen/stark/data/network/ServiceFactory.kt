/*
 * Creates one Retrofit client per host, each with its own OkHttp client, a Gson converter and an
 * RxJava 2 call adapter, and picks an interceptor according to the host. The two interceptors are
 * built once per ServiceFactory instance and are shared by every client that instance creates.
 */
package co.ralvafen.stark.data.network

import android.content.Context

import co.ralvafen.stark.BuildConfig
import co.ralvafen.stark.model.TokenData
import co.ralvafen.stark.util.Constant

import com.orhanobut.hawk.Hawk

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit 2 clients of RalvafenApi. The stored token is read on every request: the
 * main host takes it (with the device id) as query parameters, the audio and forum hosts as a
 * Bearer header.
 */
class ServiceFactory {

    /**
     * Retrofit needs a base URL that ends in a slash, which is why '/' is appended here.
     */
    fun createApiAudioRalvafen(context: Context): RalvafenApi? =
        create(Constant.BASE_URL_AUDIO_PRODUCTION_RAILS + "/", bearerInterceptor)

    fun createApiRalvafen(context: Context): RalvafenApi? =
        create(Constant.BASE_API_URL_RELEASE, queryInterceptor)

    /**
     * When the system property stark.api.url is set, it replaces the forum URL taken from
     * BuildConfig.
     */
    fun createApiForum(context: Context): RalvafenApi? =
        create(System.getProperty("stark.api.url", BuildConfig.BASE_URL_FORUM), bearerInterceptor)

    /**
     * Every call builds a fresh OkHttpClient with 120-second connect, read and write timeouts, so
     * the clients share no connection pool.
     */
    private fun create(baseUrl: String, interceptor: Interceptor): RalvafenApi {
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RalvafenApi::class.java)
    }

    /**
     * With no stored token the request goes out unchanged; otherwise an Authorization header is
     * added to it.
     */
    private val bearerInterceptor = Interceptor { chain ->
        val token: TokenData? = Hawk.get(Constant.KEY_TOKEN_DATA)
        val request = chain.request()
        chain.proceed(
            if (token == null) request
            else request.newBuilder().addHeader("Authorization", "Bearer " + token.accessToken).build()
        )
    }

    private val queryInterceptor = Interceptor { chain ->
        val token: TokenData? = Hawk.get(Constant.KEY_TOKEN_DATA)
        val deviceId: String? = Hawk.get(Constant.KEY_DEVICE_ID)
        val request = chain.request()
        // The URL is left unchanged only when both values are missing.
        if (token == null && deviceId == null) {
            chain.proceed(request)
        } else {
            // For example, device id abc plus a token gives ?ipadr=abc&token=..., appended after
            // any query the call already carries.
            val url = request.url().newBuilder().addQueryParameter("ipadr", deviceId)
            if (token != null) url.addQueryParameter("token", token.accessToken)
            chain.proceed(request.newBuilder().url(url.build()).build())
        }
    }
}
