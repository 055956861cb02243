package unnamed;

/** Result callbacks of the album screens. */
public class ResultCallbacks {

    /** Told to reload when a screen opened by {@link ActivityNavigator2} came back with RESULT_OK. */
    public static class CoinCallback implements ActivityCallbacks.OnResultListener {

        public void onRefresh() {
        }

        @Override
        public void onResultOk() {
            onRefresh();
        }
    }
}
