/*
 * Shows a three-slide introduction in a ViewPager with a carousel page transformer and a dot
 * indicator. Tapping a slide or the next arrow moves forward one page. Skip leads to MainActivity
 * and the adapter's start callback leads to LoginActivity. Both exits put "false" under the Hawk
 * key "first" before this activity finishes.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.IntroAdapter;
import co.ralvafen.stark.component.view.CarouselEffectTransformer;
import co.ralvafen.stark.component.view.ClickableViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    /**
     * Values passed to IntroAdapter, one per slide; onCreate fills in 1, 2 and 3.
     */
    private List<Integer> slideList = new ArrayList<>();
    private ClickableViewPager view_pager_slide;
    private LinearLayout linear_layout_skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_intro);

        slideList.add(1);
        slideList.add(2);
        slideList.add(3);

        TextView skipView = findViewById(R.id.skip);
        ImageView nextView = findViewById(R.id.next);
        ViewPagerIndicator indicator = findViewById(R.id.view_pager_indicator);
        view_pager_slide = findViewById(R.id.view_pager_slide);
        RelativeLayout relative_layout_slide = findViewById(R.id.relative_layout_slide);

        IntroAdapter adapter = new IntroAdapter(getApplicationContext(), slideList);
        view_pager_slide.setAdapter(adapter);
        // Keeps one page on each side of the current one built, so neighbouring slides are ready
        // while the carousel transform runs.
        view_pager_slide.setOffscreenPageLimit(1);
        view_pager_slide.setPageTransformer(false, new CarouselEffectTransformer(this));

        view_pager_slide.setOnItemClickListener(position -> {
            // A tap at position p moves to p + 1 whenever p is below 3. For example, tapping slide
            // 0 shows slide 1.
            if (position < 3) {
                view_pager_slide.setCurrentItem(position + 1);
            }
        });

        // The next arrow advances from whichever page is current, whether the user reached it by
        // tapping or swiping.
        nextView.setOnClickListener(v -> view_pager_slide.setCurrentItem(view_pager_slide.getCurrentItem() + 1));
        // Skip leaves the intro straight for MainActivity, after recording "false" under "first".
        skipView.setOnClickListener((v) ->
                runOnUiThread(() -> {
                    Hawk.put("first", "false");
                    Intent i = new Intent(IntroActivity.this, MainActivity.class);
                    IntroActivity.this.finish();
                    startActivity(i);
                }));

        view_pager_slide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Pages may draw into the pager's padding and sit with no gap between them.
        view_pager_slide.setClipToPadding(false);
        view_pager_slide.setPageMargin(0);

        indicator.setupWithViewPager(view_pager_slide);
        // The adapter's start callback records "false" under "first", starts LoginActivity and
        // finishes this activity.
        adapter.clickStart((v, position) -> {
            Hawk.put("first", "false");
            Intent i = new Intent(IntroActivity.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntroActivity.this.startActivity(i);
            IntroActivity.this.finish();
            });
    }
}
