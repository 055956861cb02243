package com.prilemex.office.helper;

import android.content.Context;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.prilemex.office.bean.GetClassUserAttendanceDetailRetBean;
import com.prilemex.office.bean.GetCurriculumAdjustRetBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailRetBean;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeCarListRetBean;
import com.prilemex.office.bean.OfficeCarUseApplicationBean;
import com.prilemex.office.bean.OfficeCarUseApplicationRetBean;
import com.prilemex.office.bean.OfficeClassListRetBean;
import com.prilemex.office.bean.OfficeClassUserAttendanceDetailBean;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceRetBean;
import com.prilemex.office.bean.OfficeVehicleAuthManageDetailRetBean;
import com.prilemex.office.bean.OfficeVehicleCopyRetBean;
import com.prilemex.office.bean.OfficeVehicleManageRuleRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.qa.bean.AdvisoryUserInfoBean;
import java.util.List;

import unnamed.SchoolApi;
import unnamed.LogUtil;
import unnamed.QuestionApi2;
import unnamed.ErrorHandler2;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.NetRequest;

/**
 * 办公相关接口
 */
public class OfficeApiHelper extends SchoolApi {

	/**
	 * 获取审批详情
	 */
	public static void getAttentanceApplyDetail(final Context context, String applyId, boolean showLoading, String type,
												final IGetPetitionDetail callback) {
		// Every method in this class follows one pattern: build a NetRequest with a JsonCallback,
		// choose the loading mode, then send it to the shared endpoint. Only the parameters and
		// the GET or POST choice differ. Error display differs from method to method, so check
		// each one before reusing it.
		NetRequest<OfficeAttendanceApplyDetailRetBean> request = new NetRequest<OfficeAttendanceApplyDetailRetBean>(
				new JsonCallback<OfficeAttendanceApplyDetailRetBean>() {

					@Override
					public void onError(String flag, OfficeAttendanceApplyDetailRetBean bean) {
						// On error the caller always gets null before any message is considered.
						// Callers must treat null as "no data", both here and in onFailure.
						if (callback != null) {
							callback.callback(null);
						}
						try {
							// A ServerFailedException with code "201" is built only when the flag
							// is non-null and differs from ApiConstants.SUCCESS. A null or success
							// flag shows nothing, though the callback has already received null.
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								// This is thrown and caught at once so the flag reaches
								// ErrorHandler2.showException wrapped as an exception carrying
								// code "201".
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler2.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeAttendanceApplyDetailRetBean info) {
						if (null != info && null != info.getData()) {
							// The callback receives only the inner data, so user_type from the
							// outer response is copied onto it first. It must be set before the
							// callback runs, or the detail arrives without it.
							info.getData().user_type = info.getUser_type();
						}
						callback.callback(info.getData());
					}

					@Override
					public void onFailure(String reason, OfficeAttendanceApplyDetailRetBean bean) {
						if (callback != null) {
							callback.callback(null);
						}
						try {
							// Transport failures use the same throw-and-catch route, with code
							// "202" and the reason text.
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeAttendanceApplyDetailRetBean.class);
		// showLoading only chooses between LoadingType.SHOW and UNSHOW. It does not change what is
		// requested.
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// All calls in this class share ApiConfig.BASE_URL and "/index.php", so the parameter
		// object alone selects the operation.
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getPetitionDetail(applyId, type), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取车辆授权管理详情
	 *
	 */
	public static void getAuthManageDetail(final Context context, boolean showLoading, String term_code, String car_id, String start_date_id, String end_date_id,String request_active_flag, final IGetAuthManageDetail callback) {
		NetRequest<OfficeVehicleAuthManageDetailRetBean> request = new NetRequest<OfficeVehicleAuthManageDetailRetBean>(
				new JsonCallback<OfficeVehicleAuthManageDetailRetBean>() {

					@Override
					public void onError(String flag, OfficeVehicleAuthManageDetailRetBean info) {
						// In this method onError only hands null to the callback and shows
						// nothing. Only onFailure raises a message.
						if (null != callback) {
							callback.callback(null);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleAuthManageDetailRetBean info) {
						if (null != callback){
							callback.callback(info.data);
						}
					}

					@Override
					public void onFailure(String reason, OfficeVehicleAuthManageDetailRetBean info) {
						if (null != callback) {
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeVehicleAuthManageDetailRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getAuthManageDetail(term_code,car_id,start_date_id,end_date_id,request_active_flag), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取车辆管理规则
	 *
	 */
	public static void getCarRule(final Context context, boolean showLoading, String office_point_id,final IGetCarRuleCallBack callback) {
		NetRequest<OfficeVehicleManageRuleRetBean> request = new NetRequest<OfficeVehicleManageRuleRetBean>(
				new JsonCallback<OfficeVehicleManageRuleRetBean>() {

					@Override
					public void onError(String flag, OfficeVehicleManageRuleRetBean info) {
						// onError passes null silently. Only onFailure below shows a message.
						if (null != callback) {
							callback.onGetCarRule(null);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleManageRuleRetBean info) {
						if (null != callback){
							callback.onGetCarRule(info.data);
						}
					}

					@Override
					public void onFailure(String reason, OfficeVehicleManageRuleRetBean info) {
						if (null != callback){
							callback.onGetCarRule(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeVehicleManageRuleRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCarRule(office_point_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取申请记录
	 *
	 */
	public static void getCarUseApplication(final Context context, String term_code, boolean showLoading, boolean isCanEditOhter, String status, String start_date_id, String end_date_id,String begin_time,String end_time,String current_page,String page_num, final GetCarUseApplicationCallback callback) {
		NetRequest<OfficeCarUseApplicationRetBean> request = new NetRequest<OfficeCarUseApplicationRetBean>(
				new JsonCallback<OfficeCarUseApplicationRetBean>() {
					@Override
					public void onError(String flag, OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler2.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCarUseApplicationRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeCarUseApplicationRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

		// When isCanEditOhter is true, getMyApplication is used. It takes neither status nor
		// page_num, so those two arguments have no effect in that branch. Otherwise
		// getAllApplication receives all of them. Both branches use POST.
		if (isCanEditOhter){
			request.request(context, ApiConfig.BASE_URL, "/index.php",
					RequestOfficeTextParams.getMyApplication(term_code,start_date_id,end_date_id,begin_time,end_time,current_page), TaskType.POST, TaskCacheType.UN_READ_CACHE);

		}else {
			request.request(context, ApiConfig.BASE_URL, "/index.php",
					RequestOfficeTextParams.getAllApplication(term_code,status,start_date_id,end_date_id,begin_time,end_time,current_page,page_num), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
	}

	/**
	 * 获取申请路线车
	 *
	 */
	public static void getCarList(final Context context, String term_code, boolean showLoading, String start_time, String end_time, String start_date_id, String end_date_id,String listType, final GetCarListCallback callback) {
		NetRequest<OfficeCarListRetBean> request = new NetRequest<OfficeCarListRetBean>(
				new JsonCallback<OfficeCarListRetBean>() {

					@Override
					public void onError(String flag, OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler2.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCarListRetBean info) {
						if (null != callback){
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeCarListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// The arguments go in as start_time, start_date_id, end_time, end_date_id. This order
		// differs from this method's own parameter list, so keep it matched to getCarList's
		// signature when editing.
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCarList(term_code, start_time, start_date_id, end_time, end_date_id, listType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取复制人员信息
	 *
	 */
	public static void getCopyUser(final Context context, String term_code, boolean showLoading, String dept_id,String type,String copy_type, final IGetCopyUserCallback callback) {
		NetRequest<OfficeVehicleCopyRetBean> request = new NetRequest<OfficeVehicleCopyRetBean>(
				new JsonCallback<OfficeVehicleCopyRetBean>() {
					@Override
					public void onError(String flag, OfficeVehicleCopyRetBean info) {
						// Concatenating with an empty string turns a null flag into the text
						// "null" before logging.
						LogUtil.debug("DEV", flag + "");
						if (null != callback){
							callback.callback(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler2.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeVehicleCopyRetBean info) {
						LogUtil.debug("DEV", info.count + "");
						callback.callback(info.data);
					}

					@Override
					public void onFailure(String reason, OfficeVehicleCopyRetBean info) {
						if (null != callback) {
							callback.callback(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeVehicleCopyRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCopyUser(term_code, dept_id,type,copy_type), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取班级列表
	 */
	public static void getClassListByUserType(Context context, boolean showLoading, String term_code, String user_type,
			final IGetClassList callback) {

		NetRequest<OfficeClassListRetBean> request = new NetRequest<OfficeClassListRetBean>(
				new JsonCallback<OfficeClassListRetBean>() {
					@Override
					public void onError(String flag, OfficeClassListRetBean info) {
						// onError passes null silently here. Only onFailure shows a message.
						if (null != callback){
							callback.onGetClassList(null);
						}
					}

					@Override
					public void onSuccess(OfficeClassListRetBean info) {
						if (null != callback){
							callback.onGetClassList(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeClassListRetBean info) {
						if (null != callback){
							callback.onGetClassList(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeClassListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getClassListByUserType(term_code, user_type), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取考勤汇总详情
	 */
	public static void getClassUserAttendanceDetail(Context context, boolean showLoading, String term_code,
			String class_id, String user_type, String start_date, String end_date,
			final GetClassUserAttendanceDetailCallback callback) {
		NetRequest<GetClassUserAttendanceDetailRetBean> request = new NetRequest<GetClassUserAttendanceDetailRetBean>(
				new JsonCallback<GetClassUserAttendanceDetailRetBean>() {

					@Override
					public void onError(String flag, GetClassUserAttendanceDetailRetBean info) {
						// In this method neither onError nor onFailure shows a message, so the
						// caller sees only a null result.
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(null);
						}
					}

					@Override
					public void onSuccess(GetClassUserAttendanceDetailRetBean info) {
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(info.data);
						}
					}

					@Override
					public void onFailure(String msg, GetClassUserAttendanceDetailRetBean info) {
						if (callback != null) {
							callback.onGetClassUserAttendanceDetail(null);
						}
					}
				}, GetClassUserAttendanceDetailRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getClassUserAttendanceDetail(term_code, class_id, user_type, start_date, end_date),
				TaskType.GET,
				TaskCacheType.UN_READ_CACHE);
	}


	/**
	 * 获取家校咨询人用户信息
	 *
	 */
	public static void getConsultUserInfo(final Context context, boolean showLoading, String term_code,final AdvisoryUserInfoCallback callback) {
		NetRequest<AdvisoryUserInfoBean> request = new NetRequest<AdvisoryUserInfoBean>(
				new JsonCallback<AdvisoryUserInfoBean>() {

					@Override
					public void onError(String flag, AdvisoryUserInfoBean info) {
						// No handler here shows a message. Error and failure both end in a null
						// result for the caller.
						if (null != callback){
							callback.onGetAdvisoryUserInfo(null);
						}
					}

					@Override
					public void onSuccess(AdvisoryUserInfoBean info) {
						if (null != callback){
							// The whole response bean is passed on rather than an inner data
							// field, matching AdvisoryUserInfoCallback.
							callback.onGetAdvisoryUserInfo(info);
						}
					}

					@Override
					public void onFailure(String reason, AdvisoryUserInfoBean info) {
						if (null != callback){
							callback.onGetAdvisoryUserInfo(null);
						}
					}
				}, AdvisoryUserInfoBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// The parameters come from QuestionApi2 rather than RequestOfficeTextParams, yet the
		// request goes to the same base URL and path as the office calls.
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				QuestionApi2.buildHomeSchoolAdvisoryParams(term_code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取当前周信息
	 */
	public static void getCurrentWeekInfo(Context context, boolean showLoading, String term_code,
			final IGetCurrentWeekInfoCallback callback) {
		NetRequest<OfficeCurrentWeekInfoBean> request = new NetRequest<OfficeCurrentWeekInfoBean>(
				new JsonCallback<OfficeCurrentWeekInfoBean>() {
					@Override
					public void onError(String flag, OfficeCurrentWeekInfoBean info) {
						if (null != callback){
							callback.onGetCurrentWeekInfo(null);
						}
						try {
							if (flag != null && !flag.equals(ApiConstants.SUCCESS)) {
								throw new ServerFailedException("201", flag);
							}
						} catch (Exception e) {
							ErrorHandler2.showException(context, e);
						}
					}

					@Override
					public void onSuccess(OfficeCurrentWeekInfoBean info) {
						// When the response bean is null the callback is not invoked at all. A
						// caller waiting for a result gets neither data nor null in that case.
						if (null != callback && null != info){
							callback.onGetCurrentWeekInfo(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCurrentWeekInfoBean info) {
						if (null != callback){
							callback.onGetCurrentWeekInfo(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeCurrentWeekInfoBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCurWeekInfo(term_code), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取调课数据
	 */
	public static void getCurriculumAdjust(Context context, boolean showLoading, String term_code, long start_date, long end_date, long time,
										   final GetCurriculumAdjustCallback callback) {
		NetRequest<GetCurriculumAdjustRetBean> request = new NetRequest<GetCurriculumAdjustRetBean>(
				new JsonCallback<GetCurriculumAdjustRetBean>() {

					@Override
					public void onError(String flag, GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							callback.onGetCurriculumAdjustData(null);
						}
					}

					@Override
					public void onSuccess(GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							// The whole response bean is passed on, not an inner data field, as
							// GetCurriculumAdjustCallback expects.
							callback.onGetCurriculumAdjustData(info);
						}
					}

					@Override
					public void onFailure(String msg, GetCurriculumAdjustRetBean info) {
						if (callback != null) {
							callback.onGetCurriculumAdjustData(null);
						}
						try {
							throw new ServerFailedException("202", msg);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, GetCurriculumAdjustRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// start_date, end_date and time are longs here, unlike the string dates of the other
		// methods. They are handed to getCurriculumAdjust unchanged.
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCurriculumAdjust(term_code, start_date, end_date, time), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 获取课程考勤汇总详情
	 */
	public static void getCurriculumAttendanceDetail(Context context, boolean showLoading, String term_code,
			String begin_date, final IGetCurriculumAttendance callback) {
		NetRequest<OfficeCurriculumAttendanceRetBean> request = new NetRequest<OfficeCurriculumAttendanceRetBean>(
				new JsonCallback<OfficeCurriculumAttendanceRetBean>() {

					@Override
					public void onError(String flag, OfficeCurriculumAttendanceRetBean info) {
						// onError passes null silently. Only onFailure shows a message.
						if (null != callback){
							callback.onGetCurtticulumAttendance(null);
						}
					}

					@Override
					public void onSuccess(OfficeCurriculumAttendanceRetBean info) {
						if (null != callback){
							callback.onGetCurtticulumAttendance(info.getData());
						}
					}

					@Override
					public void onFailure(String reason, OfficeCurriculumAttendanceRetBean info) {
						if (null != callback){
							callback.onGetCurtticulumAttendance(null);
						}
						try {
							throw new ServerFailedException("202", reason);
						} catch (ServerFailedException e) {
							ErrorHandler2.showException(context, e);
						}
					}
				}, OfficeCurriculumAttendanceRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.BASE_URL, "/index.php",
				RequestOfficeTextParams.getCurriculumAttendanceDetail(term_code, begin_date), TaskType.GET,
				TaskCacheType.UN_READ_CACHE);
	}


	/**
	 * Receives null on error or failure, otherwise the inner data of the response.
	 */
	public interface IGetAuthManageDetail{
		void callback(OfficeVehicleAuthManageDetailRetBean.OfficeVehicleAuthManageDetailBean data);
	}

	/**
	 * Receives null on error or failure, otherwise the rule data from the response.
	 */
	public interface IGetCarRuleCallBack{
		void onGetCarRule(OfficeVehicleManageRuleRetBean.OfficeVehicleManageRuleBean data);
	}

	/**
	 * Receives null on error or failure, otherwise the user list from the response data.
	 */
	public interface IGetCopyUserCallback {
		void callback(List<UserInfoBean> data);
	}

	/**
	 * 班级
	 */
	public interface IGetClassList {
		/**
		 * Receives null on error or failure. On success it gets whatever list the response holds,
		 * which may itself be null or empty.
		 */
		void onGetClassList(List<ClassInfoBean> classInfoList);
	}

	/**
	 * 获取用车申请记录
	 */
	public interface GetCarUseApplicationCallback {
		/**
		 * The same callback serves both the "my applications" and "all applications" queries. Null
		 * means error or failure.
		 */
		void callback(List<OfficeCarUseApplicationBean> data);
	}

	/**
	 * 获取申请路线车
	 */
	public interface GetCarListCallback {
		void callback(List<OfficeCarInfoBean> carInfoBeans);
	}

	/**
	 * 获取班级用户考勤详情
	 */
	public interface GetClassUserAttendanceDetailCallback {
		/**
		 * Receives null on error or failure, and no message is shown in either case.
		 */
		void onGetClassUserAttendanceDetail(OfficeClassUserAttendanceDetailBean data);
	}

	/**
	 * 获取家校咨询人信息
	 */
	public interface AdvisoryUserInfoCallback {
		/**
		 * Receives the full response bean on success and null on error or failure, without any
		 * message.
		 */
		void onGetAdvisoryUserInfo(AdvisoryUserInfoBean bean);
	}

	/**
	 * 当前周信息接口回调
	 */
	public interface IGetCurrentWeekInfoCallback {
		/**
		 * Receives null on error or failure. It is not called at all when the response bean itself
		 * is null.
		 */
		void onGetCurrentWeekInfo(OfficeCurrentWeekInfoBean.CurrentWeekInfo data);
	}

	/**
	 * 获取课程考勤汇总详情
	 */
	public interface IGetCurriculumAttendance {
		/**
		 * Receives null on error or failure, otherwise the data part of the response.
		 */
		void onGetCurtticulumAttendance(OfficeCurriculumAttendanceBean data);
	}

	/**
	 * 获取审批详情
	 */
	public interface IGetPetitionDetail {
		/**
		 * On success, data already carries user_type copied from the outer response. Null is
		 * passed on error or failure.
		 */
		void callback(OfficeAttendanceApplyDetailBean data);
	}

	/**
	 * 获取调课数据
	 */
	public interface GetCurriculumAdjustCallback {
		/**
		 * Receives the full response bean on success, not its inner data. Null is passed on error
		 * or failure.
		 */
		void onGetCurriculumAdjustData(GetCurriculumAdjustRetBean data);
	}
}
