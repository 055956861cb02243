package unnamed;

import com.prilemex.bloglibrary.bean.BlogReplyItemBean;
import com.base.library.bean.UserInfoBean;

/**
 * What the blog reply adapters hand back to the screen that shows them: comment on a reply
 * (the int is the comment type), rate one, a changed agree state, a deleted reply, and whether
 * comments may be written at all.
 */
public interface ReplyActionListener {
    void onComment(String id, UserInfoBean user, int type);

    boolean canComment();

    void onReplyDeleted(BlogReplyItemBean reply);

    void onEvaluate(String replyId);

    void onAgreeClicked();
}
