package unnamed;

import com.prilemex.user.activity.bean.LoginRetBean;

/**
 * Result of a login: onLoginCallback with the server's answer once the session is saved,
 * onLoginFailure when the login was refused or could not be made.
 */
public interface LoginCallback {
    void onLoginCallback(LoginRetBean retBean);

    void onLoginFailure(LoginRetBean retBean);
}
