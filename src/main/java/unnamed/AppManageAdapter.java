package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.EagleAppBean;
import com.base.library.bean.EagleAppCategoryBean;
import com.ixmeno.attach.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.bean.AppCategoryItemBean;

import java.util.List;

/**
 * The app center's groups: group 0 is the user's own selection, the others the categories. Each
 * group shows its apps in a grid. In edit mode every app gets an operation icon (remove in group
 * 0, add in the others unless the app is already selected), and the apps of group 0 can be
 * dragged onto each other's places. Taps on a logo or an operation icon go to the listener.
 */
public class AppManageAdapter extends BaseAdapter {

    private static final long FAST_CLICK_INTERVAL = 500;

    public Context context;
    public boolean editMode;
    public List<AppCategoryItemBean> items;
    public AppCategoryApi.AppCategoryCallback categoryCallback;
    public SubItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public DisplayImageOptions options;
    private long lastClickTime = 0;

    public <L extends AppCategoryApi.AppCategoryCallback & SubItemClickListener> AppManageAdapter(Context context, boolean editMode,
                                                                                                 List<AppCategoryItemBean> items, L listener) {
        this.context = context;
        this.editMode = editMode;
        this.items = items;
        this.categoryCallback = listener;
        this.itemClickListener = listener;
        this.inflater = LayoutInflater.from(context);
        this.options = ImageLoaderHelper.createScaledOptions(R.drawable.loading_default_bg, R.drawable.loading_default_bg, R.drawable.loading_default_bg);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * True for a click that follows the previous one too closely to count.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * Whether the list holds an app of the same id.
     */
    public boolean containsApp(EagleAppBean app, List<EagleAppBean> apps) {
        if (app == null || apps == null) {
            return false;
        }
        for (EagleAppBean item : apps) {
            if (item != null && item.id == app.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(final int group, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_manage_category_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.app_manage_category_title_tv);
            holder.editView = (TextView) convertView.findViewById(R.id.app_manage_category_edit_tv);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.app_manage_category_apps_gv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EagleAppCategoryBean category = items.get(group).category;
        String title = category == null ? "" : (TextUtils.isEmpty(category.category_name) ? category.name : category.category_name);
        holder.titleView.setText(title);
        if (group == 0) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setText(editMode ? "完成" : "编辑");
            holder.editView.setOnClickListener(v -> categoryCallback.onSelectionChanged(!editMode, false));
        } else {
            holder.editView.setVisibility(View.GONE);
            holder.editView.setOnClickListener(null);
        }
        holder.gridView.setAdapter(new AppGridAdapter(group, category == null ? null : category.apps));
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView editView;
        public NoScrollGridView gridView;
    }

    /**
     * The apps of one group.
     */
    public class AppGridAdapter extends BaseAdapter {
        public final int group;
        public final List<EagleAppBean> apps;

        public AppGridAdapter(int group, List<EagleAppBean> apps) {
            this.group = group;
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps == null ? 0 : apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_manage_app_item, null);
            }
            ImageView logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            ImageView opView = (ImageView) convertView.findViewById(R.id.iv_op);
            TextView nameView = (TextView) convertView.findViewById(R.id.app_manage_app_name_tv);
            EagleAppBean app = apps.get(index);
            nameView.setText(app.name);
            String logoUrl = TextUtils.isEmpty(app.phone_logo_url) ? app.logo_url : app.phone_logo_url;
            ImageLoader.getInstance().displayImage(logoUrl, logoView, options);
            logoView.setOnClickListener(v -> itemClickListener.onItemClickSubView(group, index, v));

            if (editMode && (group == 0 || !app.is_mine_user)) {
                opView.setVisibility(View.VISIBLE);
                opView.setImageResource(group == 0 ? R.drawable.base_icon_del : R.drawable.base_nav_icon_add_dark);
                opView.setOnClickListener(v -> itemClickListener.onItemClickSubView(group, index, v));
            } else {
                opView.setVisibility(View.GONE);
                opView.setOnClickListener(null);
            }

            if (editMode && group == 0) {
                // the user's own apps are reordered by dragging one onto another's place
                convertView.setOnLongClickListener(v -> v.startDragAndDrop(ClipData.newPlainText("position", "" + index),
                        new View.DragShadowBuilder(v), index, 0));
                convertView.setOnDragListener((v, event) -> {
                    if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof Integer) {
                        int from = (Integer) event.getLocalState();
                        if (from != index) {
                            categoryCallback.moveApp(from, index);
                            notifyDataSetChanged();
                        }
                    }
                    return true;
                });
            } else {
                convertView.setOnLongClickListener(null);
                convertView.setOnDragListener(null);
            }
            return convertView;
        }
    }
}
