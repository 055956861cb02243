package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks where a picture for the web page's file input comes from: the camera or the gallery.
 * Dismissing the dialog without a choice reports onCancel.
 */
public class ImagePickerDialog extends DialogFragment {

    public interface ImagePickerListener {
        void onCamera();

        void onGallery();

        void onCancel();
    }

    private ImagePickerListener listener;
    private boolean chosen;

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        chosen = false;
        return new AlertDialog.Builder(requireActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen = true;
                        if (listener == null) {
                            return;
                        }
                        if (which == 0) {
                            listener.onCamera();
                        } else {
                            listener.onGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen && listener != null) {
            listener.onCancel();
        }
    }
}
