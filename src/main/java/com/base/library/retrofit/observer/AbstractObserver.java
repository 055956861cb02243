/*
 * Base RxJava observer for Retrofit Response values that writes each call to a network log and
 * reacts to one login-related code in the body. Subclasses supply onSubscribe and onComplete. The
 * subclasses in this package call super.onError and super.onNext, so this logging runs alongside
 * their own UI and callback handling. onError turns the throwable into a failure NetLogInfo.
 * onNext reads the request body plus the body's error_code and error_msg into a success
 * NetLogInfo. Both hand the record to a NetLogRecorder keyed by URL, but only while
 * ApiConstants.isRecordNetLog is true.
 */
package com.base.library.retrofit.observer;

import android.content.Intent;
import android.os.Build;

import com.base.library.common.app.BaseApplication;
import com.base.library.db.domain.NetLogInfo;

import io.reactivex.annotations.NonNull;

import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import unnamed.ApiConstants;
import okio.Buffer;
import io.reactivex.disposables.Disposable;
import unnamed.JsonParser;
import okhttp3.MediaType;
import unnamed.NetLogRecorder;
import okhttp3.RequestBody;
import unnamed.RxObserver;

/**
 * rx返回值处理统一基础类
 */

public abstract class AbstractObserver<T> implements RxObserver<Response<T>> {

    @Override
    public abstract void onComplete();

    @Override
    public abstract void onSubscribe(@NonNull Disposable d);

    @Override
    public void onError(@NonNull Throwable e) {
        // Filled by one of three branches. Every branch marks the state as failure, and only the
        // HTTP branch takes a real status code and URL.
        NetLogInfo netLogInfo =new NetLogInfo();
        // Stays empty for timeouts and other errors, so those records are created with an empty
        // URL.
        String url = "";
        if (e instanceof HttpException) {  //请求失败Http异常
            HttpException httpException = (HttpException) e;
            httpException.response().errorBody();
            url = httpException.response().raw().request().url().toString();
            String errorMsg = "请求失败Http异常";
            int code = httpException.code();

            netLogInfo.setError_detail(errorMsg);
            netLogInfo.setError_code(String.valueOf(code));
            netLogInfo.setStatus_code(String.valueOf(code));
            netLogInfo.setState("failure");
        } else if (e instanceof SocketTimeoutException) {
            String errorMsg = "请求失败连接超时";
            netLogInfo.setError_detail(errorMsg);
            // Non-HTTP failures use 99 as both error and status code. For example, a
            // SocketTimeoutException is logged with error_code 99 and the timeout message.
            netLogInfo.setError_code("99");
            netLogInfo.setStatus_code("99");
            netLogInfo.setState("failure");

        } else { //请求失败
            String errorMsg = "请求失败";
            netLogInfo.setError_detail(errorMsg);
            netLogInfo.setError_code("99");
            netLogInfo.setStatus_code("99");
            netLogInfo.setState("failure");
        }
        // Nothing is written while the global flag is off; when it is on, the recorder is created,
        // given the record and then committed.
        if (ApiConstants.isRecordNetLog) {
            NetLogRecorder recorder = NetLogRecorder.create(url);
            recorder.record(netLogInfo);
            recorder.commit();
        }


    }




    @Override
    public void onNext(@NonNull Response<T> value) {
        int errorCode = 0;
        String errorMsg = "";
        String params = "";
        // False only when value is null; then nothing is parsed, no service is started and nothing
        // is logged.
        if (value instanceof Response) {
            RequestBody requestBody = value.raw().request().body();
            Charset UTF8 = Charset.forName("UTF-8");
            // A request without a body throws inside this block and the exception is swallowed,
            // leaving params empty. The charset is the one declared in the content type, or UTF-8
            // if none is declared.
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

            // The body is turned into a JSON string and read as an object. Missing or JSON-null
            // keys keep errorCode 0 and errorMsg empty. Any JSONException, such as a body that is
            // not an object, is printed and leaves the same defaults.
            try {
                JsonParser gson = new JsonParser();
                String content = gson.toJson(value.body());
                JSONObject jsonObject = new JSONObject(content);
                if (!jsonObject.isNull("error_code")) {
                    errorCode = jsonObject.getInt("error_code");
                }
                if (!jsonObject.isNull("error_msg")) {
                    errorMsg = jsonObject.getString("error_msg");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The service is started by class name through the application context. From Android O
            // on the foreground start call is used; earlier versions use startService.
            if (errorCode == 30001) {  //token失效
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.getContext(), "com.prilemex.user.service.SmartLoginService");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BaseApplication.getContext().startForegroundService(intent);
                } else {
                    BaseApplication.getContext().startService(intent);
                }
            }

            // The 30001 check above runs even when logging is off, so this early return has to
            // stay after it.
            if (!ApiConstants.isRecordNetLog) {
                return;
            }
            String url = value.raw().request().url().toString();
            //请求成功
            NetLogInfo netLogInfo = new NetLogInfo();
            netLogInfo.setError_detail(errorMsg);
            netLogInfo.setError_code(String.valueOf(errorCode));
            // Status is recorded as 200 here whatever the HTTP code of the response, while the
            // body's code goes into error_code. For example, a body with error_code 30001 is
            // logged as success with error_code 30001.
            netLogInfo.setStatus_code(String.valueOf(200));
            netLogInfo.setState("success");
            netLogInfo.setParams(params);

            NetLogRecorder recorder = NetLogRecorder.create(url);
            recorder.record(netLogInfo);
            recorder.commit();
        }
    }
}
