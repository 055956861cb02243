/*
 * Static helpers for face recognition screens. They show a dialog to choose liveness or
 * non-liveness detection, store that choice in preferences, start the user-group manager and scan
 * activities, and toggle FaceConfig.enabled. The dialog and its choices array are kept in static
 * fields shared by showLivenessTypeDialog and its click listener, so only the most recently shown
 * dialog is tracked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.aip.fl.utils.PreferencesUtil;
import com.baidu.idl.face.platform.FaceConfig;
import com.prilemex.facelibrary.activity.FaceScanMainActivity;
import com.prilemex.facelibrary.activity.FaceUserGroupManagerActivity;

/**
 * @description: 选择是否使用活体帮助类
 */
public class FaceLivenessDialogHelper extends BaseHelper {
    public static AlertDialog dialog;
    public static String[] choices;
    public static void showLivenessTypeDialog(final Activity activity, final FaceTypeCallback callback) {
        // By default the non-liveness label comes first. A stored value of 2 swaps the order, so
        // the preselected index 0 always shows the current setting.
        choices = new String[]{"不使用活体", "使用活体"};// 配置使用活体还是非活体
        if (PreferencesUtil.getInt("TYPE_LIVENSS", 1) == 2) {
            choices = new String[]{"使用活体", "不使用活体"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                // The listener's own parameter is also named dialog and hides the static field, so
                // the class name is needed to reach it.
                FaceLivenessDialogHelper.dialog.dismiss();
                // The label is looked up rather than the index, because the order changes. For
                // example, with a stored 2, tapping index 0 picks the liveness label and yields 2.
                final String type = choices[which];
                int livenesstype=1;
                if ("不使用活体".equals(type)) {
                    livenesstype=1;
                } else if ("使用活体".equals(type)) {
                    livenesstype=2;
                }
                // The choice is saved before the callback runs, so the next dialog opens with it
                // preselected.
                PreferencesUtil.putInt("TYPE_LIVENSS",livenesstype);
                if (callback!=null){
                    callback.onTypeSelected(livenesstype,type);
                }

            }
        };
        builder.setSingleChoiceItems(choices, 0, onClickListener);
        builder.setTitle("请选择识别类型");
        dialog = builder.create();
        dialog.show();
    }
    public static void startUserGroupManager(Activity activity){
        Intent intent = new Intent(activity, FaceUserGroupManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the face recognition screen, which shows what it recognises.
     */
    public static void showDistinguish(Activity activity, DistinguishCallback callback) {
        activity.startActivity(new Intent(activity, FaceScanMainActivity.class));
    }

    public static void attach(Activity activity, FaceActionListener listener) {}

    public static void setEnabled(boolean enabled) {
        // Writes a static global flag, which affects all FaceConfig users in the process.
        FaceConfig.enabled = enabled;
    }
}
