/*
 * Records per-call network timings and the request parameters for OkHttp and, in debug builds,
 * stores them in a local database. get() creates a new instance for each Call, so the timestamp
 * fields belong to one call only. OkHttp's callbacks set start times and, in the matching end
 * callbacks, write the DNS, TLS, request-body and response-body durations onto a LogInfoEntity.
 * callEnd or callFailed then serialises that entity to JSON and stores it, together with the URL,
 * the captured parameters and the creation time, through NetLogInfoRealm. Calls whose URL contains
 * "addDeviceActionLog" are never stored.
 */
package com.base.library.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.db.NetLogInfoRealm;
import com.base.library.db.domain.NetLogInfo;
import com.base.library.retrofit.entity.LogInfoEntity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.Protocol;

import unnamed.ApiConstants;
import unnamed.AppConfig;
import okio.Buffer;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import unnamed.JsonParser;
import unnamed.LogUtil;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对网络请求进行拦截，监听网络请求，收集网络请求过程所用时间，
 */
public class OKHttpEventListener extends EventListener {

    /**
     * All of these stay 0 until their callback fires; each duration is the end time minus the
     * start time.
     */
    private long mDnsStartTime = 0; //dns解析开始时间
    private long mDnsEndTime = 0;//dns解析结束时间
    private long mSSLStartTime = 0;//ssl连接开始时间
    private long mSSLEndTime = 0;//ssl连接结束时间
    private long mRequestStartTime = 0;//请求开始时间
    private long mRequestEndTime = 0;//请求结束时间
    private long mResponseStartTime = 0;//响应开始时间
    private long mResponseEndTime = 0;//响应结束时间

    /**
     * Request body text captured in the constructor; it stays "" when there is no body or the body
     * cannot be read.
     */
    private String mParamsStr = "";

    private LogInfoEntity mLogInfo;
    private JsonParser mGson;
    private NetLogInfoRealm mRealm;

    /**
     * Runs when OkHttp asks the factory for a listener, before callStart. It copies the URL and a
     * creation time, then writes the request body into an okio Buffer and decodes it with the
     * content type's charset, or UTF-8 by default. A null body throws inside the try and is
     * swallowed, which leaves mParamsStr empty.
     */
    public OKHttpEventListener(Call call) {
        this.mLogInfo = new LogInfoEntity();
        mLogInfo.setUrl(call.request().url().toString());
        mLogInfo.setTime(System.currentTimeMillis());

        //获取参数
        RequestBody body = call.request().body();
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            mParamsStr = buffer.readString(charset);
        } catch (Exception e) {
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);

        // This check comes before the debug flag, so this URL is skipped in every build.
        if (mLogInfo.getUrl().contains("addDeviceActionLog")) {
            return;
        }

        if (!ApiConstants.isDebug) {
            return;
        }

        // total_time runs from callStart to now; the creation time kept in time is a separate
        // value.
        mLogInfo.setEnd_time(System.currentTimeMillis());
        mLogInfo.setTotal_time(mLogInfo.getEnd_time() - mLogInfo.getStart_time());

        mGson = new JsonParser();
        String json = mGson.toJson(mLogInfo);

        //数据库存储
        NetLogInfo mNetLogInfo = new NetLogInfo();
        mNetLogInfo.setUrl(mLogInfo.getUrl());
        mNetLogInfo.setJson(json);
        mNetLogInfo.setParams(mParamsStr);
        mNetLogInfo.setTime(String.valueOf(mLogInfo.getTime()));
        // Database errors are swallowed so that logging never breaks the call; each call opens its
        // own NetLogInfoRealm, and close is skipped if open or add throws.
        try {
            mRealm = new NetLogInfoRealm();
            mRealm.open();
            mRealm.addNetLogInfo(mNetLogInfo);
            mRealm.close();
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same storing path as callEnd for calls that end with an IOException, except that
     * serialisation errors are caught and logged here as well.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);

        if (mLogInfo.getUrl().contains("addDeviceActionLog")) {
            return;
        }

        if (!ApiConstants.isDebug) {
            return;
        }

        try {
            mLogInfo.setEnd_time(System.currentTimeMillis());
            mLogInfo.setTotal_time(mLogInfo.getEnd_time() - mLogInfo.getStart_time());
            mGson = new JsonParser();
            String json = mGson.toJson(mLogInfo);

            //数据库存储
            NetLogInfo mNetLogInfo = new NetLogInfo();
            mNetLogInfo.setUrl(mLogInfo.getUrl());
            mNetLogInfo.setJson(json);
            mNetLogInfo.setParams(mParamsStr);
            mNetLogInfo.setTime(String.valueOf(mLogInfo.getTime()));
            mRealm = new NetLogInfoRealm();
            mRealm.open();
            mRealm.addNetLogInfo(mNetLogInfo);
            mRealm.close();
        } catch (Exception e) {
            LogUtil.info("dandy","callFailed error "+e.toString());
        }
    }

    /**
     * Sets the start time that total_time is measured from.
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        mLogInfo.setStart_time(System.currentTimeMillis());
    }

    /**
     * For example, dnsStart at 1000 and dnsEnd at 1040 gives a dns_time of 40.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        mDnsEndTime = System.currentTimeMillis();
        mLogInfo.setDns_time(mDnsEndTime - mDnsStartTime);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        mDnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        mRequestEndTime = System.currentTimeMillis();
        mLogInfo.setSend_time(mRequestEndTime - mRequestStartTime);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        mRequestStartTime = System.currentTimeMillis();
    }

    /**
     * A failed send still records send_time, measured from requestBodyStart to the moment of
     * failure.
     */
    @Override
    public void requestFailed(Call call, IOException ioe) {
        super.requestFailed(call, ioe);
        mRequestEndTime = System.currentTimeMillis();
        mLogInfo.setSend_time(mRequestEndTime - mRequestStartTime);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        mResponseEndTime = System.currentTimeMillis();
        mLogInfo.setReceive_time(mResponseEndTime - mResponseStartTime);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        mResponseStartTime = System.currentTimeMillis();
    }

    /**
     * If the response body never started, start and end are both still 0 and receive_time becomes
     * 0; otherwise it runs from the start of the body to the failure.
     */
    @Override
    public void responseFailed(Call call, IOException ioe) {
        super.responseFailed(call, ioe);
        if (mResponseStartTime != 0) {
            mResponseEndTime = System.currentTimeMillis();
        }
        mLogInfo.setReceive_time(mResponseEndTime - mResponseStartTime);
    }

    /**
     * ssl_time covers only the TLS handshake, measured from secureConnectStart; plain HTTP calls
     * fire no secure-connect events, so it is not set for them.
     */
    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        mSSLEndTime = System.currentTimeMillis();
        mLogInfo.setSsl_time(mSSLEndTime - mSSLStartTime);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        mSSLStartTime = System.currentTimeMillis();
    }

    /**
     * Passed to OkHttpClient.Builder.eventListenerFactory; it gives each Call its own listener, so
     * timing fields are not shared between calls.
     */
    public static EventListener.Factory get() {
        return call -> new OKHttpEventListener(call);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * This override and the connection, header and Object overrides below only call the superclass
     * and add no behaviour.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
