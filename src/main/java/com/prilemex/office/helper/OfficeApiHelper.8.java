package com.prilemex.office.helper;

import android.content.Context;

import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.GetWorkflowAppDetailRetBean;
import com.prilemex.office.bean.GetWorkflowAppUserListRetBean;
import com.prilemex.office.bean.GetWorkflowMsgListRetBean;
import com.prilemex.office.bean.GetWorkflowRetBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleRetBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.bean.OfficeAttendanceOutWorkBean;
import com.prilemex.office.bean.OfficeAttendanceOutWorkRetBean;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.bean.OfficeVenueManageRetBean;
import com.prilemex.office.bean.OfficeVerifierBean;
import com.prilemex.office.bean.OfficeVerifierRetBean;
import com.prilemex.office.bean.OfficeWeekCurriculum;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.bean.OfficeWorkflowAppDetailDataBean;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowInfoBean;
import com.prilemex.office.bean.OfficeWorkflowMsgBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.ErrorHandler2;
import unnamed.JsonCallback;
import unnamed.NetRequest;
import unnamed.SchoolApi;

/**
 * Static wrappers for the office endpoints. Each builds a NetRequest, maps its outcome to a typed
 * listener, and hands the listener null (or false) when the request does not succeed.
 */
public class OfficeApiHelper extends SchoolApi{
    public interface GetWorkflowCallback {
        void onGetWorkflow(List<OfficeWorkflowConditionBean> data);
    }
    /**
     * Passes bean.data through on success and null on failure or error. A null list can mean
     * either outcome, so callers cannot tell them apart.
     */
    public static void getWorkflow(final Context context, boolean loadingDialog, String uid, String sign, String appid, final GetWorkflowCallback listener) {
        NetRequest<GetWorkflowRetBean> request = new NetRequest<GetWorkflowRetBean>(new JsonCallback<GetWorkflowRetBean>(){
            @Override
            public void onSuccess(GetWorkflowRetBean bean){
                // The data field is passed through as is, so a response without data reaches the
                // listener as null even on success.
                if(listener != null){ listener.onGetWorkflow(bean.data); }
            }
            @Override
            public void onFailure(String code, GetWorkflowRetBean bean){
                if(listener != null){ listener.onGetWorkflow(null); }
            }
            @Override
            public void onError(String code, GetWorkflowRetBean bean){
                if(listener != null){ listener.onGetWorkflow(null); }
            }
        }, GetWorkflowRetBean.class);
        // loadingDialog only decides whether NetRequest shows its loading indicator. It does not
        // change the request itself.
        request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);
        // Every method posts to the same /index.php path on ApiConfig.baseUrl. The parameters
        // built by RequestOfficeTextParams decide which action runs.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getWorkflow(uid, sign, appid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    } 
 
	public interface GetWorkflowAppDetailCallback {
		void onGetWorkflowAppDetail(OfficeWorkflowAppDetailDataBean data);
	}
	/**
	 * Same pattern as getWorkflow: the detail bean on success, null otherwise.
	 */
	public static void getWorkflowAppDetail(final Context context, boolean loadingDialog, String uid, String sign, String appid, final GetWorkflowAppDetailCallback listener) {
		NetRequest<GetWorkflowAppDetailRetBean> request = new NetRequest<>(new JsonCallback<GetWorkflowAppDetailRetBean>() {
			@Override
			public void onSuccess(GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(bean.data); }
			}
			@Override
			public void onFailure(String code, GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(null); }
			}
			@Override
			public void onError(String code, GetWorkflowAppDetailRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppDetail(null); }
			}
		}, GetWorkflowAppDetailRetBean.class);
		request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);

		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowAppDetail(uid, sign, appid), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
 
    public interface GetWorkflowMsgListCallback {
        void onGetWorkflowMsgListData(List<OfficeWorkflowMsgBean> data);
    }
    /**
     * The page number is sent as a string. This list is fetched with POST, while the other
     * workflow lookups use GET.
     */
    public static void getWorkflowMsgList(final Context context, boolean loadingDialog, String uid, String sign, String page, final GetWorkflowMsgListCallback listener) {
		NetRequest<GetWorkflowMsgListRetBean> request = new NetRequest<GetWorkflowMsgListRetBean>(new JsonCallback<GetWorkflowMsgListRetBean>(){
            @Override
            public void onSuccess(GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(bean.data); }
            }
            @Override
            public void onFailure(String code, GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(null); }
            }
            @Override
            public void onError(String code, GetWorkflowMsgListRetBean bean){
                if(listener != null){ listener.onGetWorkflowMsgListData(null); }
            }
        }, GetWorkflowMsgListRetBean.class);
        request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);
        // POST here, unlike the neighbouring workflow calls, so keep the method if the parameters
        // change.
        request.request(context, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getWorkflowMsgList(uid, sign, page), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

	public interface GetWorkflowAppUserListCallback {
		void onGetWorkflowAppUserListData(List<OfficeWorkflowInfoBean> data);
	}
	/**
	 * complete, owner and task are forwarded unchanged to the parameter builder. No defaults are
	 * filled in here.
	 */
	public static void getWorkflowAppUserList(final Context context, boolean loadingDialog, String uid, String sign, String appid, String complete, String owner, String task, GetWorkflowAppUserListCallback listener) {
		NetRequest<GetWorkflowAppUserListRetBean> request = new NetRequest<>(new JsonCallback<GetWorkflowAppUserListRetBean>() {
			@Override
			public void onSuccess(GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(bean.data); }
			}
			@Override
			public void onFailure(String code, GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(null); }
			}
			@Override
			public void onError(String code, GetWorkflowAppUserListRetBean bean){
				if(listener != null){ listener.onGetWorkflowAppUserListData(null); }
			}
		}, GetWorkflowAppUserListRetBean.class);
		request.setLoadingType(loadingDialog?LoadingType.SHOW:LoadingType.UNSHOW);

		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowAppUserList(uid, sign, appid, complete, owner, task), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Watch the argument order: uidTeacher comes before loadingDialog here, the reverse of the
	 * workflow methods.
	 */
	public static void getVenuesRule(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, final GetVenueRuleCallback listener){
		NetRequest<OfficeVenueManageRetBean> request = new NetRequest<>(new JsonCallback<OfficeVenueManageRetBean>() {
			@Override
			public void onSuccess(OfficeVenueManageRetBean bean){
				if(listener != null){ listener.callback(bean.getData()); }
			}
			@Override
			public void onError(String code, OfficeVenueManageRetBean msg){
				if(listener != null){ listener.callback(null); }
				// The listener already has null by this point. A null code or
				// ApiConstants.SUCCESS_CODE ends here quietly. Any other code is shown to the user
				// as a ServerFailedException tagged "201". Errors use "201" and failures use "202"
				// throughout this class.
				try{
					if(code == null || code.equals(ApiConstants.SUCCESS_CODE)){ return; }
					// The throw is caught straight away. It only builds the exception that
					// ErrorHandler2.showException displays, so it never leaves the callback.
					throw new ServerFailedException("201", code);
				}catch(Exception e){
					ErrorHandler2.showException(context, e);
				}
			}
			@Override
			public void onFailure(String code, OfficeVenueManageRetBean msg){
				if(listener != null){ listener.callback(null); }
				// Failures are always shown, whatever the code, even when it is null.
				try{
					throw new ServerFailedException("202", code);
				}catch(ServerFailedException e){
					ErrorHandler2.showException(context, e);
				}
			}
		}, OfficeVenueManageRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getVenusRule(uidTeacher, tlogin),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * bean is null whenever the request errored or failed.
	 */
	public interface GetVenueRuleCallback{
		void callback(OfficeVenueManageBean bean);
	}

	/**
	 * Reports the raw response bean on success and null otherwise. Only failures trigger a visible
	 * error.
	 */
	public static void openOrCloseVenue(final Context context, boolean loadingDialog, String is_open, String venue_id, String on, String off, String tlogin, final ResultCallback listener){
        NetRequest request = new NetRequest<>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				if (listener != null) {
					listener.onBeanResult(bean);
				}
			}

			// Unlike onFailure below, an error here only reports null to the listener and shows
			// nothing to the user.
			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.openOrCloseVenue(is_open, venue_id, on, off, tlogin),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * bean is null when the lookup errored or failed.
	 */
	public interface IGetIsOutWork{
		void callback(OfficeAttendanceOutWorkBean bean);
	}

	/**
	 * Same argument order as getVenuesRule, with uidTeacher before loadingDialog. The lookup uses
	 * POST.
	 */
	public static void isOutWork(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String classScheduleId, final IGetIsOutWork listener){
		NetRequest<OfficeAttendanceOutWorkRetBean> request = new NetRequest<>(new JsonCallback<OfficeAttendanceOutWorkRetBean>() {
			@Override
			public void onSuccess(OfficeAttendanceOutWorkRetBean bean){
				listener.callback(bean.getData());
			}
			@Override
			public void onError(String code, OfficeAttendanceOutWorkRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					if(code == null || code.equals(ApiConstants.SUCCESS_CODE)){ return; }
					throw new ServerFailedException("201", code);
				}catch(Exception e){
					ErrorHandler2.showException(context, e);
				}
			}
			@Override
			public void onFailure(String code, OfficeAttendanceOutWorkRetBean msg){
				if(listener != null){ listener.callback(null); }
				try{
					throw new ServerFailedException("202", code);
				}catch(ServerFailedException e){
					ErrorHandler2.showException(context, e);
				}
			}
		}, OfficeAttendanceOutWorkRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.isOutWork(uidTeacher, tlogin, classScheduleId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * data is null when the request errored or failed.
	 */
	public interface IGetWeekCurriculumCallback {
		void onGetWeekCurriculum(OfficeWeekCurriculumBean data);
	}

	/**
	 * The date and id arguments are taken as long but sent as int. weekDateInfo of 0 means no week
	 * date.
	 */
	public static void getWeekCurriculum(final Context context, boolean loadingDialog, String tlogin, int timePeriodId,
										  int timePeriodType, long goToDate, long dateInfo, long teacherIdWeek, long  weekDateInfo, IGetWeekCurriculumCallback listener) {
		NetRequest<OfficeWeekCurriculum> request = new NetRequest<>(new JsonCallback<OfficeWeekCurriculum>() {
			@Override
			public void onSuccess(OfficeWeekCurriculum bean) {
				if (listener != null) {
					listener.onGetWeekCurriculum(bean.getData());
				}

			}

			@Override
			public void onError(String code, OfficeWeekCurriculum msg) {
				if (listener != null) {
					listener.onGetWeekCurriculum(null);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler2.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeWeekCurriculum msg) {
				if (listener != null) {
					listener.onGetWeekCurriculum(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}
		}, OfficeWeekCurriculum.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// A weekDateInfo of 0 picks the overload without a week date, so 0 cannot be sent as a
		// real week value.
		if (weekDateInfo == 0L) {
			// The long arguments are narrowed with (int) casts, which keep only the low 32 bits.
			// For example, 2147483648L becomes -2147483648 and 4294967297L becomes 1.
			request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(tlogin, timePeriodId,
					timePeriodType, (int) goToDate, (int) dateInfo, (int) teacherIdWeek),
					TaskType.GET, TaskCacheType.UN_READ_CACHE);
		} else {
			request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWeekCurriculum(tlogin, timePeriodId,
					timePeriodType, (int) goToDate, (int) dateInfo, (int) teacherIdWeek, (int) weekDateInfo),
					TaskType.GET, TaskCacheType.UN_READ_CACHE);
		}

	}

	/**
	 * The listener receives the raw response bean on success and null otherwise.
	 */
	public static void operateVenueRequest(final Context context, boolean loadingDialog, String uid, String tlogin, String venue_id, String operation, final ResultCallback listener){
        NetRequest request = new NetRequest<>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				if (listener != null) {
					listener.onBeanResult(bean);
				}
			}

			// As in openOrCloseVenue, errors stay silent and only failures are shown through
			// ErrorHandler2.
			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.onBeanResult(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.operateVenueRequest(uid, tlogin, venue_id, operation),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * data is null on error or failure. A successful response may still carry an empty or null
	 * list.
	 */
	public interface IGetVerifyCallback {
		void callback(List<OfficeVerifierBean> data);
	}

	/**
	 * Sent with POST. Non-success codes are shown to the user after the listener is told null.
	 */
	public static void getVerifier(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String classScheduleId, String ruleId, final IGetVerifyCallback listener) {
		NetRequest<OfficeVerifierRetBean> request = new NetRequest<>(new JsonCallback<OfficeVerifierRetBean>() {
			@Override
			public void onSuccess(OfficeVerifierRetBean bean) {
				listener.callback(bean.getData());
			}

			@Override
			public void onError(String code, OfficeVerifierRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler2.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeVerifierRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}
		}, OfficeVerifierRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getVerifier(uidTeacher, tlogin, classScheduleId, ruleId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);

	}

	/**
	 * Sends the reminder, notify and fast-clock settings from the detail bean as strings. The
	 * outcome is reported only as true or false.
	 */
	public static void setIndividual(final Context context, String uidTeacher, boolean loadingDialog, OfficeAttendanceIndividualDetail bean, final doCallback listener){
		NetRequest<IllegalArgumentBean> request = new NetRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean bean) {
				listener.callback(true);
			}

			@Override
			public void onError(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.callback(false);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler2.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, IllegalArgumentBean msg) {
				if (listener != null) {
					listener.callback(false);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}


		}, IllegalArgumentBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		// Each field is turned into text by concatenating it with "". A null object field is
		// therefore sent as the text "null", not left out.
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.setIndividual(uidTeacher, bean.getId() + "", bean.getIs_reminder_on() + "", bean.getIs_reminder_off() + "", bean.getFormat_reminder_time_on() + "", bean.getFormat_reminder_time_off() + "", bean.getIs_notify() + "", bean.getIs_fast_clock() + ""),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	 /**
	  * Receives true only from onSuccess. Errors and failures both give false.
	  */
	 public interface doCallback{
         void callback(boolean b);
     }

	/**
	 * list is null on error or failure.
	 */
	public interface IGetAttendanceClassSchedule{
		void callback(List<OfficeAttendanceClassScheduleBean> list);
	}

	/**
	 * Sent with POST. The unit, unit title, replacement date and manage id are passed through
	 * unchanged.
	 */
	public static void getWorkforceManage(final Context context, String uidTeacher, boolean loadingDialog, String tlogin, String unitTil, String unit, String replaceDate, String manageId, final IGetAttendanceClassSchedule listener){
		NetRequest<OfficeAttendanceClassScheduleRetBean> request = new NetRequest<>(new JsonCallback<OfficeAttendanceClassScheduleRetBean>() {
			@Override
			public void onSuccess(OfficeAttendanceClassScheduleRetBean bean) {
				listener.callback(bean.getData());
			}

			@Override
			public void onError(String code, OfficeAttendanceClassScheduleRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
						return;
					}
					throw new ServerFailedException("201", code);
				} catch (Exception e) {
					ErrorHandler2.showException(context, e);
				}
			}

			@Override
			public void onFailure(String code, OfficeAttendanceClassScheduleRetBean msg) {
				if (listener != null) {
					listener.callback(null);
				}
				try {
					throw new ServerFailedException("202", code);
				} catch (ServerFailedException e) {
					ErrorHandler2.showException(context, e);
				}
			}
		}, OfficeAttendanceClassScheduleRetBean.class);

		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getWorkforceManage(uidTeacher, tlogin, unitTil, unit, replaceDate, manageId),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}


    /**
     * The response is parsed as GetUserInfoListRetBean and reported through UserListCallback, even
     * though the request concerns workflows.
     */
    public static void getWorkflowByTypeAndTime(final Context context, boolean loadingDialog, String uid, String sign, String appid, String type, String state, String year, String month, UserListCallback listener) {
		NetRequest<GetUserInfoListRetBean> request = new NetRequest<>(new JsonCallback<GetUserInfoListRetBean>() {
			@Override
			public void onSuccess(GetUserInfoListRetBean bean) {
				if (listener != null) {
					listener.onGetUserListData(bean.getData());
				}
			}

			// Neither errors nor failures are shown here. The listener just receives null, the
			// same value a successful response with no data would give.
			@Override
			public void onError(String code, GetUserInfoListRetBean msg) {
				if (listener != null) {
					listener.onGetUserListData(null);
				}
			}

			@Override
			public void onFailure(String code, GetUserInfoListRetBean msg) {
				if (listener != null) {
					listener.onGetUserListData(null);
				}
			}
		}, GetUserInfoListRetBean.class);
		request.setLoadingType(loadingDialog ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(context, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.getWorkflowByTypeAndTime(uid, sign, appid, type, state, year, month),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

}
