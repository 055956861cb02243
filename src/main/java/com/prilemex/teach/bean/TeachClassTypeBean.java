/*
 * Plain holder that pairs a class type code with its display name, both kept as strings behind a
 * getter and a setter each.
 */
package com.prilemex.teach.bean;

//NOTE : 班级班型
public class TeachClassTypeBean {
    private String classType;
    private String name;

    public String getClassType() {
        return classType;
    }

    public String getName() {
        return name;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setName(String name) {
        this.name = name;
    }

}
