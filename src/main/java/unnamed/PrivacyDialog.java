package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * First-start privacy consent. Agreeing or refusing closes the dialog and is reported to the
 * listener; back and touches outside don't close it.
 */
public class PrivacyDialog extends DialogFragment {

    public interface PrivacyListener {
        void onAgree();

        void onRefuse();
    }

    public PrivacyListener privacyListener;

    public void setPrivacyListener(PrivacyListener listener) {
        this.privacyListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！在使用前，请阅读《用户协议》和《隐私政策》。我们会按照政策收集和使用您的账号、设备及使用信息，用于登录、消息和学校服务。点击“同意”即表示您已阅读并同意上述协议。")
                .setNegativeButton("不同意", (dialog, which) -> {
                    if (privacyListener != null) {
                        privacyListener.onRefuse();
                    }
                })
                .setPositiveButton("同意", (dialog, which) -> {
                    if (privacyListener != null) {
                        privacyListener.onAgree();
                    }
                })
                .create();
    }
}
