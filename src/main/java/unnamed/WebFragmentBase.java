/*
 * Base web fragment that fills in layout and view ids and decides when to load the subclass's URL.
 * It loads the URL when the view is created, and also when it is visible and still marked as
 * needing a load. initData installs a file-chooser Chrome client, falling back to
 * BetterWebChromeClient if that throws. Activity results go to whichever client is in use. After
 * each page finishes loading, two values are written into the page's localStorage.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.base.library.R;

public abstract class WebFragmentBase extends BaseWebFragment {
    private static final String LOGTAG = LogUtil.buildTag(WebFragmentBase.class);

    private BetterWebChromeClient myBetterWebChromeClient;

    private WebChromeFileChooser mMediaWebViewClient;
    /**
     * Starts true, so the first check can load before any visibility hint arrives.
     */
    private boolean isVisible = true;
    /**
     * Load-pending flag; cleared when a load starts, so a pending load runs once.
     */
    public boolean isNeedLoadWebview = true;

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_web_better_layout;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.frg_web_loading_view;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.frg_web_webview;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        // Loads the URL now if the web view exists and the fragment is visible and still pending.
        checkNeedLoadWebUrl();
        myBetterWebChromeClient = new BetterWebChromeClient(getActivity(), null);

        if (mWebView != null) {
            try {
                // Needs the host activity to be an AppCompatActivity; if this throws, the fallback
                // client created below is installed instead.
                mMediaWebViewClient = new WebChromeFileChooser((AppCompatActivity) getActivity(), getWebUrl());
                mWebView.setWebChromeClient(mMediaWebViewClient);
            } catch (Exception e) {
                myBetterWebChromeClient = new BetterWebChromeClient(getActivity(), null);
                mWebView.setWebChromeClient(myBetterWebChromeClient);
            }
        }
        initWebData();
    }

    public void checkNeedLoadWebUrl() {

        // Skips when there is no web view, the fragment is hidden, or the URL was already loaded.
        if (mWebView == null || !isVisible || !isNeedLoadWebview) {
            return;
        }
        // Cleared before loading so later checks do not load again.
        isNeedLoadWebview = false;
        String url = getWebUrl();
        if (!TextUtils.isEmpty(url)) {
            loadWebViewUrl(getActivity(), url);
        }

    }

    public abstract String getWebUrl();

    public void initWebData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the file-chooser client if it was created, else to the fallback client.
        if(mMediaWebViewClient != null){
            mMediaWebViewClient.handleActivityResult(requestCode, resultCode, data);
        } else {
            if(myBetterWebChromeClient != null){
                myBetterWebChromeClient.handleActivityResult(requestCode, resultCode, data);
            }
        }


    }

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        {
            // Runs after every page load, storing the saved device mac, empty if none, in the
            // page's localStorage.
            mWebView.loadUrl("javascript:localStorage.setItem('device_mac', '" + UserSession.getString4(
                    "mac", "") + "');");

            mWebView.loadUrl("javascript:localStorage.setItem('server_address', '" + ApiConfig.serverAddress + "');");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subclasses return true to reload on every resume once the first load has happened.
     */
    public boolean autoRefreshWebview(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Goes on when the web view exists and either it is visible with a load pending, or no
        // load is pending and autoRefreshWebview is true. For example, after the first load with
        // autoRefreshWebview true, each resume reloads; with the default false, nothing happens.
        if (mWebView == null || !(isVisible && isNeedLoadWebview) && (isNeedLoadWebview || !autoRefreshWebview())) {
            return;
        }
        isNeedLoadWebview = false;
        String url = getWebUrl();
        if (!TextUtils.isEmpty(url)) {
            loadWebViewUrl(getActivity(), url);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String hotNewsUrl = getWebUrl();
        // Loads whenever the URL is non-empty, whatever the flags say.
        if (!TextUtils.isEmpty(hotNewsUrl)) loadWebViewUrl(getActivity(), hotNewsUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change updates the flag, then retries a pending load.
        this.isVisible = isVisibleToUser;
        LogUtil.debug(LOGTAG, "isVisible = " + isVisible);
        checkNeedLoadWebUrl();
    }
}
