/*
 * Extends TeachIndicatorsBean with two flags, enableSelect and isSelected, both false until set.
 * Their getters and setters read and write each flag on its own: setSelected does not look at
 * enableSelect, so a bean can be marked selected while enableSelect is false.
 */
package com.prilemex.teach.bean;

public class TeachIndicatorsSelectBean extends TeachIndicatorsBean {

    public boolean enableSelect;
    public boolean isSelected;

    public boolean isEnableSelect() {
        return enableSelect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds its text from the inherited public fields directly, with the two flags listed first;
     * scenes_rule and cur_growth_value are not among the fields it prints.
     */
    @Override
    public String toString() {
        return "TeachIndicatorsSelectBean{" +
                "enableSelect=" + enableSelect +
                ", isSelected=" + isSelected +
                ", id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", face_md='" + face_md + '\'' +
                ", growth_value=" + growth_value +
                ", user_id=" + user_id +
                ", first_level_parent_id=" + first_level_parent_id +
                ", second_level_parent_id=" + second_level_parent_id +
                ", used_nr=" + used_nr +
                ", stage_id=" + stage_id +
                ", grade_id=" + grade_id +
                ", subject_id=" + subject_id +
                ", school_id=" + school_id +
                ", flag=" + flag +
                ", node_id=" + node_id +
                ", node_src_id=" + node_src_id +
                ", project_id=" + project_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", face_url='" + face_url + '\'' +
                ", teaching_info=" + teaching_info +
                ", having_flag=" + having_flag +
                '}';
    }
}
