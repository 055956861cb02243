package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * The id/name drop-down list under this screen's name.
 */
public class IdNamePopup extends IdNameFilterView {

    public interface OnIdNameSelectedListener extends OnSelectListener {
    }

    public IdNamePopup(Context context, List<BaseIdNameBean> data, int widthMode, int backgroundColor,
                       int textColor, int dividerColor, OnIdNameSelectedListener listener) {
        super(context, data, widthMode, backgroundColor, textColor, dividerColor, listener);
    }

    public void showAtAnchor(TextView anchor) {
        show(anchor);
    }
}
