/*
 * Click handler attached to the account-error confirm dialog that PasswordConfirmListener shows;
 * it holds a reference to that listener.
 */
package unnamed;

import android.view.View;

public class AccountErrorClickListener implements View.OnClickListener {
    private final PasswordConfirmListener parent;

    public AccountErrorClickListener(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
