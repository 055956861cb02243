/*
 * Refreshes the cached splash images from the stored login config. When the config lists at least
 * one start-screen page, it deletes the "splash" folder under the app cache directory and then
 * passes each page's image and size to FileImageUtils.downloadSplashImage. IntentService runs
 * onHandleIntent on its worker thread, so this file and network work stays off the main thread.
 */
package com.prilemex.user.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.prilemex.user.bean.LoginPageConfigBean;

import java.io.File;
import java.util.List;

import unnamed.FileImageUtils;
import unnamed.FileUtil;
import unnamed.LoginConfigStore;

/**
 * Downloads the splash images listed in the stored login config. The work runs on the service's
 * worker thread, once for each start.
 */
public class DownloadSplashService extends IntentService{

    public DownloadSplashService(){
        super("DownloadSplashService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        LoginConfigStore domain = new LoginConfigStore(getApplicationContext());
        LoginPageConfigBean loginPageConfigBean = domain.getLoginConfig();
        List<LoginPageConfigBean.StartScreenPages> startScreenPages = loginPageConfigBean.getStart_screen_pages();

        // A null or empty page list leaves the cache untouched, and nothing is downloaded.
        if(startScreenPages != null && startScreenPages.size() > 0) {
            try {
                File assetsDir = getCacheDir();
                File splashDir = new File(assetsDir, "splash");
                // Deletion runs before any download; an exception here is only printed, and the
                // downloads still go ahead.
                FileUtil.delete(splashDir.getPath(),false);

            } catch (Exception e){
                e.printStackTrace();
            }
            for(int i = 0; i < startScreenPages.size(); i ++){
                FileImageUtils.downloadSplashImage(getApplicationContext(),startScreenPages.get(i).getScreen_img(),startScreenPages.get(i).getSize());
            }

        }
    }
}
