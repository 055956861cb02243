/*
 * Static helpers for WeChat app payments. submitAppOrder and queryOrderStatus POST parameters
 * built by PayParamsBuilder to ApiConfig.baseUrl plus /index.php with TaskCacheType.UN_READ_CACHE,
 * and report through optional callbacks. launchWeChatPay builds a PayReq from order fields and,
 * when WeChat is installed, sets the pending-pay flag to -1 right before sending it. The flag
 * lives in integer slot 1 of TmpDataRealm and is read and written through getPendingPayFlag and
 * setPendingPayFlag.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.TmpDataRealm;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.paylibrary.bean.SubmitAppOrderData;
import com.prilemex.paylibrary.bean.SubmitAppOrderRetBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信App支付
 */
public class WeChatPayHelper {
    /**
     * Called only on success of submitAppOrder, never on error or failure.
     */
    public interface OnOrderCallback {
        void onOrderSubmitted(SubmitAppOrderData data);
    }


    /**
     * Called for every outcome of queryOrderStatus.
     */
    public interface OnQueryCallback {
        void onResult(AbstractBaseBean ret);
    }

    /**
     * Success, error and failure all forward the bean unchanged, so the callback cannot tell them
     * apart by the call alone; a null callback simply drops the result.
     */
    public static void queryOrderStatus(final Activity activity, String orderNo, String token, final OnQueryCallback callback) {
        new ApiRequest<>(new ResponseCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean ret) {
                if (callback != null) callback.onResult(ret);
            }

            @Override
            public void onError(String message, AbstractBaseBean ret) {
                if (callback != null) callback.onResult(ret);
            }

            @Override
            public void onFailure(String message, AbstractBaseBean ret) {
                if (callback != null) callback.onResult(ret);
            }
        }, AbstractBaseBean.class)
                .request(activity,
                        ApiConfig.baseUrl, "/index.php",
                        PayParamsBuilder.buildCheckOrderWeixinPayParams(orderNo, token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 提交APP内购订单
     */
    public static void submitAppOrder(final Activity activity, final String goodsId, final String goodsName, final String price, final String sign,
                                      final OnOrderCallback callback) {

        new ApiRequest<>(new ResponseCallback<SubmitAppOrderRetBean>() {
            @Override
            public void onSuccess(SubmitAppOrderRetBean ret) {
                // Passes ret.getData() as is; with a null callback the data is dropped.
                SubmitAppOrderData data = ret.getData();
                if (callback != null) callback.onOrderSubmitted(data);
            }

            @Override
            public void onError(String message, SubmitAppOrderRetBean ret) {
                try {
                    // A null message or one equal to ApiConstants.SUCCESS_CODE is dropped silently:
                    // nothing is shown and the callback is not called.
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        // Throwing and catching at once routes the message through
                        // ErrorHandler.showException with code 201.
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(activity, e);
                }
            }

            @Override
            public void onFailure(String message, SubmitAppOrderRetBean ret) {
                // A failure always shows the message with code 202 and never calls the callback.
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(activity, e);
                }
            }
        }, SubmitAppOrderRetBean.class)
                .request(activity,
                        ApiConfig.baseUrl, "/index.php",
                        PayParamsBuilder.buildSubmitAppOrderParams(goodsId, goodsName, price, sign), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    public static int getPendingPayFlag() {
        // Each call opens its own TmpDataRealm and closes it after one access to slot 1.
        TmpDataRealm db = new TmpDataRealm();
        db.open();
        int ret = db.getIntVar(1);
        db.close();
        return ret;
    }

    /**
     * Same slot 1 that getPendingPayFlag reads; launchWeChatPay writes -1 here.
     */
    public static void setPendingPayFlag(int val) {
        TmpDataRealm db = new TmpDataRealm();
        db.open();
        db.setIntVar(1, val);
        db.close();
    }

    public static void launchWeChatPay(final Activity activity, String appId, String partnerId,
                                       String prepayId, String nonceStr,
                                       String timeStamp, String sign) throws Exception {
        // An empty or "0" appId is replaced per ApiConstants.appName. Any other app name keeps the
        // value it was given.
        if (TextUtils.isEmpty(appId) || appId.equals("0")) {
            if (ApiConstants.appName.equals("ixmeno")) {
                appId = "YOUR_WECHAT_APP_ID_1";
            } else if (ApiConstants.appName.equals("yuschool")) {
                appId = "YOUR_WECHAT_APP_ID_2";
            } else if (ApiConstants.appName.equals("ydxx")) {
                appId = "YOUR_WECHAT_APP_ID_3";
            }
        }
        // The possibly replaced appId is used both to create and to register the API.
        IWXAPI mWeChatApi = WXAPIFactory.createWXAPI(activity, appId);

        mWeChatApi.registerApp(appId);
        boolean bInstalled = mWeChatApi.isWXAppInstalled();
        // Without WeChat installed only a toast is shown; no request is sent and the pending flag
        // is left unchanged.
        if (!bInstalled) {
            Toast.makeText(activity, "请安装微信", Toast.LENGTH_SHORT).show();
        } else {
            PayReq req = new PayReq();
            req.appId = appId;
            // Concatenating with an empty string makes each field non-null; a null argument
            // becomes the text "null".
            req.partnerId = partnerId + "";
            req.prepayId = prepayId + "";
            req.packageValue = "Sign=WXPay";
            req.nonceStr = nonceStr + "";
            req.timeStamp = timeStamp + "";
            req.sign = sign + "";
            // Set before sendReq, so the flag is -1 whatever sendReq returns; that result is only
            // logged.
            WeChatPayHelper.setPendingPayFlag(-1);
            LogUtil.debug("pay", "begin sendReq");
            boolean startPayRet = mWeChatApi.sendReq(req);
            LogUtil.debug("pay", "after sendReq, startPayRet = " + startPayRet);
        }
    }

}
