/*
 * Holds one message record as a flat set of public String fields, with a getter for each field and
 * a setter for all but format_size, plus an optional nested Special block. Values are only stored
 * and handed back. The one rule is in getFormat_size, which prefers a non-empty format_size from
 * Special and otherwise returns the outer field. Because the fields are public, reading
 * format_size directly skips that fallback. toString prints the raw outer fields and leaves the
 * nested block out.
 */
package com.prilemex.office.bean;

import android.text.TextUtils;

/**
 * Note: 留言信息
 */
public class LeaveMessageBean {

    /**
     * Each field below is public, and the getters and setters further down read and write them
     * unchanged. format_size is the only exception: its getter applies a fallback and there is no
     * setter for it, so it is assigned through the field itself.
     */
    public String id;
    public String name;
    public String type_id;
    public String parent_id;
    public String sequence;
    public String auth_id;
    public String user_id;
    public String class_id;
    public String school_id;
    public String upload_user_id;
    public String subject_id;
    public String grade_id;
    public String stage_id;
    public String version_id;
    public String textbook_id;
    public String category_id;
    public String access_method;
    /**
     * md and format_md, like suffix and format_suffix, are stored independently, and no code here
     * links one to the other.
     */
    public String md;
    public String format_md;
    public String url;
    public String face_md;
    public String suffix;
    public String format_suffix;
    public String tag;
    /**
     * Every value, including these, is typed String, so any arithmetic or comparison needs the
     * caller to parse it and cope with null or with text that is not a number.
     */
    public String down_price;
    public String down_nr;
    public String refer_nr;
    public String user_mark;
    public String mark_nr;
    public String play_nr;
    public String domain;
    public String is_convert;
    public String flag;
    public String elite_flag;
    public String star;
    public String path;
    public String node_id;
    public String node_src_id;
    public String project_id;
    public String description;
    public String hls_special;
    /**
     * The plain and format_-prefixed variants, such as ctime, format_ctime and format_c_time, are
     * separate fields. Nothing in this class derives one from another, so setting one leaves the
     * rest unchanged.
     */
    public String ctime;
    public String mtime;
    public String status;
    public String size;
    public String format_ctime;
    public String avg_mark;
    public String format_url;
    public String transcode_flag;
    /**
     * These link fields are likewise independent of url and format_url, and no getter here
     * substitutes one for another when a value is missing.
     */
    public String download_url;
    public String office_web_url;
    public String view_url;
    public String format_c_time;
    public String format_cancel_time;
    public String format_msg_time;
    public String msg_subtype;
    /**
     * 如果 特殊字段有了的话，这个字段去取特殊字段；特殊字段没得话，这个字段有得话就返回这个字段
     */
    public String format_size;
    /**
     * msg_content is held exactly as given; the class neither trims nor decodes it.
     */
    public String msg_content;
    public String type;
    public String format_begin_time;
    public String format_end_time;
    public String webapp_detail_url;
    public String logo;
    /**
     * Optional nested block that may be null. getFormat_size checks for null before reading it,
     * and no other code path here dereferences it.
     */
    public Special special;
    /**
     * status_tip is stored separately from status and is not derived from it.
     */
    public String status_tip;

    /**
     * Returns special.format_size when special exists and that value is neither null nor empty,
     * and otherwise the outer format_size. For example, special.format_size "B" with outer "A"
     * gives "B", while special.format_size "" with outer "A" gives "A".
     */
    public String getFormat_size() {
        // TextUtils.isEmpty treats null and the empty string alike, so an empty nested value does
        // not hide a filled outer one. The null check on special comes first so the nested getter
        // is never called on null.
        if (special != null && (!TextUtils.isEmpty(special.getFormat_size()))) {
            return special.getFormat_size();
        }
        // Reached when special is null or its value is empty. The outer field is returned as is,
        // so the result is null when neither source was set.
        return format_size;
    }

    /**
     * From here on the getters are plain reads with no fallback; only getFormat_size above
     * consults special.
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

    public String getCategory_id() {
        return category_id;
    }

    public String getClass_id() {
        return class_id;
    }

    /**
     * Returns the raw ctime only; the formatted variants have their own getters and are not
     * computed from it.
     */
    public String getCtime() {
        return ctime;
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

    public String getFormat_cancel_time() {
        return format_cancel_time;
    }

    /**
     * Returns format_ctime, a field distinct from format_c_time despite the similar name; each has
     * its own getter and setter.
     */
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

    public String getGrade_id() {
        return grade_id;
    }

    public String getHls_special() {
        return hls_special;
    }

    public String getId() {
        return id;
    }

    public String getIs_convert() {
        return is_convert;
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

    /**
     * Returns only the outer size. Unlike getFormat_size, it never looks at special.size, even
     * when the outer value is null.
     */
    public String getSize() {
        return size;
    }

    /**
     * Returns the stored Special object itself, or null, so changes made through it alter what
     * getFormat_size returns for this bean.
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
     * Setters assign the argument directly with no validation or trimming, so null and empty
     * strings are accepted and later returned unchanged by the matching getter.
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

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public void setFormat_cancel_time(String format_cancel_time) {
        this.format_cancel_time = format_cancel_time;
    }

    /**
     * Writes only format_ctime; format_c_time keeps its own value.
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
     * Sets only the outer size; special.size and both format_size values stay as they were.
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Replacing or clearing the nested block changes getFormat_size at once: with null, it falls
     * back to the outer format_size.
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

    public void setTranscode_flag(String transcode_flag) {
        this.transcode_flag = transcode_flag;
    }

    /**
     * type and type_id are separate fields, so setting one leaves the other unchanged.
     */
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
     * Builds a one-line dump of the raw field values. format_size is printed from the field, not
     * from getFormat_size, so a value supplied only by special does not appear, and
     * format_cancel_time and special are not printed at all.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset id shows as
        // id='null' rather than failing.
        return "LeaveMessageBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type_id='" + type_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", sequence='" + sequence + '\'' +
                ", auth_id='" + auth_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", upload_user_id='" + upload_user_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", version_id='" + version_id + '\'' +
                ", textbook_id='" + textbook_id + '\'' +
                ", category_id='" + category_id + '\'' +
                ", access_method='" + access_method + '\'' +
                ", md='" + md + '\'' +
                ", format_md='" + format_md + '\'' +
                ", url='" + url + '\'' +
                ", face_md='" + face_md + '\'' +
                ", suffix='" + suffix + '\'' +
                ", format_suffix='" + format_suffix + '\'' +
                ", tag='" + tag + '\'' +
                ", down_price='" + down_price + '\'' +
                ", down_nr='" + down_nr + '\'' +
                ", refer_nr='" + refer_nr + '\'' +
                ", user_mark='" + user_mark + '\'' +
                ", mark_nr='" + mark_nr + '\'' +
                ", play_nr='" + play_nr + '\'' +
                ", domain='" + domain + '\'' +
                ", is_convert='" + is_convert + '\'' +
                ", flag='" + flag + '\'' +
                ", elite_flag='" + elite_flag + '\'' +
                ", star='" + star + '\'' +
                ", path='" + path + '\'' +
                ", node_id='" + node_id + '\'' +
                ", node_src_id='" + node_src_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", description='" + description + '\'' +
                ", hls_special='" + hls_special + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", size='" + size + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", avg_mark='" + avg_mark + '\'' +
                ", format_url='" + format_url + '\'' +
                ", transcode_flag='" + transcode_flag + '\'' +
                ", download_url='" + download_url + '\'' +
                ", office_web_url='" + office_web_url + '\'' +
                ", view_url='" + view_url + '\'' +
                ", format_c_time='" + format_c_time + '\'' +
                ", format_msg_time='" + format_msg_time + '\'' +
                ", msg_subtype='" + msg_subtype + '\'' +
                ", format_size='" + format_size + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", type='" + type + '\'' +
                ", format_begin_time='" + format_begin_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", logo='" + logo + '\'' +
                ", status_tip='" + status_tip + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * LeaveMessageBean. Outside this class it must be created through one, as in bean.new
     * Special().
     */
    public class Special {

        /**
         * Only format_size is read by the outer class; format_time, size and time are reachable
         * only through the accessors below.
         */
        public String format_time;
        public String size;
        public String format_size;
        public String time;

        /**
         * Returns the raw value, which may be null or empty; the outer getFormat_size treats both
         * as absent.
         */
        public String getFormat_size() {
            return format_size;
        }

        public String getFormat_time() {
            return format_time;
        }

        /**
         * Independent of the outer size field; neither is copied into the other.
         */
        public String getSize() {
            return size;
        }

        /**
         * Returns time as stored. format_time beside it is a separate value, and neither is
         * computed here.
         */
        public String getTime() {
            return time;
        }

        /**
         * A non-empty value here takes precedence over the outer format_size in getFormat_size,
         * while setting null or empty hands the result back to the outer field.
         */
        public void setFormat_size(String format_size) {
            this.format_size = format_size;
        }

        public void setFormat_time(String format_time) {
            this.format_time = format_time;
        }

        /**
         * Plain assignment with no effect on format_size; the two are not kept in sync.
         */
        public void setSize(String size) {
            this.size = size;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
