/*
 * List adapter that shows each login node as a row with its name, its domain shown as a URL, and a
 * circular logo. getView inflates a row the first time and keeps its views in a ViewHolder stored
 * as the row's tag. Recycled rows reuse that holder, and bindNode then fills the views from the
 * item at that position. Logos load through ImageLoader3 with the application context when one
 * exists and with the adapter's context otherwise. clearMemory releases Glide's memory cache.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginNodeInfo;

import java.util.List;

public class LoginNodeAdapter extends ArrayAdapter<LoginNodeInfo> {

    public Context context;
    public LayoutInflater inflater = null;
    public com.nostra13.universalimageloader.core.DisplayImageOptions options = null;

    public LoginNodeAdapter(Context context, int textViewResourceId,
                            List<LoginNodeInfo> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.options = ImageLoaderHelper.createScaledOptions(0, 0, 0);
        this.inflater = LayoutInflater.from(context);
        screenSize = AppInfoUtils.getScreenSize(context);
        ScreenUtil3.init(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params declared on the row's root view in
            // XML are not applied.
            convertView = inflater.inflate(R.layout.login_node_list_item_layout2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.login_node_list_schoolName);
            holder.urlView = (TextView) convertView.findViewById(R.id.login_node_list_base_url);
            holder.logoView = (CircularImageView) convertView.findViewById(R.id.login_node_list_item_img);
            holder.logoView.getLayoutParams();
            // Storing the holder as the tag lets a recycled row skip these findViewById lookups in
            // the else branch.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LoginNodeInfo node = getItem(position);
        this.bindNode(holder, node);
        return convertView;
    }

    public final void bindNode(ViewHolder holder,
                          LoginNodeInfo node) {
        holder.nameView.setText(node.getName());
        if (node.getDomain().contains("http")) {
            holder.urlView.setText(node.getDomain());
        } else {
            holder.urlView.setText("https://" + node.getDomain());
        }
        // The application context is preferred for image loading; the adapter's own context is
        // used only when none is available.
        if (BaseApplication.getContext() == null) {
            ImageLoader3.load(context, node.getLogo(), holder.logoView);

        } else {
            ImageLoader3.load(BaseApplication.getContext(), node.getLogo(), holder.logoView);
        }
    }

    /**
     * Inner class that keeps one row's three views so they can be refilled without looking them up
     * again.
     */
    public class ViewHolder {
        public TextView nameView = null;
        public CircularImageView logoView = null;
        public TextView urlView;
    }

    public int[] screenSize;

    /**
     * Does nothing when there is no application context, because Glide.get needs one.
     */
    public void clearMemory(){
       if (BaseApplication.getContext()!=null) {
           Glide.get(BaseApplication.getContext()).clearMemory();
       }
    }

}
