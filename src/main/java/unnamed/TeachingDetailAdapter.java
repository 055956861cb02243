/*
 * Adapts a list of teaching-detail items to list rows, each drawn with the layout chosen by the
 * item's view type. getView inflates a layout only when no row is offered for recycling. It stores
 * the subviews it finds in a ViewHolder kept as the row's tag. bindItem then fills the holder
 * fields that type uses, from the item, its detail or its task. ListView recycles rows only
 * between items of equal type, so a reused row's holder already has the fields its type needs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTaskBean;
import com.prilemex.teach.bean.TeachTeachingDetailItemBean;

import java.util.List;

public class TeachingDetailAdapter extends BaseAdapter {
    /**
     * Caches the subviews of one row. Only the fields present in that row's layout are set; the
     * rest stay null.
     */
    public class ViewHolder {
        public TextView  titleView;
        public TextView  contentView;
        public TextView  typeView;
        public ImageView coverView;
        public TextView  descView;
    }

    public List<TeachTeachingDetailItemBean> items    = null;
    public LayoutInflater                    inflater = null;
    public Context                           context  = null;

    public TeachingDetailAdapter(Context _context, List<TeachTeachingDetailItemBean> datas) {
        context = _context;
        items = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Line and space types have no branch here, so their rows are left as inflated. A task item
     * without a task object returns early and binds nothing.
     */
    public final void bindItem(TeachTeachingDetailItemBean bean, ViewHolder holder) {
        int viewType = bean.getViewType();
        if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_HINT) {
            holder.contentView.setText(bean.getContent());
        }
        
        else if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_TITLE) {
            holder.contentView.setText(bean.getDetail().getName());
        }
        
        else if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_TIME) {
            // Shown as a fixed label followed by the course time value as returned.
            holder.contentView.setText("课堂时长：" + bean.getDetail().getCourse_times());
        }
        
        else if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_SUBJECT) {
            // Grade and subject names are joined with no separator.
            holder.contentView.setText(bean.getDetail().getGrade_name() + bean.getDetail().getSubject_name());
        }
        
        else if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_STUDENT_INFO) {
            // Shown as real over total counts; for example, 18 and 20 give "18/20".
            holder.contentView.setText(bean.getDetail().getReal_nr() + "/" + bean.getDetail().getTotal_nr());
        }
        
        else if (viewType == TeachTeachingDetailItemBean.VIEW_TYPE_TASK) {
            TeachTaskBean teachTask = bean.getTask();
            if (teachTask == null) {
                return;
            }
            ImageLoader.getInstance().displayImage(teachTask.getPad_cover_url(), holder.coverView);
            holder.typeView.setText(teachTask.getResource_type_name());
            holder.titleView.setText(teachTask.getTitle());
            holder.contentView.setText(teachTask.getDescription());
            // Completion text; for example, 5 completed out of 30 users gives "5/30" followed by
            // the fixed suffix.
            holder.descView.setText(teachTask.getStat().getComplete_nr() + "/" + teachTask.getStat().getAll_user_nr() + "人完成");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base adapter's type, 0 for BaseAdapter, when the lookup throws, for
        // example when items is null or the position is out of range. The stack trace is printed.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int viewType = getItemViewType(position);
        // A new row is inflated only when ListView offers none to recycle. A recycled row already
        // carries the holder built for its type.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case TeachTeachingDetailItemBean.VIEW_TYPE_HINT:
                    // With a null parent, the layout root's own layout parameters are not applied;
                    // ListView attaches the returned view itself.
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_hint_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                // Line and space rows are plain spacers with no holder fields to look up.
                case TeachTeachingDetailItemBean.VIEW_TYPE_LINE:
                    convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;

                case TeachTeachingDetailItemBean.VIEW_TYPE_SPACE:
                    convertView = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                
                case TeachTeachingDetailItemBean.VIEW_TYPE_TITLE:
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_title_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case TeachTeachingDetailItemBean.VIEW_TYPE_TIME:
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_time_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case TeachTeachingDetailItemBean.VIEW_TYPE_SUBJECT:
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_subject_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case TeachTeachingDetailItemBean.VIEW_TYPE_STUDENT_INFO:
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_student_info_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    break;

                case TeachTeachingDetailItemBean.VIEW_TYPE_TASK:
                    convertView = inflater.inflate(R.layout.teach_teaching_detail_item_attach_layout, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
                    holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder.coverView = (ImageView) convertView.findViewById(R.id.iv_face);
                    break;

                default:
                    break;
            }
            // Keeping the holder as the row's tag lets later calls reuse it without repeating the
            // findViewById lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(items.get(position), holder);
        return convertView;
    }

    public int getCount() {
        // A null list is reported as empty.
        return items == null ? 0 : items.size();
    }


    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be at least 0 and below this
        // count.
        return 30;
    }
}
