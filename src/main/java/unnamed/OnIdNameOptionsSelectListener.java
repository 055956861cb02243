package unnamed;

import com.base.library.bean.BaseLongIdNameListItemBean;

import java.util.ArrayList;

/**
 * Told the options picked in the option picker (ActivityCallbacks.startSelectIdNameOptions).
 */
public interface OnIdNameOptionsSelectListener {
    void onOptionsSelected(ArrayList<BaseLongIdNameListItemBean> list);
}
