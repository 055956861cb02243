/*
 * Observer for plain Retrofit responses; it passes the body straight to onSuccess without checking
 * any error code in it. Like the other observers here, it can show a ProgressHUD from onSubscribe
 * until onNext, onError or onComplete. It calls AbstractObserver.onNext and onError for network
 * logging and the 30001 service start. onError sorts failures into codes 98 and 99 for onFailure.
 * The timing helpers checkToReport and saveData use the same thresholds as BaseObserver, measured
 * from construction.
 */
package com.base.library.retrofit.observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.db.NetErrorInfoRealm;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.greendroid.hud.ProgressHUD;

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
 * 无自定义相应体的观察者基类
 */
public abstract class NoBaseObserver<T> extends AbstractObserver<T> {

    private static final String LOGTAG = "Observer";
    public boolean mIsCheckToReport = false;
    /**
     * Set once a slow request has been stored; after that, only a check made when the request has
     * ended can store again.
     */
    private boolean isReported = false;
    /**
     * Reentrancy flag for checkToReport, set on entry and cleared on exit.
     */
    public boolean isCheckToReport = false;
    private ProgressHUD mProgressHUD;
    public Activity mActivity;
    public Context mContext;
    /**
     * Stays false with the no-argument constructor, so no HUD is shown then.
     */
    private boolean mIsShowDialog = false;
    private static final String CODE_USER_NO_LOGIN = "30001";
    private static final String CODE_PARAMS_ERROR = "20001";
    private static final String CODE_FAILED = "10001";
    /**
     * Budget in milliseconds (30000) from which the reporting thresholds are derived.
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


    public NoBaseObserver(Context context, boolean bShowDialog) {
        mContext = context;
        mIsShowDialog = bShowDialog;
    }

    /**
     * Only mActivity is set here, not mContext; showLoading checks mActivity first, so the HUD
     * still appears with this constructor.
     */
    public NoBaseObserver(Activity activity, boolean bShowDialog) {
        mActivity = activity;
        mIsShowDialog = bShowDialog;
    }

    public NoBaseObserver() {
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
        // Parent logging runs before any onFailure call.
        super.onError(e);
        if (e instanceof HttpException) {  //请求失败Http异常
            HttpException httpException = (HttpException) e;
            // An HTTP error whose error body is null produces no onFailure call. Otherwise the
            // code is 99, and any exception thrown by the subclass handler is printed instead of
            // passed on.
            if (httpException.response().errorBody() != null) {
                try {
                    onFailure("99", "请求服务器失败");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

        } else if (e instanceof SocketTimeoutException) {
            // Timeouts are told apart with code 98; every other non-HTTP error gets 99.
            onFailure("98", "请求超时");
        } else {
            onFailure("99", "请求服务器失败");
        }
        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mIsShowDialog) {
            //显示进度条
            showLoading();
        }
    }


    @Override
    public void onNext(Response<T> value) {

        RequestBody requestBody = value.raw().request().body();
        Charset UTF8 = Charset.forName("UTF-8");
        String params = "";
        // A body-less request throws here and the exception is swallowed, leaving params empty.
        // The charset is the declared one, or UTF-8 if none is declared.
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

        // The body is delivered as it is, null included; for example, a non-2xx response reaches
        // onSuccess with a null body.
        onSuccess(value.body());
        if (mIsShowDialog) {
            //隐藏进度条
            hideProgress();
        }
        // Logging runs last, after the subclass has seen the body.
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
        // Activity takes priority over mContext. With neither set, no HUD is created and
        // hideProgress then does nothing.
        if (mActivity != null) {
            mProgressHUD = ProgressHUD.show(mActivity, "加载中...");

        } else if (mContext != null) {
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
        if (isCheckToReport) return;
        isCheckToReport = true;

        // With the 30000 ms default, the threshold is 15000 ms once ended and 7500 ms while
        // running. The 60000 ms cap applies only to budgets above 240000 ms.
        long defaultTimeOut = getDefaultTimeOut() / 2;

        if (!isEnd) {
            defaultTimeOut = getDefaultTimeOut() / 4;
            if (defaultTimeOut > 60000) {//上报最多不能超过一分钟
                defaultTimeOut = 60000;
            }
        }

        long mCost = System.currentTimeMillis() - mStartTime;
        if (mCost > 0 && params != null) {
            String msg = "Request cost " + mCost + "ms, url = " + url + ", params = " + params;
            // Over the threshold, a record is stored the first time, and again whenever the check
            // comes at the end of the request.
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
     * Set when the observer is built, so cost includes any time before subscription.
     */
    private long mStartTime = System.currentTimeMillis();
}
