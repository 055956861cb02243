/*
 * Reads six pay parameters from the launching intent and, when no app id is given, picks one from
 * ApiConstants.appName. It then registers that id with the SDK and sends a PayReq. Each place this
 * screen finishes itself goes through finishWithError, which returns a code and message on the
 * original intent with RESULT_OK, so callers must read error_code rather than the result code.
 * onReq only shows toasts for requests the SDK forwards. The appId field set in initData is reused
 * in onNewIntent to build the handler that routes the pay app's answer to onResp.
 */
package com.prilemex.paylibrary.wxapi;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilemex.paylibrary.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.LogUtil;
import unnamed.BaseToolbarActivity;
import unnamed.ApiConstants;

/**
 * Takes the payment parameters from the intent extras and hands a PayReq to the WeChat SDK. The
 * pay app's answer arrives through onNewIntent, and its outcome goes back to the caller through
 * the result intent.
 */
public class WXPayEntryActivity extends BaseToolbarActivity implements IWXAPIEventHandler {

	/**
	 * Filled by initData from the intent extras; each one falls back to "0" when its key is
	 * absent.
	 */
	public String appId;
	public String nonceStr;
	public String partnerId;
	public String prepayId;
	public String sign;
	public String timeStamp;

	@Override
	public void dealloc() {

	}
	/**
	 * Writes onto the intent that started this screen, so the caller gets its own extras back plus
	 * these two.
	 */
	public final void finishWithError(int errorCode, String errorMessage) {
         Intent resultIntent = this.getIntent();
         resultIntent.putExtra("error_code", errorCode);
         resultIntent.putExtra("error_msg", errorMessage);
         setResult(RESULT_OK, resultIntent);
         finish();
	}

	public final void goToGetMsg() {
		Toast.makeText(this, "goToGetMsg", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Assumes the message's mediaObject is a WXAppExtendObject; the cast throws ClassCastException
	 * for any other media type.
	 */
	public final void goToShowMsg(ShowMessageFromWX.Req showReq) {
		Toast.makeText(this, "goToShowMsg", Toast.LENGTH_SHORT).show();
		WXMediaMessage mediaMessage = showReq.message;
		WXAppExtendObject extendObject = (WXAppExtendObject) mediaMessage.mediaObject;
		StringBuffer info = new StringBuffer();
		info.append("description: ");
		info.append(mediaMessage.description);
		info.append("\n");
		info.append("extInfo: ");
		info.append(extendObject.extInfo);
		info.append("\n");
		info.append("filePath: ");
		info.append(extendObject.filePath);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.pay_activity_weixin_entry_layout;
	}

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public void initData() {
       // getString with a default returns "0" when a key is absent or mapped to null, so the
       // checks below treat "0" the same as an empty app id.
       BaseBundle bundle = getIntent().getExtras();
         appId = bundle.getString("appid", "0");
         partnerId = bundle.getString("partner_id", "0");
         prepayId = bundle.getString("prepay_id", "0");
         nonceStr = bundle.getString("nonce_str", "0");
         timeStamp = bundle.getString("time_stamp", "0");
         sign = bundle.getString("sign", "0");


		// 未传入 appid 时按应用取默认值
		if (TextUtils.isEmpty(this.appId) || this.appId.equals("0")) {
            // An appName matching none of these leaves appId as "0" or empty, which the next check
            // turns into error 10000.
            if (ApiConstants.appName.equals("ixmeno")) {
                this.appId = "WECHAT_APP_ID_1";
            } else if (ApiConstants.appName.equals("yuschool")) {
                this.appId = "WECHAT_APP_ID_2";
            } else if (ApiConstants.appName.equals("ydxx")) {
                this.appId = "WECHAT_APP_ID_3";
            }

		}
		if (TextUtils.isEmpty(this.appId) || this.appId.equals("0")) {
			Toast.makeText(this, "不支持微信支付", Toast.LENGTH_SHORT).show();
	        finishWithError(10000, "不支持微信支付");
		}


		// Any exception from creating the API object, registering or sending ends the screen with
		// error 10001.
		try {
			IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
			api.registerApp(this.appId);

			PayReq req = new PayReq();
			req.appId = this.appId;
			req.partnerId = ("" + this.partnerId);
			req.prepayId = ("" + this.prepayId);
			// The package value is a fixed literal rather than an extra; the other fields come
			// straight from what initData read.
			req.packageValue = "Sign=WXPay";
			req.nonceStr = ("" + this.nonceStr);
			req.timeStamp = ("" + this.timeStamp);
			req.sign = ("" + this.sign);
			LogUtil.debug("pay", "begin sendReq");
			// sendReq only hands the request to the pay app; the outcome arrives later through
			// onNewIntent and onResp, not from this call.
			api.sendReq(req);
			LogUtil.debug("pay", "after sendReq");
		} catch (Exception e) {
			e.printStackTrace();
			finishWithError(10001, "支付无法启动");
		}
	}

	@Override
	public void initView() {
		// With the toolbar hidden, the null title from getToolbarTitle is never shown.
		this.setToolbarHide(true);
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LogUtil.debug("pay", "onReq");
		// Requests forwarded by the SDK only produce toasts; none of these branches finishes the
		// screen.
		switch (baseReq.getType()) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				goToGetMsg();
				break;

			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				goToShowMsg((ShowMessageFromWX.Req)baseReq);
				break;

			default:
				Toast.makeText(this, "req i = " + baseReq.getType(), Toast.LENGTH_SHORT).show();
				break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The pay app answers by starting this screen again; the SDK hands its answer to onResp.
		WXAPIFactory.createWXAPI(this, appId).handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.debug("pay", "onResp");
		// errCode and errStr are passed on unchanged, so a successful payment also reaches the
		// caller through the error_code extra.
		int code = resp.errCode;
		String message = resp.errStr;

		Toast.makeText(this, "返回了 " + resp.errCode, Toast.LENGTH_SHORT).show();

		finishWithError(code, message);
	}
}
