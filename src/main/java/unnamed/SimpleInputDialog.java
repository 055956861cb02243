package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A title, a one-line text field (starting text and hint given) and two buttons with their own click listeners
 * (the input message dialog under this name); {@link #getInputText()} reads the field.
 */
public class SimpleInputDialog extends MessageDialog {

    public SimpleInputDialog(Context context, String title, String text, String hint, String cancelText,
                             String okText, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        super(context, title, text, hint, cancelText, okText, cancelListener, okListener);
    }

    public String getInputText() {
        return getText();
    }
}
