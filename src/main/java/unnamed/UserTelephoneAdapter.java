/*
 * List adapter showing one row per UserTelephoneBean with its name and telephone number. getView
 * inflates a row only when no recycled view is given. It keeps the row's two text views in a
 * ViewHolder stored as the view's tag, then has bindViewHolder fill them from the item at that
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.openim.R;
import com.prilemex.openim.bean.UserTelephoneBean;

import java.util.List;

public class UserTelephoneAdapter extends BaseAdapter {

    public Context context;
    public List<UserTelephoneBean> users;
    public LayoutInflater inflater=null;

    public UserTelephoneAdapter(Context context, List<UserTelephoneBean> users) {
        this.context = context;
        this.users = users;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return null == users ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order rather than the user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder=new ViewHolder();
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied.
            convertView=inflater.inflate(R.layout.im_user_telephone_item,null);
            viewHolder.nameView=(TextView)convertView.findViewById(R.id.name_tv);
            viewHolder.telephoneView=(TextView)convertView.findViewById(R.id.tel_tv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its holder in the tag, so the view lookups are not repeated.
            viewHolder=(ViewHolder)convertView.getTag();
        }
        UserTelephoneBean user= users.get(position);
        bindViewHolder(viewHolder,user);
        return convertView;
    }

    public final void bindViewHolder(ViewHolder viewHolder,UserTelephoneBean user){
        viewHolder.nameView.setText(user.getName());
        viewHolder.telephoneView.setText(user.getTelephone());
    }

    public class ViewHolder{
        public TextView nameView;
        public TextView telephoneView;
    }
}
