/*
 * ListView adapter for choosing a photo album. Each item bean's viewType picks between a "create
 * album" row and an album row showing a cover image, name and photo count. Rows are recycled
 * through a ViewHolder kept in the view's tag. Before rebinding, an album row's text is reset and
 * its pending Picasso load is cancelled. The list is held by reference, so changes the caller
 * makes show up after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumSelectItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAlbumSelectAdapter extends BaseAdapter{

    /**
     * Only album rows (type 1) fill these fields; for type 0 they stay null.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView name ;
        public TextView count ;
    }

    public LayoutInflater inflater;
    public Context context;
    public List<TeachClassPhotoAlbumSelectItemBean> items ;

    public PhotoAlbumSelectAdapter(Context context, List<TeachClassPhotoAlbumSelectItemBean> mItem){

        this.context = context;
        this.items = mItem;
        inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // If the lookup throws, for example because items is null or the position is out of range,
        // the base class's value is kept.
        int type = super.getItemViewType(position);
        try {
            TeachClassPhotoAlbumSelectItemBean item = items.get(position);
            type = item.viewType;
        } catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every viewType to lie in 0 to count-1; the 0 and 1 used here fall well
        // inside 30.
        return 30;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // Because ListView recycles views per type, a convertView it passes back has the same type
        // as this position, so its tagged holder matches the layout.
        if (null == convertView){
            holder = new ViewHolder();
            // type 0: "create album" entry, type 1: existing album
            switch (type) {
                case 0:
                    // Inflating with a null parent means the layout params on the row XML's root
                    // are not applied.
                    convertView = inflater.inflate(R.layout.teach_class_photo_album_select_item_create,null);
                    break;
                case 1: {
                    convertView = inflater.inflate(R.layout.teach_class_photo_album_select_item_info, null);
                    holder.icon = (ImageView) convertView.findViewById(R.id.iv_face);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.count = (TextView) convertView.findViewById(R.id.tv_count);
                    break;
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TeachClassPhotoAlbumSelectItemBean item = items.get(position);
        if (type == 1) {
            // Reset first so that a recycled row never shows the previous album's name, count or
            // image, and an older image load cannot land in this ImageView.
            holder.name.setText("");
            holder.count.setText("0张");
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
            TeachClassPhotoAlbumBean info = item.info;
            if (info != null) {
                holder.name.setText(info.name);
                // The count is followed by the unit character, e.g. a count of 12 shows "12张".
                holder.count.setText(item.info.count + "张");
                Picasso.with(context).load(item.info.face_url).into(holder.icon);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
