package unnamed;

import android.text.TextUtils;

/**
 * Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9.
 */
public class PhoneNumberValidator {

    public static boolean isValid(String phone) {
        return !TextUtils.isEmpty(phone) && phone.trim().matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }
}
