// Stand-in for ViewPagerTransformers' com.eftimoff.viewpagertransformers.CubeOutTransformer (the served one
// implements the pre-AndroidX ViewPager interface): pages turn away on the outside of a cube.
package com.eftimoff.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
