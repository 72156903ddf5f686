/*
 * Starts the app process and keeps process-wide state that activities reach through the static
 * getInstance(). onCreate sets up, in order, the book storage directory and SkyDatabase, the
 * Adjust SDK with lifecycle reporting, Realm, Firebase Analytics, the logger, the Facebook SDK and
 * Hawk. It then uses Hawk to clear cached data once, record the device id and register a push
 * token with the backend, and finally opens the SharedPreferences file and installs the Play
 * Services security provider. The book list in bis is loaded at start and replaced by the reload
 * methods; the RxBus is created lazily on first request.
 */
package co.ralvafen.stark.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import co.ralvafen.stark.db.Database;
import co.ralvafen.stark.model.ResultSaveToken;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.RxBus;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase;
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyPermissions;
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.skytree.epub.BookInformation;

import io.realm.Realm;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RalvafenApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate, so getInstance() returns null until the application
     * object has been created.
     */
    private static RalvafenApplication instance;
    /**
     * Static, so one bus is shared for the whole process and survives as long as the class is
     * loaded.
     */
    private static RxBus rxBus;
    private SharedPreferences sharedPreferences;

    String slogan = "We are the world.";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Created with the application object, before onCreate runs.
     */
    public SkyPermissions skyPermissions = new SkyPermissions();

    /**
     * Opened in onCreate; loadSetting and both reloadBookInformations overloads read from it, so
     * they must not run before onCreate.
     */
    public SkyDatabase sd;
    SkySetting skySetting;
    /**
     * Replaced as a whole by each reload rather than changed in place, so callers holding the old
     * list keep the old contents.
     */
    public List<BookInformation> bis;

    public RxBus getRxBus() {
        // The bus is created on first request, so the first caller of getRxBus gets a new instance
        // and every later caller gets that same one.
        if (rxBus == null) {
            rxBus = new RxBus();
        }
        return rxBus;
    }

    public static RalvafenApplication getInstance() {
        return instance;
    }


    private void setupSharedPreferences() {
        // The file name is the class's simple name, and MODE_PRIVATE keeps it to this app.
        sharedPreferences = getSharedPreferences(RalvafenApplication.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * This has no arguments, unlike Context.getSharedPreferences(String, int), and returns null
     * until setupSharedPreferences runs near the end of onCreate.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }


    public void loadSetting() {
        // Depends on sd, which onCreate opens.
        skySetting = sd.fetchSetting();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String appName = getString(getApplicationInfo().labelRes);
        // The directory is set only if none is stored yet, so it becomes the app's internal files
        // directory plus the app label, and an existing directory is kept.
        if (SkySetting.getStorageDirectory().isEmpty())
            SkySetting.setStorageDirectory(getFilesDir().getAbsolutePath(), appName);
        sd = new SkyDatabase(this);
        // Runs right after the database opens; reloadBookInformations() later repeats this same
        // call.
        bis = sd.fetchBookInformations(0, "");
        String appToken = AdjustToken.APP;
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // Adjust app secret: secret id followed by its four info values
        config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Registered after Adjust.onCreate so that every activity's resume and pause reach an SDK
        // that is already configured.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        Realm.init(this);
        // Realm.init must come before setting the default configuration, and both must come before
        // any Realm.getDefaultInstance call.
        Realm.setDefaultConfiguration(Database.realmConfiguration());
        FirebaseAnalytics.getInstance(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Hawk must be built before the Hawk.get and Hawk.put calls below.
        Hawk.init(this).build();
        // Without a stored cache marker, drop the cached session and list data once
        int hawkValue = Hawk.get(Constant.KEY_CACHE, -1);
        // After this block stores a marker under KEY_CACHE, any value other than -1 skips it on
        // later launches.
        if (hawkValue == -1) {
            Hawk.delete(Constant.KEY_TOKEN_DATA);
            Hawk.delete(Constant.KEY_USERNAME);
            Hawk.delete(Constant.KEY_PASSWORD);
            Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_POPULAR);
            Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_NEWEST);
            Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_HIGHEST_RATE);
            Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST);
            Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST_CHAPTER);
            Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_POPULAR);
            Hawk.put(Constant.KEY_CACHE, 157);
        }
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Written on every launch, so the stored id always reflects the current ANDROID_ID.
        Hawk.put(Constant.KEY_DEVICE_ID, id);

        // The token is stored under KEY_FCM only after the backend confirms it, so a failed save
        // leaves the key empty and the next launch tries again.
        if (TextUtils.isEmpty(Hawk.get(Constant.KEY_FCM))) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
                // Adjust receives the token before the backend save and regardless of its result.
                Adjust.setPushToken(result.getToken(), getApplicationContext());
                Connection.getInstance(this).getAPI().saveToken("android", result.getToken(), "token", new Callback<ResultSaveToken>() {
                    @Override
                    public void success(ResultSaveToken resultSaveToken, Response response) {
                        Hawk.put(Constant.KEY_FCM, result.getToken()); //sent token
                        Log.d("responToken", " get");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            });
        }
        setupSharedPreferences();

        try {
            // Every exception listed below is only printed, so startup goes on even when the
            // provider update or the TLSv1.2 context fails.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle events do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();

        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public void reloadBookInformations() {
        bis = sd.fetchBookInformations(0, "");
    }

    public void reloadBookInformations(String keyword) {
        // Same call as at startup, with the caller's keyword passed where onCreate passes an empty
        // string.
        bis = sd.fetchBookInformations(0, keyword);
    }

    public void appsFlayerTrackLogin() {
    }

    public void appsFlayerTrackPayment(String category, String price, String token) {
    }

    public void appsFlayerTrackDetailChace(ChapterDetailNew response) {
    }
}
