/*
 * Defines the type of MessageBean.msg_resource. It mixes int ids (student_uid, answer_id) with
 * string values (join_message, target_id). The fields are public and mirrored by getters and
 * setters.
 */
package com.prilemex.openim.huanxin.bean;

public class MsssageResourceBean extends AbstractBaseBean {

    /**
     * student_uid and answer_id are primitives, so a missing value reads as 0, while the string
     * fields read as null.
     */
    public int student_uid;
    public String join_message;
    public String target_id;
    public int answer_id;

    public int getAnswer_id() {
        return answer_id;
    }

    public String getJoin_message() {
        return join_message;
    }

    public int getStudent_uid() {
        return student_uid;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public void setJoin_message(String join_message) {
        this.join_message = join_message;
    }

    public void setStudent_uid(int student_uid) {
        this.student_uid = student_uid;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
