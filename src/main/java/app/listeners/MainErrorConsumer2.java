package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

/**
 * Shows a request error as a snackbar on the main screen. The root view must be a ConstraintLayout
 * or the cast fails.
 */
public final class MainErrorConsumer2 implements Consumer {

    public final MainActivity activity;

    public MainErrorConsumer2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        Throwable th = (Throwable) obj;
        int i = MainActivity.DEFAULT_VALUE;
        ExtKt.showErrorSnackbar(th, (ConstraintLayout) appCompatActivity.findViewById(R.id.root));
    }
}
