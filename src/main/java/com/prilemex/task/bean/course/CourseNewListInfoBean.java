/*
 * Holds one course entry of a newer course list and orders such entries by visitor count, highest
 * first. compareTo turns visitor_nr into an int through visitorCount and compares the other item's
 * count against this one's, which reverses the natural order, so Collections.sort or List.sort on
 * these items puts the most-viewed first. Unlike most beans here it implements Comparable directly
 * and does not extend AbstractBaseBean.
 */
package com.prilemex.task.bean.course;

import com.prilemex.task.bean.ResourceInfoBean;

import java.util.List;

public class CourseNewListInfoBean implements Comparable<CourseNewListInfoBean>
{

    /**
     * id:               //课程ID；
     * name:             //课程名称；
     * description:      //课程介绍；
     * visitor_nr:       //浏览量；
     * weike_nr:         //微课数量；
     * obj_type_id:      //标识这个产品的类型
     * face:             //封面图片；
     * url:              //wap访问地址；
     * webapp_url:       //webapp访问地址；
     * stage:            //适用学段；
     * grade:            //适用年级；
     * subject:          //学科；
     * element_count:    //资源细项的包含数量；
     * agree_nr:         //点赞数量；
     * format_resources: //分层资源列表
     */
    private String id;
    private String name;
    private String description;
    /**
     * Kept as text, and compareTo parses it again on every comparison; a value such as " 80" with
     * a space fails to parse and sorts as the lowest count.
     */
    private String visitor_nr;
    private int weike_nr;
    private int obj_type_id;
    private String face;
    private String url;
    private String webapp_url;
    private String stage;
    private String grade;
    private String subject;
    private String element_count;
    private String agree_nr;
    /**
     * Null until setFormat_resources is called; the getter returns the stored list itself.
     */
    private List<ResourceInfoBean> format_resources;

    /**
     * Integer.compare is used instead of subtraction because the sentinel Integer.MIN_VALUE would
     * overflow: 5 minus MIN_VALUE wraps to a negative number and would flip the order. Equal
     * counts give 0 even for different courses, so a TreeSet or TreeMap built on this ordering
     * keeps only one item per count.
     */
    @Override
    public int compareTo(CourseNewListInfoBean another) {
        // Equal counts give 0. A null or non-numeric value, or a null other item, counts as lower
        // than any number, so such items go after the numeric ones.
        // For example, "120" against "80" gives -1 and "80" against "120" gives 1. "1.5" or
        // "3000000000" cannot parse as int and are treated as the lowest count.
        return Integer.compare(visitorCount(another), visitorCount(this));
    }

    /**
     * Catches every exception, so both a NumberFormatException from bad text and a
     * NullPointerException from a null bean end in the same sentinel. Integer.parseInt accepts a
     * leading sign, so "-3" parses and sorts below "0". Two unparseable items tie, and a stable
     * sort keeps them in their input order.
     */
    private static int visitorCount(CourseNewListInfoBean bean) {
        try {
            return Integer.parseInt(bean.getVisitor_nr());
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }


    /**
     * Wraps string fields in single quotes and prints ints bare, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "CourseNewListInfoBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", visitor_nr='" + visitor_nr + '\'' +
                ", weike_nr=" + weike_nr +
                ", obj_type_id=" + obj_type_id +
                ", face='" + face + '\'' +
                ", url='" + url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", stage='" + stage + '\'' +
                ", grade='" + grade + '\'' +
                ", subject='" + subject + '\'' +
                ", element_count='" + element_count + '\'' +
                ", agree_nr='" + agree_nr + '\'' +
                ", format_resources=" + format_resources +
                '}';
    }

    public String getAgree_nr() {
        return agree_nr;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public List<ResourceInfoBean> getFormat_resources() {
        return format_resources;
    }

    public void setFormat_resources(List<ResourceInfoBean> format_resources) {
        this.format_resources = format_resources;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getObj_type_id() {
        return obj_type_id;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public int getWeike_nr() {
        return weike_nr;
    }

    public void setWeike_nr(int weike_nr) {
        this.weike_nr = weike_nr;
    }


}
