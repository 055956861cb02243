package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * ClassWeekTaskDetailBean, as the server sends it (field names are the JSON keys).
 */
public class ClassWeekTaskDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Filled from the task detail reply, under the same keys as the task list rows. */
    public String name;
    public String description;
    public String all_evaluate;
    public String now;
    public long week_index;
}
