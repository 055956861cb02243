package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.prilemex.task.activity.TaskSelectTopicActivity;

/**
 * Opens the exercise picker. The picker marks the chosen topics in the topic store and answers
 * result 2100; the caller reads them from there.
 */
public class ExamTopicLauncher {

    public static final int REQUEST_SELECT_TOPIC = 2000;
    public static final int RESULT_TOPIC_SELECTED = 2100;

    public interface TopicCallback {
        void onTopicSelected();
    }

    /**
     * @param onlyObjective "1" offers objective topics only
     */
    public static void startSelectTopic(Activity activity, String title, String onlyObjective) {
        // A new helper empties the store, so each pick starts blank.
        new TopicSelectHelper();
        Intent intent = new Intent(activity, TaskSelectTopicActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra("only_objective", "1".equals(onlyObjective) ? 1 : 0);
        activity.startActivityForResult(intent, REQUEST_SELECT_TOPIC);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, TopicCallback callback) {
        if (requestCode == REQUEST_SELECT_TOPIC && resultCode == RESULT_TOPIC_SELECTED && callback != null) {
            callback.onTopicSelected();
        }
    }
}
