package unnamed;

/**
 * Holds the callbacks that helpers hand to screens; {@link CoinCallback} is what runs when a coin screen, a paid
 * order or a timed tip comes back.
 */
public class CallbackHolder {

    /**
     * Told when the awaited result is in: a screen opened by {@link ActivityNavigator2} came back with RESULT_OK,
     * or a timed dialog ran out. {@link #onCallback()} runs first, then {@link #onComplete()}; override either.
     */
    public static class CoinCallback implements ActivityCallbacks.OnResultListener {

        public void onCallback() {
        }

        public void onComplete() {
        }

        @Override
        public void onResultOk() {
            onCallback();
            onComplete();
        }
    }
}
