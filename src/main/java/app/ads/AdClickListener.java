/*
 * Handles a click on an ad by opening its source according to its source type. "playstore" sources
 * go to any app that can view the URI, and a short Snackbar on the stored view appears if none
 * can. "website" sources open WebActivity with the URL and title as extras.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.v2s.r1v2.activities.WebActivity;
import com.v2s.r1v2.models.AdsItem;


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
    public final void onClick(View clickedView) {
        // Comparing from the literal side means a null source type just matches nothing, and any
        // other type makes the click do nothing.
        if ("playstore".equals(adItem.getSrcType())) {
            String message = "Unable to open at the moment";
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getSrc())));
            } catch (ActivityNotFoundException unused) {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            }
        } else if ("website".equals(adItem.getSrcType())) {
            fragment.startActivity(new Intent(fragment.getActivity(), WebActivity.class).putExtra("url", adItem.getSrc()).putExtra("title", adItem.getTitle()));
        }
    }
}
