/*
 * Backs a grid of images in which each cell is a square sized from the grid width and the column
 * count. A cell is either a function tile or a thumbnail loaded asynchronously by Universal Image
 * Loader; in multi-pick mode it also shows a select mark, and in view-and-delete mode a delete
 * icon. Every clickable view carries its position in its tag, and the shared select and delete
 * listeners read that position back, update the list, and report the change to the
 * ImagePickerListener. Selection lives in the ItemModel objects of the held list itself, which
 * setItems refills in place.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.library.R;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter {
    public static final String TAG = LogUtil.buildTag(ImagePickerAdapter.class);
    private int itemWidth = 0;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so removals and setItems also change the list the caller
     * passed in.
     */
    private ArrayList<ItemModel> items = null;
    private ImageLoader imageLoader;
    private ImagePickerListener listener;
    private int[] screenSize;
    private Context context = null;
    private int width = 0;
    private final ViewParams viewParams;
    private int selectedCount = 0;
    private DisplayImageOptions displayOptions;

    public interface ImagePickerListener {
        public abstract void onItemDelete(int position);

        public abstract void onItemSelectChanged(int position, boolean isSelected);
    }

    public ImagePickerAdapter(Context context, ArrayList<ItemModel> items,
                              ImageLoader imageLoader,
                              ViewParams viewParams,
                              ImagePickerListener listener) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        this.viewParams = viewParams;
        this.listener = listener;
        this.items = items;

        // One set of display options is shared by every thumbnail load.
        displayOptions =
                ImageLoaderHelper.createScaledOptions(0, 0, 0);

        screenSize = AppInfoUtils.getScreenSize(context);

        ScreenUtil3.init(context);
        float dp = ScreenUtil3.scaleForScreen(5.0F);

        // A grid width of 0 means the grid fills the screen width.
        width = viewParams.getGridWidth() == 0 ? screenSize[0] : viewParams
                .getGridWidth();
        // Each column loses a gap on both sides, plus two more gaps in total. The cast applies
        // before the integer division: with the gap scaled to 10 px, a width of 1080 and 4 columns
        // give (1080 - 10 * 10) / 4 = 245.
        itemWidth = (int) (width - dp * (viewParams.getNumColumns() * 2 + 2))
                / viewParams.getNumColumns();

        // selectedCount counts the items that are already selected at construction.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSeleted()) {
                selectedCount++;
            }
        }
    }

    /**
     * The incoming list is copied first, so passing the adapter's own list does not empty it at
     * clear(). This method does not notify, so the grid refreshes only when notifyDataSetChanged
     * is called.
     */
    public void setItems(ArrayList<ItemModel> listDatas) {
        try {
            ArrayList<ItemModel> copy = new ArrayList<ItemModel>(listDatas);
            items.clear();
            items.addAll(copy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an item is deleted.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PickerViewHolder holder;
        View view = convertView;
        // A recycled cell brings its holder in the tag, so only new cells inflate the layout and
        // look up their child views.
        if (convertView == null) {
            view = inflater.inflate(R.layout.picker_gallery_item, null);
            holder = new PickerViewHolder();
            holder.thumbnail = (ImageView) view.findViewById(R.id.imgQueue);
            holder.selectMark = (ImageView) view
                    .findViewById(R.id.imgQueueMultiSelected);
            holder.deleteIcon = (ImageView) view
                    .findViewById(R.id.imgQueueDel);
            view.setTag(holder);
        } else {
            holder = (PickerViewHolder) view.getTag();
        }

        // The square size is set on every bind, so recycled and new cells always match itemWidth.
        ViewGroup.LayoutParams lp = holder.thumbnail.getLayoutParams();
        lp.height = lp.width = itemWidth;
        holder.thumbnail.setLayoutParams(lp);
        // A new drawable from the constant state gives each mark its own instance, so the selected
        // state of one cell does not change the drawable shown in another.
        if (viewParams.getSelectDrawable() != null) {
            Drawable drawable = viewParams.getSelectDrawable()
                    .getConstantState().newDrawable();
            holder.selectMark.setImageDrawable(drawable);
        }
        // The position tag is written on every bind because a recycled view may now show a
        // different item.
        if (viewParams.getShownStyle() == ViewParams.ShownStyle.Pick_Multiple) {
            holder.selectMark.setOnClickListener(selectListener);
            holder.selectMark.setTag(position);
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.GONE);
        }
        if (viewParams.getShownStyle() == ViewParams.ShownStyle.ViewAndDelete) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setTag(position);
            holder.deleteIcon.setOnClickListener(deleteListener);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        holder.thumbnail.setTag(position);
        try {
            // 防止使用缓存页面显示出错问题
            imageLoader.cancelDisplayTask(holder.thumbnail);

            // A function tile never shows the select mark. It uses its own drawable, or take_photo
            // when it has none.
            if (items.get(position).isFunctionItem) {
                holder.selectMark.setVisibility(View.GONE);
                if (items.get(position).functionItemDrawale != null) {
                    holder.thumbnail
                            .setImageDrawable(items.get(position).functionItemDrawale);
                } else {
                    holder.thumbnail.setImageResource(R.drawable.take_photo);
                }
            } else {
                // The thumbnail path is preferred, and the full path is used only when no
                // thumbnail is set.
                String mPath = "";
                if (items.get(position).mThumbnail != null) {
                    mPath = items.get(position).mThumbnail;
                } else {
                    mPath = items.get(position).mPath;
                }
                // A local file is loaded by the image loader through its file:// form.
                if (mPath != null && mPath.startsWith("/")) {
                    mPath = "file://" + mPath;
                }
                // The listener shows the loading drawable while the image loads and the failed
                // drawable if loading fails, each falling back to a library resource.
                imageLoader.displayImage(mPath, holder.thumbnail,
                        displayOptions,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {
                                if (viewParams.getFailedDrawable() != null) {
                                    holder.thumbnail.setImageDrawable(viewParams
                                            .getFailedDrawable());
                                } else {
                                    holder.thumbnail
                                            .setImageResource(R.drawable.failed);
                                }
                                super.onLoadingFailed(imageUri, view,
                                        failReason);
                            }

                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {
                                if (viewParams.getLoadingDrawable() != null) {
                                    holder.thumbnail.setImageDrawable(viewParams
                                            .getLoadingDrawable());
                                } else {
                                    holder.thumbnail
                                            .setImageResource(R.drawable.no_media);
                                }
                                super.onLoadingStarted(imageUri, view);
                            }
                        });
                // The mark is set to the item's own state, which clears a stale selection left on
                // a recycled view.
                if (viewParams.getShownStyle() == ViewParams.ShownStyle.Pick_Multiple) {
                    holder.selectMark.setSelected(items.get(position).isSeleted);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the try, so a selected item is marked even when the load above threw,
        // function tiles included.
        if (items.get(position).isSeleted()) {
            holder.selectMark.setSelected(true);
        }

        return view;
    }

    public class PickerViewHolder {
        ImageView thumbnail;
        ImageView selectMark;
        ImageView deleteIcon;
    }

    /**
     * The listener is told before the item leaves the list, so the reported position still refers
     * to the deleted item. Later items move up one position after the refresh.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();

            listener.onItemDelete(position);
            items.remove(position);
            notifyDataSetChanged();

        }
    };

    /**
     * Builds a new list of the selected items in their grid order. Each call rescans the whole
     * list.
     */
    public ArrayList<ItemModel> getSelectedItems() {
        ArrayList<ItemModel> selectedItems = new ArrayList<ItemModel>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSeleted) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    /**
     * Deselecting is always allowed; selecting is refused with a toast once the limit is reached.
     * Either way the model is changed before the view and the listener are updated.
     */
    private View.OnClickListener selectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();

            if (items.get(position).isSeleted) {
                items.get(position).isSeleted = false;
            } else {
                // This compares all selections, preselected ones included, against the limit. With
                // a max of 3, a new selection is refused once 3 are selected.
                if (getSelectedItems().size() >= viewParams
                        .getMaxPickSize()) {
                    if (viewParams.getMaxPickTip() != null) {
                        Toast.makeText(v.getContext(),
                                viewParams.getMaxPickTip(), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // The limit is formatted into the reached_max_size string as text when no
                        // custom tip is set.
                        String tips = String
                                .format(context
                                                .getResources()
                                                .getString(
                                                        R.string.reached_max_size),
                                        viewParams.getMaxPickSize()
                                                + "");
                        Toast.makeText(v.getContext(), tips,
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    items.get(position).isSeleted = true;
                }
            }
            // The view and the listener are updated only when the state changed, because the
            // refused case returned above.
            v.setSelected(items.get(position).isSeleted);
            listener.onItemSelectChanged(position, items.get(position).isSeleted);
        }
    };
}
