/*
 * Describes one row of the activity-week detail screen. viewType picks one of six numbered kinds,
 * and the row has text slots for title, subtitle, content and web content, plus a link to a
 * ClassWeekTaskDetailBean. The static getters only return the matching constants, for callers that
 * prefer methods.
 */
package com.prilemex.teach.bean;

/**
 * 用于活动周展示详情页面用的Bean类
 */
public class ClassWeekTaskDetailDisplayBean {
    //这里分为文本界面和WebView界面
    public static final int VIEW_TYPE_TITLE = 1;
    /**
     * The type codes run from 1 to 6 with no gaps and must stay distinct, because the single int
     * in viewType is the only thing that tells rows apart.
     */
    public static final int VIEW_TYPE_SUBTITLE = 2;
    public static final int VIEW_TYPE_CONTENT = 3;
    public static final int VIEW_TYPE_SPLIT_LINE = 4;
    public static final int VIEW_TYPE_WEB_CONTENT = 5;
    public static final int VIEW_TYPE_SPACE = 6;

    private String title;
    private String subTitle;
    private String content;
    private String webContent;
    /**
     * Defaults to 0, which matches none of the VIEW_TYPE constants, so a row whose type is never
     * set fits no kind.
     */
    private int viewType;
    private ClassWeekTaskDetailBean detailBean;

    public static int getViewTypeContent() {
        return VIEW_TYPE_CONTENT;
    }

    public static int getViewTypeSpace() {
        return VIEW_TYPE_SPACE;
    }

    public static int getViewTypeSplitLine() {
        return VIEW_TYPE_SPLIT_LINE;
    }

    public static int getViewTypeSubtitle() {
        return VIEW_TYPE_SUBTITLE;
    }

    public static int getViewTypeTitle() {
        return VIEW_TYPE_TITLE;
    }

    public static int getViewTypeWebContent() {
        return VIEW_TYPE_WEB_CONTENT;
    }

    public String getContent() {
        return content;
    }

    public ClassWeekTaskDetailBean getDetailBean() {
        return detailBean;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWebContent() {
        return webContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailBean(ClassWeekTaskDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWebContent(String webContent) {
        this.webContent = webContent;
    }
}
