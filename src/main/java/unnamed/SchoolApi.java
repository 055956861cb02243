/*
 * Wraps each server call the app makes as a static method that builds an ApiRequest, attaches an
 * anonymous ResponseCallback and sends parameters from ApiRequestParams to "/index.php" on a
 * configured base URL. Every request-building method follows the same order: create the request
 * with the bean class the response is parsed into, pick LoadingType.SHOW or UNSHOW from
 * isShowLoading, then call request(). The result arrives later through one of the narrow callback
 * interfaces declared at the end of the class. The onSuccess, onError and onFailure handlers
 * decide what the caller sees: usually the unpacked data on success and null otherwise, while some
 * methods forward the raw bean on every path and several also pass a ServerFailedException to
 * ErrorHandler.showException. The device action log helpers share one private sender, and
 * onEmptyRequest interprets a bean delivered to a ResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.base.library.bean.AddCommentRetBean;
import com.base.library.bean.AddNoteRetBean;
import com.base.library.bean.AppInfoBean;
import com.base.library.bean.BaseBootRetBean;
import com.base.library.bean.BaseDefaultFaceBean;
import com.base.library.bean.BaseGetSelfGroupListRetBean;
import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.BaseUpgradeBean;
import com.base.library.bean.BaseUserFaceInfoBean;
import com.base.library.bean.CurrencyDataBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.EagleSchoolSemesterBean;
import com.base.library.bean.GetAppUrlRetBean;
import com.base.library.bean.GetClassBasicInfoRetBean;
import com.base.library.bean.GetCurrencyInfoBySerialRetBean;
import com.base.library.bean.GetDefaultFaceRetBean;
import com.base.library.bean.GetGroupInfoRetBean;
import com.base.library.bean.GetMyClassRetBean;
import com.base.library.bean.GetSchoolClassListRetBean;
import com.base.library.bean.GetSchoolIdsByProjectRetBean;
import com.base.library.bean.GetSchoolSemesterListRetBean;
import com.base.library.bean.GetSchoolTeachingInfoRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.NoteDataBean;
import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;
import com.base.library.bean.UserInfoRetBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;

import java.util.List;
import java.util.Map;

public class SchoolApi {

    /**
     * A single IllegalArgumentBean shared by the whole process; being public, static and not
     * final, any caller can read it or assign a different instance to it.
     */
    public static IllegalArgumentBean errorRet = new IllegalArgumentBean();

    //提交注册信息
    public static void submitRegistration(final Context context, boolean isShowLoading, String registerName,
            String levelCode, String registerSn, String registerMac, String uuid, final ResultCallback callback) {
        // Submits the registration fields built by ApiRequestParams.submitRegistration as a POST.
        // Only a successful response reaches the ResultCallback. The error and failure handlers
        // report through ErrorHandler instead and never call the callback, so a caller cannot rely
        // on onBeanResult arriving for every request it starts.
        ApiRequest<IllegalArgumentBean> ar = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean obj) {
                // A null callback is accepted by every request method in this class; each handler
                // checks it first and then simply drops the result.
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean obj) {
                try {
                    // 除该错误码外的错误都上报
                    if (null != code && !code.equals(ApiConstants.SILENT_ERROR_CODE)) {
                        // The exception is thrown only to be caught just below, which hands
                        // ErrorHandler.showException a ServerFailedException tagged "201" with the
                        // server's code. A null code or ApiConstants.SILENT_ERROR_CODE shows nothing.
                        // The callback is never called on this path.
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            // Every failure is wrapped as a ServerFailedException tagged "202" that carries the
            // code and is shown through ErrorHandler, whatever the code is. The exception is
            // caught right after it is thrown, so nothing leaves the handler.
            @Override
            public void onFailure(String code, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);

        // The loading mode is set before request() is called: true maps to LoadingType.SHOW and
        // false to LoadingType.UNSHOW. Each request method below repeats this same choice.
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        // Every request in this class passes TaskCacheType.UN_READ_CACHE. This one is a POST to
        // "/index.php" on ApiConfig.baseUrl.
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.submitRegistration(registerName, levelCode, registerSn, registerMac, uuid), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    //获取该用户信息
    public static ApiRequest getUserInfoByUid(final Context context, boolean isShowLoading, String project, long uid, final UserInfoCallback callback) {
        // Looks up one user by numeric id. Unlike the other request methods, it returns the
        // ApiRequest after request() has been issued, so the caller keeps the live request object.
        // The callback receives the bean's getUser() on success and null on both error paths. Only
        // onFailure also shows a "202" ServerFailedException.
        ApiRequest<UserInfoRetBean> ar = new ApiRequest<UserInfoRetBean>(new ResponseCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean obj) {
                if (null != callback) {
                    // The uid lookup reads getUser(), while the two card lookups below read
                    // getData() from the same UserInfoRetBean class. Keep the two accessors
                    // distinct when editing either method.
                    callback.onUserInfo(obj.getUser());
                }
            }

            @Override
            public void onError(String code, UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onUserInfo(null);
                }
            }

            @Override
            public void onFailure(String code, UserInfoRetBean obj) {
                // Order on failure: the caller first receives null, then ErrorHandler shows the
                // "202" exception. Both steps happen on every failure.
                if (null != callback) {
                    callback.onUserInfo(null);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, UserInfoRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        // The long uid becomes its decimal text through string concatenation before it is added to
        // the parameters; for example, 42L is sent as "42".
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getUserInfoByUid(project, "" + uid),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
        return ar;
    }

    //根据卡号查询用户信息
    public static void getUserInfoByCard(final Context context, boolean isShowLoading, String project, String cardNumber,
                                         final CardUserInfoCallback callback
    ) {
        // Looks up a user by a card number the caller supplies. The callback receives the bean's
        // getData(), or null on error or failure. Failures are also shown as a "202"
        // ServerFailedException.
        ApiRequest<UserInfoRetBean> ar = new ApiRequest<UserInfoRetBean>(new ResponseCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(obj.getData());
                }
            }

            @Override
            public void onError(String code, UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(null);
                }
            }

            @Override
            public void onFailure(String code, UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(null);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, UserInfoRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        // The second and third builder arguments are fixed at "2" and null here. Only project and
        // cardNumber vary from call to call.
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                   ApiRequestParams.getUserInfoByCard(
                           project, "2", null, cardNumber),
                   TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //刷卡查询用户信息
    public static void getUserInfoByCard(final Context context, boolean isShowLoading, String project,
                                         final CardUserInfoCallback callback) {
        // Overload without a card number: the parameters come from
        // ApiRequestParams.getUserInfoByCard(project) alone. The callback handling matches the
        // card-number variant line for line, so both overloads can share one CardUserInfoCallback
        // implementation.
        ApiRequest<UserInfoRetBean> ar = new ApiRequest<UserInfoRetBean>(new ResponseCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(obj.getData());
                }
            }

            @Override
            public void onError(String code, UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(null);
                }
            }

            @Override
            public void onFailure(String code, UserInfoRetBean obj) {
                if (null != callback) {
                    callback.onCardUserInfo(null);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, UserInfoRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getUserInfoByCard(project),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a GET built by ApiRequestParams.getCheckTokenParams and forwards the response bean to
     * the callback on all three paths. Which handler fired therefore cannot be told from the
     * callback. The caller has to inspect the bean itself, which is what onEmptyRequest does.
     */
    public static void demoEmptyRequest(final Context context, boolean isShowLoading, String project, final ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> ar = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onFailure(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }
        }, IllegalArgumentBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        // This request uses TaskType.GET, unlike the POST used by submitRegistration and the
        // lookups above.
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getCheckTokenParams(project),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Interprets a bean received through a ResultCallback. A null bean is ignored, a code of 0
     * counts as success, and any other code shows the bean's message as a toast. On success, a
     * supplied EmptyRequestCallback takes over; when the callback is null, the activity itself is
     * closed.
     */
    public static void onEmptyRequest(final Activity context, IllegalArgumentBean ret, EmptyRequestCallback callback) {
        if (ret == null) {
            return;
        }
        // Only a code of exactly 0 is success. For example, a bean with code 1 and message "x"
        // produces a toast reading "x", and the activity stays open.
        if (ret.getCode() == 0) {
            if (null != callback) {
                callback.onSuccess();
            } else {
                // The activity's own starting intent is handed back with RESULT_OK, so the
                // launching screen gets back the extras that intent carries. setResult has to run
                // before finish() for the result to reach that screen.
                context.setResult(Activity.RESULT_OK, context.getIntent());
                context.finish();
            }
        } else {
            LogUtil.showToast(context, ret.getMessage());
        }
    }

    //查询用户组列表
    public static void getSelfGroupList(final Context context, boolean isShowLoading, String project, String schoolId,
                                        String classId, final GroupListCallback callback) {
        // Fetches the three group lists for a project, school and class with a POST. On success,
        // the bean's school, classes and defined lists are passed as three separate arguments; on
        // error or failure, all three are null. A caller therefore cannot tell a failed call from
        // a success whose lists are all null by the arguments alone. Failures are also shown
        // through ErrorHandler.
        ApiRequest<BaseGetSelfGroupListRetBean> ar = new ApiRequest<BaseGetSelfGroupListRetBean>(
                new ResponseCallback<BaseGetSelfGroupListRetBean>() {
                    @Override
                    public void onSuccess(BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(obj.school, obj.classes, obj.defined);
                        }
                    }

                    @Override
                    public void onError(String code, BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(null, null, null);
                        }
                    }

                    @Override
                    public void onFailure(String code, BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(null, null, null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, BaseGetSelfGroupListRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getUserGroup(project, schoolId, classId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //通过AipFace接口识别人脸
    public static void getUserInfoByAipFace(final Context context, boolean isShowLoading, String project, String image,
            final UserFaceCallback callback
    ) {
        // Sends a face image string for recognition and hands the BaseUserFaceInfoBean to the
        // callback unchanged on success, error and failure alike. The callback may therefore get a
        // bean that describes an error, or whatever the failure path supplies, and must check it
        // itself. No ErrorHandler report is made here.
        ApiRequest<BaseUserFaceInfoBean> ar = new ApiRequest<BaseUserFaceInfoBean>(new ResponseCallback<BaseUserFaceInfoBean>() {
            @Override
            public void onSuccess(BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }

            @Override
            public void onError(String code, BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }

            @Override
            public void onFailure(String code, BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }
        }, BaseUserFaceInfoBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getUserInfoByAipFace(project, image),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    //通过AipFace接口识别人脸
    public static void getUserInfoByAipFace2(final Context context, boolean isShowLoading, String project, String image,
            final UserFaceCallback callback
    ) {
        // Response handling is identical to getUserInfoByAipFace; only the parameters differ,
        // coming from ApiRequestParams.getUserInfoByAipFace2. A change to one method's callback
        // bodies has to be repeated in the other if both are to keep matching.
        ApiRequest<BaseUserFaceInfoBean> ar = new ApiRequest<BaseUserFaceInfoBean>(new ResponseCallback<BaseUserFaceInfoBean>() {
            @Override
            public void onSuccess(BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }

            @Override
            public void onError(String code, BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }

            @Override
            public void onFailure(String code, BaseUserFaceInfoBean obj) {
                if (null != callback) {
                    callback.onUserFaceInfo(obj);
                }
            }
        }, BaseUserFaceInfoBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getUserInfoByAipFace2(project, image),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    //--------------------------查询班级课程信息-------------------------------

    public static void getSchoolTeachingInfo(final Context context, boolean isShowLoading, String classId,
            final TeachingInfoCallback callback
    ) {
        // Requests teaching information for one class id; no project argument is sent. The
        // callback receives the bean's data field on success and null on error or failure. No
        // failure is shown to the user here, so the null callback is the only signal.
        ApiRequest<GetSchoolTeachingInfoRetBean> ar = new ApiRequest<GetSchoolTeachingInfoRetBean>(
                new ResponseCallback<GetSchoolTeachingInfoRetBean>() {
                    @Override
                    public void onSuccess(GetSchoolTeachingInfoRetBean obj) {
                        if (null != callback) {
                            callback.onTeachingInfo(obj.data);
                        }
                    }

                    @Override
                    public void onError(String code, GetSchoolTeachingInfoRetBean obj) {
                        if (null != callback) {
                            callback.onTeachingInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetSchoolTeachingInfoRetBean obj) {
                        if (null != callback) {
                            callback.onTeachingInfo(null);
                        }
                    }
                }, GetSchoolTeachingInfoRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getSchoolTeachingInfo(classId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    //根据项目返回学校id
    public static void getSchoolIdsByProject(final Context context, boolean isShowLoading, String project,
                                             final SchoolIdsCallback callback) {
        // Resolves a project to its list of school id and name beans. The list arrives through
        // onSchoolIds, or null when the call errors or fails, and nothing is reported to
        // ErrorHandler.
        ApiRequest<GetSchoolIdsByProjectRetBean> ar = new ApiRequest<GetSchoolIdsByProjectRetBean>(
                new ResponseCallback<GetSchoolIdsByProjectRetBean>() {
                    @Override
                    public void onSuccess(GetSchoolIdsByProjectRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolIds(obj.data);
                        }
                    }

                    @Override
                    public void onError(String code, GetSchoolIdsByProjectRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolIds(null);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetSchoolIdsByProjectRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolIds(null);
                        }
                    }
                }, GetSchoolIdsByProjectRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getSchoolIdsByProject(project),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //获取学校的学期信息
    public static void getSchoolSemesterList(final Context context, boolean isShowLoading, String project, String schoolId,
                                             String platformId, String appKey, String appSecret,
            String uType, final SemesterListCallback callback
    ) {
        // Fetches the semesters of a school. platformId, appKey, appSecret and uType are passed
        // untouched into the parameter builder. Success delivers the data list, both error paths
        // deliver null, and failures also show a "202" ServerFailedException.
        ApiRequest<GetSchoolSemesterListRetBean> ar = new ApiRequest<GetSchoolSemesterListRetBean>(
                new ResponseCallback<GetSchoolSemesterListRetBean>() {
                    @Override
                    public void onSuccess(GetSchoolSemesterListRetBean obj) {
                        if (null != callback) {
                            callback.onGetSchoolSemesterListData(obj.data);
                        }
                    }

                    @Override
                    public void onError(String code, GetSchoolSemesterListRetBean obj) {
                        if (null != callback) {
                            callback.onGetSchoolSemesterListData(null);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetSchoolSemesterListRetBean obj) {
                        if (null != callback) {
                            callback.onGetSchoolSemesterListData(null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetSchoolSemesterListRetBean.class
        );

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(
                context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.getSchoolSemesterList(
                        project, schoolId, platformId, appKey, appSecret, uType
                ),
                TaskType.POST, TaskCacheType.UN_READ_CACHE
        );
    }

    //获取该班级的信息
    public static void getClassBasicInfo(final Context context, boolean isShowLoading, String projects, long classId,
            final ClassInfoCallback callback
    ) {
        // Reads one class's basic record with a GET. The long classId is sent as decimal text; for
        // example, 1007L becomes "1007". The callback receives getData() on success and null
        // otherwise, and failures are also shown.
        ApiRequest<GetClassBasicInfoRetBean> ar = new ApiRequest<GetClassBasicInfoRetBean>(
                new ResponseCallback<GetClassBasicInfoRetBean>() {
                    @Override
                    public void onSuccess(GetClassBasicInfoRetBean obj) {
                        if (null != callback) {
                            callback.onClassBasicInfo(obj.getData());
                        }
                    }

                    @Override
                    public void onError(String code, GetClassBasicInfoRetBean obj) {
                        if (null != callback) {
                            callback.onClassBasicInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetClassBasicInfoRetBean obj) {
                        if (null != callback) {
                            callback.onClassBasicInfo(null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetClassBasicInfoRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getClassBasicInfo(projects, "" + classId),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    // 根据序列号查询信息
    public static void getCurrencyInfoBySerial(final Context context, boolean isShowLoading, String token,
            final String deviceSign, final CurrencyCallback callback
    ) {
        // Queries by token and device sign with a GET, and always reports through a single
        // onCurrencyInfo(code, message, data) call. Whenever a bean is present, its own code,
        // message and data are forwarded, even from the error paths, so the caller decides from
        // the code rather than from which handler ran.
        ApiRequest<GetCurrencyInfoBySerialRetBean> ar = new ApiRequest<GetCurrencyInfoBySerialRetBean>(
                new ResponseCallback<GetCurrencyInfoBySerialRetBean>() {
                    @Override
                    public void onError(String code, GetCurrencyInfoBySerialRetBean obj) {
                        if (null != callback) {
                            if (obj != null) {
                                callback.onCurrencyInfo(obj.getCode(), obj.getMessage(), obj.data);
                            } else {
                                // When the error path has no bean, the callback gets code -1, a
                                // fixed message and null data. Callers therefore see -1 whenever
                                // no bean could be read.
                                callback.onCurrencyInfo(-1, "数据异常", null);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(GetCurrencyInfoBySerialRetBean obj) {
                        if (null != callback) {
                            callback.onCurrencyInfo(obj.getCode(), obj.getMessage(), obj.data);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetCurrencyInfoBySerialRetBean obj) {
                        if (null != callback) {
                            if (obj != null) {
                                callback.onCurrencyInfo(obj.getCode(), obj.getMessage(), obj.data);
                            } else {
                                callback.onCurrencyInfo(-1, "数据异常", null);
                            }
                        }
                    }

                }, GetCurrencyInfoBySerialRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(
                context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getCurrencyInfoBySerial(token, deviceSign),
                TaskType.GET, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * Sends a note with its id, project, class, lesson, sign, review sign, text, title and tags as
     * GET parameters. The callback receives the bean's data on success and null on error or
     * failure. Nothing is shown to the user on either error path.
     */
    public static void addNote(final Context context, boolean isShowLoading, String notesId, String projectName,
            String classId, String lessonId, String sign, String reviewSign, String text, String title, String tags,
            final AddNoteCallback callback
    ) {
        ApiRequest<AddNoteRetBean> ar = new ApiRequest<AddNoteRetBean>(new ResponseCallback<AddNoteRetBean>() {
            @Override
            public void onSuccess(AddNoteRetBean obj) {
                if (null != callback) {
                    callback.onNoteData(obj.data);
                }
            }

            @Override
            public void onError(String code, AddNoteRetBean obj) {
                if (null != callback) {
                    callback.onNoteData(null);
                }
            }

            @Override
            public void onFailure(String code, AddNoteRetBean obj) {
                if (null != callback) {
                    callback.onNoteData(null);
                }
            }
        }, AddNoteRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.addNote(notesId, projectName, classId, lessonId, sign, reviewSign, text, title, tags),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    //获取新版本
    public static void getAppUrl(final Context context, boolean isShowLoading, String deviceSign, int projectKey,
                                 long versionCode, final AppUrlCallback callback) {
        // Requests app information for a device sign, project key and version code with a GET. All
        // three handlers share one null-safe body: a bean yields its code, message and data, and a
        // missing bean yields -1, a fixed message and null.
        ApiRequest<GetAppUrlRetBean> ar = new ApiRequest<GetAppUrlRetBean>(new ResponseCallback<GetAppUrlRetBean>() {
            @Override
            public void onError(String code, GetAppUrlRetBean obj) {
                if (null != callback) {
                    if (obj != null) {
                        callback.onAppUrl(obj.getCode(), obj.getMessage(), obj.data);
                    } else {
                        callback.onAppUrl(-1, "数据异常", null);
                    }
                }
            }

            @Override
            public void onSuccess(GetAppUrlRetBean obj) {
                if (null != callback) {
                    if (obj != null) {
                        callback.onAppUrl(obj.getCode(), obj.getMessage(), obj.data);
                    } else {
                        callback.onAppUrl(-1, "数据异常", null);
                    }
                }
            }

            @Override
            public void onFailure(String code, GetAppUrlRetBean obj) {
                if (null != callback) {
                    if (obj != null) {
                        callback.onAppUrl(obj.getCode(), obj.getMessage(), obj.data);
                    } else {
                        callback.onAppUrl(-1, "数据异常", null);
                    }
                }
            }
        }, GetAppUrlRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        // Both numbers become text through concatenation, and the builder takes the version before
        // the project key. For projectKey 3 and versionCode 120, the call is getAppUrl(deviceSign,
        // "120", "3").
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                   ApiRequestParams.getAppUrl(deviceSign, "" + versionCode,
                                              "" + projectKey), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Lists the classes of a project with a POST. Success hands over the data list; error and
     * failure hand over null, and failures are also shown as a "202" ServerFailedException.
     * getSchoolClassList below uses the same callback type and handling.
     */
    public static void getSchoolClass(final Context context, boolean isShowLoading, String projects,
            final SchoolClassCallback callback
    ) {
        ApiRequest<GetSchoolClassListRetBean> ar = new ApiRequest<GetSchoolClassListRetBean>(
                new ResponseCallback<GetSchoolClassListRetBean>() {
                    @Override
                    public void onError(String code, GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(null);
                        }
                    }

                    @Override
                    public void onSuccess(GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(obj.data);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetSchoolClassListRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getSchoolClass(projects),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Filtered counterpart of getSchoolClass: school, grade, semester and class type are passed
     * straight to the parameter builder, and the response handling is the same.
     */
    public static void getSchoolClassList(final Context context, boolean isShowLoading, String project, String schoolId,
            String gradeId, String semesterId, String classType, final SchoolClassCallback callback
    ) {
        ApiRequest<GetSchoolClassListRetBean> ar = new ApiRequest<GetSchoolClassListRetBean>(
                new ResponseCallback<GetSchoolClassListRetBean>() {
                    @Override
                    public void onError(String code, GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(null);
                        }
                    }

                    @Override
                    public void onSuccess(GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(obj.data);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetSchoolClassListRetBean obj) {
                        if (null != callback) {
                            callback.onSchoolClasses(null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetSchoolClassListRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.getSchoolClassList(project, schoolId, gradeId, semesterId, classType),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //查询我的班级接口
    public static void getMyClass(final Context context, boolean isShowLoading, String projects,
            final MyClassCallback callback
    ) {
        // Fetches the caller's classes and passes the whole GetMyClassRetBean on every path
        // instead of unpacking its data. The MyClassCallback must check the bean itself, because
        // it may describe an error.
        ApiRequest<GetMyClassRetBean> ar = new ApiRequest<GetMyClassRetBean>(new ResponseCallback<GetMyClassRetBean>() {
            @Override
            public void onError(String code, GetMyClassRetBean obj) {
                if (null != callback) {
                    callback.onMyClass(obj);
                }
            }

            @Override
            public void onSuccess(GetMyClassRetBean obj) {
                if (null != callback) {
                    callback.onMyClass(obj);
                }
            }

            @Override
            public void onFailure(String code, GetMyClassRetBean obj) {
                if (null != callback) {
                    callback.onMyClass(obj);
                }
            }
        }, GetMyClassRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getMyClass(
                projects), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Uses the same three-list response handling as getSelfGroupList, but its parameters are a
     * project and a type from ApiRequestParams.getGroupList. Both methods share GroupListCallback.
     */
    public static void getGroupList(final Context context, boolean isShowLoading, String projects,
            String type, final GroupListCallback callback
    ) {
        ApiRequest<BaseGetSelfGroupListRetBean> ar = new ApiRequest<BaseGetSelfGroupListRetBean>(
                new ResponseCallback<BaseGetSelfGroupListRetBean>() {
                    @Override
                    public void onSuccess(BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(obj.school, obj.classes, obj.defined);
                        }
                    }

                    @Override
                    public void onError(String code, BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(null, null, null);
                        }
                    }

                    @Override
                    public void onFailure(String code, BaseGetSelfGroupListRetBean obj) {
                        if (null != callback) {
                            callback.onGroupList(null, null, null);
                        }
                        try {
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, BaseGetSelfGroupListRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getGroupList(projects, type),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public static void getDefaultFace(final Context context, boolean isShowLoading, String projects, String fileUrls,
            final DefaultFaceCallback callback
    ) {
        // Requests default face entries for the given file URLs with a GET. The data list is
        // delivered on success and null on error or failure, with no ErrorHandler report.
        ApiRequest<GetDefaultFaceRetBean> ar = new ApiRequest<GetDefaultFaceRetBean>(
                new ResponseCallback<GetDefaultFaceRetBean>() {
                    @Override
                    public void onSuccess(GetDefaultFaceRetBean obj) {
                        if (null != callback) {
                            callback.onDefaultFaces(obj.data);
                        }
                    }

                    @Override
                    public void onError(String code, GetDefaultFaceRetBean obj) {
                        if (null != callback) {
                            callback.onDefaultFaces(null);
                        }
                    }

                    @Override
                    public void onFailure(String code, GetDefaultFaceRetBean obj) {
                        if (null != callback) {
                            callback.onDefaultFaces(null);
                        }
                    }
                }, GetDefaultFaceRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getDefaultFace(projects, fileUrls),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Returns true only when the map holds app "web", mod "Ajax" and act "addDeviceActionLog". A
     * null map, a missing key or any other value gives false. Because equals is called on each
     * literal, a missing key cannot throw. For example, {app=web, mod=Ajax, act=other} gives
     * false.
     */
    public static boolean isAddDeviceActionApi(Map<String, String> paramMap) {
        return paramMap != null && "web".equals(paramMap.get("app")) && "Ajax".equals(paramMap.get("mod"))
                && "addDeviceActionLog".equals(paramMap.get("act"));
    }

    /**
     * Logs an error entry: event code "ERR", device OS "android", the session token from
     * UserSession, and no loading indicator. The version, system and uuid fields are sent as null,
     * and the callback receives the raw bean on every path.
     */
    public static void addDeviceActionErrLog(Context context, String message, ResultCallback callback) {
        addDeviceActionLog(context, false, UserSession.instance().getToken(), "android",
                "ERR", message, null, null, null, null, null, callback);
    }

    /**
     * Same as the overload above but with a null callback, so the outcome of the log request is
     * discarded.
     */
    public static void addDeviceActionErrLog(Context context, String message) {
        addDeviceActionLog(context, false, UserSession.instance().getToken(), "android",
                "ERR", message, null, null, null, null, null, null);
    }

    /**
     * Logs an entry whose event code and extra messageMap text the caller chooses. The version
     * fields stay null and no result is delivered.
     */
    public static void addDeviceActionLog(Context context, String eventCode, String message, String messageMap) {
        addDeviceActionLog(context, false, UserSession.instance().getToken(), "android",
                eventCode, message, null, null, null, null, messageMap, null);
    }

    /**
     * Shortest form: logs message with event code "INFO" and discards the result.
     */
    public static void addDeviceActionLog(Context context, String message) {
        addDeviceActionLog(context, false, UserSession.instance().getToken(), "android",
                "INFO", message, null, null, null, null, null, null);
    }

    /**
     * Single sender behind every public log helper. Those helpers always pass false for
     * isShowLoading, so a log sent through them never shows a loading indicator. The bean goes to
     * the callback on all three paths, and nothing is passed to ErrorHandler.
     */
    private static void addDeviceActionLog(final Context context, boolean isShowLoading, String token, String deviceOs,
            String eventCode, String content, String appInnerVersion, String appVersion, String systemVersion, String uuid,
            String messageMap, final ResultCallback callback
    ) {
        ApiRequest<IllegalArgumentBean> oac = //
                new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String code, IllegalArgumentBean ret) {
                        if (null != callback) {
                            callback.onBeanResult(ret);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean ret) {
                        if (null != callback) {
                            callback.onBeanResult(ret);
                        }
                    }

                    @Override
                    public void onFailure(String code, IllegalArgumentBean ret) {
                        if (null != callback) {
                            callback.onBeanResult(ret);
                        }
                    }
                }, IllegalArgumentBean.class);

        if (isShowLoading) {
            oac.setLoadingType(LoadingType.SHOW);
        } else {
            oac.setLoadingType(LoadingType.UNSHOW);
        }
        oac.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.addDeviceActionLog(token, deviceOs,
                eventCode, content, appInnerVersion, appVersion, systemVersion, uuid, messageMap), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Runs the start-up request and delivers only the upgrade part of the response through
     * getUpgrade(), or null on error or failure. Failures are also shown as a "202"
     * ServerFailedException.
     */
    public static void boot(final Context context, boolean isShowLoading, final BootCallback callback) {
        ApiRequest<BaseBootRetBean> ar = new ApiRequest<BaseBootRetBean>(new ResponseCallback<BaseBootRetBean>() {

            @Override
            public void onError(String code, BaseBootRetBean obj) {
                if (null != callback) {
                    callback.onBootUpgrade(null);
                }
            }

            @Override
            public void onSuccess(BaseBootRetBean obj) {
                if (null != callback) {
                    callback.onBootUpgrade(obj.getUpgrade());
                }
            }

            @Override
            public void onFailure(String code, BaseBootRetBean obj) {
                if (null != callback) {
                    callback.onBootUpgrade(null);
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, BaseBootRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }

        // This is the only request in the class sent to ApiConfig.testBaseUrl rather than
        // ApiConfig.baseUrl, and its parameter builder takes no arguments.
        ar.request(context, ApiConfig.testBaseUrl, "/index.php", ApiRequestParams.boot(), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    public static void getGroupInfoById(final Context context, boolean isShowLoading, String projects, String groupId,
            final GroupInfoCallback callback
    ) {
        // Reads one group by id with a GET. Success delivers the bean's data, error and failure
        // deliver null, and nothing is reported.
        ApiRequest<GetGroupInfoRetBean> ar = new ApiRequest<GetGroupInfoRetBean>(new ResponseCallback<GetGroupInfoRetBean>() {

            @Override
            public void onError(String code, GetGroupInfoRetBean obj) {
                if (null != callback) {
                    callback.onGroupInfo(null);
                }
            }

            @Override
            public void onSuccess(GetGroupInfoRetBean obj) {
                if (null != callback) {
                    callback.onGroupInfo(obj.data);
                }
            }

            @Override
            public void onFailure(String code, GetGroupInfoRetBean obj) {
                if (null != callback) {
                    callback.onGroupInfo(null);
                }
            }
        }, GetGroupInfoRetBean.class);

        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.getGroupInfoById(projects, groupId),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    // 注意：请求参数中不包含 extra
    public static void addComment(final Context context, boolean isShowLoading, String project, String targetId,
            String parentId, String replyUid, String content, String pictures, String extra, String source,
            final AddCommentCallback callback
    ) {
        // Posts a comment and hands the AddCommentRetBean to the callback on every path, so the
        // caller reads the outcome from the bean. The two addComment overloads differ only in the
        // interface type of the callback, so a call that passes a bare null callback does not
        // compile without a cast.
        ApiRequest<AddCommentRetBean> ar = new ApiRequest<AddCommentRetBean>(new ResponseCallback<AddCommentRetBean>() {
            @Override
            public void onError(String code, AddCommentRetBean obj) {
                if (null != callback) {
                    callback.onAddComment(obj);
                }
            }

            @Override
            public void onSuccess(AddCommentRetBean obj) {
                if (null != callback) {
                    callback.onAddComment(obj);
                }
            }

            @Override
            public void onFailure(String code, AddCommentRetBean obj) {
                if (null != callback) {
                    callback.onAddComment(obj);
                }
            }
        }, AddCommentRetBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.addComment(project, targetId, parentId, replyUid, content, pictures, source),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 注意：请求参数中不包含 extra
    public static void addComment(final Context context, boolean isShowLoading, String project, String targetId,
            String parentId, String replyUid, String content, String pictures, String extra, String source,
            final ResultCallback callback
    ) {
        // This overload handles responses the same way as submitRegistration. Only success reaches
        // the ResultCallback. A non-null error code other than ApiConstants.SILENT_ERROR_CODE is
        // shown as "201", and every failure as "202". The request parameters match the other
        // overload exactly.
        ApiRequest<IllegalArgumentBean> ar = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onError(String code, IllegalArgumentBean obj) {
                try {
                    // 除该错误码外的错误都上报
                    if (null != code && !code.equals(ApiConstants.SILENT_ERROR_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(context, e);
                }
            }

            @Override
            public void onFailure(String code, IllegalArgumentBean obj) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(context, e);
                }
            }
        }, IllegalArgumentBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.addComment(project, targetId, parentId, replyUid, content, pictures, source),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes an item by id with a POST and forwards the bean on every path. The long id is
     * narrowed with an int cast before it is sent: values up to 2147483647 pass unchanged, while
     * 4294967297L becomes 1.
     */
    public static void deleteDynamic(final Context context, boolean isShowLoading, String project, long dynamicId,
            final ResultCallback callback
    ) {
        ApiRequest<IllegalArgumentBean> ar = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onFailure(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }
        }, IllegalArgumentBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams.delDynamic(project, (int) dynamicId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a support action for a target. targetId and type are narrowed to int the same way as
     * in deleteDynamic, while userId keeps its full range because it is sent as decimal text. The
     * bean reaches the callback on every path.
     */
    public static void support(final Context context, boolean isShowLoading, String project, long targetId, long userId,
            long type, final ResultCallback callback
    ) {
        ApiRequest<IllegalArgumentBean> ar = new ApiRequest<IllegalArgumentBean>(new ResponseCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }

            @Override
            public void onFailure(String code, IllegalArgumentBean obj) {
                if (null != callback) {
                    callback.onBeanResult(obj);
                }
            }
        }, IllegalArgumentBean.class);
        if (isShowLoading) {
            ar.setLoadingType(LoadingType.SHOW);
        } else {
            ar.setLoadingType(LoadingType.UNSHOW);
        }
        ar.request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.support(project, (int) targetId, "" + userId, (int) type),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives the raw IllegalArgumentBean. Because it extends ApiBase.BeanCallback, an
     * implementation must also provide whatever methods that interface declares.
     */
    public interface ResultCallback extends ApiBase.BeanCallback {

        void onBeanResult(IllegalArgumentBean ret);
    }

    /**
     * getUserInfoByUid passes null here on error or failure, so implementations must handle a null
     * user.
     */
    public interface UserInfoCallback {

        void onUserInfo(UserInfoBean ret);
    }

    /**
     * Shared by both getUserInfoByCard overloads; null means the lookup errored or failed.
     */
    public interface CardUserInfoCallback {

        void onCardUserInfo(UserInfoBean ret);
    }

    /**
     * Receives the face bean unchanged on every path, which can be a bean that describes an error.
     */
    public interface UserFaceCallback {

        void onUserFaceInfo(BaseUserFaceInfoBean ret);
    }

    /**
     * Null means the class lookup errored or failed.
     */
    public interface ClassInfoCallback {

        void onClassBasicInfo(EagleClassBean ret);
    }

    public interface UserListCallback {

        void onGetUserListData(List<UserInfoBean> userList);
    }

    /**
     * The code is the bean's own code, or -1 when no bean was available; message and currencyData
     * come from the same source.
     */
    public interface CurrencyCallback {

        void onCurrencyInfo(int code, String message, CurrencyDataBean currencyData);
    }

    /**
     * Same shape as CurrencyCallback: code -1 with null data means getAppUrl had no bean to read.
     */
    public interface AppUrlCallback {

        void onAppUrl(int code, String message, AppInfoBean ret);
    }

    /**
     * Used by getSchoolClass and getSchoolClassList; null data signals an error or failure.
     */
    public interface SchoolClassCallback {

        void onSchoolClasses(List<EagleClassBean> data);
    }

    /**
     * Gets the whole response bean on every path, never an unpacked list.
     */
    public interface MyClassCallback {

        void onMyClass(GetMyClassRetBean ret);
    }

    /**
     * After an error or failure, all three lists are null together; on success, each list comes
     * from the matching field of the response.
     */
    public interface GroupListCallback {

        void onGroupList(List<BaseGroupInfoBean> school, List<BaseGroupInfoBean> classes, List<BaseGroupInfoBean> defined);
    }

    public interface DefaultFaceCallback {

        void onDefaultFaces(List<BaseDefaultFaceBean> baseDefaultFaceList);
    }

    /**
     * noteData is null when addNote errors or fails.
     */
    public interface AddNoteCallback {

        void onNoteData(NoteDataBean noteData);
    }

    /**
     * upgrade is null when boot errors or fails; on success, it is whatever getUpgrade() returns.
     */
    public interface BootCallback {

        void onBootUpgrade(BaseUpgradeBean upgrade);
    }

    public interface GroupInfoCallback {

        void onGroupInfo(BaseGroupInfoBean ret);
    }

    /**
     * Null means the teaching information request errored or failed.
     */
    public interface TeachingInfoCallback {

        void onTeachingInfo(TeachTeachingInfo ret);
    }

    /**
     * Null means the project lookup errored or failed.
     */
    public interface SchoolIdsCallback {

        void onSchoolIds(List<BaseIdNameBean> ids);
    }

    /**
     * Null means the semester request errored or failed.
     */
    public interface SemesterListCallback {

        void onGetSchoolSemesterListData(List<EagleSchoolSemesterBean> retObjList);
    }

    /**
     * onEmptyRequest calls this only for a bean with code 0. When no callback is given, the
     * activity is finished instead.
     */
    public interface EmptyRequestCallback {

        void onSuccess();
    }

    /**
     * Receives the bean on every path, including error and failure.
     */
    public interface AddCommentCallback {

        void onAddComment(AddCommentRetBean ret);
    }
}
