/*
 * Holds one answer shown on the task completion screen: its topic, answer text, option names,
 * resource details, question type and right-or-wrong flag. It moves between Android components as
 * a Parcelable, and writeToParcel and the Parcel constructor share one field order. The two Format
 * getters trim a trailing separator and store the trimmed value back, so later calls to getAnswer
 * or getOptionName, and later parcel writes, see the trimmed text.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * @Description: 完成结果页答案信息 及 优答信息
 */
public class TaskCompleteAnswerBean implements Parcelable {
    private int answerNum;
    private int resId;
    private String topicId;
    private String answer;
    private String optionName;
    private String resourceType;
    private String resourceMds;
    private String topicType; // 题型
    private String right_answer; //选中对与错
    private String topicNo; //topic_num


    public String getAnswerFormat() {
        // Removes one trailing "|" and writes the result back to answer, so "A|B|" becomes "A|B".
        // Each call strips at most one character, so "A||" needs two calls to reach "A". A null or
        // empty answer is returned unchanged.
        if (!TextUtils.isEmpty(answer) && answer.endsWith("|")) {
            answer = answer.substring(0, answer.length() - 1);
        }
        return answer;
    }

    public String getOptionNameFormat() {
        // The same trim for optionName with ",": "A,B," becomes "A,B", and the field itself is
        // updated, not only the returned value.
        if (!TextUtils.isEmpty(optionName) && optionName.endsWith(",")) {
            optionName = optionName.substring(0, optionName.length() - 1);
        }
        return optionName;
    }

    public static final Parcelable.Creator<TaskCompleteAnswerBean> CREATOR = new Parcelable.Creator<TaskCompleteAnswerBean>() {

        @Override
        public TaskCompleteAnswerBean createFromParcel(Parcel parcel) {
            return new TaskCompleteAnswerBean(parcel);
        }

        @Override
        public TaskCompleteAnswerBean[] newArray(int i) {
            return new TaskCompleteAnswerBean[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // topicNo is written second rather than last, as it is declared, and the Parcel
        // constructor reads it second too. The two orders must stay identical or every later field
        // shifts.
        parcel.writeInt(answerNum);
        parcel.writeString(topicNo);
        parcel.writeInt(resId);
        parcel.writeString(topicId);
        parcel.writeString(answer);
        parcel.writeString(optionName);
        parcel.writeString(resourceType);
        parcel.writeString(resourceMds);
        parcel.writeString(topicType);
        parcel.writeString(right_answer);
    }

    public TaskCompleteAnswerBean(Parcel parcel) {
        // Reads back in exactly the writeToParcel order, using readInt for answerNum and resId and
        // readString for the rest.
        answerNum = parcel.readInt();
        topicNo = parcel.readString();
        resId = parcel.readInt();
        topicId = parcel.readString();
        answer = parcel.readString();
        optionName = parcel.readString();
        resourceType = parcel.readString();
        resourceMds = parcel.readString();
        topicType = parcel.readString();
        right_answer = parcel.readString();
    }

    public TaskCompleteAnswerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getResId() {
        return resId;
    }

    public String getResourceMds() {
        return resourceMds;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicNo() {
        return topicNo;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResourceMds(String resourceMds) {
        this.resourceMds = resourceMds;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicNo(String topicNo) {
        this.topicNo = topicNo;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    @Override
    public String toString() {
        // toString leaves out topicNo and right_answer, so log output does not show them.
        return "TaskCompleteAnswerBean{" +
                "answerNum=" + answerNum +
                ", resId=" + resId +
                ", topicId='" + topicId + '\'' +
                ", answer='" + answer + '\'' +
                ", optionName='" + optionName + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", resourceMds='" + resourceMds + '\'' +
                ", topicType=" + topicType +
                '}';
    }
}
