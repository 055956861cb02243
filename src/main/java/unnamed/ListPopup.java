package unnamed;

import android.widget.ListView;

import androidx.annotation.RestrictTo;

/**
 * The annotation restricts this interface to the library group; callers outside that group should
 * not depend on it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ListPopup {

    /**
     * Show the popup list.
     */
    void show();

    /**
     * Dismiss the popup window.
     */
    void dismiss();

    /**
     * Returns the visibility state of the popup.
     */
    boolean isShowing();

    /**
     * Provide access to the popup's list view.
     */
    ListView getListView();
}
