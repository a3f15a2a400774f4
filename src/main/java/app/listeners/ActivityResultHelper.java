package app.listeners;

/* Registers the given contract and hands every result to the callback. */
public class ActivityResultHelper<Input, Result> {
    public ResultCallback<Result> callback;

    /**
     * The callback is stored before registering, so it is in place before the forwarder is
     * created.
     */
    public ActivityResultHelper(e.a.e.c caller, e.a.e.g.a<Input, Result> contract, ResultCallback<Result> callback) {
        this.callback = callback;
        caller.registerForActivityResult(contract, new ActivityResultForwarder(this));
    }

    public interface ResultCallback<O> {
        void onResult(O result);
    }
}
