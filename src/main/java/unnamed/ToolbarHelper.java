package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

/**
 * The add menu of the activity screens: a list under the toolbar with the five kinds of activity.
 * Picking one tells the host's ItemClickCallback the position 1 to 5 (投票, 签到, 讨论, 作品展示,
 * 问卷). show() opens the list, or closes it when it is open.
 */
public class ToolbarHelper {

    public static final String[] ITEMS = {"投票", "签到", "讨论", "作品展示", "问卷"};

    private final ListPopupWindow popup;

    public ToolbarHelper(Activity activity, Toolbar toolbar) {
        popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ITEMS));
        popup.setAnchorView(toolbar);
        popup.setModal(true);
        final ItemClickCallback callback = activity instanceof ItemClickCallback ? (ItemClickCallback) activity : null;
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onClickItemCallBack(position + 1);
                }
            }
        });
    }

    public void show() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else if (popup.getAnchorView() != null) {
            popup.show();
        }
    }
}
