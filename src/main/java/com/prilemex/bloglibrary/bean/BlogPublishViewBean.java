/*
 * Holds the state of one entry tagged by viewType, which takes one of nine VIEW_TYPE constants
 * numbered 0 to 8. Alongside it sit text, a hint, a resource, a switch flag, a length limit, an
 * index and a tag count. All state is private; the resource accessors keep the m prefix as
 * getmResourceInfoBean and setmResourceInfoBean.
 */
package com.prilemex.bloglibrary.bean;

public class BlogPublishViewBean {
    /**
     * The nine values run from 0 to 8 with no gaps. They reuse numbers from BlogDetailViewBean,
     * where 2 means VIEW_TYPE_TITLE rather than VIEW_TYPE_EDIT, so a value only means something
     * together with its class.
     */
    public static final int VIEW_TYPE_LINE = 0;
    public static final int VIEW_TYPE_SPACE = 1;
    public static final int VIEW_TYPE_EDIT = 2;
    public static final int VIEW_TYPE_RESOURCE = 3;
    public static final int VIEW_TYPE_TEXT_DESC1 = 4;
    public static final int VIEW_TYPE_TEXT_DESC2 = 5;
    public static final int VIEW_TYPE_TEXT_DESC3 = 6;
    public static final int VIEW_TYPE_TEXT_SWITCH = 7;
    public static final int VIEW_TYPE_TEXT_MARK = 8;


    /**
     * Defaults to 0, which equals VIEW_TYPE_LINE, until setViewType stores another value.
     */
    private int viewType;
    private String title;
    private String content;
    private int resourceId;
    private String desc;
    private String hint;
    private BlogResourceInfoBean mResourceInfoBean;
    private int maxContentLength;
    private boolean switchOn;
    /**
     * Starts at -1 instead of Java's default of 0, so an entry that never received setIndex can be
     * told apart from the entry at position 0.
     */
    private int index = -1;
    private int tagNum;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public int getIndex() {
        return index;
    }

    public int getMaxContentLength() {
        return maxContentLength;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getTagNum() {
        return tagNum;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public BlogResourceInfoBean getmResourceInfoBean() {
        return mResourceInfoBean;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxContentLength(int maxContentLength) {
        this.maxContentLength = maxContentLength;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setmResourceInfoBean(BlogResourceInfoBean mResourceInfoBean) {
        this.mResourceInfoBean = mResourceInfoBean;
    }
}
