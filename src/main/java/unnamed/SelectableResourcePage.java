package unnamed;

import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;

import java.util.List;

/**
 * A page of class photos whose items can be picked for a bulk action (rename, move, delete) of
 * the host screen.
 */
public interface SelectableResourcePage {

    void onEnterSelectMode();

    void onExitSelectMode();

    /**
     * The items picked so far.
     */
    List<TeachClassPhotoAlbumResourceBean> getSelectedResources();

    /**
     * Leaves select mode and loads the items again.
     */
    void onRefreshRequested();

    /**
     * The host finished a bulk action on the picked items.
     */
    default void onOperationDone() {
        onRefreshRequested();
    }
}
