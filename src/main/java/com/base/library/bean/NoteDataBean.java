/*
 * Holds one note entry as four public fields with no accessors, plus a toString that prints them
 * in declaration order.
 */
package com.base.library.bean;

public class NoteDataBean {
    /**
     * id : 57492929be8f77b00b000005
     * link_id : 57492929be8f77b00b000001
     * mark_at : 111
     * mark_time : 1464767782
     */
    public long id;
    public long link_id;
    /**
     * mark_at and mark_time are kept as text, so any numeric or time use has to parse them first.
     */
    public String mark_at;
    public String mark_time;

    @Override
    public String toString() {
        return "NoteDataBean{" +
                "id=" + id +
                ", link_id=" + link_id +
                ", mark_at='" + mark_at + '\'' +
                ", mark_time='" + mark_time + '\'' +
                '}';
    }
}
