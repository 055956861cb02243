/*
 * Renders academic evaluation rows from mListData and reuses views through a ViewHolder stored in
 * each row's tag. getView chooses the counter texts by the item's tePaListType (1 to 5) and,
 * within some of those, by whether info.getType() is 3. It colours the type label for info types
 * 1, 2 and 3 and hides the divider under the last row. Rows whose item or info is null keep
 * whatever text a recycled view already showed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachAcademicEvaluationListItemBean;

import java.util.List;

public class TeachAcademicEvaluationAdapter extends BaseListAdapter<TeachAcademicEvaluationListItemBean> {


    public TeachAcademicEvaluationAdapter(Context ctx, List<TeachAcademicEvaluationListItemBean> listData) {
        super(ctx, listData);
    }

    public class ViewHolder {
        public TextView title;
        public TextView projectNum;
        public TextView peopleNum;
        public TextView time;
        public View divider;
        public TextView typeName;//评价类型

        public ViewHolder() {
        }
    }


    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder holder = null;
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.teach_adapter_academic_evaluation_info, null);

            holder.divider = itemView.findViewById(R.id.v_line);
            holder.title = (TextView) itemView.findViewById(R.id.tv_academic_evaluation_title);
            holder.peopleNum = (TextView) itemView.findViewById(R.id.tv_academic_evaluation_people_num);
            holder.projectNum = (TextView) itemView.findViewById(R.id.tv_academic_evaluation_project_num);
            holder.time = (TextView) itemView.findViewById(R.id.tv_academic_evaluation_c_time);
            holder.typeName = (TextView) itemView.findViewById(R.id.tv_academic_evaluation_type_name);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Only the last row hides its divider; with 5 items, position 4 hides it and every other
        // row shows it. Both branches set visibility because views are recycled.
        if (position == mListData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);

        }

        // Both counters are made visible first so a recycled row starts from a known state; the
        // branches below hide whatever they do not use.
        holder.projectNum.setVisibility(View.VISIBLE);
        holder.peopleNum.setVisibility(View.VISIBLE);
        TeachAcademicEvaluationListItemBean item = mListData.get(position);
        if (item != null && item.info != null) {
            if (item.info.getName() != null) {
                holder.title.setText(item.info.getName());
            } else {
                // The title is cleared explicitly so a recycled row does not keep the previous
                // item's name.
                holder.title.setText("");
            }
            // peopleNum stays empty when tePaListType matches none of the cases, so the people
            // counter then shows blank text.
            String peopleNum = "";
            // List type 1 shows waiting over total users, for example 2 waiting of 5 giving "2/5",
            // and the pending count on the project counter.
            if (item.tePaListType == 1) {
                holder.projectNum.setVisibility(View.VISIBLE);
                holder.peopleNum.setVisibility(View.VISIBLE);

                peopleNum = "待我评价人:" + item.info.getWait_user_count() + "/" + item.info.getUser_count();
                holder.projectNum.setText("待我评价课程:" + item.info.getEvaluate_count());


                // Info type 3 switches both texts to the assessment wording while keeping the same
                // numbers.
                if (item.info.getType() == 3L) {
                    peopleNum = "待我测评人:" + item.info.getWait_user_count() + "/" + item.info.getUser_count();
                    holder.projectNum.setText("待我测评项目:" + item.info.getEvaluate_count());
                }


            } else {
                holder.peopleNum.setVisibility(View.VISIBLE);
                // The other list types start with only the people counter visible; list type 2
                // with info type 3, and list type 5, show the project counter again.
                holder.projectNum.setVisibility(View.GONE);

                if (item.tePaListType == 2) {
                    peopleNum = "待我设置课程:" + item.info.getEvaluate_count();


                    if (item.info.getType() == 3L) {
                        holder.projectNum.setVisibility(View.VISIBLE);
                        peopleNum = "待我测评人:" + item.info.getWait_user_count() + "/" + item.info.getUser_count();
                        holder.projectNum.setText("待我测评项目:" + item.info.getEvaluate_count());
                    }

                } else if (item.tePaListType == 3) {


                    // List type 3 shows only the waiting count, without a total.
                    peopleNum = "待我评价项目:" + item.info.getWait_user_count();

                } else if (item.tePaListType == 4) {
                    // List type 4 shows a name: the signed-in user's nickname when the session
                    // user type is 2, otherwise the item's student name.
                    if (UserSession.getInstance().getUserType() == 2) {
                        peopleNum = "姓名:" + UserSession.getInstance().getNickName();
                    } else {
                        peopleNum = "姓名:" + item.info.getStudent_name();
                    }
                } else if (item.tePaListType == 5) {
                    holder.projectNum.setVisibility(View.VISIBLE);

                    peopleNum = "待评价人:" + item.info.getWait_user_count() + "/" + item.info.getUser_count();
                    holder.projectNum.setText("待评价课程:" + item.info.getEvaluate_count());
                }


            }
            holder.peopleNum.setText(peopleNum);

            // Info types other than 1, 2 and 3 leave the label background as it was, so a recycled
            // row keeps its earlier colour.
            if (item.info.getType() == 1L) {
                holder.typeName.setBackgroundColor(Color.parseColor("#0064cb"));
            } else if (item.info.getType() == 3L) {
                holder.typeName.setBackgroundColor(Color.parseColor("#4ccb00"));
            } else if (item.info.getType() == 2L) {
                holder.typeName.setBackgroundColor(Color.parseColor("#d67e00"));
            }

            // The publish line, built from the user's name and the formatted time, is set only
            // when the info has a user.
            if (item.info.getUser() != null) {
                holder.time.setText(item.info.getUser().getName() + "于" + item.info.getFormat_ctime() + "发布");
            }
            holder.typeName.setText(item.info.getType_name());
        }


        return itemView;
    }


}
