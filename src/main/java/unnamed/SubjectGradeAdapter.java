/*
 * Shows a list of subjects with one row highlighted as the selection. setSelectedPosition stores
 * the index and redraws the rows. getView gives the matching row the primary color and a blue
 * stroke, and the rest gray.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.Subject;

import java.util.List;

public class SubjectGradeAdapter extends BaseAdapter {
    public List<Subject> subjects;
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted until another position is set. An index outside
     * the list highlights no row.
     */
    public int selectedPosition;
    public LayoutInflater inflater;

    public SubjectGradeAdapter(Context context, List<Subject> subjects) {
        this.subjects = subjects;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // This call makes visible rows rebind so the highlight moves.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // The list must not be null.
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder viewHolder;
        // A new row view is inflated with the parent's layout params but not attached, and its
        // holder is kept as the tag for recycling.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grade_subject,
                    parent, false);
            viewHolder = new SubjectViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }
        Subject subject = subjects.get(position);
        viewHolder.nameView.setText(subject.getName());
        // Both branches set color and background, so a recycled row drops its old highlight.
        if (selectedPosition == position) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.nameView.setBackgroundResource(R.drawable.item_bg_blue_stroke);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.nameView.setBackgroundResource(R.drawable.item_bg_grade_subject);
        }
        return convertView;
    }

    public static class SubjectViewHolder {
        public TextView nameView;

        public SubjectViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_gradle_subject);
        }
    }
}
