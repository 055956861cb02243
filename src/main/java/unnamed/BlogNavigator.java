package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.prilemex.bloglibrary.activity.ReplyDetailViewActivity;

/**
 * Blog screens opened from the blog detail, and the view types that the detail reads from
 * BlogDetailFragment.EXTRA_VIEW_TYPE: the default type shows the blog alone, the others add the
 * sort row and the reply list, TYPE_WITH_STATISTICS also the replied/unreplied counts, and
 * TYPE_RELATED_ME asks only for the replies related to the current user.
 */
public class BlogNavigator {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WITH_STATISTICS = 1;
    public static final int TYPE_RELATED_ME = 2;
    public static final int TYPE_REPLY_LIST = 3;

    public static final int REQUEST_REPLY_PUBLISH = 3001;

    /**
     * Opens the reply screen (ReplyDetailFragment reads the blog as "blogId") to reply to the blog
     * blogId; handleActivityResult reads its answer.
     */
    public static void openReplyPublish(Activity activity, String blogId) {
        Intent intent = new Intent(activity, ReplyDetailViewActivity.class);
        intent.putExtra("blogId", blogId);
        activity.startActivityForResult(intent, REQUEST_REPLY_PUBLISH);
    }

    /**
     * The reply opened by openReplyPublish was published.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            ActivityCallbacks.ResultCallback callback) {
        if (requestCode == REQUEST_REPLY_PUBLISH && resultCode == Activity.RESULT_OK && callback != null) {
            callback.onResultOk();
        }
    }
}
