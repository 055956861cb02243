package unnamed;

import android.content.Context;
import android.view.View;

import com.ixmeno.attach.bean.SelectMenuListBean;

import java.util.List;

/**
 * The bottom action menu under this screen's name: {@link #prepare(View, String)} sets where and under which title
 * it shows, {@link #show()} shows it; the tapped entry goes to the listener.
 */
public class SelectMenuDialog extends ActionMenuPopup {

    public interface OnMenuSelectListener extends ActionMenuListener {
        @Override
        void onMenuSelected(SelectMenuListBean item);
    }

    public View parent;
    public String title;

    public SelectMenuDialog(Context context, List<SelectMenuListBean> menuList, OnMenuSelectListener listener) {
        super(context, menuList, listener);
    }

    public void prepare(View parent, String title) {
        this.parent = parent;
        this.title = title;
        refresh();
    }

    public void show() {
        if (parent != null) {
            show(parent, title);
        }
    }
}
