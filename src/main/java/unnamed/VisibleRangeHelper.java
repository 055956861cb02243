package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.BaseLongIdNameListItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks who may see a publication: teachers, students and parents (ids as the user types 1, 2
 * and 3), several at a time, through the option picker of ActivityCallbacks. The range travels as
 * the ids joined by commas ("1,3"), with the names joined the same way ("老师,家长").
 */
public class VisibleRangeHelper {
    private static final long[] ROLE_IDS = {1, 2, 3};
    private static final String[] ROLE_NAMES = {"老师", "学生", "家长"};

    /**
     * @param selectedTypes the range picked before, as ids joined by commas; empty for none
     * @param onlyRole      a role name to offer alone (such as "老师"); empty offers all roles
     */
    public static void startSelectRange(Activity activity, String selectedTypes, String title, String onlyRole) {
        if (activity == null) {
            return;
        }
        List<String> picked = TextUtils.isEmpty(selectedTypes)
                ? new ArrayList<String>() : Arrays.asList(selectedTypes.split(","));
        ArrayList<BaseLongIdNameListItemBean> options = new ArrayList<>();
        ArrayList<BaseLongIdNameListItemBean> selected = new ArrayList<>();
        for (int i = 0; i < ROLE_IDS.length; i++) {
            if (!TextUtils.isEmpty(onlyRole) && !onlyRole.equals(ROLE_NAMES[i])) {
                continue;
            }
            BaseLongIdNameListItemBean option = new BaseLongIdNameListItemBean();
            option.setId(ROLE_IDS[i]);
            option.setName(ROLE_NAMES[i]);
            options.add(option);
            if (picked.contains(String.valueOf(ROLE_IDS[i]))) {
                selected.add(option);
            }
        }
        ActivityCallbacks.startSelectIdNameOptions(activity, title, 2, options, selected);
    }

    /**
     * Hands the picked range to callback.reportEvent as (event, ids, names). Other request codes
     * and cancelled picks are ignored.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, final EventCallback callback) {
        ActivityCallbacks.onSelectIdNameOptions(requestCode, resultCode, data, new OnIdNameOptionsSelectListener() {
            @Override
            public void onOptionsSelected(ArrayList<BaseLongIdNameListItemBean> list) {
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                if (list != null) {
                    for (BaseLongIdNameListItemBean bean : list) {
                        if (ids.length() > 0) {
                            ids.append(",");
                            names.append(",");
                        }
                        ids.append(bean.getId());
                        names.append(bean.getName());
                    }
                }
                if (callback != null) {
                    callback.reportEvent("visible_range", ids.toString(), names.toString());
                }
            }
        });
    }
}
