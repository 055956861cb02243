/*
 * Shows a sign-in detail web page in a fragment with a custom toolbar, a popup action menu and a
 * JavaScript bridge that reports the device location. Setup uses the scheme_info parcel in the
 * arguments, which gives the page URL, target id, self flag and a secondary list URL. initView
 * binds the toolbar and starts a repeating location client whose callback overwrites the address
 * and coordinate fields. The page reads those fields through getLocationFromApp. URL scheme
 * callbacks can close the screen or toggle the list button, and returning from the edit screen or
 * a matching result reloads the page. The static needsReload flag lets other code request one
 * reload on the next resume.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.PublishActiveActivity;
import com.ixmeno.act.bean.SelectMenuListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInDetailFragment extends BaseWebFragment implements View.OnClickListener {
    /**
     * Static, so any instance that resumes consumes it; onResume clears it before reloading.
     */
    public static boolean needsReload;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView titleView;
    public ImageView showListButton;
    public ImageView menuButton;
    public LinearLayout webContentLayout;
    public List<SelectMenuListBean> menuList;
    public SelectMenuPopup menuAdapter;
    public LocationClient locationClient;
    /**
     * Written by the location listener and read by the JavaScript bridge; initView seeds them so
     * the bridge has values before the first fix.
     */
    public String address;
    public Double latitude;
    public Double longitude;

    /**
     * Read from the use_type argument and passed on to the edit screen.
     */
    public int useType = 0;
    //来源类型
    public int fromType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_fragment_act_registeration_detail_layout;
    }

    @Override
    public void initData() {
        // Assumes arguments holding scheme_info, and titleView already bound by initToolbar, since
        // both are dereferenced here.
        Bundle bundle = getArguments();
        SchemeParamsBean paramsBean = bundle.getParcelable("scheme_info");
        String url = paramsBean.getUrl();
        useType = bundle.getInt("use_type");
        fromType = bundle.getInt("from_type", 0);
        // A from_type of 1 replaces the default title set in initToolbar.
        if (fromType == 1) {
            titleView.setText("活动打卡");
        }
        loadWebViewUrl(getActivity(), url);

        menuList = new ArrayList<>();
        // Selecting a popup entry routes to openPublishActivity, which acts only on type 2.
        menuAdapter = new SelectMenuPopup(getActivity(), menuList, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean selectMenuListBean) {
                openPublishActivity(selectMenuListBean);
            }
        });
    }

    @Override
    public void initView(View view) {
        webContentLayout = (LinearLayout) view.findViewById(R.id.ll_web_content);
        // initToolbar must run before setupMenuButton because the latter uses menuButton and
        // showListButton.
        initToolbar(view);
        setupMenuButton();

        address = "";
        latitude = 0D;
        longitude = 0D;
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true); //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); //可选，默认false，设置是否使用gps
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        // With a 1000 ms span the client keeps reporting, so each fix overwrites the previous
        // address and coordinates.
        option.setScanSpan(1000); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                address = bdLocation.getAddrStr();
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                LogUtil.debug("jdoe", "get location address = " + address
                        + ", latitude = " + latitude + ", longitude = " + longitude);
            }
        });
        // The client is stopped in onDestroy.
        locationClient.start();
        locationClient.requestLocation();
    }

    public final void setupMenuButton() {
        Bundle bundle = getArguments();
        SchemeParamsBean paramsBean = bundle.getParcelable("scheme_info");

        String targetId = paramsBean.getTarget_id();
        paramsBean.getStatus();
        int selfFlag = paramsBean.getSelf_flag();
        String menuUrl = paramsBean.getUrl1();
        // The action menu button appears only when self_flag is 1.
        if (selfFlag == 1) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }

        // The list button shows when the secondary list URL is non-empty and is hidden otherwise.
        if (!TextUtils.isEmpty(menuUrl) || showListButton == null) {
            setShowListMenuVisible(1);
        } else {
            setShowListMenuVisible(0);
        }

        // This replaces the fragment-wide listener set in initToolbar, so menu taps open the popup
        // rather than reach onClick.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears and refills menuList on every tap; targetId must parse as an int, or
                // Integer.parseInt throws NumberFormatException.
                menuList.clear();
                SelectMenuListBean menuListBean = new SelectMenuListBean();
                menuListBean.setType(1);
                menuListBean.setViewType(Integer.parseInt(targetId));
                menuListBean.setTypeName("分享");
                SelectMenuListBean menuListBean1 = new SelectMenuListBean();
                menuListBean1.setType(2);
                menuListBean1.setViewType(Integer.parseInt(targetId));
                menuListBean1.setTypeName("编辑签到");
                menuList.add(menuListBean1);
                // The popup is anchored to the page's parent view and titled 操作.
                menuAdapter.show(mView.findViewById(R.id.active_fragment_web_parentId), "操作");
            }
        });
    }

    /**
     * Binds the toolbar views, wires back and list taps, sizes the toolbar for the status bar and
     * applies the theme icons.
     */
    public final void initToolbar(View mRootView) {
        toolbar = (Toolbar) mRootView.findViewById(R.id.act_frg_toolbar);
        menuButton = (ImageView) toolbar.findViewById(R.id.nav_frg_toolbar_btn_menu);
        titleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        backButton = (ImageView) toolbar.findViewById(R.id.nav_toolbar_back);
        showListButton = (ImageView) toolbar.findViewById(R.id.nav_frg_toolbar_btn_show_list);
        menuButton.setOnClickListener(this);
        titleView.setText("签到详情");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        showListButton.setOnClickListener(this);

        //toolbar自适应
        int statusBarHeight = 0;
        int actionBarSize = 0;

        //获取statusBar高度
        statusBarHeight = getStatusBarHeight();
        actionBarSize = getActionBarSize();
        // Height becomes status bar plus action bar, and the top padding equals the status bar
        // height so the content sits below it; for example 63 + 147 gives 210 with 63 of padding.
        toolbar.getLayoutParams().height = statusBarHeight + actionBarSize;
        LogUtil.debug("jdoe", "toolbar height = " + toolbar.getLayoutParams().height);
        LogUtil.debug("jdoe", "getStatusBarHeight = " + statusBarHeight);
        toolbar.setPadding(0, statusBarHeight, 0, 0);

        //设置状态栏样式
        StatusBarUtils.setDarkText(getActivity(), StatusBarUtils.getMode(getActivity()));

        //toobar根据主题皮肤适配
        boolean isDefaultTheme = ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType());
        // In the dark toolbar theme the final setImageDrawable supersedes the earlier list icon
        // resources and shows the list icon tinted opaque white.
        if (isDefaultTheme) {
            backButton.setImageResource(R.drawable.base_nav_back_icon);
            showListButton.setImageResource(R.drawable.base_nav_list_dark_icon);
            toolbar.setBackgroundResource(R.drawable.bg_toolbar_background);
            menuButton.setImageResource(R.drawable.base_nav_more);
            showListButton.setImageResource(R.drawable.base_nav_list_dark_icon);
            titleView.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.base_nav_list_dark_icon);
            Drawable tinted = DrawableCompat.wrap(drawable);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.argb(255, 255, 255, 255));
            DrawableCompat.setTintList(tinted, colorStateList);
            showListButton.setImageDrawable(tinted);
        }
    }

    /**
     * Only a flag of 1 shows the button; any other value hides it.
     */
    public final void setShowListMenuVisible(int flag) {
        LogUtil.debug("jdoe", "setShowListMenu flag = " + flag);
        if (flag == 1) {
            showListButton.setVisibility(View.VISIBLE);
        } else {
            showListButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.base_webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    /**
     * A new bridge is created per call; it reads this fragment's fields through the inner-class
     * reference.
     */
    @Override
    public Object getJavaScript() {
        return new JsLocationBridge();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug("jdoe", "paramsBean = " + paramsBean);
        int type = paramsBean.getType();
        // Type 4 closes the hosting activity; type 66 sets the list button from the flag and loads
        // the URL if one is given; other types are ignored.
        switch (type) {
            case 4: //退出当前页面
                getActivity().finish();
                break;

            case 66: //控制列表按钮是否显示来隐藏
                int showListFlag = paramsBean.getFlag();
                setShowListMenuVisible(showListFlag);
                String url = paramsBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    loadWebViewUrl(getActivity(), url);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2000 reloads only on result 2001, while 2002, the edit screen started by
        // openPublishActivity, reloads on any result.
        if (requestCode == 2000) {
            if (resultCode == 2001) {
                refreshWebView(); //刷新WebView
            }
        } else if (requestCode == 2002) {
            refreshWebView(); //刷新WebView
        }
    }

    public final void refreshWebView() {
        mWebView.reload();
    }

    @Override
    public void onClick(View v) {
        // Only the list button is handled here, since the menu button's listener was replaced in
        // setupMenuButton.
        if (v.getId() == R.id.nav_frg_toolbar_btn_show_list) {
            Bundle bundle = getArguments();
            SchemeParamsBean paramsBean = bundle.getParcelable("scheme_info");
            String url = paramsBean.getUrl1();
            // Falls back to the main page URL when no secondary list URL is set.
            if (TextUtils.isEmpty(url)) {
                SchemeRouter.openWebPage(getActivity(), paramsBean.getUrl(), "详情", false, true);
            } else {
                SchemeRouter.openWebPage(getActivity(), url, "详情", false, true);
            }
        }
    }

    public final void openPublishActivity(SelectMenuListBean selectMenuListBean) {
        Bundle bundle = getArguments();
        SchemeParamsBean paramsBean = bundle.getParcelable("scheme_info");
        // Only the edit entry, type 2, opens the edit screen; other types do nothing.
        if (selectMenuListBean.getType() == 2) { //编辑签到
            Intent intent = new Intent(getActivity(), PublishActiveActivity.class);
            int targetType = paramsBean.getTarget_type();
            // Maps the target type to the in extra: 2201 to 2, 2301 to 3, 2401 to 4, 2501 to 1,
            // 2601 to 0; any other type sends no in extra.
            switch (targetType) {
                case 2201:
                    intent.putExtra("in", 2);
                    break;

                case 2301:
                    intent.putExtra("in", 3);
                    break;

                case 2401:
                    intent.putExtra("in", 4);
                    break;

                case 2501:
                    intent.putExtra("in", 1);
                    break;

                case 2601:
                    intent.putExtra("in", 0);
                    break;

            }
            // viewType holds the target id parsed in setupMenuButton.
            intent.putExtra("id", selectMenuListBean.getViewType());
            intent.putExtra("use_type", useType);
            startActivityForResult(intent, 2002);
        }
    }

    @Override
    public void onDestroy() {
        // Null check covers destruction before initView created the client.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            reloadWebView();
        }
    }

    public class JsLocationBridge extends WebAppBridge {
        @JavascriptInterface
        public String getLocationFromApp() {
            // Returns a JSON object of string fields address, longitude and latitude; before the
            // first fix these are an empty string, "0.0" and "0.0", and a null address becomes
            // "null" through string concatenation.
            JsonConverter converter = new JsonConverterBuilder().create();
            Map<String, String> map = new HashMap<>();
            map.put("address", address + "");
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
            LogUtil.debug("jdoe", "location = " + converter.toJson(map));
            return converter.toJson(map);
        }
    }
}
