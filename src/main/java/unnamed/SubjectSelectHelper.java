package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.activity.AttachSelectSubjectActivity;

import java.util.ArrayList;

/**
 * Opens the subject choice (AttachSelectSubjectActivity) for the subjects of one class and hands
 * the chosen subjects back. The host activity passes its results on to its fragments, which call
 * onActivityResult.
 */
public class SubjectSelectHelper {
    public final static int REQUEST_SELECT_SUBJECT = 7201;

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(ArrayList<BaseIdNameBean> list);
    }

    /**
     * @param classId  the class whose subjects are offered
     * @param userId   the teacher the choice is made for, handed on under "user_id"
     * @param selected subjects shown as chosen when the screen opens
     */
    public static void startSelectSubject(Activity activity, String title, long classId, long userId, ArrayList<BaseIdNameBean> selected) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AttachSelectSubjectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("class_id", classId);
        intent.putExtra("user_id", userId);
        intent.putParcelableArrayListExtra("subjects", selected);
        activity.startActivityForResult(intent, REQUEST_SELECT_SUBJECT);
    }

    /**
     * Other request codes and cancelled choices are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, OnSubjectSelectedListener listener) {
        if (requestCode != REQUEST_SELECT_SUBJECT || resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        ArrayList<BaseIdNameBean> list = data.getParcelableArrayListExtra("subjects");
        listener.onSubjectSelected(list);
    }
}
