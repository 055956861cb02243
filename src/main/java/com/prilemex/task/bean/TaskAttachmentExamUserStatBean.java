/*
 * Pairs an exam attachment entry's id with the user's answer record for it, held as a
 * TopicUserAnswerBean.
 */
package com.prilemex.task.bean;

/**
 * @Description: 试卷作答
 */
public class TaskAttachmentExamUserStatBean  {

    /**
     * answer_info : {"correct_num":0,"id":"5292020","is_finish":"0","judgment_right_rate":"0.00%","user_answer":"{\"option_choice\":{\"answer\":\"\",\"answer_statistic\":[{\"result\":\"0\",\"rate\":\"0\"},{\"result\":\"0\",\"rate\":\"0\"},{\"result\":\"0\",\"rate\":\"0\"},{\"result\":\"0\",\"rate\":\"0\"}],\"answer_totel\":\"0\",\"choice_right_rate\":\"0.00%\",\"choice_score_rate\":0,\"correct_num\":0,\"is_finish\":\"0\",\"user_answer\":\"\",\"user_answer_statistic\":[]},\"topic_id\":\"3135932040_32\", \"section_title\":\"选择题\",\"topic_answer\":\"\",\"topic_score\":\"3.00\",\"score_rate\":0,\"full_score_achieved\":0,\"show_body\":0}
     * id : 3135936948
     */

    private TopicUserAnswerBean answer_info;
    /**
     * A long rather than an int, because ids such as the sample 3135936948 exceed the int maximum
     * of 2147483647.
     */
    private long id;

    /**
     * The escaped quotes in the sample show that user_answer inside answer_info arrives as a JSON
     * string, not as a nested object.
     */
    public TopicUserAnswerBean getAnswer_info() {
        return answer_info;
    }

    public long getId() {
        return id;
    }

    public void setAnswer_info(TopicUserAnswerBean answer_info) {
        this.answer_info = answer_info;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TaskAttachmentExamUserStatBean{" +
                "id=" + id +
                ", answer_info=" + answer_info +
                '}';
    }


}
