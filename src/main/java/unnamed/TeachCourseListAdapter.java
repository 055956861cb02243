/*
 * Binds course items to rows of a list. Row views are inflated once and cached in a ViewHolder
 * stored as the view's tag. Each bind loads the cover, name, description and a grade/subject line.
 * Clicks on the row and its three controls are reported to the listener with the row position.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.KnowledgeGradeBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseInfoBean;
import com.prilemex.teach.bean.TeachCourseListItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeachCourseListAdapter extends BaseListAdapter<TeachCourseListItemBean>{
	public ItemClickListener  listener;
	public TeachCourseListAdapter(Context context, List<TeachCourseListItemBean> list, ItemClickListener listener) {
		super(context, list);
		this.listener = listener;
	}
	public class ViewHolder{
		public ImageView coverImage;//封面
		public ImageView moreImage;//更多
		public ImageView publishImage;//发布
		public TextView nameText;//名称
		public TextView gradeSubjectText;//年级学科组合
		public TextView gradeSubjectMoreText;//年级学科组合更多
		public TextView descText;//描述
		public LinearLayout layoutContainer;//容器
	}

	/**
	 * Joins the grade names, then the subject names, with single spaces. A lineLimit above 1 puts
	 * a newline between the two groups. For example, grades A and B with subject X give "A B X"
	 * for limit 1 and "A B\nX" for limit 2.
	 */
	public String buildGradeSubjectText(TeachCourseInfoBean grade, int lineLimit) {
		String gradeSubjectText = "";
		if(grade != null && grade.grade_subject != null){
			TeachCourseInfoBean.GradeSubject gtBean = grade.grade_subject;
			// If either list is null the result is "", even when the other list has names.
			if(gtBean.grade_link_data!= null && gtBean.subject_link_data != null) {
				for (KnowledgeGradeBean gradeBean : gtBean.grade_link_data) {
					if (!TextUtils.isEmpty(gradeSubjectText)) {
						gradeSubjectText += " ";
					}
					gradeSubjectText += gradeBean.name;
				}
				if (lineLimit > 1) {
					gradeSubjectText += "\n";
				}
				for (KnowledgeSubjectBean subjectBean : grade.grade_subject.subject_link_data) {
					// No space is added straight after the newline, so the second line does not
					// start with a blank.
					if (!TextUtils.isEmpty(gradeSubjectText) && !gradeSubjectText.substring(gradeSubjectText.length() -1, gradeSubjectText.length()).equals("\n")) {
						gradeSubjectText += " ";
					}
					gradeSubjectText += subjectBean.name;
				}
			}
		}
		return  gradeSubjectText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder from its tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.teach_course_list_info, null);
			holder.layoutContainer = (LinearLayout)convertView.findViewById(R.id.ll_container);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.iv_cover);
			holder.moreImage = (ImageView)convertView
					.findViewById(R.id.iv_more);
			holder.publishImage = (ImageView)convertView
					.findViewById(R.id.iv_publish);



			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.descText = (TextView) convertView
					.findViewById(R.id.tv_desc);
			holder.gradeSubjectText = (TextView) convertView
					.findViewById(R.id.tv_grade_subject);
			holder.gradeSubjectMoreText = (TextView) convertView
					.findViewById(R.id.tv_grade_subject_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Listeners are set again on every bind, so a recycled row reports its current position
		// and not an old one.
		holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClickDetail(position);
				}
			}
		});
		// The more icon, publish icon and more text all call onItemClickView with the clicked
		// view, so the listener tells them apart by that view.
		holder.moreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClickView(position,v);
				}
			}
		});

		holder.publishImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClickView(position,v);
				}
			}
		});


		holder.gradeSubjectMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClickView(position,v);
				}
			}
		});

		TeachCourseInfoBean grade = mListData.get(position).info;
		// A null info leaves a recycled row showing the content of whatever item it showed before.
		if(grade != null){
			if(!TextUtils.isEmpty(grade.face_url)) {
				Picasso.with(mContext).load(grade.face_url).into(holder.coverImage);
			} else {
				// Cancelling the pending load keeps an older image request from filling a recycled
				// row that has no cover.
				Picasso.with(mContext).cancelRequest(holder.coverImage);
				holder.coverImage.setImageDrawable(null);
			}
			holder.nameText.setText(grade.name);

			if(!TextUtils.isEmpty(grade.description)){
				holder.descText.setText(grade.description);
			}else{
				holder.descText.setText("暂无课程描述");
			}
			String gradeSubjectText = buildGradeSubjectText(grade, 1);
			holder.gradeSubjectText.setText(gradeSubjectText);

			// The more text is hidden first, so a recycled row does not keep it visible. It is
			// shown only when the joined text is longer than 15 characters.
			holder.gradeSubjectMoreText.setVisibility(View.GONE);
			if(gradeSubjectText.length() > 15) {
				holder.gradeSubjectMoreText.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
	
}
