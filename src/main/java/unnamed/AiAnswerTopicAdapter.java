package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.AiAnswerReusltTopicInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of one recognised paper as numbered cells: green when the answer was right
 * (answer_flag "1"), red otherwise.
 */
public class AiAnswerTopicAdapter extends BaseAdapter {

    public Context context;
    public List<AiAnswerReusltTopicInfoBean> topics = new ArrayList<>();
    public LayoutInflater inflater;

    public AiAnswerTopicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTopics(List<AiAnswerReusltTopicInfoBean> topics) {
        this.topics = topics == null ? new ArrayList<AiAnswerReusltTopicInfoBean>() : topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_classweek_select_text, parent, false);
        }
        TextView numberView = (TextView) convertView.findViewById(R.id.tv_name);
        numberView.setText(String.valueOf(position + 1));
        boolean right = "1".equals(topics.get(position).getAnswer_flag());
        numberView.setTextColor(Color.WHITE);
        numberView.setBackgroundColor(right ? Color.parseColor("#FF43A047") : Color.parseColor("#FFE53935"));
        return convertView;
    }
}
