/*
 * Groups an equipment record's ids, names, type, status and status_name as public mutable fields
 * with no accessors, so any code can read or write them directly. equipment_id and
 * format_equipment_id are two separate strings that nothing here keeps in step.
 */
package com.ixmeno.attach.bean;

public class EquipmentMetaBean {
    public long id;
    public String name;
    public String alias;
    public long type;
    public long target_id;
    public long equipment_type;
    public String equipment_id;
    public long status;
    public String status_name;
    public String format_equipment_id;

    /**
     * Prints every field, string values in single quotes and null strings as null.
     */
    @Override
    public String toString() {
        return "EquipmentMetaBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", type=" + type +
                ", target_id=" + target_id +
                ", equipment_type=" + equipment_type +
                ", equipment_id='" + equipment_id + '\'' +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", format_equipment_id='" + format_equipment_id + '\'' +
                '}';
    }
}
