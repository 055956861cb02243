/*
 * Describes one row of a material publishing form. The VIEW_TYPE_ constants name the row kinds,
 * dataType is held alongside the inherited viewType, and the images and attach lists hold what the
 * row has collected.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;

public class OfficeMaterialPublishItemBean extends BaseListViewItemBean {
    /**
     * Seven values, 4 through 10, with no gaps and each used once.
     */
    public static final int VIEW_TYPE_LINE_INPUT = 4;
    public static final int VIEW_TYPE_MULTI_LINE_INPUT = 5;
    public static final int VIEW_TYPE_SELECT_IMAGE = 6;
    public static final int VIEW_TYPE_SELECT_ATTACH = 7;
    public static final int VIEW_TYPE_SET_VALUE = 8;
    public static final int VIEW_TYPE_NUMBER_INPUT = 9;
    public static final int VIEW_TYPE_SELECTED_VALUE = 10;
    /**
     * Independent of viewType; nothing here ties it to the VIEW_TYPE_ constants.
     */
    public int dataType;
    /**
     * Both lists stay null until assigned.
     */
    public ArrayList<ResourceInfoBean> images;
    public ArrayList<DirectoryBean> attach;

    @Override
    public String toString() {
        return "OfficeMaterialPublishItemBean{" +
                "dataType=" + dataType +
                ", images=" + images +
                ", attach=" + attach +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
