/*
 * One scoring direction of an evaluation form link, and through child a whole tree of them, since
 * each node holds a list of the same type. Scores, weights and the scoring mode are kept as
 * strings, while ids, the display flag and the finish count are longs. toString recurses through
 * the children.
 */
package com.prilemex.teach.bean;

import java.util.List;

/**
 * 评价量表链接解析，评价详情
 */

public class TeachEvaluateFormLinkDetailBean {

    private long dir_id;
    private String dir_name;
    /**
     * Maximum score as text. Together with proportion it feeds the mode chosen by total_flag.
     */
    private String full_score;  //满分
    private String proportion;  //权重
    private long display_flag;   //0代表不显示，1代表显示
    private String desc;  //描述
    /**
     * Kept as a String, so a comparison must use "1" or "2" as text rather than numbers.
     */
    private String total_flag;  //打分模式 ，1---直接累加，2---累加/权重 计算结果
    /**
     * Per-direction count, set against all_count of the link bean for the whole form.
     */
    private long dir_finish_count;  //评价次数
    /**
     * Sub-directions of the same type. A walker recurses into each until it reaches nodes with no
     * children.
     */
    private List<TeachEvaluateFormLinkDetailBean> child;

    public List<TeachEvaluateFormLinkDetailBean> getChild() {
        return child;
    }

    public String getDesc() {
        return desc;
    }

    public long getDir_finish_count() {
        return dir_finish_count;
    }

    public long getDir_id() {
        return dir_id;
    }

    public String getDir_name() {
        return dir_name;
    }

    public long getDisplay_flag() {
        return display_flag;
    }

    public String getFull_score() {
        return full_score;
    }

    public String getProportion() {
        return proportion;
    }

    public String getTotal_flag() {
        return total_flag;
    }

    public void setChild(List<TeachEvaluateFormLinkDetailBean> child) {
        this.child = child;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDir_finish_count(long dir_finish_count) {
        this.dir_finish_count = dir_finish_count;
    }

    public void setDir_id(long dir_id) {
        this.dir_id = dir_id;
    }

    public void setDir_name(String dir_name) {
        this.dir_name = dir_name;
    }

    public void setDisplay_flag(long display_flag) {
        this.display_flag = display_flag;
    }

    public void setFull_score(String full_score) {
        this.full_score = full_score;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setTotal_flag(String total_flag) {
        this.total_flag = total_flag;
    }

    @Override
    public String toString() {
        return "TeachEvaluateFormLinkDetailBean{" +
                "dir_id=" + dir_id +
                ", dir_name='" + dir_name + '\'' +
                ", full_score='" + full_score + '\'' +
                ", proportion='" + proportion + '\'' +
                ", display_flag=" + display_flag +
                ", desc='" + desc + '\'' +
                ", total_flag='" + total_flag + '\'' +
                ", dir_finish_count=" + dir_finish_count +
                ", child=" + child +
                '}';
    }
}
