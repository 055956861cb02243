/*
 * Runs app start-up: shows a splash image, applies configured server settings, takes a first-time
 * user through privacy and permission dialogs, checks for an update and signs in silently before
 * opening the main screen. initData starts it, and each consent path reaches doCheckUpdate, whose
 * skip callback calls doLogin; after one second doLogin calls checkTokenAndLogin. That method
 * exchanges a stored access token through finishLoginWithToken or falls back to password login in
 * handlerAction. Success ends in callback, which opens the main activity and finishes this one,
 * and failures open the login screen. Subclasses supply getSplashResId and initAppData.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.base.library.common.app.BaseApplication;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.LoadingType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.applibrary.R;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.activity.bean.UpgradeBean;
import com.prilemex.user.bean.TokenInfoBean;
import com.prilemex.user.bean.UpdateFlagBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class BaseSplashActivity extends BaseToolbarActivity {
    public static String LOGTAG = LogUtil.buildTag(BaseSplashActivity.class);

    /**
     * Reference to this activity, set in initView; finishLoginWithToken passes it as the host of
     * the user-info request, so initView must have run before sign-in starts.
     */
    public BaseSplashActivity hostPage;
    public ImageView ivSplash;
    /**
     * Preference key set to true when the user closes a permission warning; initData reads it on
     * later launches to choose between setting up at once or requesting permissions first.
     */
    public static final String KEY_REFUSE_PERMISSION = "is_refuse_permission";

    @Override
    public int getLayoutResId() {
        return R.layout.app_welcome_activity;
    }

    @Override
    public void initView() {
        hostPage = this;
        ivSplash = findViewById(R.id.iv_splash);
        // A resource id of 0 means the subclass has no built-in splash drawable, so the image is
        // read from the file path given by FileImageUtils.getSplashImagePath and decoded into a
        // bitmap.
        if (getSplashResId() == 0 || ivSplash == null) {

            Log.e("splash", "ppp " + FileImageUtils.getSplashImagePath(getContext()));
            Uri uri = Uri.fromFile(new File(FileImageUtils.getSplashImagePath(getContext())));
            Bitmap bitmap = FileImageUtils.loadBitmapFromUri(getContext(), uri);
            ivSplash.setImageBitmap(bitmap);
        } else {
            // A non-zero subclass resource id takes precedence over the saved file image.
            ivSplash.setImageDrawable(getDrawable(getSplashResId()));
        }
        setToolbarHide(true);
    }

    public abstract int getSplashResId();

    /**
     * Password sign-in: with no stored account, or with an empty user name or password, it opens
     * the login screen; otherwise a successful login goes to callback and a failed one back to the
     * login screen.
     */
    public void handlerAction() {
        AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) {
            AppNavigator.openLogin(getActivity(), true);
            return;
        }
        if (TextUtils.isEmpty(accountInfo.getUserName()) || TextUtils.isEmpty(accountInfo.getPassword())) {
            AppNavigator.openLogin(getActivity(), true);
        } else {
            new UserApi().login(BaseSplashActivity.this, accountInfo.getUserName(), accountInfo.getPassword(), 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
                @Override
                public void onLoginCallback(LoginRetBean retBean) {
                    callback();
                }

                @Override
                public void onLoginFailure(LoginRetBean retBean) {
                    AppNavigator.openLogin(getActivity(), true);
                }
            });
        }
    }

    /**
     * Saves the session user info, then starts the token check after a 1000 ms delay on the main
     * looper; doCheckUpdate reaches this when no upgrade or policy dialog holds start-up.
     */
    public void doLogin() {
        UserSession.getInstance().saveUserInfo();
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkTokenDelayed();
            }
        }, 1000);
    }

    /**
     * Silent sign-in: with no stored account it opens the login screen; with a non-empty access
     * token it asks the server to exchange it for a token, and with an empty one it falls back to
     * password login in handlerAction.
     */
    public final void checkTokenAndLogin() {
        String token = UserSession.getInstance().getAccessToken();
        AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) {
            AppNavigator.openLogin(getActivity(), true);
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = buildAccessTokenParams(token);
            ApiClient3.initWithClient(getContext()).getTokenByAccessTokenAsync(params, new NoBaseObserver<TokenInfoBean>() {
                @Override
                public void onSuccess(TokenInfoBean tokenInfoBean) {
                    // Error code "0" marks a successful exchange, and the constant-first equals
                    // also treats a null code as failure; any other code retries with the stored
                    // password instead of going straight to the login screen.
                    if ("0".equals(tokenInfoBean.getError_code())) {
                        finishLoginFor(BaseSplashActivity.this, tokenInfoBean.getToken(), token);
                    } else {
                        handlerAction();
                    }
                }

                // A request failure skips the password fallback and opens the login screen.
                @Override
                public void onFailure(String error_code, String msg) {
                    super.onFailure(error_code, msg);
                    //登录失败
                    AppNavigator.openLogin(getActivity(), true);
                }
            });
        } else {
            handlerAction();
        }
    }

    /**
     * Fetches the user profile for the exchanged token and completes sign-in; the stored password,
     * or an empty string when there is no account or no password, is saved with the login info.
     */
    public final void finishLoginWithToken(String token, String accessToken) {
        AccountInfo accountInfo = getAccountInfo();
        String pwd = "";
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getPassword())) {
        } else {
            pwd = accountInfo.getPassword();
        }
        final String password = pwd;
        Map<String, String> params = buildTokenParams(token);
        ApiClient3.initWithClient(getContext()).getUserInfoByTokenInActivity(hostPage, params, new NoBaseObserver<LoginRetBean>() {
            @Override
            public void onSuccess(LoginRetBean loginRetBean) {
                // A response without data counts as a failed login.
                if (loginRetBean.getData() != null) {
                    // A reset flag of 1 normally opens AccountAccessNewActivity with index 1 under
                    // request code 10001, and onActivityResult turns its result into the login
                    // screen; the test build ignores the flag and signs in as usual.
                    if (loginRetBean.getData().getPwd_reset_flag() == 1) {
                        if (ApiConstants.isTestEnv) {
                            loginRetBean.setAccess_token(accessToken);
                            UserApi userApi = new UserApi();
                            loginRetBean.setToken(token);
                            // Both tokens are stamped onto the response before saving, so
                            // saveLoginInfo stores the same pair the session receives below.
                            userApi.saveLoginInfo(loginRetBean.getData().getLogin(), password, loginRetBean, null);
                            // The session tokens are set only after a 1000 ms delay on the main
                            // looper, and callback runs right after them, so the main screen
                            // starts with both tokens in place.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UserSession.getInstance().setToken(token);
                                    UserSession.getInstance().setAccessToken(loginRetBean.getAccess_token());
                                    callback();
                                }
                            }, 1000);
                        } else {
                            Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                            intent.putExtra("index", 1);
                            startActivityForResult(intent, 10001);
                        }
                    } else {
                        loginRetBean.setAccess_token(accessToken);
                        UserApi userApi = new UserApi();
                        loginRetBean.setToken(token);
                        userApi.saveLoginInfo(loginRetBean.getData().getLogin(), password, loginRetBean, null);
                        // Same save, delay, then set-tokens sequence as the test-build branch
                        // above.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserSession.getInstance().setToken(token);
                                UserSession.getInstance().setAccessToken(loginRetBean.getAccess_token());
                                callback();
                            }
                        }, 1000);
                    }
                } else {
                    ToastUtil.showToast(getContext(), "登录失败");
                    AppNavigator.openLogin(getActivity(), true);
                }
            }

            @Override
            public void onFailure(String error_code, String msg) {
                super.onFailure(error_code, msg);
                //登录失败
                AppNavigator.openLogin(getActivity(), true);
            }
        });
    }

    /**
     * Both builders start from BaseParams.getBaseParams and add one key: "token" here, and
     * "access_token" in buildAccessTokenParams.
     */
    public final Map<String, String> buildTokenParams(String token) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("token", token);
        return params;
    }

    public final Map<String, String> buildAccessTokenParams(String accessToken) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("access_token", accessToken);
        return params;
    }

    /**
     * Last step of every successful sign-in: calls AppNavigator.logout, reports the session uid to
     * MobclickAgent as the signed-in profile, opens the main activity through SchemeDispatcher and
     * finishes the splash so back does not return to it.
     */
    public void callback() {
        new AppNavigator().logout(getContext());
        MobclickAgent.onProfileSignIn(UserSession.getInstance().getUid() + "");
        SchemeDispatcher.openMainActivity(getActivity());
        finish();
    }

    /**
     * Opens the account store, reads the saved login record and closes the store before returning;
     * callers treat a null result as no saved account.
     */
    public AccountInfo getAccountInfo() {
        AccountInfoRealm infoRealm = new AccountInfoRealm();
        infoRealm.open();
        AccountInfo accountInfo = infoRealm.getLoginInfo();
        infoRealm.close();
        return accountInfo;
    }

    /**
     * Clears a saved update flag whose version differs from the running version name, then asks
     * UpdateChecker whether to upgrade; when nothing holds start-up, onSkipped goes on to doLogin.
     */
    public void doCheckUpdate() {
        String updateFlag1 = Prefs.getString3("update_flag", "");
        if (!TextUtils.isEmpty(updateFlag1)) {
            // Example: a flag saved with version 2.0, read while the session reports 2.1, is reset
            // to an empty string, so a stored flag survives only while the versions match.
            UpdateFlagBean updateFlagBean = new JsonParser().fromJson(updateFlag1, UpdateFlagBean.class);
            UserSession.getInstance().getVersionName();
            String versionName = UserSession.getInstance().getVersionName();
            if (!updateFlagBean.getVersion().equals(versionName)) {
                Prefs.putString("update_flag", "");
            }
        }
        UpdateChecker.checkUpgradeFromServer((AppCompatActivity) getActivity(), new UpdateChecker.UpdateCallback() {
            @Override
            public void onPrivacyChanged(String privacyPolicy, UpgradeBean upgradeBean) {
                WebDialogFragment dialog = WebDialogFragment.newInstance(privacyPolicy, "不同意", "同意", "温馨提示");
                dialog.show(getSupportFragmentManager(), "dialog");
                dialog.setListener(new WebDialogFragment.ActionListener() {
                    @Override
                    public void onUpdateNow() {
                        // Skipping the upgrade prompt continues to doLogin; its privacy callback
                        // does nothing.
                        UpdateChecker.promptUpgrade((AppCompatActivity) getActivity(), upgradeBean, new UpdateChecker.UpdateCallback() {
                            @Override
                            public void onPrivacyChanged(String strs, UpgradeBean upgradeBean) {

                            }

                            @Override
                            public void onSkipped() {
                                doLogin();
                            }
                        });
                    }

                    @Override
                    public void onSkip() {
                        ApiConstants.isAgreed = false;
                        AppNavigator.openLogin(getActivity(), true);
                    }
                });
            }

            @Override
            public void onSkipped() {
                doLogin();
            }
        });
    }


    /**
     * No title and no up button, matching the toolbar hidden in initView.
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    @RequiresApi(api = 17)
    public void initData() {
        // Server URLs and app identity come from config values, with the current static values
        // passed as defaults; in the test build the chosen URL is also kept as testBaseUrl.
        if (ApiConstants.isTestEnv) {
            ApiConfig.baseUrl = ApiConstants.getConfigValue("test_http_task_url", ApiConfig.baseUrl);
            ApiConfig.testBaseUrl = ApiConfig.baseUrl;
        } else {
            ApiConfig.baseUrl = ApiConstants.getConfigValue("http_task_url", ApiConfig.baseUrl);
        }
        ApiConstants.appName = ApiConstants.getConfigValue("app_name", ApiConstants.appName);
        // project_id is parsed as an int, so a configured value that is not a decimal number
        // throws NumberFormatException here.
        ApiConstants.projectId = Integer.parseInt(ApiConstants.getConfigValue("project_id", ApiConstants.projectId + ""));
        ApiConfig.webviewUserAgent = ApiConstants.getConfigValue("webview_user_agent", ApiConfig.webviewUserAgent);
        ApiConfig.webviewScheme = ApiConstants.getConfigValue("webview_scheme", ApiConfig.webviewScheme);

        // initAppData runs after the config values are applied, so subclasses see the final
        // baseUrl and projectId.
        initAppData();
        if (ApiConstants.isTestEnv) {
            Toast.makeText(getActivity(), "测试包环境：" + ApiConfig.baseUrl, Toast.LENGTH_LONG).show();
        }
        // The resolved home path and base URL are written to Prefs on every launch.
        Prefs.putString("HOME_INDEX_PATH", ApiConfig.homeIndexPath);
        Prefs.putString("HTTP_TASK_URL", ApiConfig.baseUrl);
        // A missing FirstStartTime, read with "None" as its default, marks the first launch:
        // privacy dialog first, then the permission dialog, then the system request.
        if (Prefs.getString3("FirstStartTime", "None").equals("None")) {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.show(getSupportFragmentManager(), "ddd");
            privacyDialog.setPrivacyListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    PermissionDialog permissionDialog = new PermissionDialog();
                    permissionDialog.show(BaseSplashActivity.this.getSupportFragmentManager(), "d");
                    permissionDialog.setPermissionListener(new PermissionDialog.PermissionListener() {
                        @Override
                        public void onAgree() {
                            permissionDialog.dismiss();
                            // Request code 1; on success it fetches homepage assets on a
                            // background thread, checks for an update, marks consent and starts
                            // crash reporting, analytics and the map SDK.
                            PermissionUtils.requestPermission(getActivity(), 1, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            SchemeDispatcher.updateHomepageAssets(getContext());
                                        }
                                    }.start();
                                    doCheckUpdate();
                                    ApiConstants.isAgreed = true;
                                    initAnalyticsFor(BaseSplashActivity.this);
                                    SDKInitializer.initialize(BaseApplication.getContext());
                                }

                                @Override
                                public void onFailure(String denyPermisson) {
                                    // Denial shows a warning and records the refusal; closing the
                                    // warning calls this callback's own proceedAfterAgree, which
                                    // runs the same setup without initializing the map SDK.
                                    MessageDialogFragment teachDialog = MessageDialogFragment.newInstanceWithCancelOption("提醒", "没有权限会影响部分功能使用", false);
                                    teachDialog.show(getSupportFragmentManager(), " dialog");
                                    Prefs.putBoolean(KEY_REFUSE_PERMISSION, true);
                                    teachDialog.setCancelListener(this::proceedAfterAgree);
                                }

                                private void proceedAfterAgree() {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            SchemeDispatcher.updateHomepageAssets(getContext());
                                        }
                                    }.start();
                                    doCheckUpdate();
                                    ApiConstants.isAgreed = true;
                                    initAnalyticsFor(BaseSplashActivity.this);
                                }
                            });
                        }

                        // Used when the permission dialog itself is refused: same setup as the
                        // grant path, without the map SDK initialization.
                        private void proceedAfterAgree() {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    SchemeDispatcher.updateHomepageAssets(getContext());
                                }
                            }.start();
                            doCheckUpdate();
                            ApiConstants.isAgreed = true;
                            initAnalyticsFor(BaseSplashActivity.this);
                        }

                        @Override
                        public void onRefuse() {
                            permissionDialog.dismiss();
                            MessageDialogFragment teachDialog = MessageDialogFragment.newInstanceWithCancelOption("提醒", "没有权限会影响部分功能使用", false);
                            teachDialog.show(getSupportFragmentManager(), " dialog");
                            Prefs.putBoolean(KEY_REFUSE_PERMISSION, true);
                            // Here this is the PermissionListener, so closing the warning runs the
                            // proceedAfterAgree declared just above.
                            teachDialog.setCancelListener(this::proceedAfterAgree);
                        }
                    });
                    // Written as soon as the privacy policy is agreed, before the permission
                    // outcome is known, so later launches skip both dialogs even when permissions
                    // were refused.
                    Prefs.putString("FirstStartTime", TimeFormatUtils.formatCurrentTimestamp());
                }

                @Override
                public void onRefuse() {
                    // Refusing the policy finishes the activity without writing FirstStartTime, so
                    // the dialog appears again on the next launch.
                    getActivity().finish();
                }
            });
        } else {
            // On later launches the path depends on WRITE_EXTERNAL_STORAGE and the refusal flag.
            // Example: a flag of false takes the first branch even when the permission is denied,
            // while a flag of true with the permission denied takes the else branch with request
            // code 11.
            boolean refuseLocationPermisson = Prefs.getBoolean2(KEY_REFUSE_PERMISSION, false);
            int locationPermission = getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 已授权，或此前未拒绝过权限时，直接初始化
            if (locationPermission == PackageManager.PERMISSION_GRANTED || !refuseLocationPermisson) {
                new Thread() {
                    @Override
                    public void run() {
                        SchemeDispatcher.updateHomepageAssets(getContext());
                        super.run();
                    }
                }.start();
                doCheckUpdate();
                ApiConstants.isAgreed = true;
                initCrashAndAnalytics();
                SDKInitializer.initialize(getActivity());
                // In this branch setup has already run, so a grant needs nothing more; a denial
                // shows a warning, and closing it repeats the asset fetch and update check through
                // retryAfterGrant.
                PermissionUtils.requestPermission(getActivity(), 1, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String denyPermisson) {
                        MessageDialogFragment teachDialog = MessageDialogFragment.newInstanceWithCancelOption("提醒", "没有权限会影响部分功能使用", false);
                        teachDialog.show(getSupportFragmentManager(), " dialog");
                        teachDialog.setCancelListener(this::retryAfterGrant);
                    }

                    private void retryAfterGrant() {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                SchemeDispatcher.updateHomepageAssets(getContext());
                            }
                        }.start();
                        doCheckUpdate();
                        ApiConstants.isAgreed = true;
                    }
                });
            } else {
                // Setup waits for this request: a grant or a closed warning both fetch assets,
                // check for updates and mark consent, without starting crash reporting or
                // analytics.
                PermissionUtils.requestPermission(getActivity(), 11, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                SchemeDispatcher.updateHomepageAssets(getContext());
                            }
                        }.start();
                        doCheckUpdate();
                        ApiConstants.isAgreed = true;
                    }

                    @Override
                    public void onFailure(String denyPermisson) {
                        MessageDialogFragment teachDialog = MessageDialogFragment.newInstanceWithCancelOption("提醒", "没有权限会影响部分功能使用", false);
                        teachDialog.show(getSupportFragmentManager(), " dialog");
                        teachDialog.setCancelListener(this::retryAfterGrant);
                    }

                    private void retryAfterGrant() {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                SchemeDispatcher.updateHomepageAssets(getContext());
                            }
                        }.start();
                        doCheckUpdate();
                        ApiConstants.isAgreed = true;
                    }
                });
            }
        }
    }

    public abstract void initAppData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 10001, the screen opened when pwd_reset_flag is 1, leads to the
        // login screen whatever the result code.
        if (requestCode == 10001) {
            AppNavigator.openLogin(getActivity(), true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true to consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealloc() {

    }

    /**
     * Starts CrashReport with the checksum from AppConfig for the app name and tags it with uid,
     * base URL, school id and user name. Then it initializes UMConfigure with logging on and a
     * null third argument, switches MobclickAgent to manual page collection and attaches
     * getCrashUserInfo to crash reports.
     */
    public final void initCrashAndAnalytics() {

        CrashReport.initCrashReport(getApplicationContext(), AppConfig.getInstance(BaseApplication.getAppName()).getChecksum(), false);
        CrashReport.putUserData(getApplicationContext(), "uid", UserSession.getInstance().getUid());
        CrashReport.putUserData(getApplicationContext(), "baseUrl", ApiConfig.baseUrl);
        CrashReport.putUserData(getApplicationContext(), "schoolId", String.valueOf(UserSession.getInstance().getSchoolId()));
        CrashReport.putUserData(getApplicationContext(), "user_name", UserSession.getInstance().getUserName());
        //调试模式，打印日志
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        //崩溃时附加用户信息
        UMCrash.registerUMCrashCallback(() -> getCrashUserInfo());
    }

    
    /**
     * Example: uid 42, base URL B and school id 7 give "uid=42 ,baseUrl=B,schoolId=7"; the values
     * are read each time the registered callback runs.
     */
    public static String getCrashUserInfo() {
        return "uid=" + UserSession.getInstance().getUid() + " ," + "baseUrl=" + ApiConfig.baseUrl + "," + "schoolId=" + UserSession.getInstance().getSchoolId();
    }

    /**
     * Static forwarder to the instance method, called from the anonymous permission callbacks in
     * initData.
     */
    public static void initAnalyticsFor(BaseSplashActivity target) {
        target.initCrashAndAnalytics();
    }

    /**
     * Static forwarder called from the token-exchange callback in checkTokenAndLogin.
     */
    public static void finishLoginFor(BaseSplashActivity target, String token, String accessToken) {
        target.finishLoginWithToken(token, accessToken);
    }

    private void checkTokenDelayed() {
        checkTokenAndLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                ToastUtil.showToast(getActivity(), "需授权存储及电话权限后才能启动应用");
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(getActivity(), "需授权存储及电话权限后才能启动应用");
                finish();
            }

            @Override
            public void onAllGranted() {

            }
        });

    }
}
