/*
 * Binds a list of course file beans to rows showing name, size and an icon chosen by resource
 * type, reusing row views through a ViewHolder kept in the view tag. Only type 1 loads a remote
 * picture; the other types get fixed drawables, and documents are refined further by file name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.course.R;
import com.prilemex.course.bean.KejianInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseFileAdapter extends BaseAdapter {
    public Context context;
    public List<KejianInfoBean> items;
    public CourseFileAdapter(Context context, List<KejianInfoBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Child lookups are done once per inflated row; recycled rows read the holder back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.course_item_data, null);
            holder.icon = (ImageView) view.findViewById(R.id.img_face);
            holder.titleView = (TextView) view.findViewById(R.id.txt_title);
            holder.descView = (TextView) view.findViewById(R.id.txt_desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        KejianInfoBean bean = items.get(position);

        holder.titleView.setText(bean.getName());
        holder.descView.setText(bean.getSize());

        // A recycled row may still have a pending Picasso load from its previous item; cancelling
        // it keeps that image from landing on top of the icon set below.
        Picasso.with(context).cancelRequest(holder.icon);
        switch ((int)bean.getResource_type()){
            // Type 1 loads the bean's face URL, showing a placeholder until the image arrives.
            case 1:
                Picasso.with(context).load(bean.getFace()).placeholder(R.drawable.image_placeholder).into(holder.icon);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.file_icon_video);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.file_icon_audio);
                break;
            case 4:
                // The document icon is the fallback, replaced when the name matches a known office
                // type; a name ResourceHelper treats as PDF shows the PPT icon.
                holder.icon.setImageResource(R.drawable.file_icon_doc);
                if (ResourceHelper.isPptFile(bean.getName()) || ResourceHelper.isPdfFile(bean.getName()))
                    holder.icon.setImageResource(R.drawable.file_icon_ppt);
                else if ( ResourceHelper.isExcelFile(bean.getName()) )
                    holder.icon.setImageResource(R.drawable.file_icon_excel);
                else if ( ResourceHelper.isWordFile(bean.getName()) )
                    holder.icon.setImageResource(R.drawable.file_icon_word);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.file_icon_zip);
                break;
            // Any other type, including 0 after the cast to int, gets the generic document icon.
            default:
                holder.icon.setImageResource(R.drawable.file_icon_doc);
                break;
        }
        return view;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView descView;
    }
}
