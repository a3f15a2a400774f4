package app.ads;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.v2s.r1v2.activities.WebActivity;
import com.v2s.r1v2.models.AdsItem;


/**
 * On click, opens an ad's source: "playstore" as an ACTION_VIEW intent on its src, "website" in
 * WebActivity with url and title extras; other types do nothing.
 */
public final class AdClickListener implements View.OnClickListener {
    public final AdsItem adItem;
    public final AdFragment fragment;
    public final View view;
    public AdClickListener(AdsItem adItem, AdFragment fragment, View view){
        this.adItem=adItem;
        this.fragment=fragment;
        this.view=view;
    }

    @Override
    public final void onClick(View it) {
        AdsItem adItem=this.adItem;
        AdFragment fragment=this.fragment;
        View view=this.view;
        int i=AdFragment.imageIndex;
        Intrinsics.checkNotNullParameter(adItem, "$adItem");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        if (Intrinsics.areEqual("playstore", adItem.getSrcType())) {
            Activity activity = fragment.getActivity();
            String str = "Unable to open at the moment";
            if (activity != null) {
                activity.getPackageName();
            }
            // When no activity can handle the URI, the fallback message is shown on the view
            // instead of the exception escaping.
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adItem.getSrc())));
            } catch (ActivityNotFoundException unused) {
                Snackbar.make(view, str, Snackbar.LENGTH_SHORT).show();
            }
        } else if (Intrinsics.areEqual("website", adItem.getSrcType())) {
            fragment.startActivity(new Intent(fragment.getActivity(), WebActivity.class).putExtra("url", adItem.getSrc()).putExtra("title", adItem.getTitle()));
        }
    }
}
