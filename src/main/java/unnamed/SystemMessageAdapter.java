/*
 * Renders system messages as rows with a title, a time and a description, and recycles row views
 * through a ViewHolder stored in the view tag. getView reads each item's ext payload. Type 0
 * messages get a title from their subtype, show a resource name for media subtypes, and forward
 * taps and long presses by position to the ClickCallback. Every other type gets an app-message
 * title, and its row listeners are removed. The list belongs to the caller and is read live by
 * getCount and getItem.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.SystemMessageItemBean;
import com.prilemex.openim.huanxin.bean.SystemMessageBean;
import com.prilemex.openim.huanxin.db.InviteMessgeDao;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    public static final String TAG = LogUtil.buildTag(SystemMessageAdapter.class);

    public Context context;
    public List<SystemMessageItemBean> messages;
    public ResourceHelper resourceHelper;
    public ClickCallback listener;

    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = null;
    public InviteMessgeDao inviteMessageDao = null;


    public SystemMessageAdapter(Context context, List<SystemMessageItemBean> messages, ClickCallback listener) {
        this.context = context;
        this.messages = messages;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.share_06, R.drawable.share_06, R.drawable.share_06);
        inviteMessageDao = new InviteMessgeDao(context);
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or the constructor throws ClassCastException.
        resourceHelper = new ResourceHelper((Activity)context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Positions past the end return the passed convertView untouched, which may be null.
        if (position >= getCount()) {
            return convertView;
        }

        // A new row is inflated only when there is no view to recycle; its child views are looked
        // up once and kept in the tag for later reuse.
        if (convertView == null) {
            convertView = (LinearLayout) inflater.inflate(R.layout.system_message_item, null);
            viewHolder = new ViewHolder();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_message_info);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.desc_tv);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.go_detail_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SystemMessageBean message = messages.get(position).getExt();
        int msgType = message.getMsg_type();
        int msgSubType = message.getMsg_subtype();

        if (msgType == 0) {
            String tips = "";
            // Subtypes 0 to 4 map to text, image, video, audio and file; 100 is a system alert;
            // any other value falls back to a generic system-message title.
            if (msgSubType == 0) {
                tips = "文本消息";
            } else if (msgSubType == 1) {
                tips = "图片消息";
            } else if (msgSubType == 2) {
                tips = "视频消息";
            } else if (msgSubType == 3) {
                tips = "音频消息";
            } else if (msgSubType == 4) {
                tips = "文件消息";
            } else if (msgSubType == 100) {
                tips = "系统告警";
            } else {
                tips = "系统消息";
            }

            viewHolder.nameView.setText(tips);
            viewHolder.timeView.setText(DateUtil.formatTime(context, message.getMsg_time()));
            viewHolder.descView.setText(message.getMsg_content());
            // The detail view is hidden in both branches; the null check tolerates layouts that
            // lack it.
            if (viewHolder.detailView != null) viewHolder.detailView.setVisibility(View.GONE);

            // 图片、视频、音频、文件消息显示资源名称
            if (msgSubType == 1
                    || msgSubType == 2
                    || msgSubType == 3
                    || msgSubType == 4) {
                String resourceStr = message.getMsg_resource();

                if (!TextUtils.isEmpty(resourceStr)) {
                    ResourceInfoBean resource = new JsonConverter().fromJson(resourceStr, ResourceInfoBean.class);
                    viewHolder.descView.setText(resource.getName());
                }
            }


            if (viewHolder.container != null) {
                // Listeners are set again on every bind because rows are recycled; each new one
                // captures this call's position, so a tap reports the row now shown.
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickCallback(position);
                        }
                    }
                });

                viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed only when a listener handled it; with no
                        // listener it returns false and is left for other handlers.
                        if (listener != null) {
                            listener.onLongClickCallback(position);
                            return true;
                        }

                        return false;
                    }
                });
            }

        } else {

            LogUtil.debug(TAG, "bean = " + message.toJson());

            // This title is always overwritten below: types 36 and 50 get their own titles, and
            // any other type gets the new-app title.
            viewHolder.nameView.setText("应用消息");

            if (message.getMsg_type() == 36) {
                viewHolder.nameView.setText("成长银行消息");
            } else if (message.getMsg_type() == 50) {
                viewHolder.nameView.setText("课堂消息");
            } else {
                viewHolder.nameView.setText("新应用消息");
            }

            viewHolder.timeView.setText(DateUtil.formatTime(context, message.getMsg_time()));
            // Empty content shows an upgrade prompt instead of a blank description.
            if (!TextUtils.isEmpty(message.getMsg_content())) {
                viewHolder.descView.setText(message.getMsg_content());
            } else {
                viewHolder.descView.setText("请升级到最新版本查看此消息");
            }


            if (viewHolder.detailView != null) viewHolder.detailView.setVisibility(View.GONE);

            if (viewHolder.container != null) {
                // Clearing the listeners stops a recycled row that last showed a type 0 message
                // from still firing callbacks.
                viewHolder.container.setOnClickListener(null);
                viewHolder.container.setOnLongClickListener(null);
            }
        }

        return convertView;
    }

    /**
     * Holds a row's child views so that findViewById runs only when the row is inflated.
     */
    public final class ViewHolder {
        public LinearLayout container;
        public TextView nameView = null;
        public TextView timeView = null;
        public TextView descView = null;
        public TextView detailView = null;
    }
}
