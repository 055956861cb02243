package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmeno.attach.R;

/**
 * prepare uses the views found in createContentView, so it relies on that having run first.
 */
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

    public DoubleLineInputDialog(Context context, String str, String str2, String str3, String str4, String str5, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context);
        this.title = str;
        this.hint1 = str2;
        this.hint2 = str3;
        this.closeText = str4;
        this.okText = str5;
        this.closeListener = onClickListener;
        this.okListener = onClickListener2;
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

    public String getLine1Text() {
        return this.line1Edit.getText().toString();
    }

    public String getLine2Text() {
        return this.line2Edit.getText().toString();
    }
}
