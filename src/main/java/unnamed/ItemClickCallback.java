package unnamed;

/**
 * Reports a tap on a list item by its index.
 */
public interface ItemClickCallback {
    /**
     * @param position index
     */
    void onClickItemCallBack(int position);
}
