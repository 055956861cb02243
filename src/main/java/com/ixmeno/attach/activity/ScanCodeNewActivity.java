/*
 * Runs a camera QR/barcode scanner without tabs and either returns the decoded text to the caller
 * or acts on it directly. initView reads use_type and show_coin_record from the extras; a value of
 * 1 for the latter shows a link that opens the coin-record page. onScanQRCodeSuccess sorts the
 * text by prefix into qrcodeType. In the test environment it intercepts two fixed test strings,
 * and with useType 10 it opens a web page for user-id codes through a method called by reflection.
 * Other codes follow the same path as the tabbed scanner: "sid" serials are checked with SchoolApi
 * first, then returnScanResult finishes with RESULT_OK.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.base.library.bean.CurrencyDataBean;
import com.ixmeno.attach.R;

import unnamed.ActivityCallbacks;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.NfcCardHelper;
import unnamed.SchoolApi;
import unnamed.ActivityNavigator2;
import unnamed.ToastUtil;

public class ScanCodeNewActivity extends BaseLogActivity implements QRCodeView.Delegate {

    public static String TAG = LogUtil.buildTag(ScanCodeNewActivity.class);

    private QRCodeView qrCodeView;
    private LinearLayout toolbarSpace;
    private MenuItem finishMenuItem;
    private TextView showCoinRecordText;

    /**
     * 1 "yuschool_uid", 2 "yuschool_class_id", 3 "sid", 4 "fkid", 5 "qrcode_login", 0 otherwise;
     * reset on each non-empty scan.
     */
    private int qrcodeType = 0;
    /**
     * Passed in by the caller and never changed here; 10 turns on the web-page branch for user-id
     * codes, 2 lets the menu item open the record page.
     */
    private int useType = 0;
    private int showCoinRecord = 0;

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        String s = getIntent().getStringExtra("title");
        if (s != null && s.length() > 0) {
            return s;
        } else {
            return "扫一扫";
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_code_new;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            useType = bundle.getInt("use_type", 0);
            showCoinRecord = bundle.getInt("show_coin_record", 0);
        }

        qrCodeView = (QRCodeView) findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);
        toolbarSpace = (LinearLayout) findViewById(R.id.ll_toolbar_space);
        showCoinRecordText = (TextView) findViewById(R.id.tv_show_coin_record);
        // Only the value 1 shows the coin-record link; anything else, or no extras, hides it.
        showCoinRecordText.setVisibility(showCoinRecord == 1 ? View.VISIBLE : View.GONE);
        // Clicks go to the onClick override below, which first passes them to the base class.
        showCoinRecordText.setOnClickListener(this);
        toolbarSpace.getLayoutParams().height += getStatusBarHeight();
        toolbarSpace.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_show_coin_record) {
            ActivityCallbacks.openPage(getContext(), 1);
        }
    }

    @Override
    public void initData() {
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            qrcodeType = 0;
            // The limit of 2 keeps any later colons in the value: "sid:1:2" gives ["sid","1:2"]
            // and is still type 3.
            String[] qrcodeValue = result.split(":", 2);
            if (qrcodeValue.length == 2) {
                if (qrcodeValue[0].equals("sid")) {
                    qrcodeType = 3;
                } else if (qrcodeValue[0].equals("yuschool_uid")) {
                    qrcodeType = 1;
                } else if (qrcodeValue[0].equals("yuschool_class_id")) {
                    qrcodeType = 2;
                } else if (qrcodeValue[0].equals("fkid")) {
                    qrcodeType = 4;
                } else if (qrcodeValue[0].equals("qrcode_login")) {
                    qrcodeType = 5;
                }
            }

            // 单测环境
            if (ApiConstants.isTestEnv && !result.contains("test://open_webpage")) {
                if (result.equals("test://open_get_nfc_card_no")) {
                    NfcCardHelper.readCardNo(getActivity());
                    return;
                } else if (result.equals("test://open_common_test")) {

                    return;

                }

            }

            // The whole raw text, prefix included, becomes detail_id: "yuschool_uid:42" gives
            // "...&detail_id=yuschool_uid:42#/pages/main/detail_page/detail_page" after the base
            // URL.
            if (useType == 10 && qrcodeType == 1) {

                StringBuilder url = new StringBuilder(ApiConfig.getBaseUrl());
                url.append("/wxmnp/index.html?comeFrom=H5-APP&app_id=144&detail_id=");
                url.append(result);
                url.append("#/pages/main/detail_page/detail_page");
                try {
                    // The method is found by name at run time, so a missing method or a failure
                    // inside it lands in the catch. The scanner is stopped and the screen closed
                    // only if the call succeeds; otherwise a toast is shown and scanning resumes.
                    Method method = ActivityNavigator2.class.getMethod("startEvaluateWxappPageSimple", new Class[]{Activity.class, String.class, String.class});
                    method.invoke(null, this, "扫码结果", url.toString());
                    qrCodeView.stopSpot();
                    qrCodeView.stopCamera();
                    finish();
                } catch (Exception e) {
                    LogUtil.printf(TAG, "startEvaluateWxappPageSimple error = " + e.getMessage());
                    ToastUtil.show(this, "打开页面失败");
                    qrCodeView.startSpot();
                }
                return;
            }

            if (qrcodeType == 3) { // 收币
                // The serial after the first colon is checked with the session token; a non-zero
                // code shows the message and resumes scanning, and 0 returns the result.
                SchoolApi.getCurrencyInfoBySerial(ScanCodeNewActivity.this, false, UserSession.getInstance().getToken(), qrcodeValue[1], new SchoolApi.CurrencyCallback() {
                    @Override
                    public void onCurrencyInfo(int code, String msg, CurrencyDataBean bean) {
                        if (code != 0) {
                            ToastUtil.show(ScanCodeNewActivity.this, msg);
                            qrCodeView.startSpot();
                        } else {
                            qrCodeView.stopSpot();
                            qrCodeView.stopCamera();

                            returnScanResult(result);
                        }
                    }
                });
            } else {
                // Every other code, type 0 included, is returned at once.
                qrCodeView.stopSpot();
                qrCodeView.stopCamera();

                returnScanResult(result);
            }

        } else {
            qrCodeView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        finishMenuItem = menu.findItem(R.id.menu_item_finish);
        finishMenuItem.setTitle("");
        // Starts hidden with an empty title; nothing in this class shows it again.
        finishMenuItem.setVisible(false);
        finishMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (useType == 2) {
                    ActivityCallbacks.openPage(ScanCodeNewActivity.this, 1);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void onStop() {
        // Stops detection and releases the camera before the base onStop runs; onRestart starts
        // them again in initData's order.
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void dealloc() {

    }

    private void returnScanResult(String result) {
        // 返回二维码处理的结果
        Intent intent = new Intent();
        // The caller receives its own use_type back, the parsed type, and the full raw text under
        // "url".
        intent.putExtra("use_type", useType);
        intent.putExtra("qrcode_type", qrcodeType);
        intent.putExtra("url", result);
        LogUtil.printf(TAG, "qrcode_type = " + qrcodeType + ", url = " + result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
