package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GlideSlider library's SliderLayout (not served by any registry): a paged
 * slider of image slides that moves on every duration ms, wrapping to the first slide. A page
 * listener that is also a BaseSliderView.OnSliderClickListener is told of slide taps; the last one
 * added takes them.
 */
public class SliderLayout extends FrameLayout {
    public enum PresetIndicators { Center_Bottom }

    private final ViewPager pager;
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000L;
    private PagerIndicator indicator;
    private BaseSliderView.OnSliderClickListener clickListener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseSliderView slide = slides.get(position);
                View view = slide.getView();
                view.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onSliderClick(slide);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handler.postDelayed(cycle, duration);
    }

    public void addSlider(BaseSliderView slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) indicator.setCount(slides.size());
    }

    public void removeAllSliders() {
        slides.clear();
        pager.getAdapter().notifyDataSetChanged();
        if (indicator != null) indicator.setCount(0);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        if (listener instanceof BaseSliderView.OnSliderClickListener) {
            clickListener = (BaseSliderView.OnSliderClickListener) listener;
        }
    }

    /**
     * Does nothing in this stub, so no built-in indicator appears and only one passed to
     * setCustomIndicator is drawn; the library's version shows the preset indicator it is given.
     */
    public void setPresetIndicator(PresetIndicators preset) {
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewPager(pager);
        indicator.setCount(slides.size());
    }

    /** The stand-in's slides carry no description to animate. */
    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    /** The stand-in keeps cycling while touched. */
    public void stopCyclingWhenTouch(boolean stop) {
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
