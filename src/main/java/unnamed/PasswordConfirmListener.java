/*
 * Handles the pay dialog's confirm button. It checks, in order, that a password was typed, that
 * stored login info with a password exists, and that the two match. Only after all three pass does
 * it ask the server to pay the amount to the fragment's target user. Each failed check shows a
 * confirm dialog and stops. PaymentCallback and the dialog listeners reach the fragment and amount
 * through the public fields.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.base.library.db.domain.AccountInfo;

public class PasswordConfirmListener implements View.OnClickListener {
    /**
     * Amount text exactly as entered in the fragment's price field.
     */
    public final String amount;
    public final WealthPaymentFragment fragment;

    public PasswordConfirmListener(WealthPaymentFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        // 检测密码是否正确
        if(TextUtils.isEmpty(fragment.getPassword())){
            LogUtil.showConfirm(fragment.getActivity(), null, "请输入密码", null, new PasswordEmptyClickListener(this));
            return;
        }
        // A null result or an empty stored password stops the payment here.
        AccountInfo accountInfo = SchemeRouter.loadLoginInfo();
        if(accountInfo == null || TextUtils.isEmpty(accountInfo.getPassword())){
            LogUtil.showConfirm(fragment.getActivity(), null, "账号信息异常", null, new AccountErrorClickListener(this));
            return;
        }
        // The typed text is compared directly with the stored password string.
        if(!fragment.getPassword().equals(accountInfo.getPassword())){
            LogUtil.showConfirm(fragment.getActivity(), null, "密码不正确", null, new WrongPasswordClickListener(this));
            return;
        }
        // Sends the token, amount, payer uid and target user id as a string; PaymentCallback
        // handles the reply.
        TeachApi.payCoins(fragment.getActivity(),
                true, UserSession.getInstance().getToken(),
                amount,
                UserSession.getInstance().getUid(),
                "" + fragment.getUserId(),
                new PaymentCallback(this));
    }
}
