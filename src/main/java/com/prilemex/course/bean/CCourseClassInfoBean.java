/*
 * Describes a course class as Parcelable objects: its identifiers, capacity, teachers, members,
 * lessons and a selection flag. Each class here writes its fields into a Parcel and reads them
 * back in a constructor. Parcel values carry no names, so the constructor must read exactly the
 * sequence and types that writeToParcel writes. Nested lists are rebuilt through the element
 * type's CREATOR, so CCourseClassMemberBean and LessonInfo must stay Parcelable.
 */
package com.prilemex.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CCourseClassInfoBean implements Parcelable {

    public String id;
    public String selection_id;
    public String opencourse_id;
    public String name;
    public long max_count;
    public String teacher_names;
    public List<CCourseClassMemberBean> user_list;//个人信息列表
    public List<LessonInfo> lesson_list;
    public long class_user_nr;
    public long status;
    public boolean isSelected;//是否选中

    /**
     * Reads in the same order writeToParcel writes. Swapping two reads, or reading a long where a
     * String was written, corrupts every later field.
     */
    public CCourseClassInfoBean(Parcel in) {
        id = in.readString();
        selection_id = in.readString();
        opencourse_id = in.readString();
        name = in.readString();
        max_count = in.readLong();
        teacher_names = in.readString();
        // createTypedArrayList gives back null when writeTypedList was given a null list, and an
        // empty list for an empty one.
        user_list = in.createTypedArrayList(CCourseClassMemberBean.CREATOR);
        lesson_list = in.createTypedArrayList(LessonInfo.CREATOR);
        class_user_nr = in.readLong();
        status = in.readLong();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(selection_id);
        dest.writeString(opencourse_id);
        dest.writeString(name);
        dest.writeLong(max_count);
        dest.writeString(teacher_names);
        dest.writeTypedList(user_list);
        dest.writeTypedList(lesson_list);
        dest.writeLong(class_user_nr);
        dest.writeLong(status);
        // The boolean is written as a single byte, 1 or 0, and the constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable rebuilds instances through this static CREATOR. newArray only sizes an empty
     * array.
     */
    public static final Creator<CCourseClassInfoBean> CREATOR = new Creator<CCourseClassInfoBean>() {
        @Override
        public CCourseClassInfoBean createFromParcel(Parcel in) {
            return new CCourseClassInfoBean(in);
        }

        @Override
        public CCourseClassInfoBean[] newArray(int size) {
            return new CCourseClassInfoBean[size];
        }
    };

    /**
     * One lesson of a class, parcelled as four strings.
     */
    public static class LessonInfo implements Parcelable {
        public String id;
        public String address;
        public String lesson_date_desc;
        public String lesson_time_desc;

        /**
         * Reads id, date, time, then address. This is not the order the fields are declared in,
         * but it matches writeToParcel, which is what counts.
         */
        public LessonInfo(Parcel in) {
            id = in.readString();
            lesson_date_desc = in.readString();
            lesson_time_desc = in.readString();
            address = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(lesson_date_desc);
            dest.writeString(lesson_time_desc);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LessonInfo> CREATOR = new Creator<LessonInfo>() {
            @Override
            public LessonInfo createFromParcel(Parcel in) {
                return new LessonInfo(in);
            }

            @Override
            public LessonInfo[] newArray(int size) {
                return new LessonInfo[size];
            }
        };
    }

    /**
     * Element type of CCourseClassMemberBean's "class" list, parcelled as three strings in id,
     * class_id, name order.
     */
    public static class classInfo implements Parcelable {
        public String id;
        public String class_id;
        public String name;

        public classInfo(Parcel in) {
            id = in.readString();
            class_id = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(class_id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<classInfo> CREATOR = new Creator<classInfo>() {
            @Override
            public classInfo createFromParcel(Parcel in) {
                return new classInfo(in);
            }

            @Override
            public classInfo[] newArray(int size) {
                return new classInfo[size];
            }
        };
    }
}
