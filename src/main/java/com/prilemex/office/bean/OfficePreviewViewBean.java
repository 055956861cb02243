/*
 * A mutable record for one row of a preview list, tagged by the int viewType, which should hold
 * one of the VIEW_TYPE_* values. The other fields carry only what that kind of row uses: text
 * content, a resource's id, type, url and time, three lines of text, or a user. Callers fill it
 * through the setters and read it back through the getters. Nothing here checks values or ties
 * fields to each other, so a field the chosen kind does not use stays at its Java default.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;

import java.util.Arrays;

public class OfficePreviewViewBean {
    /**
     * The VIEW_TYPE_* values here are distinct ints 1 through 11, not declared in numeric order.
     * Comparisons against viewType rely on them staying unique, so a new kind needs an unused
     * number. Several share names with OfficePublishViewBean but not values: HINT is 10 here and
     * 19 there.
     */
    public static final int VIEW_TYPE_HINT = 10;//提示消息
    public static final int VIEW_TYPE_CONTENT_HTML = 5;//Html内容 viewType + content
    public static final int VIEW_TYPE_CONTENT_AUDIO = 9;//音频内容
    public static final int VIEW_TYPE_RESOURCE_TITLE = 6;//资源标题(图片)

    public static final int VIEW_TYPE_RESOURCE_INFO = 7;//资源信息
    public static final int VIEW_TYPE_THREE_INFO = 4;//三行信息
    public static final int VIEW_TYPE_COVER = 8;//显示封面
    public static final int VIEW_TYPE_TITLE = 3;//标题
    public static final int VIEW_TYPE_LINE = 1;//分割线 viewType
    public static final int VIEW_TYPE_SPACE = 2;//空白 viewType
    public static final int VIEW_TYPE_FORWARD_DESC = 11;//转发文本


    /**
     * Defaults to 0, which matches none of the VIEW_TYPE_* constants, so a row whose setViewType
     * was never called has no valid kind.
     */
    private int viewType;//视图类型

    private String content;
    private int resourceId;
    private int resourceType;
    private String resourceUrl;
    private String resourceTime;
    /**
     * The setter stores, and the getter returns, the same array reference without copying, so an
     * element changed through either side shows in both.
     */
    private String[] threeInfo;
    private long user_id;
    private UserInfoBean user_info;


    @Override
    public String toString() {
        // Arrays.toString prints threeInfo element by element, or "null", instead of an array
        // identity string; string concatenation prints null fields as "null".
        return "OfficePreviewViewBean{" +
                "viewType=" + viewType +
                ", content='" + content + '\'' +
                ", resourceId=" + resourceId +
                ", resourceType=" + resourceType +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", resourceTime='" + resourceTime + '\'' +
                ", threeInfo=" + Arrays.toString(threeInfo) +
                ", user_id=" + user_id +
                ", user_info=" + user_info +
                '}';
    }


    public String getContent() {
        return content;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceTime() {
        return resourceTime;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String[] getThreeInfo() {
        return threeInfo;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public int getViewType() {
        return viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceTime(String resourceTime) {
        this.resourceTime = resourceTime;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setThreeInfo(String[] threeInfo) {
        this.threeInfo = threeInfo;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
