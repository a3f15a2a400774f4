package app.listeners;

import androidx.activity.result.ActivityResultCallback;

/* Hands a result to the helper's callback, when one is set. */
public final class ActivityResultForwarder<O> implements ActivityResultCallback<O> {
    public final ActivityResultHelper<?, O> helper;

    public ActivityResultForwarder(ActivityResultHelper<?, O> helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityResult(O result) {
        if (helper.callback != null) {
            helper.callback.onResult(result);
        }
    }
}
