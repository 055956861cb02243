/*
 * Payment confirmation screen that pays an order from the user's balance after a password check.
 * initData reads the order details from the fragment arguments. When no order id was given it
 * creates an order from info and pay_type; otherwise it loads the existing order, and in both
 * cases it fetches the user's balance afterwards. Tapping the query button runs doSubmit, which
 * posts the order id, password, currency ids and user id; on success the host activity finishes
 * with RESULT_OK and a pay_code extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthSubmitPhysicalGoodsOrderBean;

public class WealthPayFragment extends BaseFragment2 implements View.OnClickListener {

    public TextView queryButton;
    public TextView titleView;
    public TextView amountView;
    public TextView wealthView;
    public EditText passwordInput;
    /**
     * userId and orderId are set in initData and may be replaced when the order request returns;
     * doSubmit sends the values held when the button is tapped.
     */
    public long userId;
    /**
     * -1 means no price came in the arguments, in which case the price returned with the order is
     * shown instead.
     */
    public long orderPrice;
    public long orderId;
    public String password;
    public String currencyIds;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_wealth_st_center_ensur_pay;
    }

    @Override
    public void initView(View root) {
        queryButton = (TextView) root.findViewById(R.id.tv_btn_query);
        titleView = (TextView) root.findViewById(R.id.tv_order_title);
        amountView = (TextView) root.findViewById(R.id.pay_amount);
        wealthView = (TextView) root.findViewById(R.id.tv_wealth);
        passwordInput = (EditText) root.findViewById(R.id.et_password);

        queryButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the query button is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.tv_btn_query:
                this.doSubmit();
                break;
        }
    }

    /**
     * An empty password stops here with a toast and no request; the entered text is stored in the
     * password field either way.
     */
    public final void doSubmit() {
        String password_string = passwordInput.getText().toString();
        password = password_string;
        if (TextUtils.isEmpty(password_string)) {
            Toast.makeText(getContext(),"请先输入密码！",Toast.LENGTH_SHORT).show();
            return;
        }

        // orderId is still 0 if the order request from initData has not returned yet, and is then
        // sent as the string "0".
        StudentWealthApi.postFourStringAction(getContext(), true,
                UserSession.getInstance().getToken(),"" + orderId,
                password, currencyIds, userId,
                new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean resultBean) {
                // A null result shows nothing; code 0 means success, and any other code shows a
                // failure dialog with the server's message.
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        DialogUtil.showListDialog(getContext(), R.drawable.teach_exchange_success, "恭喜你支付成功！", "#F79103",
                                "确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.dismissListDialog();
                                        // Reuses the activity's own launch intent as result data,
                                        // adding pay_code so the caller can tell the payment
                                        // succeeded.
                                        Intent data = getActivity().getIntent();
                                        data.putExtra("pay_code","paySuccess");
                                        LogUtil.debug("DevIntent",""+getActivity()+"  "+data.getStringExtra("pay_code"));
                                        getActivity().setResult(Activity.RESULT_OK, data);
                                        getActivity().finish();
                                    }
                                });
                    } else {
                        DialogUtil.showListDialog(getContext(), R.drawable.teach_exchange_failure, "对不起"+resultBean.getMessage()+"!",
                                "", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismissListDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        BaseBundle intentData = this.getArguments();
        String info = "";
        long pay_type = 0;
        orderId = 0;
        currencyIds = "";
        orderPrice = -1;
        // The session uid must parse as a long, or NumberFormatException is thrown; a user_id
        // argument later overrides it.
        userId = Long.parseLong(UserSession.getInstance().getUid());
        // With no arguments at all, the defaults stand: order id 0, empty currency ids and price
        // -1, which sends initData down the create-order path.
        if (intentData != null) {
            info = intentData.getString("info");
            pay_type = intentData.getLong("pay_type");
            orderId = intentData.getLong("order_id", 0);
            currencyIds = intentData.getString("currency_ids");
            // Read under the key order_prize; when it is absent, the -1 default is kept.
            orderPrice = intentData.getLong("order_prize", orderPrice);
            userId = intentData.getLong("user_id",userId);
        }
        // 加载信息
        if (orderPrice >= 0) amountView.setText("" + orderPrice);
        // Order id 0 means no order exists yet, so one is created from info and pay_type;
        // otherwise the existing order is fetched by id.
        if (orderId == 0) {
            StudentWealthApi.submitPhysicalGoodsOrder(getContext(), true,
                    UserSession.getInstance().getToken(),
                    info, pay_type, userId,
                    new StudentWealthApi.SubmitPhysicalGoodsOrderCallback() {
                        @Override
                        public void onResult(TeachStudentWealthSubmitPhysicalGoodsOrderBean resultBean) {
                            if (resultBean != null) {
                                titleView.setText(resultBean.title);
                                if (orderPrice < 0) amountView.setText("" + resultBean.pay_price);
                                // Stores the new order's id so a later doSubmit pays this order;
                                // the balance request that follows uses the current userId.
                                orderId = resultBean.id;
                                StudentWealthApi.getStudentCenterWealthDetail(getContext(), true,
                                        UserSession.getInstance().getToken(), "" + userId,
                                        new StudentWealthApi.CenterWealthDetailCallback() {
                                            @Override
                                            public void onResult(TeachStudentCenterWealthDetailBean resultBean) {
                                                if (resultBean != null) {
                                                    wealthView.setText("" + resultBean.wealth);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        } else {
            StudentWealthApi.submitPhysicalGoodsOrderSimple(getContext(), true,
                    UserSession.getInstance().getToken(), "" + orderId,
                    new StudentWealthApi.SubmitPhysicalGoodsOrderCallback() {
                        @Override
                        public void onResult(TeachStudentWealthSubmitPhysicalGoodsOrderBean resultBean) {
                            if (resultBean != null) {
                                titleView.setText(resultBean.title);
                                if (orderPrice < 0) amountView.setText("" + resultBean.pay_price);
                                // Takes the user id from the order, so both the balance request
                                // below and a later doSubmit use the order's owner.
                                userId = resultBean.user_id;
                                orderId = resultBean.id;
                                // 用户余额
                                StudentWealthApi.getStudentCenterWealthDetail(getContext(), true,
                                        UserSession.getInstance().getToken(), "" + userId,
                                        new StudentWealthApi.CenterWealthDetailCallback() {
                                            @Override
                                            public void onResult(TeachStudentCenterWealthDetailBean resultBean) {
                                                if (resultBean != null) {
                                                    wealthView.setText("" + resultBean.wealth);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
