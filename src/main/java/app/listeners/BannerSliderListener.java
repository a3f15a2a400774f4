package app.listeners;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.slidertypes.BaseSliderView;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.ZoomImageActivity;

/**
 * The dashboard banner slider's listener: a tapped banner opens the zoom viewer on the banners'
 * images at that banner; a page change needs nothing more of the screen.
 */
public final class BannerSliderListener extends ViewPager.SimpleOnPageChangeListener
        implements BaseSliderView.OnSliderClickListener {
    public final MainActivity activity;

    public BannerSliderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        activity.startActivity(new Intent(activity, ZoomImageActivity.class)
                .putExtra("imgList", activity.titles)
                .putExtra("pos", activity.titles.indexOf(slider.getUrl())));
    }
}
