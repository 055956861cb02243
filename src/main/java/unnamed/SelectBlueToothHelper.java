/*
 * Starts the Bluetooth selection screen for a result and hands the picked entries back to a
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.activity.SelectBlueToothActivity;

import java.util.ArrayList;

public class SelectBlueToothHelper extends CallbackHolder {

    public interface SelectListener {
        void onSelected(ArrayList<BaseIdNameBean> mSelectContacts);
    }

    public static void startSelect(Activity activity, String title, long max, String selectIds) {
        Intent intent = new Intent(activity, SelectBlueToothActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra("max_nr", max);
        intent.putExtra("select_ids", selectIds);
        // Request code 3011 links the result back to handleSelectResult. max_nr and select_ids
        // carry the selection limit and the already chosen ids.
        activity.startActivityForResult(intent, 3011);
    }

    public static void handleSelectResult(int requestCode, int resultCode, Intent data, SelectListener listener) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3011) {
            if (listener != null && data != null) {
                // The list is null when the result Intent has no select_list extra, and the
                // listener still receives it.
                ArrayList<BaseIdNameBean> selectList = data.getParcelableArrayListExtra("select_list");
                listener.onSelected(selectList);
            }
        }
    }
}
