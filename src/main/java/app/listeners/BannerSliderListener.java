package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.v2s.r1v2.activities.MainActivity;

/**
 * The dashboard banner slider's page listener; a banner page changing needs nothing more of the
 * screen.
 */
public final class BannerSliderListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public BannerSliderListener(MainActivity activity) {
        this.activity = activity;
    }
}
