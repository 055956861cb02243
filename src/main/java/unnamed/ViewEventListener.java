package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图事件回调，view点击事件
 */
public interface ViewEventListener {

    /**
     * pos is the selected position; clicks report the container and clicked child.
     */
    void onSelect(int pos);

    /**
     * view 点击事件
     *
     * @param list    view 列表
     * @param clicked 被点击的view
     */
    void onChildClick(ViewGroup list, View clicked);

}
