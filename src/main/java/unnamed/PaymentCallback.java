/*
 * Handles the server reply to a payment. On success it closes the pay dialog and shows the success
 * popup with the target user's name and logo; otherwise it shows an error dialog.
 */
package unnamed;

import com.base.library.bean.IllegalArgumentBean;

public class PaymentCallback implements SchoolApi.ResultCallback {
    private final PasswordConfirmListener parent;

    public PaymentCallback(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBeanResult(IllegalArgumentBean bean) {
        // Only a non-null bean with code 0 counts as success.
        if(bean != null && bean.getCode() == 0){
            // 积分更新成功，关闭对话框，显示提示框
            parent.fragment.getPayDialog().dismiss();
            parent.fragment.showPaySuccess(parent.amount, parent.fragment.getUserInfo().getName(),
                    parent.fragment.getUserInfo().getLogo());
        } else {
            // A null bean gets a fixed failure message; otherwise the server's message is shown.
            String message = (bean != null) ? bean.getMessage() : "支付失败，请稍后重试";
            LogUtil.showConfirm(parent.fragment.getContext(), null, message, null, new PayErrorClickListener(this));
        }
    }
}
