/*
 * Looks up a login page configuration by app name from a fixed list of two entries that is rebuilt
 * on each call.
 */
package unnamed;

import android.text.TextUtils;

import com.prilemex.user.activity.bean.LoginPageConfigBean;

import java.util.ArrayList;
import java.util.List;

public class LoginPageConfigHelper {

    public static final String TAG = LogUtil.buildTag(LoginPageConfigHelper.class);

    /**
     * Returns null for a null or empty name or when no entry's appName matches exactly
     * (case-sensitive); a match is logged before it is returned.
     */
    public static LoginPageConfigBean findConfig(String appName){
        List<LoginPageConfigBean> list = new ArrayList<>();
        list.add(new LoginPageConfigBean("padte",0,0,false,true));
        list.add(new LoginPageConfigBean("padst",0,0,false,true));
        if(TextUtils.isEmpty(appName) || list.size() == 0){
            return null;
        }
        for(LoginPageConfigBean item : list){
            if(appName.equals(item.appName)){
                LogUtil.debug(TAG,"login conf = " + item.toString());
                return item;
            }
        }
        return null;
    }
}
