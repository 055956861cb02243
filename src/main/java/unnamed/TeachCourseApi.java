/*
 * Builds course and teaching-activity requests and turns each server reply into one call on a
 * caller-supplied callback. Every request method follows the same steps: create a JsonCallback
 * typed to the expected reply bean, wrap it in an ApiRequest together with that bean's class, set
 * the loading indicator from showLoading, then start the request with a parameter set from the
 * matching ApiRequestParams3 builder. Write-style calls hand the parsed IllegalArgumentBean to a
 * ResultCallback whatever the outcome. Read-style calls pass the bean's data on success and null
 * on error or failure, through one of the five interfaces declared here or UserListCallback. The
 * class declares no fields, so its calls need no set-up and can be made in any order.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.GetUserInfoListRetBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.prilemex.teach.bean.GetTeachActivityElementListRetBean;
import com.prilemex.teach.bean.GetTeachCourseDetailRetBean;
import com.prilemex.teach.bean.GetTeachCourseFaceRetBean;
import com.prilemex.teach.bean.GetTeachCourseListRetBean;
import com.prilemex.teach.bean.GetTeachResearchCatalogRetBean;
import com.prilemex.teach.bean.TeachCourseCatalogBean;
import com.prilemex.teach.bean.TeachCourseInfoBean;
import com.prilemex.teach.bean.TeachCourseSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrappers for course endpoints. Each call builds one ApiRequest and sends it as a GET to
 * ApiConfig.baseUrl plus "/index.php", with parameters from the matching ApiRequestParams3
 * builder and TaskCacheType.UN_READ_CACHE. The outcome goes to the given callback. Every callback
 * parameter may be null, in which case the response is dropped.
 */
public class TeachCourseApi extends SchoolApi {

    /**
     * Receives the result of getTeachCourseDetail: the reply bean's data on success, or null when
     * the request reports an error or a failure, so a null argument is the only failure signal the
     * implementer gets.
     */
    public interface CourseDetailCallback {
        /**
         * Called exactly once per onError, onFailure or onSuccess that the request delivers, and
         * only when a non-null callback was supplied.
         */
        void onGetTeachCourseDetail(TeachCourseInfoBean teachCourseInfoBean);
    }

    /**
     * Receives the result of getCourseFace: the list of ResourceMetaBean from the reply's data
     * field, or null on error and on failure.
     */
    public interface CourseFaceCallback {
        void onCourseFaceLoaded(List<ResourceMetaBean> coverlist);
    }

    /**
     * Receives the result of getCourseListByGrade; the course list is the reply bean's data field
     * on success and null on error or failure.
     */
    public interface CourseListCallback {
        void onCourseListLoaded(List<TeachCourseInfoBean> courses);
    }

    /**
     * Receives the sections from getActivityElementList; because the parameter is an ArrayList
     * rather than a List, the reply bean's data field must be an ArrayList of sections for that
     * call to compile.
     */
    public interface CourseElementCallback {
        void onCourseElementsLoaded(ArrayList<TeachCourseSectionBean> sections);
    }

    /**
     * Receives the result of getTeachResearchCatalog. On error and failure the arguments are 0L
     * and null, so isOrder alone cannot tell a failure apart from a reply whose is_order is zero;
     * the list being null is the indicator.
     */
    public interface CourseCatalogCallback {
        void onCourseCatalogLoaded(long isOrder, List<TeachCourseCatalogBean> catalogList);
    }

    /**
     * Sends the add-course-activity request. param6 is a long, unlike the String parameters, and
     * reaches addCourseActivityParams unchanged. All three outcomes hand the same
     * IllegalArgumentBean to resultCallback and drop msg, so the caller learns the outcome only
     * from the bean's contents.
     */
    public static void addCourseActivity(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, long param6, ResultCallback resultCallback) {
        // The bean class passed after the callback matches the JsonCallback type argument; if the
        // reply type changes, both must change together, or the bean the callback methods declare
        // would not match the class handed to ApiRequest.
        ApiRequest request = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                // The captured callback is read into a local and null-checked, so a null
                // resultCallback turns every outcome into a no-op instead of a
                // NullPointerException.
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean bean) {
                // A failure is reported to resultCallback exactly like a success: onBeanResult
                // gets the bean and the msg text is not passed on anywhere.
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }

            @Override
            public void onError(String msg, IllegalArgumentBean bean) {
                // An error is forwarded the same way as success and failure; onBeanResult is the
                // only method ResultCallback is asked for in this class.
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(bean);
                }
            }
        }, IllegalArgumentBean.class);
        // showLoading true selects LoadingType.SHOW and false selects LoadingType.UNSHOW; the type
        // is set before request() starts the call.
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The six values are passed to addCourseActivityParams in the order received, so swapping
        // two String arguments at a call site silently changes which request field each value
        // fills.
        request.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addCourseActivityParams(param1, param2, param3, param4, param5, param6), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends five String parameters through addCourseElementParams. As with addCourseActivity,
     * every outcome reaches resultCallback with the bean, and the msg argument is discarded.
     */
    public static void addCourseElement(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, ResultCallback resultCallback) {
        // The three outcome methods are declared in the order onError, onFailure, onSuccess here;
        // declaration order has no effect on which one ApiRequest invokes.
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    // The error bean is passed as-is; this method adds no null check on
                    // checkRetBean, so onBeanResult must accept whatever bean the request hands
                    // over on error.
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        // Same mapping as elsewhere: showLoading picks SHOW or UNSHOW before the request starts.
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addCourseElementParams(param1, param2, param3, param4, param5), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the section-task request with twelve String parameters, passed in order to
     * addSectionTaskParams. It is reached directly and through both addCatalogTask and
     * fetchCourseSummary, which forward all twelve values unchanged.
     */
    public static void addSectionTask(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, String param12, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // The twelve values fill the builder positionally, so any reordering of the parameter list
        // must be mirrored in both forwarding methods further down.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.addSectionTaskParams(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a three-parameter share request; fetchCourseOverview forwards to this method with
     * identical arguments.
     */
    public static void shareCourseToUser(Context context, boolean showLoading, String param1, String param2, String param3, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // Parameters go to shareCourseToUserParams in the order received; the reply is delivered
        // to resultCallback on every outcome.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.shareCourseToUserParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends six String parameters through copyTeachActivityParams. The nine-argument overload of
     * fetchLessonDetail forwards here, so changes to this signature must be applied there as well.
     */
    public static void copyTeachActivity(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, String param6, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.copyTeachActivityParams(param1, param2, param3, param4, param5, param6), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends ten parameters where param2 is a long and the rest are Strings. fetchLearnerProgress
     * forwards here with the same types, keeping param2 a long.
     */
    public static void createOrEditTeachCourse(Context context, boolean showLoading, String param1, long param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        // param2 reaches createOrEditTeachCourseParams as a long, in second position; the other
        // nine Strings follow in the order received.
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.createOrEditTeachCourseParams(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends a two-parameter delete request; fetchCourseMeta forwards here, so a call to either
     * ends in deleteCourseParams.
     */
    public static void deleteCourse(Context context, boolean showLoading, String param1, String param2, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.deleteCourseParams(param1, param2), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends three String parameters through deleteTeachActivityParams; deleteCatalog forwards here
     * unchanged.
     */
    public static void deleteTeachActivity(Context context, boolean showLoading, String param1, String param2, String param3, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.deleteTeachActivityParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Same shape as deleteTeachActivity and deleteElementTask: three Strings and a ResultCallback.
     * The only difference among the three is which ApiRequestParams3 builder supplies the
     * parameters.
     */
    public static void deleteTeachElement(Context context, boolean showLoading, String param1, String param2, String param3, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.deleteTeachElementParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Three Strings through deleteElementTaskParams; the outcome handling is identical to the
     * other delete requests, with the bean forwarded on success, failure and error.
     */
    public static void deleteElementTask(Context context, boolean showLoading, String param1, String param2, String param3, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.deleteElementTaskParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends six String parameters through editCourseAuthParams; fetchCourseComments forwards here
     * with the same arguments.
     */
    public static void editCourseAuth(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, String param6, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.editCourseAuthParams(param1, param2, param3, param4, param5, param6), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * First of the read-style requests: on success only the reply bean's data field reaches the
     * callback, while error and failure both deliver null, so the implementer cannot distinguish
     * those two cases.
     */
    public static void getActivityElementList(Context context, boolean showLoading, String param1, String param2, final CourseElementCallback callback) {
        // The variable is declared with a type argument while the constructor call is raw, so the
        // assignment is an unchecked conversion; the other methods keep the raw type on both
        // sides.
        ApiRequest<GetTeachActivityElementListRetBean> netRequest = new ApiRequest(new JsonCallback<GetTeachActivityElementListRetBean>() {
            @Override
            public void onError(String msg, GetTeachActivityElementListRetBean getTeachActivityElementListRetBean) {
                CourseElementCallback courseElementCallback = callback;
                if (courseElementCallback != null) {
                    // Null, not the error bean, is passed, so whatever the error bean carries
                    // never reaches the caller.
                    courseElementCallback.onCourseElementsLoaded(null);
                }
            }

            @Override
            public void onFailure(String msg, GetTeachActivityElementListRetBean getTeachActivityElementListRetBean) {
                CourseElementCallback courseElementCallback = callback;
                if (courseElementCallback != null) {
                    courseElementCallback.onCourseElementsLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetTeachActivityElementListRetBean getTeachActivityElementListRetBean) {
                CourseElementCallback courseElementCallback = callback;
                if (courseElementCallback != null) {
                    // Only the data field is handed over; it is read straight from the parsed
                    // bean, without a null check in this method.
                    courseElementCallback.onCourseElementsLoaded(getTeachActivityElementListRetBean.data);
                }
            }
        }, GetTeachActivityElementListRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getActivityElementListParams(param1, param2), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests course details with three String parameters. The callback parameter is named
     * ourseDetailCallback and is read into the local courseDetailCallback before each null check.
     */
    public static void getTeachCourseDetail(Context context, boolean showLoading, String param1, String param2, String param3, final CourseDetailCallback ourseDetailCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<GetTeachCourseDetailRetBean>() {
            @Override
            public void onError(String msg, GetTeachCourseDetailRetBean getTeachCourseDetailRetBean) {
                CourseDetailCallback courseDetailCallback = ourseDetailCallback;
                if (courseDetailCallback != null) {
                    courseDetailCallback.onGetTeachCourseDetail(null);
                }
            }

            @Override
            public void onFailure(String msg, GetTeachCourseDetailRetBean getTeachCourseDetailRetBean) {
                CourseDetailCallback courseDetailCallback = ourseDetailCallback;
                if (courseDetailCallback != null) {
                    courseDetailCallback.onGetTeachCourseDetail(null);
                }
            }

            @Override
            public void onSuccess(GetTeachCourseDetailRetBean getTeachCourseDetailRetBean) {
                CourseDetailCallback courseDetailCallback = ourseDetailCallback;
                if (courseDetailCallback != null) {
                    // On success the callback gets the reply's data as a TeachCourseInfoBean;
                    // error and failure above give null instead.
                    courseDetailCallback.onGetTeachCourseDetail(getTeachCourseDetailRetBean.data);
                }
            }
        }, GetTeachCourseDetailRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachCourseDetailParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests the cover resources of a course with a single parameter; fetchCourseFace forwards
     * here.
     */
    public static void getCourseFace(Context context, boolean showLoading, String param1, final CourseFaceCallback courseFaceCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<GetTeachCourseFaceRetBean>() {
            @Override
            public void onError(String msg, GetTeachCourseFaceRetBean getTeachCourseFaceRetBean) {
                CourseFaceCallback callback = courseFaceCallback;
                if (callback != null) {
                    callback.onCourseFaceLoaded(null);
                }
            }

            @Override
            public void onFailure(String msg, GetTeachCourseFaceRetBean getTeachCourseFaceRetBean) {
                CourseFaceCallback callback = courseFaceCallback;
                if (callback != null) {
                    callback.onCourseFaceLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetTeachCourseFaceRetBean getTeachCourseFaceRetBean) {
                CourseFaceCallback callback = courseFaceCallback;
                if (callback != null) {
                    // Success passes the data list from the reply; both failure paths pass null.
                    callback.onCourseFaceLoaded(getTeachCourseFaceRetBean.data);
                }
            }
        }, GetTeachCourseFaceRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getCourseFaceParams(param1), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests a course list with seven String parameters, passed in order to
     * getCourseListByGradeParams; fetchCourseList forwards here with the same seven.
     */
    public static void getCourseListByGrade(Context context, boolean showLoading, String param1, String param2, String param3, String param4, String param5, String param6, String param7, final CourseListCallback courseListCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<GetTeachCourseListRetBean>() {
            @Override
            public void onError(String msg, GetTeachCourseListRetBean getTeachCourseListRetBean) {
                CourseListCallback callback = courseListCallback;
                if (callback != null) {
                    callback.onCourseListLoaded(null);
                }
            }

            @Override
            public void onFailure(String msg, GetTeachCourseListRetBean getTeachCourseListRetBean) {
                CourseListCallback callback = courseListCallback;
                if (callback != null) {
                    callback.onCourseListLoaded(null);
                }
            }

            @Override
            public void onSuccess(GetTeachCourseListRetBean getTeachCourseListRetBean) {
                CourseListCallback callback = courseListCallback;
                if (callback != null) {
                    // The list reaches the callback only on success; error and failure pass null.
                    callback.onCourseListLoaded(getTeachCourseListRetBean.data);
                }
            }
        }, GetTeachCourseListRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getCourseListByGradeParams(param1, param2, param3, param4, param5, param6, param7), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests the people of a course and reports them through UserListCallback, an interface not
     * declared in this class, with null on error or failure.
     */
    public static void getTeachCoursePersonList(Context context, boolean showLoading, String param1, String param2, String param3, final UserListCallback userListCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<GetUserInfoListRetBean>() {
            @Override
            public void onError(String msg, GetUserInfoListRetBean getUserInfoListRetBean) {
                UserListCallback callback = userListCallback;
                if (callback != null) {
                    callback.onGetUserListData(null);
                }
            }

            @Override
            public void onFailure(String msg, GetUserInfoListRetBean getUserInfoListRetBean) {
                UserListCallback callback = userListCallback;
                if (callback != null) {
                    callback.onGetUserListData(null);
                }
            }

            @Override
            public void onSuccess(GetUserInfoListRetBean getUserInfoListRetBean) {
                UserListCallback callback = userListCallback;
                if (callback != null) {
                    // This reply bean is read through its getData() accessor, while the other
                    // read-style requests read a public data field.
                    callback.onGetUserListData(getUserInfoListRetBean.getData());
                }
            }
        }, GetUserInfoListRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachCoursePersonListParams(param1, param2, param3), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests a catalog with four String parameters and reports two values, the reply's is_order
     * and data, through CourseCatalogCallback.
     */
    public static void getTeachResearchCatalog(Context context, boolean showLoading, String param1, String param2, String param3, String param4, final CourseCatalogCallback courseCatalogCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<GetTeachResearchCatalogRetBean>() {
            @Override
            public void onError(String msg, GetTeachResearchCatalogRetBean getTeachResearchCatalogRetBean) {
                CourseCatalogCallback callback = courseCatalogCallback;
                if (callback != null) {
                    // Failure and error both report 0L for isOrder together with a null list.
                    callback.onCourseCatalogLoaded(0L, null);
                }
            }

            @Override
            public void onFailure(String msg, GetTeachResearchCatalogRetBean getTeachResearchCatalogRetBean) {
                CourseCatalogCallback callback = courseCatalogCallback;
                if (callback != null) {
                    callback.onCourseCatalogLoaded(0L, null);
                }
            }

            @Override
            public void onSuccess(GetTeachResearchCatalogRetBean getTeachResearchCatalogRetBean) {
                CourseCatalogCallback callback = courseCatalogCallback;
                if (callback != null) {
                    // is_order is passed first and data second, matching the onCourseCatalogLoaded
                    // parameter order.
                    callback.onCourseCatalogLoaded(getTeachResearchCatalogRetBean.is_order, getTeachResearchCatalogRetBean.data);
                }
            }
        }, GetTeachResearchCatalogRetBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.getTeachResearchCatalogParams(param1, param2, param3, param4), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends four String parameters through publishTeachCourseParams; every outcome passes the bean
     * to resultCallback.
     */
    public static void publishTeachCourse(Context context, boolean showLoading, String param1, String param2, String param3, String param4, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.publishTeachCourseParams(param1, param2, param3, param4), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends four String parameters through shareCourseToUsersWithTypeParams; fetchCourseStatistics
     * forwards here.
     */
    public static void shareCourseToUsersWithType(Context context, boolean showLoading, String param1, String param2, String param3, String param4, ResultCallback resultCallback) {
        ApiRequest netRequest = new ApiRequest(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean checkRetBean) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onBeanResult(checkRetBean);
                }
            }
        }, IllegalArgumentBean.class);
        netRequest.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        netRequest.request(context, ApiConfig.baseUrl, "/index.php", ApiRequestParams3.shareCourseToUsersWithTypeParams(param1, param2, param3, param4), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /*
     * The names the course screens call these requests by; each forwards to the request above
     * that sends the same parameters.
     */

    public static void fetchCourseDetail(Context context, boolean showLoading, String param1, String param2, String param3,
                                         CourseDetailCallback callback) {
        // The callback passes through unchanged, so its null handling is that of
        // getTeachCourseDetail.
        getTeachCourseDetail(context, showLoading, param1, param2, param3, callback);
    }

    public static void fetchUserList(Context context, boolean showLoading, String param1, String param2, String param3,
                                     UserListCallback callback) {
        // The UserListCallback is passed through as given; a null callback silently drops the
        // reply.
        getTeachCoursePersonList(context, showLoading, param1, param2, param3, callback);
    }

    public static void fetchCourseFace(Context context, boolean showLoading, String param1, CourseFaceCallback callback) {
        // Passes its one String parameter and the callback straight through.
        getCourseFace(context, showLoading, param1, callback);
    }

    public static void fetchCourseList(Context context, boolean showLoading, String param1, String param2, String param3, String param4,
                                       String param5, String param6, String param7, CourseListCallback callback) {
        // All seven Strings keep their positions, so the order expected by
        // getCourseListByGradeParams applies to callers of this method too.
        getCourseListByGrade(context, showLoading, param1, param2, param3, param4, param5, param6, param7, callback);
    }

    public static void fetchResearchCatalog(Context context, boolean showLoading, String param1, String param2, String param3,
                                            String param4, CourseCatalogCallback callback) {
        // Forwards the four catalog parameters and the two-value callback unchanged.
        getTeachResearchCatalog(context, showLoading, param1, param2, param3, param4, callback);
    }

    /**
     * One of two fetchLessonDetail overloads; the compiler picks this one for two Strings and a
     * CourseElementCallback, and it requests the activity element list.
     */
    public static void fetchLessonDetail(Context context, boolean showLoading, String param1, String param2,
                                         CourseElementCallback callback) {
        getActivityElementList(context, showLoading, param1, param2, callback);
    }

    /**
     * The other fetchLessonDetail overload: six Strings and a ResultCallback, which copies a
     * teaching activity through copyTeachActivity rather than fetching elements.
     */
    public static void fetchLessonDetail(Context context, boolean showLoading, String param1, String param2, String param3,
                                         String param4, String param5, String param6, ResultCallback resultCallback) {
        copyTeachActivity(context, showLoading, param1, param2, param3, param4, param5, param6, resultCallback);
    }

    /**
     * Keeps param2 as a long, matching createOrEditTeachCourse; the remaining Strings keep their
     * positions.
     */
    public static void fetchLearnerProgress(Context context, boolean showLoading, String param1, long param2, String param3,
                                            String param4, String param5, String param6, String param7, String param8,
                                            String param9, String param10, ResultCallback resultCallback) {
        createOrEditTeachCourse(context, showLoading, param1, param2, param3, param4, param5, param6, param7, param8, param9,
                param10, resultCallback);
    }

    /**
     * Forwards all twelve Strings to addSectionTask, exactly as fetchCourseSummary does, so both
     * names send identical requests.
     */
    public static void addCatalogTask(Context context, boolean showLoading, String param1, String param2, String param3,
                                      String param4, String param5, String param6, String param7, String param8, String param9,
                                      String param10, String param11, String param12, ResultCallback resultCallback) {
        addSectionTask(context, showLoading, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10,
                param11, param12, resultCallback);
    }

    /**
     * Same target and argument order as addCatalogTask; a change to addSectionTask's parameters
     * affects both methods.
     */
    public static void fetchCourseSummary(Context context, boolean showLoading, String param1, String param2, String param3,
                                          String param4, String param5, String param6, String param7, String param8,
                                          String param9, String param10, String param11, String param12,
                                          ResultCallback resultCallback) {
        addSectionTask(context, showLoading, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10,
                param11, param12, resultCallback);
    }

    public static void fetchStudyRecord(Context context, boolean showLoading, String param1, String param2, String param3,
                                        String param4, String param5, long param6, ResultCallback resultCallback) {
        // param6 stays a long here, as addCourseActivity requires.
        addCourseActivity(context, showLoading, param1, param2, param3, param4, param5, param6, resultCallback);
    }

    public static void fetchCourseComments(Context context, boolean showLoading, String param1, String param2, String param3,
                                           String param4, String param5, String param6, ResultCallback resultCallback) {
        // Forwards six Strings to editCourseAuth without changing their order.
        editCourseAuth(context, showLoading, param1, param2, param3, param4, param5, param6, resultCallback);
    }

    public static void fetchCourseMeta(Context context, boolean showLoading, String param1, String param2,
                                       ResultCallback resultCallback) {
        // Forwards both Strings to deleteCourse, so this call sends that delete request.
        deleteCourse(context, showLoading, param1, param2, resultCallback);
    }

    public static void fetchCourseOverview(Context context, boolean showLoading, String param1, String param2, String param3,
                                           ResultCallback resultCallback) {
        // Forwards three Strings to shareCourseToUser unchanged.
        shareCourseToUser(context, showLoading, param1, param2, param3, resultCallback);
    }

    public static void fetchCourseStatistics(Context context, boolean showLoading, String param1, String param2, String param3,
                                             String param4, ResultCallback resultCallback) {
        // Forwards four Strings to shareCourseToUsersWithType unchanged.
        shareCourseToUsersWithType(context, showLoading, param1, param2, param3, param4, resultCallback);
    }

    /** Deletes a catalog item (a teaching activity) of a course. */
    public static void deleteCatalog(Context context, boolean showLoading, String param1, String param2, String param3,
                                     ResultCallback resultCallback) {
        // The three Strings pass through unchanged, so they must be in the order
        // deleteTeachActivityParams expects.
        deleteTeachActivity(context, showLoading, param1, param2, param3, resultCallback);
    }
}
