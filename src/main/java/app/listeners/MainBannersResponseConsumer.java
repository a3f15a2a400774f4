/*
 * Turns a successful banners response into the home screen's image slider. A status of 1 parses
 * the data array into banners and copies each banner's getSrc value into titles. It then rebuilds
 * the slider with one slide per entry and sets the indicator, animation and timing. Any other
 * status leaves banners, titles and the slider unchanged, and no dialog is shown.
 */
package app.listeners;

import android.os.Bundle;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.TextSliderView;
import com.glide.slider.library.indicators.PagerIndicator;
import com.google.gson.Gson;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Banners;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

public final class MainBannersResponseConsumer implements Consumer {
    public final MainActivity activity;

    public MainBannersResponseConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList list = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new BannerListTypeToken().getType());
            // Clearing banners before addAll keeps only the latest response's banners.
            activity.banners.clear();
            activity.banners.addAll(list);
            ArrayList titles = activity.titles;
            ArrayList<Banners> bannerList = activity.banners;
            // sources is sized to the banner count and keeps banner order, so titles.get(i) is the
            // src of banner i.
            ArrayList sources = new ArrayList(bannerList.size());
            Iterator<Banners> iterator = bannerList.iterator();
            while (iterator.hasNext()) {
                sources.add(iterator.next().getSrc());
            }
            // titles and the slides are replaced too, so a repeated response shows each banner once.
            titles.clear();
            titles.addAll(sources);
            SliderLayout sliderLayout = (SliderLayout) activity.findViewById(R.id.slider);
            // Old slides are removed before new ones are added, so showing the same response twice
            // does not double the slides.
            sliderLayout.removeAllSliders();
            ExtKt.show(sliderLayout);
            int size = activity.titles.size();
            // An empty list skips the loop, and the slider stays visible with no slides.
            if (size > 0) {
                int index = 0;
                // This loop behaves like a do-while over 0 to size-1: with 3 titles, it adds
                // slides for index 0, 1 and 2 and stops when next reaches 3.
                while (true) {
                    int next = index + 1;
                    RequestOptions options = new RequestOptions().centerCrop();
                    BaseSliderView textSliderView = new TextSliderView(activity);
                    // Each slide loads its titles entry as an image, centre-cropped, with a
                    // progress bar showing while it loads.
                    textSliderView.image(activity.titles.get(index)).setRequestOption(options).setProgressBarVisible(true).bundle(new Bundle());
                    ((SliderLayout) activity.findViewById(R.id.slider)).addSlider(textSliderView);
                    ((SliderLayout) activity.findViewById(R.id.slider)).addOnPageChangeListener(new BannerSliderListener(activity));
                    if (next >= size) {
                        break;
                    }
                    index = next;
                }
            }
            ((SliderLayout) activity.findViewById(R.id.slider)).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ((SliderLayout) activity.findViewById(R.id.slider)).setCustomIndicator((PagerIndicator) activity.findViewById(R.id.indicator));
            ((SliderLayout) activity.findViewById(R.id.slider)).setCustomAnimation(new DescriptionAnimation());
            ((SliderLayout) activity.findViewById(R.id.slider)).setDuration(4000L);
            ((SliderLayout) activity.findViewById(R.id.slider)).stopCyclingWhenTouch(false);
        }
    }
}
