/*
 * Dialog that asks for a payment amount. The constructor stores the texts and callbacks,
 * createContentView inflates the layout and finds the cancel, title, confirm and amount views, and
 * prepare copies the texts and callbacks onto those views. prepare uses the found views, so it
 * must run after createContentView. Clicks and amount edits go straight to the caller's listeners,
 * which own any validation.
 */
package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilemex.teach.R;

public class PayInputDialog extends BaseDialog {

    public String title;
    public String hint;
    public String cancelText;
    public String okText;
    public View.OnClickListener cancelListener;
    public View.OnClickListener okListener;
    public TextWatcher amountWatcher;
    public TextView cancelView;
    public TextView titleView;
    public TextView okView;
    public EditText amountInput;

    public PayInputDialog(Context context,
                          String title, String hint,
                          String cancelText, String okText,
                          View.OnClickListener cancelListener, View.OnClickListener okListener,
                          TextWatcher amountWatcher) {
        super(context);

        this.title = title;
        this.hint = hint;
        this.cancelText = cancelText;
        this.okText = okText;
        this.cancelListener = cancelListener;
        this.okListener = okListener;
        this.amountWatcher = amountWatcher;
    }

    @Override
    public View createContentView() {
        // Inflated with no parent; the base dialog attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.teach_wealth_pay_input_dialog, null);

        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        okView = (TextView) view.findViewById(R.id.tv_btn_ok);
        amountInput = (EditText) view.findViewById(R.id.edit_pay_price);
        return view;
    }

    @Override
    public void prepare() {
        cancelView.setText(cancelText);
        titleView.setText(title);
        okView.setText(okText);
        amountInput.setHint(hint);

        cancelView.setOnClickListener(cancelListener);
        okView.setOnClickListener(okListener);
        // Each prepare call adds this watcher to the input again, so the same watcher can be added
        // more than once.
        amountInput.addTextChangedListener(amountWatcher);
    }

    @Override
    public int getStyleId() {
        // Picks the base dialog's iosStyle theme id.
        return BaseDialog.iosStyle;
    }
}
