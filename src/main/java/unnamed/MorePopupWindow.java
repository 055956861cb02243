package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * A small "more" menu (id/name entries) beside a row's button, {@code width} pixels wide and shifted
 * {@code offset} pixels left of it; a tap gives the listener the entry's id and name.
 */
public class MorePopupWindow extends IdNameFilterView {

    public interface OnMoreSelectListener {
        void onSelect(int id, String name);
    }

    public final int offset;

    public MorePopupWindow(Context context, List<BaseIdNameBean> data, int widthMode,
                           final OnMoreSelectListener listener, int width, int offset) {
        super(context, data, widthMode, Color.WHITE, Color.parseColor("#333333"), Color.parseColor("#EEEEEE"),
                new OnSelectListener() {
                    @Override
                    public void onSelectIdNameItem(int id, String name) {
                        listener.onSelect(id, name);
                    }
                });
        this.offset = offset;
        if (width > 0) {
            popupWindow.setWidth(width);
        }
    }

    @Override
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, -offset, 0);
    }
}
