package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

/**
 * Wraps the ImServiceApi that Retrofit creates: the message, friend and group calls of the chat
 * screens. Each call is disposed with the lifecycle of the screen that makes it.
 */
public class ApiClient4 {

    /** Each getInstance or with call replaces this with a new object. */
    public static volatile ApiClient4 instance;
    public ImServiceApi apiService;

    public ApiClient4(Context context) {
        RetrofitClient retrofitClient = RetrofitClient.newInstance(context);
        this.apiService = (ImServiceApi) retrofitClient.retrofit(ImServiceApi.class);
    }

    public static ApiClient4 getInstance(Context context) {
        instance = new ApiClient4(context);
        return instance;
    }

    public static ApiClient4 with(Context context) {
        return getInstance(context);
    }

    /** Loads the message data at url (a full address or a path under the server). */
    public void get(LifecycleOwner owner, String url, RxObserver observer) {
        apiService.getMessageData(url)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(observer);
    }

    public void getMessageAppInfo(LifecycleOwner owner, Map<String, String> params, RxObserver observer) {
        apiService.getAppInfoByTag(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(observer);
    }

    public void getFriendList(LifecycleOwner owner, Map<String, String> params, RxObserver observer) {
        apiService.getFriends(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(observer);
    }

    public void getGroupList(LifecycleOwner owner, Map<String, String> params, RxObserver observer) {
        apiService.getGroup(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(observer);
    }

    /** Answers a class/group join request message (uid, gid, cmd, msg_id). */
    public void execute(LifecycleOwner owner, Map<String, String> params, RxObserver observer) {
        apiService.approveCreateGroup(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(observer);
    }
}
