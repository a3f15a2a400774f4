/*
 * Shared singleton click listener whose onClick does nothing, so a view accepts clicks without
 * reacting.
 */
package app.listeners;

import android.view.View;


public final class CommissionNoOpClickListener implements View.OnClickListener {
    public static final CommissionNoOpClickListener instance = new CommissionNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
