/*
 * Adapts a list of evaluation messages into rows showing time, title, up to three detail lines and
 * a detail link. getView inflates or recycles a row with a ViewHolder in its tag. It chooses the
 * detail lines by message type. It reports taps on the detail view to OnItemActionListener with
 * the row position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateMessageBean;

import java.util.List;

public class EvaluateMessageAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<TeachEvaluateMessageBean> messages;
    private LayoutInflater inflater;
    private Context context;
    private OnItemActionListener listener;

    public EvaluateMessageAdapter(Context context, List<TeachEvaluateMessageBean> messages, OnItemActionListener listener) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public class ViewHolder {
        private TextView timeView;
        private TextView titleView;
        private TextView line1View;
        private TextView line2View;
        private TextView line3View;
        private TextView detailView;
    }




    @Override
    public int getCount(){
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.teach_evaluate_message_item_layout, null);

            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.line1View = (TextView) view.findViewById(R.id.tv_line_1);
            holder.line2View = (TextView) view.findViewById(R.id.tv_line_2);
            holder.line3View = (TextView) view.findViewById(R.id.tv_line_3);
            holder.detailView = (TextView) view.findViewById(R.id.tv_detail);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // position comes from the list view and is within the size reported by getCount.
        TeachEvaluateMessageBean infoBean = messages.get(position);
        holder.timeView.setText(infoBean.getFormat_msg_time());
        holder.titleView.setText(infoBean.getMsg_content());

        // Type 21 shows only the first line, holding the semester. Type 22 shows three lines: the
        // handling description, the theme name and the project name. Any other msg_type value
        // leaves the three line views untouched.
        if(infoBean.getMsg_type() == 21){
            holder.line2View.setVisibility(View.GONE);
            holder.line3View.setVisibility(View.GONE);
            holder.line1View.setText("学期：" + infoBean.getSemester());
        }else if(infoBean.getMsg_type() == 22){
            // Lines two and three are made visible again because a recycled row may have hidden
            // them for a type 21 message.
            holder.line2View.setVisibility(View.VISIBLE);
            holder.line3View.setVisibility(View.VISIBLE);
            holder.line1View.setText(infoBean.getHandel_desc());
            holder.line2View.setText("主题名称：" + infoBean.getName());
            holder.line3View.setText("项目名称：" + infoBean.getHandel_name());
        }

        // The handler is rebound on every call so a recycled row reports its current position.
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener !=null){
                    listener.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Receives the position of the row whose detail view was tapped.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);
    }

}
