/*
 * Describes one row of the course-adjustment detail screen, with viewType holding one of the eight
 * VIEW_TYPE_ values 0 to 7. All fields are public and unchecked. toString prints every field and
 * renders userInfo, curriculumInfo, approvalAction and resource through their own toString,
 * printing null for any that are unset.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceDetailBean;

import java.util.List;

public class OfficeCurriculumAdjustDetailItemBean {
    /**
     * These numbers differ from the VIEW_TYPE_ constants of OfficeCurriculumAdjustApplyItemBean,
     * so compare a viewType only against this class's constants.
     */
    public static final int VIEW_TYPE_TITLE = 0; // 标题
    public static final int VIEW_TYPE_USER_INFO = 1; // 用户信息，包括角色名称等
    public static final int VIEW_TYPE_CURRICULUM_INFO = 2; // 课程信息
    public static final int VIEW_TYPE_LINE = 3; // 分割线，代替margin
    public static final int VIEW_TYPE_SPACE = 4; // 自定义间隔
    public static final int VIEW_TYPE_APPROVAL_ACTION = 5; // 审批意见
    public static final int VIEW_TYPE_CONTENT = 6; // 内容
    public static final int VIEW_TYPE_RESOURCE = 7; // 资源文件

    public int viewType;

    public String title;
    public String content;
    /**
     * This UserInfoBean is the com.base.library.bean type, not the com.ixmeno.attach.bean one.
     */
    public UserInfoBean userInfo;
    public List<CurriculumMetaBean> curriculumInfo;
    public String className;
    public CurriculumApprovalAction approvalAction;
    public ResourceDetailBean resource;
    public int adjustType; // 标识调课还是停课
    public int changeFlag;
    public String recvTeacherName;

    @Override
    public String toString() {
        return "OfficeCurriculumAdjustDetailItemBean{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userInfo=" + userInfo +
                ", curriculumInfo=" + curriculumInfo +
                ", className='" + className + '\'' +
                ", approvalAction=" + approvalAction +
                ", resource=" + resource +
                ", adjustType=" + adjustType +
                ", changeFlag=" + changeFlag +
                ", recvTeacherName='" + recvTeacherName + '\'' +
                '}';
    }
}
