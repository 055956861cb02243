/*
 * Groups a user's info, that user's task answer, the task's basic learning data and a list of
 * per-attachment learning entries into one object, with no logic linking them; every field is null
 * until set.
 */
package com.prilemex.task.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

/**
 * Does not extend AbstractBaseBean; GetUserStatisticTaskRetBean carries it as its data payload.
 */
public class GetUserStatisticTaskDataBean {

    private UserInfoBean user;
    private UserTaskAnswerBean user_answer;
    private TaskBasicUserLearningBean task;
    private List<TaskAttachmentUserLearningBean> detail;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public UserTaskAnswerBean getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(UserTaskAnswerBean user_answer) {
        this.user_answer = user_answer;
    }

    public TaskBasicUserLearningBean getTask() {
        return task;
    }

    public void setTask(TaskBasicUserLearningBean task) {
        this.task = task;
    }

    public List<TaskAttachmentUserLearningBean> getDetail() {
        return detail;
    }

    public void setDetail(List<TaskAttachmentUserLearningBean> detail) {
        this.detail = detail;
    }

    /**
     * The printed label is GetUserStatisticTaskRetBean rather than this class's name, so output
     * from this object and from its wrapper begins with the same text.
     */
    @Override
    public String toString() {
        return "GetUserStatisticTaskRetBean{" +
                "user=" + user +
                ", user_answer=" + user_answer +
                ", task=" + task +
                ", detail=" + detail +
                '}';
    }
}
