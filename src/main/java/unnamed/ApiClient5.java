/*
 * Process-wide holder of a RequestService built by RetrofitClient. It offers three calls that each
 * send a parameter map through a different service method (load, request, submit) and move the
 * work onto the threads chosen by SchedulerProvider. Each call also ties its subscription to an
 * activity's or fragment's lifecycle through AutoDispose, so the subscription is disposed when
 * that lifecycle ends the matching scope.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;

import java.util.Map;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ApiClient5 {
    public static volatile ApiClient5 instance;
    public RequestService service;

    public ApiClient5(Context context) {
        service = (RequestService) RetrofitClient.newInstance(context).retrofit(RequestService.class);
    }

    /**
     * Double-checked locking on the volatile field creates the client once. The context from that
     * first call builds the service, and later calls return the same instance whatever context
     * they pass.
     */
    public static ApiClient5 getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient5.class) {
                if (instance == null) {
                    instance = new ApiClient5(context);
                }
            }
        }
        return instance;
    }

    public void requestForActivity(androidx.appcompat.app.AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        service.load(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    public void requestForFragment(Fragment fragment, Map<String, String> params, RxObserver observer) {
        service.request(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void submitForFragment(Fragment fragment, Map<String, String> params, RxObserver observer) {
        service.submit(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }
}
