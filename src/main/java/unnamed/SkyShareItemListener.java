package unnamed;

/**
 * Actions on the rows of the shared files list, by row position.
 */
public interface SkyShareItemListener {

    void showFileMenu(int position);

    void showDownloadMenu(int position);

    void openShareUsers(int position);

    void deleteItem(int position);

    void onItemAction(int position);

    void confirmCancelShare(int position);
}
