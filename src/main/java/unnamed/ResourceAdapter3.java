/*
 * ListView adapter that shows one row per ResourceInfoBean. Each row has an image that Picasso
 * loads from the bean's URL and, when the bean has annotations, a layout showing how many. Rows
 * reuse their child views through a ViewHolder kept in the view tag. Taps on the image or on the
 * annotation layout are passed, with the row position, to the listener if one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.ResourceInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 文件适配器
 */

public class ResourceAdapter3 extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows.
     */
    public List<ResourceInfoBean> resources;
    public Context context;
    public ItemClickListener listener;

    public ResourceAdapter3(Context context, List<ResourceInfoBean> resources,
                            ItemClickListener listener) {
        this.context = context;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return resources != null ? resources.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return resources.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are inflated and looked up only for a fresh row. A recycled row already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = (LinearLayout) mInflater.inflate(R.layout.task_adapter_resource_info, null);
            viewHolder = new ViewHolder();
            /** 得到各个控件的对象 */
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.hintView = (TextView) convertView.findViewById(R.id.tv_hint);
            viewHolder.annotateLayout = (LinearLayout) convertView.findViewById(R.id.ll_annotate);
            convertView.setTag(viewHolder);// 绑定ViewHolder对象
        } else {
            viewHolder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
        }

        // A non-null empty list returns the unbound row. The indexing below assumes position is
        // valid for the list.
        if (resources != null && resources.size() <= 0) {
            return convertView;
        }

        Picasso.with(context).load(resources.get(position).getUrl()).into(viewHolder.imageView);
        // Visibility is set on every bind, so a recycled row that showed annotations is hidden
        // again for a bean that has none.
        viewHolder.annotateLayout.setVisibility((resources.get(position).getAnnotate_list() != null && resources.get(position).getAnnotate_list().size() > 0) ?
                View.VISIBLE : View.GONE);
        if (resources.get(position).getAnnotate_list() != null && resources.get(position).getAnnotate_list().size() > 0) {

            // Three annotations, for example, give "3张批注". When the layout is hidden, the old text
            // is left in place.
            viewHolder.hintView.setText(resources.get(position).getAnnotate_list().size() + "张批注");
        }
        // Both click listeners are set again on each bind, so the captured position always matches
        // the row now shown.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        viewHolder.annotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public ImageView imageView;
        public TextView hintView;
        public LinearLayout annotateLayout;
    }
}
