/*
 * Holds one class news item as four public fields, with no methods.
 */
package com.prilemex.teach.bean;

/**
 * 班级要闻数据
 */
public class TeachClassNewsBean {
    public long id;
    public String webapp_detail_url;
    public String title;
    public String global_code;
}
