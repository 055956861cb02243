/*
 * Shows a dialog with a title, two text fields, and close and OK buttons whose texts, hints and
 * click listeners all come from the constructor. createContentView inflates the layout and looks
 * up the views, and prepare then fills them in, so prepare must run after createContentView.
 * Callers read what was typed through getLine1Text and getLine2Text, typically from inside their
 * OK listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmeno.attach.R;

public class DoubleLineInputDialog extends BaseDialog {
    public Button closeButton;
    public String closeText;
    public View.OnClickListener closeListener;
    public String hint1;
    public String hint2;
    public EditText line1Edit;
    public EditText line2Edit;
    public Button okButton;
    public String okText;
    public View.OnClickListener okListener;
    public String title;
    public TextView titleView;

    @Override
    public int getStyleId() {
        return BaseDialog.DEFAULT_STYLE;
    }

    public DoubleLineInputDialog(Context context, String title, String hint1, String hint2, String closeText, String okText, View.OnClickListener closeListener, View.OnClickListener okListener) {
        super(context);
        this.title = title;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.closeText = closeText;
        this.okText = okText;
        this.closeListener = closeListener;
        this.okListener = okListener;
    }

    @Override
    public View createContentView() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.attach_dialog_double_line_input, null);
        this.titleView = (TextView) inflate.findViewById(R.id.title_tv);
        this.line1Edit = (EditText) inflate.findViewById(R.id.line_1_et);
        this.line2Edit = (EditText) inflate.findViewById(R.id.line_2_et);
        this.closeButton = (Button) inflate.findViewById(R.id.btn_close);
        this.okButton = (Button) inflate.findViewById(R.id.btn_ok);
        return inflate;
    }

    @Override
    public void prepare() {
        this.titleView.setText(this.title);
        this.line1Edit.setHint(this.hint1);
        if (!TextUtils.isEmpty(this.hint1) && this.hint1.equals("http://")) {
            this.line1Edit.setText(this.hint1);
        }
        this.line2Edit.setHint(this.hint2);
        if (!TextUtils.isEmpty(this.hint2) && this.hint2.equals("http://")) {
            this.line2Edit.setText(this.hint2);
        }
        this.closeButton.setText(this.closeText);
        this.okButton.setText(this.okText);
        this.closeButton.setOnClickListener(this.closeListener);
        this.okButton.setOnClickListener(this.okListener);
        this.line1Edit.requestFocus();
    }

    /**
     * Reads the views found in createContentView, so this works only after that call; an empty
     * field gives an empty string.
     */
    public String getLine1Text() {
        return this.line1Edit.getText().toString();
    }

    public String getLine2Text() {
        return this.line2Edit.getText().toString();
    }
}
