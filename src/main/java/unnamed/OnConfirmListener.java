package unnamed;

/**
 * A screen that goes on to its next step once the current one is confirmed.
 */
public interface OnConfirmListener {

    void onNext();
}
