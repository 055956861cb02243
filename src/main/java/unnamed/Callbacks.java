package unnamed;

/** Callbacks handed to {@link DialogUtil}. */
public class Callbacks {

    /** Told by {@link #onResult()} when the dialog it was handed to has run its course. */
    public abstract static class ResultCallback implements ActivityCallbacks.ResultCallback {

        public abstract void onResult();

        @Override
        public void onResultOk() {
            onResult();
        }
    }
}
