package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: AiAnswerCommitBean
 */
public class AiAnswerCommitBean extends AbstractBaseBean {
    private String show_msg;
    private CommitData data;

    public String getShow_msg() {
        return show_msg;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }

    public CommitData getData() {
        return data;
    }

    public void setData(CommitData data) {
        this.data = data;
    }

    public static class CommitData {
        private String task_id;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }
}
