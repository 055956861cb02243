/*
 * Builds the rows of a course evaluation list, picking both the layout and how it is filled from
 * the row's view type. Type 4 is a hint title, type 5 an overall score and count, type 6 a
 * detailed score breakdown, and type 7 the user's own evaluation. Recycled rows keep their views
 * in an EvaluationViewHolder stored as the view tag. Types 6 and 7 give their nested list a new
 * CourseEvaluateAdapter on every bind and wrap each rating rule in an item bean. Type 7 switches
 * those items to scoring mode while the user has not yet evaluated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.view.NoScrollListView;
import com.prilemex.course.R;
import com.prilemex.course.bean.CourseDetailEvaluationInfoItemBean;
import com.prilemex.course.bean.CourseDetailEvaluationItemBean;
import com.prilemex.course.bean.CourseEvaluateRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价adapter
 *
 */

public class CourseEvaluationAdapter extends BaseListAdapter<CourseDetailEvaluationItemBean> {

    /**
     * The list and context go to BaseListAdapter, which provides mListData, mContext, mInflater
     * and getItemViewType used below.
     */
    public CourseEvaluationAdapter(Context context, List<CourseDetailEvaluationItemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same type value drives both the inflate branch and the bind branch, so a row is
        // filled only through the holder fields its own layout set.
        int itemType = getItemViewType(position);
        EvaluationViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EvaluationViewHolder();
            // Each branch looks up only the views its binding uses; the other holder fields stay
            // null for that row.
            if (itemType == 6) {
                convertView = mInflater.inflate(
                        R.layout.course_adapter_detail_evaluation_te_info, null);
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tv_title);
                viewHolder.nslvInfo = (NoScrollListView) convertView
                        .findViewById(R.id.nslv_info);
            } else if (itemType == 5) {
                convertView = mInflater.inflate(
                        R.layout.course_adapter_detail_evaluation_st_stat, null);
                viewHolder.tvScore = (TextView) convertView
                        .findViewById(R.id.tv_score);
                viewHolder.tvCount = (TextView) convertView
                        .findViewById(R.id.tv_count);
            } else if (itemType == 7) {
                convertView = mInflater.inflate(
                        R.layout.course_adapter_detail_evaluation_st_info, null);
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tv_title);
                viewHolder.nslvInfo = (NoScrollListView) convertView
                        .findViewById(R.id.nslv_info);
            } else if (itemType == 4) {
                convertView = mInflater.inflate(
                        R.layout.course_adapter_detail_evaluation_hint, null);
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tv_title);
            }
            // Keeping the holder in the tag lets recycled rows skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EvaluationViewHolder) convertView.getTag();
        }

        CourseDetailEvaluationItemBean bean = mListData.get(position);

        // Type 6 is filled only when evaluateStat is present.
        if (itemType == 6 && bean.evaluateStat != null) {

            viewHolder.tvTitle.setText("详细评分");

            // 详细评分
            List<CourseDetailEvaluationInfoItemBean> list = new ArrayList<CourseDetailEvaluationInfoItemBean>();
            // The adapter is attached while its list is still empty; the list is then filled in
            // place and notifyDataSetChanged makes the nested list show the added items.
            BaseAdapter adapter = new CourseEvaluateAdapter(mContext, list);
            viewHolder.nslvInfo.setAdapter(adapter);
            List<CourseEvaluateRuleBean> evaluate_list = bean.evaluateStat.evaluate;
            if (evaluate_list != null && evaluate_list.size() > 0) {
                for (CourseEvaluateRuleBean detail : bean.evaluateStat.evaluate) {
                    CourseDetailEvaluationInfoItemBean itemBean = new CourseDetailEvaluationInfoItemBean();
                    // Every rule in the breakdown is display-only (VIEW_TYPE_SHOW).
                    itemBean.viewType = CourseDetailEvaluationInfoItemBean.VIEW_TYPE_SHOW;
                    itemBean.rule = detail;
                    list.add(itemBean);
                }
            }
            adapter.notifyDataSetChanged();

        } else if (itemType == 5) {

            String score = "";
            String count = "";

            // The user's own evaluation wins over the overall statistics. For example, score 4.5
            // and count 12 give "4.5分" and "12人评价". If both are null, only the suffixes "分" and
            // "人评价" appear.
            if (bean.evaluate != null) {
                score = "" + bean.evaluate.score;
                count = "" + bean.evaluate.count;
            } else if (bean.evaluateStat != null){
                // 整体评价
                score = "" + bean.evaluateStat.score;
                count = "" + bean.evaluateStat.count;
            }

            viewHolder.tvScore.setText(score + "分");
            viewHolder.tvCount.setText(count + "人评价");

        } else if (itemType == 7 && bean.evaluate != null) {

            // The thank-you title is the default and is replaced just below when status is 0.
            viewHolder.tvTitle.setText("感谢您的评价我们将会继续努力");
            // 状态为0表示尚未评价
            if (bean.evaluate.status == 0) {
                viewHolder.tvTitle.setText("请作出您对该课程的评价");
            }

            // 详细评分
            List<CourseDetailEvaluationInfoItemBean> list = new ArrayList<CourseDetailEvaluationInfoItemBean>();
            // As for type 6, a fresh adapter is attached on every bind, so rows rebound after
            // recycling never keep the previous row's items.
            BaseAdapter adapter = new CourseEvaluateAdapter(mContext, list);
            viewHolder.nslvInfo.setAdapter(adapter);
            if (bean.evaluate.detail != null && bean.evaluate.detail.rule != null && bean.evaluate.detail.rule.size() > 0) {
                List<CourseEvaluateRuleBean> evaluate_list = bean.evaluate.detail.rule;
                for (CourseEvaluateRuleBean detail : evaluate_list) {
                    CourseDetailEvaluationInfoItemBean itemBean = new CourseDetailEvaluationInfoItemBean();
                    itemBean.viewType = CourseDetailEvaluationInfoItemBean.VIEW_TYPE_SHOW;
                    // While status is 0, each rule becomes VIEW_TYPE_SCORE so the user can rate
                    // it; otherwise it is shown read-only.
                    if (bean.evaluate.status == 0) {
                        itemBean.viewType = CourseDetailEvaluationInfoItemBean.VIEW_TYPE_SCORE;
                    }
                    itemBean.rule = detail;
                    list.add(itemBean);
                }
            }
            adapter.notifyDataSetChanged();

        } else if (itemType == 4) {

            // Hint rows show only the bean's own title.
            viewHolder.tvTitle.setText(bean.title);

        }

        return convertView;
    }

    /**
     * One holder type serves all layouts; which fields are set depends on the row type it was
     * created for.
     */
    public class EvaluationViewHolder {
        public TextView tvTitle;

        public NoScrollListView nslvInfo;

        public TextView tvScore;
        public TextView tvCount;
    }

}
