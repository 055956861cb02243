/*
 * Sends question requests: each static method builds an ApiRequest with a JSON callback, turns its
 * arguments into a parameter map through QuestionApi2, and issues a GET to /index.php on
 * ApiConfig.baseUrl without reading the cache. The boolean argument chooses whether a loading
 * indicator is shown, and a null callback simply drops the result.
 */
package unnamed;

import android.content.Context;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.qa.bean.CreateQuestionRetBean;
import com.prilemex.qa.bean.QuestionDataBean;

import java.util.Map;

/**
 * 问题相关网络请求
 */

public class QuestionApi extends SchoolApi {

    /**
     * Receives the created question's data, or null when the request ended in an error or failure.
     */
    public interface QuestionCallback {
        void onData(QuestionDataBean dataBean);
    }

    //创建问题
    public static void createQuestion(final Context context, boolean showLoading,
                                      String sns_user_id, String sns_user_type, String lesson_id,
                                      String attachments_image, String attachments_ngbq,
                                      String attachments_audio, String attachments_yun,
                                      String attachments_video, String attachments_yym,
                                      String processVideoId, String description,
                                      String correct, String type, String asker_id,
                                      String title, String dispose_way_id,
                                      String dispose_download, String keyword_arr,
                                      String extra,
                                      final QuestionCallback callback) {
        ApiRequest<CreateQuestionRetBean> callRet = new ApiRequest<>(new JsonCallback<CreateQuestionRetBean>() {
            @Override
            public void onSuccess(CreateQuestionRetBean result) {
                // Success passes result.data through as is, so a null may also arrive here if the
                // response carried no data.
                if (callback != null) callback.onData(result.data);
            }

            @Override
            public void onError(String errorMessage, CreateQuestionRetBean errorData) {
                // Error and failure both report null, so the caller cannot tell them apart from
                // each other or from a success without data.
                if (callback != null)
                    callback.onData(null);
            }

            @Override
            public void onFailure(String errorMessage, CreateQuestionRetBean errorData) {
                if (callback != null)
                    callback.onData(null);
            }
        }, CreateQuestionRetBean.class);
        callRet.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);

        // All nineteen values are Strings passed by position, so the order must match
        // buildCreateQuestionParams exactly; a swap still compiles but sends values under the
        // wrong fields.
        Map<String, String> params = QuestionApi2.buildCreateQuestionParams(sns_user_id, sns_user_type,
                lesson_id, attachments_image, attachments_ngbq, attachments_audio, attachments_yun,
                attachments_video, attachments_yym, processVideoId, description, correct, type,
                asker_id, title, dispose_way_id, dispose_download, keyword_arr, extra);

        callRet.request(context, ApiConfig.baseUrl, "/index.php", params,
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes the question questionId. Unlike createQuestion, the callback receives errorData on error and failure. A bean
     * therefore arrives in every outcome, and callers must inspect its contents rather than test
     * for null.
     */
    public static void checkIllegalArgument(final Context context, boolean showDialog, String token,
                                            String questionId, final ResultCallback callback) {
        // The error message is not forwarded; only the bean reaches the callback.
        ApiRequest<IllegalArgumentBean> privateRet = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean result) {
                if (callback != null) callback.onBeanResult(result);
            }

            @Override
            public void onError(String errorMessage, IllegalArgumentBean errorData) {
                if (callback != null) callback.onBeanResult(errorData);
            }

            @Override
            public void onFailure(String errorMessage, IllegalArgumentBean errorData) {
                if (callback != null) callback.onBeanResult(errorData);
            }
        }, IllegalArgumentBean.class);
        // showDialog plays the same role as showLoading in createQuestion.
        privateRet.setLoadingType(showDialog ? LoadingType.SHOW : LoadingType.UNSHOW);

        // Only the token and the question id make up the parameters of this GET request.
        Map<String, String> params = QuestionApi2.buildDeleteQuestionParams(token, questionId);

        privateRet.request(context, ApiConfig.baseUrl, "/index.php", params,
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

}
