/*
 * Shows a dialog with an icon, a title, a text input with a count label, and close and OK buttons.
 * The constructor only stores the values and callbacks. createContentView inflates the layout and
 * binds the view fields, and prepare then applies the stored values to those views. The caller
 * supplies both click listeners and the TextWatcher. After the views exist, the caller can refresh
 * the input text and the count label through the two public methods.
 */
package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.R;

public class CreateFolderDialog extends BaseDialog {
    private CircularImageView avatarView;
    private TextView countView;
    private TextView titleView;
    private EditText inputView;
    private Button closeButton;
    private Button okButton;
    private int iconRes;
    private String title;
    private String closeText;
    private String okText;
    private String hint;
    private View.OnClickListener closeListener;
    private View.OnClickListener okListener;
    private TextWatcher textWatcher;

    /**
     * Stores everything for later and touches no view, because the view fields stay null until
     * createContentView runs.
     */
    public CreateFolderDialog(Context context, int icon, String title, String hint, String closeText,
                              String okText, View.OnClickListener closeListener, View.OnClickListener okListener,
                              TextWatcher textWatcher) {
        super(context);
        this.iconRes = icon;
        this.title = title;
        this.closeText = closeText;
        this.okText = okText;
        this.closeListener = closeListener;
        this.okListener = okListener;
        this.textWatcher = textWatcher;
        this.hint = hint;
    }

    @Override
    public View createContentView() {
        // The layout is inflated with a null parent, so it is not attached here; the returned root
        // is handed back to BaseDialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_foler, null);
        avatarView = view.findViewById(R.id.civ_head);
        titleView = view.findViewById(R.id.tv_title);
        countView = view.findViewById(R.id.tv_str_count);
        inputView = view.findViewById(R.id.et_input);
        closeButton = view.findViewById(R.id.btn_close);
        okButton = view.findViewById(R.id.btn_ok);
        return view;
    }

    @Override
    public void prepare() {
        avatarView.setImageResource(iconRes);
        titleView.setText(title);
        closeButton.setOnClickListener(closeListener);
        okButton.setOnClickListener(okListener);
        inputView.addTextChangedListener(textWatcher);
        inputView.setHint(hint);
        closeButton.setText(closeText);
        okButton.setText(okText);
    }

    @Override
    public int getStyleId() {
        return BaseDialog.iosStyle;
    }

    /**
     * Like updateCount, this needs the views bound, so it only works after createContentView.
     */
    public void setInputText(String text) {
        inputView.setText(text);
    }

    public void updateCount(int total) {
        // The limit of 20 is fixed in the text, so total 5 shows "(5/20)"; nothing here checks
        // total against it.
        this.countView.setText("(" + total + "/20)");
    }
}
