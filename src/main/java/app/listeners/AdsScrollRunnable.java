/*
 * Moves the ads pager on by one page each time it runs, looking the pager up on the activity anew
 * at each run.
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.AutoScrollViewPager;
import com.v2s.storenetapp.R;

/**
 * Moves the ads pager to the next page.
 */
public final class AdsScrollRunnable implements Runnable {
    public final MainActivity activity;

    public AdsScrollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pager is found through the activity, so that view must still exist when the runnable
        // fires.
        AutoScrollViewPager pager = activity.findViewById(R.id.adsViewPager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
