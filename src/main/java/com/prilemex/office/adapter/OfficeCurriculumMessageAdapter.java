/*
 * Binds a list of schedule-change message beans to ListView rows and reuses row views through a
 * holder kept in each view's tag. Each row shows the message time and text, plus a description
 * built from the bean's nested lesson entries. An entry with adjust_flag 0 gives the original
 * lesson text. An entry with adjust_flag 1 gives the replacement, either as a subject or as a
 * teacher, depending on adjust_type. Tapping a row's detail view passes the row position to the
 * listener given to the constructor.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.OfficeCurriculumMsgBean;

import java.util.List;

public class OfficeCurriculumMessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held as the caller's list reference, so the caller's later edits appear after
     * notifyDataSetChanged; a null list makes getCount report zero rows.
     */
    private List<OfficeCurriculumMsgBean> listData;
    /**
     * May be null, in which case taps on the detail view do nothing.
     */
    private OfficeCurriculumMessageListener listener;

    public interface OfficeCurriculumMessageListener {
        void onItemClickDetail(int position);
    }

    public OfficeCurriculumMessageAdapter(Context context, List<OfficeCurriculumMsgBean> data, OfficeCurriculumMessageListener listener) {
        this.mContext = context;
        this.listData = data;
        mInflater = LayoutInflater.from(this.mContext);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = mInflater.inflate(R.layout.office_curriculum_msg_item_layout, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail);
            // The holder rides on the view's tag so a recycled convertView skips the findViewById
            // lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        final OfficeCurriculumMsgBean data = listData.get(position);
        String desc = "";
        if (data != null) {
            holder.timeText.setText(data.format_msg_time);
            holder.titleText.setText(data.msg_content);
            holder.descText.setText("");

            String curriculumText = "";
            String userText = "";

            if (data.data != null && data.data.data != null) {
                // Every entry is visited and later matches overwrite earlier ones, so only the
                // last entry of each flag counts; if no entry has flag 0, curriculumText stays
                // empty and the description begins with the separator.
                for (CurriculumMetaBean bean : data.data.data) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.adjust_flag == 0) {
                        curriculumText = formatCurriculum(bean, false);
                    } else if (bean.adjust_flag == 1) {
                        // adjust_type 0 means the replacement is shown by subject only (subject
                        // plus the lesson suffix); any other value shows the substitute teacher's
                        // name instead.
                        if (data.data.adjust_type == 0) {
                            userText = formatCurriculum(bean, true);
                        } else {
                            userText = formatUser(bean);
                        }
                    }
                }
            }

            // Joins the original and the replacement with a fixed separator, e.g. the full lesson
            // text of the original lesson, the separator, then the subject-only text of the new
            // lesson.
            desc = curriculumText + " 更换为 " + userText;
            holder.descText.setText(desc);

        } else {
            // Placeholder time, title and error text are shown when the bean at this position is
            // null.
            holder.timeText.setText("1970-01-01 00:00");
            holder.titleText.setText("调课消息");
            holder.descText.setText("此消息数据异常");
        }

        // A fresh listener is set on every bind so the captured position always matches the row
        // now shown in a recycled view.
        holder.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        return convertView;
    }

    /**
     * With isChange false and lesson_index 3, start 08:00, end 08:45, this yields year_date + "
     * 第3节（08:00~08:45）" + subject_name + "课"; with isChange true only subject_name + "课".
     */
    private String formatCurriculum(CurriculumMetaBean bean, boolean isChange) {
        if (isChange) {
            return bean.subject_name + "课";
        } else {
            return bean.year_date + " 第" + bean.lesson_index + "节（"
                    + bean.format_start_time + "~" + bean.format_end_time + "）" + bean.subject_name + "课";
        }
    }

    private String formatUser(CurriculumMetaBean bean) {
        return bean.teacher_name + "代课";
    }


    public class MessageViewHolder {
        public TextView timeText;
        public TextView titleText;
        public TextView descText;
        public TextView detailText;
    }
}
