/*
 * Binds a list of strings to list rows and makes each row start a drag on long press. Rows reuse
 * recycled views through a ViewHolder stored in the view's tag. A fresh DragStartListener is
 * attached on every bind so that it carries the row's current position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.applibrary.R;

import java.util.ArrayList;

public class DragListAdapter extends BaseAdapter {

    private static String TAG = "TestListviewMoveAdapter";

    /**
     * Shared with DragDropCallback through getItems, which reads from this same list.
     */
    private ArrayList<String> items;
    private Context context;
    private LayoutInflater inflater;

    public DragListAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor that lets drop handling read the backing list of a given adapter.
     */
    public static ArrayList<String> getItems(DragListAdapter adapter) {
        return adapter.items;
    }

    public int getCount() {
        // A null list is shown as zero rows.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    public View getView(final int position, View convertview, ViewGroup arg2) {
        ViewHolder viewHolder = null;

        // Inflate and look up child views only for a new row; recycled rows take their holder back
        // from the tag.
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = inflater.inflate(R.layout.app_fragment_test_listview_move_adpter_item, null);
            viewHolder.parentLayout = convertview.findViewById(R.id.ll_parent);
            viewHolder.iconView = convertview.findViewById(R.id.iv_item);
            viewHolder.titleView = convertview.findViewById(R.id.tv_item);

            convertview.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertview.getTag();
        }

        viewHolder.titleView.setText(items.get(position));
        // Replaced on every bind because a recycled row may now show a different position.
        viewHolder.parentLayout.setOnLongClickListener(new DragStartListener(this, position));
        viewHolder.parentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.debugLog(TAG, "onTouch " + items.get(position) + " " + event.toString(), false);
                // Returning false leaves the touch unconsumed, so the long-click listener can
                // still fire.
                return false;
            }
        });

        return convertview;
    }

    /**
     * Caches the row's child views so they are not looked up again on reuse.
     */
    class ViewHolder {
        LinearLayout parentLayout;
        ImageView iconView;
        TextView titleView;
    }
}
