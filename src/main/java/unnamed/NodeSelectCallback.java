package unnamed;

import com.prilemex.user.activity.bean.LoginNodeInfo;

/**
 * A screen that is told which login node the user picked.
 */
public interface NodeSelectCallback {
    void onCallback(LoginNodeInfo node);
}
