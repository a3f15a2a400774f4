/*
 * RxJava Consumer that turns a received Throwable into an error snackbar shown on the
 * MainActivity's root layout.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

public final class MainErrorSnackbarConsumer implements Consumer {

    public final MainActivity activity;

    public MainErrorSnackbarConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The root view is looked up on every call, so R.id.root must exist in the current layout
        // and be a ConstraintLayout for this cast.
        ExtKt.showErrorSnackbar(throwable, (ConstraintLayout) activity.findViewById(R.id.root));
    }
}
