/*
 * Binds course rating items to list rows with one of two layouts. View type 4 shows a read-only
 * float star rating with its score and score name. View type 5 shows a clickable star bar that
 * writes the chosen score back into the item and refreshes the list, so the score text and level
 * name update together. Rows are reused through a ViewHolder stored as the view tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.view.BaseFloatRatingBar;
import com.base.library.view.BaseRatingBar;
import com.prilemex.course.R;
import com.prilemex.course.bean.CourseDetailEvaluationInfoItemBean;
import com.prilemex.course.bean.CourseEvaluateRuleLevelBean;

import java.util.List;

/**
 * 课程评分-适配器
 */
public class CourseEvaluateAdapter extends BaseListAdapter<CourseDetailEvaluationInfoItemBean> {

    public CourseEvaluateAdapter(Context context, List<CourseDetailEvaluationInfoItemBean> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view type picks both the layout to inflate and the binding branch; a recycled view
        // comes from the same type, so its holder has the fields that branch uses.
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 4) {
                convertView = mInflater.inflate(R.layout.course_adapter_detail_evaluation_info_show, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.floatRatingBar = (BaseFloatRatingBar) convertView.findViewById(R.id.bfrb_score);
            } else if (type == 5) {
                convertView = mInflater.inflate(R.layout.course_adapter_detail_evaluation_info_score, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.ratingBar = (BaseRatingBar) convertView.findViewById(R.id.brb_score);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseDetailEvaluationInfoItemBean data = mListData.get(position);


        if (type == 4) {
            if (data.rule != null) {
                holder.titleView.setText(data.rule.name);
                holder.floatRatingBar.setStar(data.rule.score);
                holder.scoreView.setText(data.rule.score + "");
                // Cleared first so a recycled row does not keep the previous item's score name
                // when this item has none.
                holder.contentView.setText("");

                if (!TextUtils.isEmpty(data.rule.score_name)) {
                    holder.contentView.setText(data.rule.score_name + "");
                }

            }
        } else if (type == 5) {
            holder.titleView.setText(data.rule.name);
            holder.ratingBar.setClickable(true);
            holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // Writes into the item at the bound position, then rebinds every row so the
                    // score text and level name follow the new rating.
                    mListData.get(position).rule.score = RatingCount;
                    CourseEvaluateAdapter.this.notifyDataSetChanged();
                }
            });

            // A score of 0 counts as unrated and is stored back as 5.0, so the item itself reports
            // 5 once it has been shown.
            if (data.rule.score == 0) {
                data.rule.score = 5.0f;
            }
            holder.ratingBar.setStarCount(5);
            holder.ratingBar.setStar(data.rule.score);
            holder.scoreView.setText(data.rule.score + "");
            holder.contentView.setText("");

            if (data.rule.rule != null) {
                // Shows the first level, in list order, whose range is at least the score. For
                // ranges 2, 4, 5 and a score of 3.0, the level with range 4 wins. With no match,
                // the view stays empty.
                for (CourseEvaluateRuleLevelBean item : data.rule.rule) {
                    if (item.range >= data.rule.score) {
                        holder.contentView.setText(item.name);
                        break;
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Only the fields of the inflated layout are set: ratingBar stays null in type-4 rows, and
     * floatRatingBar stays null in type-5 rows.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView scoreView;
        public BaseRatingBar ratingBar;
        public BaseFloatRatingBar floatRatingBar;
    }
}
