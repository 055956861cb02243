package com.prilemex.teach.bean;

import java.io.Serializable;

/**
 * ClassWeekTaskDetailBean, as the server sends it (field names are the JSON keys).
 */
public class ClassWeekTaskDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
