/*
 * Stores one login page configuration as a JSON string under a single key in the private
 * "login_config" preferences, reached through the held Context. Reading turns the string back into
 * a bean, saving overwrites it, and clearing blanks it. Each of these three methods opens the
 * preferences on its own, so they can be called in any order. A separate static helper inserts a
 * two-digit hex alpha into a color string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prilemex.user.bean.LoginPageConfigBean;

public class LoginConfigStore {
    public Context context;

    public LoginConfigStore(Context context) {
        this.context = context;
    }

    public LoginPageConfigBean getLoginConfig() {
        SharedPreferences pref = context.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        String json = pref.getString("key_login_config", "");
        if (TextUtils.isEmpty(json)) {
            // A missing key and a cleared key both read as an empty string, so both give null and
            // no JSON parse is attempted.
            return null;
        } else {
            return new JsonConverter().fromJson(json, LoginPageConfigBean.class);
        }
    }

    public void clearLoginConfig() {
        SharedPreferences pref = context.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("key_login_config", "");
        // Clearing stores an empty string rather than removing the key, and getLoginConfig treats
        // that as absent; commit writes synchronously before returning.
        editor.commit();
    }

    public void saveLoginConfig(LoginPageConfigBean config) {
        SharedPreferences pref = context.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String json = new JsonConverter().toJson(config);
        editor.putString("key_login_config", json);
        editor.commit();
    }

    /**
     * @param rgbColor 不带透明度的颜色值
     * @param alpha    透明度
     * @return 带有透明度的颜色值
     */
    public static String applyAlpha(String rgbColor, float alpha) {
        // For example, an alpha of 0.5 gives Math.round(127.5) = 128, which is the hex "80".
        int alphaInt = Math.round(alpha * 255);
        String alphaS = Integer.toHexString(alphaInt);
        // the alpha channel always needs two hex digits
        if (alphaS.length() < 2) {
            alphaS = "0" + alphaS;
        }
        StringBuffer stringBuffer = new StringBuffer(rgbColor);
        // Inserting at index 1 puts the alpha right after the first character, so "#FF0000" with
        // alpha 0.5 becomes "#80FF0000".
        stringBuffer.insert(1, alphaS);
        return stringBuffer.toString();
    }
}
