/*
 * Shows a student's wealth balance, currency logo and payment QR code, and starts QR scans for
 * depositing or paying. initData chooses the user id and calls doRequest, whose callback fills the
 * views found in initView and decides whether the pay button shows. onClick sets payMode before
 * scanning, so onActivityResult checks the scanned code under that mode and opens the deposit or
 * payment screen. Results from other screens and payment notices call doRequest again to refresh
 * the balance.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.BaseMsgResBean;
import com.base.library.bean.EagleSystemNotifyBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.squareup.picasso.Picasso;

/**
 * 财富存款和支付
 */
public class WealthDepositFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG        = LogUtil.buildTag(WealthDepositFragment.class);
    public LinearLayout        saveLayout = null;
    public LinearLayout        payLayout  = null;
    public LinearLayout        wealthLayout = null;
    public TextView            grossNameView = null;
    public TextView            grossWealthView = null;
    public ImageView           qrcodeView = null;
    public ImageView           grossImageView = null;
    public TextView            payDescView = null;
    public ScanQrcodeHelper    payHelper  = null;
    public long                userId     = 0;
    public String              currencyName = "校园币";

    // 0: 存款; 1: 支付
    public long                payMode    = 0; 
    
    /**
     * Balance in whole units, truncated from the server's text value and passed to the payment
     * screen.
     */
    public long wealth = 0;

    /**
     * 初始化数据,和业务请求
     */
    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        // Defaults to the logged-in user's id; a "user_id" argument, when present, overrides it.
        userId = Long.parseLong(UserSession.getInstance().getUid());
        
        if (bundle != null) {
            userId = bundle.getLong("user_id", userId);
        }
        
        doRequest();
    }


    /**
     * 初始化视图和绑定事件
     */
    @Override
    public void initView(View rootView) {
        saveLayout = (LinearLayout) rootView.findViewById(R.id.ll_save);
        payLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay);
        saveLayout.setOnClickListener(this);
        // Stays hidden until doRequest reports a pay_button of 1.
        payLayout.setVisibility(View.GONE);
        payLayout.setOnClickListener(this);
        
        wealthLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_wealth);
        wealthLayout.setOnClickListener(this);
        
        grossNameView = (TextView) rootView.findViewById(R.id.tv_gross_name);
        grossWealthView = (TextView) rootView.findViewById(R.id.tv_gross_wealth);
        qrcodeView = (ImageView) rootView.findViewById(R.id.iv_qrcode);
        grossImageView = (ImageView) rootView.findViewById(R.id.iv_gross);
        payDescView = (TextView) rootView.findViewById(R.id.tv_pay_desc);
        
        payHelper = new ScanQrcodeHelper(this.getActivity());
    }


    /**
     * 获取页面布局资源ID
     */
    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_deposit_and_pay_layout;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handed in turn to the scan helper, the navigator's general result handler
        // and the coin selection handler. The latter two refresh the data through doRequest.
        payHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int errno, int mode, String qrcode) {
                // A code must split into exactly two parts, with the prefix the mode expects:
                // "sid" for deposits, "yuschool_uid" for payments. For example, "sid:42" in
                // deposit mode opens the coin detail for id 42, while the same code in pay mode is
                // rejected.
                String[] parts = qrcode.split(":");
                if (parts.length != 2 
                    || (payMode == 0 && !parts[0].equals("sid"))
                    || (payMode == 1 && !parts[0].equals("yuschool_uid"))
                ) {
                    ToastUtil.showToast(WealthDepositFragment.this.getActivity(), "此二维码/条形码无效，请重新扫码");
                    return;
                }
                long codeId;
                try {
                    // A non-numeric id such as "sid:abc" is rejected with the same message as a
                    // wrong prefix.
                    codeId = Long.parseLong(parts[1]);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(WealthDepositFragment.this.getActivity(), "此二维码/条形码无效，请重新扫码");
                    return;
                }
                if (payMode == 0) {
                    ActivityNavigator2.openWealthGrowthCoinDetail(WealthDepositFragment.this.getActivity(), 0, codeId, userId);
                } else {
                    ActivityNavigator2.openWealthPayment(WealthDepositFragment.this.getActivity(), codeId, wealth);
                }
            }
        });
        
        ActivityNavigator2.onResult(requestCode, resultCode, data, new Callbacks.ResultCallback() {
            @Override
            public void onResult() {
                doRequest();
            }
        });
        
        ActivityNavigator2.handleCoinSelectResult(requestCode, resultCode, data, new ActivityNavigator2.CoinSelectListener() {
            @Override
            public void onCoinSelected(String currencyNo) {
                doRequest();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Deposit and pay share the one scan helper and differ only by title and payMode.
        if (viewId == R.id.ll_save) {// 存款
            payHelper.setTitle("存款");
            payMode = 0;
            payHelper.startScan();
        }
        
        else if (viewId == R.id.ll_user_wealth) {// 财富明细
            ActivityNavigator2.openWealthStGross(getActivity(), userId, currencyName);
        }
        
        else if (viewId == R.id.ll_pay) {// 支付
            payHelper.setTitle("付款");
            payMode = 1;
            payHelper.startScan();
        }
    }


    /**
     * 业务请求
     */
    public final void doRequest() {
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(), userId + "", new StudentWealthApi.CenterWealthDetailCallback() {
            @Override
            public void onResult(TeachStudentCenterWealthDetailBean centerWealthDetailBean) {
                // Stays 0 when the response is null, which hides the pay button.
                long pay_button = 0;
                
                if (centerWealthDetailBean != null) {
                    currencyName = centerWealthDetailBean.currency_name;
                    
                    grossNameView.setText(currencyName);
                    payDescView.setText("在学校中的" + currencyName + "消费兑换可通过扫二维码支付，手环感知支付、人脸识别支付、校园一卡通支付");
                    
                    // The balance text is shown as received, decimals included.
                    grossWealthView.setText("" + centerWealthDetailBean.wealth);
                    
                    // Decimal balances are truncated toward zero by the long cast, so "12.9"
                    // becomes 12. Whole values are parsed directly.
                    if (centerWealthDetailBean.wealth.contains(".")) {
                        double tmp = Double.parseDouble(centerWealthDetailBean.wealth);
                        wealth = (long)tmp;
                    } else {
                        wealth = Long.parseLong(centerWealthDetailBean.wealth);
                    }
                    
                    
                    String qrcodeUrl = centerWealthDetailBean.user.qrcode;
                    Picasso.with(getActivity()).load(qrcodeUrl).into(qrcodeView);

                    String currencyLogo = centerWealthDetailBean.currency_logo;
                    Picasso.with(getContext()).load(currencyLogo).into(grossImageView);
                    
                    pay_button = centerWealthDetailBean.pay_button;
                }
                
                payLayout.setVisibility(pay_button == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void onGetEvent(@NonNull BaseEventBean eventBean) {
        super.onGetEvent(eventBean);
        // Every event except the heartbeat tag is logged.
        if (!eventBean.eTag.equals("cron_service_heartbeat")) {
            LogUtil.debug(TAG, "eventBean = " + eventBean.toString());
        }
        BaseMsgResBean msgResBean = null;
        // Only admin_msg events with non-empty JSON are handled. The notification inside must have
        // type 36 and carry a message resource, which is parsed into msgResBean.
        if (eventBean.eTag.equals("admin_msg")) {
            if (!TextUtils.isEmpty(eventBean.jsonData)) {
                EagleSystemNotifyBean notifyBean = new JsonConverter().fromJson(eventBean.jsonData,
                    EagleSystemNotifyBean.class);
                if (notifyBean != null) {
                    LogUtil.debug(TAG, "notifyBean = " + notifyBean.toString());
                    if (notifyBean.getMsg_type() != 36) {
                        return; // 只处理36的通知类型
                    }
                    if (!TextUtils.isEmpty(notifyBean.msg_resource)) {
                        LogUtil.debug(TAG, "notifyBean.msg_resource = " + notifyBean.msg_resource);
                        msgResBean = new JsonConverter().fromJson(notifyBean.msg_resource.toString(),
                            BaseMsgResBean.class);
                    } else {
                        LogUtil.debug(TAG, "notifyBean = " + notifyBean);
                        return;
                    }
                }
                
                // msgResBean stays null when the notification JSON parses to null, and that case
                // is only logged.
                if (msgResBean != null) {
                    LogUtil.debug(TAG, "msgResBean = " + msgResBean.toString());
                    
                    // 支付成功
                    if (msgResBean.pay_type == 1) {
                        long coinNum = msgResBean.wealth;
                        // Shows the animated asset captioned "+" and the credited amount, for
                        // example "+50" for a wealth of 50, then refreshes the balance.
                        DialogUtil.showGifDialog(getActivity(), "+" + coinNum, AssetHelper.getAsset(getContext(), "money.gif"), "money.mp3", 3, new Callbacks.ResultCallback() {
                            @Override
                            public void onResult() {
                            }
                        });
                        doRequest();
                    }
                    
                }
                else {
                    LogUtil.debug(TAG, "msgResBean = null");
                }
                
            }
        }
    }
}
