/*
 * Builds one ad page from the AdsItem passed in its arguments. The first image shows at once, and
 * a tap goes to AdClickListener. An ad with more than one image is handed to AdImageRotator, which
 * a main-thread handler runs every three seconds. The repeating runnable reposts itself after each
 * run, so onDestroyView must clear the handler, or the loop would outlive the page's view.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.v2s.r1v2.models.AdsItem;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * One page of the dashboard's ads: shows the ad's image, opens its source on a tap, and cycles
 * through its images when it has several.
 */
public final class AdFragment extends Fragment {
    public static int imageIndex = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdImageRotator rotator;

    public static AdFragment newInstance(AdsItem item) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        // onCreateView reads the ad back under the same "ad" key, and requireArguments throws if
        // the fragment was made without arguments.
        args.putSerializable("ad", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        AdsItem adItem = (AdsItem) requireArguments().getSerializable("ad");
        view.setOnClickListener(new AdClickListener(adItem, this, view));
        if (!adItem.getImageLinks().isEmpty()) {
            ExtKt.loadImage((ImageView) view.findViewById(R.id.ivAd), adItem.getImageLinks().get(0), false);
        }
        if (adItem.getImageLinks().size() > 1) {
            rotator = new AdImageRotator(this, adItem);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rotator.run();
                    handler.postDelayed(this, 3000);
                }
            }, 3000);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing every callback stops the three-second rotation, which would otherwise keep
        // reposting itself.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
