package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and text of a published resource; parcelled inside AttachmentInfoBean and handed to
 * ResDescriptionActivity as "resContent".
 */
public class ResourceTitleContent implements Parcelable {

    private String title;
    private String content;

    public ResourceTitleContent() {
    }

    protected ResourceTitleContent(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceTitleContent> CREATOR = new Creator<ResourceTitleContent>() {
        @Override
        public ResourceTitleContent createFromParcel(Parcel in) {
            return new ResourceTitleContent(in);
        }

        @Override
        public ResourceTitleContent[] newArray(int size) {
            return new ResourceTitleContent[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
