/*
 * Adapts a list of class evaluation dashboard items into rows that show each class's logo, name,
 * student count and evaluation counts. getView inflates a row and caches its views in a ViewHolder
 * stored in the row's tag, or reuses a recycled row with its holder. It then calls bindViewHolder
 * to fill or clear the row from the item's info bean. Finally it attaches click handlers to three
 * areas, each forwarding the row position and the clicked view to the shared ItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassEvaluateStatisticBean;
import com.prilemex.teach.bean.TeachEvaluateDashClassItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassEvaluateAdapter extends BaseListAdapter<TeachEvaluateDashClassItemBean> {

    private static final String TAG = LogUtil.buildTag(ClassEvaluateAdapter.class);
    /**
     * May be null; every click handler checks it and drops the click when no listener was
     * supplied.
     */
    private ItemClickListener listener;

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    public class ViewHolder{
        private LinearLayout infoLayout;
        private LinearLayout statLayout;
        private CircularImageView logoView;
        private TextView noEvaluateText;
        private TextView positiveText;
        private TextView negativeText;
        private TextView statusText;
        private TextView nameView;
        private TextView descView;
        private ProgressBar negativeBar;
        private ProgressBar positiveBar;
        private LinearLayout statusLayout;
        private LinearLayout startLayout;
    }

    public ClassEvaluateAdapter(Context context, List<TeachEvaluateDashClassItemBean> list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    /**
     * Fills the row when info is present and clears it otherwise.
     */
    private void bindViewHolder(int position, ViewHolder holder){
        // mListData comes from BaseListAdapter, so position must be a valid index into it; the
        // item's info may be null, which selects the clearing branch.
        TeachClassEvaluateStatisticBean infoBean = mListData.get(position).info;
        if(infoBean != null){
            Picasso.with(mContext).load(infoBean.logo_url).into(holder.logoView);
            holder.nameView.setText(infoBean.name);
            // The description is the student count followed by fixed Chinese text meaning
            // "students, tap to evaluate".
            holder.descView.setText(infoBean.student_nr + "位学生，点击去评价");

            // The counts are concatenated onto an empty string because TextView.setText(int) would
            // treat a bare number as a string resource id.
            holder.noEvaluateText.setText("" + infoBean.no_evaluate);
            holder.positiveText.setText("" + infoBean.correct_values_count);
            holder.negativeText.setText("" + infoBean.failed_values_count);

            // Both bars share one max, the sum of correct and absolute failed counts, so each bar
            // shows its share of the total; for example, correct 30 and failed -10 give max 40,
            // with the positive bar at 30/40 and the negative bar at 10/40.
            long max = (long) (infoBean.correct_values_count + Math.abs(infoBean.failed_values_count));
            // A zero total would make max 0; substituting 100 keeps a valid range, and with both
            // counts at 0 both bars show empty.
            max = (max == 0 ? 100 : max);
            holder.positiveBar.setMax((int)max);
            holder.positiveBar.setProgress((int)(infoBean.correct_values_count));
            holder.negativeBar.setMax((int)max);
            holder.negativeBar.setProgress((int)(Math.abs(infoBean.failed_values_count)));

            LogUtil.debug(TAG, "max = " + max + ", correct_values_count = " + infoBean.correct_values_count + ", failed_values_count = " + Math.abs(infoBean.failed_values_count));
        } else {
            // Cancels any pending Picasso load for this recycled image view, so a late image from
            // a previous item cannot land on a row with no info.
            Picasso.with(mContext).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
            holder.nameView.setText("");
            holder.descView.setText("");
            holder.noEvaluateText.setText("");
            holder.positiveText.setText("");
            holder.negativeText.setText("");
            holder.positiveBar.setProgress(0);
            holder.negativeBar.setProgress(0);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.teach_evaluate_dash_class_info, null);

            holder.infoLayout = (LinearLayout) view.findViewById(R.id.ll_info);
            holder.statLayout = (LinearLayout) view.findViewById(R.id.ll_stat);
            holder.logoView = (CircularImageView) view.findViewById(R.id.civ_logo);
            holder.noEvaluateText = (TextView) view.findViewById(R.id.tv_no_evaluate);
            holder.statusText = (TextView) view.findViewById(R.id.tv_status);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.descView = (TextView) view.findViewById(R.id.tv_user_desc);
            holder.negativeText = (TextView) view.findViewById(R.id.tv_class_negative);
            holder.positiveText = (TextView) view.findViewById(R.id.tv_class_positive);
            holder.positiveBar = (ProgressBar) view.findViewById(R.id.pb_class_positive);
            holder.negativeBar = (ProgressBar) view.findViewById(R.id.pb_class_negative);
            holder.statusLayout = (LinearLayout) view.findViewById(R.id.ll_status_layout);
            holder.startLayout = (LinearLayout) view.findViewById(R.id.ll_start_1);

            // Storing the holder in the tag lets the reuse branch recover the cached views from
            // convertView.
            view.setTag(holder);
        } else{
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on every call, both fresh and recycled, so a reused row never keeps a
        // previous item's data.
        bindViewHolder(position, holder);

        // Handlers are replaced on every getView so a recycled row reports its current position;
        // all three areas call the same callback, and the passed view lets the receiver tell which
        // area was tapped.
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickView(position, v);
                }
            }
        });

        holder.statusLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickView(position, v);
            }
        });
        return view;
    }

}
