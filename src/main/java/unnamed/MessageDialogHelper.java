package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.prilemex.openim.view.CustomDialog;

/**
 * Shows a text message in a dialog with a title and one "确定" button that closes it.
 */
public class MessageDialogHelper {

    public static void show(Context context, String title, String message) {
        new CustomDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
