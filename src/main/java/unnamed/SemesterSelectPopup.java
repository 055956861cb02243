package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * A drop-down list of semesters (id/name entries) under the title; a tap gives the listener the semester's id and
 * name.
 */
public class SemesterSelectPopup extends IdNameFilterView {

    public interface OnSemesterSelectListener {
        void onSelect(int id, String name);
    }

    public SemesterSelectPopup(Context context, List<BaseIdNameBean> data, int widthMode,
                               final OnSemesterSelectListener listener) {
        super(context, data, widthMode, Color.WHITE, Color.parseColor("#333333"), Color.parseColor("#EEEEEE"),
                new OnSelectListener() {
                    @Override
                    public void onSelectIdNameItem(int id, String name) {
                        listener.onSelect(id, name);
                    }
                });
    }
}
