package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.AutoScrollViewPager;
import com.v2s.storenetapp.R;

import app.adapters.FragmentListPagerAdapter;

/**
 * Loops the ads pager: the copy of the last ad at the front jumps to the real last ad, and the
 * copy of the first ad at the end jumps to the real first ad.
 */
public final class AdsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;
    public final FragmentListPagerAdapter adapter;

    public AdsPageChangeListener(MainActivity activity, FragmentListPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        AutoScrollViewPager pager = activity.findViewById(R.id.adsViewPager);
        int count = adapter.getCount();
        if (position == 0) {
            pager.setCurrentItem(count - 2, false);
        } else if (position == count - 1) {
            pager.setCurrentItem(1, false);
        }
    }
}
