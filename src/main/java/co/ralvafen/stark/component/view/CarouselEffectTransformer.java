/*
 * Scales and fades each ViewPager page according to its distance from the centre position.
 */
package co.ralvafen.stark.component.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Carousel: pages away from the centre shrink and fade.
 */
public class CarouselEffectTransformer implements ViewPager.PageTransformer {

    public CarouselEffectTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Distance is capped at 1. A position of 0.5 gives scale 0.9 and alpha 0.75, and a
        // position of 1 or more gives 0.8 and 0.5.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.2f * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
