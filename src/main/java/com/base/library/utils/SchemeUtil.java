package com.base.library.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.library.bean.AnnotateResourceBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmeno.attach.helper.ResourceHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.LogUtil;
import unnamed.SchemeRouter;

public class SchemeUtil {
    private static final String TAG = LogUtil.buildTag(SchemeUtil.class);

    /**
     * Returns true only when the scheme was handled here; false tells the caller to run its own
     * page-specific action. Unmatched types, type 110 and type 126 all end with false.
     */
    public static boolean doCommonAction(Activity activity, SchemeParamsBean bean) {
        LogUtil.debugLog(TAG, "in doCommonAction, bean = " + bean, false);

        String pkgName = activity.getPackageName();
        // With no package name no ComponentName can be built, so every type is left to the caller.
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil.debugLog(TAG, "pkgName is empty, do page custom scheme action", false);
            return false;
        }

        Intent intent;
        if (bean.getType() == 102) {
            String url = bean.getUrl();
            String resourceIds = bean.getTarget_id();
            int resourceIndex = bean.getCur_index();
            String resourceUrls = "";
            String annotateIds = "";
            int enableEdit = 0;
            String editInfo = "";
            if (!TextUtils.isEmpty(bean.getTask_id()) && UserSession.getInstance().getUserType() == 1) {
                enableEdit = 1;
                // Example: task 5, achie 7 and user 9 give "8,802,5,7,,,9"; the two empty fields
                // are kept.
                editInfo = 8 + "," + 802 + "," + bean.getTask_id() + "," + bean.getAchie_id() + "," + ","
                        + "," + bean.getUser_id();
            }
            // url_par is read only when url is empty. Entry urls and ids are joined in the same
            // order, e.g. (u1, 3) and (u2, 4) give "u1,u2" and "3,4".
            if (TextUtils.isEmpty(bean.getUrl()) && !TextUtils.isEmpty(bean.getUrl_par())) {
                ArrayList<AnnotateResourceBean> list = (ArrayList<AnnotateResourceBean>) new Gson().fromJson(bean.getUrl_par(), new TypeToken<ArrayList<AnnotateResourceBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    for (AnnotateResourceBean resourceBean : list) {
                        if (!TextUtils.isEmpty(resourceUrls)) {
                            resourceUrls = resourceUrls + ",";
                        }
                        resourceUrls = resourceUrls + resourceBean.url;

                        if (!TextUtils.isEmpty(annotateIds)) {
                            annotateIds = annotateIds + ",";
                        }
                        annotateIds = annotateIds + resourceBean.id;
                    }
                }
            } else {
                // Used as is even when both url and url_par are empty.
                resourceUrls = url;
            }
            intent = new Intent();
            // Target activities are looked up inside this app's own package.
            intent.setComponent(new ComponentName(pkgName, "com.ixmeno.attach.activity.ResourceDetailTransferActivity"));
            intent.putExtra("resource_type", 102);
            intent.putExtra("resource_ids", resourceIds);
            intent.putExtra("resource_urls", resourceUrls);
            intent.putExtra("annotate_ids", annotateIds);
            intent.putExtra("enable_edit", enableEdit);
            intent.putExtra("edit_info", editInfo);
            // Sent one higher than cur_index, e.g. 0 becomes 1.
            intent.putExtra("resource_index", resourceIndex + 1);
            activity.startActivity(intent);
            LogUtil.debugLog(TAG, "do common scheme action", false);
            return true;
        } else if (bean.getType() == 10 || bean.getType() == 11 || bean.getType() == 12 || bean.getType() == 103) {
            intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "com.ixmeno.attach.activity.ResourceDetailTransferActivity"));
            // Types 10, 11, 12 and 103 map to resource_type 2, 3, 4 and 5.
            if (bean.getType() == 10) {
                intent.putExtra("resource_type", 2);
            } else if (bean.getType() == 11) {
                intent.putExtra("resource_type", 3);
            } else if (bean.getType() == 12) {
                intent.putExtra("resource_type", 4);
            } else if (bean.getType() == 103) {
                intent.putExtra("resource_type", 5);
            } else {
                intent.putExtra("resource_type", 0);
            }
            if (!TextUtils.isEmpty(bean.getTarget_id())) {
                // A non-numeric target_id throws NumberFormatException out of this method.
                intent.putExtra("resource_id", Integer.parseInt(bean.getTarget_id()));
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                intent.putExtra("resource_url", bean.getUrl());
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                intent.putExtra("title", bean.getTitle());
            }
            activity.startActivity(intent);
            LogUtil.debugLog(TAG, "do common scheme action", false);
            return true;
        } else if (bean.getType() == 67) {
            intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "com.ixmeno.attach.activity.AttachMapWebActivity"));
            if (!TextUtils.isEmpty(bean.getTitle())) {
                intent.putExtra("title", bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                intent.putExtra("url", bean.getUrl());
            }
            // The result comes back to this activity's onActivityResult with request code 20088.
            activity.startActivityForResult(intent, 20088);
            LogUtil.debugLog(TAG, "do common scheme action", false);
            return true;
        } else if (bean.getType() == 78) {
            // 进入用户详情页
            intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "com.prilemex.openim.activity.UserInfoActivity"));
            intent.putExtra("user_id", "" + bean.getUser_id());
            activity.startActivity(intent);
            LogUtil.debugLog(TAG, "do common scheme action", false);
            return true;
        } else if (bean.getType() == 4) {
            // 返回
            activity.onBackPressed();
            return true;
        } else if (bean.getType() == 0 && bean.getTarget_type() == 0 && !TextUtils.isEmpty(bean.getUrl())) {
            // 打开网页
            if (bean.getToolbar_type() == 3 && "padte".equals(BaseApplication.getAppName())) {
                SchemeRouter.openBetterWebviewWithExtraAndToolbar(activity, bean.getTitle(), bean.getUrl(), 2);
            } else {
                SchemeRouter.openBetterWebviewWithExtra(activity, bean.getTitle(), bean.getUrl());
            }
            return true;
        } else if (bean.getType() == 126) {
            // 资源详情页
            if (bean.getTarget_type() == 1) {
                try {
                    // Reflection errors are swallowed; even on success this branch reaches the
                    // final return false.
                    Constructor ctor = ResourceHelper.class.getConstructor(Activity.class);
                    Method method = ResourceHelper.class.getMethod("showResourceDetail", String.class, int.class);
                    ResourceHelper helper = (ResourceHelper) ctor.newInstance(activity);
                    method.invoke(helper, String.valueOf(bean.getResource_id()), 1);
                } catch (Exception e) {
                }
            } else {
                return false;
            }
        } else if (bean.getType() == 110) {
            return false;
        }

        LogUtil.debugLog(TAG, "do page custom scheme action", false);
        return false;
    }

    public static String getValueFromUrl(String urlStr, String key) {
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(key))
            return null;
        // Null when either argument is empty or the key is absent; getQueryParameter decodes the
        // value, e.g. "?x=a%20b" gives "a b".
        Uri uri = Uri.parse(urlStr);
        return uri.getQueryParameter(key);
    }

    public static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://");
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static String getBaseUrl() {
        // The timestamp makes every call return a different string.
        return "same://ur/l/tat/does/not/work/" + System.currentTimeMillis();
    }

    public static String getPkgName() {
        String pkgName;
        // Empty or "yuschool" gives "cn.yuschool"; unknown names fall back to the running app's
        // package.
        if (!TextUtils.isEmpty(ApiConstants.appName) && !ApiConstants.appName.equals("yuschool")) {
            if (ApiConstants.appName.equals("ixmeno")) {
                pkgName = "com.prilemex.ixmeno";
            } else if (ApiConstants.appName.equals("ydxx")) {
                pkgName = "com.prilemex.ydxx";
            } else if (ApiConstants.appName.equals("khschool")) {
                pkgName = "com.prilemex.khschool";
            } else if (ApiConstants.appName.equals("screen")) {
                pkgName = "cn.yuschool.screen";
            } else if (ApiConstants.appName.equals("demo")) {
                pkgName = "com.prilemex.demo";
            } else if (ApiConstants.appName.equals("hupan")) {
                pkgName = "com.prilemex.hupan";
            } else if (ApiConstants.appName.equals("luohu")) {
                pkgName = "com.prilemex.luohu";
            } else if (ApiConstants.appName.equals("shenlong")) {
                pkgName = "com.prilemex.shenlong";
            } else if (ApiConstants.appName.equals("tydlxx")) {
                pkgName = "cn.yuschool.tydlxx";
            } else if (ApiConstants.appName.equals("xinhua")) {
                pkgName = "com.prilemex.xinhua";
            } else if (ApiConstants.appName.equals("padte")) {
                pkgName = "com.prilemex.app_padte";
            } else if (ApiConstants.appName.equals("padst")) {
                pkgName = "com.prilemex.app_padst";
            } else {
                pkgName = BaseApplication.getContext().getPackageName();
            }
        } else {
            pkgName = "cn.yuschool";
        }
        return pkgName;
    }

    public static String getFileScheme() {
        return "file://";
    }

    public static String getUrlScheme() {
        return "https://";
    }

    public static String getUrlTestScheme() {
        return "https://";
    }

    public static String getUrlScheme1() {
        return "http://";
    }
}
