/*
 * Pairs a topic id and a paper id with the user's answer and its marking result, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * four fields in one fixed order using three different mechanisms, so the two must change
 * together. clone gives a shallow copy.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的试卷答案实体类
 */
public class PaperUserAnswerBean implements Parcelable, Cloneable{

    private String topic_id;//试题id

    private String paper_id;//试卷id

    private TopicUserAnswerBean answer;

    private TopicMarkBean mark;//批改结果

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic_id);
        dest.writeString(this.paper_id);

        // writeSerializable uses Java serialization, which needs TopicUserAnswerBean to be
        // Serializable and stores its whole object graph; a null answer reads back as null.
        dest.writeSerializable(this.answer);

        // writeParcelable stores TopicMarkBean's class name ahead of its contents, and the reader
        // uses that name with TopicMarkBean's class loader to find its creator.
        dest.writeParcelable(this.mark, flags);
    }

    public PaperUserAnswerBean() {
    }

    public PaperUserAnswerBean(Parcel in) {
        this.topic_id = in.readString();
        this.paper_id = in.readString();

        this.answer = (TopicUserAnswerBean) in.readSerializable();

        this.mark = (TopicMarkBean) in.readParcelable(TopicMarkBean.class.getClassLoader());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static final Creator<PaperUserAnswerBean> CREATOR = new Creator<PaperUserAnswerBean>() {
        @Override
        public PaperUserAnswerBean createFromParcel(Parcel source) {
            return new PaperUserAnswerBean(source);
        }

        @Override
        public PaperUserAnswerBean[] newArray(int size) {
            return new PaperUserAnswerBean[size];
        }
    };

    public TopicUserAnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(TopicUserAnswerBean answer) {
        this.answer = answer;
    }

    public TopicMarkBean getMark() {
        return mark;
    }

    public void setMark(TopicMarkBean mark) {
        this.mark = mark;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    @Override
    public String toString() {
        return "PaperUserAnswerBean{" +
                "topic_id='" + topic_id + '\'' +
                ", paper_id='" + paper_id + '\'' +
                ", answer=" + answer +
                ", mark=" + mark +
                '}';
    }
}
