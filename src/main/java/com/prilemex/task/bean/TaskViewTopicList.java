/*
 * One row of a topic list that is either a section heading or a content entry, told apart by
 * viewtype: 0 is a section, 1 is content. A row can also carry the PaperInfoBean it refers to.
 */
package com.prilemex.task.bean;

public class TaskViewTopicList {

    private String sectionTitle;// 模块的 标题

    private String content;

    /**
     * Defaults to 0, so a row whose type is never set counts as ACTION_VIEWTYPE_SECTION_0.
     */
    private int viewtype;// 0 标题

    public static final int ACTION_VIEWTYPE_SECTION_0 = 0;

    public static final int ACTION_VIEWTYPE_CONTENT_1 = 1;

    private PaperInfoBean paperInfo;


    public String getContent() {
        return content;
    }

    public PaperInfoBean getPaperInfo() {
        return paperInfo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPaperInfo(PaperInfoBean paperInfo) {
        this.paperInfo = paperInfo;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }


    /**
     * paperInfo is left out of this output.
     */
    @Override
    public String toString() {
        return "TaskViewTopicList{" +
                "sectionTitle='" + sectionTitle + '\'' +
                ", content='" + content + '\'' +
                ", viewtype=" + viewtype +
                '}';
    }
}
