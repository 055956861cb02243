package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于通知Activity / Fragment，View Holder已被开始拖动。实现此接口的Activity/Fragment中应开启对ItemTouchHelper的拖动。
 */
public interface OnStartDragListener {
    /**
     * 当需要拖动的View Holder 被Touch
     *
     * @param viewHolder 需要被拖动的 View Holder.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
