/*
 * Click handler for the payment-failure confirm dialog; it keeps a reference to the payment
 * callback.
 */
package unnamed;

import android.view.View;

public class PayErrorClickListener implements View.OnClickListener {
    private final PaymentCallback parent;

    public PayErrorClickListener(PaymentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

    }
}
