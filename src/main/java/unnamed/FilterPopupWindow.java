package unnamed;

import android.content.Context;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * The id/name drop-down list under this screen's name.
 */
public class FilterPopupWindow extends IdNameFilterView {

    public interface SelectListener extends OnSelectListener {
    }

    public FilterPopupWindow(Context context, List<BaseIdNameBean> data, int widthMode, int backgroundColor,
                             int textColor, int dividerColor, SelectListener listener) {
        super(context, data, widthMode, backgroundColor, textColor, dividerColor, listener);
    }
}
