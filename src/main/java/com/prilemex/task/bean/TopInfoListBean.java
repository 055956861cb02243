/*
 * Holds one topic record as flat fields. These cover its own id and linked ids (top_id,
 * parent_id), owner and school scope, type and subtype, curriculum scope (stage, grade, subject,
 * version, textbook, term), region ids and names, counters, flags, raw and formatted times, and
 * display strings for content, answer and hint. Nearly every value is a String, even ids and
 * counts, so nothing is parsed or checked here. Three untyped lists hold knowledges, directories
 * and child items. All accessors are plain getter/setter pairs.
 */
package com.prilemex.task.bean;

import java.util.List;

public class TopInfoListBean {

    /**
     * Ids are Strings, so two ids must be compared with equals, not ==, and a null id is never
     * replaced by a default.
     */
    private String id;
    private String top_id;
    private String parent_id;
    /**
     * sequence is a String, so sorting by it compares text: "10" sorts before "9" unless a caller
     * parses it first.
     */
    private String sequence;
    private String auth_id;
    private String user_id;
    private String class_id;
    private String school_id;
    private String type_id;
    private String stype_id;
    private String content;
    /**
     * option holds one raw String; no splitting or parsing of choices happens in this class.
     */
    private String option;
    private String hint;
    private String stage_id;
    private String grade_id;
    private String subject_id;
    private String category_id;
    private String version_id;
    private String textbook_id;
    private String term_id;
    private String tag;
    private String source;
    private String resource;
    /**
     * level, difficulty and difficulty_id are three separate Strings, and nothing here keeps them
     * in step.
     */
    private String level;
    private String difficulty;
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * visitor_nr and reference_nr are counts held as Strings; a caller doing arithmetic must parse
     * them and handle null, since Integer.parseInt(null) throws NumberFormatException.
     */
    private String visitor_nr;
    private String reference_nr;
    private String copywrite_id;
    private String flag;
    private String elite_flag;
    private String node_id;
    private String node_src_id;
    private String project_id;
    /**
     * ctime and mtime hold the raw values, while format_ctime and format_mtime hold display forms;
     * setting one never updates its partner.
     */
    private String ctime;
    private String mtime;
    private String status;
    private String type;
    private String stype_name;
    private String difficulty_id;
    private String format_ctime;
    private String format_mtime;
    /**
     * The show_ strings are stored apart from content and hint, and no method here derives one
     * from the other.
     */
    private String show_content;
    private String show_answer;
    private String show_answer_hint;
    private String directory;
    private String grade_name;
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * is_collection is the only int field; it reads 0 until set, so an unset value looks the same
     * as an explicit 0.
     */
    private int is_collection;
    /**
     * The three lists are raw List types, so elements come back as Object and must be cast; a
     * wrong cast fails with ClassCastException only when the element is used.
     */
    private List knowledges;
    private List directories;
    /**
     * Like the other lists, child is stored by reference, and no copy is made on get or set.
     */
    private List child;

    public String getAuth_id() {
        return auth_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean; returns null if setChild
     * was never called.
     */
    public List getChild() {
        return child;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public String getCopywrite_id() {
        return copywrite_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getDifficulty_id() {
        return difficulty_id;
    }

    /**
     * getDirectories returns the list field, while getDirectory returns the separate String
     * directory; the two are independent.
     */
    public List getDirectories() {
        return directories;
    }

    public String getDirectory() {
        return directory;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getElite_flag() {
        return elite_flag;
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

    public String getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw int; no boolean view is offered, so callers compare it against a number.
     */
    public int getIs_collection() {
        return is_collection;
    }

    /**
     * Unchecked list: each element needs a cast by the caller.
     */
    public List getKnowledges() {
        return knowledges;
    }

    public String getLevel() {
        return level;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getNode_src_id() {
        return node_src_id;
    }

    public String getOption() {
        return option;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getReference_nr() {
        return reference_nr;
    }

    public String getResource() {
        return resource;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getShow_answer() {
        return show_answer;
    }

    public String getShow_answer_hint() {
        return show_answer_hint;
    }

    public String getShow_content() {
        return show_content;
    }

    public String getSource() {
        return source;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStype_id() {
        return stype_id;
    }

    /**
     * stype_name is stored beside stype_id, but nothing here looks one up from the other.
     */
    public String getStype_name() {
        return stype_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTag() {
        return tag;
    }

    public String getTerm_id() {
        return term_id;
    }

    public String getTextbook_id() {
        return textbook_id;
    }

    public String getTop_id() {
        return top_id;
    }

    /**
     * type and type_id are separate Strings, and getType derives nothing from type_id.
     */
    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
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

    /**
     * Each setter below stores its argument as given, with no null check, trimming or format
     * check.
     */
    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getChild.
     */
    public void setChild(List child) {
        this.child = child;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopywrite_id(String copywrite_id) {
        this.copywrite_id = copywrite_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Leaves difficulty and level as they were.
     */
    public void setDifficulty_id(String difficulty_id) {
        this.difficulty_id = difficulty_id;
    }

    public void setDirectories(List directories) {
        this.directories = directories;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setElite_flag(String elite_flag) {
        this.elite_flag = elite_flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Does not touch ctime, so a caller changing one must set the other itself.
     */
    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Any int is accepted; no range is enforced.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public void setKnowledges(List knowledges) {
        this.knowledges = knowledges;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Does not update format_mtime.
     */
    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNode_src_id(String node_src_id) {
        this.node_src_id = node_src_id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setReference_nr(String reference_nr) {
        this.reference_nr = reference_nr;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setShow_answer(String show_answer) {
        this.show_answer = show_answer;
    }

    public void setShow_answer_hint(String show_answer_hint) {
        this.show_answer_hint = show_answer_hint;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStype_id(String stype_id) {
        this.stype_id = stype_id;
    }

    public void setStype_name(String stype_name) {
        this.stype_name = stype_name;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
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

    @Override
    public String toString() {
        // Prints every field, but not in declaration order: knowledges and directories come before
        // directory, child after district_name, and the show_ strings and is_collection come last.
        // Strings are wrapped in single quotes, so a null one prints as 'null'; each list prints
        // through its own toString, or as null.
        return "TopInfoListBean{" +
                "id='" + id + '\'' +
                ", top_id='" + top_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", sequence='" + sequence + '\'' +
                ", auth_id='" + auth_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", stype_id='" + stype_id + '\'' +
                ", content='" + content + '\'' +
                ", option='" + option + '\'' +
                ", hint='" + hint + '\'' +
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
                ", knowledges=" + knowledges +
                ", directories=" + directories +
                ", directory='" + directory + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", district_name='" + district_name + '\'' +
                ", child=" + child +
                ", show_content='" + show_content + '\'' +
                ", show_answer='" + show_answer + '\'' +
                ", show_answer_hint='" + show_answer_hint + '\'' +
                ", is_collection=" + is_collection +
                '}';
    }
}
