/*
 * Extends BaseListViewItemBean into a list item that can hold a class, group, friend, message or
 * department bean, plus a tag and an int logo, all as public fields. The VIEW_TYPE_TARGET
 * constants give nine distinct view type numbers for these items. Nothing here checks which bean
 * goes with which view type.
 */
package com.prilemex.openim.bean;

import com.base.library.bean.BaseListViewItemBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

/**
 * Im消息目标条目数据模型
 */
public class ImTargetInfoItemBean extends BaseListViewItemBean {

    /**
     * Values run from 3 to 11 without gaps, so a new constant needs a number outside that range to
     * stay distinct.
     */
    public static final int VIEW_TYPE_TARGET_TYPE =3;
    public static final int VIEW_TYPE_TARGET_USER =4;
    public static final int VIEW_TYPE_TARGET_CLASS =5;
    public static final int VIEW_TYPE_TARGET_GROUP =6;
    public static final int VIEW_TYPE_TARGET_CREAT_GROUP =7;
    public static final int VIEW_TYPE_TARGET_NEW_FRIEND = 8;
    public static final int VIEW_TYPE_TARGET_DEPARTMENT = 9;
    public static final int VIEW_TYPE_TARGET_SEARCH = 10;
    public static final int VIEW_TYPE_TARGET_SEARCH1 =11;

    public String tag;
    public int logo;


    /**
     * classBean and groupBean share the type GroupBaseBean, so only the field used tells them
     * apart.
     */
    public GroupBaseBean classBean;
    public GroupBaseBean groupBean;
    public UserInfoBean friendBean;
    public MessageBean messageBean;
    public SchoolDepartmentBean departmentBean;

    @Override
    public String toString() {
        return "ImTargetInfoItemBean{" +
                "tag='" + tag + '\'' +
                ", logo=" + logo +
                ", classBean=" + classBean +
                ", groupBean=" + groupBean +
                ", friendBean=" + friendBean +
                ", messageBean=" + messageBean +
                ", departmentBean=" + departmentBean +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
