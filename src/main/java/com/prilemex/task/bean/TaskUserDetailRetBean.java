/*
 * Carries a task-detail response on top of whatever AbstractBaseBean supplies. It holds the task's
 * TaskListInfoBean, a per-user finish flag and a list of TaskAttachmentBean. The getters return
 * the stored references unchanged, or null where nothing was set.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TaskUserDetailRetBean extends AbstractBaseBean
{
    private TaskListInfoBean task_info;
    /**
     * Stays 0 until set; this class gives the flag no meaning beyond its int value.
     */
    private int user_finish_flag;
    private List<TaskAttachmentBean> data;

    public List<TaskAttachmentBean> getData() {
        return data;
    }

    public TaskListInfoBean getTask_info() {
        return task_info;
    }

    public int getUser_finish_flag() {
        return user_finish_flag;
    }

    public void setData(List<TaskAttachmentBean> data) {
        this.data = data;
    }

    public void setTask_info(TaskListInfoBean task_info) {
        this.task_info = task_info;
    }

    public void setUser_finish_flag(int user_finish_flag) {
        this.user_finish_flag = user_finish_flag;
    }

    /**
     * Only the three fields declared here are printed; inherited state is left out.
     */
    @Override
    public String toString() {
        return "TaskUserDetailRetBean{" +
                "task_info=" + task_info +
                ", user_finish_flag=" + user_finish_flag +
                ", data=" + data +
                '}';
    }
}
