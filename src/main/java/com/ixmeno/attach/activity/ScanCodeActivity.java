/*
 * Runs a camera QR/barcode scanner with two bottom tabs and hands the decoded text back to the
 * caller that started it. initView reads use_type from the extras and wires the tabs, which set
 * useType to 1 or 2 and redraw through updateTabs. initData starts the camera, scan frame and
 * detection. Each decoded string reaches onScanQRCodeSuccess, which sorts it by its "prefix:value"
 * form into qrcodeType and rejects prefixes not allowed on the current tab. For a "sid" code it
 * first confirms the serial with SchoolApi, then returnScanResult finishes with RESULT_OK; the
 * camera is stopped in onStop and onDestroy and restarted in onRestart.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.base.library.bean.CurrencyDataBean;
import com.ixmeno.attach.R;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class ScanCodeActivity extends BaseLogActivity implements QRCodeView.Delegate {

    public static String TAG = LogUtil.buildTag(ScanCodeActivity.class);

    private QRCodeView qrCodeView;
    private LinearLayout toolbarSpace;
    private LinearLayout bottomOperation;
    private LinearLayout scanContainer;
    private LinearLayout payContainer;
    private ImageView scanIcon;
    private ImageView payIcon;
    private TextView scanText;
    private TextView payText;
    private MenuItem finishMenuItem;

    /**
     * 0 means no tab chosen and hides the bottom bar, 1 is the scan tab, 2 is the coin tab; it is
     * read by updateTabs, the scan check, the menu click and the returned intent.
     */
    private int useType;
    /**
     * Reset to 0 on every non-empty scan: 1 "yuschool_uid", 2 "yuschool_class_id", 3 "sid", 4
     * "fkid", 0 for any other prefix or shape.
     */
    private int qrcodeType;

    public ScanCodeActivity() {
        useType = 0;
        qrcodeType = 0;
    }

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
        // A missing or empty "title" extra falls back to the default scan title.
        String s = getIntent().getStringExtra("title");
        if (s != null && s.length() > 0) {
            return s;
        } else {
            return "扫一扫";
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 1 打开扫一扫，
            // 2 收币页面，
            useType = bundle.getInt("use_type", 0);
        }
        qrCodeView = (QRCodeView) findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);

        toolbarSpace = (LinearLayout) findViewById(R.id.ll_toolbar_space);
        bottomOperation = (LinearLayout) findViewById(R.id.ll_bot_operation);
        scanContainer = (LinearLayout) findViewById(R.id.ll_bot_scan);
        payContainer = (LinearLayout) findViewById(R.id.ll_bot_pay);
        scanIcon = (ImageView) findViewById(R.id.iv_bot_scan);
        payIcon = (ImageView) findViewById(R.id.iv_bot_pay);
        scanText = (TextView) findViewById(R.id.tv_bot_scan);
        payText = (TextView) findViewById(R.id.tv_bot_pay);

        // Grows the spacer by the status bar height and pads its top by the same amount, so its
        // contents sit below the status bar.
        toolbarSpace.getLayoutParams().height += getStatusBarHeight();
        toolbarSpace.setPadding(0, getStatusBarHeight(), 0, 0);

        scanContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useType = 1;
                updateTabs();
            }
        });

        payContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useType = 2;
                updateTabs();
            }
        });

        // finishMenuItem may still be null here, because the options menu can be created after
        // initView; onCreateOptionsMenu calls updateTabs again for that reason.
        updateTabs();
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
            // There is no split limit, so "sid:123" gives ["sid","123"] and type 3, but "sid:1:2"
            // gives three parts and stays type 0.
            String[] qrcodeValue = result.split(":");
            if (qrcodeValue.length == 2) {
                if (qrcodeValue[0].equals("sid")) {
                    qrcodeType = 3;
                } else if (qrcodeValue[0].equals("yuschool_uid")) {
                    qrcodeType = 1;
                } else if (qrcodeValue[0].equals("yuschool_class_id")) {
                    qrcodeType = 2;
                } else if (qrcodeValue[0].equals("fkid")) {
                    qrcodeType = 4;
                }
            }

            // 如果在扫一扫页面扫描到收币码，提示切换tab
            if (useType == 1 && qrcodeType == 3) {
                ToastUtil.show(ScanCodeActivity.this, "请切换至收币进行扫描");
                qrCodeView.startSpot();
                return;
            } else if (useType == 2 && qrcodeType != 3 && qrcodeType != 1) {
                ToastUtil.show(ScanCodeActivity.this, "此二维码/条形码无效");
                qrCodeView.startSpot();
                return;
            }

            if (qrcodeType == 3) { // 收币
                // The serial after the prefix is checked with the session token. The result is
                // returned only when code is 0; otherwise the server message is shown and scanning
                // resumes.
                SchoolApi.getCurrencyInfoBySerial(ScanCodeActivity.this, false, UserSession.getInstance().getToken(), qrcodeValue[1], new SchoolApi.CurrencyCallback() {
                    @Override
                    public void onCurrencyInfo(int code, String msg, CurrencyDataBean bean) {
                        if (code != 0) {
                            ToastUtil.show(ScanCodeActivity.this, msg);
                            qrCodeView.startSpot();
                        } else {
                            qrCodeView.stopSpot();
                            qrCodeView.stopCamera();

                            returnScanResult(result);
                        }
                    }
                });
            } else {
                // Every other code that passed the tab checks, including type 0, is returned at
                // once without a server check.
                qrCodeView.stopSpot();
                qrCodeView.stopCamera();

                returnScanResult(result);
            }

        } else {
            // An empty decode just restarts detection for the next frame.
            qrCodeView.startSpot();
        }
    }

    /**
     * Shows the bottom bar, toolbar title, menu item and tab colours and icons for the current
     * useType; the selected tab gets the brighter text colour and the "select" icon.
     */
    private void updateTabs() {
        if (useType == 0) { // 未选择
            bottomOperation.setVisibility(View.GONE);
            // Null until onCreateOptionsMenu has run.
            if (finishMenuItem != null) {
                finishMenuItem.setVisible(false);
            }
        } else {
            bottomOperation.setVisibility(View.VISIBLE);

            if (useType == 1) { // 扫一扫
                getToolbarTextView().setText("扫一扫");

                if (finishMenuItem != null) {
                    // On the scan tab the menu item is hidden and its title cleared; only the coin
                    // tab shows it, as the coin-record entry.
                    finishMenuItem.setVisible(false);
                    finishMenuItem.setTitle("");
                }

                scanText.setTextColor(Color.parseColor("#FBFBFB"));
                payText.setTextColor(Color.parseColor("#A1A1A1"));
                scanIcon.setImageResource(R.drawable.attach_qrcode_scan_select_icon);
                payIcon.setImageResource(R.drawable.attach_qrcode_pay_unselect_icon);

            } else if (useType == 2) { // 收币

                getToolbarTextView().setText("收币");

                if (finishMenuItem != null) {
                    finishMenuItem.setVisible(true);
                    finishMenuItem.setTitle("收币记录");
                }

                scanText.setTextColor(Color.parseColor("#A1A1A1"));
                payText.setTextColor(Color.parseColor("#FBFBFB"));
                scanIcon.setImageResource(R.drawable.attach_qrcode_scan_unselect_icon);
                payIcon.setImageResource(R.drawable.attach_qrcode_pay_select_icon);
            }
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
        // Starts hidden; the updateTabs call below shows it if the coin tab is already active.
        finishMenuItem.setVisible(false);
        finishMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (useType == 2) {
                    // Opens the page from the coin tab only; on other tabs the item is hidden and
                    // the click does nothing.
                    ActivityCallbacks.openPage(ScanCodeActivity.this, 1);
                }
                // Returning false leaves the click unconsumed, so the activity's normal menu
                // handling also runs.
                return false;
            }
        });
        updateTabs();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while the screen is not visible; onRestart repeats initData's start
        // sequence when the user returns.
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
    }

    @Override
    public void dealloc() {

    }

    /**
     * Returns the tab, the parsed type and the full raw text (prefix included) under "url", then
     * closes the scanner.
     */
    private void returnScanResult(String result) {
        // 返回二维码处理的结果
        Intent intent = new Intent();
        intent.putExtra("use_type", useType);
        intent.putExtra("qrcode_type", qrcodeType);
        intent.putExtra("url", result);
        LogUtil.printf(TAG, "qrcode_type = " + qrcodeType + ", url = " + result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
