package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of id/name entries under a view; a tap on an entry gives the listener its id and name.
 * {@code widthMode} 0 makes the list as wide as the screen, any other value as wide as its entries; the colours
 * are the background, the text and the lines between entries.
 */
public class IdNameFilterView {

    public interface OnSelectListener {
        void onSelectIdNameItem(int id, String name);
    }

    public Context context;
    public List<BaseIdNameBean> data = new ArrayList<>();
    public int textColor;
    public int dividerColor;
    public OnSelectListener listener;
    public LinearLayout listLayout;
    public PopupWindow popupWindow;

    public IdNameFilterView(Context context, List<BaseIdNameBean> data, int widthMode, int backgroundColor,
                            int textColor, int dividerColor, OnSelectListener listener) {
        this.context = context;
        this.textColor = textColor;
        this.dividerColor = dividerColor;
        this.listener = listener;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(backgroundColor);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listLayout);
        popupWindow = new PopupWindow(scrollView,
                widthMode == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        setData(data);
    }

    /** Replaces the entries. */
    public void setData(List<BaseIdNameBean> data) {
        this.data = data == null ? new ArrayList<BaseIdNameBean>() : data;
        refresh();
    }

    /** Rebuilds the rows from the entry list (after it changed). */
    public void refresh() {
        listLayout.removeAllViews();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final BaseIdNameBean bean = data.get(i);
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(dividerColor);
                listLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(bean.getName());
            row.setTextColor(textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectIdNameItem(bean.getId(), bean.getName());
                    }
                }
            });
            listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the list under {@code anchor}. */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
