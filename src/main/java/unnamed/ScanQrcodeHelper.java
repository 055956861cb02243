/*
 * Starts the code-scanning screen for a host activity once camera permission is granted, then
 * reads back its result. Callers set the title, use type and coin-record flag, then call startScan
 * or startCoinScan. The host must forward its own onActivityResult calls to this helper, which
 * accepts only request code 12010 with RESULT_OK and passes the returned use type, code type and
 * content to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixmeno.attach.activity.ScanCodeNewActivity;

/**
 * Description：扫描二维码的帮助类
 */
public class ScanQrcodeHelper {

    public interface QrcodeResultListener {

        void onResult(int useType, int qrcodeType, String qrcodeContent);
    }

    public static final String TAG = LogUtil.buildTag(ScanQrcodeHelper.class);

    public Activity activity;
    public String title;
    public int useType;
    public int showCoinRecord;

    public ScanQrcodeHelper(Activity activity) {
        this.activity = activity;
        title = "扫描二维码";
        useType = 0;
        showCoinRecord = 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setShowCoinRecord(int showCoinRecord) {
        this.showCoinRecord = showCoinRecord;
    }

    public void startScan() {
        // With no activity there is nothing to request permission from or launch, so the call
        // silently does nothing.
        if (activity == null) {
            return;
        }
        // 调用照相
        PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, ScanCodeNewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("use_type", useType);
                intent.putExtra("show_coin_record", showCoinRecord);

                // Request code 12010 must match the one checked in onActivityResult; otherwise the
                // scan result is never delivered.
                activity.startActivityForResult(intent, 12010);

            }

            @Override
            public void onFailure(String msg) {
                // A denied permission only shows a toast, and no scan screen is opened.
                ToastUtil.show(activity, "相机权限授权后才能启动该功能");
            }
        });
    }

    public void startCoinScan() {
        if (activity == null) {
            return;
        }
        // 调用照相
        PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, ScanCodeNewActivity.class);
                intent.putExtra("title", title);
                // Unlike startScan, this ignores the configured useType and always sends 10.
                intent.putExtra("use_type", 10);
                intent.putExtra("show_coin_record", showCoinRecord);

                activity.startActivityForResult(intent, 12010);

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity, "相机权限授权后才能启动该功能");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, QrcodeResultListener listener) {
        // Cancelled scans and other request codes never reach the listener, and data is read only
        // in the accepted case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12010) {
                String qrcodeContent = data.getStringExtra("url");
                int qrcodeType = data.getIntExtra("qrcode_type", 0);
                // The use type is read back from the result, defaulting to 0, rather than taken
                // from this helper's field.
                int useType = data.getIntExtra("use_type", 0);
                LogUtil.debug(TAG, "ScanQrcodeHelper qrcodeType = " + qrcodeType + ", url = " + qrcodeContent);
                listener.onResult(useType, qrcodeType, qrcodeContent);
            }
        }
    }
}
