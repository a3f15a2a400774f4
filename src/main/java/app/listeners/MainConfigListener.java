/*
 * Turns a configuration response into the main dashboard and does nothing unless the status is 1.
 * It stores the config on the activity and saves the web-app URL, icon and name to shared
 * preferences. It then parses the bundled dashboard.json with Gson, adds a web-app tile to the
 * services list and fills the features, services and reports cards. The user type then decides
 * which cards show, which utility reports stay and which alert or news sheet opens. Last, if ads
 * are enabled, it builds a looping ad pager and a four-second timer that the activity keeps.
 */
package app.listeners;

import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.AdsItem;
import com.v2s.r1v2.models.AppConfiguration;
import com.v2s.r1v2.models.DashboardItems;
import com.v2s.r1v2.models.ImageConfig;
import com.v2s.r1v2.utils.AutoScrollViewPager;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import app.adapters.DashboardItemAdapter;
import app.adapters.FragmentListPagerAdapter;
import app.ads.AdFragment;
import app.dialogs.AppConstants;
import app.dialogs.DepthPageTransformer;
import io.reactivex.functions.Consumer;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Receives the app configuration response and fills {@link MainActivity}: web app preferences, dashboard sections, alerts and ads.
 */
public final class MainConfigListener implements Consumer {

    private final MainActivity activity;

    public MainConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) throws IOException {
        Gson gson;
        DashboardItems dashboardItems;
        String json;
        String wAppName;
        String wAppIcon;
        // The cast throws ClassCastException for any other value type, and reading the asset below
        // can throw IOException out of accept.
        AppConfiguration configuration = (AppConfiguration) o;
        if (configuration.getStatus() == 1) {
            // This is kept on the activity because the ads block at the end reads activity.config
            // rather than the local response.
            activity.config = configuration.getConfig();
            // SharedPreferences.apply updates the in-memory values at once, so the reads a few
            // steps below already see these strings.
            AppConstants.getPrefs().edit().putString("WEB_APPS_URL", activity.config.getWApps().getWAppsURL()).apply();
            AppConstants.getPrefs().edit().putString("WEB_APPS_URL_ICON", activity.config.getWApps().getWAppsURLIcon()).apply();
            // Throws before the name is stored if the config gives a null icon name; the URL and
            // icon are not checked this way.
            Intrinsics.checkNotNullParameter(activity.config.getWApps().getWAppsURLIconName(), "wAppsURLName");
            AppConstants.getPrefs().edit().putString("WEB_APPS_URL_NAME", activity.config.getWApps().getWAppsURLIconName()).apply();
            gson = new Gson();
            // The dashboard layout comes from a bundled asset, not from the response; the response
            // only adds the web-app tile, the alerts and the ads.
            InputStream stream = activity.getAssets().open("dashboard.json");
            // Try-with-resources closes the reader, and with it the asset stream, even when
            // readText throws; 8192 is the buffer size in chars.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192)) {
                json = TextStreamsKt.readText(reader);
            }
            // Gson fills features, services and utilities, each with a title and an item list that
            // the steps below add to and remove from.
            dashboardItems = gson.fromJson(json, DashboardItems.class);
            // Each section follows the same pattern: a non-empty list shows its card, sets the
            // title, uses a four-column grid and the activity's shared click listener; an empty
            // list hides the card.
            if (!dashboardItems.getFeatures().getItems().isEmpty()) {
                ExtKt.show(activity.findViewById(R.id.cvFeatures));
                ((AppCompatTextView) activity.findViewById(R.id.tvFeatures)).setText(dashboardItems.getFeatures().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvFeatures)).setLayoutManager(new GridLayoutManager(activity, 4));
                ((RecyclerView) activity.findViewById(R.id.rvFeatures)).setAdapter(new DashboardItemAdapter(dashboardItems.getFeatures().getItems(), activity.clickListener));
            } else {
                ExtKt.hide(activity.findViewById(R.id.cvFeatures));
            }
            // The tile's key is "wAppsURL"; its icon and name are read back from the preferences
            // written above, and a null falls back to an empty string.
            ImageConfig webAppConfig = new ImageConfig(false, "wAppsURL",
                                            (wAppIcon = AppConstants.getPrefs().getString("WEB_APPS_URL_ICON", "")) == null ? "" : wAppIcon,
                                            (wAppName = AppConstants.getPrefs().getString("WEB_APPS_URL_NAME", "")) == null ? "" : wAppName,
                                            true);
            // The tile is added before the emptiness check below, so at that check the services
            // list always holds at least this one item and its card is shown.
            dashboardItems.getServices().getItems().add(webAppConfig);

            if (!dashboardItems.getServices().getItems().isEmpty()) {
                ExtKt.show(activity.findViewById(R.id.cvServices));
                ((AppCompatTextView) activity.findViewById(R.id.tvServices)).setText(dashboardItems.getServices().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvServices)).setLayoutManager(new GridLayoutManager(activity, 4));
                ((RecyclerView) activity.findViewById(R.id.rvServices)).setAdapter(new DashboardItemAdapter(dashboardItems.getServices().getItems(), activity.clickListener));
            } else {
                ExtKt.hide(activity.findViewById(R.id.cvServices));
            }

            // The reports card uses the utilities list; for users whose type is not "3", some of
            // its items are removed further down.
            if (!dashboardItems.getUtilities().getItems().isEmpty()) {
                ExtKt.show(activity.findViewById(R.id.cvReports));
                ((AppCompatTextView) activity.findViewById(R.id.tvReports)).setText(dashboardItems.getUtilities().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvReports)).setLayoutManager(new GridLayoutManager(activity, 4));
                ((RecyclerView) activity.findViewById(R.id.rvReports)).setAdapter(new DashboardItemAdapter(dashboardItems.getUtilities().getItems(), activity.clickListener));
            } else {
                ExtKt.hide(activity.findViewById(R.id.cvReports));
            }

            // This overrides the visibility set by the emptiness checks: type "3" gets services
            // without features, and any other type gets features without services, whatever the
            // list sizes.
            if ("3".equals(AppConstants.getUserType())) {
                ExtKt.hide(activity.findViewById(R.id.cvFeatures));
                ExtKt.show(activity.findViewById(R.id.cvServices));
            } else {
                ExtKt.show(activity.findViewById(R.id.cvFeatures));
                ExtKt.hide(activity.findViewById(R.id.cvServices));

                // Utility items whose key is one of these four are collected first and removed
                // after the loop, so the list is not changed while it is being iterated.
                final List<String> hiddenReports = Arrays.asList("BBPSReports", "AePSReport", "UpdateBank", "ECommerceReport");
                List<ImageConfig> reportsToHide = new ArrayList<>();
                for (ImageConfig item : dashboardItems.getUtilities().getItems()) {
                    if (hiddenReports.contains(item.getKey())) {
                        reportsToHide.add(item);
                    }
                }
                dashboardItems.getUtilities().getItems().removeAll(reportsToHide);
            }

            // Types "3", "2" and "1" each use their own alert from the response: an enabled alert
            // opens a sheet with the message title, its HTML and the flag true; otherwise the
            // sheet shows company news text with false. Any other non-null type opens no sheet.
            switch (AppConstants.getUserType()) {
                case "3":
                    if (configuration.getV2sAlertRetailer().isEnabled()) {
                        String title = activity.getString(R.string.message);
                        activity.showNewsSheet(title, "", configuration.getV2sAlertRetailer().getHtml(), true);
                    } else {
                        String title = activity.getString(R.string.company_news);
                        activity.showNewsSheet(title, AppConstants.getCompanyNews(), "", false);
                    }
                    break;

                case "2":
                    if (configuration.getV2sAlertDistributor().isEnabled()) {
                        String title = activity.getString(R.string.message);
                        activity.showNewsSheet(title, "", configuration.getV2sAlertDistributor().getHtml(), true);
                    } else {
                        String title = activity.getString(R.string.company_news);
                        activity.showNewsSheet(title, AppConstants.getCompanyNews(), "", false);
                    }
                    break;

                case "1":
                    if (configuration.getV2sAlertMaster().isEnabled()) {
                        String title = activity.getString(R.string.message);
                        activity.showNewsSheet(title, "", configuration.getV2sAlertMaster().getHtml(), true);
                    } else {
                        String title = activity.getString(R.string.company_news);
                        activity.showNewsSheet(title, AppConstants.getCompanyNews(), "", false);
                    }
                    break;
            }

            // The ad flag is an int, and only 1 enables ads; any other value hides the pager.
            if (activity.config.getAd().isEnabled() == 1) {
                ArrayList<AdFragment> adItems = new ArrayList<>();
                FragmentListPagerAdapter adsPagerAdapter = new FragmentListPagerAdapter(activity.getSupportFragmentManager(), adItems);

                // One AdFragment per configured ad, in config order.
                for (AdsItem item : activity.config.getAd().getItems()) {
                    adItems.add(AdFragment.newInstance(item));
                }

                if (!adItems.isEmpty()) {
                    // Copies of the last and first ad at both ends let the pager loop around
                    adItems.add(0, AdFragment.newInstance(activity.config.getAd().getItems().get(activity.config.getAd().getItems().size() - 1)));
                    // After both inserts, ads A, B and C give the pages C, A, B, C, A, and
                    // setCurrentItem(1) below starts on the real A.
                    adItems.add(AdFragment.newInstance(activity.config.getAd().getItems().get(0)));

                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).addOnPageChangeListener(new AdsPageChangeListener(activity, adsPagerAdapter));
                    adsPagerAdapter.notifyDataSetChanged();
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setAdapter(adsPagerAdapter);
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setCurrentItem(1);
                    // The offscreen limit set below is one less than the page count, so every page
                    // stays loaded: five pages give 4, and a single ad gives three pages and a
                    // limit of 2.
                    ExtKt.show(activity.findViewById(R.id.adsViewPager));
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setPageTransformer(true, new DepthPageTransformer());
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setOffscreenPageLimit(adItems.size() > 1 ? adItems.size() - 1 : adItems.size());
                }

                // The handler binds to the looper of the thread running accept and is passed to
                // the timer task with the scroll runnable. The timer starts whenever ads are
                // enabled, even when the item list was empty and the pager was never set up.
                final Handler handler = new Handler();
                AdsScrollRunnable scrollRunnable = new AdsScrollRunnable(activity);

                // The activity keeps one timer: a new load replaces it, and onDestroy cancels it.
                if (activity.adsTimer != null) activity.adsTimer.cancel();
                Timer timer = new Timer();
                activity.adsTimer = timer;
                // The first run comes after 4000 ms and then repeats every 4000 ms on the Timer's
                // own background thread until the timer is cancelled.
                timer.schedule(new AdsScrollTask(handler, scrollRunnable), 4000, 4000);
            } else {
                ExtKt.hide(activity.findViewById(R.id.adsViewPager));
            }
        }
    }
}
