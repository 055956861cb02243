/*
 * Holds one grade entry with id, name, national standard id and stage id, all as Strings, unlike
 * the int id and stage_id of CourseCategoriesItemBean. Being Serializable with no serialVersionUID
 * declared, it gets one derived from its members by the JVM, so changing the fields breaks loading
 * data serialized before the change.
 */
package com.prilemex.course.bean;

import java.io.Serializable;

public class GradeItem implements Serializable {

    private String id;

    private String name;

    private String national_standard_id;

    private String stage_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNational_standard_id() {
        return national_standard_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNational_standard_id(String national_standard_id) {
        this.national_standard_id = national_standard_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }
}
