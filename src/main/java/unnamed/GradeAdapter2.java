/*
 * Lists grade names as a single-choice list in which the row at selectedPosition is drawn in a
 * highlight color and all others in black. The data and the selection come in through setGrades
 * and setSelectedPosition, which only store the values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.GetElementGradeListBean;

import java.util.List;

public class GradeAdapter2 extends BaseAdapter {
	public List<GetElementGradeListBean> grades;
	public LayoutInflater inflater = null;
	public Context context;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	public int selectedPosition;
	
	public class ViewHolder {
		public TextView title = null;
	}
	
	public GradeAdapter2(Context context){
		inflater = LayoutInflater.from(context); 
	    this.context = context;
	}
	
	@Override
	public int getCount() {
		// Before setGrades is called, or after it is given null, the list is empty.
		if(grades == null){
			return 0;
		}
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
		ViewHolder holder = null;
		if (convertView == null) {  
            holder = new ViewHolder();   
            convertView = inflater.inflate(R.layout.task_select_listview_item1, null);
            holder.title = (TextView) convertView.findViewById(R.id.task_select_list_item1_text); 
            convertView.setTag(holder);
          } else { 
        	  holder = (ViewHolder) convertView.getTag();
          } 
		GetElementGradeListBean grade = grades.get(position);
		holder.title.setText(grade.getName());
		holder.title.setTextColor(context.getResources().getColor(R.color.text_color_black_CC000000));
		// The color is set on every bind because a recycled row keeps the color of the row it last
		// showed.
		if(selectedPosition == position){
			holder.title.setTextColor(context.getResources().getColor(R.color.text_bule));
		}else{
			holder.title.setTextColor(context.getResources().getColor(R.color.text_color_black_CC000000));
		}
		
		return convertView;
	}
	
	/**
	 * The list is kept as given, not copied.
	 */
	public void setGrades(List<GetElementGradeListBean> grades) {
		this.grades = grades;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
