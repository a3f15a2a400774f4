package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for GlideSlider's BaseSliderView (see SliderLayout): one slide, its image URL and how
 * Glide loads it.
 */
public abstract class BaseSliderView {
    /** Told when a slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    protected String url;
    protected RequestOptions requestOptions = new RequestOptions();

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BaseSliderView setRequestOption(RequestOptions options) {
        this.requestOptions = options;
        return this;
    }

    /** The stand-in shows no progress bar while a slide loads. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        return this;
    }

    /** The stand-in's slides take no extra data. */
    public BaseSliderView bundle(Bundle bundle) {
        return this;
    }

    public abstract View getView();
}
