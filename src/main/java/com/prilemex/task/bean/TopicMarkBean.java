/*
 * Holds a topic's marking result: four Strings (is_correct, content, correct_percent,
 * resource_type) and a NewResourceInfoBean. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicMarkBean implements Parcelable
{

    private String is_correct;
    private String content;
    private String correct_percent;
    private String resource_type;
    private NewResourceInfoBean resource;

    /**
     * Reads must match writeToParcel field for field: swapping two readString calls would silently
     * put content into is_correct, and a new field needs the same position in both methods.
     */
    public TopicMarkBean(Parcel in) {
        is_correct = in.readString();
        content = in.readString();
        correct_percent = in.readString();
        resource_type = in.readString();
        // Uses NewResourceInfoBean's class loader so the nested Parcelable can be rebuilt; a null
        // resource written by writeParcelable reads back as null.
        resource = in.readParcelable(NewResourceInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_correct);
        dest.writeString(content);
        dest.writeString(correct_percent);
        dest.writeString(resource_type);
        dest.writeParcelable(resource, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild objects; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<TopicMarkBean> CREATOR = new Creator<TopicMarkBean>() {
        @Override
        public TopicMarkBean createFromParcel(Parcel in) {
            return new TopicMarkBean(in);
        }

        @Override
        public TopicMarkBean[] newArray(int size) {
            return new TopicMarkBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getCorrect_percent() {
        return correct_percent;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public NewResourceInfoBean getResource() {
        return resource;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrect_percent(String correct_percent) {
        this.correct_percent = correct_percent;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public void setResource(NewResourceInfoBean resource) {
        this.resource = resource;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    /**
     * Leaves every field null, for callers that fill the bean through setters.
     */
    public TopicMarkBean() {
    }

    @Override
    public String toString() {
        return "TopicMarkBean{" +
                "is_correct='" + is_correct + '\'' +
                ", content='" + content + '\'' +
                ", correct_percent='" + correct_percent + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", resource=" + resource +
                '}';
    }
}
