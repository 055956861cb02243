package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.BaseIdNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the class / group / school picker (SelectOrgActivity) and hands its result on: the
 * picked items, whether all were picked, and the number of people they hold.
 */
public final class MediaResultHelper {

    public static final int REQUEST_SELECT = 0x4d52;

    /**
     * The picker and the values of its "use_type" extra (SelectOrgActivity.USE_TYPE_*).
     */
    public static final String PICKER_CLASS = "com.ixmeno.attach.activity.SelectOrgActivity";
    public static final int USE_TYPE_CHOOSE_CLASS = 3;
    public static final int USE_TYPE_SELECT_PROJECT_SCHOOL = 5;

    private MediaResultHelper() {
    }

    /**
     * Receives the picker's result. Callers override the one method that fits their screen; each
     * default hands on to the next, so whichever one is overridden is reached.
     */
    public static class MediaListCallback {
        public void onSelected(List<BaseIdNameBean> list, boolean selectAll, long number) {
            onClassesSelected(list, selectAll, number);
        }

        public void onClassesSelected(List<BaseIdNameBean> list, boolean selectAll, long number) {
            onMediaSelected(list, selectAll, number);
        }

        public void onMediaSelected(List<BaseIdNameBean> list, boolean selectAll, long number) {
            onResult(list, selectAll, number);
        }

        public void onResult(List<BaseIdNameBean> list, boolean selectAll, long number) {
        }
    }

    public static void startSelectClass(Activity activity, String title, String selectIds, int useType) {
        start(activity, useType, title, selectIds, 0);
    }

    public static void startSelect(Activity activity, String title, String selectIds, int useType) {
        start(activity, useType, title, selectIds, 0);
    }

    public static void startSelect(Activity activity, int useType, String title, String selectIds) {
        start(activity, useType, title, selectIds, 0);
    }

    public static void startSelect(Activity activity, int useType, String title) {
        start(activity, useType, title, "", 0);
    }

    public static void startSelectSchool(Activity activity, int mode, String title, String selectIds) {
        start(activity, USE_TYPE_SELECT_PROJECT_SCHOOL, title, selectIds, mode);
    }

    /**
     * Lets the user switch to another class; the current class id is marked as picked.
     */
    public static void showMenuHelper(Activity activity, String title, String classId) {
        start(activity, USE_TYPE_CHOOSE_CLASS, title, classId, 0);
    }

    private static void start(Activity activity, int useType, String title, String selectIds, int mode) {
        Intent intent = new Intent();
        intent.setClassName(activity, PICKER_CLASS);
        intent.putExtra("use_type", useType);
        intent.putExtra("title", title);
        intent.putExtra("select_ids", selectIds == null ? "" : selectIds);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    /**
     * Hands the picker's result to the callback; other results are ignored. Returns whether the
     * result was the picker's.
     */
    public static boolean handleResult(int requestCode, int resultCode, Intent data, MediaListCallback callback) {
        if (requestCode != REQUEST_SELECT || resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return false;
        }
        List<BaseIdNameBean> list = data.getParcelableArrayListExtra("group_list");
        if (list == null) {
            list = new ArrayList<>();
        }
        callback.onSelected(list, data.getBooleanExtra("select_all", false), data.getLongExtra("user_nr", 0));
        return true;
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, MediaListCallback callback) {
        return handleResult(requestCode, resultCode, data, callback);
    }

    public static boolean onSelectResult(int requestCode, int resultCode, Intent data, MediaListCallback callback) {
        return handleResult(requestCode, resultCode, data, callback);
    }

    public static boolean handleClassSelectResult(int requestCode, int resultCode, Intent data, MediaListCallback callback) {
        return handleResult(requestCode, resultCode, data, callback);
    }
}
