/*
 * Shows the splash screen, fetches Firebase Remote Config, and then opens either the intro or the
 * main screen. ButterKnife binds the image view in onCreate before setupFirebaseConfig starts the
 * fetch. When the fetch completes, a successful result loads the configured splash image over the
 * placeholder. After a further two seconds, the Hawk flag "first" decides which activity opens,
 * and the splash finishes.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.orhanobut.hawk.Hawk;

public class SplashScreenActivity extends AppCompatActivity {

    private FirebaseRemoteConfig firebaseRemoteConfig;

    @BindView(R.id.ivSplashScreen)
    ImageView ivSplashScreen;

    /**
     * Navigation is scheduled when the remote config fetch completes, whether or not it succeeded.
     */
    private void setupFirebaseConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults give getString a value even before any fetch succeeds.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_default);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Glide.with(SplashScreenActivity.this)
                                .load(firebaseRemoteConfig.getString("splash_screen"))
                                .placeholder(R.drawable.splash_screen)
                                .into(ivSplashScreen);
                    }
                    // The two-second delay starts only when the fetch completes, so a slow fetch
                    // makes the splash last longer.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // With no stored value, the default "true" sends the user to the intro;
                        // any other stored string opens MainActivity instead.
                        String splash = Hawk.get("first", "true");
                        if (splash.equals("true")) {
                            startActivity(new Intent(SplashScreenActivity.this, IntroActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                            finish();
                        }
                    }, 2000);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        setupFirebaseConfig();

    }

}
