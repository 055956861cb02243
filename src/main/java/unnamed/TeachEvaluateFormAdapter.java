/*
 * ListView adapter for evaluation-form rows, where each item reports its own view type. Divider
 * rows inflate a spacer layout, while the five data types share one item layout whose views are
 * held in a ViewHolder. getView inflates and tags a row on first use or reuses the tagged holder,
 * then bindView hides every optional text and shows again only what the type needs. The TE types
 * show processing counts, deadline and feedback ratio; the ST and PA types show publish time and a
 * feedback flag; the PA types also show the student's name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.view.SuperTextView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.List;

public class TeachEvaluateFormAdapter extends BaseAdapter {
    public Context context;
    public List<TeachEvaluateFormItemBean> items;
    public LayoutInflater inflater;

    public TeachEvaluateFormAdapter(Context context, List<TeachEvaluateFormItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 30;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so ListView never asks for a row in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from BaseAdapter's default of 0 and keeps it if the lookup throws, for example on
        // a null list, an out-of-range position or a null item.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes back a convertView that was inflated for the same view type, so a
        // reused row's holder matches its layout.
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // A divider row gets an empty holder; bindView returns before reading any of its
            // fields.
            holder = new ViewHolder();
            switch (viewType) {
                // Divider row
                case TeachEvaluateFormItemBean.VIEW_TYPE_LINE:
                    convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_TE_MY:
                case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_TE_ALL:
                case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST:
                case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST:
                case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_MY:
                    convertView = inflater.inflate(R.layout.teach_evaluate_form_item_layout, null);
                    // The item layout must contain every id looked up here; caching all eleven
                    // views spares findViewById on each bind.
                    holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.classNrText = (TextView) convertView.findViewById(R.id.tv_class_nr);
                    holder.itemNrText = (TextView) convertView.findViewById(R.id.tv_item_nr);
                    holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_end_time);

                    holder.publishTimeText = (TextView) convertView.findViewById(R.id.tv_publish_time);
                    holder.semesterShortText = (TextView) convertView.findViewById(R.id.tv_semester_short);
                    holder.semesterText = (TextView) convertView.findViewById(R.id.tv_semester);
                    holder.feedbackNrText = (TextView) convertView.findViewById(R.id.tv_feedback_nr);
                    holder.feedbackFlagText = (TextView) convertView.findViewById(R.id.tv_feedback_flag);
                    holder.childNameText = (TextView) convertView.findViewById(R.id.tv_child_name);

                    holder.feedbackFlagView = (SuperTextView) convertView.findViewById(R.id.stv_feedback_flag);
                    break;
            }
            // The tag carries the holder to later reuses of this view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so each call rewrites the row's fields.
        bindView(viewType, items.get(position), holder);
        return convertView;
    }

    public final void bindView(int viewType, TeachEvaluateFormItemBean itemBean, ViewHolder holder) {
        // Skips divider rows and rows without data or holder; otherwise it sets the title and then
        // shows fields by type.
        if (viewType == TeachEvaluateFormItemBean.VIEW_TYPE_LINE) return;
        if (itemBean == null || itemBean.getData() == null || holder == null) {
            return;
        }
        TeachEvaluateFormMetaBean meta = itemBean.getData();

        holder.titleText.setText(meta.getName());
        // Every optional view is hidden first because a recycled row keeps the visibility it had
        // for its previous item; each case below shows only its own fields again.
        holder.classNrText.setVisibility(View.GONE);
        holder.itemNrText.setVisibility(View.GONE);
        holder.endTimeText.setVisibility(View.GONE);
        holder.publishTimeText.setVisibility(View.GONE);
        holder.semesterShortText.setVisibility(View.GONE);
        holder.semesterText.setVisibility(View.GONE);
        holder.feedbackNrText.setVisibility(View.GONE);
        holder.feedbackFlagText.setVisibility(View.GONE);
        holder.childNameText.setVisibility(View.GONE);
        holder.feedbackFlagView.setVisibility(View.GONE);
        switch (viewType) {
            case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_TE_MY:
            case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_TE_ALL:
                holder.classNrText.setVisibility(View.VISIBLE);
                holder.classNrText.setText(meta.getItems_count() + "个项目正在处理");
                holder.itemNrText.setVisibility(View.VISIBLE);
                holder.itemNrText.setText("处理截止时间 " + meta.getFormat_end_time());
                holder.feedbackNrText.setVisibility(View.VISIBLE);
                // Counts are joined into the label as text, so 3 responses out of 10 render as
                // 3/10 followed by the feedback label.
                holder.feedbackNrText.setText(meta.getFeedback_count() + "/" + meta.getTotal_count() + "已反馈");

                // Semester text appears only when semester info is present; otherwise it stays
                // hidden from the reset above.
                if (meta.getSemester_info() != null) {
                    holder.semesterText.setVisibility(View.VISIBLE);
                    holder.semesterText.setText("" + meta.getSemester_info().getName());
                }
                break;

            case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_ST:
                holder.publishTimeText.setVisibility(View.VISIBLE);
                holder.publishTimeText.setText("发布时间 " + meta.getFormat_publish_time());
                if (meta.getSemester_info() != null) {
                    holder.semesterShortText.setVisibility(View.VISIBLE);
                    holder.semesterShortText.setText("" + meta.getSemester_info().getName());
                }
                // Defaults to the unfinished label and color, then switches to the finished pair
                // when feed_flag is nonzero, so any nonzero value counts as done.
                holder.feedbackFlagText.setVisibility(View.VISIBLE);
                holder.feedbackFlagText.setText("未反馈");
                holder.feedbackFlagText.setTextColor(context.getResources().getColor(R.color.teach_evaluate_form_item_feedback_flag_tc_unfinish));
                if (meta.getFeed_flag() != 0) {
                    holder.feedbackFlagText.setText("已反馈");
                    holder.feedbackFlagText.setTextColor(context.getResources().getColor(R.color.teach_evaluate_form_item_feedback_flag_tc_finish));
                }
                break;

            case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST:
            case TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_MY:
                holder.publishTimeText.setVisibility(View.VISIBLE);
                holder.publishTimeText.setText("发布时间 " + meta.getFormat_publish_time());
                if (meta.getSemester_info() != null) {
                    holder.semesterShortText.setVisibility(View.VISIBLE);
                    holder.semesterShortText.setText("" + meta.getSemester_info().getName());
                }
                // Only PA_ST shows the badge, with the background-color form of the same
                // unfinished-to-finished rule; PA_MY skips it.
                if (viewType == TeachEvaluateFormItemBean.VIEW_TYPE_DATA_PA_ST) {
                    holder.feedbackFlagView.setVisibility(View.VISIBLE);
                    holder.feedbackFlagView.setText("未反馈");
                    holder.feedbackFlagView.setSolid(context.getResources().getColor(R.color.teach_evaluate_form_item_feedback_flag_bg_unfinish));
                    if (meta.getFeed_flag() != 0) {
                        holder.feedbackFlagView.setText("已反馈");
                        holder.feedbackFlagView.setSolid(context.getResources().getColor(R.color.teach_evaluate_form_item_feedback_flag_bg_finish));
                    }
                }
                // The child's name is shown only when a student user is attached.
                if (itemBean.getData().getStudent_user() != null) {
                    holder.childNameText.setVisibility(View.VISIBLE);
                    holder.childNameText.setText(itemBean.getData().getStudent_user().getName());
                }
                break;
        }

    }

    /**
     * Caches the views of one item layout; a divider row's holder keeps every field null.
     */
    public class ViewHolder {
        public TextView titleText;
        public TextView classNrText;
        public TextView itemNrText;
        public TextView endTimeText;

        public TextView publishTimeText;
        public TextView semesterShortText;
        public TextView semesterText;
        public TextView feedbackNrText;

        public TextView feedbackFlagText;
        public TextView childNameText;
        public SuperTextView feedbackFlagView;
    }
}
