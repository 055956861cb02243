/*
 * Pairs a star rating with a section label and that section's text. These are plain fields with no
 * checks, so rating may be any int, including 0 or a negative value.
 */
package com.prilemex.task.bean;

/**
 * 作业批阅的话术实体类
 */
public class TaskMarkStarBean {
    private int rating; // 分星数
    private String section;
    private String sectionContent;

    public int getRating() {
        return rating;
    }

    public String getSection() {
        return section;
    }

    public String getSectionContent() {
        return sectionContent;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSectionContent(String sectionContent) {
        this.sectionContent = sectionContent;
    }

    /**
     * Prints section and sectionContent in quotes and then rating, so the field declared first
     * appears last.
     */
    @Override
    public String toString() {
        return "TaskMarkStarBean{" +
                "section='" + section + '\'' +
                ", sectionContent='" + sectionContent + '\'' +
                ", rating=" + rating +
                '}';
    }
}
