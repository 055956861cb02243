/*
 * A splash screen that chooses its image resource, then sets the API base URL from the node domain
 * stored in a NodeRealm. The URL is set again whenever that domain changes. initAppData opens the
 * realm, applies the current domain, registers the change listener and saves the Oppo key and
 * secret in Prefs; onDestroy closes the realm. Each lifecycle override reports a page trace to
 * LaunchManager.
 */
package com.prilemex.ixmeno;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.library.common.app.BaseApplication;
import com.base.library.db.NodeRealm;
import com.efs.sdk.launch.LaunchManager;
import com.prilemex.ixmeno.vest.VestController;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseSplashActivity;
import unnamed.FileImageUtils;
import unnamed.Prefs;

public class WelcomeActivity extends BaseSplashActivity {

    /**
     * Created and opened in initAppData and closed in onDestroy.
     */
    public NodeRealm nodeRealm;
    @Override
    public int getSplashResId() {
        // No saved splash image path means the vest's built-in splash resource is used.
        if (TextUtils.isEmpty(FileImageUtils.getSplashImagePath(getContext()))) {
            return VestController.getVestController("yuschool").getSplashResByName();
        } else {
            try {
                // With a saved image and the app name "yuschool", this is skipped and the method
                // returns 0; a null app name throws inside equals, is caught, and also leads to 0.
                if (!BaseApplication.getAppName().equals("yuschool")) {
                    return VestController.getVestController("yuschool").getSplashResByName();
                }
            }catch (Exception e){

            }

        }

        return 0;
    }

    @Override
    public void initAppData() {
        //节点信息
        nodeRealm = new NodeRealm();
        nodeRealm.open();
        // The current domain is read first but applied only after the listener is registered.
        String nodeDomain = nodeRealm.getSelectedNodeDomain();
        //节点切换监听
        nodeRealm.getSelectedNodeDomain(new NodeRealm.NodeChangeListener() {
            @Override
            public void onChange(String result) {
                applyNodeDomain(result);
            }
        });
        applyNodeDomain(nodeDomain);

        Prefs.putString("oppo_key", VestController.getVestController("yuschool").getOppoKey());
        Prefs.putString("oppo_secret", VestController.getVestController("yuschool").getOppoSecret());

    }

    /**
     * A null or empty domain falls back to the vest URL for the active environment. For example,
     * with isTestEnv false and domain "", baseUrl becomes getHttpTaskUrl() and currentBaseUrl
     * copies it.
     */
    public final void applyNodeDomain(String domain){
        if (ApiConstants.isTestEnv) {
            if(TextUtils.isEmpty(domain)){
                ApiConfig.baseUrl = VestController.getVestController("yuschool").getTestHttpTaskUrl();
            }
            else {
                ApiConfig.baseUrl = domain;
            }
            // In the test environment, testBaseUrl is also overwritten. The production branch
            // leaves it unchanged.
            ApiConfig.currentBaseUrl = ApiConfig.testBaseUrl = ApiConfig.baseUrl;
        } else {
            if(TextUtils.isEmpty(domain)){
                ApiConfig.baseUrl = VestController.getVestController("yuschool").getHttpTaskUrl();
            }
            else {
                ApiConfig.baseUrl = domain;
            }
            ApiConfig.currentBaseUrl = ApiConfig.baseUrl;
        }
        // The home index path and the package name are set in both environments.
        ApiConfig.homeIndexPath = VestController.getVestController("yuschool").getHomeIndexPath();
        ApiConstants.setAppPackage(getApplication().getPackageName());
    }

    @Override
    public void onDestroy() {
        nodeRealm.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In onResume the trace is reported after super; the other overrides report before calling
        // super.
        LaunchManager.onTracePage(this, "page_onResume", false);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
