package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asked after the privacy consent: explains which permissions the app will request and why. Agreeing or refusing
 * is reported to the listener (which closes the dialog); back and touches outside don't close it.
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
                .setTitle("权限申请")
                .setMessage("为了正常使用拍照、上传文件、定位考勤和消息提醒等功能，应用将申请相机、存储、位置和电话状态权限。您可以在系统设置中随时关闭。")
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
