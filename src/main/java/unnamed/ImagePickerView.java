package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images put into a given layout, used as a gallery picker or as the list of images a
 * form holds. By the shown style of its ViewParams:
 * <ul>
 * <li>Pick_Multiple: each cell has a check mark; confirm() hands the checked paths to onFiles and
 * the checked listener gets "(checked/max)" on every change.</li>
 * <li>Pick_Single: a tap hands that one path to onFiles.</li>
 * <li>ViewAndDelete / ViewOnly: a tap opens the full-screen viewer (when preview is enabled and a
 * fragment manager is set) or else calls the add/click listener; a delete mark removes the image,
 * tells the delete listener and then hands the remaining paths to onFiles.</li>
 * </ul>
 * The list that getItems() returns is the grid's own list: callers change it and call refresh().
 */
public class ImagePickerView implements ImagePickerAdapter.ImagePickerListener {
    public static final String TAG = LogUtil.buildTag(ImagePickerView.class);

    /** Gets the count of checked images, as "(checked/max)". */
    public interface CheckedListener {
        void onChecked(String text);
    }

    public interface OnCheckedListener extends CheckedListener {
    }

    public interface OnItemCheckedListener extends CheckedListener {
    }

    public interface OnImageCheckedListener extends CheckedListener {
    }

    /** A tap on a cell that opens no viewer, or on the add cell. */
    public interface OnAddClickListener {
        void onAddClick();
    }

    /** Gets the path of an image the user deleted, before it leaves the list. */
    public interface OnImageDeleteListener {
        void onDelete(String path);
    }

    public interface OnItemDeleteListener extends OnImageDeleteListener {
    }

    protected final Context context;
    protected final LinearLayout parent;
    protected final ViewParams params;
    protected final ImagePickerCallback callback;
    protected final CheckedListener checkedListener;
    protected final OnAddClickListener addClickListener;
    protected final ArrayList<ItemModel> items = new ArrayList<ItemModel>();
    protected final GridView gridView;
    protected final ImagePickerAdapter adapter;
    protected FragmentManager fragmentManager;
    protected OnImageDeleteListener deleteListener;
    protected int textColor = Color.WHITE;

    public ImagePickerView(LinearLayout parent, ViewParams params, ImagePickerCallback callback,
                           CheckedListener checkedListener, OnAddClickListener addClickListener) {
        this.context = parent.getContext();
        this.parent = parent;
        this.params = params;
        this.callback = callback;
        this.checkedListener = checkedListener;
        this.addClickListener = addClickListener;

        ScreenUtil3.init(context);
        int margin = ScreenUtil3.scaleForScreen(5.0F);
        gridView = new FullHeightGridView(context);
        gridView.setNumColumns(params.getNumColumns());
        // The adapter sizes each cell as (width - margin * (2 * columns + 2)) / columns.
        gridView.setPadding(margin, margin, margin, margin);
        gridView.setHorizontalSpacing(margin * 2);
        gridView.setVerticalSpacing(margin * 2);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(android.R.color.transparent);
        if (params.getBackgroundColor() != Color.TRANSPARENT) {
            gridView.setBackgroundColor(params.getBackgroundColor());
        }
        int width = params.getGridWidth() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : params.getGridWidth();
        parent.addView(gridView, new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new ImagePickerAdapter(context, items, ImageLoader.getInstance(), params, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onCellClick(position);
            }
        });
        notifyChecked();
    }

    protected void onCellClick(int position) {
        ItemModel item = items.get(position);
        if (item.isFunctionItem) {
            if (addClickListener != null) {
                addClickListener.onAddClick();
            }
            return;
        }
        if (callback != null) {
            callback.onItemSelected(item);
        }
        if (params.getShownStyle() == ViewParams.ShownStyle.Pick_Single) {
            if (callback != null) {
                callback.onFiles(new String[]{item.mPath});
            }
        } else if (params.isPreviewEnabled() && fragmentManager != null) {
            ImagePreviewDialog dialog = new ImagePreviewDialog();
            dialog.picker = this;
            dialog.startIndex = position;
            dialog.show(fragmentManager, ImagePreviewDialog.TAG);
        } else if (addClickListener != null) {
            addClickListener.onAddClick();
        }
    }

    /** The images of the grid (function items aside). */
    protected ArrayList<ItemModel> imageItems() {
        ArrayList<ItemModel> images = new ArrayList<ItemModel>();
        for (ItemModel item : items) {
            if (!item.isFunctionItem) {
                images.add(item);
            }
        }
        return images;
    }

    protected String[] pathsOf(List<ItemModel> models) {
        String[] paths = new String[models.size()];
        for (int i = 0; i < models.size(); i++) {
            paths[i] = models.get(i).mPath;
        }
        return paths;
    }

    protected void notifyChecked() {
        if (checkedListener != null
                && params.getShownStyle() == ViewParams.ShownStyle.Pick_Multiple) {
            checkedListener.onChecked("(" + adapter.getSelectedItems().size() + "/"
                    + params.getMaxPickSize() + ")");
        }
    }

    /** Called by the adapter before it removes the image at position. */
    @Override
    public void onItemDelete(int position) {
        if (deleteListener != null) {
            deleteListener.onDelete(items.get(position).mPath);
        }
        // The adapter removes the item after this returns; the remaining paths are reported then.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                onImagesChanged();
            }
        });
    }

    @Override
    public void onItemSelectChanged(int position, boolean isSelected) {
        if (isSelected && callback != null) {
            callback.onItemSelected(items.get(position));
        }
        notifyChecked();
    }

    /** Reports the images that remain after a delete. */
    protected void onImagesChanged() {
        if (callback != null) {
            callback.onFiles(pathsOf(imageItems()));
            callback.onFinish();
        }
    }

    /** Hands the checked paths to onFiles; with none checked the pick ends through onStart. */
    public void confirm() {
        if (callback == null) {
            return;
        }
        ArrayList<ItemModel> selected = adapter.getSelectedItems();
        if (selected.isEmpty()) {
            callback.onStart();
        } else {
            callback.onFiles(pathsOf(selected));
        }
    }

    public void submit() {
        confirm();
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public ArrayList<ItemModel> getSelectedImages() {
        return items;
    }

    public ArrayList<ItemModel> getModels() {
        return items;
    }

    public ArrayList<ItemModel> getImageModels() {
        return items;
    }

    public void setItems(ArrayList<ItemModel> models) {
        adapter.setItems(models);
        refresh();
    }

    public void setImageModels(ArrayList<ItemModel> models) {
        setItems(models);
    }

    public void addItems(List<ItemModel> models) {
        items.addAll(models);
        refresh();
    }

    public void addImages(List<ItemModel> models) {
        addItems(models);
    }

    public void addModels(List<ItemModel> models) {
        addItems(models);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        notifyChecked();
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show(FragmentManager fragmentManager) {
        setFragmentManager(fragmentManager);
    }

    public void setOnImageDeleteListener(OnImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    /** Colour of the texts of the full-screen viewer's bar. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        gridView.setBackgroundColor(color);
    }

    /** A grid that is as high as all its rows, so that it can sit in a scrolling parent. */
    static class FullHeightGridView extends GridView {
        FullHeightGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }

    /**
     * The full-screen viewer: the images of the grid page by page, a bar with back, "n/count" and,
     * when the params allow editing, a delete button.
     */
    public static class ImagePreviewDialog extends DialogFragment {
        static final String TAG = "ImagePreviewDialog";
        ImagePickerView picker;
        int startIndex;
        private ArrayList<ItemModel> images;
        private ViewPager pager;
        private TextView indexView;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            if (picker == null) {
                // Rebuilt by the system without its grid: nothing to show.
                dismissAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.BLACK);
            if (picker == null) {
                return root;
            }
            ViewParams params = picker.params;
            images = picker.imageItems();
            int barHeight = ScreenUtil3.scaleForScreen(48.0F);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(params.getTitleBarColor());
            ImageView back = new ImageView(context);
            if (params.getBackDrawable() != null) {
                back.setImageDrawable(params.getBackDrawable());
            } else {
                back.setImageResource(android.R.drawable.ic_menu_revert);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
            indexView = new TextView(context);
            indexView.setGravity(Gravity.CENTER);
            indexView.setTextColor(picker.textColor);
            indexView.setTextSize(17);
            bar.addView(indexView, new LinearLayout.LayoutParams(0, barHeight, 1));
            ImageView delete = new ImageView(context);
            if (params.getDeleteDrawable() != null) {
                delete.setImageDrawable(params.getDeleteDrawable());
            } else {
                delete.setImageResource(android.R.drawable.ic_menu_delete);
            }
            delete.setVisibility(params.isEditable() ? View.VISIBLE : View.INVISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete, new LinearLayout.LayoutParams(barHeight, barHeight));
            root.addView(bar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

            pager = new ViewPager(context);
            pager.setAdapter(new PreviewAdapter());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showIndex();
                }
            });
            root.addView(pager, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            int start = 0;
            if (startIndex >= 0 && startIndex < picker.items.size()) {
                start = Math.max(0, images.indexOf(picker.items.get(startIndex)));
            }
            pager.setCurrentItem(start, false);
            showIndex();
            return root;
        }

        private void showIndex() {
            indexView.setText(images.isEmpty() ? "0/0"
                    : (pager.getCurrentItem() + 1) + "/" + images.size());
        }

        private void deleteCurrent() {
            if (images.isEmpty()) {
                return;
            }
            ItemModel item = images.remove(pager.getCurrentItem());
            if (picker.deleteListener != null) {
                picker.deleteListener.onDelete(item.mPath);
            }
            picker.items.remove(item);
            picker.refresh();
            picker.onImagesChanged();
            if (images.isEmpty()) {
                dismiss();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            showIndex();
        }

        private class PreviewAdapter extends PagerAdapter {
            private final DisplayImageOptions options = ImageLoaderHelper.createDefaultOptions(0, 0, 0);

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewParams params = picker.params;
                if (params.getLoadingDrawable() != null) {
                    imageView.setImageDrawable(params.getLoadingDrawable());
                }
                String path = images.get(position).mPath;
                if (path != null && path.startsWith("/")) {
                    path = "file://" + path;
                }
                ImageLoader.getInstance().displayImage(path, imageView, options);
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                container.removeView((View) object);
            }
        }
    }
}
