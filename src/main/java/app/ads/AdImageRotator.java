package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.v2s.r1v2.models.AdsItem;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;


/**
 * Shows the next image of an ad each time it runs; imageIndex is static, so all instances share
 * one counter.
 */
public final class AdImageRotator implements Runnable {
    public final AdFragment host;
    public final AdsItem adItem;
    public AdImageRotator(AdFragment host, AdsItem adItem){
        this.host=host;
        this.adItem=adItem;
    }

    @Override
    public final void run() {
        View view = host.getView();
        View imageView;
        if (view == null) {
            imageView = null;
        } else {
            imageView = view.findViewById(R.id.ivAd);
        }
        // getImageLinks() must not be empty; size 0 makes the modulo throw ArithmeticException.
        // show the next image of the ad, cycling through its links
        ExtKt.loadImage((ImageView) imageView, (String) adItem.getImageLinks().get(AdFragment.imageIndex % adItem.getImageLinks().size()), false);
        // Incremented after loading, e.g. index 5 with 3 links shows link 2, then index becomes 6.
        AdFragment.imageIndex++;
    }
}
