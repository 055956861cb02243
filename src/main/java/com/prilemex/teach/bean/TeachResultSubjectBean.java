package com.prilemex.teach.bean;

/**
 * A subject of a teach result (TeachResultDataBean.subjects); no field of it is read.
 */
public class TeachResultSubjectBean {

}
