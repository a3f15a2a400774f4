package app.listeners;

import android.view.View;


/**
 * Click listener for {@link CommissionActivity} that does nothing.
 */
public final class CommissionEmptyClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every use.
     */
    public static final CommissionEmptyClickListener INSTANCE = new CommissionEmptyClickListener();

    /**
     * A click on this listener has no effect.
     */
    @Override
    public final void onClick(View view) {
    }
}
