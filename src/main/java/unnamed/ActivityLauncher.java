package unnamed;

import android.content.Context;

import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

/**
 * Holds the screen that opens a group's online teaching page; the group list installs it.
 */
public class ActivityLauncher {

    private static ActivityLauncher instance;

    private LaunchListener launchListener;

    public interface LaunchListener {
        void onLaunch(Context context, GroupInfoBean groupInfo, TaskInfo taskInfo, Resource resource);
    }

    public static synchronized ActivityLauncher getInstance() {
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    public void setLaunchListener(LaunchListener launchListener) {
        this.launchListener = launchListener;
    }
}
