package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.user.activity.bean.BootRetBean;
import com.prilemex.user.activity.bean.UpgradeBean;
import com.prilemex.user.bean.UpdateFlagBean;

/**
 * Asks the server's boot call (/interface/System/boot) whether the privacy policy changed and
 * whether a newer version of the app is out, and offers the upgrade. An upgrade the user puts off
 * is kept in Prefs "update_flag" (UpdateFlagBean) for the running app version, so the start does
 * not offer it again until the app's version changes. An upgrade of type 1 can't be put off.
 */
public class UpdateChecker {
    public static final String TAG = LogUtil.buildTag(UpdateChecker.class);
    public static final String KEY_UPDATE_FLAG = "update_flag";
    public static final int TYPE_FORCE = 1;

    public interface UpdateCallback {
        /**
         * The privacy policy changed: the user must agree to it (privacyPolicy is its page) before
         * the upgrade check goes on with upgradeBean.
         */
        void onPrivacyChanged(String privacyPolicy, UpgradeBean upgradeBean);

        /** Nothing to upgrade, the upgrade was put off, or the check failed: the app goes on. */
        void onSkipped();
    }

    /**
     * The check at the start: a changed privacy policy first, then the upgrade offer, unless the
     * user put this version's offer off.
     */
    public static void checkUpgradeFromServer(final AppCompatActivity activity, final UpdateCallback callback) {
        ApiClient3.init(activity).bootInActivity(activity, BaseParams.getBaseParams(), new NoBaseObserver<BootRetBean>() {
            @Override
            public void onSuccess(BootRetBean bootRetBean) {
                if (bootRetBean == null) {
                    skipped(callback);
                    return;
                }
                if (!TextUtils.isEmpty(bootRetBean.getPrivacy_change_url())) {
                    if (callback != null) {
                        callback.onPrivacyChanged(bootRetBean.getPrivacy_change_url(), bootRetBean.getUpgrade());
                    }
                    return;
                }
                if (isPutOff()) {
                    skipped(callback);
                    return;
                }
                promptUpgrade(activity, bootRetBean.getUpgrade(), callback);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.info(TAG, "boot failed: " + errorCode + " " + errorMsg);
                skipped(callback);
            }
        });
    }

    /**
     * The check the user asks for (settings, me page). isShowLoading shows the loading indicator,
     * isShowLatestTip tells the user when the app is up to date, and respectPutOff leaves out an
     * offer the user put off.
     */
    public static void checkUpgradeForDialog(final AppCompatActivity activity, boolean isShowLoading, final boolean isShowLatestTip,
                                             final boolean respectPutOff, final UpdateCallback callback) {
        ApiClient3.init(activity).bootInActivity(activity, BaseParams.getBaseParams(), new NoBaseObserver<BootRetBean>(activity, isShowLoading) {
            @Override
            public void onSuccess(BootRetBean bootRetBean) {
                UpgradeBean upgradeBean = bootRetBean == null ? null : bootRetBean.getUpgrade();
                if (!hasNewVersion(activity, upgradeBean) || (respectPutOff && isPutOff())) {
                    if (isShowLatestTip) {
                        ToastUtil.showToast(activity, "已是最新版本");
                    }
                    skipped(callback);
                    return;
                }
                promptUpgrade(activity, upgradeBean, callback);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (isShowLatestTip) {
                    ToastUtil.showToast(activity, "检查更新失败");
                }
                skipped(callback);
            }
        });
    }

    /**
     * Offers upgradeBean when it is newer than the running app; otherwise the callback's
     * onSkipped runs at once. "立即更新" opens the package's address; "以后再说" puts the offer off.
     */
    public static void promptUpgrade(final AppCompatActivity activity, final UpgradeBean upgradeBean, final UpdateCallback callback) {
        if (!hasNewVersion(activity, upgradeBean)) {
            skipped(callback);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + upgradeBean.getVersion())
                .setMessage(TextUtils.isEmpty(upgradeBean.getUpmsg()) ? "" : upgradeBean.getUpmsg())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    openPackageUrl(activity, upgradeBean.getPackage_url());
                    if (upgradeBean.getType() == TYPE_FORCE) {
                        activity.finish();
                    } else {
                        skipped(callback);
                    }
                });
        if (upgradeBean.getType() != TYPE_FORCE) {
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                putOff();
                skipped(callback);
            });
        }
        builder.show();
    }

    public static boolean hasNewVersion(AppCompatActivity activity, UpgradeBean upgradeBean) {
        if (upgradeBean == null || TextUtils.isEmpty(upgradeBean.getVersion())) {
            return false;
        }
        return compareVersion(upgradeBean.getVersion(), AppInfoUtils.getVersionName(activity)) > 0;
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9.2"); a
     * part that is not a number counts as 0, a missing part as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int count = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < count; i++) {
            int a = i < parts1.length ? toNumber(parts1[i]) : 0;
            int b = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the user put the offer off for the running app version. */
    public static boolean isPutOff() {
        String flag = Prefs.getString3(KEY_UPDATE_FLAG, "");
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        UpdateFlagBean updateFlagBean = new JsonParser().fromJson(flag, UpdateFlagBean.class);
        return updateFlagBean != null && updateFlagBean.isNotUpdate()
                && TextUtils.equals(updateFlagBean.getVersion(), UserSession.getInstance().getVersionName());
    }

    public static void putOff() {
        UpdateFlagBean updateFlagBean = new UpdateFlagBean();
        updateFlagBean.setNotUpdate(true);
        updateFlagBean.setVersion(UserSession.getInstance().getVersionName());
        Prefs.putString(KEY_UPDATE_FLAG, new JsonParser().toJson(updateFlagBean));
    }

    public static void openPackageUrl(AppCompatActivity activity, String packageUrl) {
        if (TextUtils.isEmpty(packageUrl)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl)));
        } catch (Exception e) {
            ToastUtil.showToast(activity, "无法打开下载地址");
        }
    }

    private static void skipped(UpdateCallback callback) {
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
