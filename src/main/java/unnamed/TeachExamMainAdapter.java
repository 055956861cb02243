/*
 * Shows an exam list built from three kinds of rows: an info row with an exam's name, grade, class
 * count, subject count and time, and two spacer rows with different layouts. Each item's viewType
 * picks the layout. The list hands back only a recycled view of the same type, so the holder
 * fields set at inflation match the row being bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachExamExaminationBean;
import com.prilemex.teach.bean.TeachExaminationMainItemBean;
import com.prilemex.teach.bean.TeachGradeBean;

import java.util.List;

public class TeachExamMainAdapter extends BaseAdapter {
    public List<TeachExaminationMainItemBean> items;
    public Context context;
    public LayoutInflater inflater;

    public TeachExamMainAdapter(Context context,List<TeachExaminationMainItemBean> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // The list view requires every type returned by getItemViewType to be at least zero and
        // below this count.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // If the lookup throws, for example on a null list or a bad position, the base adapter's
        // type of 0 is kept.
        int ret = super.getItemViewType(position);
        try{
            ret = items.get(position).viewType;
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public int getCount() {
        if(items==null)
            return 0;
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // Ids are positions, not ids taken from the beans.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        int viewType = getItemViewType(position);
        if(convertView==null){
            // Spacer rows get a holder with no views set. It is still stored in the tag, so the
            // reuse branch finds a holder for every type.
            holder = new ViewHolder();
            switch (viewType){
                case TeachExaminationMainItemBean.VIEW_TYPE_INFO:
                    convertView =  inflater.inflate(R.layout.teach_examination_main_item_info,null);
                    holder.titleView = convertView.findViewById(R.id.tv_title);
                    holder.stageNameView = convertView.findViewById(R.id.tv_stage_name);
                    holder.classNumView = convertView.findViewById(R.id.tv_class_nr);
                    holder.subjectNumView = convertView.findViewById(R.id.tv_subject_nr);
                    holder.timeView = convertView.findViewById(R.id.tv_time);
                    break;
                case TeachExaminationMainItemBean.VIEW_TYPE_LINE:
                    convertView =  inflater.inflate(R.layout.base_listview_space_1_layout,null);
                    break;
                case TeachExaminationMainItemBean.VIEW_TYPE_SPACE:
                    convertView =  inflater.inflate(R.layout.base_listview_space_5_layout,null);
                    break;
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        switch (viewType){
            case TeachExaminationMainItemBean.VIEW_TYPE_INFO:
                final TeachExaminationMainItemBean itemBean = items.get(position);
                TeachExamExaminationBean info = itemBean.info;
                if(info!=null){
                    int classLen = 0;
                    // Counts come from comma-separated id strings: "3,7,9" gives 3, and an empty
                    // or null string gives 0. Split drops trailing empty parts, so "3,7," gives 2.
                    if(!TextUtils.isEmpty(info.class_ids)){
                        classLen = info.class_ids.split(",").length;
                    }
                    int subjectLen = 0;
                    if(!TextUtils.isEmpty(info.subject_ids)){
                        subjectLen = info.subject_ids.split(",").length;
                    }
                    holder.titleView.setText(info.name);
                    TeachGradeBean grade = info.grade;
                    // A missing grade shows a fixed placeholder text instead of leaving the
                    // earlier row's grade.
                    if(grade!=null){
                        holder.stageNameView.setText(grade.getName());
                    }else{
                        holder.stageNameView.setText("未知年级");
                    }
                    holder.classNumView.setText(classLen+"个班级");
                    holder.subjectNumView.setText(subjectLen+"门学科");
                    holder.timeView.setText(info.format_ctime);
                }
                break;
            // Spacer rows have no data to bind; their inflated layout is returned as it is.
            case TeachExaminationMainItemBean.VIEW_TYPE_LINE:
                break;
            case TeachExaminationMainItemBean.VIEW_TYPE_SPACE:
                break;
        }
        return convertView;
    }

    public class ViewHolder{
        public TextView titleView;
        public TextView stageNameView;
        public TextView classNumView;
        public TextView subjectNumView;
        public TextView timeView;
    }
}
