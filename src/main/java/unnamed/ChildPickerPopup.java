package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * A drop-down list of id/name entries (a parent's children, a time range, a sort order ...) under a view; a tap
 * gives the listener the entry's id and name. The list is the caller's own, so after refilling it the caller
 * calls {@link #refresh()} or {@link #notifyDataChanged()}.
 */
public class ChildPickerPopup extends IdNameFilterView {

    public interface OnChildSelectListener {
        void onSelect(int id, String name);
    }

    public ChildPickerPopup(Context context, List<BaseIdNameBean> data, int widthMode,
                            final OnChildSelectListener listener) {
        super(context, data, widthMode, Color.WHITE, Color.parseColor("#333333"), Color.parseColor("#EEEEEE"),
                new OnSelectListener() {
                    @Override
                    public void onSelectIdNameItem(int id, String name) {
                        listener.onSelect(id, name);
                    }
                });
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void showAsDropDown(View anchor) {
        show(anchor);
    }
}
