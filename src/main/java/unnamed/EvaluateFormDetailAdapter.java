/*
 * Renders the rows of an evaluation form's detail list, with each item's viewType choosing both
 * the layout and which holder fields are looked up. getView inflates and tags a holder for new
 * views, reuses the tagged holder otherwise, and then bindData fills the fields for the same type.
 * Description rows (type 6) start at four lines and get an expand toggle when the text is longer;
 * this uses the adapter-wide expanded and lineCount fields, which all rows share. Type 7 rows fill
 * a non-scrolling grid with the item's class performance data.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormDetailItemBean;

import java.util.List;

public class EvaluateFormDetailAdapter extends BaseListAdapter<TeachEvaluateFormDetailItemBean> {

    public int lineCount = 0;
    public boolean expanded = true;

    public EvaluateFormDetailAdapter(Context context, List<TeachEvaluateFormDetailItemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Types 1 and 2 are spacer rows with no holder fields, so bindData has nothing to set
            // for them.
            switch (mListData.get(position).viewType) {

                case 0:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_info, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case 1:
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;

                case 2:
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;

                case 4:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_title, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case 5:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_type, null);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    break;

                case 6:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_desc, null);
                    holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.expandLayout = (LinearLayout) convertView.findViewById(R.id.ll_expand);
                    holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
                    break;

                case 7:
                    convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_evaluate_item, null);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
                    holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.nsgv_evaluation);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);

        return convertView;
    }

    public final void bindData(final int position, final ViewHolder holder) {
        switch (mListData.get(position).viewType) {

            case 0:
                holder.titleView.setText(mListData.get(position).title);
                holder.contentView.setText(mListData.get(position).content);
                break;
            case 4:
                holder.contentView.setText(mListData.get(position).content);
                break;
            case 5:
                holder.contentView.setText(mListData.get(position).content);
                break;
            case 6:
                holder.contentView.setText(mListData.get(position).content);
                // A one-element array gives the anonymous listeners a shared, mutable per-row line
                // count: the pre-draw listener writes it and the click listener reads it.
                final int[] rowLineCount = new int[1];
                // The line count is only known after layout, so it is read in the first pre-draw
                // pass.
                holder.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        lineCount = holder.contentView.getLineCount();
                        rowLineCount[0] = lineCount;
                        // The toggle only shows for more than four lines; for example, 6 lines
                        // show it and 3 lines hide it.
                        if (lineCount <= 4) {
                            holder.expandLayout.setVisibility(View.GONE);
                        } else {
                            holder.expandLayout.setVisibility(View.VISIBLE);
                        }
                        // Removing the listener makes it run once per bind, and returning false
                        // skips this frame so the changed visibility is drawn on the next pass.
                        holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
                holder.expandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // expanded being true leads to the opening branch: the label switches to
                        // "收起", up to 100 lines show, and the arrow is flipped; because the flag
                        // is adapter-wide, toggling one row changes which branch the next row's
                        // click takes.
                        if (rowLineCount[0] > 4 && expanded) {
                            holder.moreView.setText("收起");
                            holder.contentView.setMaxLines(100);
                            Matrix matrix = new Matrix();
                            Bitmap bmp = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.arrow_down)).getBitmap();
                            // Rotating about the bitmap's centre keeps the flipped arrow the same
                            // size and in the same place.
                            matrix.setRotate(180, bmp.getWidth() / 2, bmp.getHeight() / 2);  //箭头旋转180度
                            Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                            holder.expandIcon.setImageBitmap(newbmp);
                            expanded = false;
                        } else if (rowLineCount[0] > 4) {
                            holder.moreView.setText("展开");
                            // Collapsing returns to four lines, the same threshold the pre-draw
                            // check uses.
                            holder.contentView.setMaxLines(4);
                            holder.expandIcon.setImageResource(R.drawable.arrow_down);
                            expanded = true;
                        }
                    }
                });
                break;
            case 7:
                holder.titleView.setText(mListData.get(position).title);
                holder.contentView.setText(mListData.get(position).content);

                // A fresh grid adapter is created on every bind, built from this row's class
                // performance data.
                EvaluateFormClassPerformanceAdapter evaluateFormClassPerformanceAdapter = new EvaluateFormClassPerformanceAdapter(mContext, mListData.get(position).getClassPerformanceBean());
                holder.gridView.setAdapter(evaluateFormClassPerformanceAdapter);
                break;
        }
    }

    /**
     * Only the fields looked up for a row's type are set; the others stay null.
     */
    public class ViewHolder {
        public TextView moreView;
        public TextView titleView;
        public TextView contentView;
        public LinearLayout expandLayout;
        public ImageView expandIcon;
        public NoScrollGridView gridView;
    }

}
