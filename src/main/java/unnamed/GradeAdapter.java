package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.GradeItem;

import java.util.List;

/**
 * Shows grades with one highlighted cell at selectedPosition, like SubjectGradeAdapter does for
 * subjects.
 */
public class GradeAdapter extends BaseAdapter {
    public List<GradeItem> grades;
    public Context context;
    public int selectedPosition;
    public LayoutInflater inflater;

    public GradeAdapter(Context context, List<GradeItem> grades) {
        this.grades = grades;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grade_subject, parent, false);
        }
        nameView = (TextView) convertView.findViewById(R.id.tv_gradle_subject);
        nameView.setText(grades.get(position).getName());
        if (selectedPosition == position) {
            nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            nameView.setBackgroundResource(R.drawable.item_bg_blue_stroke);
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            nameView.setBackgroundResource(R.drawable.item_bg_grade_subject);
        }
        return convertView;
    }
}
