/*
 * Click handler for the confirm dialog shown when no password was entered; it keeps a reference to
 * the confirming listener.
 */
package unnamed;

import android.view.View;

public class PasswordEmptyClickListener implements View.OnClickListener {
    private final PasswordConfirmListener parent;

    public PasswordEmptyClickListener(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
