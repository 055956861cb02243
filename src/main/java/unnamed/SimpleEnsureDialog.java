package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A confirmation: title, message and two buttons with their own click listeners (the warning dialog under this
 * name).
 */
public class SimpleEnsureDialog extends WarningDialog {

    public SimpleEnsureDialog(Context context, String title, String message, String cancelText, String okText,
                              int height, int width, View.OnClickListener cancelListener,
                              View.OnClickListener okListener) {
        super(context, title, message, cancelText, okText, height, width, cancelListener, okListener);
    }
}
