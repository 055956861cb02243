package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;
import com.prilemex.teach.bean.WealthInfoBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

/**
 * Runs the WealthEvaluateApi calls (a user's wealth summary, the evaluation statistics of the
 * caller's classes) through the same pipeline as the other API helpers: schedulers from
 * SchedulerProvider, AutoDispose bound to the calling fragment, then the caller's observer.
 */
public class ClassStatApiClient {
    private final WealthEvaluateApi mApi;

    public static ClassStatApiClient getInstance(Context context) {
        return new ClassStatApiClient(context);
    }

    private ClassStatApiClient(Context context) {
        RetrofitClient client = RetrofitClient.newInstance(context);
        mApi = (WealthEvaluateApi) client.retrofit(WealthEvaluateApi.class);
    }

    /** A user's wealth summary (getUserWealthInfo). */
    public void request(Fragment fragment, Map<String, String> params, BaseObserver<WealthInfoBean> observer) {
        mApi.getUserWealthInfo(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /** Evaluation statistics of the caller's classes (getMyClassEvaluateStatistic). */
    public void getMyClassEvaluateStatistic(Fragment fragment, Map<String, String> params,
                                            NoBaseObserver<GetMyClassEvaluateStatisticRetBean> observer) {
        mApi.getMyClassEvaluateStatistic(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }
}
