/*
 * Holds a course's full detail: descriptive text, scores, counts, flags and three resource lists.
 * Getters and setters expose it, and it can be passed as a Parcelable. Gson fills it from JSON by
 * field name, with the "abstract" key mapped onto courseAbstract. The Parcel constructor and
 * writeToParcel must list the same fields in the same order with the same types. score and
 * score_nr go as floats and every count and flag as longs, followed by the weike, album and
 * directory lists through their element CREATORs.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CCourseDetailBean implements Parcelable {
    private String id;
    private String name;
    /**
     * "abstract" is a Java keyword, so this annotation is what ties the JSON key to
     * courseAbstract.
     */
    @SerializedName("abstract")
    private String courseAbstract;
    private String description;
    private String face_url;
    private float score;
    private long evaluate_count;
    private float score_nr;
    private long score_member_nr;
    private long credit;
    private long selection_user_count;
    private long all_user_count;
    private long selection_flag;
    private long selection_class_count;
    private long score_flag;

    private List<WeikeInfoBean> weike_infos;
    /**
     * The album_infos key holds MukeInfoBean elements and directory_infos holds KejianInfoBean
     * elements. Accessor names follow the JSON keys, not the element types.
     */
    private List<MukeInfoBean> album_infos;
    private List<KejianInfoBean> directory_infos;

    public String getCourseAbstract() {
        return courseAbstract;
    }

    public long getCredit() {
        return credit;
    }

    public String getDescription() {
        return description;
    }

    public long getEvaluate_count() {
        return evaluate_count;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public long getScore_member_nr() {
        return score_member_nr;
    }

    public float getScore_nr() {
        return score_nr;
    }

    public long getSelection_flag() {
        return selection_flag;
    }

    public long getScore_flag() {
        return score_flag;
    }

    public long getAll_user_count() {
        return all_user_count;
    }

    public long getSelection_class_count() {
        return selection_class_count;
    }

    public long getSelection_user_count() {
        return selection_user_count;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean. The
     * same holds for the other two list getters.
     */
    public List<KejianInfoBean> getDirectory_infos() {
        return directory_infos;
    }

    public List<MukeInfoBean> getAlbum_infos() {
        return album_infos;
    }

    public List<WeikeInfoBean> getWeike_infos() {
        return weike_infos;
    }

    public void setAll_user_count(long all_user_count) {
        this.all_user_count = all_user_count;
    }

    public void setCourseAbstract(String courseAbstract) {
        this.courseAbstract = courseAbstract;
    }

    public void setDirectory_infos(List<KejianInfoBean> directory_infos) {
        this.directory_infos = directory_infos;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvaluate_count(long evaluate_count) {
        this.evaluate_count = evaluate_count;
    }


    public void setAlbum_infos(List<MukeInfoBean> album_infos) {
        this.album_infos = album_infos;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScore_member_nr(long score_member_nr) {
        this.score_member_nr = score_member_nr;
    }

    public void setScore_nr(float score_nr) {
        this.score_nr = score_nr;
    }

    public void setSelection_flag(long selection_flag) {
        this.selection_flag = selection_flag;
    }

    public void setScore_flag(long score_flag) {
        this.score_flag = score_flag;
    }

    public void setSelection_user_count(long selection_user_count) {
        this.selection_user_count = selection_user_count;
    }

    public void setSelection_class_count(long selection_class_count) {
        this.selection_class_count = selection_class_count;
    }


    public void setWeike_infos(List<WeikeInfoBean> weike_infos) {
        this.weike_infos = weike_infos;
    }


    /**
     * This is the only constructor. It reads fields in exactly the order writeToParcel writes
     * them, so adding a field means adding it at the same position in both methods.
     */
    public CCourseDetailBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        courseAbstract = in.readString();
        description = in.readString();
        face_url = in.readString();
        // score and score_nr are read as floats and the counts as longs. Reading a float where a
        // long was written would shift the remaining bytes and corrupt every later field.
        score = in.readFloat();
        evaluate_count = in.readLong();
        score_nr = in.readFloat();
        score_member_nr = in.readLong();
        credit = in.readLong();
        selection_user_count = in.readLong();
        all_user_count = in.readLong();
        selection_flag = in.readLong();
        selection_class_count = in.readLong();
        score_flag = in.readLong();
        // Each list is rebuilt through its element CREATOR. A list written as null comes back as
        // null, not as an empty list.
        weike_infos = in.createTypedArrayList(WeikeInfoBean.CREATOR);
        album_infos = in.createTypedArrayList(MukeInfoBean.CREATOR);
        directory_infos = in.createTypedArrayList(KejianInfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(courseAbstract);
        dest.writeString(description);
        dest.writeString(face_url);
        dest.writeFloat(score);
        dest.writeLong(evaluate_count);
        dest.writeFloat(score_nr);
        dest.writeLong(score_member_nr);
        dest.writeLong(credit);
        dest.writeLong(selection_user_count);
        dest.writeLong(all_user_count);
        dest.writeLong(selection_flag);
        dest.writeLong(selection_class_count);
        dest.writeLong(score_flag);
        // The lists go last, in weike, album, directory order, matching the three
        // createTypedArrayList calls in the constructor.
        dest.writeTypedList(weike_infos);
        dest.writeTypedList(album_infos);
        dest.writeTypedList(directory_infos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable rebuilds instances through this static CREATOR. newArray only sizes an empty
     * array.
     */
    public static final Creator<CCourseDetailBean> CREATOR = new Creator<CCourseDetailBean>() {
        @Override
        public CCourseDetailBean createFromParcel(Parcel in) {
            return new CCourseDetailBean(in);
        }

        @Override
        public CCourseDetailBean[] newArray(int size) {
            return new CCourseDetailBean[size];
        }
    };
}
