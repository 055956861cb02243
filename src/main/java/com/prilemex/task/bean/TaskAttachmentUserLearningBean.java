/*
 * Holds learning statistics for one attachment resource. It keeps ids that tie it to its link and
 * resource, URLs for the resource and its study records, a title and tip, and how many times it
 * was studied. It also keeps the longest, shortest and average study times and a resource time.
 * Each time is stored twice, as a raw number and as a format_ string, and the two are kept
 * independently with no conversion between them. toString prints all nineteen fields.
 */
package com.prilemex.task.bean;

import java.util.List;

public class TaskAttachmentUserLearningBean {
    /**
     * id, link_id and resource_id are longs, wide enough for ids past the int maximum of
     * 2147483647.
     */
    private long id;
    /**
     * attachment_type and resource_type are separate ints; this class does not relate one to the
     * other.
     */
    private int attachment_type;
    private long link_id;
    private int resource_type;
    private long resource_id;
    private String resource_url;
    private String tip;
    private String study_record_url;
    /**
     * Declared as List<Object>, so the element type is not fixed; a caller must check each
     * element's runtime type before casting it.
     */
    private List<Object> stat_data;
    private String title;
    /**
     * An int that defaults to 0, so an attachment never studied and one whose count was not sent
     * look the same.
     */
    private int study_count;
    /**
     * max_study_time and min_study_time are whole longs, while average_study_time is a double so
     * that a mean keeps its fraction: times of 10 and 15 average to 12.5.
     */
    private long max_study_time;
    /**
     * The display text for max_study_time. Setting only the number leaves this string unchanged,
     * so both must be updated together to stay in step.
     */
    private String format_max_study_time;
    private long min_study_time;
    private String format_min_study_time;
    private double average_study_time;
    private String format_average_study_time;
    /**
     * resource_time and format_resource_time follow the same pairing of a number and a text as the
     * study times.
     */
    private long resource_time;
    private String format_resource_time;

    public int getAttachment_type() {
        return attachment_type;
    }


    /**
     * Returns the stored double as given; it is not recomputed from the other study times.
     */
    public double getAverage_study_time() {
        return average_study_time;
    }

    public String getFormat_average_study_time() {
        return format_average_study_time;
    }

    public String getFormat_max_study_time() {
        return format_max_study_time;
    }

    public String getFormat_min_study_time() {
        return format_min_study_time;
    }

    public String getFormat_resource_time() {
        return format_resource_time;
    }

    public long getId() {
        return id;
    }

    public long getLink_id() {
        return link_id;
    }

    public long getMax_study_time() {
        return max_study_time;
    }

    public long getMin_study_time() {
        return min_study_time;
    }

    public long getResource_id() {
        return resource_id;
    }

    public long getResource_time() {
        return resource_time;
    }

    public int getResource_type() {
        return resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public List<Object> getStat_data() {
        return stat_data;
    }

    public int getStudy_count() {
        return study_count;
    }

    public String getStudy_record_url() {
        return study_record_url;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setAttachment_type(int attachment_type) {
        this.attachment_type = attachment_type;
    }


    public void setAverage_study_time(double average_study_time) {
        this.average_study_time = average_study_time;
    }

    public void setFormat_average_study_time(String format_average_study_time) {
        this.format_average_study_time = format_average_study_time;
    }

    public void setFormat_max_study_time(String format_max_study_time) {
        this.format_max_study_time = format_max_study_time;
    }

    public void setFormat_min_study_time(String format_min_study_time) {
        this.format_min_study_time = format_min_study_time;
    }

    public void setFormat_resource_time(String format_resource_time) {
        this.format_resource_time = format_resource_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink_id(long link_id) {
        this.link_id = link_id;
    }

    public void setMax_study_time(long max_study_time) {
        this.max_study_time = max_study_time;
    }

    public void setMin_study_time(long min_study_time) {
        this.min_study_time = min_study_time;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_time(long resource_time) {
        this.resource_time = resource_time;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setStat_data(List<Object> stat_data) {
        this.stat_data = stat_data;
    }

    public void setStudy_count(int study_count) {
        this.study_count = study_count;
    }

    public void setStudy_record_url(String study_record_url) {
        this.study_record_url = study_record_url;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TaskAttachmentUserLearningBean{" +
                "id=" + id +
                ", attachment_type=" + attachment_type +
                ", link_id=" + link_id +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", resource_url='" + resource_url + '\'' +
                ", tip='" + tip + '\'' +
                ", study_record_url='" + study_record_url + '\'' +
                ", stat_data=" + stat_data +
                ", title='" + title + '\'' +
                ", study_count=" + study_count +
                ", max_study_time=" + max_study_time +
                ", format_max_study_time='" + format_max_study_time + '\'' +
                ", min_study_time=" + min_study_time +
                ", format_min_study_time='" + format_min_study_time + '\'' +
                ", average_study_time=" + average_study_time +
                ", format_average_study_time='" + format_average_study_time + '\'' +
                ", resource_time=" + resource_time +
                ", format_resource_time='" + format_resource_time + '\'' +
                '}';
    }
}
