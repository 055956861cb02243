package unnamed;

import android.view.View;

/**
 * Told by a SkyDriveAdapter when the pull handle or one of the operation buttons of a row is tapped.
 */
public interface ItemActionListener2 {
    void onItemButtonClick(View view, int position, SkyDriveAdapter.ItemHolder itemHolder);
}
