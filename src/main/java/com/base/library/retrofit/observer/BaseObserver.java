/*
 * Observer for responses wrapped in BaseResult2; it turns each result into onSuccess or onFailure
 * calls for subclasses. It can show a ProgressHUD while the request runs: the HUD is shown in
 * onSubscribe and dismissed in onNext, onError or onComplete when the dialog flag is set. onNext
 * picks the callback from the body's error code before calling AbstractObserver.onNext, which then
 * does the network logging. onError likewise logs through the parent first and then reports a
 * generic failure. checkToReport and saveData measure the time since construction and store slow
 * requests through NetErrorInfoRealm, sending a broadcast after each stored record.
 */
package com.base.library.retrofit.observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.common.app.BaseApplication;
import com.base.library.db.NetErrorInfoRealm;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.retrofit.BaseResult2;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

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
public abstract class BaseObserver<T> extends AbstractObserver<BaseResult2<T>> {

    private static final String LOGTAG = "Observer";
    public boolean mIsCheckToReport = false;
    /**
     * Set once a slow request has been stored, so a later check made before the request ends does
     * not store it again.
     */
    private boolean isReported = false;
    /**
     * Guards checkToReport against running inside itself; it is set on entry and cleared on exit.
     */
    public boolean isCheckToReport = false;
    private ProgressHUD mProgressHUD;
    public Activity mActivity;
    public Context mContext;
    /**
     * True only when a two-argument constructor is given true; the no-argument constructor never
     * shows a HUD.
     */
    private boolean mIsShowDialog = false;
    private static final String CODE_USER_NO_LOGIN = "30001";
    private static final String CODE_PARAMS_ERROR = "20001";
    private static final String CODE_FAILED = "10001";
    /**
     * Request time budget in milliseconds (30000), from which checkToReport derives its
     * thresholds.
     */
    private int defaultTimeOut = 30 * 1000;


    /**
     * HTTP请求将返回此方法，子类一般重写需要在这里更新界面
     */
    public abstract void onSuccess(T result);

    /**
     * 获取错误信息
     *
     * @param errorCode
     * @param errorMsg
     */
    public void onFailure(String errorCode, String errorMsg) {

    }

    public BaseObserver(Context context, boolean bShowDialog) {
        mContext = context;
        mIsShowDialog = bShowDialog;
    }

    /**
     * Keeps the Activity as well and uses it as mContext for the HUD.
     */
    public BaseObserver(Activity activity, boolean bShowDialog) {
        mActivity = activity;
        mIsShowDialog = bShowDialog;
        mContext = activity;
    }

    public BaseObserver() {
    }

    @Override
    public void onComplete() {
        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Parent logging runs first, so the failure is recorded even if a subclass onFailure
        // throws.
        super.onError(e);
        LogUtil.info("devlog", "error "+ e.toString());

        if (e instanceof HttpException) {  //请求失败Http异常
            HttpException httpException = (HttpException) e;
            httpException.response().errorBody();
        } else if (e instanceof SocketTimeoutException) {

        }
        //如需其他异常可再做判断
        if (mContext == null) {
            // Falls back to the application context when the no-argument constructor was used.
            mContext = BaseApplication.getContext();
        }
        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
        // Every error maps to code 9999 whatever its type.
        onFailure("9999", "请求失败");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mIsShowDialog) {
            //显示进度条
            showLoading();
        }
    }


    @Override
    public void onNext(Response<BaseResult2<T>> value) {
        RequestBody requestBody = value.raw().request().body();
        Charset UTF8 = Charset.forName("UTF-8");
        String params = "";
        // A body-less request throws here and the exception is swallowed, leaving params empty.
        // The charset comes from the content type, or UTF-8 if none is declared.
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
        BaseResult2<T> mBaseResult = value.body();
        String errorCode = null;
        if (mBaseResult != null)
            errorCode = mBaseResult.getError_code();

        // Outcome by code: 0 calls onSuccess with the data; a null body (errorCode null) gives
        // onFailure 9999; 30001 calls neither callback; any other code passes the body's code and
        // message to onFailure. Putting the constant on the left keeps a null code from throwing.
        if ("0".equals(errorCode)) {
            onSuccess(mBaseResult.getData());
        } else if (!CODE_USER_NO_LOGIN.equals(errorCode)) { //返回错误
            if (mBaseResult == null) {
                onFailure("9999", "请求失败");
            } else {
                onFailure(mBaseResult.getError_code(), mBaseResult.getError_msg());
            }
        }

        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
        // Logging and the 30001 service start come after the subclass callbacks, so a callback
        // that throws skips them.
        super.onNext(value);
    }


    private void toLogin() {
        deleteFileCache();
        deleteWebviewCache();
    }

    /**
     * 网络加载数据中
     */
    private void showLoading() {
        mProgressHUD = ProgressHUD.show(mContext, "加载中...");
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        // Null when showLoading never ran, and then the dismiss is skipped.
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
            // Passes the canonical cache directory path to FileUtil.delete; any failure, including
            // resolving the path, is only printed.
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
        // The realm is opened before the write and closed only after the broadcast, which is
        // skipped when mContext is null.
        NetErrorInfoRealm netLogRealm = new NetErrorInfoRealm();
        netLogRealm.open();
        netLogRealm.addNetErrorInfo(netErrorInfo);

        Intent intent = new Intent();
        intent.setAction("com.prilemex.ERROR_LOG");
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
        netLogRealm.close();
    }

    /**
     * 更新状态信息（超时、报错等）
     *
     * @param isEnd  是否请求结束
     * @param params 请求参数
     * @param url    请求url
     */
    private void checkToReport(boolean isEnd, String params, String url) {
        if (isCheckToReport) return;
        isCheckToReport = true;

        // With the 30000 ms default, the threshold is 15000 ms for an ended request and 7500 ms
        // for one still running. The one-minute cap only matters once the budget exceeds 240000
        // ms.
        long defaultTimeOut = getDefaultTimeOut() / 2;

        if (!isEnd) {
            defaultTimeOut = getDefaultTimeOut() / 4;
            if (defaultTimeOut > 60000) {//上报最多不能超过一分钟
                defaultTimeOut = 60000;
            }
        }

        // Measured from construction, since mStartTime is set by its field initializer; a cost of
        // 0 skips all logging.
        long mCost = System.currentTimeMillis() - mStartTime;
        if (mCost > 0 && params != null) {
            String msg = "Request cost " + mCost + "ms, url = " + url + ", params = " + params;
            // Stores a record when over the threshold and either nothing has been stored yet or
            // the request has ended. So an ended request can store a second record after an
            // earlier one made while it was still running.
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


    /**
     * Initialised when the observer is created, not when it subscribes.
     */
    private long mStartTime = System.currentTimeMillis();
}
