/*
 * Fills a list of LoginSelectUserItemBean rows, each showing a title, content and address. getView
 * inflates select_user_item_info only when no recycled view is given, caches its three TextViews
 * in a ViewHolder kept as the view's tag, and on every call passes that holder and the item at the
 * position to bindViewHolder. mInflater and mListData come from BaseListAdapter, which the
 * constructor fills with the context and list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginSelectUserItemBean;

import java.util.List;

public class LoginSelectUserAdapter extends BaseListAdapter<LoginSelectUserItemBean> {

    /**
     * A null item, or a null or empty field, shows that text as empty, so a recycled row keeps
     * nothing of the earlier item's text.
     */
    private void bindViewHolder(LoginSelectUserAdapter.ViewHolder viewHolder, LoginSelectUserItemBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.title)) {
                viewHolder.titleView.setText(item.title + "");
            } else {
                viewHolder.titleView.setText("");
            }
            if (!TextUtils.isEmpty(item.content)) {
                viewHolder.contentView.setText(item.content + "");
            } else {
                viewHolder.contentView.setText("");
            }

            if (!TextUtils.isEmpty(item.address)) {
                viewHolder.addressView.setText(item.address);
            } else {
                viewHolder.addressView.setText("");
            }
        } else {
            viewHolder.titleView.setText("");
            viewHolder.contentView.setText("");
            viewHolder.addressView.setText("");
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        LoginSelectUserAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new LoginSelectUserAdapter.ViewHolder();
            // No parent is passed, so the row is not attached here; the list attaches the view
            // that getView returns.
            convertView = mInflater.inflate(R.layout.select_user_item_info, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_user_name_id);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_user_name_address);
            // Storing the holder as the tag lets a recycled convertView skip the three
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            // A recycled view is assumed to come from this method, so its tag is cast straight to
            // a ViewHolder.
            holder = (LoginSelectUserAdapter.ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so every row is rewritten from the item at
        // this position.
        bindViewHolder(holder, mListData.get(position));
        return convertView;
    }

    public LoginSelectUserAdapter(Context context, List<LoginSelectUserItemBean> listData) {
        super(context, listData);
    }

    /**
     * Holds the three TextViews of one inflated row; it is created once per row and reused through
     * the view tag.
     */
    class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView addressView;
    }
}
