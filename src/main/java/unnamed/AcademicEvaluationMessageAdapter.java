/*
 * Renders each academic evaluation notice as a list row, reusing inflated rows through a view
 * holder kept as the row's tag. For every row, getView reads the item's info bean and fills the
 * time, type label and title. The message's msg_subtype decides which of the four detail lines
 * stay visible and what they say. The form's type decides the background color of the type label.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachAcademicEvaluationMessageItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMsgBean;

import java.util.List;

/**
 * 通知的适配器
 */
public class AcademicEvaluationMessageAdapter extends BaseListAdapter<TeachAcademicEvaluationMessageItemBean> {

    /**
     * Caches the eight TextViews looked up in the row layout, so a recycled row skips the
     * findViewById calls.
     */
    public class AcademicEvaluationViewHolder {
        public TextView timeText;
        public TextView typeNameText;
        public TextView titleText;
        public TextView publisherText;
        public TextView endTimeText;
        public TextView commentCountText;
        public TextView commentProjectText;
        public TextView viewDetailText;
    }

    /**
     * The list and context go to BaseListAdapter; getView later reads them back as mListData and
     * mContext.
     */
    public AcademicEvaluationMessageAdapter(Context ctx, List<TeachAcademicEvaluationMessageItemBean> items) {
        super(ctx, items);
    }

    /**
     * Builds or recycles a row, then rebinds every field from the item at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AcademicEvaluationViewHolder holder = null;
        // A null convertView means a new row: inflate the layout, look up each view once, and
        // store the holder as the tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new AcademicEvaluationViewHolder();
            convertView = View.inflate(mContext, R.layout.teach_adapter_academic_evaluation_message_info, null);

            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.typeNameText = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.publisherText = (TextView) convertView.findViewById(R.id.tv_publish_people);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.commentProjectText = (TextView) convertView.findViewById(R.id.tv_comment_project);
            holder.viewDetailText = (TextView) convertView.findViewById(R.id.tv_view_detail);

            convertView.setTag(holder);
        } else {
            holder = (AcademicEvaluationViewHolder) convertView.getTag();
        }

        // The item itself must be non-null, because its info field is read with no check.
        TeachAcademicEvaluationMessageItemBean item = mListData.get(position);
        TeachEvaluateFormMsgBean evaluateMsg = item.info;
        // When info is null, the row's text is cleared so it does not keep the text of whatever it
        // showed before.
        if (evaluateMsg != null)  {
            holder.timeText.setText(evaluateMsg.format_msg_time);
            // A missing form_info clears the type and title, because both are read from it.
            if (evaluateMsg.form_info != null) {
                holder.typeNameText.setText(evaluateMsg.form_info.type_name);
                holder.titleText.setText(evaluateMsg.form_info.name);
            } else {
                holder.typeNameText.setText("");
                holder.titleText.setText("");
            }

            // 默认重置显示情况
            holder.publisherText.setVisibility(View.VISIBLE);
            holder.endTimeText.setVisibility(View.VISIBLE);
            holder.commentCountText.setVisibility(View.VISIBLE);
            holder.commentProjectText.setVisibility(View.VISIBLE);

            // Subtype 0 shows publisher, end time, pending evaluators and pending items. Subtype 1
            // shows only a name line, subtype 2 hides all four lines, and subtype 3 shows
            // publisher and items to configure. Example: subtype 3 with item_count 5 sets the
            // project line to "待配置项目: 5" and hides the end-time and count lines.
            if (evaluateMsg.msg_subtype == 0) {
                if (evaluateMsg.form_info != null) {
                    holder.publisherText.setText("发布人: " + evaluateMsg.form_info.user_name);
                    holder.endTimeText.setText("截止时间: " + evaluateMsg.form_info.format_end_time);
                    holder.commentCountText.setText("待评价人: " + evaluateMsg.form_info.user_count);
                    holder.commentProjectText.setText("待评价项目: " + evaluateMsg.form_info.item_count);
                }
            } else if (evaluateMsg.msg_subtype == 1) {
                // Hidden lines take no space (GONE), so the row shrinks to the lines that are
                // left.
                holder.endTimeText.setVisibility(View.GONE);
                holder.commentCountText.setVisibility(View.GONE);
                holder.commentProjectText.setVisibility(View.GONE);

                if (evaluateMsg.form_info != null) {
                    holder.publisherText.setText("姓名: " + evaluateMsg.form_info.user_name);
                }
            } else if (evaluateMsg.msg_subtype == 2) {
                holder.publisherText.setVisibility(View.GONE);
                holder.endTimeText.setVisibility(View.GONE);
                holder.commentCountText.setVisibility(View.GONE);
                holder.commentProjectText.setVisibility(View.GONE);
            } else if (evaluateMsg.msg_subtype == 3) {
                holder.endTimeText.setVisibility(View.GONE);
                holder.commentCountText.setVisibility(View.GONE);

                if (evaluateMsg.form_info != null) {
                    holder.publisherText.setText("发布人: " + evaluateMsg.form_info.user_name);
                    holder.commentProjectText.setText("待配置项目: " + evaluateMsg.form_info.item_count);
                }
            }

            // Form type 1 gives the type label a blue background, type 2 orange and type 3 green.
            if (evaluateMsg.form_info != null) {
                if (evaluateMsg.form_info.type == 1) {
                    holder.typeNameText.setBackgroundColor(Color.parseColor("#0064cb"));
                } else if (evaluateMsg.form_info.type == 2) {
                    holder.typeNameText.setBackgroundColor(Color.parseColor("#d67e00"));
                } else if (evaluateMsg.form_info.type == 3) {
                    holder.typeNameText.setBackgroundColor(Color.parseColor("#4ccb00"));
                }
            }
        } else {
            holder.timeText.setText("");
            holder.typeNameText.setText("");
            holder.titleText.setText("");
            holder.publisherText.setText("");
            holder.endTimeText.setText("");
            holder.commentCountText.setText("");
            holder.commentProjectText.setText("");
        }

        // Returns the inflated or recycled row, now bound to this position.
        return convertView;
    }
}
