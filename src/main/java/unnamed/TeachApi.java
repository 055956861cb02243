/*
 * Sends the teaching-side requests of the app and turns each reply into a call on a small
 * callback. Each request method builds an ApiRequest around an anonymous JsonCallback that parses
 * the reply into a bean class. It sets the loading type when it has one, then calls request with a
 * parameter map from ApiRequestParams3 or RequestParamBuilder, aimed at ApiConfig.baseUrl plus
 * "/index.php" with TaskCacheType.UN_READ_CACHE. Success hands on the bean's data, while errors
 * give null, false, the request layer's bean or errorRet with code -1. Most failure handlers also
 * pass a ServerFailedException to ErrorHandler. The later methods only forward to these with
 * renamed or reordered arguments, or adapt one callback type to another.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.ixmeno.attach.bean.ClassInfoBean;
import com.ixmeno.attach.bean.SubjectBean;
import com.prilemex.teach.bean.ClassWeekAllTeacherRetBean;
import com.prilemex.teach.bean.ClassWeekMedalDateBean;
import com.prilemex.teach.bean.ClassWeekMedalDateRetBean;
import com.prilemex.teach.bean.ClassWeekMedalItemBean;
import com.prilemex.teach.bean.ClassWeekMedalRetBean;
import com.prilemex.teach.bean.ClassWeekMyClassRetBean;
import com.prilemex.teach.bean.ClassWeekSchoolGradeBean;
import com.prilemex.teach.bean.ClassWeekTaskBean;
import com.prilemex.teach.bean.ClassWeekTaskDetailBean;
import com.prilemex.teach.bean.ClassWeekTaskDetailRetBean;
import com.prilemex.teach.bean.ClassWeekWeekListItemBean;
import com.prilemex.teach.bean.ClassWeekWeekListRetBean;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.teach.bean.EvaluateGardenItemInfoBean;
import com.prilemex.teach.bean.EvaluateGardenMetaBean;
import com.prilemex.teach.bean.GetBasicGardenItemInfoRetBean;
import com.prilemex.teach.bean.GetClassWeekSchoolGradeRetBean;
import com.prilemex.teach.bean.GetClassWeekTaskRetBean;
import com.prilemex.teach.bean.GetCourseDetailRetBean;
import com.prilemex.teach.bean.GetCourseListRetBean;
import com.prilemex.teach.bean.GetCourseRecordListRetBean;
import com.prilemex.teach.bean.GetEvaluateFormBasicDetailRetBean;
import com.prilemex.teach.bean.GetEvaluateFormListRetBean;
import com.prilemex.teach.bean.GetEvaluateGardenListRetBean;
import com.prilemex.teach.bean.GetEvaluateMessageListRetBean;
import com.prilemex.teach.bean.GetExaminationListRetBean;
import com.prilemex.teach.bean.GetMsgContentListRetBean;
import com.prilemex.teach.bean.GetMyClassEvaluateRetBean;
import com.prilemex.teach.bean.GetOrgTeachGrowthRankInfoRetBean;
import com.prilemex.teach.bean.GetParentTeachIndicatorsRetBean;
import com.prilemex.teach.bean.GetPrizeInfoByClassOrderTagRetBean;
import com.prilemex.teach.bean.GetPrizeInfoByClassRetBean;
import com.prilemex.teach.bean.GetRecordClassListRetBean;
import com.prilemex.teach.bean.GetStudentEvaluateDetailRetBean;
import com.prilemex.teach.bean.GetSubjectBySchoolIdAndGradeIdRetBean;
import com.prilemex.teach.bean.GetTeachCourseStuDetailRetBean;
import com.prilemex.teach.bean.GetTeachGroupGrowthListRetBean;
import com.prilemex.teach.bean.GetTeachGroupUserListRetBean;
import com.prilemex.teach.bean.GetTeachIndicatorsListRetBean;
import com.prilemex.teach.bean.GetUserTeachGrowthRecordListRetBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.TeachClassWeekClassStatisticsBean;
import com.prilemex.teach.bean.TeachClassWeekClassStatisticsRetBean;
import com.prilemex.teach.bean.TeachClassWeekMsgBean;
import com.prilemex.teach.bean.TeachClassWeekTagBean;
import com.prilemex.teach.bean.TeachClassWeekTagRetBean;
import com.prilemex.teach.bean.TeachCourseDetailBean;
import com.prilemex.teach.bean.TeachCourseStuDetailBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;
import com.prilemex.teach.bean.TeachEvaluateMessageBean;
import com.prilemex.teach.bean.TeachExamExaminationBean;
import com.prilemex.teach.bean.TeachGradeBean;
import com.prilemex.teach.bean.TeachGradeRetBean;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachGrowthRecordBean;
import com.prilemex.teach.bean.TeachIndicatorsBean;
import com.prilemex.teach.bean.TeachIndicatorsOrderTagBean;
import com.prilemex.teach.bean.TeachIndicatorsParentBean;
import com.prilemex.teach.bean.TeachMetaBean;
import com.prilemex.teach.bean.TeachResultDataBean;
import com.prilemex.teach.bean.TeachResultListRetBean;
import com.prilemex.teach.bean.TeachSchoolSemesterBean;
import com.prilemex.teach.bean.TeachSchoolSemesterListRetBean;
import com.prilemex.teach.bean.TeachStageBean;
import com.prilemex.teach.bean.TeachStageRetBean;
import com.prilemex.teach.bean.TeachStudentEvaluateDetailBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

public class TeachApi extends SchoolApi {

	/**
	 * Creates a group. The callback gets the server bean on success and errorRet with code -1 on
	 * onError or onFailure. Only onFailure also reports through ErrorHandler.
	 */
	public static void createTeachGroup(Context cxt, boolean showLoading, String userId, String schoolId, String name, String desc, ResultCallback callback) {
		// The JsonCallback is built first and handed to the ApiRequest together with the bean
		// class, IllegalArgumentBean, that the reply is parsed into; the request itself is only
		// sent by the last line of the method.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				// Every handler tests callback for null, so a caller may pass null and fire the
				// request without listening; in onFailure the ErrorHandler report below still runs
				// in that case.
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					// errorRet is filled in just before it is handed over, so the callback reads
					// code -1 together with the msg that reached onError.
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				// The exception is thrown and caught at once, so nothing leaves onFailure. The
				// only effect is that ErrorHandler.showException receives a ServerFailedException
				// built from "202" and errCode, and this happens even when callback is null.
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		// showLoading becomes LoadingType.SHOW or LoadingType.UNSHOW, and it is set before
		// request() is called, the order every method in this class follows.
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// userId, schoolId, name and desc go into createTeachGroupParams in that order; nothing is
		// checked here, so empty or null strings are passed on to the parameter builder as they
		// arrive.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.createTeachGroupParams(userId, schoolId, name, desc), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void updateTeachGroup(Context cxt, boolean showLoading, String userId, String groupId, String schoolId, String name, String desc, ResultCallback callback) {
		// Replies are handled exactly as in createTeachGroup: the bean on success, errorRet with
		// code -1 on error or failure, and an ErrorHandler report only from onFailure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// groupId is sent between userId and schoolId, and the order userId, groupId, schoolId,
		// name, desc matches this method's own arguments.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.updateTeachGroupParams(userId, groupId, schoolId, name, desc), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void addTeachGroupMember(Context cxt, boolean showLoading, String userId, String groupId, String accountId, ResultCallback callback) {
		// Adds one account to a group; the reply handling is the same code -1 scheme as
		// createTeachGroup.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The fixed "1" comes second, then accountId, then groupId, which reverses the groupId,
		// accountId order of this method's arguments.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addTeachGroupMemberParams(userId, "1", accountId, groupId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void moveTeachGroupMember(Context cxt, boolean showLoading, String userId, String groupId, String accountId, int enabled, long starCount, ResultCallback callback) {
		// Same reply handling as addTeachGroupMember; only the parameters differ.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// enabled and starCount are converted with String.valueOf, so enabled 0 and starCount 12
		// go out as "0" and "12", after the fixed "1", accountId and groupId laid out as in
		// addTeachGroupMember.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.moveTeachGroupMemberParams(userId, "1", accountId, groupId, String.valueOf(enabled), String.valueOf(starCount)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getAllGardenList(Context cxt, boolean showLoading, String userId, String schoolId, int pageIndex, int pageSize, TeachGardenListener callback) {
		// On success the listener gets data.getData(), which the server may leave null or empty;
		// on error or failure it gets null, so a null argument alone does not show whether the
		// request failed.
		ApiRequest<GetEvaluateGardenListRetBean> request = new ApiRequest<GetEvaluateGardenListRetBean>(new JsonCallback<GetEvaluateGardenListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateGardenListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// pageIndex and pageSize are ints sent as decimal strings; page 1 with 20 rows goes out as
		// "1" and "20".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getAllGardenListParams(userId, schoolId, String.valueOf(pageIndex), String.valueOf(pageSize)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void submitGardenItemResource(Context cxt, boolean showLoading, String userId, long tagId, String gardenId, String itemId, long resourceId, ResultCallback callback) {
		// Result handling follows createTeachGroup: the bean on success, errorRet with code -1
		// otherwise, and an ErrorHandler report on failure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// tagId and resourceId are longs turned into strings, so tagId 7 is sent as "7"; gardenId
		// and itemId are strings already and go as given.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.submitGardenItemResourceParams(userId, String.valueOf(tagId), gardenId, itemId, String.valueOf(resourceId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getJoinGardenList(Context cxt, boolean showLoading, String userId, String schoolId, int pageIndex, int pageSize, int type, int status, TeachGardenListener callback) {
		// Same listener and reply handling as getAllGardenList; the request differs only by the
		// type and status filters.
		ApiRequest<GetEvaluateGardenListRetBean> request = new ApiRequest<GetEvaluateGardenListRetBean>(new JsonCallback<GetEvaluateGardenListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateGardenListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// type and status follow the paging values; with type 2 and status 0 the last two
		// parameters are "2" and "0".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getJoinGardenListParams(userId, schoolId, String.valueOf(pageIndex), String.valueOf(pageSize), String.valueOf(type), String.valueOf(status)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives two lists from one reply, the first from getGood() and the second from getBad(); on
	 * error, failure or empty data both arguments are null together.
	 */
	public interface PrizeInfoCallback {
		public void onIndicatorsLoaded(List<TeachIndicatorsBean> beans, List<TeachIndicatorsBean> bean2s);
	}

	/**
	 * Good and bad indicator lists for one class. onError answers with two nulls without
	 * reporting; onFailure also reports through ErrorHandler.
	 */
	public static void getPrizeInfoByClass(Context cxt, boolean showLoading, String userId, long classId, PrizeInfoCallback callback) {
		ApiRequest<GetPrizeInfoByClassRetBean> request = new ApiRequest<GetPrizeInfoByClassRetBean>(new JsonCallback<GetPrizeInfoByClassRetBean>() {

			@Override
			public void onSuccess(GetPrizeInfoByClassRetBean data) {
				// The data check keeps getGood() and getBad() from being called on a null data
				// object; a reply with no data then gives the same two nulls as a failure.
				if (null != callback) {
					if (data.getData() == null) {
						callback.onIndicatorsLoaded(null, null);
						return;
					}
					callback.onIndicatorsLoaded(data.getData().getGood(), data.getData().getBad());
				}
			}

			@Override
			public void onError(String msg, GetPrizeInfoByClassRetBean data) {
				if (null != callback) {
					callback.onIndicatorsLoaded(null, null);
				}
			}

			@Override
			public void onFailure(String errCode, GetPrizeInfoByClassRetBean data) {
				if (null != callback) {
					callback.onIndicatorsLoaded(null, null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetPrizeInfoByClassRetBean.class);

		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// classId is a long converted with String.valueOf and sent after userId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getPrizeInfoByClassParams(userId, String.valueOf(classId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives one TeachCourseStuDetailBean, or null when the request ends in an error or failure.
	 */
	public interface CourseStuDetailCallback {
		public void onGetCourseStuDetailData(TeachCourseStuDetailBean data);
	}

	public static void getCourseStuDetail(Context cxt, boolean showLoading, String userId, long stuId, long courseId, CourseStuDetailCallback callback) {
		// The if statements below have no braces, so each guards only the single callback call
		// under it and the try block in onFailure runs whether or not a callback was given.
		ApiRequest<GetTeachCourseStuDetailRetBean> request = new ApiRequest<GetTeachCourseStuDetailRetBean>(new JsonCallback<GetTeachCourseStuDetailRetBean>() {

			@Override
			public void onSuccess(GetTeachCourseStuDetailRetBean data) {
				if (null != callback)
					callback.onGetCourseStuDetailData(data.getData());
			}

			@Override
			public void onError(String msg, GetTeachCourseStuDetailRetBean data) {
				if (null != callback)
					callback.onGetCourseStuDetailData(null);
			}

			@Override
			public void onFailure(String errCode, GetTeachCourseStuDetailRetBean data) {
				if (null != callback)
					callback.onGetCourseStuDetailData(null);
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachCourseStuDetailRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// stuId and courseId are longs sent as decimal strings, in that order after userId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getCourseStuDetailParams(userId, String.valueOf(stuId), String.valueOf(courseId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getGrowthPrizeLinkWithBehavior(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId, String behaviorType, String behaviorPropertyValue, unnamed.IndicatorCallback callback) {
		// The callback parameter is written as unnamed.IndicatorCallback because inside TeachApi
		// the simple name IndicatorCallback means the nested interface declared further down,
		// which shadows the package-level type.
		ApiRequest<GetTeachIndicatorsListRetBean> request = new ApiRequest<GetTeachIndicatorsListRetBean>(new JsonCallback<GetTeachIndicatorsListRetBean>() {

			@Override
			public void onSuccess(GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachIndicatorsListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The two nulls fill the second and third parameters; classId, accountId and accountType
		// then follow in that order, which differs from this method's arguments, and the two
		// behavior strings go last unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getGrowthPrizeLinkWithBehaviorParams(userId, null, null, String.valueOf(classId), String.valueOf(accountId), String.valueOf(accountType), behaviorType, behaviorPropertyValue), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the stage list from getStages and getStageList, or null on error or failure.
	 */
	public interface StageCallback {
		public void onResult(List<TeachStageBean> data);
	}

	/**
	 * No loading type is set here, so whatever ApiRequest uses by default applies.
	 */
	public static void getStages(Context cxt, String userId, String schoolId, String gradeId, StageCallback callback) {
		ApiRequest<TeachStageRetBean> request = new ApiRequest<TeachStageRetBean>(new JsonCallback<TeachStageRetBean>() {

			@Override
			public void onSuccess(TeachStageRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, TeachStageRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachStageRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, TeachStageRetBean.class);
		// No loading type is set in this method; userId, schoolId and gradeId go into
		// getStagesParams in that order.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getStagesParams(userId, schoolId, gradeId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the grade list from getGradesByStageId and its two wrappers, or null on error or
	 * failure.
	 */
	public interface GradeCallback {
		public void onResult(List<TeachGradeBean> data);
	}

	public static void getGradesByStageId(Context cxt, String userId, String stageId, GradeCallback callback) {
		// Like getStages, this request sets no loading type and reports failures through
		// ErrorHandler; only userId and stageId are sent.
		ApiRequest<TeachGradeRetBean> request = new ApiRequest<TeachGradeRetBean>(new JsonCallback<TeachGradeRetBean>() {

			@Override
			public void onSuccess(TeachGradeRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, TeachGradeRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachGradeRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, TeachGradeRetBean.class);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getGradesByStageIdParams(userId, stageId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the examination list; null stands for both an error and a failure here.
	 */
	public interface ExaminationListCallback {
		public void onExaminations(List<TeachExamExaminationBean> data);
	}

	/**
	 * Failures are not reported through ErrorHandler here; the callback only sees null. The list
	 * is read from the public data field.
	 */
	public static void getExaminationListByUser(Context cxt, boolean showLoading, String userId, long stageId, ExaminationListCallback callback) {
		ApiRequest<GetExaminationListRetBean> request = new ApiRequest<GetExaminationListRetBean>(new JsonCallback<GetExaminationListRetBean>() {

			@Override
			public void onSuccess(GetExaminationListRetBean data) {
				if (callback != null) {
					callback.onExaminations(data.data);
				}
			}

			@Override
			public void onError(String msg, GetExaminationListRetBean data) {
				if (callback != null) {
					callback.onExaminations(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetExaminationListRetBean data) {
				if (callback != null) {
					callback.onExaminations(null);
				}
			}
		}, GetExaminationListRetBean.class);
		// The ternary sets the same SHOW or UNSHOW value that the if/else blocks in other methods
		// set.
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// stageId is a long and goes out as its decimal string after userId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getExaminationListByUserParams(userId, String.valueOf(stageId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * onSuccess is also called with null when the request fails, so its name alone does not mean
	 * the request worked.
	 */
	public interface TeachResultCallback {
		public void onSuccess(List<TeachResultDataBean> data);
	}

	public static void getScoreExaminationList(Context cxt, boolean showLoading, String currentUserId, String vieweeUserId, String classId, String schoolId, String gradeId, String stageId, String subjectId, String examId, TeachResultCallback callback) {
		// Neither onError nor onFailure reaches ErrorHandler here; the callback gets
		// onSuccess(null) in both cases.
		ApiRequest<TeachResultListRetBean> request = new ApiRequest<TeachResultListRetBean>(new JsonCallback<TeachResultListRetBean>() {

			@Override
			public void onSuccess(TeachResultListRetBean data) {
				if (callback != null) {
					callback.onSuccess(data.data);
				}
			}

			@Override
			public void onError(String msg, TeachResultListRetBean data) {
				if (callback != null) {
					callback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachResultListRetBean data) {
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}, TeachResultListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// All eight ids are strings and go into getScoreExaminationListParams in the order
		// received, with no conversion or check.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getScoreExaminationListParams(currentUserId, vieweeUserId, classId, schoolId, gradeId, stageId, subjectId, examId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the subject list, or null when the request ends in an error or failure.
	 */
	public interface SubjectListCallback {
		public void callback(List<SubjectBean> data);
	}

	public static void getSubjectList(Context cxt, String userId, LoadingType loadingType, SubjectListCallback callback) {
		ApiRequest<GetSubjectBySchoolIdAndGradeIdRetBean> request = new ApiRequest<GetSubjectBySchoolIdAndGradeIdRetBean>(new JsonCallback<GetSubjectBySchoolIdAndGradeIdRetBean>() {

			@Override
			public void onSuccess(GetSubjectBySchoolIdAndGradeIdRetBean data) {
				// The list is read from the bean before the null check on callback, so getData()
				// runs even when nobody listens.
				List<SubjectBean> subs = data.getData();
				if (callback != null) {
					callback.callback(subs);
				}
			}

			@Override
			public void onError(String msg, GetSubjectBySchoolIdAndGradeIdRetBean data) {
				if (callback != null) {
					callback.callback(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetSubjectBySchoolIdAndGradeIdRetBean data) {
				if (callback != null) {
					callback.callback(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetSubjectBySchoolIdAndGradeIdRetBean.class);
		// The caller chooses the LoadingType itself instead of passing a boolean flag.
		request.setLoadingType(loadingType);
		// Only userId is filled in; the other three parameters of getSubjectBySchoolIdAndGradeId
		// are passed as null.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getSubjectBySchoolIdAndGradeId(userId, null, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the semester list, or null on error or failure.
	 */
	public interface SemesterCallback {
		public void onSuccess(List<TeachSchoolSemesterBean> data);
	}

	public static void getSchoolSemesterList(Context cxt, boolean showLoading, String userId, String schoolId, SemesterCallback callback) {
		// Errors and failures both give onSuccess(null), and neither is reported through
		// ErrorHandler.
		ApiRequest<TeachSchoolSemesterListRetBean> request = new ApiRequest<TeachSchoolSemesterListRetBean>(new JsonCallback<TeachSchoolSemesterListRetBean>() {

			@Override
			public void onSuccess(TeachSchoolSemesterListRetBean data) {
				if (callback != null) {
					callback.onSuccess(data.data);
				}
			}

			@Override
			public void onError(String msg, TeachSchoolSemesterListRetBean data) {
				if (callback != null) {
					callback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachSchoolSemesterListRetBean data) {
				if (callback != null) {
					callback.onSuccess(null);
				}
			}
		}, TeachSchoolSemesterListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// userId and schoolId are the only values sent.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getSchoolSemesterListParams(userId, schoolId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the rank list from getOrgTeachGrowthRankInfo and its two wrappers, or null on error
	 * or failure.
	 */
	public interface RankInfoListCallback {
		public void onRankListLoaded(List<OrgTeachGrowthRankInfoBean> data);
	}

	public static void getOrgTeachGrowthRankInfo(Context cxt, LoadingType loadingType, String userId, int schoolId, int gradeId, int semesterId, int subjectId, int classId, int accountId, int accountType, int offset, int limit, String openedAt, String openedTo, long growthCycle, String semesterBeginAt, int includeRecycle, RankInfoListCallback callback) {
		// Every int and long argument is converted with String.valueOf, so an id of 0 is sent as
		// the string "0".
		ApiRequest<GetOrgTeachGrowthRankInfoRetBean> request = new ApiRequest<GetOrgTeachGrowthRankInfoRetBean>(new JsonCallback<GetOrgTeachGrowthRankInfoRetBean>() {

			@Override
			public void onSuccess(GetOrgTeachGrowthRankInfoRetBean data) {
				if (callback != null) {
					callback.onRankListLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetOrgTeachGrowthRankInfoRetBean data) {
				if (callback != null) {
					callback.onRankListLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetOrgTeachGrowthRankInfoRetBean data) {
				if (callback != null) {
					callback.onRankListLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetOrgTeachGrowthRankInfoRetBean.class);
		// loadingType is applied as passed; a null value is handed to ApiRequest unchanged.
		request.setLoadingType(loadingType);
		// openedAt, openedTo and semesterBeginAt are strings passed between the converted numbers;
		// growthCycle 4 goes as "4" and includeRecycle 1 as "1".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getOrgTeachGrowthRankInfoParams(userId, String.valueOf(schoolId), String.valueOf(gradeId), String.valueOf(semesterId), String.valueOf(subjectId), String.valueOf(classId), String.valueOf(accountId), String.valueOf(accountType), String.valueOf(offset), String.valueOf(limit), openedAt, openedTo, String.valueOf(growthCycle), semesterBeginAt, String.valueOf(includeRecycle)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the ClassInfoBean list from getMyClass, or null on error or failure.
	 */
	public interface ClassInfoCallback {
		public void onClassInfos(List<ClassInfoBean> data);
	}

	public static void getMyClass(Context cxt, String userId, ClassInfoCallback callback) {
		// Only userId is sent, and since no loading type is set, whatever ApiRequest uses by
		// default applies.
		ApiRequest<ClassWeekMyClassRetBean> request = new ApiRequest<ClassWeekMyClassRetBean>(new JsonCallback<ClassWeekMyClassRetBean>() {

			@Override
			public void onSuccess(ClassWeekMyClassRetBean data) {
				if (callback != null) {
					callback.onClassInfos(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekMyClassRetBean data) {
				if (callback != null) {
					callback.onClassInfos(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekMyClassRetBean data) {
				if (callback != null) {
					callback.onClassInfos(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekMyClassRetBean.class);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getMyClass(userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the ClassWeekSchoolGradeBean list from getSchoolGrade and loadGrades, or null on
	 * error or failure.
	 */
	public interface ClassSearchCallback {
		public void onGradesLoaded(List<ClassWeekSchoolGradeBean> data);
	}

	public static void getSchoolGrade(Context cxt, boolean showLoading, String userId, String schoolId, ClassSearchCallback callback) {
		// A null callback is skipped in every handler; failures still reach ErrorHandler.
		ApiRequest<GetClassWeekSchoolGradeRetBean> request = new ApiRequest<GetClassWeekSchoolGradeRetBean>(new JsonCallback<GetClassWeekSchoolGradeRetBean>() {

			@Override
			public void onSuccess(GetClassWeekSchoolGradeRetBean data) {
				if (callback != null) {
					callback.onGradesLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetClassWeekSchoolGradeRetBean data) {
				if (callback != null) {
					callback.onGradesLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetClassWeekSchoolGradeRetBean data) {
				if (callback != null) {
					callback.onGradesLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetClassWeekSchoolGradeRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// userId and schoolId are the only values sent.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getSchoolGradeParams(userId, schoolId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the task list from weekEvaluateTask, or null on error or failure.
	 */
	public interface TaskListCallback {
		public void onTasks(List<ClassWeekTaskBean> data);
	}

	public static void weekEvaluateTask(Context cxt, String schoolId, int token, int enabled, int weekRecycleEnabled, TaskListCallback callback) {
		// No userId is sent and no loading type is set; schoolId and three ints make up the
		// request.
		ApiRequest<GetClassWeekTaskRetBean> request = new ApiRequest<GetClassWeekTaskRetBean>(new JsonCallback<GetClassWeekTaskRetBean>() {

			@Override
			public void onSuccess(GetClassWeekTaskRetBean data) {
				if (callback != null) {
					callback.onTasks(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetClassWeekTaskRetBean data) {
				if (callback != null) {
					callback.onTasks(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetClassWeekTaskRetBean data) {
				if (callback != null) {
					callback.onTasks(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetClassWeekTaskRetBean.class);
		// token, enabled and weekRecycleEnabled go out as decimal strings, so 1, 0 and 1 are sent
		// as "1", "0" and "1".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.weekEvaluateTaskParams(schoolId, String.valueOf(token), String.valueOf(enabled), String.valueOf(weekRecycleEnabled)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the tag list, or null on error or failure.
	 */
	public interface TagCallback {
		public void onResult(List<TeachClassWeekTagBean> data);
	}

	public static void getTagList(Context cxt, String userId, TagCallback callback) {
		// Only userId is sent and no loading type is set.
		ApiRequest<TeachClassWeekTagRetBean> request = new ApiRequest<TeachClassWeekTagRetBean>(new JsonCallback<TeachClassWeekTagRetBean>() {

			@Override
			public void onSuccess(TeachClassWeekTagRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, TeachClassWeekTagRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachClassWeekTagRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, TeachClassWeekTagRetBean.class);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTagListParams(userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the per-class statistics list, or null on error or failure.
	 */
	public interface ClassStatisticsListCallback {
		public void onResult(List<TeachClassWeekClassStatisticsBean> data);
	}

	public static void allClassStatistics(Context cxt, String schoolId, String gradeId, String userId, String accountType, String classId, String IsHistory, String tagId, String startTime, String endTime, String createStartTime, String createEndTime, String isAscOrder, ClassStatisticsListCallback callback) {
		ApiRequest<TeachClassWeekClassStatisticsRetBean> request = new ApiRequest<TeachClassWeekClassStatisticsRetBean>(new JsonCallback<TeachClassWeekClassStatisticsRetBean>() {

			@Override
			public void onSuccess(TeachClassWeekClassStatisticsRetBean data) {
				// This success handler also checks the bean: when data is null, onResult is not
				// called at all, so the caller gets no answer in that case.
				if (callback != null && data != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, TeachClassWeekClassStatisticsRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, TeachClassWeekClassStatisticsRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, TeachClassWeekClassStatisticsRetBean.class);
		// All twelve values are strings and go into allClassStatisticsParams in the order
		// received; no loading type is set.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.allClassStatisticsParams(schoolId, gradeId, userId, accountType, classId, IsHistory, tagId, startTime, endTime, createStartTime, createEndTime, isAscOrder), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Used by getAllGardenList, getJoinGardenList and getMyRelationGardenList and their wrappers;
	 * a null list comes from an error, a failure or a reply without data.
	 */
	public interface TeachGardenListener {
		public void onDataLoaded(List<EvaluateGardenMetaBean> data);
	}

	/**
	 * Receives the teacher list from getAllTeachers and getTeachers, or null on error or failure.
	 */
	public interface UserInfoListCallback {
		public void onResult(List<UserInfoBean> data);
	}

	public static void getAllTeachers(Context cxt, String userId, String schoolId, String classId, String accountType, UserInfoListCallback callback) {
		// No loading type is set, so the request runs with ApiRequest's default.
		ApiRequest<ClassWeekAllTeacherRetBean> request = new ApiRequest<ClassWeekAllTeacherRetBean>(new JsonCallback<ClassWeekAllTeacherRetBean>() {

			@Override
			public void onSuccess(ClassWeekAllTeacherRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekAllTeacherRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekAllTeacherRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekAllTeacherRetBean.class);
		// The map comes from getTeacherParams; classId and accountType are strings passed through
		// unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeacherParams(userId, schoolId, classId, accountType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getRecordClassList(Context cxt, boolean showLoading, String accountId, String stageId, int offset, int limit, long growthCycle, RecordClassListCallback callback) {
		// Receives EagleClassBean lists through setClassList; error and failure both give null,
		// and failure also reaches ErrorHandler.
		ApiRequest<GetRecordClassListRetBean> request = new ApiRequest<GetRecordClassListRetBean>(new JsonCallback<GetRecordClassListRetBean>() {

			@Override
			public void onSuccess(GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.setClassList(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.setClassList(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.setClassList(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetRecordClassListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// offset, limit and growthCycle become decimal strings; growthCycle is a long, so 3 goes
		// as "3".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getRecordClassListParams(accountId, stageId, String.valueOf(offset), String.valueOf(limit), String.valueOf(growthCycle)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Also accepted by the short getRecordClassList overload, which adapts it to
	 * EagleClassCallback through a method reference.
	 */
	public interface RecordClassListCallback {
		public void setClassList(List<EagleClassBean> data);
	}

	/**
	 * Receives the EagleClassBean list from getMyRecordClassList, or null on error or failure.
	 */
	public interface EagleClassCallback {
		public void onEagleClasses(List<EagleClassBean> data);
	}

	public static void getMyRecordClassList(Context cxt, boolean showLoading, String userId, EagleClassCallback callback) {
		// Parses into the same GetRecordClassListRetBean as getRecordClassList, but only userId is
		// sent.
		ApiRequest<GetRecordClassListRetBean> request = new ApiRequest<GetRecordClassListRetBean>(new JsonCallback<GetRecordClassListRetBean>() {

			@Override
			public void onSuccess(GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.onEagleClasses(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.onEagleClasses(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetRecordClassListRetBean data) {
				if (callback != null) {
					callback.onEagleClasses(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetRecordClassListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getMyRecordClassListParams(userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the group growth list, or null on error or failure.
	 */
	public interface GroupGrowthListCallback {
		public void onGroupGrowthList(List<TeachGroupGrowthBean> data);
	}

	public static void getTeachGroupGrowthList(Context cxt, boolean showLoading, String userId, int schoolId, int gradeId, int subjectId, int classId, int accountId, int accountType, String openedAt, String openedTo, String keyword, int treated, GroupGrowthListCallback callback) {
		// Ints such as schoolId and classId are converted to strings when the map is built;
		// openedAt, openedTo and keyword go unchanged.
		ApiRequest<GetTeachGroupGrowthListRetBean> request = new ApiRequest<GetTeachGroupGrowthListRetBean>(new JsonCallback<GetTeachGroupGrowthListRetBean>() {

			@Override
			public void onSuccess(GetTeachGroupGrowthListRetBean data) {
				if (callback != null) {
					callback.onGroupGrowthList(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetTeachGroupGrowthListRetBean data) {
				if (callback != null) {
					callback.onGroupGrowthList(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetTeachGroupGrowthListRetBean data) {
				if (callback != null) {
					callback.onGroupGrowthList(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachGroupGrowthListRetBean.class);

		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// This is the only request in the class sent with TaskType.GET; the others use POST, or
		// FILE for the upload.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachGroupGrowthListParams(userId, String.valueOf(schoolId), String.valueOf(gradeId), String.valueOf(subjectId), String.valueOf(classId), String.valueOf(accountId), String.valueOf(accountType), openedAt, openedTo, keyword, String.valueOf(treated)), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the user list from getTeachGroupUserList and loadGroupUsers, or null on error or
	 * failure.
	 */
	public interface UserListWithIdCallback {
		public void onUserListLoaded(List<UserInfoBean> data);
	}

	public static void getTeachGroupUserList(Context cxt, boolean showLoading, String userId, int offset, int limit, UserListWithIdCallback callback) {
		ApiRequest<GetTeachGroupUserListRetBean> request = new ApiRequest<GetTeachGroupUserListRetBean>(new JsonCallback<GetTeachGroupUserListRetBean>() {

			@Override
			public void onSuccess(GetTeachGroupUserListRetBean data) {
				if (callback != null) {
					callback.onUserListLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetTeachGroupUserListRetBean data) {
				if (callback != null) {
					callback.onUserListLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetTeachGroupUserListRetBean data) {
				if (callback != null) {
					callback.onUserListLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachGroupUserListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// offset and limit go out as decimal strings, so offset 0 and limit 20 are sent as "0" and
		// "20".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachGroupUserListParams(userId, String.valueOf(offset), String.valueOf(limit)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Adds nothing to the package-level unnamed.IndicatorCallback; because it reuses the simple
	 * name, the methods here spell out the parent type so that both the parent and this interface
	 * are accepted.
	 */
	public interface IndicatorCallback extends unnamed.IndicatorCallback {
	}

	public static void getGrowthPrizeLink(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId, unnamed.IndicatorCallback callback) {
		// Same reply handling as getGrowthPrizeLinkWithBehavior: the indicator list on success,
		// null on error or failure.
		ApiRequest<GetTeachIndicatorsListRetBean> request = new ApiRequest<GetTeachIndicatorsListRetBean>(new JsonCallback<GetTeachIndicatorsListRetBean>() {

			@Override
			public void onSuccess(GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachIndicatorsListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The layout matches getGrowthPrizeLinkWithBehavior without the behavior strings: two
		// nulls, then classId, accountId and accountType.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getGrowthPrizeLinkParams(userId, null, null, String.valueOf(classId), String.valueOf(accountId), String.valueOf(accountType)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getTeachIndicatorsList(Context cxt, boolean showLoading, String userId, long accountId, long accountType, String keyword, long classId, long offset, long limit, unnamed.IndicatorCallback callback) {
		// Result handling is the same as getGrowthPrizeLink; only the parameter map differs.
		ApiRequest<GetTeachIndicatorsListRetBean> request = new ApiRequest<GetTeachIndicatorsListRetBean>(new JsonCallback<GetTeachIndicatorsListRetBean>() {

			@Override
			public void onSuccess(GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetTeachIndicatorsListRetBean data) {
				if (callback != null) {
					callback.onIndicatorsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetTeachIndicatorsListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The order is userId, accountId, accountType, keyword, classId, offset, limit, as in the
		// arguments; offset 0 and limit 20 are longs sent as "0" and "20".
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachIndicatorsListParams(userId, String.valueOf(accountId), String.valueOf(accountType), keyword, String.valueOf(classId), String.valueOf(offset), String.valueOf(limit)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the parent indicator list, or null on error or failure.
	 */
	public interface ParentIndicatorsCallback {
		public void onParentIndicatorsLoaded(List<TeachIndicatorsParentBean> data);
	}

	public static void getParentTeachIndicators(Context cxt, boolean showLoading, String userId, ParentIndicatorsCallback callback) {
		ApiRequest<GetParentTeachIndicatorsRetBean> request = new ApiRequest<GetParentTeachIndicatorsRetBean>(new JsonCallback<GetParentTeachIndicatorsRetBean>() {

			@Override
			public void onSuccess(GetParentTeachIndicatorsRetBean data) {
				if (callback != null) {
					callback.onParentIndicatorsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetParentTeachIndicatorsRetBean data) {
				if (callback != null) {
					callback.onParentIndicatorsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetParentTeachIndicatorsRetBean data) {
				if (callback != null) {
					callback.onParentIndicatorsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetParentTeachIndicatorsRetBean.class);

		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// Only userId is sent.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getParentTeachIndicatorsParams(userId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getMyRelationGardenList(Context cxt, boolean showLoading, String userId, int token, String schoolId, int pageIndex, int pageSize, TeachGardenListener callback) {
		// Uses the same listener and reply handling as getAllGardenList.
		ApiRequest<GetEvaluateGardenListRetBean> request = new ApiRequest<GetEvaluateGardenListRetBean>(new JsonCallback<GetEvaluateGardenListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateGardenListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateGardenListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// token is an int sent as a string just before schoolId, followed by the paging values.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getMyRelationGardenListParams(userId, String.valueOf(token), schoolId, String.valueOf(pageIndex), String.valueOf(pageSize)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the ClassWeekMedalDateBean list, or null on error or failure.
	 */
	public interface MedalDateCallback {
		public void onResult(List<ClassWeekMedalDateBean> data);
	}

	public static void getClassWeekMedalDate(Context cxt, boolean showLoading, String userId, String classWeekId, MedalDateCallback callback) {
		ApiRequest<ClassWeekMedalDateRetBean> request = new ApiRequest<ClassWeekMedalDateRetBean>(new JsonCallback<ClassWeekMedalDateRetBean>() {

			@Override
			public void onSuccess(ClassWeekMedalDateRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekMedalDateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekMedalDateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekMedalDateRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// The map is built by evaluateListMoveParams from userId and classWeekId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.evaluateListMoveParams(userId, classWeekId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the medal item list from getClassWeekMedal and requestMedalList, or null on error
	 * or failure.
	 */
	public interface MedalItemListCallback {
		public void onResult(List<ClassWeekMedalItemBean> data);
	}

	public static void getClassWeekMedal(Context cxt, String userId, String classWeekId, MedalItemListCallback callback) {
		ApiRequest<ClassWeekMedalRetBean> request = new ApiRequest<ClassWeekMedalRetBean>(new JsonCallback<ClassWeekMedalRetBean>() {

			@Override
			public void onSuccess(ClassWeekMedalRetBean data) {
				if (callback != null) {
					callback.onResult(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekMedalRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekMedalRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekMedalRetBean.class);
		// No loading type is set; userId and classWeekId are the only values sent.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getClassWeekMedalParams(userId, classWeekId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void myWeekEvaluateRecord(Context cxt, boolean showLoading, String userId, int offset, int limit, int countOrder, int enabled, String isHistory, String tagId, String startTime, String endTime, String createStartTime, String createEndTime, String isAscOrder, EvaluateCallback callback) {
		ApiRequest<GetMyClassEvaluateRetBean> request = new ApiRequest<GetMyClassEvaluateRetBean>(new JsonCallback<GetMyClassEvaluateRetBean>() {

			@Override
			public void onSuccess(GetMyClassEvaluateRetBean data) {
				// The whole bean, not getData(), goes to the callback, so callers unpack it
				// themselves; null marks an error or failure.
				if (callback != null) {
					callback.onResult(data);
				}
			}

			@Override
			public void onError(String msg, GetMyClassEvaluateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetMyClassEvaluateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetMyClassEvaluateRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The ints are passed without conversion, and enabled and countOrder come before offset
		// and limit, unlike this method's argument order.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.myWeekEvaluateRecordParams(userId, enabled, countOrder, offset, limit, isHistory, tagId, startTime, endTime, createStartTime, createEndTime, isAscOrder), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the full GetMyClassEvaluateRetBean from both myWeekEvaluateRecord and
	 * myClassEvaluate, or null on error or failure.
	 */
	public interface EvaluateCallback {
		public void onResult(GetMyClassEvaluateRetBean data);
	}

	public static void myClassEvaluate(Context cxt, boolean showLoading, String userId, long starCount, int countOrder, int enabled, int offset, int limit, String openedAt, String openedTo, EvaluateCallback callback) {
		// Like myWeekEvaluateRecord, the callback gets the whole bean on success.
		ApiRequest<GetMyClassEvaluateRetBean> request = new ApiRequest<GetMyClassEvaluateRetBean>(new JsonCallback<GetMyClassEvaluateRetBean>() {

			@Override
			public void onSuccess(GetMyClassEvaluateRetBean data) {
				if (callback != null) {
					callback.onResult(data);
				}
			}

			@Override
			public void onError(String msg, GetMyClassEvaluateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetMyClassEvaluateRetBean data) {
				if (callback != null) {
					callback.onResult(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetMyClassEvaluateRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// limit is sent before offset: with offset 0 and limit 10 the two values after userId are
		// "10" and "0", followed by starCount, countOrder and enabled as strings.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.myClassEvaluateParams(userId, String.valueOf(limit), String.valueOf(offset), String.valueOf(starCount), String.valueOf(countOrder), String.valueOf(enabled), openedAt, openedTo), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 修改成长记录状态
	 */
	public static void changeUserTeachGrowth(Context cxt, boolean showLoading, String userId, long otherUserId, String deleted, String userStarLevel, String feedback, String formId, ResultCallback callback) {
		// Result handling is the same as createTeachGroup: code -1 on failure, with onFailure also
		// reporting through ErrorHandler.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// formId is placed before feedback here, the reverse of this method's argument order, and
		// otherUserId goes as a decimal string.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.changeUserTeachGrowthParams(userId, String.valueOf(otherUserId), deleted, userStarLevel, formId, feedback), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 删除动态接口
	 */
	public static void deleteStudentDynamic(Context cxt, boolean showLoading, String userId, long evaluateId, ResultCallback callback) {
		// Failures are not turned into code -1 here; the request layer's bean is forwarded as is,
		// and ErrorHandler is never called.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			// The bean handed to onError is forwarded as is, whatever the request layer supplied.
			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// evaluateId is a long sent as its decimal string after userId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.deleteStudentDynamicParams(userId, String.valueOf(evaluateId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void addFeedback(Context cxt, boolean showLoading, String userId, long evaluateId, long type, String teacherContent, ResultCallback callback) {
		// Result handling follows createTeachGroup: the bean, or errorRet with code -1 and the
		// message.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// type is a long sent as a string after evaluateId, and teacherContent goes as written.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addFeedbackParams(userId, String.valueOf(evaluateId), String.valueOf(type), teacherContent), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void addGrowthPrizeLink(Context cxt, boolean showLoading, String userId, String prizeLinkId, ResultCallback callback) {
		// Same code -1 handling as createTeachGroup, with an ErrorHandler report on failure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// prizeLinkId goes in as the given string, and the last two parameters are null.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addGrowthPrizeLinkParams(userId, prizeLinkId, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * On failure the callback gets code -1; onFailure also reports through ErrorHandler.
	 */
	public static void saveGrowthPrizeLink(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId, long prizeLinkId, ResultCallback callback) {
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// classId is sent before accountType, the reverse of this method's argument order; all
		// four ids go as decimal strings.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.saveGrowthPrizeLinkParams(userId, String.valueOf(accountId), String.valueOf(classId), String.valueOf(accountType), String.valueOf(prizeLinkId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void sendTeachGrowthPrize(Context cxt, boolean showLoading, String userId, long accountId, String content, long prizeLinkId, ResultCallback callback) {
		// Same code -1 handling as createTeachGroup.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// accountId and prizeLinkId are longs converted to strings, with content between them
		// unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.sendTeachGrowthPrizeParams(userId, String.valueOf(accountId), content, String.valueOf(prizeLinkId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getWeekclassById(Context cxt, String userId, String weekClassId, TaskDetailCallback callback) {
		// No loading type is set; the callback gets getData() on success and null on error or
		// failure.
		ApiRequest<ClassWeekTaskDetailRetBean> request = new ApiRequest<ClassWeekTaskDetailRetBean>(new JsonCallback<ClassWeekTaskDetailRetBean>() {

			@Override
			public void onSuccess(ClassWeekTaskDetailRetBean data) {
				if (callback != null) {
					callback.onDetailLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekTaskDetailRetBean data) {
				if (callback != null) {
					callback.onDetailLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekTaskDetailRetBean data) {
				if (callback != null) {
					callback.onDetailLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekTaskDetailRetBean.class);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getWeekclassByIdParams(userId, weekClassId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives one ClassWeekTaskDetailBean, or null on error or failure.
	 */
	public interface TaskDetailCallback {
		public void onDetailLoaded(ClassWeekTaskDetailBean data);
	}

	public static void getWeekListBySemesterId(Context cxt, boolean showLoading, String userId, String semesterId, WeekCallback callback) {
		// Failures reach both the callback, as null, and ErrorHandler.
		ApiRequest<ClassWeekWeekListRetBean> request = new ApiRequest<ClassWeekWeekListRetBean>(new JsonCallback<ClassWeekWeekListRetBean>() {

			@Override
			public void onSuccess(ClassWeekWeekListRetBean data) {
				if (callback != null) {
					callback.onWeek(data.getData());
				}
			}

			@Override
			public void onError(String msg, ClassWeekWeekListRetBean data) {
				if (callback != null) {
					callback.onWeek(null);
				}
			}

			@Override
			public void onFailure(String errCode, ClassWeekWeekListRetBean data) {
				if (callback != null) {
					callback.onWeek(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, ClassWeekWeekListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getWeekListBySemesterIdParams(userId, semesterId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives a single ClassWeekWeekListItemBean, not a list, or null on error or failure.
	 */
	public interface WeekCallback {
		public void onWeek(ClassWeekWeekListItemBean data);
	}

	/**
	 * Adds nothing to IndicatorsOrderTagListCallback; getPrizeInfoByClassOrderTag takes the parent
	 * type, so instances of this interface are accepted too.
	 */
	public interface OrderTagCallback extends IndicatorsOrderTagListCallback {
	}

	/**
	 * No userId is sent. Failures only show as null, with no ErrorHandler report.
	 */
	public static void getPrizeInfoByClassOrderTag(Context cxt, boolean showLoading, String classId, long courseId, IndicatorsOrderTagListCallback callback) {
		ApiRequest<GetPrizeInfoByClassOrderTagRetBean> request = new ApiRequest<GetPrizeInfoByClassOrderTagRetBean>(new JsonCallback<GetPrizeInfoByClassOrderTagRetBean>() {

			@Override
			public void onSuccess(GetPrizeInfoByClassOrderTagRetBean data) {
				// Braceless if: only the next call is guarded, and data.data is read as a public
				// field.
				if (null != callback)
					callback.onOrderTagsLoaded(data.data);
			}

			@Override
			public void onError(String msg, GetPrizeInfoByClassOrderTagRetBean data) {
				if (null != callback)
					callback.onOrderTagsLoaded(null);
			}

			@Override
			public void onFailure(String errCode, GetPrizeInfoByClassOrderTagRetBean data) {
				if (null != callback)
					callback.onOrderTagsLoaded(null);
			}
		}, GetPrizeInfoByClassOrderTagRetBean.class);

		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// classId is already a string, and courseId is a long converted with String.valueOf.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getPrizeInfoByClassOrderTagParams(classId, String.valueOf(courseId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void remarkStudentForm(Context cxt, boolean showLoading, String userId, long evaluateId, long formId, String feedback, String formRemarkContent, ResultCallback callback) {
		// Same code -1 handling as createTeachGroup, with failure also reported through
		// ErrorHandler.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// evaluateId and formId go as decimal strings; feedback and formRemarkContent are passed
		// unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.remarkStudentFormParams(userId, String.valueOf(evaluateId), String.valueOf(formId), feedback, formRemarkContent), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void addEvaluateForUser(Context cxt, String userId, String toUserIds, String deleted, String enabled, String starCount, String userType, String formId, String feedback, BooleanCallback callback) {
		// The reply body is not passed on: the callback learns true on success and false on error
		// or failure, and failure also reaches ErrorHandler.
		ApiRequest<EmptyResultBean> request = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {

			@Override
			public void onSuccess(EmptyResultBean data) {
				if (callback != null) {
					callback.onResult(true);
				}
			}

			@Override
			public void onError(String msg, EmptyResultBean data) {
				if (callback != null) {
					callback.onResult(false);
				}
			}

			@Override
			public void onFailure(String errCode, EmptyResultBean data) {
				if (callback != null) {
					callback.onResult(false);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, EmptyResultBean.class);
		// All eight values are strings sent unchanged, and no loading type is set.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addEvaluateForUserParams(userId, toUserIds, deleted, enabled, starCount, userType, formId, feedback), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Carries only whether addEvaluateForUser succeeded.
	 */
	public interface BooleanCallback {
		public void onResult(boolean success);
	}

	/**
	 * 加入课堂
	 */
	public static void joinCourse(Context cxt, boolean showLoading, String userId, String courseId, ResultCallback callback) {
		// Error and failure forward the request layer's bean unchanged, with no code -1 and no
		// ErrorHandler report, as in deleteStudentDynamic.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// Only userId and courseId are sent.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.joinCourseParams(userId, courseId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 退出课堂
	 */
	public static void exitCourse(Context cxt, boolean showLoading, String userId, String courseId, ResultCallback callback) {
		// Same forwarding of the bean as joinCourse: no code -1 and no ErrorHandler report on
		// error or failure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.exitCourseParams(userId, courseId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void tellTeacherFinishTaskSectionResource(Context cxt, boolean showLoading, String userId, String taskId, String resourceId, String canDelete, String isRecommend, String teacherFeedback, String teacherFeedbackType, ResultCallback callback) {
		// Same bean forwarding as joinCourse, so the caller must read the bean to tell success
		// from failure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// All seven values are strings passed in the order received.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.tellTeacherFinishTaskSectionResourceParams(userId, taskId, resourceId, canDelete, isRecommend, teacherFeedback, teacherFeedbackType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives one TeachCourseDetailBean, or null on error or failure.
	 */
	public interface TeachCourseListener {
		public void onCourseLoaded(TeachCourseDetailBean data);
	}

	/**
	 * 课堂详情
	 */
	public static void getCourseDetail(Context cxt, boolean showLoading, String userId, long courseId, TeachCourseListener callback) {
		ApiRequest<GetCourseDetailRetBean> request = new ApiRequest<GetCourseDetailRetBean>(new JsonCallback<GetCourseDetailRetBean>() {

			@Override
			public void onSuccess(GetCourseDetailRetBean data) {
				if (callback != null) {
					callback.onCourseLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetCourseDetailRetBean data) {
				if (callback != null) {
					callback.onCourseLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetCourseDetailRetBean data) {
				if (callback != null) {
					callback.onCourseLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetCourseDetailRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The map comes from getTeachPadCourseDetailParams, with courseId converted to a string.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachPadCourseDetailParams(userId, String.valueOf(courseId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 课堂列表
	 */
	public static void getCourseList(Context cxt, boolean showLoading, String userId, long genre, long stage, long grade, long semester, String keyword, int pageIndex, int pageSize, CourseListCallback callback) {
		// The listener gets getData() on success and null otherwise, with failures also sent to
		// ErrorHandler.
		ApiRequest<GetCourseListRetBean> request = new ApiRequest<GetCourseListRetBean>(new JsonCallback<GetCourseListRetBean>() {

			@Override
			public void onSuccess(GetCourseListRetBean data) {
				if (callback != null) {
					callback.onRecordsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetCourseListRetBean data) {
				if (callback != null) {
					callback.onRecordsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetCourseListRetBean data) {
				if (callback != null) {
					callback.onRecordsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetCourseListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// genre, stage, grade and semester are longs and the paging values ints, all converted to
		// strings; keyword goes unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachPadCourseListParams(userId, String.valueOf(genre), String.valueOf(stage), String.valueOf(grade), String.valueOf(semester), keyword, String.valueOf(pageIndex), String.valueOf(pageSize)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the TeachMetaBean list from getCourseList and getTeachingRecords, or null on error
	 * or failure.
	 */
	public interface CourseListCallback {
		public void onRecordsLoaded(List<TeachMetaBean> data);
	}

	/**
	 * Same list type as CourseListCallback, used only by getCourseRecordList.
	 */
	public interface CourseRecordCallback {
		public void onCourseRecords(List<TeachMetaBean> data);
	}

	/**
	 * All ids are sent as given. Failures only show as null, with no ErrorHandler report.
	 */
	public static void getCourseRecordList(Context cxt, boolean showLoading, String currentUserId, String classId, String subjectId, String courseId, String otherClassId, String otherUserId, CourseRecordCallback callback) {
		ApiRequest<GetCourseRecordListRetBean> request = new ApiRequest<GetCourseRecordListRetBean>(new JsonCallback<GetCourseRecordListRetBean>() {

			@Override
			public void onSuccess(GetCourseRecordListRetBean data) {
				if (callback != null) {
					callback.onCourseRecords(data.data);
				}
			}

			@Override
			public void onError(String msg, GetCourseRecordListRetBean data) {
				if (callback != null) {
					callback.onCourseRecords(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetCourseRecordListRetBean data) {
				if (callback != null) {
					callback.onCourseRecords(null);
				}
			}
		}, GetCourseRecordListRetBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// The six id strings go into getCourseRecordListParams in the order received.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getCourseRecordListParams(currentUserId, classId, subjectId, courseId, otherClassId, otherUserId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void updateCourseInfo(Context cxt, boolean showLoading, String userId, String courseId, String title, String coverUrl, String detail, String remove, ResultCallback callback) {
		// Same code -1 handling as createTeachGroup.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// detail is sent before coverUrl, swapped relative to this method's arguments; remove goes
		// last.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.updateCourseInfoParams(userId, courseId, title, detail, coverUrl, remove), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getFormBasicDetail(Context cxt, boolean showLoading, String userId, long formId, EvaluateFormDetailCallback callback) {
		// The callback gets one TeachEvaluateFormMetaBean, or null on error or failure.
		ApiRequest<GetEvaluateFormBasicDetailRetBean> request = new ApiRequest<GetEvaluateFormBasicDetailRetBean>(new JsonCallback<GetEvaluateFormBasicDetailRetBean>() {

			@Override
			public void onSuccess(GetEvaluateFormBasicDetailRetBean data) {
				if (callback != null) {
					callback.onEvaluateFormDetail(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateFormBasicDetailRetBean data) {
				if (callback != null) {
					callback.onEvaluateFormDetail(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateFormBasicDetailRetBean data) {
				if (callback != null) {
					callback.onEvaluateFormDetail(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateFormBasicDetailRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// formId is a long sent as its decimal string.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getFormBasicDetailParams(userId, String.valueOf(formId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public interface EvaluateFormDetailCallback {
		public void onEvaluateFormDetail(TeachEvaluateFormMetaBean data);
	}

	public static void allEvaluateFormList(Context cxt, boolean showLoading, String userId, int offset, int limit, int countOrder, long enabled, EvaluateFormListCallback callback) {
		// Failures reach both the callback, as null, and ErrorHandler.
		ApiRequest<GetEvaluateFormListRetBean> request = new ApiRequest<GetEvaluateFormListRetBean>(new JsonCallback<GetEvaluateFormListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateFormListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// enabled is a long and the others ints; all go as decimal strings in the order offset,
		// limit, countOrder, enabled.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.allEvaluateFormListParams(userId, String.valueOf(offset), String.valueOf(limit), String.valueOf(countOrder), String.valueOf(enabled)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Used by allEvaluateFormList, myEvaluateFormList, userEvaluateFormList and
	 * getEvaluateFormList; null marks an error or failure.
	 */
	public interface EvaluateFormListCallback {
		public void onDataLoaded(List<TeachEvaluateFormMetaBean> data);
	}

	public static void myEvaluateFormList(Context cxt, boolean showLoading, String userId, int offset, int limit, String openedAt, String openedTo, EvaluateFormListCallback callback) {
		ApiRequest<GetEvaluateFormListRetBean> request = new ApiRequest<GetEvaluateFormListRetBean>(new JsonCallback<GetEvaluateFormListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateFormListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// offset and limit become strings, while openedAt and openedTo are passed unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.myEvaluateFormListParams(userId, String.valueOf(offset), String.valueOf(limit), openedAt, openedTo), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void userEvaluateFormList(Context cxt, boolean showLoading, String userId, int offset, int limit, int countOrder, EvaluateFormListCallback callback) {
		ApiRequest<GetEvaluateFormListRetBean> request = new ApiRequest<GetEvaluateFormListRetBean>(new JsonCallback<GetEvaluateFormListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateFormListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateFormListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// offset, limit and countOrder go as decimal strings.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.userEvaluateFormListParams(userId, String.valueOf(offset), String.valueOf(limit), String.valueOf(countOrder)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives one TeachStudentEvaluateDetailBean, or null on error or failure.
	 */
	public interface StudentEvaluateDetailCallback {
		public void onStudentEvaluateDetail(TeachStudentEvaluateDetailBean data);
	}

	public static void getStudentEvaluateDetail(Context cxt, boolean showLoading, String userId, long starCount, long evaluateUserId, int enabled, String openedAt, StudentEvaluateDetailCallback callback) {
		ApiRequest<GetStudentEvaluateDetailRetBean> request = new ApiRequest<GetStudentEvaluateDetailRetBean>(new JsonCallback<GetStudentEvaluateDetailRetBean>() {

			@Override
			public void onSuccess(GetStudentEvaluateDetailRetBean data) {
				if (callback != null) {
					callback.onStudentEvaluateDetail(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetStudentEvaluateDetailRetBean data) {
				if (callback != null) {
					callback.onStudentEvaluateDetail(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetStudentEvaluateDetailRetBean data) {
				if (callback != null) {
					callback.onStudentEvaluateDetail(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetStudentEvaluateDetailRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// starCount, evaluateUserId and enabled go as strings, followed by openedAt unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getStudentEvaluateDetailParams(userId, String.valueOf(starCount), String.valueOf(evaluateUserId), String.valueOf(enabled), openedAt), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Failure gives code -1; onFailure also reports through ErrorHandler.
	 */
	public static void evaluateUserFormTotalScore(Context cxt, boolean showLoading, String userId, long formId, String deleted, String userType, String feedback, ResultCallback callback) {
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// formId becomes a string; deleted, userType and feedback are passed unchanged.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.evaluateUserFormTotalScoreParams(userId, String.valueOf(formId), deleted, userType, feedback), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void payToUserWealth(Context cxt, boolean showLoading, String userId, String starCount, String wealth, String toUserId, ResultCallback callback) {
		// starCount and wealth are strings sent unchanged; error and failure forward the bean with
		// no ErrorHandler report.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.payToUserWealthParams(userId, starCount, wealth, toUserId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the message list, or null on error or failure.
	 */
	public interface EvaluateMessageListener {
		public void onMessagesLoaded(List<TeachEvaluateMessageBean> data);
	}

	public static void getEvaluateMessageList(Context cxt, boolean showLoading, String userId, int offset, int limit, int countOrder, int enabled, EvaluateMessageListener callback) {
		ApiRequest<GetEvaluateMessageListRetBean> request = new ApiRequest<GetEvaluateMessageListRetBean>(new JsonCallback<GetEvaluateMessageListRetBean>() {

			@Override
			public void onSuccess(GetEvaluateMessageListRetBean data) {
				if (callback != null) {
					callback.onMessagesLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetEvaluateMessageListRetBean data) {
				if (callback != null) {
					callback.onMessagesLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetEvaluateMessageListRetBean data) {
				if (callback != null) {
					callback.onMessagesLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetEvaluateMessageListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// The four ints go as decimal strings in the order offset, limit, countOrder, enabled.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getEvaluateMessageListParams(userId, String.valueOf(offset), String.valueOf(limit), String.valueOf(countOrder), String.valueOf(enabled)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void getChildren(final Context cxt, final boolean showLoading, String userId, int offset, SchoolApi.UserListCallback callback) {
		// The final modifiers make no difference to capture here, since other methods capture cxt
		// without them.
		ApiRequest<GetUserInfoListRetBean> request = new ApiRequest<GetUserInfoListRetBean>(new JsonCallback<GetUserInfoListRetBean>() {

			@Override
			public void onSuccess(GetUserInfoListRetBean data) {
				if (callback != null) {
					callback.onGetUserListData(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetUserInfoListRetBean data) {
				if (callback != null) {
					callback.onGetUserListData(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetUserInfoListRetBean data) {
				if (callback != null) {
					callback.onGetUserListData(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetUserInfoListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// Unlike the other requests, this map comes from RequestParamBuilder.getChildren, which
		// takes offset as an int.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getChildren(userId, offset), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the growth record list from getUserTeachGrowthRecordList and loadGrowthRecords, or
	 * null on error or failure.
	 */
	public interface GrowthRecordCallback {
		public void onGrowthRecordsLoaded(List<TeachGrowthRecordBean> data);
	}

	public static void getUserTeachGrowthRecordList(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId, int offset, int limit, GrowthRecordCallback callback) {
		ApiRequest<GetUserTeachGrowthRecordListRetBean> request = new ApiRequest<GetUserTeachGrowthRecordListRetBean>(new JsonCallback<GetUserTeachGrowthRecordListRetBean>() {

			@Override
			public void onSuccess(GetUserTeachGrowthRecordListRetBean data) {
				if (callback != null) {
					callback.onGrowthRecordsLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetUserTeachGrowthRecordListRetBean data) {
				if (callback != null) {
					callback.onGrowthRecordsLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetUserTeachGrowthRecordListRetBean data) {
				if (callback != null) {
					callback.onGrowthRecordsLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetUserTeachGrowthRecordListRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// Only the first six parameters are filled; the eight after limit are passed as null.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getUserTeachGrowthRecordListParams(userId, String.valueOf(classId), String.valueOf(accountId), String.valueOf(accountType), String.valueOf(offset), String.valueOf(limit), null, null, null, null, null, null, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void saveTeachGrowthRecord(Context cxt, boolean showLoading, String userId, long accountId, long classId, long subjectId, String content, String title, String recordId, String images, long indicatorId, int score, String openedAt, String videos, String audios, ResultCallback callback) {
		// One handler serves both the create and the change request, because the branch at the end
		// only chooses the parameter map.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(errCode);
					callback.onBeanResult(errorRet);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, IllegalArgumentBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// 没有记录 id 时新建记录，否则修改已有记录
		if (TextUtils.isEmpty(recordId)) {
			// Create call: numbers become strings, e.g. score 5 goes as "5", and title is sent
			// alongside images, content, openedAt, videos and audios.
			request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.createTeachGrowthRecordParams(userId, String.valueOf(accountId), title, String.valueOf(classId), String.valueOf(subjectId), images, content, openedAt, String.valueOf(indicatorId), String.valueOf(score), videos, audios), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		} else {
			// Change call: title is not sent, recordId takes its place, openedAt comes before
			// score, and accountId moves near the end after a null.
			request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.changeTeachGrowthRecordParams(userId, String.valueOf(classId), String.valueOf(subjectId), recordId, images, content, String.valueOf(indicatorId), videos, openedAt, String.valueOf(score), null, String.valueOf(accountId), audios), TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
	}

	public static void uploadTeachUserScreen(Context cxt, boolean showLoading, String userId, String userType, String path, SchoolApi.ResultCallback callback) {
		// Upload result: onError and onFailure forward the request layer's bean unchanged, with no
		// code -1 and no ErrorHandler report. Callers must read the bean itself to tell success
		// from failure.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}
		}, IllegalArgumentBean.class);
		// This plain map is used to build rps and is also handed to requestWithParams.
		Map<String, String> rps0 = ApiRequestParams3.uploadTeachUserScreenParams(userId, userType);
		RequestParams rps = new RequestParams(rps0);
		String realPath = path.contains("file://") ? path.replace("file://", "") : path;// file path
		File thumbFile = new File(realPath);
		// A missing file is printed and reported to the callback as code -1, and no request is
		// sent.
		try {
			// put(String, File, String) throws FileNotFoundException when the file does not exist;
			// the content type is fixed to application/octet-stream.
			rps.put("image", thumbFile, "application/octet-stream");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			if (callback != null) {
				errorRet.setCode(-1);
				errorRet.setMessage(e1.getMessage());
				callback.onBeanResult(errorRet);
			}
			return;
		}
		// No other request in this class sets a timeout; the value 1800000 goes to setTimeout as
		// written.
		request.setTimeout(1800000);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		// Sent with TaskType.FILE through requestWithParams, which receives both the plain map and
		// the RequestParams holding the image.
		request.requestWithParams(cxt, ApiConfig.baseUrl, "/index.php", rps0, rps, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives the TeachClassWeekMsgBean list, or null on error or failure.
	 */
	public interface MsgListCallback {
		public void onDataLoaded(List<TeachClassWeekMsgBean> data);
	}

	public static void getMsgContentList(Context cxt, boolean showLoading, String userId, int offset, int limit, MsgListCallback callback) {
		ApiRequest<GetMsgContentListRetBean> request = new ApiRequest<GetMsgContentListRetBean>(new JsonCallback<GetMsgContentListRetBean>() {

			@Override
			public void onSuccess(GetMsgContentListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetMsgContentListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetMsgContentListRetBean data) {
				if (callback != null) {
					callback.onDataLoaded(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetMsgContentListRetBean.class);

		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// offset and limit go as decimal strings after userId.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getMsgContentListParams(userId, String.valueOf(offset), String.valueOf(limit)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Receives one EvaluateGardenItemInfoBean, or null on error or failure.
	 */
	public interface GardenItemInfoCallback {
		public void onGetBasicGardenItemInfoData(EvaluateGardenItemInfoBean data);
	}

	public static void getBasicGardenItemInfo(Context cxt, boolean showLoading, String userId, long gardenId, GardenItemInfoCallback callback) {
		ApiRequest<GetBasicGardenItemInfoRetBean> request = new ApiRequest<GetBasicGardenItemInfoRetBean>(new JsonCallback<GetBasicGardenItemInfoRetBean>() {

			@Override
			public void onSuccess(GetBasicGardenItemInfoRetBean data) {
				if (callback != null) {
					callback.onGetBasicGardenItemInfoData(data.getData());
				}
			}

			@Override
			public void onError(String msg, GetBasicGardenItemInfoRetBean data) {
				if (callback != null) {
					callback.onGetBasicGardenItemInfoData(null);
				}
			}

			@Override
			public void onFailure(String errCode, GetBasicGardenItemInfoRetBean data) {
				if (callback != null) {
					callback.onGetBasicGardenItemInfoData(null);
				}
				try {
					throw new ServerFailedException("202", errCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(cxt, e);
				}
			}
		}, GetBasicGardenItemInfoRetBean.class);
		if (showLoading) {
			request.setLoadingType(LoadingType.SHOW);
		} else {
			request.setLoadingType(LoadingType.UNSHOW);
		}
		// gardenId is a long sent as its decimal string.
		request.request(cxt, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getBasicGardenItemInfoParams(userId, String.valueOf(gardenId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/*
	 * The names the teaching screens call these requests and callbacks by. Each forwards to the
	 * request above that sends the same parameters.
	 */

	public interface ClassEvaluateCallback extends EvaluateCallback {
	}

	/**
	 * Adapted to RecordClassListCallback by loadClasses through callback::onClassesLoaded.
	 */
	public interface ClassListCallback {
		void onClassesLoaded(List<EagleClassBean> classes);
	}

	/**
	 * Adapted to GrowthRecordCallback by getGrowthRecordList through
	 * callback::onGrowthRecordListResult.
	 */
	public interface GrowthRecordListCallback {
		void onGrowthRecordListResult(List<TeachGrowthRecordBean> result);
	}

	public static void queryTeachInfo(Context cxt, boolean showLoading, String userId, String teachId, ResultCallback callback) {
		// teachId is passed as joinCourse's courseId, so this sends the join request with
		// joinCourse's bean forwarding.
		joinCourse(cxt, showLoading, userId, teachId, callback);
	}

	public static void quitClass(Context cxt, boolean showLoading, String userId, String teachId, ResultCallback callback) {
		// teachId becomes exitCourse's courseId.
		exitCourse(cxt, showLoading, userId, teachId, callback);
	}

	public static void finishTask(Context cxt, boolean showLoading, String userId, String teachId, String taskId, String sectionId,
			String resourceId, String resourceType, String extra, ResultCallback callback) {
		// Arguments shift one place: teachId goes in as taskId, taskId as resourceId, sectionId as
		// canDelete, resourceId as isRecommend, resourceType as teacherFeedback and extra as
		// teacherFeedbackType.
		tellTeacherFinishTaskSectionResource(cxt, showLoading, userId, teachId, taskId, sectionId, resourceId, resourceType, extra, callback);
	}

	public static void getUserList(Context cxt, boolean showLoading, String userId, int uid, SchoolApi.UserListCallback callback) {
		// uid is passed as getChildren's offset.
		getChildren(cxt, showLoading, userId, uid, callback);
	}

	public static void getChildUserList(Context cxt, boolean showLoading, String userId, int uid, SchoolApi.UserListCallback callback) {
		// Same call as getUserList: uid goes in as offset.
		getChildren(cxt, showLoading, userId, uid, callback);
	}

	public static void getGardenItemInfo(Context cxt, boolean showLoading, String userId, long itemId, GardenItemInfoCallback callback) {
		// itemId is sent as getBasicGardenItemInfo's gardenId.
		getBasicGardenItemInfo(cxt, showLoading, userId, itemId, callback);
	}

	public static void getGardenListByType(Context cxt, boolean showLoading, String userId, int type, String keyword, int page,
			int pageSize, TeachGardenListener callback) {
		// type goes in as token and keyword as schoolId, followed by page and pageSize.
		getMyRelationGardenList(cxt, showLoading, userId, type, keyword, page, pageSize, callback);
	}

	public static void getUserGardenList(Context cxt, boolean showLoading, String userId, String keyword, int page, int pageSize,
			int type, int uid, TeachGardenListener callback) {
		// keyword is passed as schoolId, page as pageIndex, and uid as the status filter.
		getJoinGardenList(cxt, showLoading, userId, keyword, page, pageSize, type, uid, callback);
	}

	public static void sendGardenFeedback(Context cxt, boolean showLoading, String userId, long targetId, long uid, String content,
			ResultCallback callback) {
		// targetId becomes evaluateId and uid becomes the feedback type.
		addFeedback(cxt, showLoading, userId, targetId, uid, content, callback);
	}

	public static void submitOnlineWork(Context cxt, boolean showLoading, String userId, long id, String content, String resourceJson,
			long uid, ApiBase.BeanCallback callback) {
		// id goes in as tagId, content as gardenId, resourceJson as itemId and uid as resourceId.
		// The null test comes first because evaluating callback::onBeanResult on a null callback
		// throws a NullPointerException.
		submitGardenItemResource(cxt, showLoading, userId, id, content, resourceJson, uid, callback == null ? null : callback::onBeanResult);
	}

	public static void saveGrowthPrize(Context cxt, boolean showLoading, String userId, String ids, ResultCallback callback) {
		addGrowthPrizeLink(cxt, showLoading, userId, ids, callback);
	}

	/** Sends its own request: the status of the students ticked on a lesson (TeachPad/setCourseStuStatus). */
	public static void setStudentAttendance(Context cxt, boolean showLoading, String userId, long courseId, String userIds, long status,
			ResultCallback callback) {
		// courseId and status are turned into strings by concatenation with "", so courseId 42
		// gives "42". post supplies the handler, so failures reach the callback as code -1 with no
		// ErrorHandler report.
		post(cxt, showLoading, ApiRequestParams3.setCourseStuStatusParams(userId, "" + courseId, userIds, "" + status), callback);
	}

	public static void loadGrowthRecords(Context cxt, boolean showLoading, String userId, long accountType, long uid, long classId,
			int page, int pageSize, GrowthRecordCallback callback) {
		// accountType is passed as accountId and uid as accountType; page and pageSize become
		// offset and limit.
		getUserTeachGrowthRecordList(cxt, showLoading, userId, accountType, uid, classId, page, pageSize, callback);
	}

	public static void getGrowthRecordList(Context cxt, boolean showLoading, String userId, long accountType, long uid, long classId,
			int page, int pageSize, GrowthRecordListCallback callback) {
		// Same mapping as loadGrowthRecords, with the callback adapted by method reference only
		// when it is not null.
		getUserTeachGrowthRecordList(cxt, showLoading, userId, accountType, uid, classId, page, pageSize,
				callback == null ? null : callback::onGrowthRecordListResult);
	}

	public static void deleteGrowthRecord(Context cxt, boolean showLoading, String userId, long id, ResultCallback callback) {
		// id is sent as deleteStudentDynamic's evaluateId, so errors forward the bean unchanged.
		deleteStudentDynamic(cxt, showLoading, userId, id, callback);
	}

	public static void getStageList(Context cxt, String userId, String schoolId, String type, StageCallback callback) {
		// type is passed as getStages' gradeId.
		getStages(cxt, userId, schoolId, type, callback);
	}

	public static void getGradeList(Context cxt, String userId, String stageId, GradeCallback callback) {
		// Forwards unchanged to getGradesByStageId.
		getGradesByStageId(cxt, userId, stageId, callback);
	}

	public static void getGrades(Context cxt, String userId, String stageId, GradeCallback callback) {
		// Identical to getGradeList.
		getGradesByStageId(cxt, userId, stageId, callback);
	}

	public static void getTeachers(Context cxt, String userId, String gradeId, String stageId, String type, UserInfoListCallback callback) {
		// gradeId goes in as schoolId, stageId as classId and type as accountType.
		getAllTeachers(cxt, userId, gradeId, stageId, type, callback);
	}

	public static void requestSubjectList(Context cxt, String userId, LoadingType loadingType, SubjectListCallback callback) {
		// Forwards unchanged, loadingType included.
		getSubjectList(cxt, userId, loadingType, callback);
	}

	public static void getClassStatisticsList(Context cxt, String userId, String a, String b, String c, String d, String e, String f,
			String g, String h, String i, String j, String k, ClassStatisticsListCallback callback) {
		// userId fills schoolId, a fills gradeId, b fills userId, then c to k fill accountType
		// through isAscOrder in order.
		allClassStatistics(cxt, userId, a, b, c, d, e, f, g, h, i, j, k, callback);
	}

	public static void requestMedalList(Context cxt, String userId, String page, MedalItemListCallback callback) {
		// page is passed as classWeekId.
		getClassWeekMedal(cxt, userId, page, callback);
	}

	public static void getMedalDateList(Context cxt, boolean showLoading, String userId, String type, MedalDateCallback callback) {
		// type is passed as classWeekId.
		getClassWeekMedalDate(cxt, showLoading, userId, type, callback);
	}

	public static void getClassWeekTaskDetail(Context cxt, String userId, String id, TaskDetailCallback callback) {
		// id becomes getWeekclassById's weekClassId.
		getWeekclassById(cxt, userId, id, callback);
	}

	public static void requestWeekMsgList(Context cxt, boolean showLoading, String userId, int page, int pageSize, MsgListCallback callback) {
		// page and pageSize become offset and limit.
		getMsgContentList(cxt, showLoading, userId, page, pageSize, callback);
	}

	public static void getEvaluateMessages(Context cxt, boolean showLoading, String userId, int a, int type, int page, int pageSize,
			EvaluateMessageListener callback) {
		// a becomes offset, type becomes limit, page becomes countOrder and pageSize becomes
		// enabled.
		getEvaluateMessageList(cxt, showLoading, userId, a, type, page, pageSize, callback);
	}

	public static void getGroupGrowthList(Context cxt, boolean showLoading, String userId, int a, int b, int c, int d, int e, int f,
			String g, String h, String i, int j, GroupGrowthListCallback callback) {
		// a to f fill schoolId, gradeId, subjectId, classId, accountId and accountType; g, h and i
		// fill openedAt, openedTo and keyword; j fills treated.
		getTeachGroupGrowthList(cxt, showLoading, userId, a, b, c, d, e, f, g, h, i, j, callback);
	}

	public static void requestGroupGrowthList(Context cxt, boolean showLoading, String userId, int a, int b, int c, int d, int e, int f,
			String g, String h, String i, int j, GroupGrowthListCallback callback) {
		// Identical to getGroupGrowthList.
		getTeachGroupGrowthList(cxt, showLoading, userId, a, b, c, d, e, f, g, h, i, j, callback);
	}

	public static void getGrowthRankInfoList(Context cxt, LoadingType loadingType, String userId, int a, int b, int c, int d, int e,
			int f, int g, int h, int i, String startDate, String endDate, long k, String sortField, int sortFlag,
			RankInfoListCallback callback) {
		// a to i fill schoolId through limit; startDate and endDate become openedAt and openedTo,
		// k becomes growthCycle, sortField becomes semesterBeginAt and sortFlag becomes
		// includeRecycle.
		getOrgTeachGrowthRankInfo(cxt, loadingType, userId, a, b, c, d, e, f, g, h, i, startDate, endDate, k, sortField, sortFlag, callback);
	}

	public static void requestRankList(Context cxt, LoadingType loadingType, String userId, int a, int b, int c, int d, int e,
			int f, int g, int h, int i, String startDate, String endDate, long k, String sortField, int sortFlag,
			RankInfoListCallback callback) {
		// Identical to getGrowthRankInfoList.
		getOrgTeachGrowthRankInfo(cxt, loadingType, userId, a, b, c, d, e, f, g, h, i, startDate, endDate, k, sortField, sortFlag, callback);
	}

	public static void getRecordClassList(Context cxt, boolean showLoading, String userId, RecordClassListCallback callback) {
		// Sends getMyRecordClassList's request, not the paged one of the other overload; a
		// non-null callback is adapted through setClassList.
		getMyRecordClassList(cxt, showLoading, userId, callback == null ? null : callback::setClassList);
	}

	public static void loadClasses(Context cxt, boolean showLoading, String userId, String keyword, int page, int pageSize, long gradeId,
			ClassListCallback callback) {
		// Resolves to the paged overload: userId becomes accountId, keyword becomes stageId, page
		// and pageSize become offset and limit, and gradeId becomes growthCycle.
		getRecordClassList(cxt, showLoading, userId, keyword, page, pageSize, gradeId, callback == null ? null : callback::onClassesLoaded);
	}

	public static void loadGrades(Context cxt, boolean showLoading, String userId, String schoolId, ClassSearchCallback callback) {
		// Forwards unchanged to getSchoolGrade.
		getSchoolGrade(cxt, showLoading, userId, schoolId, callback);
	}

	public static void getIndicators(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId,
			unnamed.IndicatorCallback callback) {
		// Without behavior strings this overload goes to getGrowthPrizeLink.
		getGrowthPrizeLink(cxt, showLoading, userId, accountId, accountType, classId, callback);
	}

	public static void getIndicators(Context cxt, boolean showLoading, String userId, long accountId, long accountType, long classId,
			String behaviorType, String behaviorPropertyValue, unnamed.IndicatorCallback callback) {
		// With the two behavior strings this overload goes to getGrowthPrizeLinkWithBehavior.
		getGrowthPrizeLinkWithBehavior(cxt, showLoading, userId, accountId, accountType, classId, behaviorType, behaviorPropertyValue,
				callback);
	}

	public static void loadIndicators(Context cxt, boolean showLoading, String userId, long accountId, long accountType, String keyword,
			long classId, long offset, long limit, unnamed.IndicatorCallback callback) {
		// Forwards unchanged to getTeachIndicatorsList.
		getTeachIndicatorsList(cxt, showLoading, userId, accountId, accountType, keyword, classId, offset, limit, callback);
	}

	public static void loadIndicatorParents(Context cxt, boolean showLoading, String userId, ParentIndicatorsCallback callback) {
		// Forwards unchanged to getParentTeachIndicators.
		getParentTeachIndicators(cxt, showLoading, userId, callback);
	}

	public static void getClassIndicators(Context cxt, boolean showLoading, String userId, long classId, PrizeInfoCallback callback) {
		// Forwards unchanged to getPrizeInfoByClass.
		getPrizeInfoByClass(cxt, showLoading, userId, classId, callback);
	}

	public static void getIndicatorOrderTags(Context cxt, boolean showLoading, String userId, long classId,
			IndicatorsOrderTagListCallback callback) {
		// userId is passed as getPrizeInfoByClassOrderTag's classId and classId as its courseId,
		// so userId itself is not sent as a user id.
		getPrizeInfoByClassOrderTag(cxt, showLoading, userId, classId, callback);
	}

	/** Awards students of a class (or the class itself), or discussion groups when groupIds names any. */
	public static void givePrizeToClass(Context cxt, boolean showLoading, String userId, long classWeekId, long orgType, long orgId,
			String growthValue, String groupIds, String userIds, String prizeIds, long subjectId, int classWeekFlag, String content,
			String resources, String prizeGrowth, ResultCallback callback) {
		// When groupIds is null or empty the class map is built with userIds, classWeekId and an
		// empty string in the eleventh slot; otherwise the group map gets groupIds with a fixed
		// "0" second, and neither userIds nor classWeekId is sent.
		Map<String, String> params = TextUtils.isEmpty(groupIds)
				? ApiRequestParams3.changeClassUserTeachGrowthParams(userId, "" + orgType, "" + orgId, userIds, prizeIds, growthValue,
						"" + subjectId, resources, content, "" + classWeekFlag, "", "" + classWeekId, prizeGrowth)
				: ApiRequestParams3.changeUserTeachGroupGrowthParams(userId, "0", groupIds, "" + orgType, "" + orgId, prizeIds, growthValue,
						content, "" + subjectId, "" + classWeekFlag, resources, prizeGrowth);
		// Both maps go through the same post helper, so the reply handling does not depend on the
		// branch taken.
		post(cxt, showLoading, params, callback);
	}

	/** Posts these parameters; the answer, or code -1 with the message on an error or failure, goes to the callback. */
	private static void post(Context cxt, boolean showLoading, Map<String, String> params, ResultCallback callback) {
		// Shared by setStudentAttendance and givePrizeToClass, so those two get the same code -1
		// handling.
		ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean data) {
				if (callback != null) {
					callback.onBeanResult(data);
				}
			}

			@Override
			public void onError(String msg, IllegalArgumentBean data) {
				if (callback != null) {
					errorRet.setCode(-1);
					errorRet.setMessage(msg);
					callback.onBeanResult(errorRet);
				}
			}

			@Override
			public void onFailure(String errCode, IllegalArgumentBean data) {
				// Delegating to onError makes a failure look exactly like an error: code -1 with
				// errCode as the message, and nothing goes to ErrorHandler.
				onError(errCode, data);
			}
		}, IllegalArgumentBean.class);
		request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
		request.request(cxt, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	public static void givePrizeToUsers(Context cxt, boolean showLoading, String userId, long a, String b, String c, String d, String e,
			ResultCallback callback) {
		// a becomes otherUserId, b deleted, c userStarLevel, d feedback and e formId.
		changeUserTeachGrowth(cxt, showLoading, userId, a, b, c, d, e, callback);
	}

	public static void givePrize(Context cxt, boolean showLoading, String userId, long a, String b, String c, String d, String e,
			ResultCallback callback) {
		// Identical to givePrizeToUsers.
		changeUserTeachGrowth(cxt, showLoading, userId, a, b, c, d, e, callback);
	}

	public static void createGroup(Context cxt, boolean showLoading, String userId, String a, String b, String c, ResultCallback callback) {
		// a, b and c become schoolId, name and desc.
		createTeachGroup(cxt, showLoading, userId, a, b, c, callback);
	}

	public static void updateGroup(Context cxt, boolean showLoading, String userId, String a, String b, String c, String d,
			ResultCallback callback) {
		// a, b, c and d become groupId, schoolId, name and desc.
		updateTeachGroup(cxt, showLoading, userId, a, b, c, d, callback);
	}

	public static void addGroupUsers(Context cxt, boolean showLoading, String userId, String groupId, String ids, ResultCallback callback) {
		// ids is sent as the single accountId value.
		addTeachGroupMember(cxt, showLoading, userId, groupId, ids, callback);
	}

	public static void updateGroupUser(Context cxt, boolean showLoading, String userId, String groupId, String uid, int type, long toGroupId,
			ResultCallback callback) {
		// uid becomes accountId, type becomes enabled and toGroupId becomes starCount.
		moveTeachGroupMember(cxt, showLoading, userId, groupId, uid, type, toGroupId, callback);
	}

	public static void loadGroupUsers(Context cxt, boolean showLoading, String userId, int type, int targetId,
			UserListWithIdCallback callback) {
		// type becomes offset and targetId becomes limit.
		getTeachGroupUserList(cxt, showLoading, userId, type, targetId, callback);
	}

	public static void getEvaluateFormDetail(Context cxt, boolean showLoading, String userId, long id, EvaluateFormDetailCallback callback) {
		// id is sent as formId.
		getFormBasicDetail(cxt, showLoading, userId, id, callback);
	}

	public static void submitEvaluateScore(Context cxt, boolean showLoading, String userId, long id, String a, String b, String c,
			ResultCallback callback) {
		// id becomes formId, then a, b and c become deleted, userType and feedback.
		evaluateUserFormTotalScore(cxt, showLoading, userId, id, a, b, c, callback);
	}

	public static void getEvaluateFormList(Context cxt, boolean showLoading, String userId, int page, int pageSize, int userType,
			long childUid, EvaluateFormListCallback callback) {
		// page and pageSize become offset and limit, userType becomes countOrder and childUid
		// becomes enabled.
		allEvaluateFormList(cxt, showLoading, userId, page, pageSize, userType, childUid, callback);
	}

	public static void getTeachingRecords(Context cxt, boolean showLoading, String userId, long a, long b, long c, long d, String e,
			int page, int pageSize, CourseListCallback callback) {
		// a to d become genre, stage, grade and semester, and e becomes keyword.
		getCourseList(cxt, showLoading, userId, a, b, c, d, e, page, pageSize, callback);
	}

	public static void updateCourseGradeSubject(Context cxt, boolean showLoading, String userId, String a, String b, String c, String d,
			String e, ResultCallback callback) {
		// a becomes courseId, b title, c coverUrl, d detail and e remove.
		updateCourseInfo(cxt, showLoading, userId, a, b, c, d, e, callback);
	}

	public static void getMyClassEvaluate(Context cxt, boolean showLoading, String userId, int a, int b, int c, int d, String e, String f,
			String g, String h, String i, String j, String k, EvaluateCallback callback) {
		// a to d become offset, limit, countOrder and enabled; e to k fill isHistory through
		// isAscOrder.
		myWeekEvaluateRecord(cxt, showLoading, userId, a, b, c, d, e, f, g, h, i, j, k, callback);
	}

	public static void getClassEvaluates(Context cxt, boolean showLoading, String userId, int a, int b, int c, int d, String e, String f,
			String g, String h, String i, String j, String k, EvaluateCallback callback) {
		// Identical to getMyClassEvaluate.
		myWeekEvaluateRecord(cxt, showLoading, userId, a, b, c, d, e, f, g, h, i, j, k, callback);
	}

	public static void loadClassEvaluate(Context cxt, boolean showLoading, String userId, long classId, int a, int b, int c, int d,
			String e, String f, EvaluateCallback callback) {
		// classId is passed as starCount; a to d become countOrder, enabled, offset and limit, and
		// e and f become openedAt and openedTo.
		myClassEvaluate(cxt, showLoading, userId, classId, a, b, c, d, e, f, callback);
	}

	public static void payCoins(Context cxt, boolean showLoading, String userId, String a, String b, String c, ResultCallback callback) {
		// a becomes starCount, b wealth and c toUserId.
		payToUserWealth(cxt, showLoading, userId, a, b, c, callback);
	}
}
