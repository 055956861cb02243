/*
 * Drives one Retrofit call that yields a BaseResult2. onSubscribe records the start time and may
 * show a ProgressHUD. onNext reads the request body back as text and routes on error_code, while
 * onError and onComplete dismiss the dialog. A "0" code goes to the subclass's onSuccess and then
 * to checkToReport, which stores a NetErrorInfo and broadcasts when the call was slow. "30001"
 * clears the cache directory and the WebView cache, and any other code goes to onFailure.
 * mStartTime is written in onSubscribe and read in checkToReport, so the subscription must come
 * first for the measured cost to be meaningful.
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

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.disposables.Disposable;
import unnamed.EyeProtectUtil;
import unnamed.FileUtil;
import unnamed.LogUtil;

/**
 * Shows a progress dialog while a request runs, routes the BaseResult2 by error_code, and records
 * successful requests that took too long so ErrorLogService can upload them later.
 */
public abstract class ResponseObserver2 extends AbstractObserver<BaseResult2> {
    private static final String LOGTAG = "Observer";
    private Disposable disposable;
    private Context mContext;
    private ProgressHUD mProgressHUD;
    /**
     * Defaults to true; only the two constructors taking isShowDialog can turn the dialog off.
     */
    private boolean mIsShowDialog = true;
    private Map<String, String> mParams;
    private static final String CODE_FAILED = "10001";//操作失败
    private static final String CODE_PARAMS_ERROR = "20001";//参数错误
    private static final String CODE_USER_NO_LOGIN = "30001";//用户未登录
    /**
     * Epoch milliseconds set in onSubscribe; checkToReport subtracts it from the current time to
     * get the request cost.
     */
    private long mStartTime;
    /**
     * 一次链接时长超过 defaultTimeOut 的一半时，上报。
     */
    private boolean isReported = false;
    /**
     * In milliseconds; a successful request is stored once its cost reaches half of this, 15000 ms
     * with the default.
     */
    private int defaultTimeOut = 30000;

    public ResponseObserver2(Context context) {
        mContext = context;
    }

    public ResponseObserver2(Context context, boolean isShowDialog) {
        mContext = context;
        mIsShowDialog = isShowDialog;
    }

    public ResponseObserver2(Context context, Map<String, String> params) {
        mContext = context;
        mParams = params;
    }

    public ResponseObserver2(Context context, Map<String, String> params, boolean isShowDialog) {
        mContext = context;
        mParams = params;
        mIsShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        mStartTime = System.currentTimeMillis();
        if (mIsShowDialog) {
            showLoading();
        }
    }

    @Override
    public void onNext(Response<BaseResult2> result) {
        super.onNext(result);
        // Stays empty if reading the body throws, for example when there is no body; checkToReport
        // still runs with the empty string.
        String requestParams = "";
        try {
            Request request = result.raw().request();
            RequestBody requestBody = request.body();
            Buffer requestbuffer = new Buffer();
            requestBody.writeTo(requestbuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(default) returns the charset named in the Content-Type header, or UTF-8
                // when the header names none.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            requestParams = requestbuffer.readString(charset);
        } catch (Exception e) {
        }
        String url = result.raw().request().url().toString();
        BaseResult2 body = result.body();
        // When there is no body the code is null, and onFailure then gets the HTTP status code and
        // message instead.
        String error_code = body != null ? body.getError_code() : null;
        if ("0".equals(error_code)) {
            // The dialog is dismissed before onSuccess, and the report check runs after it, so the
            // measured cost includes the time onSuccess itself takes.
            hideProgress();
            onSuccess(body);
            checkToReport(true, requestParams, url);
        } else if (CODE_USER_NO_LOGIN.equals(error_code)) {//用户未登录
            // Neither onFailure nor hideProgress runs on this path; the dialog is dismissed later
            // by onComplete.
            toLogin();
        } else {
            onFailure(body != null ? body.getError_code() : String.valueOf(result.code()), body != null ? body.getError_msg() : result.message());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e instanceof HttpException) {     //判断该异常是HTTP异常
            ((HttpException) e).response().errorBody();
        } else if (e instanceof SocketTimeoutException) {
        }
        // This toast appears for every error, whether or not a dialog was requested.
        Toast.makeText(mContext, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
        if (mIsShowDialog) {
            hideProgress();
        }
    }

    @Override
    public void onComplete() {
        if (disposable.isDisposed()) {
            disposable.dispose();
        }
        hideProgress();
    }

    /**
     * Picks a threshold, compares it with the elapsed time, and either stores a report or logs at
     * info level. With the default 30000 ms, the success threshold is 15000. A 16000 ms success is
     * stored and sets isReported. An 800 ms success is only info-logged, and only while isReported
     * is still false. After the first stored report, slow successes are still stored. The
     * quarter-timeout branch, capped at 60 s, is reached only when success is false.
     */
    private void checkToReport(boolean success, String params, String url) {
        // This flag blocks re-entry while a check is in progress; it is cleared again at the end
        // of the method.
        if (isCheckToReport) {
            return;
        }
        isCheckToReport = true;
        long halfTimeOut = getDefaultTimeOut() / 2;
        if (!success) {
            halfTimeOut = getDefaultTimeOut() / 4;
            if (halfTimeOut > 60 * 1000) {
                halfTimeOut = 60 * 1000;
            }
        }
        boolean needReport = false;
        long totalCost = System.currentTimeMillis() - mStartTime;
        String tips = "Request cost " + totalCost + "ms, url = " + url + ", params = " + params;
        // A zero cost or null params skips both the stored report and the info log.
        if (totalCost > 0 && params != null) {
            if (totalCost >= halfTimeOut && (!isReported || success)) {
                needReport = true;
            } else if (success && !isReported) {
                LogUtil.info(LOGTAG, tips);
            }
        }
        if (needReport) {
            isReported = true;
            String msg;
            if (!success) {
                msg = "Maybe timeout! " + tips;
            } else {
                msg = tips;
            }
            NetErrorInfo info = new NetErrorInfo();
            info.setCost(String.valueOf(totalCost));
            info.setMsg("Request cost ");
            info.setParams(params);
            info.setUrl(url);
            info.setTime(String.valueOf(System.currentTimeMillis()));
            saveData(info);
            LogUtil.printf(LOGTAG, msg);
        }
        isCheckToReport = false;
    }

    public boolean isCheckToReport = false;

    /**
     * Stores the record, then broadcasts com.prilemex.ERROR_LOG so a listener can start the
     * upload.
     */
    private void saveData(NetErrorInfo info) {
        NetErrorInfoRealm realm = new NetErrorInfoRealm();
        realm.open();
        realm.addNetErrorInfo(info);
        Intent intent = new Intent();
        intent.setAction("com.prilemex.ERROR_LOG");
        mContext.sendBroadcast(intent);
    }

    public abstract void onSuccess(BaseResult2 result);

    public void onFailure(String error_code, String error_str) {
    }

    private void hideProgress() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    private void showLoading() {
        if (mContext != null) {
            mProgressHUD = ProgressHUD.show(mContext, "加载中...");
        }
    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * ConnectivityManager or the network array is null.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs for error_code 30001. It only clears the cache directory and then the WebView cache; it
     * starts nothing.
     */
    private void toLogin() {
        deleteFileCache();
        deleteWebviewCache();
    }

    private void deleteWebviewCache() {
        EyeProtectUtil.clearWebViewCache(mContext);
    }

    private void deleteFileCache() {
        File file = mContext.getCacheDir();
        try {
            // Any exception, including one from getCanonicalPath, is printed and then ignored, so
            // the caller cannot tell whether the delete finished.
            FileUtil.deleteDirectory(file.getCanonicalPath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDefaultTimeOut() {
        return defaultTimeOut;
    }
}
