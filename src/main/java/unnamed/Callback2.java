package unnamed;

public interface Callback2 {

    /**
     * Single-method interface, so it can be supplied as a lambda.
     */
    void onEvent(long time, String itemAttach, String itemId);

}
