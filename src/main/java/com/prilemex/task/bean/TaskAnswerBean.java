/*
 * Models one answer option: its display name, option letter, answer text, selection state, type
 * and the topic it answers. The selection state is an int flag compared against the two constants
 * below rather than a boolean.
 */
package com.prilemex.task.bean;

public class TaskAnswerBean {
    // 选中
    public static final int ACTION_IS_SELECTED = 1;
    // 未选中
    public static final int ACTION_IS_UN_SELECTED = 0;

    private String optionName; //选项名称 A,B
    private String option; //A,B
    private String answer; // 答案
    /**
     * A new bean starts at 0, which equals ACTION_IS_UN_SELECTED, so every option begins
     * unselected until setIsSelected(ACTION_IS_SELECTED) is called; the setter accepts any int,
     * not only the two constants.
     */
    private int isSelected; //是否选中
    private int type;
    private String topicId; //作答ID

    public String getAnswer() {
        return answer;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getOption() {
        return option;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TaskAnswerBean{" +
                "optionName='" + optionName + '\'' +
                ", option='" + option + '\'' +
                ", answer='" + answer + '\'' +
                ", isSelected=" + isSelected +
                ", type=" + type +
                ", topicId='" + topicId + '\'' +
                '}';
    }
}
