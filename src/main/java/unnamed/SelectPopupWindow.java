package unnamed;

import android.content.Context;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * The id/name drop-down list under this screen's name.
 */
public class SelectPopupWindow extends IdNameFilterView {

    public interface OnIdNameSelectListener extends OnSelectListener {
    }

    public SelectPopupWindow(Context context, List<BaseIdNameBean> data, int widthMode, int backgroundColor,
                             int textColor, int dividerColor, OnIdNameSelectListener listener) {
        super(context, data, widthMode, backgroundColor, textColor, dividerColor, listener);
    }
}
