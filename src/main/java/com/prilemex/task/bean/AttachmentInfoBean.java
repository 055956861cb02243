/*
 * Holds one attachment record parsed from JSON and carries it between Android components as a
 * Parcelable. Most fields are strings copied straight from the payload. A few are ints, and there
 * are lists of PaperInfoBean topics and ResourceInfoBean format resources, a nested
 * ResourceTitleContent and one boolean flag. writeToParcel and the Parcel constructor share one
 * fixed field order, and CREATOR is how Android rebuilds an instance from that stream. The rest of
 * the class is getters and setters that read and replace fields without copying or checking them.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AttachmentInfoBean implements Parcelable {

	private String title;
	private String id;
	private String type;
	private String language_type;
	private String name;
	/**
	 * The JSON key is abstract, which is a reserved word in Java, so the field takes another name
	 * and this annotation maps the key onto it.
	 */
	@SerializedName("abstract")
	private String abstractX;
	private String description;
	private String resource_ids;
	private String resource_format_ids;
	private String face_md;
	private String auth_id;
	private String user_id;
	private String class_id;
	private String school_id;
	private String upload_type;
	private String upload_user_id;
	private String subject_id;
	private String grade_id;
	private String stage_id;
	private String version_id;
	private String category_id;
	private String domain;
	private String flag;
	private String elite_flag;
	private String type_id;
	private String hint_at;
	private int score;
	private String price;
	private String tag;
	private String star;
	private String visitor_nr;
	private String path;
	private String node_id;
	private String node_src_id;
	private String project_id;
	private String ctime;
	private String mtime;
	private String status;
	private int obj_type_id;
	private String type_show_class;
	private String face;
	private String format_ctime;
	private String format_mtime;
	private String url;
	private String webapp_url;
	private String stage;
	private String grade;
	private String subject;
	private String type_name;
	private String study_user_count;
	private String target_flag;
	private int attachment_type;
	private int attachment_subtype;
	private int weike_nr;
	private List<ResourceInfoBean> format_resources;
	private String attchmentType;
	private String content;
	/**
	 * Starts as an empty list so getTopics returns a non-null list on a fresh instance. setTopics
	 * or the Parcel constructor can still leave it null, which is why getTopicCount checks for
	 * null.
	 */
	private List<PaperInfoBean> topics = new ArrayList<PaperInfoBean>();
	/**
	 * May be null; writeParcelable and readParcelable carry a null value through the parcel as
	 * null.
	 */
	private ResourceTitleContent resContent;

	/**
	 * No-argument constructor for building the object field by field, by Gson or through the
	 * setters; topics is the only reference field it gives a value.
	 */
	public AttachmentInfoBean() {
	}

	/**
	 * Writes the fields in a fixed order that the Parcel constructor reads back position by
	 * position. The stream has no field names, so adding, removing or reordering a write without
	 * the matching read shifts every later value into the wrong field. The strings and ints
	 * declared at the top come first, then topics, resContent, isUpdateRes, finish_flag, link_id
	 * and resource_id, with format_resources last.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.id);
		dest.writeString(this.type);
		dest.writeString(this.language_type);
		dest.writeString(this.name);
		dest.writeString(this.abstractX);
		dest.writeString(this.description);
		dest.writeString(this.resource_ids);
		dest.writeString(this.resource_format_ids);
		dest.writeString(this.face_md);
		dest.writeString(this.auth_id);
		dest.writeString(this.user_id);
		dest.writeString(this.class_id);
		dest.writeString(this.school_id);
		dest.writeString(this.upload_type);
		dest.writeString(this.upload_user_id);
		dest.writeString(this.subject_id);
		dest.writeString(this.grade_id);
		dest.writeString(this.stage_id);
		dest.writeString(this.version_id);
		dest.writeString(this.category_id);
		dest.writeString(this.domain);
		dest.writeString(this.flag);
		dest.writeString(this.elite_flag);
		dest.writeString(this.type_id);
		dest.writeString(this.hint_at);
		// score is written with writeInt and must be read with readInt at this same position;
		// writeInt and writeString calls can be mixed as long as the reader uses the same type at
		// each step.
		dest.writeInt(this.score);
		dest.writeString(this.price);
		dest.writeString(this.tag);
		dest.writeString(this.star);
		dest.writeString(this.visitor_nr);
		dest.writeString(this.path);
		dest.writeString(this.node_id);
		dest.writeString(this.node_src_id);
		dest.writeString(this.project_id);
		dest.writeString(this.ctime);
		dest.writeString(this.mtime);
		dest.writeString(this.status);
		dest.writeInt(this.obj_type_id);
		dest.writeString(this.type_show_class);
		dest.writeString(this.face);
		dest.writeString(this.format_ctime);
		dest.writeString(this.format_mtime);
		dest.writeString(this.url);
		dest.writeString(this.webapp_url);
		dest.writeString(this.stage);
		dest.writeString(this.grade);
		dest.writeString(this.subject);
		dest.writeString(this.type_name);
		dest.writeString(this.study_user_count);
		dest.writeString(this.target_flag);
		dest.writeInt(this.attachment_type);
		dest.writeInt(this.attachment_subtype);
		dest.writeInt(this.weike_nr);
		dest.writeString(this.attchmentType);
		dest.writeString(this.content);
		 // writeTypedList writes the size and then each PaperInfoBean's own fields, or -1 for a
		 // null list; the reader rebuilds the list with PaperInfoBean.CREATOR.
		 dest.writeTypedList(topics);
		 // Stores the concrete class name ahead of the nested data, so readParcelable can find
		 // that class's CREATOR; flags are passed on unchanged.
		 dest.writeParcelable(resContent, flags);
		 // The boolean is stored as one byte, 1 for true and 0 for false.
		 dest.writeByte((byte) (isUpdateRes?1:0));
		 dest.writeInt(finish_flag);
		dest.writeString(this.link_id);
		dest.writeString(this.resource_id);
		// writeList writes each element through writeValue, which tags its type, so the reader
		// needs a class loader that can see ResourceInfoBean to rebuild the elements.
		dest.writeList(this.format_resources);
	}

	/**
	 * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
	 * reached through CREATOR and expects a parcel written by this class; a stream from anywhere
	 * else would land in the wrong fields.
	 */
	public AttachmentInfoBean(Parcel in) {
		this.title = in.readString();
		this.id = in.readString();
		this.type = in.readString();
		this.language_type = in.readString();
		this.name = in.readString();
		this.abstractX = in.readString();
		this.description = in.readString();
		this.resource_ids = in.readString();
		this.resource_format_ids = in.readString();
		this.face_md = in.readString();
		this.auth_id = in.readString();
		this.user_id = in.readString();
		this.class_id = in.readString();
		this.school_id = in.readString();
		this.upload_type = in.readString();
		this.upload_user_id = in.readString();
		this.subject_id = in.readString();
		this.grade_id = in.readString();
		this.stage_id = in.readString();
		this.version_id = in.readString();
		this.category_id = in.readString();
		this.domain = in.readString();
		this.flag = in.readString();
		this.elite_flag = in.readString();
		this.type_id = in.readString();
		this.hint_at = in.readString();
		this.score = in.readInt();
		this.price = in.readString();
		this.tag = in.readString();
		this.star = in.readString();
		this.visitor_nr = in.readString();
		this.path = in.readString();
		this.node_id = in.readString();
		this.node_src_id = in.readString();
		this.project_id = in.readString();
		this.ctime = in.readString();
		this.mtime = in.readString();
		this.status = in.readString();
		this.obj_type_id = in.readInt();
		this.type_show_class = in.readString();
		this.face = in.readString();
		this.format_ctime = in.readString();
		this.format_mtime = in.readString();
		this.url = in.readString();
		this.webapp_url = in.readString();
		this.stage = in.readString();
		this.grade = in.readString();
		this.subject = in.readString();
		this.type_name = in.readString();
		this.study_user_count = in.readString();
		this.target_flag = in.readString();
		this.attachment_type = in.readInt();
		this.attachment_subtype = in.readInt();
		this.weike_nr = in.readInt();
		this.attchmentType = in.readString();
		this.content = in.readString();
		// Replaces the default empty list with whatever was written, so a topics list written as
		// null comes back as null, not empty.
		this.topics = in.createTypedArrayList(PaperInfoBean.CREATOR);
		// The class loader of ResourceTitleContent lets the parcel load the class whose name was
		// stored on the write side.
		this.resContent = in.readParcelable(ResourceTitleContent.class.getClassLoader());
		// Any nonzero byte counts as true, which matches the 1 written for true.
		this.isUpdateRes = in.readByte() != 0;
        this.finish_flag = in.readInt();
		this.link_id = in.readString();
		this.resource_id = in.readString();
		// readArrayList returns an untyped ArrayList of whatever writeValue stored; the
		// ResourceInfoBean class loader resolves the elements, and the list goes into the typed
		// field without any element check.
		this.format_resources = in.readArrayList(ResourceInfoBean.class.getClassLoader());
	}

	/**
	 * Android looks up this static field to recreate instances from a parcel. createFromParcel
	 * hands the stream to the Parcel constructor, and newArray returns an array of the requested
	 * size with all slots null.
	 */
	public static final Creator<AttachmentInfoBean> CREATOR = new Creator<AttachmentInfoBean>() {
		@Override
		public AttachmentInfoBean createFromParcel(Parcel source) {
			return new AttachmentInfoBean(source);
		}

		@Override
		public AttachmentInfoBean[] newArray(int size) {
			return new AttachmentInfoBean[size];
		}
	};

	/**
	 * Returns 0, declaring that the written data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAbstractX() {
		return abstractX;
	}

	public int getAttachment_subtype() {
		return attachment_subtype;
	}

	public int getAttachment_type() {
		return attachment_type;
	}

	public String getAttchmentType() {
		return attchmentType;
	}

	public String getAuth_id() {
		return auth_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDescription() {
		return description;
	}

	public String getDomain() {
		return domain;
	}

	public String getElite_flag() {
		return elite_flag;
	}

	public String getFace() {
		return face;
	}

	public String getFace_md() {
		return face_md;
	}

	public String getFlag() {
		return flag;
	}

	public String getFormat_ctime() {
		return format_ctime;
	}

	public String getFormat_mtime() {
		return format_mtime;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this object. It is null
	 * until it is set, parsed or read from a parcel that carried a list.
	 */
	public List<ResourceInfoBean> getFormat_resources() {
		return format_resources;
	}

	public String getGrade() {
		return grade;
	}

	public String getGrade_id() {
		return grade_id;
	}

	public String getHint_at() {
		return hint_at;
	}

	public String getId() {
		return id;
	}

	public String getLanguage_type() {
		return language_type;
	}

	public String getMtime() {
		return mtime;
	}

	public String getName() {
		return name;
	}

	public String getNode_id() {
		return node_id;
	}

	public String getNode_src_id() {
		return node_src_id;
	}

	public int getObj_type_id() {
		return obj_type_id;
	}

	public String getPath() {
		return path;
	}

	public String getPrice() {
		return price;
	}

	public String getProject_id() {
		return project_id;
	}

	public String getResource_format_ids() {
		return resource_format_ids;
	}

	public String getResource_ids() {
		return resource_ids;
	}

	public String getSchool_id() {
		return school_id;
	}

	public int getScore() {
		return score;
	}

	public String getStage() {
		return stage;
	}

	public String getStage_id() {
		return stage_id;
	}

	public String getStar() {
		return star;
	}

	public String getStatus() {
		return status;
	}

	public String getStudy_user_count() {
		return study_user_count;
	}

	public String getSubject() {
		return subject;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public String getTag() {
		return tag;
	}

	public String getTarget_flag() {
		return target_flag;
	}

	public String getTitle() {
		return title;
	}
	
	/**
	 * Counts topics and treats a null list as empty: after setTopics(null) it returns 0 instead of
	 * throwing, and with three topics it returns 3.
	 */
	public int getTopicCount(){
		return topics == null ? 0 :topics.size();
	}

	/**
	 * Returns the stored list rather than a copy, so adding or removing items changes what
	 * writeToParcel and getTopicCount see.
	 */
	public List<PaperInfoBean> getTopics() {
		return topics;
	}

	public String getType() {
		return type;
	}

	public String getType_id() {
		return type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public String getType_show_class() {
		return type_show_class;
	}

	public String getUpload_type() {
		return upload_type;
	}

	public String getUpload_user_id() {
		return upload_user_id;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVersion_id() {
		return version_id;
	}

	public String getVisitor_nr() {
		return visitor_nr;
	}

	public String getWebapp_url() {
		return webapp_url;
	}

	public int getWeike_nr() {
		return weike_nr;
	}

	public void setAbstractX(String abstractX) {
		this.abstractX = abstractX;
	}

	public void setAttachment_subtype(int attachment_subtype) {
		this.attachment_subtype = attachment_subtype;
	}

	public void setAttachment_type(int attachment_type) {
		this.attachment_type = attachment_type;
	}

	public void setAttchmentType(String attchmentType) {
		this.attchmentType = attchmentType;
	}

	public void setAuth_id(String auth_id) {
		this.auth_id = auth_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setElite_flag(String elite_flag) {
		this.elite_flag = elite_flag;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setFace_md(String face_md) {
		this.face_md = face_md;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFormat_ctime(String format_ctime) {
		this.format_ctime = format_ctime;
	}

	public void setFormat_mtime(String format_mtime) {
		this.format_mtime = format_mtime;
	}

	public void setFormat_resources(List<ResourceInfoBean> format_resources) {
		this.format_resources = format_resources;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public void setHint_at(String hint_at) {
		this.hint_at = hint_at;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLanguage_type(String language_type) {
		this.language_type = language_type;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}

	public void setNode_src_id(String node_src_id) {
		this.node_src_id = node_src_id;
	}

	public void setObj_type_id(int obj_type_id) {
		this.obj_type_id = obj_type_id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public void setResource_format_ids(String resource_format_ids) {
		this.resource_format_ids = resource_format_ids;
	}

	public void setResource_ids(String resource_ids) {
		this.resource_ids = resource_ids;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setStage_id(String stage_id) {
		this.stage_id = stage_id;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStudy_user_count(String study_user_count) {
		this.study_user_count = study_user_count;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTarget_flag(String target_flag) {
		this.target_flag = target_flag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stores the given list by reference and accepts null; getTopicCount guards the null case, but
	 * callers of getTopics must check for it themselves.
	 */
	public void setTopics(List<PaperInfoBean> topics) {
		this.topics = topics;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setType_show_class(String type_show_class) {
		this.type_show_class = type_show_class;
	}

	public void setUpload_type(String upload_type) {
		this.upload_type = upload_type;
	}

	public void setUpload_user_id(String upload_user_id) {
		this.upload_user_id = upload_user_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	public void setVisitor_nr(String visitor_nr) {
		this.visitor_nr = visitor_nr;
	}

	public void setWebapp_url(String webapp_url) {
		this.webapp_url = webapp_url;
	}

	public void setWeike_nr(int weike_nr) {
		this.weike_nr = weike_nr;
	}

	/**
	 * Builds a debug string from every field, and nested beans and lists add their own toString
	 * output. Its field order follows the declarations, not the parcel order.
	 */
	@Override
	public String toString() {
		return "AttachmentInfoBean{" +
				"title='" + title + '\'' +
				", id='" + id + '\'' +
				", type='" + type + '\'' +
				", language_type='" + language_type + '\'' +
				", name='" + name + '\'' +
				", abstractX='" + abstractX + '\'' +
				", description='" + description + '\'' +
				", resource_ids='" + resource_ids + '\'' +
				", resource_format_ids='" + resource_format_ids + '\'' +
				", face_md='" + face_md + '\'' +
				", auth_id='" + auth_id + '\'' +
				", user_id='" + user_id + '\'' +
				", class_id='" + class_id + '\'' +
				", school_id='" + school_id + '\'' +
				", upload_type='" + upload_type + '\'' +
				", upload_user_id='" + upload_user_id + '\'' +
				", subject_id='" + subject_id + '\'' +
				", grade_id='" + grade_id + '\'' +
				", stage_id='" + stage_id + '\'' +
				", version_id='" + version_id + '\'' +
				", category_id='" + category_id + '\'' +
				", domain='" + domain + '\'' +
				", flag='" + flag + '\'' +
				", elite_flag='" + elite_flag + '\'' +
				", type_id='" + type_id + '\'' +
				", hint_at='" + hint_at + '\'' +
				", score=" + score +
				", price='" + price + '\'' +
				", tag='" + tag + '\'' +
				", star='" + star + '\'' +
				", visitor_nr='" + visitor_nr + '\'' +
				", path='" + path + '\'' +
				", node_id='" + node_id + '\'' +
				", node_src_id='" + node_src_id + '\'' +
				", project_id='" + project_id + '\'' +
				", ctime='" + ctime + '\'' +
				", mtime='" + mtime + '\'' +
				", status='" + status + '\'' +
				", obj_type_id=" + obj_type_id +
				", type_show_class='" + type_show_class + '\'' +
				", face='" + face + '\'' +
				", format_ctime='" + format_ctime + '\'' +
				", format_mtime='" + format_mtime + '\'' +
				", url='" + url + '\'' +
				", webapp_url='" + webapp_url + '\'' +
				", stage='" + stage + '\'' +
				", grade='" + grade + '\'' +
				", subject='" + subject + '\'' +
				", type_name='" + type_name + '\'' +
				", study_user_count='" + study_user_count + '\'' +
				", target_flag='" + target_flag + '\'' +
				", attachment_type=" + attachment_type +
				", attachment_subtype=" + attachment_subtype +
				", weike_nr=" + weike_nr +
				", format_resources=" + format_resources +
				", attchmentType='" + attchmentType + '\'' +
				", content='" + content + '\'' +
				", topics=" + topics +
				", resContent=" + resContent +
				", isUpdateRes=" + isUpdateRes +
				", finish_flag=" + finish_flag +
				", link_id='" + link_id + '\'' +
				", resource_id='" + resource_id + '\'' +
				'}';
	}

	public ResourceTitleContent getResContent() {
		return resContent;
	}

	public void setResContent(ResourceTitleContent resContent) {
		this.resContent = resContent;
	}
	

	/**
	 * Reports the flag that writeToParcel packs into one byte; it is false unless set or read as
	 * nonzero.
	 */
	public boolean isUpdateRes() {
		return isUpdateRes;
	}

	public void setUpdateRes(boolean isUpdateRes) {
		this.isUpdateRes = isUpdateRes;
	}
	
	/**
	 * Declared after the accessors but written right after resContent, so its place in the stream
	 * is set by writeToParcel and not by where the field sits in the class.
	 */
	private boolean isUpdateRes;
    
	/**
	 * Carried through the parcel as an int between isUpdateRes and link_id; it is 0 unless set.
	 */
	private int finish_flag;

	public int getFinish_flag() {
		return finish_flag;
	}

	public void setFinish_flag(int finish_flag) {
		this.finish_flag = finish_flag;
	}

	/**
	 * Written after finish_flag and before resource_id; it is a string and is null until set.
	 */
	private String link_id;

	/**
	 * Written just before format_resources, so its read must stay directly after the link_id read.
	 */
	private String resource_id;

	public String getLink_id() {
		return link_id;
	}

	public void setLink_id(String link_id) {
		this.link_id = link_id;
	}

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}
}
