package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

/**
 * Runs the OperationApi calls of the operation-link management and the class duty lookup through
 * the same pipeline as the other API helpers: schedulers from SchedulerProvider, AutoDispose bound
 * to the calling fragment, then the caller's observer. The maps go to the server unchanged.
 */
public class ClassDutyApi {
    private final OperationApi mApi;

    public static ClassDutyApi getInstance(Context context) {
        return new ClassDutyApi(context);
    }

    private ClassDutyApi(Context context) {
        RetrofitClient client = RetrofitClient.newInstance(context);
        mApi = (OperationApi) client.retrofit(OperationApi.class);
    }

    /** Operation links of the workbench (getOperationLinks). */
    public void fetchLinks(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApi.getOperationLinks(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /** Deletes the links named in link_ids (deleteOperationLinks). */
    public void deleteLink(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApi.deleteOperationLinks(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /** Stores the order of link_ids (changeOperationLinkSequence). */
    public void sortLinks(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApi.changeOperationLinkSequence(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /** The class week of a class target (getClassweekIdByTargetId). */
    public void getClassDuty(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApi.getClassweekIdByTargetId(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }
}
