/*
 * List adapter that shows evaluation sheet messages in two layouts: an info card for sheets and a
 * card for PDF resources. When no recycled view is given, getView inflates the layout that matches
 * the item's viewType and stores the found text views in a holder tag. bindView then fills the
 * holder from the item, and reused views get their holder back from the tag. The info card depends
 * on the session's user type. Type 1 sees the publisher, deadline and pending counts; other types
 * see only a name line.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateSheetMsgBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMsgItemBean;

import java.util.List;

public class TeachEvaluateSheetMsgAdapter extends BaseListAdapter<TeachEvaluateSheetMsgItemBean> {

    public TeachEvaluateSheetMsgAdapter(Context context, List<TeachEvaluateSheetMsgItemBean> listData) {
        super(context, listData);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Recycling bucket: viewType 5 maps to 1 and every other value to 0, matching the two
        // types counted above, so rows are reused only within a bucket.
        return mListData.get(position).viewType == 5 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateSheetViewHolder holder;
        if (convertView == null) {
            holder = new EvaluateSheetViewHolder();

            TeachEvaluateSheetMsgItemBean item = mListData.get(position);

            // viewType must be one of the two constants; any other value leaves convertView null
            // when setTag is reached.
            switch (item.viewType) {
                case TeachEvaluateSheetMsgItemBean.VIEW_TYPE_INFO: // 综合评价单
                    // A null parent means the layout root's own layout parameters are not applied.
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluate_sheet_msg_info, null);

                    holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.typeName = (TextView) convertView.findViewById(R.id.tv_type_name);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
                    holder.commentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
                    holder.commentProject = (TextView) convertView.findViewById(R.id.tv_comment_project);
                    holder.viewDetail = (TextView) convertView.findViewById(R.id.tv_view_detail);
                    break;
                case TeachEvaluateSheetMsgItemBean.VIEW_TYPE_PDF: // PDF资料
                    // The PDF layout has no typeName, endTime, commentNum or commentProject views;
                    // those holder fields stay null, so only info items may touch them.
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluate_sheet_msg_pdf, null);

                    holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.viewDetail = (TextView) convertView.findViewById(R.id.tv_view_detail);

                    break;

            }

            convertView.setTag(holder);
        } else {
            holder = (EvaluateSheetViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;

    }


    /**
     * Fills the holder by viewType. Info items return early without setting anything when
     * target_data is null. PDF items return early when info or resource_data is null. Each text is
     * set only when its source value is non-null.
     */
    public final void bindView(int position, EvaluateSheetViewHolder holder) {
        TeachEvaluateSheetMsgItemBean item = mListData.get(position);


        switch (item.viewType) {
            case TeachEvaluateSheetMsgItemBean.VIEW_TYPE_INFO:

                TeachEvaluateSheetMsgBean infoData = item.info;
                if (infoData.target_data == null) {
                    return;
                }

                holder.time.setText(infoData.format_msg_time);
                holder.typeName.setText("综合评价单");
                holder.viewDetail.setText("点击查看详情");

                if (infoData.target_data.name != null) {
                    holder.title.setText(infoData.target_data.name);
                }

                // Only user type 1 is shown as the publisher and gets the deadline and
                // pending-count lines.
                boolean enableSendSheet = UserSession.getInstance().getUserType() == 1;

                if (enableSendSheet) {
                    if (item.info.target_data.user_name != null) {
                        holder.name.setText("发布人: " + item.info.target_data.user_name);
                    }
                } else {
                    // Type 3 with a non-empty user_name shows the target's name; every other case
                    // shows the session nickname, e.g. type 2 always shows its own nickname.
                    if (UserSession.getInstance().getUserType() == 3 && !TextUtils.isEmpty(item.info.target_data.user_name)) {
                        holder.name.setText("姓名: " + item.info.target_data.user_name);
                    } else {
                        holder.name.setText("姓名: " + UserSession.getInstance().getNickName());
                    }
                }

                // Visibility is set on every bind, so a reused view always matches the current
                // user type.
                holder.endTime.setVisibility(enableSendSheet ? View.VISIBLE : View.GONE);
                holder.commentNum.setVisibility(enableSendSheet ? View.VISIBLE : View.GONE);
                holder.commentProject.setVisibility(enableSendSheet ? View.VISIBLE : View.GONE);


                if (enableSendSheet) {
                    if (item.info.target_data.format_msg_end_time != null) {
                        holder.endTime.setText("截止时间: " + item.info.target_data.format_msg_end_time);
                    }

                    if (item.info.target_data.person_nr != null) {
                        holder.commentNum.setText("待评价人: " + item.info.target_data.person_nr);
                    }

                    if (item.info.target_data.project_nr != null) {
                        holder.commentProject.setText("待评价项目: " + item.info.target_data.project_nr);
                    }
                }
                break;
            case TeachEvaluateSheetMsgItemBean.VIEW_TYPE_PDF:
                TeachEvaluateSheetMsgBean pdfData = item.info;
                if (pdfData == null || pdfData.resource_data == null) {
                    return;
                }

                holder.time.setText(pdfData.format_msg_time);
                // PDF cards show the resource name and its user's name; they have no type name or
                // count lines.
                holder.viewDetail.setText("点击预览发送");

                if (pdfData.resource_data.getName() != null) {
                    holder.title.setText(pdfData.resource_data.getName());
                }


                if (pdfData.resource_data.getUser_name() != null) {
                    holder.name.setText("姓名: " + pdfData.resource_data.getUser_name());
                }

                break;

        }
    }

    /**
     * Per-row cache of text views found once when the row is inflated; fields that the row's
     * layout lacks stay null.
     */
    public class EvaluateSheetViewHolder {
        public TextView time;
        public TextView typeName;
        public TextView title;
        public TextView name;
        public TextView commentNum;
        public TextView endTime;
        public TextView commentProject;
        public TextView viewDetail;

    }

}
