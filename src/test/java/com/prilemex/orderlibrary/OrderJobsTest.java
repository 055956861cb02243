package com.prilemex.orderlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.orderlibrary.activity.OrderCreateActivity;
import com.prilemex.orderlibrary.activity.OrderMainActivity;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.paylibrary.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.OrderWebFragment;

/** The meal ordering jobs, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTestBase {

    private String web;

    @Before
    public void logIn() {
        rig.logIn("parent01", "family123");
        web = System.getProperty(VestController.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        ApiConfig.webviewScheme = "";
    }

    private SchemeParamsBean orderLink(int pageType) {
        SchemeParamsBean link = JobRig.link(3001, 3);
        link.setPage_type(pageType);
        link.setUrl(web + "/order/week.html");
        link.setUrl2(web + "/order/mine.html");
        return link;
    }

    /** The ordering link opens the weekly meal page on the first tab, below the toolbar whose back button closes it. */
    @Test
    public void orderPages() throws Exception {
        OrderMainActivity main = rig.follow(orderLink(0), OrderMainActivity.class);
        OrderWebFragment week = JobRig.shown(main, OrderWebFragment.class);
        assertTrue(JobRig.waitUntil(() -> (web + "/order/week.html").equals(week.mWebView.getUrl())));
        JobRig.onToolbar(main.toolbar, main.viewPager, main.toolbarBackIcon);
        JobRig.tap(main.toolbarBackIcon);
        assertTrue("the back button does not close the ordering page", main.isFinishing());
    }

    /** Confirming pay on the order page submits the order; with no pay app nothing is paid. */
    @Test
    public void submitOrderUnpaid() throws Exception {
        // The web pages' link scheme, a setting the start screen reads from the app's config.
        ApiConfig.webviewScheme = "ixmeno";
        OrderCreateActivity page = rig.follow(orderLink(1), OrderCreateActivity.class);
        assertEquals(web + "/order/week.html", page.mWebView.getUrl());
        String pay = "{\"type\":65,\"url\":\"" + web + "/order/result.html\",\"target_type\":1,\"target_id\":\"7\",\"price\":\"12\"}";
        page.mWebView.getWebViewClient().shouldOverrideUrlLoading(page.mWebView,
                "ixmeno://action?params=" + Uri.encode(pay));
        assertTrue("order not submitted", JobRig.waitUntil(() -> page.orderId != null));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The pay screen hands the order's PayReq to the pay app; the pay app's answer, which starts the screen again,
     * goes back to its caller.
     */
    @Test
    public void payReturn() {
        Intent pay = new Intent(rig.host(), WXPayEntryActivity.class)
                .putExtra("appid", "wx0000").putExtra("partner_id", "1").putExtra("prepay_id", "p1")
                .putExtra("nonce_str", "n").putExtra("time_stamp", "1").putExtra("sign", "s");
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        WXPayEntryActivity screen = controller.get();
        assertEquals("wx0000", screen.appId);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.errStr = "用户取消";
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token"); // the pay app's mark on its answers
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = screen.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue("the pay app's answer is not taken", screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result.getIntExtra("error_code", 0));
        assertEquals("用户取消", result.getStringExtra("error_msg"));
    }
}
