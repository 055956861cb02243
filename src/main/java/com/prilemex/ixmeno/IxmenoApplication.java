/*
 * An Android Application subclass whose onCreate first loads each class named in MODULES_LIST by
 * reflection and, if the instance implements IComponentApplication, hands it this application and
 * sets the app name "yuschool". Only then does it call super.onCreate. The two overrides copy
 * settings from the "yuschool" VestController: initVest registers that controller, and initEnv
 * copies its URLs, project id, web view user agent, scheme and Mi id and key into ApiConstants
 * config. Each value is stored under one of the KEY_ strings.
 */
package com.prilemex.ixmeno;

import android.content.Context;

import com.base.library.common.app.BaseApplication;
import com.base.library.common.app.IComponentApplication;
import com.prilemex.applibrary.application.AppApplication;
import com.prilemex.ixmeno.vest.VestController;

import unnamed.ApiConstants;
import unnamed.LogUtil;

public class IxmenoApplication extends AppApplication {

    /**
     * Fully qualified names that baseApplicationInit loads with Class.forName; each class needs an
     * accessible no-argument constructor for newInstance to succeed.
     */
    private static final String[] MODULES_LIST = {
            "com.base.library.common.app.BaseApplication",
    };

    private static final boolean IS_DEBUG = false;
    /**
     * The KEY_ strings are the config keys that initEnv passes to ApiConstants.putConfig.
     */
    public final String KEY_HUA_WEI_APP_ID = "huawei_appid";
    private final String KEY_WEB_VIEW_SCHEME = "webview_scheme";
    public final String KEY_TEST_HTTP_TASK_URL = "test_http_task_url";
    public final String KEY_HTTP_TASK_URL = "http_task_url";
    private final String KEY_PROJECT_ID= "project_id";
    private final String KEY_WEB_VIEW_USER_AGENT= "webview_user_agent";
    public final String KEY_MI_APP_ID = "mi_app_id";
    public final String KEY_MI_APP_KEY = "mi_app_key";

    private void baseApplicationInit() {
        for (String moduleClzName : MODULES_LIST) {

            try {
                Class<?> moduleClz = Class.forName(moduleClzName);
                Object moduleApp = moduleClz.newInstance();
                // An instance that does not implement IComponentApplication is created and then
                // dropped without init.
                if (moduleApp instanceof IComponentApplication) {
                    LogUtil.info("dandy", "反射初始化");
                    ((IComponentApplication) moduleApp).init(this);
                    //设置模块的名字
                    BaseApplication.setAppName("yuschool");
                }
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                // A name that fails to load or construct is only printed, and the loop moves on to
                // the next name.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initEnv() {
        // The app name is set before any config values are stored.
        ApiConstants.appName = "yuschool";
        ApiConstants.putConfig(KEY_TEST_HTTP_TASK_URL, VestController.getVestController("yuschool").getTestHttpTaskUrl());
        ApiConstants.putConfig(KEY_HTTP_TASK_URL, VestController.getVestController("yuschool").getHttpTaskUrl());
        //设置项目id
        ApiConstants.putConfig(KEY_PROJECT_ID, String.valueOf(VestController.getVestController("yuschool").getProjectId()));
        //ua
        ApiConstants.putConfig(KEY_WEB_VIEW_USER_AGENT, VestController.getVestController("yuschool").getWebViewUserAgent());
        //设置scheme
        ApiConstants.putConfig(KEY_WEB_VIEW_SCHEME, VestController.getVestController("yuschool").getWebViewScheme());
        //配置小米id
        ApiConstants.putConfig(KEY_MI_APP_ID, VestController.getVestController("yuschool").getMiId());
        //小米key
        ApiConstants.putConfig(KEY_MI_APP_KEY, VestController.getVestController("yuschool").getMiKey());
    }

    @Override
    public void initVest() {
        // The superclass's vest setup runs before the "yuschool" controller is registered.
        super.initVest();
        VestController.init("yuschool");
    }

    @Override
    public void onCreate() {
        // Module init comes first, so the modules have run init(this) before the superclass's
        // onCreate logic runs.
        baseApplicationInit();
        super.onCreate();

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
