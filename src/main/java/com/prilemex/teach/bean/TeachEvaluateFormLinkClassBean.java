/*
 * One class reachable from an evaluation form link: its id, its name, a type used when navigating
 * to it, and the id of its head teacher or course teacher, all public fields.
 */
package com.prilemex.teach.bean;

/**
 * 评价量表--班级Bean
 */

public class TeachEvaluateFormLinkClassBean {

    public long id;
    public long type;   //班级类型，用于跳转
    public String name;  //班级名字
    public long user_id;   //班级的班主任或者课程老师id

    @Override
    public String toString() {
        return "TeachEvaluateFormLinkClassBean{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", user_id=" + user_id +
                '}';
    }
}
