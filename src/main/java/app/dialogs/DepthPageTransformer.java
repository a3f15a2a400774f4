/*
 * Sets each ViewPager page's look from its offset: pages more than one width away are hidden, the
 * current page and those to its left are reset to full size, and pages to its right fade and
 * shrink in place.
 */
package app.dialogs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages moving left slide away; pages coming in from the right fade in and grow from 75%.
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            // For example, position 0.5 gives alpha 0.5 and a translation of minus half the width,
            // which cancels the scroll, and a scale of 0.75 + 0.25 × 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
