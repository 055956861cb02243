/*
 * Holds one paper question with its classification ids, place, times, display text, score,
 * sub-questions and the user's answer, wrong-list and collect state, and carries the whole object
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a
 * matched pair. Each field has a fixed slot, written and read in the same order with matching
 * methods. The child list goes through writeTypedList and comes back through CREATOR, so a nested
 * question tree travels in one parcel. Boxed Integer fields use writeValue/readValue so that a
 * null comes back as null. clone gives a shallow copy.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 试卷题目实体类
 */
public class PaperInfoBean implements Parcelable, Cloneable{

    /**
     * Every String field from id through show_answer_hint uses one writeString/readString pair, in
     * declaration order. The boxed stype_id and option keep their declared slots but use
     * writeValue/readValue instead.
     */
    private String id;//主键
    private String top_id;//顶级题目的id
    private String parent_id;//上级题目的id
    private String sequence;//排序
    private String auth_id;//所有者id
    private String user_id;//用户id
    private String class_id;//班级id
    private String school_id;//学校id
    private String type_id;//所属分类id
    /**
     * Boxed, so it can be unset. getStype_id unboxes it, so it throws NullPointerException while
     * it is null.
     */
    private Integer stype_id;//当前level对应的分类id
    private String content;//内容
    /**
     * Same rule as stype_id: it must be set before calling getOption.
     */
    private Integer option;//选项
    private String hint;//提示
    private String answer;//答案
    private String stage_id;//所属学段分类id
    private String grade_id;//所属年级分类id
    private String subject_id;//所属科目分类id
    private String category_id;//所属类型分类id
    private String version_id;//所属版本分类id
    private String textbook_id;//所属课本分类id
    private String term_id;//所属学期分类id
    private String tag;//标签
    private String source;//题目来源
    private String resource;//资源
    private String level;//题目深度
    private String difficulty;//难度等级
    private String province_id;//省id
    private String city_id;//市id
    private String district_id;//区/县 id
    private String visitor_nr;//可见规则
    private String reference_nr;//参考规则
    private String copywrite_id;//知识产权id
    private String flag;//状态标识
    private String elite_flag;//精华标识
    private String node_id;//所属课程的id
    private String node_src_id;//来源id
    private String project_id;//所属项目的id
    private String ctime;//创建时间戳
    private String mtime;//更新时间戳
    private String status;//状态
    private String type;//类型
    private String stype_name;//当前level对应的分类名称
    private String difficulty_id;//难度等级id
    private String format_ctime;//格式化的创建时间
    private String format_mtime;//格式化的更新时间
    private String directory;//目录
    private String grade_name;
    private String province_name;
    private String city_name;
    private String district_name;
    private String show_content;
    private String show_answer;
    private String show_answer_hint;
    /**
     * Same unboxing rule as stype_id, for getScore.
     */
    private Integer score;//每道题的分值

    /**
     * Sub-questions, each itself a PaperInfoBean, so one question can hold a tree of them. A null
     * list stays null through the Parcel path, and an empty list comes back empty.
     */
    private List<PaperInfoBean> child;

    /**
     * This is the one field writeToParcel does not write, so an object rebuilt from a Parcel has
     * user_answer null even when the sender had it set.
     */
    private TopicUserAnswerBean user_answer;//用户的答案

    /**
     * Written with writeParcelable, which stores the class name first, and read back with
     * PaperUserAnswerBean's class loader; a null stays null.
     */
    private PaperUserAnswerBean paper_answer;//用户的答题

    /**
     * Boxed like stype_id, but its getter maps null to 0 instead of throwing.
     */
    private Integer is_add_wrong;//是否在错题中
    /**
     * Passed through writeValue/readValue rather than writeString, with a cast back to String on
     * read; id_collect_msg does the same.
     */
    private String is_add_msg;//在错题中的消息

    private Integer is_collect;//是否收藏
    private String id_collect_msg;//收藏消息

    /**
     * No field holds a file descriptor, so no content flag needs to be reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor reads the same fields in the
     * same sequence. Adding, removing or moving a field must be done in both places, or every
     * later field is read from the wrong slot. The flags argument reaches only paper_answer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.top_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.sequence);
        dest.writeString(this.auth_id);
        dest.writeString(this.user_id);
        dest.writeString(this.class_id);
        dest.writeString(this.school_id);
        dest.writeString(this.type_id);
        // writeValue keeps a null stype_id as null, and so do option and score below.
        dest.writeValue(this.stype_id);
        dest.writeString(this.content);
        dest.writeValue(this.option);
        dest.writeString(this.hint);
        dest.writeString(this.answer);
        dest.writeString(this.stage_id);
        dest.writeString(this.grade_id);
        dest.writeString(this.subject_id);
        dest.writeString(this.category_id);
        dest.writeString(this.version_id);
        dest.writeString(this.textbook_id);
        dest.writeString(this.term_id);
        dest.writeString(this.tag);
        dest.writeString(this.source);
        dest.writeString(this.resource);
        dest.writeString(this.level);
        dest.writeString(this.difficulty);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
        dest.writeString(this.visitor_nr);
        dest.writeString(this.reference_nr);
        dest.writeString(this.copywrite_id);
        dest.writeString(this.flag);
        dest.writeString(this.elite_flag);
        dest.writeString(this.node_id);
        dest.writeString(this.node_src_id);
        dest.writeString(this.project_id);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.stype_name);
        dest.writeString(this.difficulty_id);
        dest.writeString(this.format_ctime);
        dest.writeString(this.format_mtime);
        dest.writeString(this.directory);
        dest.writeString(this.grade_name);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.district_name);
        dest.writeString(this.show_content);
        dest.writeString(this.show_answer);
        dest.writeString(this.show_answer_hint);
        dest.writeValue(this.score);
        // Writes the list size, or -1 for a null list, then each child through its own
        // writeToParcel, so nested sub-questions are flattened depth first into this same parcel.
        dest.writeTypedList(this.child);
        // Stores the concrete class name ahead of the object, which readParcelable needs to find
        // the creator.
        dest.writeParcelable(this.paper_answer, flags);

        // These four values come after the child list and paper_answer, so a reader reaches them
        // only after it has consumed the whole child tree and the answer.
        dest.writeValue(this.is_add_wrong);
        dest.writeValue(this.is_add_msg);
        dest.writeValue(this.is_collect);
        dest.writeValue(this.id_collect_msg);
    }

    /**
     * Leaves every field null. getStype_id, getOption and getScore throw until their setters run,
     * while getIs_collect and getIs_add_wrong return 0.
     */
    public PaperInfoBean() {
    }

    /**
     * Rebuilds an instance from the sequence writeToParcel produced. It must read exactly as many
     * values, in the same order and with the matching read method, or the parcel position drifts
     * and later fields take other fields' data. For example, reading stype_id with readString
     * instead of readValue would misalign content, option and everything after them.
     */
    public PaperInfoBean(Parcel in) {
        this.id = in.readString();
        this.top_id = in.readString();
        this.parent_id = in.readString();
        this.sequence = in.readString();
        this.auth_id = in.readString();
        this.user_id = in.readString();
        this.class_id = in.readString();
        this.school_id = in.readString();
        this.type_id = in.readString();
        // readValue returns null where null was written, so stype_id, option and score may stay
        // unset after a round trip.
        this.stype_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.content = in.readString();
        this.option = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hint = in.readString();
        this.answer = in.readString();
        this.stage_id = in.readString();
        this.grade_id = in.readString();
        this.subject_id = in.readString();
        this.category_id = in.readString();
        this.version_id = in.readString();
        this.textbook_id = in.readString();
        this.term_id = in.readString();
        this.tag = in.readString();
        this.source = in.readString();
        this.resource = in.readString();
        this.level = in.readString();
        this.difficulty = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
        this.visitor_nr = in.readString();
        this.reference_nr = in.readString();
        this.copywrite_id = in.readString();
        this.flag = in.readString();
        this.elite_flag = in.readString();
        this.node_id = in.readString();
        this.node_src_id = in.readString();
        this.project_id = in.readString();
        this.ctime = in.readString();
        this.mtime = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.stype_name = in.readString();
        this.difficulty_id = in.readString();
        this.format_ctime = in.readString();
        this.format_mtime = in.readString();
        this.directory = in.readString();
        this.grade_name = in.readString();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.district_name = in.readString();
        this.show_content = in.readString();
        this.show_answer = in.readString();
        this.show_answer_hint = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        // CREATOR rebuilds each child by calling this same constructor, so the whole sub-question
        // tree is restored recursively; a list written as null comes back null.
        this.child = in.createTypedArrayList(PaperInfoBean.CREATOR);

        // Passing PaperUserAnswerBean's class loader lets readParcelable resolve the class name
        // that writeParcelable stored.
        this.paper_answer = (PaperUserAnswerBean) in.readParcelable(PaperUserAnswerBean.class.getClassLoader());

        // readValue reads the type tag that writeValue wrote, so a stored null comes back as null
        // and the cast to Integer or String still succeeds.
        this.is_add_wrong = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_add_msg = (String) in.readValue(String.class.getClassLoader());

        this.is_collect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id_collect_msg = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Static accessor returning the same CREATOR instance declared below.
     */
    public static Creator<PaperInfoBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The Parcelable contract needs this public static CREATOR to rebuild instances, and
     * createTypedArrayList in the Parcel constructor uses it for each child entry.
     */
    public static final Creator<PaperInfoBean> CREATOR = new Creator<PaperInfoBean>() {
        @Override
        public PaperInfoBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return new PaperInfoBean(source);
        }

        @Override
        public PaperInfoBean[] newArray(int size) {
            // Gives an array whose slots are all null; the caller fills them.
            return new PaperInfoBean[size];
        }
    };

    public String getId_collect_msg() {
        return id_collect_msg;
    }

    public void setId_collect_msg(String id_collect_msg) {
        this.id_collect_msg = id_collect_msg;
    }

    public int getScore() {
        return score;
    }

    /**
     * The int argument is boxed, so getScore stops throwing after any call here; this setter
     * cannot put score back to null.
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * An absent is_collect (null, as the Parcel path may keep it) reads as 0.
     */
    public int getIs_collect() {
        return is_collect == null ? 0 : is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * Same null-to-0 mapping as getIs_collect, so an unset value and an explicit 0 look the same
     * to the caller.
     */
    public int getIs_add_wrong() {
        return is_add_wrong == null ? 0 : is_add_wrong;
    }

    public void setIs_add_wrong(int is_add_wrong) {
        this.is_add_wrong = is_add_wrong;
    }

    public String getIs_add_msg() {
        return is_add_msg;
    }

    public void setIs_add_msg(String is_add_msg) {
        this.is_add_msg = is_add_msg;
    }

    public PaperUserAnswerBean getPaper_answer() {
        return paper_answer;
    }

    public void setPaper_answer(PaperUserAnswerBean paper_answer) {
        this.paper_answer = paper_answer;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries changes this question's
     * children directly. It is null after the no-argument constructor, or when a null list came
     * through the parcel.
     */
    public List<PaperInfoBean> getChild() {
        return child;
    }

    public void setChild(List<PaperInfoBean> child) {
        this.child = child;
    }

    public TopicUserAnswerBean getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(TopicUserAnswerBean user_answer) {
        this.user_answer = user_answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Unboxing happens here. A question built with the no-argument constructor and never given
     * setStype_id throws on this call rather than returning 0.
     */
    public int getStype_id() {
        return stype_id;
    }

    public void setStype_id(int stype_id) {
        this.stype_id = stype_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public String getReference_nr() {
        return reference_nr;
    }

    public void setReference_nr(String reference_nr) {
        this.reference_nr = reference_nr;
    }

    public String getCopywrite_id() {
        return copywrite_id;
    }

    public void setCopywrite_id(String copywrite_id) {
        this.copywrite_id = copywrite_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getElite_flag() {
        return elite_flag;
    }

    public void setElite_flag(String elite_flag) {
        this.elite_flag = elite_flag;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public String getNode_src_id() {
        return node_src_id;
    }

    public void setNode_src_id(String node_src_id) {
        this.node_src_id = node_src_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStype_name() {
        return stype_name;
    }

    public void setStype_name(String stype_name) {
        this.stype_name = stype_name;
    }

    public String getDifficulty_id() {
        return difficulty_id;
    }

    public void setDifficulty_id(String difficulty_id) {
        this.difficulty_id = difficulty_id;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public String getShow_answer() {
        return show_answer;
    }

    public void setShow_answer(String show_answer) {
        this.show_answer = show_answer;
    }

    public String getShow_answer_hint() {
        return show_answer_hint;
    }

    public void setShow_answer_hint(String show_answer_hint) {
        this.show_answer_hint = show_answer_hint;
    }

    /**
     * Prints every field, including user_answer, which the parcel skips. child is printed through
     * List.toString, which calls toString on each child in turn, so a deep tree gives one long
     * nested string.
     */
    @Override
    public String toString() {
        return "PaperInfoBean{" +
                "id='" + id + '\'' +
                ", top_id='" + top_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", sequence='" + sequence + '\'' +
                ", auth_id='" + auth_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", stype_id=" + stype_id +
                ", content='" + content + '\'' +
                ", option=" + option +
                ", hint='" + hint + '\'' +
                ", answer='" + answer + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", category_id='" + category_id + '\'' +
                ", version_id='" + version_id + '\'' +
                ", textbook_id='" + textbook_id + '\'' +
                ", term_id='" + term_id + '\'' +
                ", tag='" + tag + '\'' +
                ", source='" + source + '\'' +
                ", resource='" + resource + '\'' +
                ", level='" + level + '\'' +
                ", difficulty='" + difficulty + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", visitor_nr='" + visitor_nr + '\'' +
                ", reference_nr='" + reference_nr + '\'' +
                ", copywrite_id='" + copywrite_id + '\'' +
                ", flag='" + flag + '\'' +
                ", elite_flag='" + elite_flag + '\'' +
                ", node_id='" + node_id + '\'' +
                ", node_src_id='" + node_src_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", stype_name='" + stype_name + '\'' +
                ", difficulty_id='" + difficulty_id + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_mtime='" + format_mtime + '\'' +
                ", directory='" + directory + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", district_name='" + district_name + '\'' +
                ", show_content='" + show_content + '\'' +
                ", show_answer='" + show_answer + '\'' +
                ", show_answer_hint='" + show_answer_hint + '\'' +
                ", score=" + score +
                ", child=" + child +
                ", user_answer=" + user_answer +
                ", paper_answer=" + paper_answer +
                ", is_add_wrong=" + is_add_wrong +
                ", is_add_msg='" + is_add_msg + '\'' +
                ", is_collect=" + is_collect +
                ", id_collect_msg='" + id_collect_msg + '\'' +
                '}';
    }
}
