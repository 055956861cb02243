package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.task.bean.TaskListInfoBean;

/**
 * Statistics of one homework, the web page of its total_stat_url. A link of the page with a
 * status (scheme type 1001: 1, 2, 0 or -1) asks the host to show the review list filtered by
 * that status; other links go to the app's scheme dispatcher.
 */
public class TaskStatFragment extends WebFragmentBase {

    public static final int TYPE_SHOW_REVIEW = 1001;

    public TaskFragmentListener listener;

    public TaskStatFragment() {
    }

    public static Fragment newInstance(TaskListInfoBean bean, TaskFragmentListener listener) {
        TaskStatFragment fragment = new TaskStatFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString("id", "" + bean.getId());
        args.putString("url", bean.getTotal_stat_url());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getWebUrl() {
        Bundle args = getArguments();
        String url = args != null ? args.getString("url") : null;
        return url != null ? url : "";
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
        if (params.getType() == TYPE_SHOW_REVIEW) {
            TaskFragmentListener l = listener;
            if (l == null && getActivity() instanceof TaskFragmentListener) {
                l = (TaskFragmentListener) getActivity();
            }
            if (l != null) {
                l.clickCallback(this, String.valueOf(params.getStatus()), params.getTitle());
            }
        } else {
            SchemeDispatcher.dispatchScheme(getActivity(), params, null);
        }
    }
}
