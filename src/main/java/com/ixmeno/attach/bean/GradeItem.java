/*
 * Describes one grade by string id, name, national_standard_id and stage_id, plus a selection
 * flag. The class is Serializable with no explicit serialVersionUID, and every field is a String
 * or a boolean, so serializing it needs no other serializable types.
 */
package com.ixmeno.attach.bean;

import java.io.Serializable;

public class GradeItem implements Serializable {

    /**
     * All ids are text, so comparing two grades by id is string equality rather than numeric
     * equality.
     */
    private String id;
    private String name;
    private String national_standard_id;
    private String stage_id;

    /**
     * Starts false. setSelect writes it and isSelect reads it, so the bean property is named
     * select and changes only when a caller sets it.
     */
    private boolean isSelect;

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

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }
}
