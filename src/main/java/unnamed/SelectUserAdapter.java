/*
 * Shows picker rows whose layout comes from each bean's own type. Types 0 and 1 are plain text
 * rows, 10 is a divider line, 5 is a person row with avatar and selection mark, and 2, 3, 4 and 6
 * are entry rows with a mark shown only when selection is enabled. getView inflates the layout for
 * the type and caches its views in a SelectUserViewHolder; bindView then fills them from the bean.
 * Tapping an entry's mark calls OrgSelectionListener.selectOrg. The adapter never changes
 * isSelected itself, so the marks change only when the beans are updated and the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectUserBean;

import java.util.List;

/**
 * 选择用户适配器
 *
 */

public class SelectUserAdapter extends BaseAdapter {

    public Context context;
    public List<SelectUserBean> users;
    /**
     * Built once in the constructor, with default_avatar passed for all three drawable slots of
     * createScaledOptions; used only when loading avatars for type 5 rows.
     */
    public DisplayImageOptions imageOptions;
    public LayoutInflater inflater = null;
    /**
     * Receives taps on the selection mark of type 2, 3, 4 and 6 rows.
     */
    public OrgSelectionListener callback;

    public SelectUserAdapter(Context context, List<SelectUserBean> users, OrgSelectionListener callback) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);

        int resId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(resId, resId, resId);

        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows rather than failing.
        if (users != null) {
            return users.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to lie in 0 to 14 for this count; the
        // largest type handled here is 10.
        return 5 + 10;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default of 0 is kept when the bean lookup throws, e.g. on a null list, and
        // the stack trace is printed.
        int type = super.getItemViewType(position);
        try {
            type = users.get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        SelectUserViewHolder holder;

        if (convertView == null) {
            holder = new SelectUserViewHolder();
            switch (type) {
                case 10: {
                    // Type 10 is a divider with no holder fields; bindView does nothing for it.
                    convertView = inflater.inflate(R.layout.select_user_item_text_line, null);
                    break;
                }
                case 0: {
                    convertView = inflater.inflate(R.layout.select_user_item_text_layout, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                    break;
                }
                case 1: {
                    convertView = inflater.inflate(R.layout.select_user_item_text_entry_layout, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                    holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
                    // Type 1 uses the entry layout but always hides its logo.
                    holder.logoView.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    convertView = inflater.inflate(R.layout.select_user_item_user_layout, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                    holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
                    holder.selectedView = (ImageView) convertView.findViewById(R.id.selected_iv);
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 6: {
                    convertView = inflater.inflate(R.layout.select_user_item_text_entry_layout, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                    holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
                    // 只有类型4和6显示图标
                    if (type != 4 && type != 6) {
                        holder.logoView.setVisibility(View.GONE);
                    }
                    holder.selectedView = (ImageView) convertView.findViewById(R.id.selected_iv);
                    // The mark starts hidden; bindView shows it only for beans that allow
                    // selection.
                    holder.selectedView.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
            // Rows of the same type reuse this holder, so each case must set every field bindView
            // uses for that type.
            convertView.setTag(holder);
        } else {
            holder = (SelectUserViewHolder) convertView.getTag();
        }

        // do bindViewHolder
        bindView(holder, type, users.get(position));

        return convertView;
    }

    public final void bindView(SelectUserViewHolder holder, int type, final SelectUserBean user) {
        switch (type) {
            case 0: {
                holder.nameView.setText(user.getName());
                break;
            }
            case 1: {
                holder.nameView.setText(user.getName());
                break;
            }
            case 2:
            case 3:
            case 4:
            case 6: {
                holder.nameView.setText(user.getName());
                // The department logo is set for all four types even though types 2 and 3 keep the
                // logo view hidden.
                holder.logoView.setImageDrawable(context.getResources().getDrawable(com.ixmeno.attach.R.drawable.department_logo));
                // getEnableSelect is a Boolean, so null counts as not selectable and the mark is
                // hidden.
                if (user.getEnableSelect()!=null && user.getEnableSelect()) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                    if (user.getIsSelected() == 0) {
                        // An isSelected of 0 shows the unselected mark; any other value shows the
                        // selected one.
                        holder.selectedView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
                    } else {
                        holder.selectedView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
                    }
                    holder.selectedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last argument is true when the entry is currently unselected, so
                            // a tap asks to select it and a second tap asks to deselect; gid is
                            // narrowed to int before it is passed.
                            callback.selectOrg(user.getType(), user.getId(), (int) user.getGid(), user.getIsSelected() == 0);
                        }
                    });
                }else{
                    holder.selectedView.setVisibility(View.GONE);
                }
                break;
            }
            case 5: {

                holder.nameView.setText(user.getName());
                // A non-empty title is added in parentheses, e.g. name "A" and title "B" give
                // "A(B)".
                if (!TextUtils.isEmpty(user.getTitle())) {
                    holder.nameView.setText(user.getName() + "(" + user.getTitle() + ")");
                }

                if (user.getIsSelected() == 0) {
                    holder.selectedView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
                } else {
                    holder.selectedView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
                }

                // The avatar URL is loaded by the image loader with the options built in the
                // constructor.
                ImageLoader.getInstance().displayImage(user.getLogo(), holder.logoView, imageOptions);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fields stay null for types whose layout lacks them, e.g. type 0 sets only nameView.
     */
    public class SelectUserViewHolder {
        public TextView nameView;
        public CircularImageView logoView;
        public ImageView selectedView;
    }
}
