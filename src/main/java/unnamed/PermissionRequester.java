package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and hands the answers on as Rx streams: request(...) gives true
 * once every permission is held; ensure(...) gives one PermissionResult per permission.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private static final String FRAGMENT_TAG = "unnamed.PermissionRequester";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private boolean logging;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(results -> {
            for (PermissionResult r : results) {
                if (!r.granted) return false;
            }
            return true;
        }).toObservable();
    }

    public <T> ObservableTransformer<T, PermissionResult> ensure(final String... permissions) {
        // the answer fragment is added on the main thread, whichever thread the trigger comes on
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).flatMap(o -> requestEach(permissions));
    }

    private Observable<PermissionResult> requestEach(final String... permissions) {
        List<Observable<PermissionResult>> answers = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        ResultFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }
            if (fragment == null) fragment = resultFragment();
            if (fragment == null) {
                answers.add(Observable.just(new PermissionResult(permission,
                        false, ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))));
                continue;
            }
            PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
            }
            answers.add(subject);
            asked.add(permission);
        }
        if (!asked.isEmpty()) {
            log("requesting " + asked);
            fragment.ask(asked.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(answers));
    }

    private ResultFragment resultFragment() {
        if (!(activity instanceof FragmentActivity)) return null;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // asked while the screen's fragments are being set up, it is added with them and asks once it is attached
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    private void log(String message) {
        if (logging) LogUtil.debug(TAG, message);
    }

    /** Headless fragment that receives the system's answer. */
    public static class ResultFragment extends Fragment {
        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();
        private final List<String> pending = new ArrayList<>();

        void ask(String[] permissions) {
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                pending.addAll(Arrays.asList(permissions));
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (!pending.isEmpty()) {
                requestPermissions(pending.toArray(new String[0]), REQUEST_CODE);
                pending.clear();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
