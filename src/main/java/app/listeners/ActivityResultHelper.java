package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/* Registers the given contract and hands every result to the callback. */
public class ActivityResultHelper<Input, Result> {
    public ResultCallback<Result> callback;

    /**
     * The callback is stored before registering, so it is in place before the forwarder is
     * created.
     */
    public ActivityResultHelper(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract, ResultCallback<Result> callback) {
        this.callback = callback;
        caller.registerForActivityResult(contract, new ActivityResultForwarder<>(this));
    }

    /** Registers for started activities' results, with no callback until one is set. */
    public static ActivityResultHelper<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new ActivityResultHelper<>(caller, new ActivityResultContracts.StartActivityForResult(), null);
    }

    public interface ResultCallback<O> {
        void onResult(O result);
    }
}
