/*
 * Provides one shared click listener whose onClick does nothing; it is reused through the static
 * instance field.
 */
package app.listeners;

import android.view.View;

public final class CommissionClickListener implements View.OnClickListener {
    public static final CommissionClickListener instance = new CommissionClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
