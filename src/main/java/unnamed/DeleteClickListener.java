package unnamed;

import android.view.View;

/**
 * Taps on a row of a list whose rows slide open a delete button: the button, or the row itself.
 */
public interface DeleteClickListener {

    void onDeleteClick(int position);

    void onItemClick(View view, int position);
}
