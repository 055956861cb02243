package unnamed;

import androidx.annotation.NonNull;

/**
 * Pull-to-refresh listener: called with the layout that was pulled.
 */
public interface ImItemSource {

    void onRefresh(@NonNull RefreshLayoutController2 refreshLayout);
}
