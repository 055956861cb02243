/*
 * Holds one class entry as plain fields. Most values, including ones that look like counts, prices
 * and times, are kept as Strings, while class_status and status are primitive ints whose codes are
 * listed in their existing comments. Accessors read and write the fields directly without parsing,
 * range checks or copies, and toString joins the String fields into one line.
 */
package com.prilemex.task.bean.course;

/** 
 * 所有班级列表 ： 数据 bean 对象
 */
public class CourseAllClassInfoBean {
	/**
	 * Each String field is set to null explicitly, which matches the Java default, so every getter
	 * below returns null until its setter runs.
	 */
	private String id = null;
	private String name = null;
	private String opencourse_id = null;
	private String class_id = null;
	private String sequence = null;
	private String description = null;
	private String address = null;
	/**
	 * location_lat and location_long are Strings; callers must parse them and handle null or
	 * non-numeric text before using them as numbers.
	 */
	private String location_lat = null;
	private String location_long = null;
	/**
	 * least_nr and most_nr are Strings with no link enforced between them or to student_nr and
	 * surplus_nr; any comparison needs parsing first, since as text "9" sorts after "10".
	 */
	private String least_nr = null;
	private String most_nr = null;
	/**
	 * price, score and user_score are held as text, so no rounding or numeric handling happens in
	 * this class.
	 */
	private String price = null;
	private String score = null;
	private String user_score = null;
	private String visitor_nr = null;
	private String agree_nr = null;
	private String disagree_nr = null;
	/**
	 * The four time fields are stored exactly as given; this class fixes no format, so ordering
	 * them means parsing the text first.
	 */
	private String start_time = null;
	private String end_time = null;
	private String order_start_time = null;
	private String order_end_time = null;
	private String schedule_type = null;
	private String student_nr = null;
	private String surplus_nr = null;
	/**
	 * These two flags are Strings rather than booleans, so callers compare text values and must
	 * treat null as a separate case.
	 */
	private String is_appointment = null;
	private String is_cancel_appointment = null;
	private String lesson_nr = null;
	private String group_name = null;
	private String group_type = null;
	private String group_id = null;

	/**
	 * 状态 0=未开课 1=开课 2=上课中 3=课程结束
	 */
	private int class_status;
	/**
	 * 状态 -1无-0确认课-1自定义 2=预约 3=售后， 9取消预约
	 */
	private int status;
	/**
	 * 获取 id
	 */
	public String getId() {
		// Returns null when never set; unlike the int id in the album lesson bean, this id is
		// text, so compare it with equals, not ==.
		return id;
	}
	/**
	 * 设置 id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取 name
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置 name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取 opencourse_id
	 */
	public String getOpencourse_id() {
		return opencourse_id;
	}
	/**
	 * 设置 opencourse_id
	 */
	public void setOpencourse_id(String opencourse_id) {
		this.opencourse_id = opencourse_id;
	}
	/**
	 * 获取 class_id
	 */
	public String getClass_id() {
		return class_id;
	}
	/**
	 * 设置 class_id
	 */
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	/**
	 * 获取 class_status
	 */
	public int getClass_status() {
		// class_status is a primitive int, so an entry whose value was never set reads as 0, the
		// same as the first listed code; a missing value cannot be told apart from it.
		return class_status;
	}
	/**
	 * 设置 class_status
	 */
	public void setClass_status(int class_status) {
		// Accepts any int; values outside the listed codes are stored without complaint.
		this.class_status = class_status;
	}
	/**
	 * 获取 status
	 */
	public int getStatus() {
		// Same as with class_status: an unset status reads as 0, which is also one of the listed
		// codes.
		return status;
	}
	/**
	 * 设置 status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * 获取 sequence
	 */
	public String getSequence() {
		// sequence is text, so sorting entries by it orders "10" before "2"; parse it if numeric
		// order is needed.
		return sequence;
	}
	/**
	 * 设置 sequence
	 */
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	/**
	 * 获取 description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * 设置 description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * 获取 address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * 设置 address
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * 获取 location_lat
	 */
	public String getLocation_lat() {
		return location_lat;
	}
	/**
	 * 设置 location_lat
	 */
	public void setLocation_lat(String location_lat) {
		this.location_lat = location_lat;
	}
	/**
	 * 获取 location_long
	 */
	public String getLocation_long() {
		return location_long;
	}
	/**
	 * 设置 location_long
	 */
	public void setLocation_long(String location_long) {
		this.location_long = location_long;
	}
	/**
	 * 获取 least_nr
	 */
	public String getLeast_nr() {
		return least_nr;
	}
	/**
	 * 设置 least_nr
	 */
	public void setLeast_nr(String least_nr) {
		this.least_nr = least_nr;
	}
	/**
	 * 获取 most_nr
	 */
	public String getMost_nr() {
		return most_nr;
	}
	/**
	 * 设置 most_nr
	 */
	public void setMost_nr(String most_nr) {
		this.most_nr = most_nr;
	}
	/**
	 * 获取 price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * 设置 price
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * 获取 score
	 */
	public String getScore() {
		return score;
	}
	/**
	 * 设置 score
	 */
	public void setScore(String score) {
		this.score = score;
	}
	/**
	 * 获取 user_score
	 */
	public String getUser_score() {
		return user_score;
	}
	/**
	 * 设置 user_score
	 */
	public void setUser_score(String user_score) {
		this.user_score = user_score;
	}
	/**
	 * 获取 visitor_nr
	 */
	public String getVisitor_nr() {
		return visitor_nr;
	}
	/**
	 * 设置 visitor_nr
	 */
	public void setVisitor_nr(String visitor_nr) {
		this.visitor_nr = visitor_nr;
	}
	/**
	 * 获取 agree_nr
	 */
	public String getAgree_nr() {
		return agree_nr;
	}
	/**
	 * 设置 agree_nr
	 */
	public void setAgree_nr(String agree_nr) {
		this.agree_nr = agree_nr;
	}
	/**
	 * 获取 disagree_nr
	 */
	public String getDisagree_nr() {
		return disagree_nr;
	}
	/**
	 * 设置 disagree_nr
	 */
	public void setDisagree_nr(String disagree_nr) {
		this.disagree_nr = disagree_nr;
	}
	/**
	 * 获取 start_time
	 */
	public String getStart_time() {
		return start_time;
	}
	/**
	 * 设置 start_time
	 */
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	/**
	 * 获取 end_time
	 */
	public String getEnd_time() {
		return end_time;
	}
	/**
	 * 设置 end_time
	 */
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	/**
	 * 获取 order_start_time
	 */
	public String getOrder_start_time() {
		return order_start_time;
	}
	/**
	 * 设置 order_start_time
	 */
	public void setOrder_start_time(String order_start_time) {
		this.order_start_time = order_start_time;
	}
	/**
	 * 获取 order_end_time
	 */
	public String getOrder_end_time() {
		return order_end_time;
	}
	/**
	 * 设置 order_end_time
	 */
	public void setOrder_end_time(String order_end_time) {
		this.order_end_time = order_end_time;
	}
	/**
	 * 获取 schedule_type
	 */
	public String getSchedule_type() {
		return schedule_type;
	}
	/**
	 * 设置 schedule_type
	 */
	public void setSchedule_type(String schedule_type) {
		this.schedule_type = schedule_type;
	}
	/**
	 * 获取 student_nr
	 */
	public String getStudent_nr() {
		return student_nr;
	}
	/**
	 * 设置 student_nr
	 */
	public void setStudent_nr(String student_nr) {
		this.student_nr = student_nr;
	}
	/**
	 * 获取 surplus_nr
	 */
	public String getSurplus_nr() {
		return surplus_nr;
	}
	/**
	 * 设置 surplus_nr
	 */
	public void setSurplus_nr(String surplus_nr) {
		this.surplus_nr = surplus_nr;
	}
	/**
	 * 获取 is_appointment
	 */
	public String getIs_appointment() {
		return is_appointment;
	}
	/**
	 * 设置 is_appointment
	 */
	public void setIs_appointment(String is_appointment) {
		this.is_appointment = is_appointment;
	}
	/**
	 * 获取 is_cancel_appointment
	 */
	public String getIs_cancel_appointment() {
		return is_cancel_appointment;
	}
	/**
	 * 设置 is_cancel_appointment
	 */
	public void setIs_cancel_appointment(String is_cancel_appointment) {
		this.is_cancel_appointment = is_cancel_appointment;
	}
	/**
	 * 获取 lesson_nr
	 */
	public String getLesson_nr() {
		return lesson_nr;
	}
	/**
	 * 设置 lesson_nr
	 */
	public void setLesson_nr(String lesson_nr) {
		this.lesson_nr = lesson_nr;
	}
	/**
	 * 获取 group_name
	 */
	public String getGroup_name() {
		return group_name;
	}
	/**
	 * 设置 group_name
	 */
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	/**
	 * 获取 group_type
	 */
	public String getGroup_type() {
		return group_type;
	}
	/**
	 * 设置 group_type
	 */
	public void setGroup_type(String group_type) {
		this.group_type = group_type;
	}
	/**
	 * 获取 group_id
	 */
	public String getGroup_id() {
		return group_id;
	}
	/**
	 * 设置 group_id
	 */
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
	@Override
	public String toString() {
		// Lists every String field but leaves out class_status and status, so this text alone does
		// not show either state code.
		return "CourseAllClassInfoBean [id=" + id + ", name=" + name
				+ ", opencourse_id=" + opencourse_id + ", class_id="
				+ class_id + ", sequence=" + sequence + ", description="
				+ description + ", address=" + address + ", location_lat="
				+ location_lat + ", location_long=" + location_long
				+ ", least_nr=" + least_nr + ", most_nr=" + most_nr
				+ ", price=" + price + ", score=" + score + ", user_score="
				+ user_score + ", visitor_nr=" + visitor_nr + ", agree_nr="
				+ agree_nr + ", disagree_nr=" + disagree_nr + ", start_time="
				+ start_time + ", end_time=" + end_time + ", order_start_time="
				+ order_start_time + ", order_end_time=" + order_end_time
				+ ", schedule_type=" + schedule_type + ", student_nr="
				+ student_nr + ", surplus_nr=" + surplus_nr
				+ ", is_appointment=" + is_appointment
				+ ", is_cancel_appointment=" + is_cancel_appointment
				+ ", lesson_nr=" + lesson_nr + ", group_name=" + group_name
				+ ", group_type=" + group_type + ", group_id=" + group_id + "]";
	}
}
