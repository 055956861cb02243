/*
 * Starts the topic picker and then reads its result back from local database stores, not from the
 * result Intent. The constructor empties both topic and attachment stores so only later picks are
 * found. startTopicSelect opens the picker with request code 2000. onActivityResult must receive
 * the host's result so it can load either the selected topics or the selected attachments and pass
 * them to the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.library.db.AttachmentRealm;
import com.base.library.db.TopicRealm;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.TopicInfo;
import com.prilemex.task.activity.TaskSelectTopicActivity;

import java.util.List;

/**
 * 任务选择主题的帮助类
 * @see TaskSelectTopicActivity
 */

public class TopicSelectHelper {
    /**
     * Log tag built from this class, used for the list dumps below.
     */
    public static final String TAG = LogUtil.buildTag(TopicSelectHelper.class);

    public interface TopicSelectCallback {
        void onTopicsSelected(List<TopicInfo> topicList);
        void onAttachmentsSelected(List<AttachmentInfo> list);
    }

    /**
     * Clears the stores on every construction, so any selection left in them earlier is lost.
     */
    public TopicSelectHelper() {
        //保证每一次选择都是从空白开始
        deleteAllTopics();
        deleteAllAttachments();
    }

    public final List<AttachmentInfo> getSelectedAttachments() {
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        // Asks the store for the attachments whose selected flag equals 1 and closes it before
        // returning the list.
        List<AttachmentInfo> list = attachmentRealm.getAttachmentSelected(1);
        attachmentRealm.close();
        LogUtil.info(TAG, "list:" + list);
        return list;
    }

    public final List<TopicInfo> getSelectedTopics() {
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        // Same as the attachment query, but for topics marked 1.
        List<TopicInfo> list = topicRealm.getTopicSelected(1);
        topicRealm.close();
        LogUtil.info(TAG, "list:" + list);
        return list;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, TopicSelectCallback callback) {
        // Only request 2000 is handled: result 2100 loads topics and 2200 loads attachments. Other
        // results, or a null callback, read nothing.
        if (requestCode == 2000 && resultCode == 2100) {   // 选择结果处理
            if (callback != null) {
                List<TopicInfo> topicList = getSelectedTopics();
                callback.onTopicsSelected(topicList);
            }
        } else if (requestCode == 2000 && resultCode == 2200) {
            if (callback != null) {
                List<AttachmentInfo> list = getSelectedAttachments();
                callback.onAttachmentsSelected(list);
            }
        }
    }


    public final void deleteAllAttachments() {
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        attachmentRealm.deleteAllAttachInfo();
        attachmentRealm.close();
    }

    public final void deleteAllTopics() {
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        topicRealm.deleteAllTopicInfo();
        topicRealm.close();
    }

    /**
     * 跳转到选择话题界面
     */
    public void startTopicSelect(Context context, int allowObjective) {
        Intent intent = new Intent(context, TaskSelectTopicActivity.class);
        // The int is passed as-is under the "only_objective" key for the picker to read.
        intent.putExtra("only_objective", allowObjective);
        // Only an Activity can receive a result, so only that path can reach onActivityResult. Any
        // other context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and no result comes
        // back.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 2000);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
