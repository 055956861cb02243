/*
 * Observer for raw BaseResult2 responses; it shows a loading HUD by default, hands every non-null
 * body to onSuccess and then checks its error code. The Disposable and start time are captured in
 * onSubscribe, so timing in checkToReport runs from subscription rather than construction. On code
 * 0 the HUD is hidden and the request duration is checked. A null body, or any code other than 0
 * and 30001, goes to onFailure, while 30001 clears the file and WebView caches instead. onError
 * logs through the parent, shows a toast and hides the HUD. isNetworkAvailable is a static helper
 * that uses no observer state.
 */
package com.base.library.retrofit.observer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.base.library.db.NetErrorInfoRealm;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.retrofit.BaseResult2;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;

import okio.Buffer;
import io.reactivex.disposables.Disposable;
import unnamed.EyeProtectUtil;
import unnamed.FileUtil;
import unnamed.LogUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 自定义观察者基类
 */
public abstract class ResponseObserver extends AbstractObserver<BaseResult2> {

    @Override
    public void onComplete() {

        if (disposable.isDisposed()){
            disposable.dispose();
        }

        // Called whatever the dialog flag is; hideProgress handles a HUD that was never shown.
        hideProgress();

    }

    /**
     * Kept from onSubscribe for use in onComplete.
     */
    private Disposable disposable;



    private static final String LOGTAG = "Observer";
    private boolean isReported = false;
    public boolean isCheckToReport = false;
    private ProgressHUD mProgressHUD;
    private Context mContext;
    /**
     * Defaults to true, so the constructors without a flag show a HUD.
     */
    private boolean mIsShowDialog = true;
    private static final String CODE_USER_NO_LOGIN = "30001";
    private static final String CODE_PARAMS_ERROR = "20001";
    private static final String CODE_FAILED = "10001";
    private int defaultTimeOut = 30 * 1000;


    /**
     * HTTP请求将返回此方法，子类一般重写需要在这里更新界面
     */
    public abstract void onSuccess(BaseResult2 result);

    /**
     * 获取错误信息
     *
     * @param errorCode
     * @param errorMsg
     */
    public void onFailure(String errorCode, String errorMsg) {

    }

    public ResponseObserver(Context context, boolean bShowDialog) {
        mContext = context;
        mIsShowDialog = bShowDialog;
    }

    public ResponseObserver(Context context) {
        mContext = context;

    }

    public ResponseObserver(Context context, Map<String, String> params) {
        mContext = context;
        mParams = params;
    }

    public ResponseObserver(Context context, Map<String, String> params, boolean bShowDialog) {
        mContext = context;
        mParams = params;
        mIsShowDialog = bShowDialog;
    }

    @Override
    public void onError(Throwable e) {
        // Parent logging runs first. The toast below is shown for every error type and uses
        // mContext.
        super.onError(e);

        if (e instanceof HttpException) {  //请求失败Http异常
            HttpException httpException = (HttpException) e;
            httpException.response().errorBody();

        } else if (e instanceof SocketTimeoutException) {

        }
        //如需其他异常可再做判断

        Toast.makeText(mContext,"请求失败,请稍后重试",Toast.LENGTH_SHORT).show();

        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
    }

    @Override
    public void onSubscribe(Disposable  d) {
        disposable = d;
        // Start time for checkToReport; it stays 0 until this runs.
        mStartTime = System.currentTimeMillis();
        if (mIsShowDialog) {
            //显示进度条
            showLoading();
        }
    }


    @Override
    public void onNext(Response<BaseResult2> value) {
        // Unlike BaseObserver, parent logging and the 30001 service start run here before any
        // subclass callback.
        super.onNext(value);

        // Every non-null body reaches onSuccess whatever its code. So a non-zero code means
        // onSuccess followed by onFailure or the cache clearing.
        if (value.body() != null) {
            onSuccess(value.body());
        }

        RequestBody requestBody = value.raw().request().body();
        Charset UTF8 = Charset.forName("UTF-8");
        String params = "";
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            params = buffer.readString(charset);
        } catch (Exception e) {
        }


        String url = value.raw().request().url().toString();


        //请求成功返回数据
        BaseResult2 mBaseResult = value.body();
        String errorCode = null;
        if (mBaseResult != null)
            errorCode = mBaseResult.getError_code();

        if ("0".equals(errorCode)) {
            hideProgress();
            // The request counts as ended, so the threshold is 15000 ms with the 30000 ms budget.
            // For example, a call taking 16000 ms is stored as slow, and one taking 2000 ms is
            // only logged.
            checkToReport(true, params, url);

        } else if (mBaseResult == null) {
            // With no body, the HTTP status code and reason phrase are passed on, for example 500
            // and its message.
            onFailure(String.valueOf(value.code()), value.message());
        } else {
            // A switch on a null String throws, hence the substitution. 30001 clears the caches
            // without calling onFailure.
            switch (errorCode == null ? "" : errorCode) {
                case CODE_USER_NO_LOGIN:
                    toLogin();
                    break;

                default:
                    onFailure(mBaseResult.getError_code(), mBaseResult.getError_msg());
                    break;
            }
        }
    }


    private void toLogin() {

        // The file cache is deleted first, then the WebView cache is cleared through mContext.
        deleteFileCache();
        deleteWebviewCache();



    }

    /**
     * 网络加载数据中
     */
    private void showLoading() {
        if (mContext != null){
            mProgressHUD = ProgressHUD.show(mContext, "加载中...");
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        if (mProgressHUD != null)
            mProgressHUD.dismiss();
    }

    /**
     * 删除 webview 缓存
     */
    private void deleteWebviewCache() {
        EyeProtectUtil.clearWebViewCache(mContext);
    }

    /**
     * 删除文件缓存
     */
    private void deleteFileCache() {
        File file = mContext.getCacheDir();
        try {
            FileUtil.delete(file.getCanonicalPath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据持久化
     *
     * @param netErrorInfo
     */
    private void saveData(NetErrorInfo netErrorInfo) {
        NetErrorInfoRealm netLogRealm = new NetErrorInfoRealm();
        netLogRealm.open();
        // A record is written and then announced by a broadcast through mContext.
        netLogRealm.addNetErrorInfo(netErrorInfo);

        Intent intent = new Intent();
        intent.setAction("com.prilemex.ERROR_LOG");
        mContext.sendBroadcast(intent);
    }

    /**
     * 更新状态信息（超时、报错等）
     *
     * @param isEnd  是否请求结束
     * @param params 请求参数
     * @param url    请求url
     */
    private void checkToReport(boolean isEnd, String params, String url) {
        // Reentrancy guard, cleared on the last line of the method.
        if (isCheckToReport) return;
        isCheckToReport = true;

        long defaultTimeOut = getDefaultTimeOut() / 2;

        if (!isEnd) {
            // While still running, the threshold is a quarter of the budget, e.g. 7500 ms of 30000
            // ms; the cap only bites above 240000 ms.
            defaultTimeOut = getDefaultTimeOut() / 4;
            if (defaultTimeOut > 60000) {//上报最多不能超过一分钟
                defaultTimeOut = 60000;
            }
        }

        long mCost = System.currentTimeMillis() - mStartTime;
        if (mCost > 0 && params != null) {
            String msg = "Request cost " + mCost + "ms, url = " + url + ", params = " + params;
            // Stores when over the threshold and either nothing was stored yet or the request has
            // ended. The success path always passes ended, so each slow success is stored.
            if (mCost >= defaultTimeOut && (!isReported || isEnd)) {
                isReported = true;
                if (!isEnd) {
                    msg = "Maybe timeout! " + msg;
                }
                NetErrorInfo netErrorInfo = new NetErrorInfo();
                netErrorInfo.setCost(String.valueOf(mCost));
                netErrorInfo.setMsg("Request cost ");
                netErrorInfo.setParams(params);
                netErrorInfo.setUrl(url);
                netErrorInfo.setTime(String.valueOf(System.currentTimeMillis()));
                //数据存储
                saveData(netErrorInfo);
                LogUtil.printf(LOGTAG, msg);

            } else if (isEnd && !isReported) {
                LogUtil.info(LOGTAG, msg);
            }
        }
        isCheckToReport = false;
    }

    public int getDefaultTimeOut() {
        return defaultTimeOut;
    }


    private long mStartTime;
    private Map<String, String> mParams ;

    /**
     * 判断当前网络是否已经连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reports CONNECTED; a missing service or a null list
        // gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager) {
            // 获取所有网络连接信息
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (null != info) {
                for (int i = 0; i < info.length; i++) {
                    // 判断当前网络是否已经连接
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
