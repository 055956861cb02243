package unnamed;

/**
 * Taps and long presses on a system message row.
 */
public interface SystemMessageListener {

    void onClickCallback(int position);

    void onLongClickCallback(int position);
}
