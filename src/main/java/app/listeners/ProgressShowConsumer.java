/*
 * RxJava consumer that shows the main screen's progress indicator for every item it receives,
 * ignoring the item.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.MainActivity;

public final class ProgressShowConsumer implements Consumer<Object> {
    public final MainActivity activity;
    public ProgressShowConsumer(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void accept(Object o) {
        activity.showProgress();
    }
}
