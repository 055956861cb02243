/*
 * Binds a list of WeikeInfoBean entries to cover-image rows for a ListView. It reuses recycled
 * rows through a tag-held ViewHolder, and it fills each row with the item's image, duration text,
 * title and two description lines.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.course.bean.WeikeInfoBean;
import com.prilemex.course.view.SlantedTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseWeikeAdapter extends BaseAdapter {

    public Context context;
    public List<WeikeInfoBean> items;

    public CourseWeikeAdapter(Context context, List<WeikeInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values rather than anything taken from items.
        return  null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle. Its child views are looked up
        // once and kept in the tag, and recycled rows read them back from there.
        if ( view == null) {

            view = View.inflate(context, R.layout.course_item_weike_info, null);
            viewHolder = new ViewHolder();
            viewHolder.faceImage = (ImageView) view.findViewById(R.id.img_weike_face);
            viewHolder.symbolView = (SlantedTextView) view.findViewById(R.id.txt_symbol);
            viewHolder.contentLengthText = (TextView) view.findViewById(R.id.txt_content_length);
            viewHolder.titleText = (TextView) view.findViewById(R.id.txt_title);
            viewHolder.desc1Text = (TextView) view.findViewById(R.id.txt_desc1);
            viewHolder.desc2Text = (TextView) view.findViewById(R.id.txt_desc2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        WeikeInfoBean weikeInfoBean = items.get(i);
        // Picasso shows the placeholder until the face image loads. Loading into a recycled
        // ImageView replaces that view's earlier request.
        Picasso.with(context).load(weikeInfoBean.face).placeholder(R.drawable.image_placeholder).into(viewHolder.faceImage);
        // Uses the format_size of the first format resource, or a fixed zero-duration text when
        // the list is null or empty.
        viewHolder.contentLengthText.setText(weikeInfoBean.format_resources == null || weikeInfoBean.format_resources.isEmpty() ? "0分0秒" : weikeInfoBean.format_resources.get(0).format_size);
        viewHolder.titleText.setText(weikeInfoBean.abstractDesc);
        viewHolder.desc1Text.setText(weikeInfoBean.stage + "  " + weikeInfoBean.grade + "  " + weikeInfoBean.subject);
        // admin_user must not be null; its name, the formatted publish time and a fixed suffix are
        // joined with no separator between them.
        viewHolder.desc2Text.setText(weikeInfoBean.admin_user.getName() + weikeInfoBean.format_publish_time + "发布");

        return view;
    }

    public class ViewHolder {
        public ImageView faceImage;
        public SlantedTextView symbolView;
        public TextView contentLengthText;
        public TextView titleText;
        public TextView desc1Text;
        public TextView desc2Text;
    }
}
