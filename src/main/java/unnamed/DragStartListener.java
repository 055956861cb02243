/*
 * On a long press, starts a system drag of the pressed view carrying plain-text clip data. It then
 * registers a drop callback on the fragment's parent layout. That callback gets this listener so
 * it can read the adapter and position when the drop lands.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.View;

public class DragStartListener implements View.OnLongClickListener {
    public final DragListAdapter adapter;
    public final int position;

    public DragStartListener(DragListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The clip text comes from the pressed view's tag, cast to String.
        ClipData.Item item = new ClipData.Item((String) view.getTag());
        ClipData dragData = new ClipData(
                "test",
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                item);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(
                dragData,  // data to be dragged
                shadowBuilder,  // drag shadow builder
                null,           // no local state
                0);          // no flags needed
        // The drop listener is installed on each long press, and its callback is bound to this
        // row's adapter and position.
        DragDropHelper.setupDragListener(ListViewTestFragment.parentLayout, new DragDropCallback(this));
        // Returning true consumes the long click.
        return true;
    }
}
