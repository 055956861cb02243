/*
 * Maps integer permission types to fixed arrays of Android permission names and Chinese prompt
 * messages, and checks or requests those permissions for an Activity. requestPermission goes
 * through PermissionRequester's reactive ensure stream and reports through PermissionCallback,
 * guarded by the static isCallbackSent flag. checkAndRequestPermissions uses ActivityCompat
 * directly with request code 18, and the caller passes the platform's answer to
 * onRequestPermissionsResult, which splits it for a PermissionResultListener. The remaining
 * helpers open the app details, overlay and notification settings screens. All flags are static,
 * so every call shares them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PermissionUtils {
    public static final String TAG = LogUtil.buildTag(PermissionUtils.class);
    public static boolean isForced = false;

    /**
     * Used for type 1, and also as the fallback array for any type that has no branch in either
     * request method.
     */
    public static String[] PERMISSIONS_PHONE_STORAGE = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Used for type 11.
     */
    public static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Used for type 2.
     */
    public static String[] PERMISSIONS_CAMERA = {
            "android.permission.CAMERA"
    };

    /**
     * Used for type 3.
     */
    public static String[] PERMISSIONS_AUDIO = {
            "android.permission.RECORD_AUDIO"
    };

    /**
     * Used for type 5.
     */
    public static String[] PERMISSIONS_SMS_CALL = {
            "android.permission.CALL_PHONE",
            "android.permission.SEND_SMS"
    };


    /**
     * Used for type 4.
     */
    public static String[] PERMISSIONS_LOCATION = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    /**
     * Used for type 0.
     */
    public static String[] PERMISSIONS_ALL = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    /**
     * Used for type 6.
     */
    public static String[] PERMISSIONS_CAMERA_AUDIO = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
    };

    /**
     * Used for type 7.
     */
    public static String[] PERMISSIONS_BLUETOOTH = {
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.ACCESS_COARSE_LOCATION",

    };

    /**
     * Used for type 8.
     */
    public static String[] PERMISSIONS_INSTALL = {
            "android.permission.REQUEST_INSTALL_PACKAGES",
    };

    /**
     * Used for type 9.
     */
    public static String[] PERMISSIONS_CONTACTS = {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
    };

    /**
     * Receives the outcome of requestPermission. The message passed to onFailure is the one chosen
     * for the permission type, and it is an empty string for types without a branch.
     */
    public interface PermissionCallback {
        /**
         * 权限通过，执行对应的逻辑
         */
        void onSuccess();

        /**
         * 权限未通过，参数为警告信息
         */
        void onFailure(String warn);
    }

    /**
     * The answer comes entirely from AppOpsCompat built for this activity. The method is marked as
     * needing API 19.
     */
    @RequiresApi(api = 19)
    public static boolean isSpecialPermissionGranted(Activity activity) {
        AppOpsCompat ops = AppOpsCompat.from(activity);
        return ops.isAllowed();
    }

    /**
     * Receives the split results from onRequestPermissionsResult. Each list holds permission names
     * in the order the platform returned them.
     */
    public interface PermissionResultListener {
        void onGranted(@NonNull List<String> permissions);

        void onDenied(@NonNull List<String> permissions);

        void onAllGranted();
    }

    /**
     * Acts only on request code 18, the code checkAndRequestPermissions uses; any other code
     * returns with no callback. Example: permissions {CAMERA, RECORD_AUDIO} with grantResults {0,
     * -1} calls onDenied([RECORD_AUDIO]), then onGranted([CAMERA]), and skips onAllGranted.
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions, @NonNull int[] grantResults, PermissionResultListener listener) {
        if (requestCode == 18) {
            List<String> grantedPermissions = new ArrayList<>();
            List<String> deniedPermissions = new ArrayList<>();
            if (grantResults.length > 0) {
                // permissions and grantResults are paired by index, so both arrays must have the
                // same length. An empty grantResults leaves both lists empty, and then no
                // callback is called.
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    String per = permissions[i];
                    // Any value other than PERMISSION_DENIED is counted as granted.
                    if (result == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(per);
                    } else {
                        grantedPermissions.add(per);
                    }
                }
            }
            // The order is fixed: onDenied, then onGranted, then onAllGranted. onAllGranted runs
            // only when results arrived and nothing was denied.
            if (deniedPermissions.size() > 0) {
                listener.onDenied(deniedPermissions);
            }
            if (grantedPermissions.size() > 0) {
                listener.onGranted(grantedPermissions);
            }
            if (grantResults.length > 0 && deniedPermissions.size() == 0) {
                listener.onAllGranted();
            }
        }
    }

    public static boolean isCallbacksEnabled = true;
    /**
     * Shared by every requestPermission call and reset at the start of each call and of
     * checkAndRequestPermissions. After a reset it lets through at most one onSuccess or rationale
     * onFailure. Because it is static, a reset by a second request reopens the first request's
     * guard.
     */
    public static boolean isCallbackSent = false;

    /**
     * @param permissoinType 只是告诉调用者当前需要的权限类型 以提示的文案展示
     */
    @RequiresApi(api = 17)
    public static void requestPermission(Activity activity, int permissoinType, @NonNull PermissionCallback callback) {
        // When the activity is null, destroyed or finishing, this returns with no callback at all.
        // isDestroyed needs API 17, which is why the method is annotated for it.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        isCallbackSent = false;
        String message;
        String[] permissions;
        // Types not listed here fall back to phone and storage with an empty message.
        if (permissoinType == 1) {
            // Type 1 and the fallback use the same array and differ only in message. Type 10 has
            // no branch, so it takes the fallback.
            permissions = PERMISSIONS_PHONE_STORAGE;
            message = "需要存储及电话权限才能启动应用";
        } else if (permissoinType == 2) {
            permissions = PERMISSIONS_CAMERA;
            message = "需要该权限才能使用相机";
        } else if (permissoinType == 3) {
            permissions = PERMISSIONS_AUDIO;
            message = "需要麦克风权限才能使用录音";
        } else if (permissoinType == 4) {
            permissions = PERMISSIONS_LOCATION;
            message = "需要该权限才能打开地图";
        } else if (permissoinType == 5) {
            permissions = PERMISSIONS_SMS_CALL;
            message = "需要该权限才能发送短信";
        } else if (permissoinType == 0) {
            permissions = PERMISSIONS_ALL;
            message = "为了能够更好地使用应用，请允许授权";
        } else if (permissoinType == 6) {
            permissions = PERMISSIONS_CAMERA_AUDIO;
            message = "需要相机，麦克风，存储该权限才能录制音视频";
        } else if (permissoinType == 7) {
            permissions = PERMISSIONS_BLUETOOTH;
            message = "需要该权限才能使用蓝牙";
        }else if (permissoinType == 8) {
            permissions = PERMISSIONS_INSTALL;
            message = "安装app需要您勾选允许安装未知应用权限";
        }else if (permissoinType == 9) {
            permissions = PERMISSIONS_CONTACTS;
            message = "使用该功能需要读取通讯录信息权限";
        }
        else if (permissoinType == 11) {
            permissions = PERMISSIONS_STORAGE;
            message = "解压文件需要存储权限";

        } else {
            permissions = PERMISSIONS_PHONE_STORAGE;
            message = "";
        }

        // The 10 ms timer supplies the trigger emission that ensure turns into PermissionResult
        // items for the chosen array. observeOn makes the consumer run on the Android main thread.
        PermissionRequester requester = new PermissionRequester(activity);
        // This is a one-element array so the anonymous consumer can change it. It limits the
        // permanent-denial onFailure to one per call, apart from isCallbackSent, which that branch
        // neither checks nor sets.
        final boolean[] notifyFailure = new boolean[]{true};
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .compose(requester.ensure(permissions))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<PermissionResult>() {
            @Override
            public void accept(PermissionResult permission) throws Exception {
                if (activity == null) {
                    return;
                }
                if (permission.granted) {  // 永久允许
                    // A granted result alone is not enough: success also needs every permission in
                    // the array to be held. With several permissions, onSuccess fires on the
                    // result at which the last one is found granted.
                    if(hasPermissions(activity, permissions) && !isCallbackSent){
                        isCallbackSent = true;
                        callback.onSuccess();
                    }

                } else if (permission.shouldShowRationale) { //在拒绝未勾选了不再提示
                    // This shares the isCallbackSent guard with the success paths, so whichever
                    // outcome comes first suppresses the other.
                    if(!isCallbackSent) {
                        isCallbackSent = true;
                        callback.onFailure(message);
                    }

                } else { //拒绝勾选 不再提示
                    // Checks every permission again; if all are held anyway, this result is
                    // reported as success.
                    if(hasPermissions(activity, permissions)) {
                        if(!isCallbackSent) {
                            isCallbackSent = true;
                            callback.onSuccess();
                        }
                    }else if (notifyFailure[0]) {
                            // This failure leaves isCallbackSent unset, so a later success in the
                            // same call can still fire after it.
                            callback.onFailure(message);
                            notifyFailure[0] = false;
                    }
                }
            }
        });
    }

    /**
     * Synchronous check that stops at the first missing permission. If a rationale should be
     * shown, it shows a dialog and returns false without requesting. Otherwise it requests only
     * that permission with code 18 and returns true. It returns true with no request when all
     * permissions are already held. context is cast to Activity, so it must be one. Example: type
     * 2 with the camera missing and no rationale requests [CAMERA] and returns true.
     */
    public static boolean checkAndRequestPermissions(Context context, int permissoinType) {
        isCallbackSent = false;
        String message;
        String[] permissions;
        // This is the same type-to-array mapping and message set as requestPermission, but in a
        // separate chain, so a new type must be added to both.
        if (permissoinType == 1) {
            permissions = PERMISSIONS_PHONE_STORAGE;
            message = "需要存储及电话权限才能启动应用";
        } else if (permissoinType == 2) {
            permissions = PERMISSIONS_CAMERA;
            message = "需要该权限才能使用相机";
        } else if (permissoinType == 3) {
            permissions = PERMISSIONS_AUDIO;
            message = "需要麦克风权限才能使用录音";
        } else if (permissoinType == 4) {
            permissions = PERMISSIONS_LOCATION;
            message = "需要该权限才能打开地图";
        } else if (permissoinType == 5) {
            permissions = PERMISSIONS_SMS_CALL;
            message = "需要该权限才能发送短信";
        } else if (permissoinType == 0) {
            permissions = PERMISSIONS_ALL;
            message = "为了能够更好地使用应用，请允许授权";
        } else if (permissoinType == 6) {
            permissions = PERMISSIONS_CAMERA_AUDIO;
            message = "需要相机，麦克风，存储该权限才能录制音视频";
        } else if (permissoinType == 7) {
            permissions = PERMISSIONS_BLUETOOTH;
            message = "需要该权限才能使用蓝牙";
        } else if (permissoinType == 8) {
            permissions = PERMISSIONS_INSTALL;
            message = "安装app需要您勾选允许安装未知应用权限";
        }else if (permissoinType == 9) {
            permissions = PERMISSIONS_CONTACTS;
            message = "使用该功能需要读取通讯录信息权限";
        }else if (permissoinType == 11) {
            permissions = PERMISSIONS_STORAGE;
            message = "解压文件需要存储权限";

        } else {
            permissions = PERMISSIONS_PHONE_STORAGE;
            message = "";
        }
        List<String> mPermissionList = new ArrayList<>();
        boolean hasPermission = true;
        for (String permission : permissions) {
            // Empty names are skipped as if they were granted.
            if (TextUtils.isEmpty(permission) || (PackageManager.PERMISSION_GRANTED
                    == ContextCompat.checkSelfPermission(context, permission))) {
                continue;
            } else {
                LogUtil.debug(TAG, "need granted permission " + permission);
                // The cast throws ClassCastException when context is not an Activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    // The dialog cannot be cancelled. The positive button opens app details
                    // settings. The negative button finishes the activity only for type 1 and
                    // otherwise just closes the dialog. For fallback types the message is empty.
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtils.openAppDetailsSettings(context);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (permissoinType == 1) {
                                ((Activity) context).finish();
                            }

                            dialog.dismiss();
                        }
                    }).create().show();

                } else {
                    // The loop breaks right after this, so mPermissionList never holds more than
                    // one entry.
                    mPermissionList.add(permission);
                }
                // This is set on both branches, so the rationale path ends with an empty list and
                // returns false.
                hasPermission = false;
                break;
            }
        }
        if (mPermissionList.size() > 0) {
            // If requestPermissions throws, the exception is printed and the method returns false.
            try {
                //回调请求结果onRequestPermissionsResult，授权的情况：grantResults = 0(PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) context, mPermissionList.toArray(new String[mPermissionList.size()]), 18);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // True only when every permission was already granted or empty.
            return hasPermission;
        }
    }

    //判断是否都有权限
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Builds a new requester on each call and returns false at the first permission it reports
        // as not granted. An empty array gives true.
        PermissionRequester requester = new PermissionRequester(activity);
        for (String permission : permissions) {
            if (!requester.isGranted(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same as openAppDetailsSettings but adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs
     * when the context is not an Activity.
     */
    public static void openAppDetailsSettingsNewTask(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package-scheme Uri with this app's package name selects which app the settings
        // screen shows.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Does nothing below API 23 or when overlay drawing is already allowed. Otherwise the user's
     * return is delivered to the activity's onActivityResult with requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        //判断当前版本大于等于6.0并且没有开启悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity.getApplicationContext())) {
            //申请授权
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开系统的通知开关设置页面
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        // Both branches use the same action. From API 26 the package goes in EXTRA_APP_PACKAGE;
        // before that it is passed as "app_package" together with the app's uid as "app_uid".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());

        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // setFlags replaces any existing flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }
}
