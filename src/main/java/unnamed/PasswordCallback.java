package unnamed;

/**
 * A host activity that its password page tells when the page is done: onCallback when nothing
 * new is to be handed back, onCallBackPwd with the new password once it has been changed.
 */
public interface PasswordCallback {
    void onCallback();

    void onCallBackPwd(String pwd);
}
