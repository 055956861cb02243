/*
 * Opens the target picker with three flags, a preselected user list and a selection string, then
 * reads the picker's reply either as two strings or as a user list. startSelectTargets must run
 * first, and the caller's activity must forward its onActivityResult arguments to whichever
 * handler it needs. Results with any other request code, or without RESULT_OK, are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixmeno.attach.activity.SelectTargetsActivity;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;

/**
 * Starts SelectTargetsActivity for a result and unpacks its reply. Both result handlers act only
 * on request code 12002, the code that startSelectTargets uses.
 */
public class SelectTargetLauncher {
    public Context context;
    /**
     * Copies of the last startSelectTargets arguments. They are stored even when context is null
     * and no picker opens.
     */
    public String parentFlag, studentFlag, teacherFlag;
    public ArrayList<SelectedUserBean> selectedUsers;

    /**
     * The activity is kept as a Context, but startSelectTargets casts it back to Activity to call
     * startActivityForResult.
     */
    public SelectTargetLauncher(Activity activity) {
        context = activity;
    }

    // 选中一系列结果callback
    public interface SelectResultCallback {
        void onSelected(String selectList, String objectDetail);
    }

    // 选中一系列用户(SelectedUserBean)
    public interface UserListCallback {
        void onUsersSelected(ArrayList<SelectedUserBean> users);
    }

    /**
     * For an OK reply with code 12002, data and its extras must be non-null. Either string is null
     * when its extra is missing.
     */
    public void handleSelectResult(int requestCode, int resultCode, Intent data, SelectResultCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12002:
                    String selectList = data.getExtras().getString("select_list"), objectDetail = data.getExtras().getString("object_detail");
                    callback.onSelected(selectList, objectDetail);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A missing "user_list" extra reaches the callback as null.
     */
    public void handleUserListResult(int requestCode, int resultCode, Intent data, UserListCallback callback) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12002:
                    // The reply list comes back under "user_list", not under "selectUserList", the
                    // key startSelectTargets sends.
                    ArrayList<SelectedUserBean> users = data.getParcelableArrayListExtra("user_list");
                    callback.onUsersSelected(users);
                    break;
                default:
                    break;
            }
        }
    }

    public void startSelectTargets(String parentFlag, String studentFlag, String teacherFlag, ArrayList<SelectedUserBean> selectedList, String selectStr) {
        this.parentFlag = parentFlag;
        this.studentFlag = studentFlag;
        this.teacherFlag = teacherFlag;
        this.selectedUsers = selectedList;

        // Returns after the arguments are stored, so a null context keeps the fields updated but
        // opens nothing.
        if (context == null)
            return;

        Intent intent = new Intent(context, SelectTargetsActivity.class);
        intent.putExtra("parentFlag", parentFlag);
        intent.putExtra("studentFlag", studentFlag);
        intent.putExtra("teacherFlag", teacherFlag);
        intent.putParcelableArrayListExtra("selectUserList", selectedList);
        intent.putExtra("select_str", selectStr);

        ((Activity) context).startActivityForResult(intent, 12002);

    }

}
