package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskMarkStarBean;

import java.util.List;

/**
 * The star levels of a marking (1 to 5 stars) with the title each one gives, typed into its row.
 */
public class TaskMarkStarAdapter extends BaseAdapter {

    public Context context;
    public List<TaskMarkStarBean> stars;

    public TaskMarkStarAdapter(Context context, List<TaskMarkStarBean> stars) {
        this.context = context;
        this.stars = stars;
    }

    @Override
    public int getCount() {
        return stars == null ? 0 : stars.size();
    }

    @Override
    public TaskMarkStarBean getItem(int position) {
        return stars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item_mark_star2, parent, false);
            EditText typed = convertView.findViewById(R.id.mark_star_title);
            typed.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (typed.getTag() != null) { // the row's star keeps what is typed
                        stars.get((Integer) typed.getTag()).setSectionContent(s.toString());
                    }
                }
            });
        }
        TaskMarkStarBean star = stars.get(position);
        EditText title = convertView.findViewById(R.id.mark_star_title);
        ((TextView) convertView.findViewById(R.id.mark_star_section)).setText(star.getSection());
        title.setTag(null);
        title.setText(star.getSectionContent());
        title.setTag(position);
        return convertView;
    }
}
