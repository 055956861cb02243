/*
 * Static helpers that each build one ApiRequest against "/index.php" on ApiConfig.baseUrl with
 * UN_READ_CACHE caching, and adapt its JsonCallback to a small typed callback. The list methods
 * pass the bean's data list to their callback on success and null on error or failure, so callers
 * must treat null as no result. validateArgument and submitValidation instead hand the raw
 * IllegalArgumentBean to a ResultCallback on all three outcomes. The waiting flag picks
 * LoadingType.SHOW or UNSHOW, and only submitValidation keeps its request in the shared static
 * tasks list.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.EquipmentMetaBean;
import com.ixmeno.attach.bean.GetDepartmentRetBean;
import com.ixmeno.attach.bean.GetEquipmentListRetBean;
import com.ixmeno.attach.bean.GetGradeListRetBean;
import com.ixmeno.attach.bean.GetResourceInfoListRetBean;
import com.ixmeno.attach.bean.GetSubjectListRetBean;
import com.ixmeno.attach.bean.GradeItem;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member here is static, so it is used through the class name rather than through an
 * instance.
 */
public class SchoolApi2 extends SchoolApi {

    /**
     * Static list shared by every caller; only submitValidation adds to it, and nothing in this
     * class removes entries or synchronises access.
     */
    public static List<ApiRequest> tasks = new ArrayList<ApiRequest>();

    /**
     * Called with null on error or failure; on success it receives the response's data field as
     * is, which may itself be null.
     */
    public interface SubjectCallback{
        void onSubjectsLoaded(List<SubjectBean> subjects);
    }

    /**
     * Follows the same null rule as SubjectCallback, except that a null success bean means this
     * callback is not called at all.
     */
    public interface EquipmentCallback{
        void onEquipmentsLoaded(List<EquipmentMetaBean> equipments);
    }

    /**
     * Receives the grade list from getGrades, or null on error or failure.
     */
    public interface GradeCallback{
        void onGradesLoaded(List<GradeItem> grades);
    }

    /**
     * Receives the getResources results, or null on error or failure; on a failure an error is
     * also shown.
     */
    public interface ResourceCallback{
        void onResourcesLoaded(List<ResourceInfoBean> resources);
    }

    /**
     * Receives the departments from getDepartments, read through getData() on success, or null on
     * error or failure.
     */
    public interface DepartmentCallback{
        void onDepartmentsLoaded(List<SchoolDepartmentBean> departments);
    }

    /**
     * Sends a GET whose parameters come from ApiRequestParams2.deleteResourceAnnotate with the
     * token and user id. All three outcomes pass the IllegalArgumentBean to callback, so the
     * callback itself must inspect the bean to tell success from error. With a null callback the
     * result is dropped.
     */
    public static void validateArgument(Context ctx, boolean waiting,
                                        String accessToken, String userId,
                                        final ResultCallback callback){
        // The anonymous JsonCallback captures callback, which is why the parameter is final.
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String url, IllegalArgumentBean result) {

                if(callback != null){
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean result) {
                if(callback != null){
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onFailure(String url, IllegalArgumentBean result) {
                if(callback != null){
                    callback.onBeanResult(result);
                }
            }
        }, IllegalArgumentBean.class);
        // waiting=true selects LoadingType.SHOW and false selects UNSHOW; every method below
        // repeats this switch before sending.
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = ApiRequestParams2.deleteResourceAnnotate(accessToken, userId);
        // This is a GET, as are getEquipments and submitValidation; the department, subject, grade
        // and resource queries use POST.
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs the parameters from ApiRequestParams2.getAllVisibleDepartment(accessToken, orgId,
     * deptId, id) and reports the department list, or null when the request errors or fails.
     */
    public static void getDepartments(Context ctx, boolean waiting,
                                      String accessToken,
                                      String orgId,
                                      String deptId,
                                      String id,
                                      final DepartmentCallback callback){
        ApiRequest<GetDepartmentRetBean> req = new ApiRequest<GetDepartmentRetBean>(new JsonCallback<GetDepartmentRetBean>() {
            @Override
            public void onError(String url, GetDepartmentRetBean result) {

                if(callback != null){
                    // onError and onFailure both report null, so the caller cannot tell a
                    // transport error from a server-side failure.
                    callback.onDepartmentsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetDepartmentRetBean result) {
                if(callback != null){
                    // Here the list comes from getData() rather than from the data field that the
                    // subject and grade queries read.
                    callback.onDepartmentsLoaded(result.getData());
                }
            }

            @Override
            public void onFailure(String url, GetDepartmentRetBean result) {
                if(callback != null){
                    callback.onDepartmentsLoaded(null);
                }
            }
        }, GetDepartmentRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = ApiRequestParams2.getAllVisibleDepartment(accessToken, orgId, deptId, id);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs the class subject query from ApiRequestParams2.getClassSubjectList, with classId sent
     * as its decimal string.
     */
    public static void getSubjects(Context ctx, boolean waiting,
                                   String accessToken,
                                   long classId,
                                   final SubjectCallback callback){
        ApiRequest<GetSubjectListRetBean> req = new ApiRequest<GetSubjectListRetBean>(new JsonCallback<GetSubjectListRetBean>() {
            @Override
            public void onError(String url, GetSubjectListRetBean result) {

                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(result.data);
                }
            }

            @Override
            public void onFailure(String url, GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }
        }, GetSubjectListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        // String concatenation turns the long into text: classId 1205 becomes "1205", and a
        // negative id keeps its sign, so -3 becomes "-3".
        Map<String, String> paramMap = ApiRequestParams2.getClassSubjectList(accessToken, "" + classId);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * GETs the equipment list for a teacher and class, passing both ids through as strings, and
     * reports the list through EquipmentCallback.
     */
    public static void getEquipments(Context ctx, boolean waiting,
                                     String accessToken,
                                     String teacherId,
                                     String classId,
                                     final EquipmentCallback callback){
        ApiRequest<GetEquipmentListRetBean> req = new ApiRequest<GetEquipmentListRetBean>(new JsonCallback<GetEquipmentListRetBean>() {
            @Override
            public void onError(String url, GetEquipmentListRetBean result) {

                if(callback != null){
                    callback.onEquipmentsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetEquipmentListRetBean result) {
                // A null success bean is skipped, and then the callback is not called at all.
                // Error and failure, by contrast, always report null when a callback exists.
                if(callback != null && result != null){
                    callback.onEquipmentsLoaded(result.data);
                }
            }

            @Override
            public void onFailure(String url, GetEquipmentListRetBean result) {
                if(callback != null){
                    callback.onEquipmentsLoaded(null);
                }
            }
        }, GetEquipmentListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = ApiRequestParams2.getEquipmentList(accessToken, teacherId, classId);
        // Sent as GET, unlike the other list queries, which use POST.
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs a grade query whose parameters come from RequestParamBuilder.getGradeBySchoolId rather
     * than from ApiRequestParams2, and reports result.data or null.
     */
    public static void getGrades(Context ctx, boolean waiting,
                                 String accessToken,
                                 String orgId,
                                 String id,
                                 final GradeCallback callback){
        ApiRequest<GetGradeListRetBean> req = new ApiRequest<GetGradeListRetBean>(new JsonCallback<GetGradeListRetBean>() {
            @Override
            public void onError(String url, GetGradeListRetBean result) {

                if(callback != null){
                    callback.onGradesLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetGradeListRetBean result) {
                if(callback != null){
                    callback.onGradesLoaded(result.data);
                }
            }

            @Override
            public void onFailure(String url, GetGradeListRetBean result) {
                if(callback != null){
                    callback.onGradesLoaded(null);
                }
            }
        }, GetGradeListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = RequestParamBuilder.getGradeBySchoolId(accessToken, orgId, id);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs the subject query from RequestParamBuilder.getSubjectBySchoolIdAndGradeId for the
     * given teacherId, orgId and gradeClassId, and delivers through the same SubjectCallback
     * contract as getSubjects.
     */
    public static void getSubjectsBySchoolAndGrade(Context ctx, boolean waiting,
                                                   String accessToken,
                                                   String teacherId,
                                                   String orgId,
                                                   String gradeClassId,
                                                   final SubjectCallback callback){
        ApiRequest<GetSubjectListRetBean> req = new ApiRequest<GetSubjectListRetBean>(new JsonCallback<GetSubjectListRetBean>() {
            @Override
            public void onError(String url, GetSubjectListRetBean result) {

                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(result.data);
                }
            }

            @Override
            public void onFailure(String url, GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }
        }, GetSubjectListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        // gradeClassId is passed on as given, so the caller must supply it already in string form.
        Map<String, String> paramMap = RequestParamBuilder.getSubjectBySchoolIdAndGradeId(accessToken, teacherId, orgId, gradeClassId);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs ApiRequestParams2.getTeacherSubjectsByClass with both long ids stringified; for
     * example, classId 7 and teacherId 31 are sent as "7" and "31".
     */
    public static void getSubjectsByIds(Context ctx, boolean waiting,
                                        String accessToken,
                                        long classId,
                                        long teacherId,
                                        final SubjectCallback callback){
        ApiRequest<GetSubjectListRetBean> req = new ApiRequest<GetSubjectListRetBean>(new JsonCallback<GetSubjectListRetBean>() {
            @Override
            public void onError(String url, GetSubjectListRetBean result) {

                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(result.data);
                }
            }

            @Override
            public void onFailure(String url, GetSubjectListRetBean result) {
                if(callback != null){
                    callback.onSubjectsLoaded(null);
                }
            }
        }, GetSubjectListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = ApiRequestParams2.getTeacherSubjectsByClass(accessToken, "" + classId, "" + teacherId);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * POSTs the parameters from ApiRequestParams2.getDirectoryListWithOrg with subjectId and
     * modelId as decimal strings, and reports result.getData(). ctx is final because onFailure
     * uses it to display the error.
     */
    public static void getResources(final Context ctx, boolean waiting,
                                    String accessToken,
                                    int subjectId,
                                    int modelId,
                                    final ResourceCallback callback){
        ApiRequest<GetResourceInfoListRetBean> req = new ApiRequest<GetResourceInfoListRetBean>(new JsonCallback<GetResourceInfoListRetBean>() {
            @Override
            public void onError(String url, GetResourceInfoListRetBean result) {

                // An error only reports null; unlike onFailure, it does not call ErrorHandler.
                if(callback != null){
                    callback.onResourcesLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetResourceInfoListRetBean result) {
                if(callback != null){
                    // getData() is used here, as in getDepartments, not the data field that the
                    // subject and grade queries read.
                    callback.onResourcesLoaded(result.getData());
                }
            }

            // The callback runs first with null, and then the error is shown with code "202" and
            // the url. The exception is thrown and caught at once only to hand it to
            // ErrorHandler.
            @Override
            public void onFailure(String url, GetResourceInfoListRetBean result) {
                if(callback != null){
                    callback.onResourcesLoaded(null);
                }
                try {
                    throw new ServerFailedException("202", url);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ctx, e);
                }
            }
        }, GetResourceInfoListRetBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        Map<String, String> paramMap = ApiRequestParams2.getDirectoryListWithOrg(accessToken, "" + subjectId, "" + modelId);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * GETs ApiRequestParams2.uniformAnnotate with the token and the eight string fields in this
     * order. Like validateArgument, it passes the IllegalArgumentBean to callback on every
     * outcome, and it then records the request in tasks.
     */
    public static void submitValidation(Context ctx, boolean waiting,
                                        String accessToken,
                                        String classId,
                                        String subjectArticleId,
                                        String jarticleTeacherId,
                                        String relevantId,
                                        String subject,
                                        String devicesType,
                                        String pageUrl,
                                        String resourceId,
                                        final ResultCallback callback){
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String url, IllegalArgumentBean result) {

                if(callback != null){
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean result) {
                if(callback != null){
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onFailure(String url, IllegalArgumentBean result) {
                if(callback != null){
                    callback.onBeanResult(result);
                }
            }
        }, IllegalArgumentBean.class);
        if(waiting){
            req.setLoadingType(LoadingType.SHOW);
        }
        else{
            req.setLoadingType(LoadingType.UNSHOW);
        }
        // The argument order must match uniformAnnotate's parameter order, because all eight
        // values are plain strings and a swap would still compile.
        Map<String, String> paramMap = ApiRequestParams2.uniformAnnotate(accessToken,
                classId, subjectArticleId, jarticleTeacherId, relevantId, subject, devicesType,
                pageUrl, resourceId);
        req.request(ctx, ApiConfig.baseUrl, "/index.php", paramMap, TaskType.GET, TaskCacheType.UN_READ_CACHE);
        // The request is recorded only after request() has been issued; an exception thrown by
        // request() would leave it out of the list.
        tasks.add(req);
    }
}
