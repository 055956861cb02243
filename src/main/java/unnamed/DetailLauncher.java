package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.act.activity.ActRegisterationDetailActivity;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.act.activity.PublishActiveActivity;

/**
 * Opens the interactive activities (活动) of the act module: their detail pages, their editor, and
 * the editor as a picker whose new activity id comes back to the caller.
 * <p>
 * Activity types: 1 投票, 2 签到, 3 讨论, 4 作品展示, 5 问卷. PublishActiveActivity takes them as the
 * tab index "in" (type - 1), the activity id as "id", the owning task as "taskId"; its fragments
 * read "use_type" and "targetId" from the same extras, and answer RESULT_OK with the new "id".
 */
public class DetailLauncher {

    /** The same request code that TaskAddResouresMenuActivity passes on with result 1001. */
    public static final int REQUEST_SELECT = 19001;
    public static final int REQUEST_EDIT = 19002;

    private final Activity activity;
    private int useType;

    /**
     * Told the id of the activity the picker created; callers override the one they need.
     */
    public static abstract class FileSelectListener {
        public void onFileSelected(int id) {
        }

        public void onSelected(int id) {
        }
    }

    public DetailLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setSelectType(int useType) {
        this.useType = useType;
    }

    public void setSelectMode(int useType) {
        this.useType = useType;
    }

    public void setMode(int useType) {
        this.useType = useType;
    }

    /**
     * Opens the editor of a new activity of this type, stored under targetId (a course).
     */
    public void startSelect(int type, String targetId) {
        Intent intent = newEditor(type, 0);
        intent.putExtra("targetId", targetId);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    /**
     * Opens the editor of a new activity of this type for the task taskId.
     */
    public void selectDetail(int type, String taskId) {
        Intent intent = newEditor(type, 0);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    /**
     * Opens the editor of the existing activity id.
     */
    public void openDetail(int type, int id) {
        activity.startActivityForResult(newEditor(type, id), REQUEST_EDIT);
    }

    public void handleResult(int requestCode, int resultCode, Intent data, FileSelectListener listener) {
        if (requestCode != REQUEST_SELECT || resultCode != Activity.RESULT_OK || data == null
                || listener == null || !data.hasExtra("id")) {
            return;
        }
        int id = data.getIntExtra("id", 0);
        listener.onFileSelected(id);
        listener.onSelected(id);
    }

    public void onResult(int requestCode, int resultCode, Intent data, FileSelectListener listener) {
        handleResult(requestCode, resultCode, data, listener);
    }

    /**
     * Opens the detail page of an activity, as the activity list does: 签到 its own screen, the
     * others the web content screen.
     */
    public void showDetail(int type, int typeId, int targetId, String url, String qrcodeUrl) {
        Intent intent;
        if (type == 2) {
            intent = new Intent(activity, ActRegisterationDetailActivity.class);
        } else {
            intent = new Intent(activity, ActiveWebContentActivity.class);
        }
        SchemeParamsBean schemeInfo = new SchemeParamsBean();
        schemeInfo.setSelf_flag(1);
        schemeInfo.setUrl(url);
        if (type == 1) {
            schemeInfo.setTarget_type(2601);
            schemeInfo.setTitle("投票详情");
        } else if (type == 2) {
            schemeInfo.setTarget_type(2501);
            schemeInfo.setUrl1(qrcodeUrl);
            schemeInfo.setTitle("签到详情");
        } else if (type == 3) {
            schemeInfo.setTarget_type(2201);
            schemeInfo.setTitle("讨论详情");
        } else if (type == 4) {
            schemeInfo.setTarget_type(2301);
            schemeInfo.setTitle("作品展示详情");
        } else if (type == 5) {
            schemeInfo.setTarget_type(2401);
            schemeInfo.setTitle("问卷详情");
        } else {
            schemeInfo.setTitle("网页");
        }
        schemeInfo.setTarget_id("" + targetId);
        schemeInfo.setType_id(typeId);
        intent.putExtra("scheme_info", schemeInfo);
        activity.startActivity(intent);
    }

    public void openDetailPage(int type, int typeId, int targetId, String url, String qrcodeUrl) {
        showDetail(type, typeId, targetId, url, qrcodeUrl);
    }

    private Intent newEditor(int type, int id) {
        Intent intent = new Intent(activity, PublishActiveActivity.class);
        intent.putExtra("in", type - 1);
        if (id != 0) {
            intent.putExtra("id", id);
        }
        intent.putExtra("use_type", useType);
        return intent;
    }
}
