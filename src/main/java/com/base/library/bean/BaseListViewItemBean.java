/*
 * Describes one list row as a view type with a title, content, hint and two selection flags.
 */
package com.base.library.bean;

public class BaseListViewItemBean {
    public static final int VIEW_TYPE_INFO = 0;
    public static final int VIEW_TYPE_LINE = 1;//分割线
    public static final int VIEW_TYPE_SPACE = 2;//空格
    public static final int VIEW_TYPE_BEGIN = 3;


    /**
     * viewType defaults to 0, VIEW_TYPE_INFO, so a row is an info row unless set otherwise, and
     * both booleans default to false.
     */
    public int viewType;
    public String title;
    public String content;
    public String hint;
    public boolean enableSelect;//是否可选择
    public boolean isSelect;

    @Override
    public String toString() {
        return "BaseListViewItemBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
