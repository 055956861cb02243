/*
 * Handles choosing a stage, grade and subject. It launches the selection screens for a result,
 * asks the server for the most recent grade and subject, and saves or reads the chosen values in
 * the user preference settings. Callers start a screen with a start method and then pass their
 * onActivityResult arguments to the matching handle method. Each handle method checks the request
 * code and RESULT_OK (-1) before it calls back. handleSelectionResult ignores the result Intent
 * and reads the stored selection instead, while the list screen returns its list inside the
 * Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.activity.SelectGradeSubjectActivity;
import com.ixmeno.attach.activity.SelectGradeSubjectListActivity;
import com.ixmeno.attach.bean.GetRecentTaskSetRetBean;
import com.ixmeno.attach.bean.GradeItem;
import com.ixmeno.attach.bean.SubjectBean;

import java.util.ArrayList;

public class GradeSubjectHelper {
    /**
     * startSelectGradeSubject, handleSelectionResult and handleConfirmResult all use this one
     * code, so a result is matched only while it is the same value used at launch.
     */
    public static int gradeSubjectRequestCode = 19001;

    public static void startSelectGradeSubject(Context context, String title, String uses) {
        // context must be an Activity, because only an Activity can receive the result; any other
        // Context throws ClassCastException here.
        Activity activity = (Activity) context;
        Intent from = new Intent(activity, SelectGradeSubjectActivity.class);
        from.putExtra("title", title);
        from.putExtra("use_type", uses);
        activity.startActivityForResult(from, gradeSubjectRequestCode);
    }

    public static void fetchGradeSubject(final Context context, String uses, final GradeSubjectCallback callback) {
        ApiRequest request = new ApiRequest(new JsonCallback<GetRecentTaskSetRetBean>() {
            @Override
            public void onSuccess(GetRecentTaskSetRetBean ret) {
                GradeItem grade = ret.getData().getGrade();
                SubjectBean subject = ret.getData().getSubject();
                // A missing subject, or one whose id is 0 or less, is sent on as id 0 with an
                // empty name; it does not stop the callback.
                int subjectId = 0;
                String subjectName = "";
                if (subject != null && subject.getId() > 0) {
                    subjectId = subject.getId();
                    subjectName = subject.getName();
                }
                // The callback is called only for a grade with a non-empty id; otherwise the
                // caller gets no result for this response.
                if (grade != null && !TextUtils.isEmpty(grade.getId())) {
                    int gradeId = Integer.parseInt(grade.getId());
                    String gradeName = grade.getName();
                    int stage = Integer.parseInt(grade.getStage_id());
                    // Stages 1, 2 and 3 map to fixed Chinese labels. Any other stage is still
                    // passed on, with an empty name: stage 4 gives (4, "").
                    String stageName = "";
                    if (stage == 1) {
                        stageName = "小学";
                    } else if (stage == 2) {
                        stageName = "初中";
                    } else if (stage == 3) {
                        stageName = "高中";
                    }
                    callback.onGradeSubjectSelected(stage, stageName, gradeId, gradeName, subjectId, subjectName);
                }
            }

            @Override
            public void onError(String code, GetRecentTaskSetRetBean d) {
                try {
                    // A null code, or one equal to ApiConstants.successCode, is ignored. Any other
                    // code is wrapped with "201" and shown through ErrorHandler.
                    if (code != null && !code.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String error, GetRecentTaskSetRetBean data) {
                try {
                    throw new ServerFailedException("202", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, GetRecentTaskSetRetBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getRecentTaskSet(uses), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public static void handleSelectionResult(int requestCode, int result, Intent data, SelectionCallback callback) {
        // The six stored strings reach the callback in stored order, so the stage, grade and
        // subject pairs fill its first, second and third id/name slots. Any id that is not numeric
        // throws NumberFormatException.
        if (requestCode == gradeSubjectRequestCode && result == -1 && callback != null) {
            String[] selected = getSavedSelection();
            callback.onSelected(Long.parseLong(selected[0]), selected[1], Long.parseLong(selected[2]), selected[3], Long.parseLong(selected[4]), selected[5]);
        }
    }

    public static void handleConfirmResult(int requestCode, int result, Intent data, ConfirmCallback callback) {
        if (requestCode == gradeSubjectRequestCode && result == -1 && callback != null) {
            callback.onConfirmed();
        }
    }

    /**
     * Opens the settings store, reads all six values and closes it before returning. Each value is
     * joined onto "" so ids become decimal text, which handleSelectionResult parses back by index.
     */
    public static String[] getSavedSelection() {
        UserPreferenceSettingRealm setting = new UserPreferenceSettingRealm();
        setting.open();
        String stageId = "" + setting.getStageId();
        String stageName = "" + setting.getStageName();
        String gradeId = "" + setting.getGradeId();
        String gradeName = "" + setting.getGradeName();
        String subjectId = "" + setting.getSubjectId();
        String subjectName = "" + setting.getSubjectName();
        setting.close();
        return new String[]{stageId, stageName, gradeId, gradeName, subjectId, subjectName};
    }

    /**
     * Writes the same six fields, in one open/close, that getSavedSelection reads back.
     */
    public static void saveSelection(int stageId, String stageName, int gradeId, String gradeName, int subjectId, String subjectName) {
        UserPreferenceSettingRealm setting = new UserPreferenceSettingRealm();
        setting.open();
        setting.setStageId(stageId);
        setting.setStageName(stageName);
        setting.setGradeId(gradeId);
        setting.setGradeName(gradeName);
        setting.setSubjectId(subjectId);
        setting.setSubjectName(subjectName);
        setting.close();
    }

    public static void startSelectGradeSubjectList(Activity activity, String title, ArrayList<KnowledgeGradeSubjectBean> data) {
        Intent intent = new Intent(activity, SelectGradeSubjectListActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("grade_subject_list", data);
        activity.startActivityForResult(intent, 3009);
    }

    public static void handleGradeSubjectListResult(int requestCode, int result, Intent data, GradeSubjectListCallback callback) {
        // This handler also needs a non-null Intent, since the list comes back under the
        // grade_subject_list key that startSelectGradeSubjectList uses, with request code 3009.
        if (requestCode == 3009 && result == -1 && data != null && callback != null) {
            callback.onGradeSubjectListSelected(data.getParcelableArrayListExtra("grade_subject_list"));
        }
    }

    public interface GradeSubjectListCallback {
        void onGradeSubjectListSelected(ArrayList<KnowledgeGradeSubjectBean> arrayList);
    }

    public interface ConfirmCallback {
        void onConfirmed();
    }

    public interface GradeSubjectCallback {
        void onGradeSubjectSelected(int stageId, String stageName, int gradeId, String gradeName, int subjectId, String subjectName);
    }

    public interface SelectionCallback {
        void onSelected(long gradeId, String gradeName, long subjectId, String subjectName, long semesterId, String semesterName);
    }
}
