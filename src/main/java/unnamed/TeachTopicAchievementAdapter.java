package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementAchievementBean;
import com.prilemex.teach.bean.TeachTopicElementAchievementItemBean;

import java.util.List;

/**
 * The achievements handed in to a topic element: title, author and content, time and visits,
 * and a "more" button. A tap on the row opens it (detail), the button opens its menu (view).
 */
public class TeachTopicAchievementAdapter extends BaseListAdapter<TeachTopicElementAchievementItemBean> {

    public OnImageItemClickListener listener;

    public TeachTopicAchievementAdapter(Context context, List<TeachTopicElementAchievementItemBean> list,
                                        OnImageItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_item_topic_achievement, parent, false);
        }
        TeachTopicElementAchievementBean info = mListData.get(position).info;
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_title);
        TextView descView = (TextView) convertView.findViewById(R.id.tv_desc);
        TextView extraView = (TextView) convertView.findViewById(R.id.tv_extra);
        if (info != null) {
            titleView.setText(info.title);
            String author = info.user == null ? "" : (TextUtils.isEmpty(info.user.getNick()) ? info.user.getName() : info.user.getNick());
            descView.setText(TextUtils.isEmpty(author) ? info.content : author + "：" + (info.content == null ? "" : info.content));
            extraView.setText((info.format_ctime == null ? "" : info.format_ctime) + "  " + info.visit_user_count + "人浏览");
        } else {
            titleView.setText("");
            descView.setText("");
            extraView.setText("");
        }
        convertView.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickView(position, v);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        return convertView;
    }
}
