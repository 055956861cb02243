/*
 * One member of a teaching group: ids, an is_partin flag, names, logo, growth value, a detail
 * link, and correct and failed values, plus two selection booleans. TeachGroupGrowthBean holds
 * these in user_list. All twelve private fields have one getter and one setter each, and growth,
 * correct and failed values are Strings rather than numbers.
 */
package com.prilemex.teach.bean;

public class TeachGroupGrowthUserBean
{
    private long teach_group_id;
    private long user_id;
    /**
     * is_partin is a plain int; this class defines no constants for it and checks no range.
     */
    private int is_partin;
    private String name;
    private String english_name;
    private String logo;
    private String growth_value;
    private String webapp_detail_url;
    private String correct_values;
    private String failed_values;

    /**
     * Both selection booleans default to false, so a new member is neither selectable nor selected
     * until the setters run.
     */
    private boolean selectEnable;
    /**
     * The field is named isSelected, but its accessors follow the JavaBean boolean style as
     * isSelected() and setSelected(boolean).
     */
    private boolean isSelected;

    public String getCorrect_values() {
        return correct_values;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public String getFailed_values() {
        return failed_values;
    }

    public String getGrowth_value() {
        return growth_value;
    }

    public int getIs_partin() {
        return is_partin;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public long getTeach_group_id() {
        return teach_group_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCorrect_values(String correct_values) {
        this.correct_values = correct_values;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setFailed_values(String failed_values) {
        this.failed_values = failed_values;
    }

    public void setGrowth_value(String growth_value) {
        this.growth_value = growth_value;
    }

    public void setIs_partin(int is_partin) {
        this.is_partin = is_partin;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    /**
     * The parameter is named selected rather than isSelected, so the plain assignment reaches the
     * field without a this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTeach_group_id(long teach_group_id) {
        this.teach_group_id = teach_group_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    @Override
    public String toString() {
        return "TeachGroupGrowthUserBean{" +
                "teach_group_id=" + teach_group_id +
                ", user_id=" + user_id +
                ", is_partin=" + is_partin +
                ", name='" + name + '\'' +
                ", english_name='" + english_name + '\'' +
                ", logo='" + logo + '\'' +
                ", growth_value=" + growth_value +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", correct_values=" + correct_values +
                ", failed_values=" + failed_values +
                ", selectEnable=" + selectEnable +
                ", isSelected=" + isSelected +
                '}';
    }
}
