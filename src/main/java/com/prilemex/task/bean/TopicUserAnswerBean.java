/*
 * Holds one user's answer to a topic, made up of topic and paper ids and four answer forms: right,
 * student's original, submitted and shown. It also keeps a correctness value and an attached
 * resource with its resource_type and resource_mds. Everything is a String except the
 * NewResourceInfoBean, and the accessors store and return values unchanged. clone gives a
 * field-by-field copy.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Implementing Cloneable is what lets Object.clone accept instances of this class.
 */
public class TopicUserAnswerBean extends AbstractBaseBean implements Cloneable {

    private String topic_id;
    /**
     * right_answer, stu_ori_answer, submit_answer and show_answer are independent fields; setting
     * one never updates another.
     */
    private String right_answer;
    private String stu_ori_answer;
    private String paper_id;
    private String answer_type;
    private String resource_type;
    private String resource_mds;
    /**
     * is_correct is a String, not a boolean, and this class checks it against no fixed set of
     * values.
     */
    private String is_correct;
    private String show_answer;
    private String submit_answer;
    private NewResourceInfoBean resource;

    /**
     * Delegates to super.clone; as a field-by-field copy, the clone shares the original's Strings,
     * which are immutable, and its NewResourceInfoBean, so changing that resource through either
     * object shows in both. The result is typed Object, so callers cast it to TopicUserAnswerBean.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public NewResourceInfoBean getResource() {
        return resource;
    }

    public String getResource_mds() {
        return resource_mds;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public String getShow_answer() {
        return show_answer;
    }

    public String getStu_ori_answer() {
        return stu_ori_answer;
    }

    public String getSubmit_answer() {
        return submit_answer;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setResource(NewResourceInfoBean resource) {
        this.resource = resource;
    }

    public void setResource_mds(String resource_mds) {
        this.resource_mds = resource_mds;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public void setShow_answer(String show_answer) {
        this.show_answer = show_answer;
    }

    public void setStu_ori_answer(String stu_ori_answer) {
        this.stu_ori_answer = stu_ori_answer;
    }

    public void setSubmit_answer(String submit_answer) {
        this.submit_answer = submit_answer;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, and resource prints through its own toString.
        return "TopicUserAnswerBean{" +
                "topic_id='" + topic_id + '\'' +
                ", right_answer='" + right_answer + '\'' +
                ", stu_ori_answer='" + stu_ori_answer + '\'' +
                ", paper_id='" + paper_id + '\'' +
                ", answer_type='" + answer_type + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", resource_mds='" + resource_mds + '\'' +
                ", is_correct='" + is_correct + '\'' +
                ", show_answer='" + show_answer + '\'' +
                ", submit_answer='" + submit_answer + '\'' +
                ", resource=" + resource +
                '}';
    }
}
