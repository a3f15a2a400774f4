package com.glide.slider.library.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for GlideSlider's PagerIndicator (see SliderLayout): one dot a slide, the current one
 * dark.
 */
public class PagerIndicator extends LinearLayout {
    private ViewPager pager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setCount(int count) {
        removeAllViews();
        // Dot size, spacing and the dark and light greys are fixed in this stub, where the
        // library's indicator takes its look from attributes.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(circle);
        }
    }
}
