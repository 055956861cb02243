/*
 * Holds one petition detail entry and implements Serializable; every field is a primitive or a
 * String, so Java serialization can write the whole object.
 */
package com.prilemex.office.bean;

import java.io.Serializable;

public class OfficeAttendancePetitionDetailItemBean implements Serializable {
    public long clock_index;
    public long minute;
    public long status;
    public String audio_md;
    public String image_md;
    public String enclosure_id; //图片Id
    public String explanation;


    @Override
    public String toString() {
        // Prints every field in declaration order, quoting only the String ones, so a null String
        // shows as 'null' inside quotes.
        return "OfficeAttendancePetitionDetailItemBean{" +
                "clock_index=" + clock_index +
                ", minute=" + minute +
                ", status=" + status +
                ", audio_md='" + audio_md + '\'' +
                ", image_md='" + image_md + '\'' +
                ", enclosure_id='" + enclosure_id + '\'' +
                ", explanation='" + explanation + '\'' +
                '}';
    }
}
