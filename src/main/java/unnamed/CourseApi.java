/*
 * Sends course-related requests to the server and hands each answer back through a small callback
 * interface declared next to the method that uses it. Each static method follows the same path. It
 * builds an ApiRequest around an anonymous JsonCallback with three outcomes (onError, onSuccess,
 * onFailure), gets a params map from CourseApiParams, and posts that map to "/index.php" on
 * ApiConfig.baseUrl. The class declares no fields, so calls share no state and can run in any
 * order. Fourteen of the nineteen methods also send errors to ErrorHandler.showException. The
 * other five only hand null, or the raw bean, back to the caller.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.bean.CCourseBean;
import com.prilemex.course.bean.CCourseClassInfoBean;
import com.prilemex.course.bean.CCourseClassMemberBean;
import com.prilemex.course.bean.CCourseClassMemberRetBean;
import com.prilemex.course.bean.CCourseDetailBean;
import com.prilemex.course.bean.CCourseSelectionDetailBean;
import com.prilemex.course.bean.CCourseSelectionItemBean;
import com.prilemex.course.bean.CourseCategoriesItemBean;
import com.prilemex.course.bean.CourseEmptyResult;
import com.prilemex.course.bean.CourseEvaluateBean;
import com.prilemex.course.bean.CourseMarkItemBean;
import com.prilemex.course.bean.CourseMarkItemRetBean;
import com.prilemex.course.bean.CourseTeacherEvaluationData;
import com.prilemex.course.bean.ElementMetaMsgBean;
import com.prilemex.course.bean.GetCCourseClassInfoRetBean;
import com.prilemex.course.bean.GetCCourseDetailBean;
import com.prilemex.course.bean.GetCCourseListRetBean;
import com.prilemex.course.bean.GetCourseCategoryItemRetBean;
import com.prilemex.course.bean.GetCourseSelectListRetBean;
import com.prilemex.course.bean.GetElementMetaMsgListRetBean;
import com.prilemex.course.bean.GetEvaluateClassRetBean;
import com.prilemex.course.bean.GetStudentEvaluateRetBean;
import com.prilemex.course.bean.GetTeacherCourseRetBean;
import com.prilemex.course.bean.TaskDetailRetBean;
import com.prilemex.course.bean.TaskInfo;

import java.util.List;
import java.util.Map;

/**
 * 选课相关接口请求集
 */

public class CourseApi extends ApiBase {

    /**
     * Reports the outcome of a write-style call as a flag plus a message. On error and failure,
     * each of its three users passes false with t.getMessage(). On success, submitEvaluation
     * passes the server's message, while cancelCourse and queryCourseSchedule pass an empty
     * string, so callers should not rely on the success text.
     */
    public interface OperationCallback {
        /**
         * @param isOperationResultSuccess 操作结果是否成功
         * @param operationResultMessage   操作结果消息文本
         */
        void onResult(boolean isOperationResultSuccess, String operationResultMessage);
    }

    /**
     * 对课堂进行评教
     *
     * @param context    上下文
     * @param evaluateId 该课堂的 class_list_id
     * @param scheduleId
     * @param previewId
     * @param content    老师反馈
     */
    public static void submitEvaluation(final Context context, String evaluateId, String scheduleId, String previewId,
                                        String content, final CourseApi.OperationCallback callback) {
        // The callback is optional. With null, the request is still sent and errors are still
        // passed to ErrorHandler; only the result is dropped. Every call in this class posts to
        // "/index.php" on ApiConfig.baseUrl, so the params map alone decides which server
        // operation runs.
        ApiRequest<CourseEmptyResult> request = new ApiRequest<CourseEmptyResult>(
                new JsonCallback<CourseEmptyResult>() {
                    @Override
                    public void onError(String data, CourseEmptyResult t) {
                        // The caller hears about the failure before the error is handed to
                        // ErrorHandler. Its state is therefore already updated even if the error
                        // display throws.
                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }

                        // The throw is caught at once. It only wraps the response text in a
                        // ServerFailedException with code "201" so ErrorHandler.showException can
                        // take it. When data is null or equals ApiConstants.ERROR, nothing is
                        // thrown and this path stays silent. The catch takes any Exception, so a
                        // failure inside the check also ends in showException.
                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CourseEmptyResult result) {
                        if (callback != null) {
                            // On success the response bean's own message is passed on, so the
                            // caller can show the server's wording. This differs from cancelCourse
                            // and queryCourseSchedule, which report "".
                            callback.onResult(true, result.getMessage());
                        }

                    }

                    // The caller sees the same false result and bean message here as in onError.
                    // Only what reaches ErrorHandler differs between the two paths.
                    @Override
                    public void onFailure(String data, CourseEmptyResult t) {

                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }
                        // Unlike onError, this path always hands an exception to ErrorHandler,
                        // even when data is null. Code "202" tells it apart from the "201" used in
                        // onError.
                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CourseEmptyResult.class);

        // The four arguments reach CourseApiParams.chooseLessonForUser unchanged and in declared
        // order: evaluateId, scheduleId, previewId, content. Nothing here checks them for null or
        // empty values.
        Map<String, String> params = CourseApiParams.chooseLessonForUser(evaluateId, scheduleId, previewId, content);

        // No loading type is set here, so whatever ApiRequest uses by default applies. Only the
        // methods that take a showTip flag call setLoadingType.
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 取消某个课堂
     *
     * @param context   上下文
     * @param classId   班级id
     * @param studentId 学生id
     */
    public static void cancelCourse(final Context context, String classId, String studentId,
                                    final CourseApi.OperationCallback callback) {
        // Follows the same three-path shape as submitEvaluation. The differences are the params
        // builder (CourseApiParams.deleteCourseClassLink) and the empty success message.
        ApiRequest<CourseEmptyResult> request = new ApiRequest<>(
                new JsonCallback<CourseEmptyResult>() {
                    @Override
                    public void onError(String data, CourseEmptyResult t) {
                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }
                        // Worked case: for data "timeout", the throw builds
                        // ServerFailedException("201", "timeout") and the catch shows it. For data
                        // null, or equal to ApiConstants.ERROR, the caller still got false above,
                        // but nothing is shown.
                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CourseEmptyResult result) {
                        if (callback != null) {
                            // The success message is always empty here. A caller that displays the
                            // message on success therefore has nothing to show and must supply its
                            // own text.
                            callback.onResult(true, "");
                        }

                    }

                    @Override
                    public void onFailure(String data, CourseEmptyResult t) {
                        // On failure the caller gets false and t's message first. Then the "202"
                        // exception below is shown even when data is null.
                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }
                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CourseEmptyResult.class);

        // classId and studentId go to deleteCourseClassLink as given, in that order. Swapping them
        // still compiles, because both are strings.
        Map<String, String> params = CourseApiParams.deleteCourseClassLink(classId, studentId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 非法教学评教，提交评教理由
     *
     * @param context 上下文
     * @param reason  原因
     */

    public static void fetchIllegalArgument(final Context context, boolean showTip, String reason, String scheduleId,
                                            String id, String reportContentId, String patternId, final ApiBase.BeanCallback callback) {
        // All three paths hand the bean straight to the callback, so the caller cannot tell
        // success from failure by the call alone and has to read the bean. No path here passes
        // anything to ErrorHandler.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(
                new JsonCallback<IllegalArgumentBean>() {
                    // onError and onFailure forward t, the bean delivered with the raw data, and
                    // drop the raw data string itself. The caller therefore only ever sees an
                    // IllegalArgumentBean, or null if one was not supplied.
                    @Override
                    public void onError(String data, IllegalArgumentBean t) {

                        if (callback != null) {
                            callback.onResult(t);
                        }

                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }

                    }

                    @Override
                    public void onFailure(String data, IllegalArgumentBean t) {
                        if (callback != null) {
                            callback.onResult(t);
                        }

                    }
                }, IllegalArgumentBean.class);
        // showTip picks LoadingType.SHOW or LoadingType.UNSHOW. The choice is made before
        // request(), which is the last step of the method.
        if (showTip) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // The five values go to CourseApiParams.evaluateCourse in the order reason, scheduleId,
        // id, reportContentId, patternId. All are strings, so the compiler cannot catch a swap.
        Map<String, String> params = CourseApiParams.evaluateCourse(reason, scheduleId, id, reportContentId, patternId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives result.getData() on success and null after error or failure. A null list from this
     * class is therefore the failure signal, besides anything ErrorHandler shows.
     */
    public interface CourseListCallback {
        void callback(List<CCourseBean> data);
    }

    /**
     * 获取课程列表信息
     *
     * @param context    上下文
     * @param courseName 课程名称【可选参数】
     * @param pageSize   每页返回最大数目，数字格式【可选参数】
     * @param pageNumber 请求第几页，数字格式【可选参数】
     * @param schoolId   学校id【可选参数】
     * @param type       获取全部已选列表，或者可选列表[0,1]
     */
    public static void getCourseList(final Context context, String courseName, int type, String pageSize,
                                     String pageNumber, String schoolId, String gradeTypeId, final CourseApi.CourseListCallback callback) {
        // The JsonCallback is built before type is checked below. A request object therefore
        // exists even for a type value that never sends anything.
        ApiRequest<GetCCourseListRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCCourseListRetBean>() {
                    @Override
                    public void onError(String data, GetCCourseListRetBean t) {

                        if (callback != null) {
                            // The null list reaches the caller before the error is shown, so the
                            // caller can clear its loading state first.
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCCourseListRetBean result) {
                        if (callback != null) {
                            // On success the list is unwrapped from GetCCourseListRetBean through
                            // getData(). The response wrapper is not passed on.
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCCourseListRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCCourseListRetBean.class);
        // type 0 builds params with getMySelectedCourseList and type 1 with getAllCourseList. Any
        // other value sends no request, so the callback is never called and the caller waits with
        // no answer.
        if (type == 0) {
            // Here the second builder argument is null and the third is the fixed "-1".
            // courseName, pageSize, pageNumber, schoolId and gradeTypeId pass through unchanged.
            Map<String, String> params = CourseApiParams.getMySelectedCourseList(courseName, null, "-1",
                    pageSize, pageNumber, schoolId, gradeTypeId);

            request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        } else if (type == 1) {
            // The fixed values "-1", "0", "-1" fill the three slots between courseName and
            // pageSize. The caller has no way to set them from this method.
            Map<String, String> params = CourseApiParams.getAllCourseList(courseName, "-1", "0",
                    "-1", pageSize, pageNumber, schoolId, gradeTypeId);

            // Both branches post the same way, with POST and UN_READ_CACHE. They differ only in
            // the params map.
            request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        }

    }

    /**
     * Shared by getCourseClassInfo and getCourseClassInfoByFilter. Both deliver result.getData()
     * from GetCCourseClassInfoRetBean on success and null otherwise, so one handler can serve
     * either query but cannot tell which one answered.
     */
    public interface ClassInfoCallback {
        void callback(List<CCourseClassInfoBean> data);
    }

    /**
     * 通过课程id获取对应的班级列表信息
     *
     * @param context   上下文
     * @param courseId  课程id 必选参数
     * @param studentId 学生id【选参数 选中这些课】
     * @param pageSize  每页返回最大数目，数字格式【可选参数】
     * @param pageIndex 请求第几页，数字格式【可选参数】
     */
    public static void getCourseClassInfo(final Context context, String courseId, String studentId,
                                          String pageSize, String pageIndex, final CourseApi.ClassInfoCallback callback) {
        // Loads the class list for one course. The error handling matches the other list calls,
        // and the paging values stay strings all the way to the builder.
        ApiRequest<GetCCourseClassInfoRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCCourseClassInfoRetBean>() {
                    @Override
                    public void onError(String data, GetCCourseClassInfoRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCCourseClassInfoRetBean result) {
                        if (callback != null) {
                            // The list comes from getData() on the wrapper bean, the same path
                            // used by getCourseClassInfoByFilter.
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCCourseClassInfoRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }
                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCCourseClassInfoRetBean.class);

        // courseId, studentId, pageSize and pageIndex go to getMySelectionClassList in that order.
        // pageSize comes before pageIndex, as in getCourseList.
        Map<String, String> params = CourseApiParams.getMySelectionClassList(courseId, studentId, pageSize, pageIndex);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 通过课程id获取对应的班级列表信息
     *
     * @param context   上下文
     * @param sortType  排序类型
     * @param classTime 课堂上课时间【可选参数】
     * @param courseId  课程id 必选参数
     * @param studentId 学生id【选参数 选中这些课】
     * @param pageSize  每页返回最大数目，数字格式【可选参数】
     * @param pageIndex 请求第几页，数字格式【可选参数】
     */
    public static void getCourseClassInfoByFilter(final Context context, String sortType, String classTime,
                                                  String courseId, String studentId, String pageSize, String pageIndex,
                                                  String format, final CourseApi.ClassInfoCallback callback) {
        // The callbacks are identical to getCourseClassInfo. Only the params builder and the extra
        // sortType, classTime and format inputs differ.
        ApiRequest<GetCCourseClassInfoRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCCourseClassInfoRetBean>() {
                    @Override
                    public void onError(String data, GetCCourseClassInfoRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCCourseClassInfoRetBean result) {
                        if (callback != null) {
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCCourseClassInfoRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCCourseClassInfoRetBean.class);

        // Arguments reach getCourseClassList in the caller's own order: sortType, classTime,
        // courseId, studentId, pageSize, pageIndex, format. Optional values such as classTime are
        // passed through even when null.
        Map<String, String> params = CourseApiParams.getCourseClassList(sortType, classTime, courseId, studentId,
                pageSize, pageIndex, format);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Receives the members of one class from result.getData() on success, or null after error or
     * failure.
     */
    public interface ClassMembersCallback {
        void callback(List<CCourseClassMemberBean> data);
    }

    /**
     * 通过班级id获取在该班级的成员集合
     *
     * @param context 上下文
     * @param classId 班级id
     */
    public static void getCourseClassMembers(final Context context, String classId, String userId,
                                             final ClassMembersCallback callback) {
        // Sends classId and userId through getCourseClassUserList. Unlike the list calls above, it
        // sends no paging values, so the whole member list comes back in one answer.
        ApiRequest<CCourseClassMemberRetBean> request = new ApiRequest<>(
                new JsonCallback<CCourseClassMemberRetBean>() {
                    @Override
                    public void onError(String data, CCourseClassMemberRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CCourseClassMemberRetBean result) {
                        if (callback != null) {
                            // The member list is unwrapped from CCourseClassMemberRetBean through
                            // getData() before it reaches the caller.
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, CCourseClassMemberRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CCourseClassMemberRetBean.class);

        Map<String, String> params = CourseApiParams.getCourseClassUserList(classId, userId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Receives one CCourseDetailBean unwrapped from GetCCourseDetailBean.getData(), or null after
     * error or failure.
     */
    public interface CourseDetailCallback {
        void onCourseDetail(CCourseDetailBean data);
    }

    /**
     * 获取课堂详情
     *
     * @param context
     * @param courseId
     * @param studentId
     * @param extra
     * @param callback
     */
    public static void getCourseDetail(final Context context, String courseId, String studentId, String extra,
                                       String classId, final CourseDetailCallback callback) {
        // All four identifiers go to CourseApiParams.getCourseDetail unchanged, in the caller's
        // order: courseId, studentId, extra, classId.
        ApiRequest<GetCCourseDetailBean> request = new ApiRequest<>(
                new JsonCallback<GetCCourseDetailBean>() {
                    @Override
                    public void onError(String data, GetCCourseDetailBean t) {
                        if (callback != null) {
                            callback.onCourseDetail(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCCourseDetailBean result) {
                        if (callback != null) {
                            // The caller gets the inner detail bean, not the GetCCourseDetailBean
                            // wrapper.
                            callback.onCourseDetail(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCCourseDetailBean t) {

                        if (callback != null) {
                            callback.onCourseDetail(null);
                        }
                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCCourseDetailBean.class);

        Map<String, String> params = CourseApiParams.getCourseDetail(courseId, studentId, extra, classId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Receives the marked-item list from result.getData(), or null after error or failure.
     */
    public interface MarkItemCallback {
        void callback(List<CourseMarkItemBean> data);
    }

    /**
     * 获取进行标记的用户ID以及原因
     *
     * @param context
     * @param gradeTypeId
     * @param courseId
     * @param pageNumber
     * @param pageSize
     * @param callback
     */
    public static void getCourseMarkItems(final Context context, String gradeTypeId, String courseId,

                                          String pageNumber, String pageSize, final MarkItemCallback callback) {
        // The error handling is the same as in the other list calls. Note the paging order in the
        // builder call below.
        ApiRequest<CourseMarkItemRetBean> request = new ApiRequest<>(
                new JsonCallback<CourseMarkItemRetBean>() {
                    @Override
                    public void onError(String data, CourseMarkItemRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CourseMarkItemRetBean result) {
                        if (callback != null) {
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, CourseMarkItemRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CourseMarkItemRetBean.class);

        // Here pageNumber is passed before pageSize, the reverse of getCourseList and
        // getCourseClassInfo. Both are strings, so mixing the two up compiles but asks for, for
        // example, page 20 of size 1 instead of page 1 of size 20.
        Map<String, String> params = CourseApiParams.getMarkUsers(gradeTypeId, courseId, pageNumber, pageSize);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Unlike the list callbacks, this one receives the whole response bean, because onSuccess
     * passes result itself rather than a getData() value.
     */
    public interface SelectionDetailCallback {
        void onSelectionDetail(CCourseSelectionDetailBean data);
    }

    /**
     * 获取用户当前的选课情况
     *
     * @param context
     * @param userId
     * @param gradeType
     * @param className
     * @param previewId
     * @param pageIndex
     * @param pageSize
     */
    public static void getCourseSelectionDetail(final Context context, String userId, String gradeType,
                                                String className, String previewId, int pageIndex, int pageSize,
                                                final SelectionDetailCallback callback) {
        // pageIndex and pageSize are ints here, while the other paging calls in this class use
        // strings. They reach the builder as ints.
        ApiRequest<CCourseSelectionDetailBean> request = new ApiRequest<>(
                new JsonCallback<CCourseSelectionDetailBean>() {
                    @Override
                    public void onError(String data, CCourseSelectionDetailBean t) {
                        if (callback != null) {
                            callback.onSelectionDetail(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CCourseSelectionDetailBean result) {
                        if (callback != null) {
                            // The response bean is passed whole, as in fetchIllegalArgument, with
                            // nothing unwrapped.
                            callback.onSelectionDetail(result);
                        }

                    }

                    @Override
                    public void onFailure(String data, CCourseSelectionDetailBean t) {

                        if (callback != null) {
                            callback.onSelectionDetail(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CCourseSelectionDetailBean.class);

        // The order is userId, gradeType, className, previewId, pageIndex, pageSize. Index comes
        // before size, so swapping the two int arguments compiles but asks for the wrong page.
        Map<String, String> params = CourseApiParams.getUserSelectionDetail(userId, gradeType, className, previewId,
                pageIndex, pageSize);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Shared by getCourseCategories and getGradeBySchool. Both parse GetCourseCategoryItemRetBean
     * and pass its getData() list on success or null otherwise, so a handler cannot tell which
     * query produced the list.
     */
    public interface CategoryCallback {
        void callback(List<CourseCategoriesItemBean> data);
    }

    /**
     * 获取课程类型列表
     *
     * @param context
     * @param schoolId
     * @param callback
     */
    public static void getCourseCategories(final Context context, String schoolId, String schoolGradeId,
                                           final CategoryCallback callback) {
        // Sends schoolId and schoolGradeId through getCourseTypeList, with the usual error display
        // on both failure paths.
        ApiRequest<GetCourseCategoryItemRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCourseCategoryItemRetBean>() {

                    @Override
                    public void onError(String data, GetCourseCategoryItemRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCourseCategoryItemRetBean result) {
                        if (callback != null) {
                            // The list is taken from getData() on the wrapper, the same way
                            // getGradeBySchool does it.
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCourseCategoryItemRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCourseCategoryItemRetBean.class);

        Map<String, String> params = CourseApiParams.getCourseTypeList(schoolId, schoolGradeId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Receives the ElementMetaMsgBean list from getData() on success, or null after error or
     * failure.
     */
    public interface ElementMetaCallback {
        void callback(List<ElementMetaMsgBean> data);
    }

    /**
     * 从预约课堂中得到班级元素信息列表
     *
     * @param context
     * @param schoolId
     * @param elementMetaId
     * @param callback
     */
    public static void getElementMetaMsgList(final Context context, String schoolId, String elementMetaId,
                                             String teacherId, final ElementMetaCallback callback) {
        // schoolId, elementMetaId and teacherId go to getElementMetaMsgList below. Errors are
        // shown through ErrorHandler, as in the other list calls.
        ApiRequest<GetElementMetaMsgListRetBean> request = new ApiRequest<>(
                new JsonCallback<GetElementMetaMsgListRetBean>() {
                    @Override
                    public void onError(String data, GetElementMetaMsgListRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetElementMetaMsgListRetBean result) {
                        if (callback != null) {
                            // The list is unwrapped from GetElementMetaMsgListRetBean through
                            // getData().
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetElementMetaMsgListRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetElementMetaMsgListRetBean.class);

        Map<String, String> params = CourseApiParams.getElementMetaMsgList(schoolId, elementMetaId, teacherId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 获取教学评教课堂
     *
     * @param context 上下文
     */

    public static void getEvaluateClass(final Context context, boolean showTip,
                                        String time, String next, String evaluateType, final EvaluateClassCallback callback) {

        // Failures only give null to the callback; nothing is passed to ErrorHandler, so the
        // caller must handle the null itself. Success reads the public data field directly rather
        // than getData().
        ApiRequest<GetEvaluateClassRetBean> request = new ApiRequest<>(new JsonCallback<GetEvaluateClassRetBean>() {
            @Override
            public void onError(String data, GetEvaluateClassRetBean t) {
                if (callback != null) {
                    callback.onEvaluateClass(null);
                }
            }

            @Override
            public void onSuccess(GetEvaluateClassRetBean result) {
                if (callback != null) {
                    // result.data is read straight from the public field. Renaming that field, or
                    // making it private, breaks this line at compile time.
                    callback.onEvaluateClass(result.data);
                }


            }

            @Override
            public void onFailure(String data, GetEvaluateClassRetBean t) {
                if (callback != null) {
                    callback.onEvaluateClass(null);
                }
            }
        }, GetEvaluateClassRetBean.class);
        // Uses the same showTip switch as fetchIllegalArgument, set before the request is sent.
        if (showTip) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // time, next and evaluateType reach CourseApiParams.getEvaluateClass unchanged, in that
        // order.
        Map<String, String> params = CourseApiParams.getEvaluateClass(time, next, evaluateType);

        request.request(context, ApiConfig.baseUrl, "/index.php"
                , params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives BaseIdNameBean items on success and null on either failure path. Nothing is shown
     * to the user for this call, so the null list is the only failure signal the caller gets.
     */
    public interface EvaluateClassCallback {
        void onEvaluateClass(List<BaseIdNameBean> data);
    }

    /**
     * 通过scoolid获取课堂类型
     */

    public static void getGradeBySchool(final Context context, String schoolId, String schoolGradeId, String type, final CourseApi.CategoryCallback callback) {
        // Shares its response type and callback with getCourseCategories. It differs only in the
        // params builder and the extra type argument.
        ApiRequest<GetCourseCategoryItemRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCourseCategoryItemRetBean>() {

                    @Override
                    public void onError(String data, GetCourseCategoryItemRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCourseCategoryItemRetBean result) {
                        if (callback != null) {
                            // The list is unwrapped through getData(), exactly as in
                            // getCourseCategories.
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCourseCategoryItemRetBean t) {

                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCourseCategoryItemRetBean.class);

        // schoolId, schoolGradeId and type go to getGradeBySchoolId in that order.
        Map<String, String> params = CourseApiParams.getGradeBySchoolId(schoolId, schoolGradeId, type);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);


    }

    /**
     * Receives the CCourseSelectionItemBean list from getData() on success, or null after error or
     * failure.
     */
    public interface SelectionItemCallback {
        void callback(List<CCourseSelectionItemBean> data);
    }

    //user_id   学生id
    //course_id 课程id
    //page_size 每页返回最大数目，数字格式
    //page_index    请求第几页，数字格式

    public static void getCourseSelectList(final Context context, String userId, String courseId, String pageSize, String pageIndex, final CourseApi.SelectionItemCallback callback) {
        // Follows the same three-path pattern as the other list calls: null to the caller, then a
        // "201" or "202" exception shown by ErrorHandler.
        ApiRequest<GetCourseSelectListRetBean> request = new ApiRequest<>(
                new JsonCallback<GetCourseSelectListRetBean>() {
                    @Override
                    public void onError(String data, GetCourseSelectListRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(GetCourseSelectListRetBean result) {
                        if (callback != null) {
                            callback.callback(result.getData());
                        }

                    }

                    @Override
                    public void onFailure(String data, GetCourseSelectListRetBean t) {
                        if (callback != null) {
                            callback.callback(null);
                        }

                        try {
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, GetCourseSelectListRetBean.class);

        // Params go in the order userId, courseId, pageSize, pageIndex. pageSize comes before
        // pageIndex, so a swap of these strings goes unnoticed by the compiler.
        Map<String, String> params = CourseApiParams.getSelectionList(userId, courseId, pageSize, pageIndex);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);

    }


    /**
     * 获取作业信息
     */

    public static void getTaskDetail(final Context context, boolean showTip,String courseId, String homeworkId, final TaskDetailCallback callback) {
        // Failures only give null to the callback, and nothing is passed to ErrorHandler. Success
        // reads the public data field directly.
        ApiRequest<TaskDetailRetBean> request = new ApiRequest<>(new JsonCallback<TaskDetailRetBean>() {
            @Override
            public void onError(String data, TaskDetailRetBean t) {
                if (callback != null) {
                    callback.onTaskInfo(null);
                }


            }

            @Override
            public void onSuccess(TaskDetailRetBean result) {
                if (callback != null) {
                    // result.data holds a single TaskInfo, not a list. It is read directly from
                    // the field.
                    callback.onTaskInfo(result.data);
                }


            }

            @Override
            public void onFailure(String data, TaskDetailRetBean t) {
                if (callback != null) {
                    callback.onTaskInfo(null);
                }

            }
        }, TaskDetailRetBean.class);
        // The showTip switch is identical to the other showTip methods and decides only the
        // loading mode.
        if (showTip) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // courseId and homeworkId go to CourseApiParams.getTaskDetail unchanged.
        Map<String, String> params = CourseApiParams.getTaskDetail(courseId, homeworkId);

        request.request(context, ApiConfig.baseUrl, "/index.php"
                , params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives one TaskInfo or null. null covers both error and failure, and this class shows
     * nothing to the user in either case.
     */
    public interface TaskDetailCallback {
        void onTaskInfo(TaskInfo data);
    }
    /**
     * 评教列表
     */

    public static void getStudentEvaluate(final Context context, boolean showTip, String userId, String type,String next, final StudentEvaluateCallback callback) {
        // Failures only give null to the callback, with no error passed to ErrorHandler. Success
        // reads the public data field directly.
        ApiRequest<GetStudentEvaluateRetBean> request = new ApiRequest<>(new JsonCallback<GetStudentEvaluateRetBean>() {
            @Override
            public void onError(String data, GetStudentEvaluateRetBean t) {
                if (callback != null) {
                    callback.onStudentEvaluate(null);
                }

            }
            @Override
            public void onSuccess(GetStudentEvaluateRetBean result) {
                if (callback != null) {
                    // The CourseEvaluateBean list is read from the public data field of
                    // GetStudentEvaluateRetBean.
                    callback.onStudentEvaluate(result.data);
                }
            }
            @Override
            public void onFailure(String data, GetStudentEvaluateRetBean t) {
                if (callback != null) {
                    callback.onStudentEvaluate(null);
                }
            }
        }, GetStudentEvaluateRetBean.class);
        // Sets the loading mode from showTip before the params are built and the request is sent.
        if (showTip) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }

        // userId, type and next go to getStudentEvaluate in that order, all as strings.
        Map<String,String> params = CourseApiParams.getStudentEvaluate(userId,type,next);

        request.request(context, ApiConfig.baseUrl, "/index.php"
                , params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Receives the CourseEvaluateBean list on success and null after error or failure. It is the
     * only outcome the caller sees.
     */
    public interface StudentEvaluateCallback {
        void onStudentEvaluate(List<CourseEvaluateBean> data);
    }

    /**
     * 获取老师课程的信息
     */

    public static void getTeacherCourses(final Context context, boolean showTip,String userId,String type, final TeacherEvaluationCallback callback){
        // Failures only give null to the callback, with no error passed to ErrorHandler. Success
        // reads the public data field directly.
        ApiRequest<GetTeacherCourseRetBean> request = new ApiRequest<>(new JsonCallback<GetTeacherCourseRetBean>() {
            @Override
            public void onError(String data, GetTeacherCourseRetBean t) {
                if (callback != null) {
                    callback.onTeacherEvaluation(null);
                }


            }

            @Override
            public void onSuccess(GetTeacherCourseRetBean result) {
                if (callback != null) {
                    // data here is a single CourseTeacherEvaluationData, not a list, read from the
                    // public field.
                    callback.onTeacherEvaluation(result.data);
                }


            }

            @Override
            public void onFailure(String data, GetTeacherCourseRetBean t) {
                if (callback != null) {
                    callback.onTeacherEvaluation(null);
                }

            }
        }, GetTeacherCourseRetBean.class);
        // The same showTip switch as the other four methods that take the flag.
        if (showTip) {
            request.setLoadingType(LoadingType.SHOW);
        } else {
            request.setLoadingType(LoadingType.UNSHOW);
        }
        // userId and type go to getTeacherCourse unchanged, with no paging values.
        Map<String, String> params = CourseApiParams.getTeacherCourse(userId,type);

        request.request(context, ApiConfig.baseUrl, "/index.php"
                , params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Receives one CourseTeacherEvaluationData or null. Nothing is shown on failure, so the caller
     * handles null itself.
     */
    public interface TeacherEvaluationCallback {
        void onTeacherEvaluation(CourseTeacherEvaluationData data);
    }

    /**
     * 实时课堂标记
     *
     * @param context
     * @param teacher    老师Id
     * @param userId     用户ID
     * @param schedullId 排期    ID
     */
    public static void queryCourseSchedule(final Context context, String teacher, String userId,
                                           String schedullId, final CourseApi.OperationCallback callback) {

        // Same three-path handling as cancelCourse: false with t's message on both failure paths
        // and an empty message on success. The ids go through CourseApiParams.markCourse.
        ApiRequest<CourseEmptyResult> request = new ApiRequest<CourseEmptyResult>(
                new JsonCallback<CourseEmptyResult>() {
                    @Override
                    public void onError(String data, CourseEmptyResult t) {

                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }

                        try {
                            if (data != null && !data.equals(ApiConstants.ERROR)) {
                                // As in the other calls, only non-null data that differs from
                                // ApiConstants.ERROR is shown, as a "201" ServerFailedException.
                                throw new ServerFailedException("201", data);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(context, e);
                        }
                    }

                    @Override
                    public void onSuccess(CourseEmptyResult result) {
                        if (callback != null) {
                            // Success reports "" rather than the server's message, like
                            // cancelCourse.
                            callback.onResult(true, "");
                        }

                    }

                    @Override
                    public void onFailure(String data, CourseEmptyResult t) {
                        if (callback != null) {
                            callback.onResult(false, t.getMessage());
                        }

                        try {
                            // Shown even when data is null, so every failure of this call reaches
                            // ErrorHandler.
                            throw new ServerFailedException("202", data);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(context, e);
                        }
                    }
                }, CourseEmptyResult.class);

        // teacher, userId and schedullId reach markCourse unchanged and in declared order. Nothing
        // is checked for null.
        Map<String, String> params = CourseApiParams.markCourse(teacher, userId, schedullId);

        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


}
