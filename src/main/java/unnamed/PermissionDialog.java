package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Explains the permissions the app asks for next, before the system asks. The choice goes to the
 * listener; back and touches outside don't close it.
 */
public class PermissionDialog extends DialogFragment {

    public interface PermissionListener {
        void onAgree();

        void onRefuse();
    }

    public PermissionListener permissionListener;

    public void setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("权限说明")
                .setMessage("为了保存文件、拍照上传和接收消息，应用需要存储、相机和电话权限。")
                .setNegativeButton("拒绝", (dialog, which) -> {
                    if (permissionListener != null) {
                        permissionListener.onRefuse();
                    }
                })
                .setPositiveButton("同意", (dialog, which) -> {
                    if (permissionListener != null) {
                        permissionListener.onAgree();
                    }
                })
                .create();
    }
}
