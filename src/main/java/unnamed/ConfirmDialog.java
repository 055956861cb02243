package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A short success notice: a title over what it concerns (a name and its unit), without buttons; the screen closes
 * it.
 */
public class ConfirmDialog extends DialogFragment {

    public static ConfirmDialog newInstance(String title, String name, String unit) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("name", name);
        args.putString("unit", unit);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String name = args.getString("name", "");
        String unit = args.getString("unit", "");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage((name == null ? "" : name) + (unit == null ? "" : unit))
                .create();
    }
}
