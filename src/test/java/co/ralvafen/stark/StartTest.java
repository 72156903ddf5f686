package co.ralvafen.stark;

import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.ralvafen.stark.ui.activity.IntroActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.SplashScreenActivity;

/** A01: the launcher opens the intro on a first run and the main screen afterwards. */
public class StartTest extends AppTest {

    @Test
    public void a01_firstRunOpensIntro_laterRunsOpenMain() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(splash, IntroActivity.class);
        assertTrue(splash.isFinishing());

        Hawk.put("first", "false");
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(again, MainActivity.class);
    }
}
