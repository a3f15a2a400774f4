/*
 * Click listener with no effect, shared through one INSTANCE because it holds no state.
 */
package app.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    
    @Override
    public final void onClick(View v) {
        // Clicks are ignored.
    }
}
