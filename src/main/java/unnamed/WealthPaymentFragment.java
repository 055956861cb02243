/*
 * Screen for paying coins to one user. initParam reads the target user id and pay limit from the
 * bundle, and initData then fetches that user's name and logo. The next button checks the entered
 * amount against the limit and opens a pay dialog. That dialog's text watcher stores the typed
 * password, and its confirm button runs PasswordConfirmListener, which reads the password through
 * getPassword. PaymentCallback closes the dialog through getPayDialog and calls showPaySuccess,
 * whose button finishes the activity. The fields are shared in this way across those helper
 * classes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;
import com.prilemex.teach.view.CircularImageView;
import com.squareup.picasso.Picasso;

public class WealthPaymentFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Stays null until the user-info request answers; the next button does nothing before then.
     */
    private UserInfoBean userInfo = null;
    /**
     * Upper limit on the amount, read from the bundle; 0 when missing.
     */
    private long maxPayValue = 0;

    private View parentView;
    private CircularImageView userLogoView;
    private TextView userNameView;
    private TextView hintView;
    private EditText priceEdit;
    private TextView nextButton;

    private PayFailedDialog hintDialog;
    private PayInputDialog payDialog;
    private PaySuccessDialog successPopup;
    private long userId = 0;
    /**
     * Holds the password typed in the pay dialog; cleared each time the dialog opens.
     */
    private String password = "";

    @Override
    public int getLayoutResId() {
        return R.layout.teach_wealth_payment_fragment;
    }

    @Override
    public void initData() {
        // Must run first so the request below uses the bundle's user id.
        initParam();

        SchoolApi.getUserInfoByUid(getContext(), false, UserSession.getInstance().getToken(),
                userId, new SchoolApi.UserInfoCallback() {
                    @Override
                    public void onUserInfo(UserInfoBean bean) {
                        // A null reply still sets an empty bean, so paying is not blocked forever.
                        if(bean != null){
                            userInfo = bean;
                            Picasso.with(getActivity()).load(bean.getLogo()).into(userLogoView);
                            userNameView.setText("付款给" + bean.getName());
                        } else {
                            userInfo = new UserInfoBean();
                        }
                    }
                });
    }

    public final void initParam() {
        // Defaults when the bundle or its keys are missing.
        userId = 0;
        maxPayValue = 0;
        if(getBundle() != null){
            userId = getBundle().getLong("user_id", 0);
            maxPayValue = getBundle().getLong("pay_max_value", 0);
        }
    }

    @Override
    public void initView(View rootView) {
        parentView = rootView.findViewById(R.id.parentView);
        userLogoView = rootView.findViewById(R.id.civ_user_logo);
        userNameView = rootView.findViewById(R.id.tv_name);
        hintView = rootView.findViewById(R.id.tv_hint);
        priceEdit = rootView.findViewById(R.id.edit_pay_price);
        nextButton = rootView.findViewById(R.id.tv_bt_next);
        // Button clicks arrive in this fragment's onClick.
        nextButton.setOnClickListener(this);

        AmountInputHelper.bind(priceEdit);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_bt_next){
            String amount = priceEdit.getText().toString();
            // An empty field shows a prompt and goes no further.
            if(TextUtils.isEmpty(amount)){
                // 金额为空
                LogUtil.showConfirm(getContext(), null, "请输入付款金额", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                // The text must parse as a whole number here; "120" becomes 120.
                long longAmount = Long.parseLong(amount);
                // With a limit of 100, an amount of 120 shows the insufficient-coins hint and 100
                // opens the pay dialog.
                if(longAmount > maxPayValue){
                    // 校园币不足
                    showInsufficientCoinsHint();
                } else if(userInfo != null){
                    // 显示付款对话框，等待付款
                    password = "";
                    showPayDialog(amount, userInfo.getName());
                }
            }
        }
    }

    public void showInsufficientCoinsHint(){
        // A dialog still showing is closed first, so only one is visible.
        if(hintDialog != null && hintDialog.isShowing()){
            hintDialog.dismiss();
            hintDialog = null;
        }
        hintDialog = new PayFailedDialog(getActivity(),
                R.drawable.teach_hint,
                "对不起你没有足够的校园币兑换",
                "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, which by then holds the dialog created here.
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

    public void showPayDialog(String amount, String userName){
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
            payDialog = null;
        }
        payDialog = new PayInputDialog(getActivity(),
                "付款" + amount + "个币给" + userName,
                "点击输入支付密码",
                "取消",
                "确认支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        }, new PasswordConfirmListener(this, amount), new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Updated on every text change and read back by PasswordConfirmListener through
                // getPassword.
                password = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        payDialog.show();
    }

    // 显示付款成功提示框
    public void showPaySuccess(String amount, String targetUser, String targetUserLogo){
        // Closes any popup still showing before a new one is built.
        if(successPopup != null && successPopup.isShowing()){
            successPopup.dismiss();
            successPopup = null;
        }

        successPopup = new PaySuccessDialog(getActivity(),
                targetUserLogo,
                "已付款给" + targetUser,
                amount,
                "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successPopup.dismiss();
                // Done on the success popup also ends the activity.
                doFinishActivity();
            }
        });
        // Shown anchored to the fragment's root view.
        successPopup.show(parentView);
    }

    public String getPassword() {
        return password;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * PaymentCallback uses this to close the dialog after a successful payment.
     */
    public PayInputDialog getPayDialog() {
        return payDialog;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

}
