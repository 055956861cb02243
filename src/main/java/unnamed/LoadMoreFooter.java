/*
 * Refresh component contract for a load-more footer, adding a call that sets its no-more-data
 * state.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends RefreshComponent {
    @RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY, androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP, androidx.annotation.RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
