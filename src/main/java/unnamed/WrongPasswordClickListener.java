package unnamed;

import android.view.View;

/**
 * Click handler for the wrong-password confirm dialog; it keeps a reference to the confirming
 * listener.
 */
public class WrongPasswordClickListener implements View.OnClickListener {
    private final PasswordConfirmListener parent;

    public WrongPasswordClickListener(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
