package unnamed;

import android.content.Context;

import com.base.library.bean.EagleAppCategoryBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;

import java.util.List;
import java.util.Map;

/**
 * The app center's categories: loading them (the first one is the user's own selection) and
 * saving the user's selection.
 */
public class AppCategoryApi {

    public interface AppCategoryCallback {

        /**
         * The loaded categories, null when the request failed.
         */
        void onCategoriesLoaded(List<EagleAppCategoryBean> categories);

        /**
         * An app of the selection was moved from one position to another.
         */
        void moveApp(int fromPosition, int toPosition);

        /**
         * The edit mode was switched; changed tells that the edit was dropped.
         */
        void onSelectionChanged(boolean isEditMode, boolean changed);
    }

    /**
     * Response of the server: the app categories.
     */
    public static class AppCategoryListRetBean extends AbstractBaseBean {
        public List<EagleAppCategoryBean> data;
    }

    public static void loadCategories(Context context, boolean isShowLoading, String token,
                                      final AppCategoryCallback callback) {
        ApiRequest<AppCategoryListRetBean> request = new ApiRequest<AppCategoryListRetBean>(new JsonCallback<AppCategoryListRetBean>() {
            @Override
            public void onSuccess(AppCategoryListRetBean result) {
                if (callback != null) {
                    callback.onCategoriesLoaded(result == null ? null : result.data);
                }
            }

            @Override
            public void onFailure(String message, AppCategoryListRetBean result) {
                if (callback != null) {
                    callback.onCategoriesLoaded(null);
                }
            }

            @Override
            public void onError(String message, AppCategoryListRetBean result) {
                if (callback != null) {
                    callback.onCategoriesLoaded(null);
                }
            }
        }, AppCategoryListRetBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        Map<String, String> params = RequestParamBuilder.getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "App");
        params.put("act", "getAppCategoryList");
        params.put("token", token);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Saves the user's selection: the app ids in display order, comma separated. Every outcome
     * reaches the callback with the bean that arrived, which may be null.
     */
    public static void submitSelected(Context context, boolean isShowLoading, String token, String appIds,
                                      final SchoolApi.ResultCallback callback) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean result) {
                if (callback != null) {
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean result) {
                if (callback != null) {
                    callback.onBeanResult(result);
                }
            }

            @Override
            public void onError(String message, IllegalArgumentBean result) {
                if (callback != null) {
                    callback.onBeanResult(result);
                }
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(isShowLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        Map<String, String> params = RequestParamBuilder.getBaseMapParams();
        params.put("app", "interface");
        params.put("mod", "App");
        params.put("act", "saveMyApp");
        params.put("token", token);
        params.put("app_ids", appIds);
        request.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
