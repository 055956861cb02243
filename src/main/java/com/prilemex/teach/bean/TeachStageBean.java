/*
 * Holds one standard entry as four private String fields behind plain getters and setters, with no
 * checks and no toString override.
 */
package com.prilemex.teach.bean;

/**
 * 标准实体类
 */

public class TeachStageBean {
    /**
     * Ids are kept as strings, so compare them with equals; an unset field reads as null.
     */
    private String id;//标准ID
    private String name;//标准
    private String national_standard_id;//国考标准ID
    private String stage_id;//学段ID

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
