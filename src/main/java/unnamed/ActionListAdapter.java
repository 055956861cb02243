/*
 * Shows an array of strings in a list widget, one row per element, with the string set on the
 * row's text view. Rows are recycled: a new row is inflated and its text view looked up only when
 * the list offers no reusable view. After that, the ActionHolder stored as the view's tag supplies
 * the text view, so each row skips findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;

public class ActionListAdapter extends BaseAdapter {

    public Context context;
    public String[] actions;
    public LayoutInflater inflater = null;

    public ActionListAdapter(Context context, String[] actions) {
        this.context = context;
        this.actions = actions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the array length, so replacing the array's contents needs a
        // data-change notification before the list sees them.
        return actions.length;
    }

    @Override
    public Object getItem(int i) {
        return actions[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself: the element at index 3 has id 3.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionHolder holder = null;
        if (convertView == null) {
            // A null parent is passed, so the inflated row keeps no layout params from the list.
            convertView = View.inflate(context, R.layout.task_list_item_user_complete_summary_action_layout, null);
            holder = new ActionHolder();
            holder.actionText = (TextView) convertView.findViewById(R.id.txt_action);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder set when it was first inflated, so the
            // cast holds for rows made by this adapter.
            holder = (ActionHolder) convertView.getTag();
        }
        String action = actions[position];
        holder.actionText.setText(action);
        return convertView;
    }


    public class ActionHolder {
        public TextView actionText;
    }
}
