/*
 * Answers yes/no questions about approval-flow beans and maps a numeric approval status to a
 * display color or a Chinese label. Every method is static and keeps no state. The user-selection
 * check builds on the designated-approver check. The list overloads return true as soon as any
 * element passes the single-bean check, and a null or empty list gives false.
 */
package com.prilemex.office.utils;

import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowConditionDetailBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailSelectDateBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailSelectUserBean;

import java.util.List;

/**
 * 审批流相关的工具
 */
public class OfficeWorkflowUtil {


    /**
     * 是否可以选择人员
     */
    public static boolean isEnableSelectUser(OfficeWorkflowConditionBean bean) {
        // A null bean, or a bean whose detail is null, can never allow selecting users.
        if (bean == null){
            return false;
        }

        OfficeWorkflowConditionDetailBean detailBean = bean.detail;
        if (detailBean == null){
            return false;
        }

        //指定审批人且目标类型为3
        if (isSelectApprovalUser(bean) && detailBean.target_type == 3){
            return true;
        }

        //非指定审批人且是依次审核
        if (!isSelectApprovalUser(bean) && detailBean.deal_type == 1){
            return true;
        }

        return false;
    }


    /**
     * 是否为指定审批人
     */
    public static boolean isSelectApprovalUser(OfficeWorkflowConditionBean bean) {
        if (bean == null){
            return false;
        }

        //指定审批人
        if (bean.condition_item_type_id == 2){
            return true;
        }

        return false;
    }


    /**
     * 是否可以选择时间
     */
    public static boolean isNeedSelectTime(List<OfficeWorkflowControlDetailSelectDateBean> list){

        if (list != null && list.size() > 0){

            // Stops at the first element that passes, so later elements are never inspected; a
            // null element fails through the single-bean overload.
            for (OfficeWorkflowControlDetailSelectDateBean bean: list){

                if (isNeedSelectTime(bean)){
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * 是否可以选择时间
     */
    public static boolean isNeedSelectTime(OfficeWorkflowControlDetailSelectDateBean bean){
        if (bean == null){
            return false;
        }

        //可以选择且类型为1
        if (bean.select == 1 && bean.type == 1){
            return  true;
        }

        return false;
    }

    /**
     * 是否限制为只能选择一个人员
     */
    public static boolean isSelectOne(List<OfficeWorkflowControlDetailSelectUserBean> list){

        if (list != null && list.size() > 0){

            // Same any-match scan as the date list: one element with select 1 and max 1 is enough.
            for (OfficeWorkflowControlDetailSelectUserBean bean: list){

                if (isSelectOne(bean)){
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * 是否限制为只能选择一个人员
     */
    public static boolean isSelectOne(OfficeWorkflowControlDetailSelectUserBean bean){
        if (bean == null){
            return false;
        }

        //可以选择且最多一个
        if (bean.select == 1 && bean.max == 1){
            return  true;
        }

        return false;
    }


    /**
     * 获取状态颜色
     */
    public static String getStatusColor(long status){

        // The long is narrowed to int before matching, so only its low 32 bits pick the case.
        // Statuses 1 and -1 share one color and 2 and 3 share another, while 4 or any unlisted
        // value takes the default color.
        switch ((int)status){
            //未知状态
            default:
                return "#ff9c2b";
            //未审批
            case 0:
                return "#ff7866";
            //已通过
            case 1:
                return "#2fa2fe";
            //全部申请
            case -1:
                return "#2fa2fe";
            //未通过
            case 2:
                return "#8f98a3";
            //已撤销
            case 3:
                return "#8f98a3";

        }

    }


    /**
     * 获取流审批转状态
     * -1.全部申请；0.未审批；1.已通过；2.未通过；3.已撤销；4.审批中
     */
    public static String getStatusDesc(long status){

        // Unlike getStatusColor, status 4 has its own label here; every other unlisted value gives
        // the unknown label.
        switch ((int)status){
            default:
                return  "未知状态";
            //未审批
            case 0:
                return  "未审批";
            //已通过
            case 1:
                return  "已通过";
            //未通过
            case 2:
                return  "未通过";
            //全部申请
            case -1:
                return  "全部申请";
            //已撤销
            case 3:
                return  "已撤销";
            case 4:
                return  "审批中";
        }

    }

    /**
     * 是否依次审批
     */
    public static boolean isApprovalInTurn(OfficeWorkflowConditionDetailBean bean){

        if (bean == null){
            return false;
        }

        //依次审核
        if (bean.deal_type == 1){
            return true;
        }

        return false;
    }


}
