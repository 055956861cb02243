package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * Options menu callback.
 */
public interface OptionsMenuCallback {
	/**
	 * Create options menu.
	 * @param menu Options menu instance.
	 * @param menuInflater Menu inflater instance.
	 */
	public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater);

	/**
	 * Menu item select handler.
	 * @param menuItem Menu item.
	 */
	public boolean onMenuItemSelected(@NonNull MenuItem menuItem);
}
