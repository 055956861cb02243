/*
 * Holds the detail values for one record as plain public fields on a single mutable object. Almost
 * every value is a String, including ones whose names suggest counts, sizes or times, so callers
 * must parse them themselves. The one structured value is the nested Special, which carries its
 * own time and size strings. Nothing is computed or checked: each setter stores its argument as
 * given, each getter returns the field as stored, and the fields stay null until something assigns
 * them. LeaveMessageDetailRetBean holds a list of these objects.
 */
package com.prilemex.office.bean;

/**
 * The fields are public and also have accessors, so code can read or write them either way, and
 * both paths reach the same storage. No accessor adds any logic. The class does not override
 * toString, equals or hashCode, so two instances holding equal values are not equal, and printing
 * one shows only the default class-and-hash text.
 */
public class LeaveMessageDetailBean {
    /**
     * These three fields are declared apart from the rest. Like all the String fields they default
     * to null, so readers should null-check before comparing or parsing them.
     */
    public String type;
    public String class_id;
    public String leave_id;

    /**
     * id is a separate field from class_id, leave_id, msg_id and the other _id fields. Nothing in
     * this class relates them or checks them against each other.
     */
    public String id;
    public String access_method;
    public String title;
    public String path;
    /**
     * The start and end times are kept as raw strings. No method here checks that begin_time comes
     * before end_time, or that either one follows any format.
     */
    public String begin_time;
    public String end_time;
    /**
     * ctime and mtime are stored independently of their format_ counterparts, and setting one
     * never updates the other. Whoever fills this object must set both if both are displayed.
     */
    public String ctime;
    public String mtime;
    public String suffix;
    /**
     * size is a String even though it reads like a number, and it may be null, empty or
     * non-numeric. It is also separate from Special.size.
     */
    public String size;
    public String status;
    public String md;
    public String back_time;
    public String description;
    public String node_id;
    public String refer_nr;
    /**
     * The _nr fields hold count-like values as text, so arithmetic needs parsing first. Bad
     * formats or overflow show up in the parsing code, not here.
     */
    public String down_nr;
    public String play_nr;
    /**
     * The URL fields are independent strings. None is built here from domain, path or any other
     * field, so each must be filled on its own.
     */
    public String url;
    public String download_url;
    public String office_web_url;
    /**
     * format_c_time and format_ctime are two distinct fields with their own accessors. Filling one
     * leaves the other null, so display code must read whichever one the source actually sets.
     */
    public String format_c_time;
    public String format_ctime;
    public String format_md;
    public String format_suffix;
    public String format_url;
    public String format_begin_time;
    public String format_end_time;
    public String name;
    public String domain;
    public String view_url;
    public String down_price;
    public String transcode_flag;
    public String flag;
    public String tag;
    public String face_md;
    public String auth_id;
    public String msg_id;
    public String category_id;
    public String hls_special;
    public String format_msg_time;
    public String user_mark;
    public String avg_mark;
    public String days;
    public String grade_id;
    public String subject_id;
    public String version_id;
    /**
     * special is the only field that is not a String, and it is null until assigned. Code that
     * reaches into it, such as getSpecial().size, must guard against null first.
     */
    public Special special;
    public String parent_id;
    public String user_id;
    public String textbook_id;
    public String mark_nr;
    public String star;
    public String status_tip;
    public String msg_subtype;
    public String department_id;
    /**
     * msg_content is stored exactly as given, with no escaping or length limit.
     */
    public String msg_content;
    public String stage_id;
    public String webapp_detail_url;
    public String business_status;
    public String upload_user_id;
    public String elite_flag;
    public String school_id;
    public String type_id;
    public String sequence;
    public String logo;
    public String global_code;
    public String project_id;
    public String node_src_id;
    public String is_convert;

    /**
     * The getters and setters below are ordered alphabetically rather than in field order, so a
     * missing pair is easy to overlook when a field is added. Each one only returns or assigns its
     * field, with no copy and no check.
     */
    public String getAccess_method() {
        return access_method;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getAvg_mark() {
        return avg_mark;
    }

    public String getBack_time() {
        return back_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getBusiness_status() {
        return business_status;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getClass_id() {
        return class_id;
    }

    /**
     * Returns ctime exactly as stored. format_ctime and format_c_time are set separately.
     */
    public String getCtime() {
        return ctime;
    }

    public String getDays() {
        return days;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getDown_nr() {
        return down_nr;
    }

    public String getDown_price() {
        return down_price;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getElite_flag() {
        return elite_flag;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFlag() {
        return flag;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public String getFormat_c_time() {
        return format_c_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_md() {
        return format_md;
    }

    public String getFormat_msg_time() {
        return format_msg_time;
    }

    public String getFormat_suffix() {
        return format_suffix;
    }

    public String getFormat_url() {
        return format_url;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getHls_special() {
        return hls_special;
    }

    public String getId() {
        return id;
    }

    /**
     * is_convert comes back as text, so a flag test must compare strings rather than booleans, and
     * a null value matches neither case.
     */
    public String getIs_convert() {
        return is_convert;
    }

    public String getLeave_id() {
        return leave_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMark_nr() {
        return mark_nr;
    }

    public String getMd() {
        return md;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getMsg_subtype() {
        return msg_subtype;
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

    public String getOffice_web_url() {
        return office_web_url;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPath() {
        return path;
    }

    public String getPlay_nr() {
        return play_nr;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getRefer_nr() {
        return refer_nr;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSize() {
        return size;
    }

    /**
     * Returns the stored Special reference itself, so changes made through it are visible in this
     * object.
     */
    public Special getSpecial() {
        return special;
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

    public String getStatus_tip() {
        return status_tip;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTag() {
        return tag;
    }

    public String getTextbook_id() {
        return textbook_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscode_flag() {
        return transcode_flag;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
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

    public String getUser_mark() {
        return user_mark;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getView_url() {
        return view_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * The setters accept any value, including null, and never validate or trim it, so a setter
     * call can clear a field as easily as fill it.
     */
    public void setAccess_method(String access_method) {
        this.access_method = access_method;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setAvg_mark(String avg_mark) {
        this.avg_mark = avg_mark;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setBusiness_status(String business_status) {
        this.business_status = business_status;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDown_nr(String down_nr) {
        this.down_nr = down_nr;
    }

    public void setDown_price(String down_price) {
        this.down_price = down_price;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setElite_flag(String elite_flag) {
        this.elite_flag = elite_flag;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public void setFormat_c_time(String format_c_time) {
        this.format_c_time = format_c_time;
    }

    /**
     * Sets only format_ctime and leaves format_c_time untouched.
     */
    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_md(String format_md) {
        this.format_md = format_md;
    }

    public void setFormat_msg_time(String format_msg_time) {
        this.format_msg_time = format_msg_time;
    }

    public void setFormat_suffix(String format_suffix) {
        this.format_suffix = format_suffix;
    }

    public void setFormat_url(String format_url) {
        this.format_url = format_url;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setHls_special(String hls_special) {
        this.hls_special = hls_special;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_convert(String is_convert) {
        this.is_convert = is_convert;
    }

    public void setLeave_id(String leave_id) {
        this.leave_id = leave_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMark_nr(String mark_nr) {
        this.mark_nr = mark_nr;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_subtype(String msg_subtype) {
        this.msg_subtype = msg_subtype;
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

    public void setOffice_web_url(String office_web_url) {
        this.office_web_url = office_web_url;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlay_nr(String play_nr) {
        this.play_nr = play_nr;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setRefer_nr(String refer_nr) {
        this.refer_nr = refer_nr;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Sets only the outer size field. The nested Special keeps its own size.
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Stores the given Special by reference. Special is an inner class, so a caller creates it
     * through an existing outer instance, for example detail.new Special(), before passing it
     * here.
     */
    public void setSpecial(Special special) {
        this.special = special;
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

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscode_flag(String transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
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

    public void setUser_mark(String user_mark) {
        this.user_mark = user_mark;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    /**
     * Special is a non-static inner class, so each instance is tied to an enclosing
     * LeaveMessageDetailBean and cannot be created without one. Its four fields pair raw time and
     * size text with formatted versions, and none is derived from another.
     */
    public class Special {
        /**
         * time and format_time are separate strings, so setting time leaves format_time as it was.
         */
        public String time;
        /**
         * This size belongs to Special and is independent of the enclosing bean's size field, even
         * though both are plain text.
         */
        public String size;
        public String format_size;
        public String format_time;

        /**
         * Each Special accessor returns or assigns its field directly, with no conversion between
         * raw and formatted values.
         */
        public String getFormat_size() {
            return format_size;
        }

        public String getFormat_time() {
            return format_time;
        }

        public String getSize() {
            return size;
        }

        public String getTime() {
            return time;
        }

        public void setFormat_size(String format_size) {
            this.format_size = format_size;
        }

        public void setFormat_time(String format_time) {
            this.format_time = format_time;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Like every setter here, it stores null as readily as text.
         */
        public void setTime(String time) {
            this.time = time;
        }
    }
}
