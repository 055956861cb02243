/*
 * Holds a user's profile as public fields, with uid, gender, type and class_id numeric and the
 * rest Strings; unlike UserDataBean, gender and type are longs here, so an unset one reads 0.
 */
package com.prilemex.teach.bean;

public class TeachStudentWealthStudentDetailByUserBean {

    public long uid;
    public long gender;
    public String logo_md;
    public String name;
    public long type;
    public String logo;
    public String class_name;
    public long class_id;

    @Override
    public String toString() {
        return "TeachStudentWealthStudentDetailByUserBean{" +
                "uid=" + uid +
                ", gender=" + gender +
                ", logo_md='" + logo_md + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", logo='" + logo + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_id=" + class_id +
                '}';
    }
}
