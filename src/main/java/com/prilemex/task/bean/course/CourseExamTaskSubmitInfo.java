/*
 * Carries one answer of a test submission as five strings: topic, paper, the student's answer, the
 * right answer and an answer type. It has getters, setters and a toString for logging.
 */
package com.prilemex.task.bean.course;

/**
 * @description:考试提交数据实体类
 */
public class CourseExamTaskSubmitInfo {
    private String topic_id;
    private String right_answer;
    private String paper_id;
    /**
     * Stored as a plain string with no parsing or checks here, so any format for multi-part
     * answers is set by the code that fills it.
     */
    private String stu_answer;
    private String answer_type;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getStu_answer() {
        return stu_answer;
    }

    public void setStu_answer(String stu_answer) {
        this.stu_answer = stu_answer;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    @Override
    public String toString() {
        return "CourseExamTaskSubmitInfo{" + "topic_id='" + topic_id + '\'' + ", right_answer='" + right_answer + '\'' + ", paper_id='" + paper_id + '\'' + ", stu_answer='" + stu_answer + '\'' + ", answer_type='" + answer_type + '\'' + '}';
    }
}
