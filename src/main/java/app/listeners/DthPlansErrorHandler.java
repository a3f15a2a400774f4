/*
 * RxJava error callback for the DTH plans screen: each Throwable it receives goes, with the stored
 * activity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.DTHPlansActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class DthPlansErrorHandler implements Consumer<Throwable> {
    public final DTHPlansActivity activity;

    public DthPlansErrorHandler(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showErrorDialog(throwable, activity);
    }
}
