/*
 * Fills list rows for evaluation sheet items, reusing recycled rows through a ViewHolder kept in
 * each view's tag. The title always comes from info.name, and tePaListType decides what the other
 * three text views show. Type 1 shows the project count, the publisher with the publish time, and
 * the collection end time. Any other type shows the student name, puts the publisher line in the
 * end-time view and hides the publish-time view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateSheetItemBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMetaBean;

import java.util.List;

public class EvaluateSheetAdapter extends BaseListAdapter<TeachEvaluateSheetItemBean> {

    /**
     * Holds the four text views looked up once per inflated row, so later binds skip findViewById.
     */
    public class ViewHolder{
        public TextView titleView;
        public TextView projectNumView;
        public TextView publishTimeView;
        public TextView endTimeView;
    }


    public EvaluateSheetAdapter(Context context, List<TeachEvaluateSheetItemBean> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A null view means there is nothing to recycle, so the row is inflated and its holder
        // stored as the tag; otherwise the holder stored earlier is read back.
        if(view==null)
        {
            viewHolder  = new ViewHolder();
            view = mInflater.inflate(R.layout.teach_adapter_evaluate_sheet_info,null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_sheet_te_title);
            viewHolder.projectNumView = (TextView) view.findViewById(R.id.tv_sheet_te_project_num);
            viewHolder.publishTimeView = (TextView) view.findViewById(R.id.tv_sheet_te_publish_time);
            viewHolder.endTimeView = (TextView) view.findViewById(R.id.tv_sheet_te_end_time);

            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TeachEvaluateSheetItemBean teachEvaluateSheetItemBean = mListData.get(i);
        TeachEvaluateSheetMetaBean info = teachEvaluateSheetItemBean.info;

        // Text is cleared first, so when info or one of its fields is null the row stays empty
        // instead of showing what a recycled view already held.
        viewHolder.titleView.setText("");
        viewHolder.projectNumView.setText("");
        viewHolder.publishTimeView.setText("");
        viewHolder.endTimeView.setText("");
        if(info!=null)
        {

            if(info.name!=null){
                viewHolder.titleView.setText(info.name);
            }

            // Visibility is set on every bind in both branches because a recycled row may come
            // from the other type with publishTimeView gone.
            if(teachEvaluateSheetItemBean.tePaListType==1)
            {
                viewHolder.projectNumView.setVisibility(View.VISIBLE);
                viewHolder.publishTimeView.setVisibility(View.VISIBLE);
                viewHolder.endTimeView.setVisibility(View.VISIBLE);

                if(teachEvaluateSheetItemBean.info.class_data!=null){
                    // Shows the class_data count; for example, three entries give 待测项目:3个.
                    viewHolder.projectNumView.setText("待测项目:"+teachEvaluateSheetItemBean.info.class_data.size()+"个");
                }
                if(teachEvaluateSheetItemBean.info.format_ctime!=null){
                    // Both format_ctime and create_user_data must be non-null; if either is
                    // missing, the view keeps the empty text set above.
                    if(teachEvaluateSheetItemBean.info.create_user_data!=null){
                        viewHolder.publishTimeView.setText(teachEvaluateSheetItemBean.info.create_user_data.getName()+"于"+teachEvaluateSheetItemBean.info.format_ctime+"发布");
                    }
                }

                if(teachEvaluateSheetItemBean.info.format_day_end_time!=null)
                {
                    viewHolder.endTimeView.setText(teachEvaluateSheetItemBean.info.format_day_end_time+"截止采集");
                }

            }
            else {
                // Any tePaListType other than 1 takes this branch: projectNumView holds the
                // student name and endTimeView the publisher line.
                viewHolder.projectNumView.setVisibility(View.VISIBLE);

                // GONE rather than INVISIBLE, so the hidden view takes no space in the row.
                viewHolder.publishTimeView.setVisibility(View.GONE);
                viewHolder.endTimeView.setVisibility(View.VISIBLE);

                if(teachEvaluateSheetItemBean.info.student_name!=null){
                    viewHolder.projectNumView.setText("姓名:"+teachEvaluateSheetItemBean.info.student_name);
                }


                if(teachEvaluateSheetItemBean.info.format_ctime!=null){
                    if(teachEvaluateSheetItemBean.info.create_user_data!=null){
                        viewHolder.endTimeView.setText(teachEvaluateSheetItemBean.info.create_user_data.getName()+"于"+teachEvaluateSheetItemBean.info.format_ctime+"发布");
                    }
                }
            }
        }


        return view;
    }
}
