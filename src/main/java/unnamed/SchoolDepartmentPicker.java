package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the school department picker (SelectDepartmentActivity) with the departments already
 * chosen, and turns its result back into departments.
 */
public class SchoolDepartmentPicker {

    public static final int REQUEST_CODE = 3201;
    /** The picker activity and the extras it reads and returns (its KEY_COUNT and KEY_SELECTED_DEPARTMENT). */
    private static final String PICKER_ACTIVITY = "com.ixmeno.attach.activity.SelectDepartmentActivity";
    private static final String KEY_COUNT = "count";
    private static final String KEY_SELECTED_DEPARTMENT = "department_id_name_list";

    public interface DepartmentCallback {
        void onDepartmentsSelected(List<SchoolDepartmentBean> departments);
    }

    /**
     * @param maxCount how many departments may be chosen: 1 for one, 0 or less for any number
     * @param selected the departments chosen so far, or null
     */
    public static void show(Activity activity, int maxCount, List<SchoolDepartmentBean> selected) {
        ArrayList<BaseIdNameBean> items = new ArrayList<BaseIdNameBean>();
        if (selected != null) {
            for (SchoolDepartmentBean bean : selected) {
                items.add(new BaseIdNameBean(bean.getDepartment_type(), bean.getId(), bean.getName(), ""));
            }
        }
        Intent intent = new Intent().setClassName(activity, PICKER_ACTIVITY);
        intent.putExtra(KEY_COUNT, maxCount);
        intent.putParcelableArrayListExtra(KEY_SELECTED_DEPARTMENT, items);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void showPicker(Activity activity, int maxCount, List<SchoolDepartmentBean> selected) {
        show(activity, maxCount, selected);
    }

    public static void startPick(Activity activity, int maxCount, List<SchoolDepartmentBean> selected) {
        show(activity, maxCount, selected);
    }

    public static void start(Activity activity, int maxCount, List<SchoolDepartmentBean> selected) {
        show(activity, maxCount, selected);
    }

    public static void pickDepartments(Activity activity, int maxCount, List<SchoolDepartmentBean> selected) {
        show(activity, maxCount, selected);
    }

    /** Hands the chosen departments to callback; other results are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            DepartmentCallback callback) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<BaseIdNameBean> items =
                data.getParcelableArrayListExtra(KEY_SELECTED_DEPARTMENT);
        List<SchoolDepartmentBean> departments = new ArrayList<SchoolDepartmentBean>();
        if (items != null) {
            for (BaseIdNameBean item : items) {
                SchoolDepartmentBean bean = new SchoolDepartmentBean();
                bean.setId(item.getId());
                bean.setName(item.getName());
                bean.setDepartment_type(item.getType());
                departments.add(bean);
            }
        }
        if (callback != null) {
            callback.onDepartmentsSelected(departments);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data,
                                        DepartmentCallback callback) {
        handleActivityResult(requestCode, resultCode, data, callback);
    }

    public static void handleResult(int requestCode, int resultCode, Intent data,
                                    DepartmentCallback callback) {
        handleActivityResult(requestCode, resultCode, data, callback);
    }

    public static void onResult(int requestCode, int resultCode, Intent data,
                                DepartmentCallback callback) {
        handleActivityResult(requestCode, resultCode, data, callback);
    }
}
