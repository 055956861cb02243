/*
 * Shows evaluation form rows from TeachEvaluateFormClassPerformanceBean and picks a layout by
 * viewType: spacer (2), title layouts (4, 6, 7, 10), title with content (5), expandable content
 * (8), and a user row with an avatar (9). getView inflates and caches an EvaluateViewHolder only
 * when no view is recycled. bindView then fills whichever holder fields that type set. Type-8 rows
 * measure their text before drawing to decide whether the arrow shows, and a tap on the arrow
 * switches the text between one line and up to 100.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateFormClassPerformanceBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluateFormClassPerformanceAdapter extends BaseListAdapter<TeachEvaluateFormClassPerformanceBean> {
	/**
	 * Both fields are shared by every row. Each type-8 row keeps its own expand state in the tag
	 * of its arrow view.
	 */
	public boolean expanded = true;
	/**
	 * Overwritten by every type-8 row's pre-draw check, so it holds the line count of whichever
	 * row measured last, not of any given row.
	 */
	public int lineCount = 0;
	
	public EvaluateFormClassPerformanceAdapter(Context context,
			List<TeachEvaluateFormClassPerformanceBean> listData) {
		super(context, listData);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateViewHolder viewHolder = null;
		// Only a null convertView leads to inflation; a recycled view keeps the holder and layout
		// of the type it was built for.
		if (convertView == null) {
			viewHolder = new EvaluateViewHolder();
			int type = this.mListData.get(position).viewType;
			switch (type) {
			// Type 2 gets a holder with no fields set, and bindView has no case for it, so the
			// spacer is never bound.
			case 2:
				convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
				break;
			case 4:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_title, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				break;
			case 5:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_content, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				break;
			case 6:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_comment, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				break;
			case 7:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_title_color, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				break;
			case 10:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_title_red, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				break;
			case 8:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_content_expand, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
				break;
			case 9:
				convertView = mInflater.inflate(R.layout.teach_adapter_evaluation_form_detail_noscroll_gridview_synergist_user, null);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
				break;
			}
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (EvaluateViewHolder) convertView.getTag();
		}
		
		bindView(position, viewHolder);
		
		return convertView;
	}
	
	public class EvaluateViewHolder {
		public TextView titleText;
		public TextView contentText;
		public ImageView expandIcon;
		public CircularImageView logoView;
	}
	
	public final void bindView(final int position, final EvaluateViewHolder viewHolder) {
		int type = mListData.get(position).viewType;
		switch (type) {
		case 4:
			viewHolder.titleText.setText(mListData.get(position).title);
			break;
		case 5:
			viewHolder.titleText.setText(mListData.get(position).title);
			viewHolder.contentText.setText(mListData.get(position).content);
			break;
		case 6:
			viewHolder.titleText.setText(mListData.get(position).title);
			break;
		case 7:
			viewHolder.titleText.setText(mListData.get(position).title);
			break;
		case 10:
			viewHolder.titleText.setText(mListData.get(position).title);
			break;
		case 8:
			viewHolder.titleText.setText(mListData.get(position).title);
			// Empty or null content shows a fixed placeholder instead, so the check below always
			// has text to measure.
			if (!TextUtils.isEmpty(mListData.get(position).content)) {
				viewHolder.contentText.setText(mListData.get(position).content);
			}else {
				viewHolder.contentText.setText("暂无");
			}
			// The line count is known only after layout, so it is read in a one-shot pre-draw
			// listener. One line or fewer hides the arrow with INVISIBLE, which keeps its space;
			// more lines show it.
			viewHolder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					lineCount = viewHolder.contentText.getLineCount();
					if (lineCount <= 1) {
						viewHolder.expandIcon.setVisibility(View.INVISIBLE);
					}else {
						viewHolder.expandIcon.setVisibility(View.VISIBLE);
					}
					// Removing itself stops later frames from re-running the check; returning
					// false cancels this draw, so the row is drawn again with the arrow's new
					// visibility.
					viewHolder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
					return false;
				}
				
			});
			// The listener sits on the arrow itself, so v is expandIcon and its tag holds this
			// row's state; a reused view carries the tag over from its earlier row.
			viewHolder.expandIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//设置最大行数
					viewHolder.contentText.setMaxLines(100);
					// A null tag counts as collapsed, so taps go expand, collapse, expand: the
					// first tap sets TRUE and the second FALSE.
					if (!Boolean.TRUE.equals(v.getTag())) {
						//展开
						//设置最大行数
						viewHolder.contentText.setMaxLines(100);
						
						// The expanded arrow is a new bitmap, arrow_down rotated 180 degrees about
						// its centre, built on each expand tap.
						Matrix matrix = new Matrix();  
						Bitmap ll = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.arrow_down)).getBitmap();
						matrix.setRotate(180, ll.getWidth()/2, ll.getHeight()/2);  
						Bitmap b0 = Bitmap.createBitmap(ll,0,0,ll.getWidth(),ll.getHeight(), matrix, true);
						viewHolder.expandIcon.setImageBitmap(b0);
						
						v.setTag(Boolean.TRUE);
					}else {
						//收缩
						//设置最大行数
						viewHolder.contentText.setMaxLines(1);
						// Collapsing restores the resource image and clears any rotation on the
						// view.
						viewHolder.expandIcon.setImageResource(R.drawable.arrow_down);
						viewHolder.expandIcon.setRotation(0f);
						v.setTag(Boolean.FALSE);
					}
					
				}
			});
			break;
		case 9:
			if (!TextUtils.isEmpty(mListData.get(position).content)) {
				viewHolder.contentText.setText(mListData.get(position).content);
			}else {
				viewHolder.contentText.setText("暂无");
			}
			// Type 9 keeps an image URL in title and loads it into the avatar with Picasso; an
			// empty title skips the load and leaves whatever image the view already shows.
			if (!TextUtils.isEmpty(mListData.get(position).title)) {
				Picasso.with(mContext).load(mListData.get(position).title).into(viewHolder.logoView);
			}
			break;
		}
	}

}
