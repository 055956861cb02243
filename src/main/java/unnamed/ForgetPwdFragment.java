package unnamed;

import android.os.Bundle;

/**
 * Password recovery from the login page: the phone code page in its SMS identity check flow
 * (type 2), which hands over to the password reset page.
 */
public class ForgetPwdFragment extends LoginPhoneCodeFragment {

    public ForgetPwdFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 2);
        setArguments(bundle);
    }
}
