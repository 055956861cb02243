/*
 * Declares the HTTP endpoints the office module calls: car-use applications, assignments and their
 * sections, lesson attendance, leave types, allowances, cancellation and rules, repair staff,
 * material counts, visitor rules, day, week and month schedules, card action logs, roles and user
 * departments. Retrofit builds the implementation from the annotations, so each method only names
 * a path, a verb and a result type. Every method takes one String-to-String map. GET methods send
 * it as query parameters through @QueryMap. POST methods send it as a url-encoded form body
 * through @FieldMap and @FormUrlEncoded.
 */
package com.prilemex.office.api;

import com.base.library.bean.UserDepartmentBean;
import com.base.library.retrofit.BaseResult2;
import com.prilemex.office.bean.AllLeaveTimesBean;
import com.prilemex.office.bean.CancelTypeInfo;
import com.prilemex.office.bean.GetSectionDetailRetBean;
import com.prilemex.office.bean.LeaveNewTypeBean;
import com.prilemex.office.bean.LessonAttendanceBean;
import com.prilemex.office.bean.MonthTransactionBean;
import com.prilemex.office.bean.OfficeCarListRetBean;
import com.prilemex.office.bean.OfficeCarUseApplicationRetBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.bean.OfficeTaskInfoBean;
import com.prilemex.office.bean.RepairTypeBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.bean.WorkFlowByTypeBean;
import com.prilemex.office.entity.LeaveOtherDeployInfo;
import com.prilemex.office.entity.RoleEntity;
import com.prilemex.office.entity.UserCardLogEntity;
import com.prilemex.office.entity.VisitorRuleEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;


/**
 * Each result is an RxJava Observable of a Retrofit Response, so the caller can read both the HTTP
 * status and the parsed body. With Retrofit's RxJava adapter, a non-2xx status arrives as a
 * Response while network failures arrive as errors. Most payloads sit inside BaseResult2, and
 * write calls such as createOfficeLeave use raw BaseResult2 with no payload type. Paths with a
 * leading slash resolve from the host root of the base URL, and paths without one resolve under
 * the base URL's own path; both forms appear here. Retrofit rejects null keys or values in these
 * maps.
 */
public interface OfficeApiStore {

    /**
     * 校园办公获取我的申请列表
     */
    @GET("/office/CarAjax/getMyApplication")
    Observable<Response<OfficeCarUseApplicationRetBean>> getMyApplication(@QueryMap Map<String, String> param);

    /**
     * 获取所有申请列表
     */
    @GET("/office/CarAjax/getAllApplication")
    Observable<Response<OfficeCarUseApplicationRetBean>> getAllApplication(@QueryMap Map<String, String> param);


    /**
     * 获取车辆列表
     */
    @GET("/office/CarAjax/getCarList")
    Observable<Response<OfficeCarListRetBean>> getCarList(@QueryMap Map<String, String> param);


    /**
     * 获取校园办公任务详情
     */
    @POST("/office/AssignmentAjax/getAssignmentDetail")
    @FormUrlEncoded
    Observable<Response<OfficeTaskInfoBean>> getAssignmentDetail(@FieldMap Map<String, String> param);


    /**
     * 获取课堂考勤消息列表
     */
    @POST("/office/LessonAttendanceAjax/getLessonAttendanceMsgList")
    @FormUrlEncoded
    Observable<Response<BaseResult2<List<LessonAttendanceBean>>>> getLessonAttendanceMsgList(@FieldMap Map<String, String> param);



    /**
     * 获取任务区间详情
     */
    @FormUrlEncoded
    @POST("/office/AssignmentAjax/getSectionDetail")
    Observable<Response<GetSectionDetailRetBean>> doGetSectionDetailRequest(@FieldMap Map<String, String> param);


    /**
     * 获取任务区间详细事项详情
     */
    @FormUrlEncoded
    @POST("/office/AssignmentAjax/getSectionItemDetail")
    Observable<Response<BaseResult2<TaskSegmentDetailBean>>> getSectionItemDetail(@FieldMap Map<String, String> param);


    /**
     * 按类型和时间获取工作流
     */
    @GET("/office/LeaveAjax/getWorkflowByTypeAndTime")
    Observable<Response<WorkFlowByTypeBean>> getWorkflowByTypeAndTime(@QueryMap Map<String, String> param);

    /**
     * 校园办公获取请假类型列表
     */
    @GET("/office/LeaveAjax/getLeaveTypeList")
    Observable<Response<BaseResult2<List<LeaveNewTypeBean>>>> getLeaveTypeList(@QueryMap Map<String, String> param);


    /**
     * 获取请假可用的次数，学时，分钟
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/getAllLeaveTimes")
    Observable<Response<BaseResult2<AllLeaveTimesBean>>> getAllLeaveTimes(@FieldMap Map<String, String> param);


    /**
     * 添加校园办公请假
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/createOfficeLeave")
    Observable<Response<BaseResult2>> createOfficeLeave(@FieldMap Map<String, String> param);


    /**
     * 取消请假
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/cancelLeaveInfo")
    Observable<Response<BaseResult2>> cancelLeaveInfo(@FieldMap Map<String, String> param);


    /**
     * 编辑假期
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/editLeaveType")
    Observable<Response<BaseResult2>> editLeaveType(@FieldMap Map<String, String> param);


    /**
     * 创建假期
     */
    @FormUrlEncoded
    @POST("office/LeaveAjax/createLeaveType")
    Observable<Response<BaseResult2>> createLeaveType(@FieldMap Map<String, String> param);

    /**
     * 更新假期状态
     */
    @FormUrlEncoded
    @POST("office/LeaveAjax/updateLeaveTypeStatus")
    Observable<Response<BaseResult2>> updateLeaveTypeStatus(@FieldMap Map<String, String> param);


    /**
     * 移动端获取所有维修员及类型
     */
    @GET("office/RepairAjax/getAllRepairTypeAndUserList")
    Observable<Response<BaseResult2<List<RepairTypeBean>>>> getAllRepairTypeAndUserList(@QueryMap Map<String, String> param);


    /**
     * 获取销假类型信息
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/getCancelTypeInfos")
    Observable<Response<BaseResult2<CancelTypeInfo>>> getCancelTypeInfos(@FieldMap Map<String, String> param);

    /**
     * 更新物资数量
     */
    @GET("/office/MaterialApplyAjax/updateMaterialNum")
    Observable<Response<BaseResult2>> updateMaterialNum(@QueryMap Map<String, String> param);

    /**
     * 维修信息设置负责人
     */
    @GET("office/RepairAjax/setRepairMember")
    Observable<Response<BaseResult2>> setRepairMember(@QueryMap Map<String, String> param);


    /**
     * 添加请假规则
     */
    @FormUrlEncoded
    @POST("/office/LeaveAjax/addSchoolRule")
    Observable<Response<BaseResult2>> addLeaveRule(@FieldMap Map<String, String> param);

    /**
     * 获取请假其他配置
     */
    @GET("office/LeaveAjax/getLeaveOtherDeployInfo")
    Observable<Response<BaseResult2<List<LeaveOtherDeployInfo>>>> getLeaveOtherDeployInfo(@QueryMap Map<String, String> param);


    /**
     * 获取学校人员所属部门列表
     */
    @FormUrlEncoded
    @POST("/manage/OrgAjax/getUserDepartment")
    Observable<Response<BaseResult2<List<UserDepartmentBean>>>> getUserDepartment(@FieldMap Map<String, String> param);

    /**
     * 获取访客规则配置
     */
    @GET("/office/VisitorAjax/getVisitorRules")
    Observable<Response<BaseResult2<VisitorRuleEntity>>> getVisitorRules(@QueryMap Map<String, String> param);

    /**
     * 修改访客审批规则
     */
    @GET("/office/VisitorAjax/setVisitorApproveRules")
    Observable<Response<BaseResult2>> setVisitorApproveRules(@QueryMap Map<String, String> param);

    /**
     * 获取日程
     */
    @GET("office/ScheduleAjax/getDayTransaction")
    Observable<Response<BaseResult2<List<OfficeScheduleBean>>>> getDayTransaction(@QueryMap Map<String, String> param);

    /**
     * 获取周日程
     */
    @GET("office/ScheduleAjax/getWeekTransaction")
    Observable<Response<BaseResult2<List<MonthTransactionBean>>>> getWeekTransaction(@QueryMap Map<String, String> param);

    /**
     * 获取月日程
     */
    @GET("office/ScheduleAjax/getMonthTransaction")
    Observable<Response<BaseResult2<List<MonthTransactionBean>>>> getMonthTransaction(@QueryMap Map<String, String> param);

    /**
     * 获取用卡行为和跟踪列表
     */
    @GET("office/CardAjax/getUserCardActionLog")
    Observable<Response<UserCardLogEntity>> getUserCardActionLog(@QueryMap Map<String, String> param);

    /**
     * 接口说明： 获取所有角色 接口地址：/manage/RoleAjax/getRoleList 请求方式：GET
     */
    @GET("/manage/RoleAjax/getRoleList")
    Observable<Response<BaseResult2<List<RoleEntity>>>> getRoleList(@QueryMap Map<String, String> param);
}
