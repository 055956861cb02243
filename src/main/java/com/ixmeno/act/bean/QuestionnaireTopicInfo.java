/*
 * Describes one questionnaire entry, which type marks as a topic or a description line, with its
 * id, text, required value and the answer format it links to. All fields have plain getters and
 * setters.
 */
package com.ixmeno.act.bean;

public class QuestionnaireTopicInfo {

    /**
     * type starts at 0 in a new instance, so an object whose type was never set compares equal to
     * TYPE_TOPIC.
     */
    public static final int TYPE_TOPIC = 0;
    public static final int TYPE_DESC = 1;

    private int id;
    private int type;
    private String desc;
    private int required;
    private QuestionnaireTopicAnsType ans_type;

    public QuestionnaireTopicAnsType getAns_type() {
        return ans_type;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public int getRequired() {
        return required;
    }

    public int getType() {
        return type;
    }

    public void setAns_type(QuestionnaireTopicAnsType ans_type) {
        this.ans_type = ans_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // ans_type prints through Object's default toString, because QuestionnaireTopicAnsType
        // does not override it, so the log shows its class name and hash rather than its fields.
        return "QuestionnaireTopicInfo{" +
                "id=" + id +
                ", type=" + type +
                ", desc='" + desc + '\'' +
                ", required=" + required +
                ", ans_type=" + ans_type +
                '}';
    }
}
