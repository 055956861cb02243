package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.act.R;
import com.ixmeno.act.bean.IActivityListInfoDataBean;

import java.util.List;

/**
 * Rows of class activities (vote, check-in, discussion, works show, questionnaire): type, name,
 * status, time and number of participants. The creator of an activity gets a "设置" button
 * (option 0 of the listener); a tap on the row is option 1.
 */
public class ActivityListAdapter extends BaseAdapter {

    public static final String[] TYPE_NAMES = {"", "投票", "签到", "讨论", "作品展示", "问卷"};

    /**
     * The views of one row that the listener may update (the status text).
     */
    public static class MenuCallback {
        public TextView statusText;
    }

    public Context context;
    public List<IActivityListInfoDataBean> activities;
    public int mode;
    public OnOptionSelectedListener listener;

    public ActivityListAdapter(Context context, List<IActivityListInfoDataBean> activities, int mode,
                               OnOptionSelectedListener listener) {
        this.context = context;
        this.activities = activities;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public IActivityListInfoDataBean getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_item_activity_list2, parent, false);
        }
        IActivityListInfoDataBean data = activities.get(position);
        final MenuCallback callback = new MenuCallback();
        callback.statusText = convertView.findViewById(R.id.activity_list2_status);

        TextView typeText = convertView.findViewById(R.id.activity_list2_type);
        String typeName = typeName(data.getType());
        typeText.setText(typeName);
        typeText.setVisibility(typeName.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.activity_list2_name)).setText(data.getName());
        callback.statusText.setText("2".equals(data.getStatus())
                ? context.getString(R.string.statue3) : "进行中");
        String info = (data.getFormat_ctime() == null ? "" : data.getFormat_ctime())
                + "  " + data.getJoin_user_count() + "人参与";
        ((TextView) convertView.findViewById(R.id.activity_list2_info)).setText(info);

        View setting = convertView.findViewById(R.id.activity_list2_setting);
        boolean isCreator = mode == 1 && String.valueOf(UserSession.getInstance().getUid()).equals(data.getUser_id());
        setting.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(callback, 0, position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(callback, 1, position);
                }
            }
        });
        return convertView;
    }

    public static String typeName(String type) {
        try {
            int t = Integer.parseInt(type);
            return t > 0 && t < TYPE_NAMES.length ? TYPE_NAMES[t] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
