/*
 * Holds one topic record as plain data: seventy-one public fields, each with a getter and a setter
 * that read or write it directly. Every field is a String except paper_answer, which nests an
 * AiAnswerPaperAnswerBean. Numbers, flags and times therefore arrive as text, and any parsing is
 * left to the caller. No method validates, converts or copies, and no field is derived from
 * another. State changes only through a setter or a direct field write, and both routes reach the
 * same storage.
 */
package com.prilemex.teach.bean;

/**
 * There is no constructor, so a new instance starts with every field null. Code that reads a value
 * the source left out gets null, not an empty string. Because the fields are public, code can
 * write them without going through the setters; logic added to a setter later would not run for
 * those direct writes.
 */
public class AiAnswerReusltTopicInfoBean {
    /**
     * answer, hint, content and the show_* fields are independent strings. Setting answer does not
     * touch show_answer or any other field, so a caller that changes one must update the related
     * ones itself.
     */
    public String answer;
    public String answer_flag;
    public String auth_id;
    public String auth_name;
    public String category_id;
    public String city_id;
    public String class_id;
    public String clone_code;
    public String content;
    public String copywrite_id;
    /**
     * correct_rate, like score and difficulty, is kept as text. Arithmetic on it needs a parse
     * such as Double.parseDouble, which throws NullPointerException on null and
     * NumberFormatException on empty or non-numeric text, so guard the value before parsing.
     */
    public String correct_rate;
    /**
     * ctime and mtime sit beside format_ctime and format_mtime with no link between them. Calling
     * a setter on one leaves its formatted partner unchanged.
     */
    public String ctime;
    public String difficulty;
    public String difficulty_id;
    public String directory;
    public String district_id;
    public String domain;
    /**
     * elite_flag, flag and answer_flag are strings, not booleans, so any test must compare text.
     * Calling equals on the field throws NullPointerException while it is unset, so compare from
     * the literal side.
     */
    public String elite_flag;
    public String flag;
    public String format_ctime;
    public String format_mtime;
    /**
     * Each *_id field that has a *_name partner (grade, stype, subject, auth) is set on its own.
     * The pair can disagree if only one of them is updated.
     */
    public String grade_id;
    public String grade_name;
    public String hint;
    /**
     * id is a String, so two ids must be compared with equals, not ==, which checks object
     * identity.
     */
    public String id;
    public String id_collect_msg;
    /**
     * The five irt_* values are stored separately as text. Nothing here keeps them consistent with
     * one another or with difficulty and difficulty_id.
     */
    public String irt_difficulty;
    public String irt_discrimination;
    public String irt_guessing;
    public String irt_inattention;
    public String irt_theta;
    /**
     * is_add_msg, is_add_wrong and is_collect are also text, so they need the same null-safe
     * comparison as the other flag fields.
     */
    public String is_add_msg;
    public String is_add_wrong;
    public String is_collect;
    public String learning_level;
    public String level;
    public String mtime;
    /**
     * parent_id, top_id, node_id and node_src_id are plain text. Nothing here checks that they
     * point to another record, or stops a record from naming its own id.
     */
    public String node_id;
    public String node_src_id;
    public String option;
    /**
     * This is the only field that is not a String: a nested AiAnswerPaperAnswerBean, null until it
     * is set.
     */
    public AiAnswerPaperAnswerBean paper_answer;
    public String parent_id;
    public String project_id;
    public String province_id;
    public String qrcode_md;
    public String reference_nr;
    public String resource;
    public String school_id;
    public String score;
    public String semester_id;
    /**
     * sequence is text, so sorting by it with String ordering puts "10" before "9". Parse it to a
     * number first if numeric order is wanted.
     */
    public String sequence;
    public String show_answer;
    public String show_answer_hint;
    public String show_content;
    public String source;
    public String stage_id;
    public String status;
    public String stype_id;
    public String stype_name;
    public String subject_id;
    public String subject_name;
    public String tag;
    public String term_id;
    public String textbook_id;
    public String title;
    public String top_id;
    public String type;
    public String type_id;
    public String user_id;
    public String version_id;
    public String visitor_nr;

    /**
     * Each getter returns the field as stored, with no default substituted, so a field that was
     * never set yields null.
     */
    public String getAnswer() {
        return answer;
    }

    public String getAnswer_flag() {
        return answer_flag;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClone_code() {
        return clone_code;
    }

    public String getContent() {
        return content;
    }

    public String getCopywrite_id() {
        return copywrite_id;
    }

    public String getCorrect_rate() {
        return correct_rate;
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

    public String getDirectory() {
        return directory;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDomain() {
        return domain;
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

    public String getId_collect_msg() {
        return id_collect_msg;
    }

    public String getIrt_difficulty() {
        return irt_difficulty;
    }

    public String getIrt_discrimination() {
        return irt_discrimination;
    }

    public String getIrt_guessing() {
        return irt_guessing;
    }

    public String getIrt_inattention() {
        return irt_inattention;
    }

    public String getIrt_theta() {
        return irt_theta;
    }

    public String getIs_add_msg() {
        return is_add_msg;
    }

    public String getIs_add_wrong() {
        return is_add_wrong;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getLearning_level() {
        return learning_level;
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

    /**
     * Returns the held reference, not a copy. Changes made through the returned object are seen by
     * this bean and by anyone else holding that object.
     */
    public AiAnswerPaperAnswerBean getPaper_answer() {
        return paper_answer;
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

    public String getQrcode_md() {
        return qrcode_md;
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

    public String getScore() {
        return score;
    }

    public String getSemester_id() {
        return semester_id;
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

    public String getStype_name() {
        return stype_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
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

    public String getTitle() {
        return title;
    }

    public String getTop_id() {
        return top_id;
    }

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
     * Each setter stores its argument unchanged. Null, empty and repeated values are all accepted,
     * and the last call wins.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_flag(String answer_flag) {
        this.answer_flag = answer_flag;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClone_code(String clone_code) {
        this.clone_code = clone_code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopywrite_id(String copywrite_id) {
        this.copywrite_id = copywrite_id;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setDifficulty_id(String difficulty_id) {
        this.difficulty_id = difficulty_id;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setElite_flag(String elite_flag) {
        this.elite_flag = elite_flag;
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

    public void setId_collect_msg(String id_collect_msg) {
        this.id_collect_msg = id_collect_msg;
    }

    public void setIrt_difficulty(String irt_difficulty) {
        this.irt_difficulty = irt_difficulty;
    }

    public void setIrt_discrimination(String irt_discrimination) {
        this.irt_discrimination = irt_discrimination;
    }

    public void setIrt_guessing(String irt_guessing) {
        this.irt_guessing = irt_guessing;
    }

    public void setIrt_inattention(String irt_inattention) {
        this.irt_inattention = irt_inattention;
    }

    public void setIrt_theta(String irt_theta) {
        this.irt_theta = irt_theta;
    }

    public void setIs_add_msg(String is_add_msg) {
        this.is_add_msg = is_add_msg;
    }

    public void setIs_add_wrong(String is_add_wrong) {
        this.is_add_wrong = is_add_wrong;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setLearning_level(String learning_level) {
        this.learning_level = learning_level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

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

    /**
     * Stores the given reference itself, so later changes to that object show through
     * getPaper_answer.
     */
    public void setPaper_answer(AiAnswerPaperAnswerBean paper_answer) {
        this.paper_answer = paper_answer;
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

    public void setQrcode_md(String qrcode_md) {
        this.qrcode_md = qrcode_md;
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

    public void setScore(String score) {
        this.score = score;
    }

    public void setSemester_id(String semester_id) {
        this.semester_id = semester_id;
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

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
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

    public void setTitle(String title) {
        this.title = title;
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
}
