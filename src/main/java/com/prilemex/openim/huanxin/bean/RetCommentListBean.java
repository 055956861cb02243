package com.prilemex.openim.huanxin.bean;

import java.util.List;

/**
 * Reply of the comment list request.
 */
public class RetCommentListBean extends AbstractBaseBean {
    private static final long serialVersionUID = 1L;

    private List<CommentBean> comments;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }
}
