package unnamed;

import com.base.library.bean.IllegalArgumentBean;

/**
 * Base of the API facades (OfficeApiHelper, CourseApi, ContentApi, EvaluationFormApi): the school
 * API's requests and callbacks, with the callback names these facades and their callers use.
 */
public class ApiBase extends SchoolApi {

    /**
     * Receives the response bean of a request on every outcome. SchoolApi.ResultCallback is one,
     * so the facades that declare a BeanCallback take the ResultCallback their callers pass.
     */
    public interface BeanCallback {
        void onBeanResult(IllegalArgumentBean ret);

        default void onResult(IllegalArgumentBean ret) {
            onBeanResult(ret);
        }
    }

    public interface UserInfoCallback2 extends UserInfoCallback {
    }
}
