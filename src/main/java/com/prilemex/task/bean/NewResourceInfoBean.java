/*
 * Bundles a resource's media as lists of image links, plain links and ResourceInfoBean entries for
 * video, audio and shared images, and implements Parcelable so it can travel inside Android
 * Intents or Bundles. writeToParcel and the Parcel constructor move the same five lists in the
 * same order, and CREATOR is how the framework reaches that constructor.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewResourceInfoBean implements Parcelable{

    private List<String> image;//图片返回的都是图片的链接地址
    private List<ResourceInfoBean> video;//有可能是resource或者new_resoruce对象，视频只能上传一个,分享的都是一个
    private List<ResourceInfoBean> audio;//必须是数组，语音分享
    private List<String> link;//链接
    private List<ResourceInfoBean> format_image;//分享图片

    /**
     * Not written to or read from the parcel and not printed by toString, so it is null after a
     * parcel round trip.
     */
    private List<String> imageId;//所需要上传图片id，提交重编辑试卷时

    /**
     * Reads in exactly the order writeToParcel writes: image, video, audio, link, format_image.
     * Reordering either side alone shifts every later read onto the wrong data.
     */
    public NewResourceInfoBean(Parcel in) {
        image = in.createStringArrayList();
        video = in.createTypedArrayList(ResourceInfoBean.CREATOR);
        audio = in.createTypedArrayList(ResourceInfoBean.CREATOR);
        link = in.createStringArrayList();
        format_image = in.createTypedArrayList(ResourceInfoBean.CREATOR);
    }

    /**
     * Leaves every list null until a setter assigns it.
     */
    public NewResourceInfoBean() {

    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to create typed arrays of the given size.
     */
    public static final Creator<NewResourceInfoBean> CREATOR = new Creator<NewResourceInfoBean>() {
        @Override
        public NewResourceInfoBean createFromParcel(Parcel in) {
            return new NewResourceInfoBean(in);
        }

        @Override
        public NewResourceInfoBean[] newArray(int size) {
            return new NewResourceInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(image);
        parcel.writeTypedList(video);
        parcel.writeTypedList(audio);
        parcel.writeStringList(link);
        parcel.writeTypedList(format_image);
    }

    public List<ResourceInfoBean> getAudio() {
        return audio;
    }

    public List<ResourceInfoBean> getFormat_image() {
        return format_image;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getImageId() {
        return imageId;
    }

    public List<String> getLink() {
        return link;
    }

    public List<ResourceInfoBean> getVideo() {
        return video;
    }

    public void setAudio(List<ResourceInfoBean> audio) {
        this.audio = audio;
    }

    public void setFormat_image(List<ResourceInfoBean> format_image) {
        this.format_image = format_image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setImageId(List<String> imageId) {
        this.imageId = imageId;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    public void setVideo(List<ResourceInfoBean> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "NewResourceInfoBean{" +
                "image=" + image +
                ", video=" + video +
                ", audio=" + audio +
                ", link=" + link +
                ", format_image=" + format_image +
                '}';
    }
}
