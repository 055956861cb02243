/*
 * Holds one grade record in private fields that are read and written only through the paired
 * setters and getters. toString prints the fields in declaration order, and EagleClassBean refers
 * to this record through its grade_info field.
 */
package com.base.library.bean;

public class EagleGradeBean {
    /**
     * id  : 50
     * name  : Unknown phase
     * stage_id  : 7
     * national_standard_id  : 0
     * ctime  : 1435721766
     * status  : 1
     * introduce  : null
     */

    private long id;
    /**
     * The private fields start at 0 or null. They change only through the setters below, which
     * assign without any range or null checks.
     */
    private String name;
    private long stage_id;
    private long national_standard_id;
    private long ctime;
    private long status;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setNational_standard_id(long national_standard_id) {
        this.national_standard_id = national_standard_id;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getStage_id() {
        return stage_id;
    }

    public long getNational_standard_id() {
        return national_standard_id;
    }

    public long getCtime() {
        return ctime;
    }

    public long getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Only name is quoted in the output, so a null name prints as name='null'. Numbers print
        // bare; for example, status 1 gives status=1.
        return
                "EagleGradeBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", stage_id=" + stage_id +
                        ", national_standard_id=" + national_standard_id +
                        ", ctime=" + ctime +
                        ", status=" + status +
                        '}';
    }
}
