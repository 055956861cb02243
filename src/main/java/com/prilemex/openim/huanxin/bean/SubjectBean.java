package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

/**
 * A subject a user is interested in. The app reads none of its fields.
 */
public class SubjectBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
