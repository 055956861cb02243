/*
 * Static helpers that start task screens from any Context, passing their arguments as string
 * extras on the Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.task.activity.TaskTopicListDetailActivity;

public class TaskLauncher extends ActivityCallbacks{
    public static void showStuPaperInfo(Context context,String userId,String attachId,String studentName){
        LogUtil.debug("dev","showStuPaperInfo userId = "+userId+", userName = "+studentName+", paperId = "+attachId);
        Intent intent = new Intent(context, TaskStuAttachmentStudyActivity.class);
        // Concatenating with "" turns a null argument into the text "null", so the extra is
        // present even then.
        intent.putExtra("user_id", ""+userId);
        intent.putExtra("user_name", ""+studentName);
        intent.putExtra("attachment_id", ""+attachId);
        // The attachment type and both flags are fixed values, so every call opens the study
        // screen in the same mode, with finish and review flags set to "1".
        intent.putExtra("attachment_type", "30");
        intent.putExtra("finish_flag", "1");
        intent.putExtra("review_flag", "1");
        context.startActivity(intent);
    }

    /**
     * topicIds is passed through unchanged, null included.
     */
    public static void showTopicListDetail(Context context,String topicIds){
        Intent intent=new Intent(context,TaskTopicListDetailActivity.class);
        intent.putExtra("topicIds",topicIds);
        context.startActivity(intent);
    }
}
