package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.MainActivity;

/**
 * Consumer that shows the activity's progress indicator on each value it receives; the value is
 * ignored.
 */
public final class ProgressShowConsumer implements g.a.l.b {
    public final MainActivity activity;
    public ProgressShowConsumer(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void a(Object o) {
        BaseActivity it= activity;
        int i=MainActivity.DEFAULT_VALUE;
        h.o.b.d_2.e(it, "this$0");
        it.showProgress();
    }
}
