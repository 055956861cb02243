package unnamed;

import com.prilemex.task.bean.course.CourseCommentRetBean;

/**
 * A course detail screen that opens its comment box as a reply to the comment a child page
 * picked.
 */
public interface CommentReplyHandler {
    void onReplyComment(CourseCommentRetBean.CourseCommentInfoBean comment);
}
