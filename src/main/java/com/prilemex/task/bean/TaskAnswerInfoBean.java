/*
 * Carries one submitted answer: the topic id, the answer text, the resource type and its mds
 * value, all as Strings. It implements Serializable so Java serialization can write it and read it
 * back.
 */
package com.prilemex.task.bean;

import java.io.Serializable;

/**
 * @Description: 答题信息
 */
public class TaskAnswerInfoBean implements Serializable{
    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or renaming a field changes that value and makes copies serialized before the
     * change unreadable.
     */
    private String topic_id;
    private String answer;
    private String resource_type; // 题目类型
    private String resource_mds; //对应的mds

    public String getAnswer() {
        return answer;
    }

    public String getResource_mds() {
        return resource_mds;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setResource_mds(String resource_mds) {
        this.resource_mds = resource_mds;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public String toString() {
        return "TaskAnswerInfoBean{" +
                "topic_id='" + topic_id + '\'' +
                ", answer='" + answer + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", resource_mds='" + resource_mds + '\'' +
                '}';
    }
}
