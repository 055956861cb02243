/*
 * Models one week's timetable. lesson_index_info lists the time slots by lesson index and
 * week_date_info lists the day headers. week_lesson_info lists each day with its LessonList
 * entries, and week_month_info holds a month label. The outer class and the other nested classes
 * only store values through getters and setters, and none of them implement Parcelable. Only
 * LessonList implements Parcelable, so a single lesson can go through an Android Parcel on its own
 * while the surrounding week structure cannot. LessonList also carries two booleans, isSelected
 * and isEnable, which travel through the parcel with its other fields.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfficeWeekCurriculumBean {

	/**
	 * Time slots, one per lesson index, each with raw long begin and end times and their formatted
	 * strings.
	 */
	private List<LessonIndexInfo> lesson_index_info;

	/**
	 * Day headers for the week; each WeekDateInfo has the same day fields as a LessonDay but holds
	 * no lessons.
	 */
	private List<WeekDateInfo> week_date_info;

	/**
	 * One LessonDay per day; the getter returns this same list object, so changes made through it
	 * change this bean.
	 */
	private List<LessonDay> week_lesson_info;

	private WeekMonthInfo week_month_info;

	public List<LessonIndexInfo> getLesson_index_info() {
		return lesson_index_info;
	}

	public List<WeekDateInfo> getWeek_date_info() {
		return week_date_info;
	}

	public List<LessonDay> getWeek_lesson_info() {
		return week_lesson_info;
	}

	public WeekMonthInfo getWeek_month_info() {
		return week_month_info;
	}

	public void setLesson_index_info(List<LessonIndexInfo> lesson_index_info) {
		this.lesson_index_info = lesson_index_info;
	}

	public void setWeek_date_info(List<WeekDateInfo> week_date_info) {
		this.week_date_info = week_date_info;
	}

	public void setWeek_lesson_info(List<LessonDay> week_lesson_info) {
		this.week_lesson_info = week_lesson_info;
	}

	public void setWeek_month_info(WeekMonthInfo week_month_info) {
		this.week_month_info = week_month_info;
	}

	/**
	 * Slot definition with an int lesson_index key, long begin_time and end_time, and separate
	 * display strings. Nothing links the long and string forms, so setting one leaves the other
	 * unchanged.
	 */
	public static class LessonIndexInfo {

		private int lesson_index;
		private long begin_time;
		private long end_time;
		private String format_begin_time;
		private String format_end_time;

		public long getBegin_time() {
			return begin_time;
		}

		public long getEnd_time() {
			return end_time;
		}

		public String getFormat_begin_time() {
			return format_begin_time;
		}

		public String getFormat_end_time() {
			return format_end_time;
		}

		public int getLesson_index() {
			return lesson_index;
		}

		public void setBegin_time(long begin_time) {
			this.begin_time = begin_time;
		}

		public void setEnd_time(long end_time) {
			this.end_time = end_time;
		}

		public void setFormat_begin_time(String format_begin_time) {
			this.format_begin_time = format_begin_time;
		}

		public void setFormat_end_time(String format_end_time) {
			this.format_end_time = format_end_time;
		}

		public void setLesson_index(int lesson_index) {
			this.lesson_index = lesson_index;
		}
	}

	/**
	 * Day header that stores week as a String, whereas LessonList stores week as an int.
	 */
	public static class WeekDateInfo {
		private long day_time;
		private String week;
		private String format_day_time;
		private int week_index;

		public long getDay_time() {
			return day_time;
		}

		public String getFormat_day_time() {
			return format_day_time;
		}

		public String getWeek() {
			return week;
		}

		public int getWeek_index() {
			return week_index;
		}

		public void setDay_time(long day_time) {
			this.day_time = day_time;
		}

		public void setFormat_day_time(String format_day_time) {
			this.format_day_time = format_day_time;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public void setWeek_index(int week_index) {
			this.week_index = week_index;
		}
	}

	public static class WeekMonthInfo {
		private String month;

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}
	}

	/**
	 * Day with lessons; it shares day_time, week, format_day_time and week_index with WeekDateInfo
	 * and adds lesson_list, which stays null until it is set.
	 */
	public static class LessonDay {

		private long day_time;
		private String week;
		private String format_day_time;
		private List<LessonList> lesson_list;
		private int week_index;

		public long getDay_time() {
			return day_time;
		}

		public String getFormat_day_time() {
			return format_day_time;
		}

		public List<LessonList> getLesson_list() {
			return lesson_list;
		}

		public String getWeek() {
			return week;
		}

		public int getWeek_index() {
			return week_index;
		}

		public void setDay_time(long day_time) {
			this.day_time = day_time;
		}

		public void setFormat_day_time(String format_day_time) {
			this.format_day_time = format_day_time;
		}

		public void setLesson_list(List<LessonList> lesson_list) {
			this.lesson_list = lesson_list;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public void setWeek_index(int week_index) {
			this.week_index = week_index;
		}
	}

	/**
	 * Single lesson that can cross a Parcel. A Parcel stores values by position, not by name, so
	 * writeToParcel and the Parcel constructor must handle the same 22 fields in the same order.
	 * Any field added later needs a matching write and read at the same position.
	 */
	public static class LessonList implements Parcelable {


		/**
		 * Android looks up this public static CREATOR field to rebuild lessons. createFromParcel
		 * hands off to the Parcel constructor, and newArray returns an array of the requested size
		 * filled with nulls.
		 */
		public static final Creator<LessonList> CREATOR = new Creator<LessonList>() {
			@Override
			public LessonList createFromParcel(Parcel pc) {
				return new LessonList(pc);
			}
			@Override
			public LessonList[] newArray(int size) {
				return new LessonList[size];
			}
		};
		/**
		 * Declared first in the class but written last in the parcel, as one byte each.
		 */
		private boolean isSelected;
		private boolean isEnable;
		private int id;
		private int type;
		private int target_id;
		private int user_id;
		private int teacher_user_id;
		private int subject_id;
		private int week;
		private int week_index;
		private String date;
		private int lesson_index;
		private String start_time;
		private String end_time;
		private String bg_color;
		private String subject_name;
		private String format_start_time;
		private String format_end_time;
		private int building_id;
		private int building_room_id;


		/**
		 * A long rather than an int, so it is written with writeLong and must be read with
		 * readLong; mixing the two would shift every value after it.
		 */
		private long adjust_status;

		private String curr_class_name;

		/**
		 * Declaring the Parcel constructor removes Java's implicit one, so this empty constructor
		 * keeps new LessonList() available, with every field at 0, null or false.
		 */
		public LessonList() {
		}

		/**
		 * Writes 11 ints, 8 strings, one long and two bytes in a fixed order and ignores flags.
		 * Null strings are allowed, since Parcel.writeString accepts null and readString returns
		 * it.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeInt(this.type);
			dest.writeInt(this.target_id);
			dest.writeInt(this.user_id);
			dest.writeInt(this.teacher_user_id);
			dest.writeInt(this.subject_id);
			dest.writeInt(this.week);
			dest.writeInt(this.week_index);
			dest.writeString(this.date);
			dest.writeInt(this.lesson_index);
			dest.writeString(this.start_time);
			dest.writeString(this.end_time);
			dest.writeString(this.bg_color);
			dest.writeString(this.subject_name);
			dest.writeString(this.format_start_time);
			dest.writeString(this.format_end_time);
			dest.writeInt(this.building_id);
			dest.writeInt(this.building_room_id);
			dest.writeLong(this.adjust_status);
			dest.writeString(this.curr_class_name);
			// Each boolean is stored as a single byte, 1 for true and 0 for false.
			dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
			dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
		}

		/**
		 * Reads back in exactly the order writeToParcel wrote. For example, swapping the first two
		 * reads would give id the stored type and type the stored id.
		 */
		public LessonList(Parcel in) {
			this.id = in.readInt();
			this.type = in.readInt();
			this.target_id = in.readInt();
			this.user_id = in.readInt();
			this.teacher_user_id = in.readInt();
			this.subject_id = in.readInt();
			this.week = in.readInt();
			this.week_index = in.readInt();
			this.date = in.readString();
			this.lesson_index = in.readInt();
			this.start_time = in.readString();
			this.end_time = in.readString();
			this.bg_color = in.readString();
			this.subject_name = in.readString();
			this.format_start_time = in.readString();
			this.format_end_time = in.readString();
			this.building_id = in.readInt();
			this.building_room_id = in.readInt();
			this.adjust_status = in.readLong();
			this.curr_class_name = in.readString();
			// Any nonzero byte counts as true, so the 1 written for true reads back as true and 0
			// reads back as false.
			this.isSelected = in.readByte() != 0;
			this.isEnable = in.readByte() != 0;
		}

		/**
		 * Returns 0 because no field holds a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		public long getAdjust_status() {
			return adjust_status;
		}

		public String getBg_color() {
			return bg_color;
		}

		public int getBuilding_id() {
			return building_id;
		}

		public int getBuilding_room_id() {
			return building_room_id;
		}

		public String getCurr_class_name() {
			return curr_class_name;
		}

		public String getDate() {
			return date;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getFormat_end_time() {
			return format_end_time;
		}

		public String getFormat_start_time() {
			return format_start_time;
		}

		public int getId() {
			return id;
		}

		public int getLesson_index() {
			return lesson_index;
		}

		public String getStart_time() {
			return start_time;
		}

		public int getSubject_id() {
			return subject_id;
		}

		public String getSubject_name() {
			return subject_name;
		}

		public int getTarget_id() {
			return target_id;
		}

		public int getTeacher_user_id() {
			return teacher_user_id;
		}

		public int getType() {
			return type;
		}

		public int getUser_id() {
			return user_id;
		}

		public int getWeek() {
			return week;
		}

		public int getWeek_index() {
			return week_index;
		}

		public boolean isEnable() {
			return isEnable;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setAdjust_status(long adjust_status) {
			this.adjust_status = adjust_status;
		}

		public void setBg_color(String bg_color) {
			this.bg_color = bg_color;
		}

		public void setBuilding_id(int building_id) {
			this.building_id = building_id;
		}

		public void setBuilding_room_id(int building_room_id) {
			this.building_room_id = building_room_id;
		}

		public void setCurr_class_name(String curr_class_name) {
			this.curr_class_name = curr_class_name;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setEnable(boolean enable) {
			isEnable = enable;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setFormat_end_time(String format_end_time) {
			this.format_end_time = format_end_time;
		}

		public void setFormat_start_time(String format_start_time) {
			this.format_start_time = format_start_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLesson_index(int lesson_index) {
			this.lesson_index = lesson_index;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public void setSubject_id(int subject_id) {
			this.subject_id = subject_id;
		}

		public void setSubject_name(String subject_name) {
			this.subject_name = subject_name;
		}

		public void setTarget_id(int target_id) {
			this.target_id = target_id;
		}

		public void setTeacher_user_id(int teacher_user_id) {
			this.teacher_user_id = teacher_user_id;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setWeek(int week) {
			this.week = week;
		}

		public void setWeek_index(int week_index) {
			this.week_index = week_index;
		}

	}
}
