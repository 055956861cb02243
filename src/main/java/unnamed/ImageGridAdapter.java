/*
 * Backs a grid of square cells, where each cell shows either an image with a delete icon or an add
 * button, chosen by the item's view type. The constructor fixes one cell side length from the
 * screen width. getView inflates a layout per type, sizes it to that length and caches its views
 * in a ViewHolder. bindItem then loads the image or wires the taps to the ItemActionListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.ImageResourceBean;

import java.util.List;

/**
 * 图片列表的适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    public static final String LOG_TAG = LogUtil.buildTag(ImageGridAdapter.class);

    public List<ImageResourceBean> items;

    public LayoutInflater inflater;

    public Context context;

    public ItemActionListener listener;
    // 一行几列

    public int columnCount = 4;
    // 添加按钮边框大小
    public int gridPadding = 4;
    // 控件的边长
    public int itemSize;

    public DisplayImageOptions displayOptions;

    // 屏幕的宽高
    public int[] screenSize;

    public int screenWidth;

    public ImageGridAdapter(Context context, List<ImageResourceBean> items, int screenWidth, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

        this.listener = listener;
        this.screenWidth = screenWidth;

        this.displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.image_view_loading_default, R.drawable.image_view_loading_default, R.drawable.image_view_loading_default);

        // 屏幕的宽高
        this.screenSize = AppInfoUtils.getScreenSize(context);

        ScreenUtil3.init(context);
        // The 4 dp padding is converted to pixels after ScreenUtil3 has been initialized with this
        // context.
        float paddingPx = ScreenUtil3.dpToPx(gridPadding);

        LogUtil.info(LOG_TAG, "screenWidth:" + screenWidth);

        // Uses the width from AppInfoUtils, takes the padding off both sides and splits the rest
        // over four columns. With a width of 1080 and 12 pixels of padding, (1080 - 24) / 4 gives
        // 264-pixel cells.
        itemSize = (int)((screenSize[0] - paddingPx * 2) / columnCount );
        LogUtil.info(LOG_TAG, "gridviewWidth:" + itemSize);
    }

    @Override
    public int getViewTypeCount() {
        // Ten types are reported, so each item's getViewType must lie between 0 and 9 for the list
        // view's recycling to work.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        try {
            // If the item lookup throws, the value from BaseAdapter, which is 0, is kept.
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int viewType = getItemViewType(position);
        // Recycled views come only from items of the same type, so a cached holder has the views
        // this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                // 图片
                case ImageResourceBean.ACTION_VIEWTYPE_0:
                    convertView = inflater.inflate(R.layout.image_grid_view_item_layout, null);
                    holder.parentLayout = (FrameLayout) convertView.findViewById(R.id.image_grid_view_item_parent);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.iamge_grid_view_item_image);
                    holder.deleteView = (ImageView) convertView.findViewById(R.id.iamge_grid_view_item_delete);

                    // Both the frame and the image are forced to a square of itemSize, so every
                    // row has the same height.
                    holder.parentLayout.getLayoutParams().width = itemSize;
                    holder.parentLayout.getLayoutParams().height = itemSize;

                    holder.imageView.getLayoutParams().width = itemSize;
                    holder.imageView.getLayoutParams().height = itemSize;

                    break;
                // 添加按钮
                case ImageResourceBean.ACTION_VIEWTYPE_1:
                    convertView = inflater.inflate(R.layout.image_grid_view_item_operating_layout, null);
                    holder.addView = (ImageView) convertView.findViewById(R.id.image_grid_view_item_btn_add);

                    holder.addView.getLayoutParams().height = itemSize;
                    holder.addView.getLayoutParams().width = itemSize;

                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageResourceBean bean = items.get(position);
        // Binding runs for new and recycled views alike, so the image and the tap targets follow
        // the current position.
        bindItem(holder, viewType, bean);
        return convertView;
    }

    public final void bindItem(ViewHolder holder, int viewType, final ImageResourceBean bean) {
        if (viewType == ImageResourceBean.ACTION_VIEWTYPE_0) {
            bindImageItem(holder, bean);
        } else if (viewType == ImageResourceBean.ACTION_VIEWTYPE_1) {
            bindAddItem(holder, bean);
        }
    }

    public final void bindImageItem(ViewHolder holder, final ImageResourceBean bean) {
        ImageLoader.getInstance().displayImage(bean.getPath(), holder.imageView, displayOptions);

        // Only the delete icon, not the whole cell, reports the bean through onItemClick. A new
        // listener is set on each bind, so a recycled view reports its current item.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public final void bindAddItem(ViewHolder holder, final ImageResourceBean bean) {
        // The add cell uses nothing from its bean and only reports onAddClick.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
    }


    public class ViewHolder {
        public FrameLayout parentLayout;

        public ImageView imageView;

        public ImageView deleteView;

        public ImageView addView;
    }

    /**
     * Receives the taps: onItemClick comes from a cell's delete icon and onAddClick from the add
     * cell. A null listener makes both taps do nothing.
     */
    public interface ItemActionListener {
        // item被点击
        void onItemClick(ImageResourceBean bean);

        // 添加按钮点击
        void onAddClick();
    }

}
