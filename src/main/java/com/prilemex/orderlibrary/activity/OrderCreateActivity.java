/*
 * Hosts an order web page in a WebView under a custom toolbar and turns in-page links into
 * actions. A link of type 65 submits an app order and then starts WeChat Pay; a link of type 0
 * opens another copy of this activity for a result. The order ID and page URL from those callbacks
 * are kept in fields. startWeChatPay sets payPending, and the next onResume clears it, reads the
 * pending pay flag and queries the order; unless the pay was cancelled, it then opens the pay
 * result page and finishes with RESULT_OK. A child that finishes with RESULT_OK under request code
 * 17110 makes this page finish with RESULT_OK too, so a completed payment closes each stacked
 * order page in turn.
 */
package com.prilemex.orderlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.AbstractBaseBean;
import com.prilemex.orderlibrary.R;
import com.prilemex.paylibrary.bean.SubmitAppOrderData;

import unnamed.UserSession;
import unnamed.BaseWebActivity;
import unnamed.LogUtil;
import unnamed.SchemeRouter;
import unnamed.WeChatPayHelper;

public class OrderCreateActivity extends BaseWebActivity {

    public TextView rightButton;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView titleView;
    /**
     * Set from the submitted order data in shouldOverrideUrl; onResume queries nothing unless it
     * is non-empty.
     */
    public String orderId;
    /**
     * URL taken from the type 65 link that started the order, later used as the base of the pay
     * result URL.
     */
    public String pageUrl;
    /**
     * True only between a successful WeChat Pay launch and the next onResume, so coming back from
     * any other screen does nothing.
     */
    public boolean payPending = false;

    @Override
    public int getLayoutResId() {
        return R.layout.order_common_web_layout;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public String getToolbarTitle() {
        // The intent must carry a SchemeParamsBean under schema_info; an empty title falls back to
        // the fixed default text.
        SchemeParamsBean paramsBean = getIntent().getExtras().getParcelable("schema_info");
        String title = paramsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "网页内容";
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void initData() {
        // Writes to titleView and backButton, so the toolbar views from initView must already be
        // set.
        SchemeParamsBean paramsBean = getIntent().getExtras().getParcelable("schema_info");
        String url = paramsBean.getUrl();
        int pageType = paramsBean.getPage_type();
        // With no URL there is nothing to load, so a toast is shown and the activity closes before
        // touching the toolbar.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String title = paramsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            // For these two titles the back button shows no text; any other non-empty title gives
            // it a text label.
            if (title.equals("确认支付") || title.equals("订单详情页")) {
                backButton.setText("");
            }
            else {
                backButton.setText("订餐");
            }
        }
        // Page type 1 shows the right button, which leads to openMyOrders, and clears the back
        // label, overriding the title rule above.
        if (pageType == 1) {
            rightButton.setVisibility(View.VISIBLE);
            backButton.setText("");
        }
        loadWebViewUrl(url);
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar) findViewById(R.id.order_common_web_toolbar);
        backButton = toolbar.findViewById(R.id.txt_nav_back);
        titleView = toolbar.findViewById(R.id.txt_nav_title);
        rightButton = toolbar.findViewById(R.id.txt_nav_right);
        // Stays hidden unless initData sees page type 1.
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar.
        toolbar.getLayoutParams().height=toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void dealloc() {

    }

    /**
     * Unlike initData, this tolerates missing extras or bean, and acts only for page type 1 with a
     * non-empty second URL.
     */
    public final void openMyOrders() {
        SchemeParamsBean paramsBean = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paramsBean = extras.getParcelable("schema_info");
        }
        if (paramsBean == null) {
            return;
        }
        int pageType = paramsBean.getPage_type();
        if (pageType == 1) {
            String myOrdersUrl = paramsBean.getUrl2();
            if (!TextUtils.isEmpty(myOrdersUrl)) {
                SchemeRouter.openWebPage(this, myOrdersUrl, "我的订单", false, true);
            }
        }
    }

    public final void openPayResult(int status, String orderId, String url) {
        if (TextUtils.isEmpty(url)) return;

        // map the pay result code to the status parameter of the result page
        int wx_status = -1;
        // For example, status -4 gives status=4 and 0 stays 0; any code other than 0, -2, -4 or -5
        // gives -1.
        if (status == 0) {
            wx_status = 0;
        }
        else if (status == -2) {
            wx_status = 2;
        }
        else if (status == -4) {
            wx_status = 4;
        }
        else if (status == -5) {
            wx_status = 5;
        }

        // Appends with & when the URL already has a query, else starts one: a/b?x=1 becomes
        // a/b?x=1&status=0, and a/b becomes a/b?status=0.
        if (url.contains("?") && (url.contains("&") || url.contains("="))) {
            url = url + "&";
        }
        else {
            url = url + "?";
        }
        url = url + "status=" + wx_status;

        // OrderPayResultActivity reads the page URL from the schema_info bean.
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setUrl(url);
        Intent intent = new Intent(this, OrderPayResultActivity.class);
        intent.putExtra("schema_info", bean);
        intent.putExtra("title","支付结果");
        this.startActivity(intent);
    }

    public final void startWeChatPay(SubmitAppOrderData data) {
        try {
            WeChatPayHelper.launchWeChatPay(this, data.getAppid(), data.getMch_id(), data.getPrepay_id(), data.getNonce_str(), data.getTimestamp(), data.getSign());
            // Set only after the launch call returns, so an exception leaves it false and onResume
            // ignores the return.
            payPending = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(OrderCreateActivity.this, "无法启动微信支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17110 is the request code used for type 0 links in shouldOverrideUrl; a child that
        // completed payment finishes with RESULT_OK, so this page closes too and passes the result
        // up.
        if (requestCode == 17110) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            finish();
        }
        else if (id == R.id.txt_nav_right) {
            openMyOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // only act when returning from a started payment
        if (!payPending) {
            return;
        }
        payPending = false;
        // The flag is read once per return from payment, after payPending is cleared.
        int status = WeChatPayHelper.getPendingPayFlag();
        LogUtil.d("dana", "status = " + status + ", order_id = " + orderId + ", url = " + pageUrl);
        // A cancelled payment still queries the order but opens nothing and leaves this page in
        // place.
        if (status == -2 && !TextUtils.isEmpty(orderId)) {
            // payment cancelled: the query result is ignored
            WeChatPayHelper.queryOrderStatus(OrderCreateActivity.this, UserSession.getInstance().getToken(), orderId, new WeChatPayHelper.OnQueryCallback() {
                @Override
                public void onResult(AbstractBaseBean bean) {

                }
            });
        }
        else if (!(TextUtils.isEmpty(orderId)) && !(TextUtils.isEmpty(pageUrl))){
            // Any other status needs both orderId and pageUrl. Once the query answers, the result
            // page opens and this activity finishes with RESULT_OK.
            WeChatPayHelper.queryOrderStatus(OrderCreateActivity.this, UserSession.getInstance().getToken(), orderId, new WeChatPayHelper.OnQueryCallback() {
                @Override
                public void onResult(AbstractBaseBean bean) {
                    // The query result bean is not examined; the status comes from the pending pay
                    // flag read above.
                    openPayResult(status, "", pageUrl);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramBean) throws Exception {
        LogUtil.d("dana", "paramBean = " + paramBean.toString());
        if (paramBean.getType() == 65) {
            // Saved before submission so that onResume can build the result URL after payment.
            pageUrl = paramBean.getUrl();
            WeChatPayHelper.submitAppOrder(this, UserSession.getInstance().getToken(), paramBean.getTarget_type() + "", paramBean.getTarget_id() + "", paramBean.getPrice() + "",
            new WeChatPayHelper.OnOrderCallback() {
                @Override
                public void onOrderSubmitted(SubmitAppOrderData data) {
                    LogUtil.d("dana", "SubmitAppOrderData data = " + data.toString());
                    orderId = data.getOrder_id();
                    // The order ID is also rejected when it is the literal text null; a toast then
                    // asks the user to tap again and no payment starts.
                    if (!(TextUtils.isEmpty(orderId)) && !(orderId.equals("null"))) {
                        startWeChatPay(data);
                    }
                    else {
                        Toast.makeText(OrderCreateActivity.this, "请再次点击确认支付", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else if (paramBean.getType() == 0) {
            // open the link in a new order page
            Intent intent = new Intent(this, OrderCreateActivity.class);
            // The new page reports back under request code 17110, handled in onActivityResult.
            intent.putExtra("schema_info", paramBean);
            this.startActivityForResult(intent, 17110);
        }
    }
}
