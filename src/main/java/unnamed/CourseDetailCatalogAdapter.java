/*
 * Adapts course catalog items into rows with a "[sequence] name" title, a description and four
 * action icons. getView inflates or recycles a row through a ViewHolder kept in the row's tag. It
 * clears the texts, rebinds all click handlers, and resets icon visibility before applying the
 * item's info. A tap on the row body calls onItemClickDetail with the position. A tap on an icon
 * calls onItemClickView with the position and that icon's view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseCatalogBean;
import com.prilemex.teach.bean.TeachCourseDetailCatalogItemBean;

import java.util.List;

public class CourseDetailCatalogAdapter extends BaseListAdapter<TeachCourseDetailCatalogItemBean> {

    /**
     * May be null; each handler checks it before forwarding a click.
     */
    private ItemClickListener listener;

    public class ViewHolder {
        private LinearLayout container;
        private TextView nameView;
        private TextView descView;
        private ImageView taskIcon;
        private ImageView segmentIcon;
        private ImageView screenIcon;
        private ImageView moreIcon;
    }

    public CourseDetailCatalogAdapter(Context context, List<TeachCourseDetailCatalogItemBean> data, ItemClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.teach_adapter_course_detail_catalog_info, null);

            holder.container = (LinearLayout) view.findViewById(R.id.ll_catalog_container);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.taskIcon = (ImageView) view.findViewById(R.id.iv_catalog_task);
            holder.segmentIcon = (ImageView) view.findViewById(R.id.iv_catalog_segment);
            holder.screenIcon = (ImageView) view.findViewById(R.id.iv_catalog_screen);
            holder.moreIcon = (ImageView) view.findViewById(R.id.iv_catalog_more);

            view.setTag(holder);
        } else{
            holder = (ViewHolder) view.getTag();
        }

        // info may be null; the row then keeps the cleared texts and shows both toggled icons.
        TeachCourseCatalogBean infoBean = mListData.get(position).info;
        // Texts are cleared before binding so a recycled row does not show the previous item's
        // name when this item has no info.
        holder.nameView.setText("");
        holder.descView.setText("");
        // The container tap goes to the detail callback, which takes only the position, while each
        // icon tap goes to onItemClickView with its own view.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickDetail(position);
                }
            }
        });
        holder.taskIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });
        holder.segmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });
        holder.screenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });

        // Both icons are made visible on every bind because a recycled row may carry a GONE state
        // from an earlier item.
        holder.taskIcon.setVisibility(View.VISIBLE);
        holder.segmentIcon.setVisibility(View.VISIBLE);
        if(infoBean != null){
            // The title puts the sequence name in brackets before the name, for example "[1.2]
            // Intro".
            holder.nameView.setText("[" + infoBean.sequence_name + "] " + infoBean.name);
            holder.descView.setText(infoBean.description);

            // A has_child value of 1 hides the task icon and 2 hides the segment icon; any other
            // value leaves both visible.
            long hasChild = infoBean.has_child;
            if(hasChild == 1){
                holder.taskIcon.setVisibility(View.GONE);
            }else if(hasChild == 2){
                holder.segmentIcon.setVisibility(View.GONE);
            }
        }

        return view;
    }

}
