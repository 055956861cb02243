/*
 * Supplies the rows of a photo album detail list from a list of items, each carrying its own view
 * type: an album header, an add button, or a nested photo grid. getView inflates the layout for
 * the row's type once, keeps its child views in a ViewHolder stored as the row's tag, and binds
 * data on every call. Clicks in a grid and on the add button go to OnPhotoActionListener with the
 * row position and a photo index. showAddButton controls the add button's visibility, and
 * emptyViewPending limits the grid's empty layout to a single attachment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumDetailItemBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumDetailAdapter extends BaseAdapter
{
    /**
     * This flag belongs to the adapter, not to a row, so once the first resource row has attached
     * its empty layout, later resource rows are bound without one.
     */
    public boolean emptyViewPending;
    /**
     * Read only while an add row is bound, so a change shows on the next getView for that row.
     */
    public boolean showAddButton;
    public Context context;
    public OnPhotoActionListener listener;
    public List<TeachClassPhotoAlbumDetailItemBean> items;
    public LayoutInflater inflater;
    
    public PhotoAlbumDetailAdapter(final Context context, final List<TeachClassPhotoAlbumDetailItemBean> items, final OnPhotoActionListener listener) {
        emptyViewPending = true;
        showAddButton = true;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    
    public void setShowAddButton(final boolean showAddButton) {
        this.showAddButton = showAddButton;
    }
    
    public int getViewTypeCount() {
        // ListView requires each getItemViewType result to lie between 0 and this count minus one,
        // so every item's viewType must stay below 30.
        return 30;
    }
    
    public int getItemViewType(final int position) {
        int itemViewType;
        // BaseAdapter's default is 0. It is returned when reading the item throws, for example
        // when the list is null or the position is out of range.
        final int defaultType = itemViewType = super.getItemViewType(position);
        try {
            itemViewType = this.items.get(position).viewType;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            itemViewType = defaultType;
        }
        return itemViewType;
    }
    
    public int getCount() {
        int size;
        // A null list is treated as empty, so the list shows no rows.
        if (this.items == null) {
            size = 0;
        }
        else {
            size = this.items.size();
        }
        return size;
    }
    
    public Object getItem(final int position) {
        return this.items.get(position);
    }
    
    public long getItemId(final int position) {
        // The position serves as the id, so ids are not stable when items are inserted or removed.
        return position;
    }
    
    // View types: 1 = album header, 2 = add button, 3 = resource grid
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        final int itemViewType = this.getItemViewType(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (itemViewType) {
                case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_HEAD: {
                    convertView = this.inflater.inflate(R.layout.teach_class_photo_album_detail_item_head, null);
                    viewHolder.logo = (ImageView)convertView.findViewById(R.id.iv_logo);
                    viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                    viewHolder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
                    viewHolder.countView = (TextView)convertView.findViewById(R.id.tv_count);
                    break;
                }
                case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_ADD: {
                    convertView = this.inflater.inflate(R.layout.teach_class_photo_album_detail_item_add, null);
                    viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                    break;
                }
                case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_RESOURCE: {
                    convertView = this.inflater.inflate(R.layout.teach_class_photo_album_detail_item_resource, null);
                    viewHolder.resourceGrid = (NoScrollGridView)convertView.findViewById(R.id.nsgv_resource);
                    break;
                }
            }
            convertView.setTag(viewHolder);
        }
        else {
            // ListView only hands back a recycled view of the same view type, so the holder's
            // fields match this row's layout.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final TeachClassPhotoAlbumDetailItemBean teachClassPhotoAlbumDetailItemBean = this.items.get(position);
        // Switches on the bean's own viewType rather than on itemViewType. The two agree except
        // when getItemViewType fell back to its default.
        switch (teachClassPhotoAlbumDetailItemBean.viewType) {
            case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_RESOURCE: {
                if (teachClassPhotoAlbumDetailItemBean.resource == null) {
                    // The empty list is stored back into the bean, so the grid adapter always gets
                    // a list and later bindings reuse it.
                    teachClassPhotoAlbumDetailItemBean.resource = new ArrayList();
                }
                // A new grid adapter is built on every bind, so the grid always shows the current
                // contents of the bean's resource list.
                final ClassPhotoGridAdapter adapter = new ClassPhotoGridAdapter(this.context, teachClassPhotoAlbumDetailItemBean.resource);
                viewHolder.resourceGrid.setAdapter(adapter);
                // The empty view is only attached once
                if (this.emptyViewPending) {
                    final View emptyView = LayoutInflater.from(this.context).inflate(R.layout.empty_layout, null);
                    ((ViewGroup)viewHolder.resourceGrid.getParent()).addView(emptyView, new ViewGroup.LayoutParams(-1, -1));
                    viewHolder.resourceGrid.setEmptyView(emptyView);
                    this.emptyViewPending = false;
                }
                // The listener captures this row's position, and itemIndex is the clicked cell
                // within the grid.
                viewHolder.resourceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(final AdapterView<?> adapterView, final View view, final int itemIndex, final long id) {
                        if (PhotoAlbumDetailAdapter.this.listener != null) {
                            PhotoAlbumDetailAdapter.this.listener.onPhotoAction(position, itemIndex);
                        }
                    }
                });
                break;
            }
            case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_ADD: {
                // The click handler is set even when the button ends up hidden, and it always
                // reports photo index 0.
                viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        if (PhotoAlbumDetailAdapter.this.listener != null) {
                            PhotoAlbumDetailAdapter.this.listener.onPhotoAction(position, 0);
                        }
                    }
                });
                if (this.showAddButton) {
                    viewHolder.nameView.setVisibility(View.VISIBLE);
                    break;
                }
                viewHolder.nameView.setVisibility(View.GONE);
                break;
            }
            case TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_HEAD: {
                final TeachClassPhotoAlbumBean info = teachClassPhotoAlbumDetailItemBean.info;
                // When info is null, the header views are left as they were.
                if (info != null) {
                    if (!TextUtils.isEmpty(info.face_url)) {
                        // An empty face_url skips loading, so no image request is made for this
                        // row.
                        Picasso.with(this.context).load(info.face_url).into(viewHolder.logo);
                    }
                    viewHolder.nameView.setText(info.name);
                    final TextView countView = viewHolder.countView;
                    final StringBuilder sb = new StringBuilder();
                    sb.append(info.count);
                    // Appends a fixed text suffix after the photo count.
                    sb.append("\u4e2a\u5f71\u50cf");
                    countView.setText(sb.toString());
                    if (!TextUtils.isEmpty(info.description)) {
                        viewHolder.descView.setText(info.description);
                        break;
                    }
                    // Fixed placeholder text shown when the album has no description.
                    viewHolder.descView.setText("\u6682\u65e0\u63cf\u8ff0");
                    break;
                }
                break;
            }
        }
        return convertView;
    }
    
    public interface OnPhotoActionListener
    {
        /**
         * itemPosition is the adapter row. photoIndex is the grid cell for resource rows and 0 for
         * the add button.
         */
        void onPhotoAction(final int itemPosition, final int photoIndex);
    }
    
    public class ViewHolder
    {
        public ImageView logo;
        public TextView nameView;
        public TextView countView;
        public TextView descView;
        public NoScrollGridView resourceGrid;
        
        public ViewHolder() {
        }
    }
}
