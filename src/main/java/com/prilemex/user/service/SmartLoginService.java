/*
 * Logs in silently in the background with the account saved on the device. onCreate first runs as
 * a foreground service on Android O and later. It then loads the stored AccountInfo, builds the
 * request map and calls ApiClient3's smartLoginByNodeAsync. When the response has a body, the
 * returned user's login and the stored password are saved through UserApi. Failures of the call or
 * of the save are only logged.
 */
package com.prilemex.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.retrofit.BaseParams;
import com.prilemex.user.activity.bean.LoginRetBean;

import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;

import unnamed.ApiClient3;
import unnamed.Encryptor;
import unnamed.LogUtil;
import io.reactivex.disposables.Disposable;
import unnamed.RxObserver;
import unnamed.UserApi;

/**
 * 智能无感知登录服务
 */
public class SmartLoginService extends Service {

    /**
     * Opens the realm, reads the stored login and closes it again; the caller uses the returned
     * object after the close.
     */
    public final AccountInfo getLoginInfo(){
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo accountInfo = realm.getLoginInfo();
        realm.close();

        return accountInfo;
    }

    /**
     * Starts from BaseParams.getBaseParams() and adds username, the password passed through
     * Encryptor.encrypt, and "ey" and "lgc" both set to "1".
     */
    public final Map<String,String> buildLoginParams(String name, String pwd) {
        Map<String,String> request = BaseParams.getBaseParams();
        request.put("username",name);
        request.put("ey","1");
        request.put("password", Encryptor.encrypt(pwd));
        request.put("lgc","1");
        request.put("password",Encryptor.encrypt(pwd));
        return request;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationManager manager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, a started background service must call startForeground soon after it
        // starts. That call needs a notification posted on a channel, so a low-importance channel
        // is created first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("LoginService", "LoginName", NotificationManager.IMPORTANCE_LOW); // 通道名称，对用户可见
            manager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(getApplicationContext(), "LoginService").build();

            startForeground(1,notification);
        }

        AccountInfo accountInfo = getLoginInfo();
        // Without a stored user name no request is sent, and nothing here stops the service.
        if(accountInfo.getUserName() == null) {
            return;
        }

        // The result arrives through the RxObserver callbacks. accountInfo is captured so its
        // password can be saved together with the response.
        ApiClient3.init(this).smartLoginByNodeAsync(buildLoginParams(accountInfo.getUserName(),accountInfo.getPassword()), new RxObserver<Response<LoginRetBean>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }
                @Override
                public void onNext(@NonNull Response<LoginRetBean> loginRetBeanResponse) {
                    LoginRetBean retBean = loginRetBeanResponse.body();
                    // Retrofit gives a null body for an unsuccessful HTTP status, so such
                    // responses are ignored.
                    if (retBean == null) {
                        return;
                    }
                    try {
                        UserApi userApi = new UserApi();
                        // Saves the login name from the response together with the locally stored
                        // password. Any failure while saving is logged.
                        userApi.saveLoginInfo(retBean.getUser().getLogin(),accountInfo.getPassword(),retBean,null);
                    } catch (Exception e){
                        LogUtil.info("dandy","save login err " + e.toString());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Network and conversion failures end here and are only logged; no retry is
                    // made.
                    LogUtil.info("dandy","err " + e.toString());
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
