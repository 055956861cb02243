/*
 * Binds a list of task segments into editable rows, each with a title field, a content field, an
 * operation button and a horizontal list of responsible users. getView inflates a row only when no
 * recycled view is given, caches its widgets in a ViewHolder, and on every bind stores the
 * position on the button tag. It then wires both fields through configEditText with callbacks that
 * write typed text back into the TaskSegmentItem. The caller's list is held by reference, so edits
 * land on the same item objects the caller reads, and ISegmentOp gets the item and index when a
 * row's button is tapped.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.office.R;
import com.prilemex.office.bean.TaskSegmentItem;

import java.util.List;

import unnamed.EditTextCallback;
import unnamed.BaseEditAdapter;
import unnamed.ErrorHandler;

/**
 * 任务环节列表
 */
public class TaskSegmentAdapter extends BaseEditAdapter{
	private List<TaskSegmentItem> listSegments;
	private Context context;
	private ISegmentOp listener;
	
	/**
	 * Callback for the per-row operation button; receives the tapped item and its index in the
	 * list.
	 */
	public interface ISegmentOp{
		void onSegmentOp(TaskSegmentItem item, int position);
	}
	
	public TaskSegmentAdapter(Context c, List<TaskSegmentItem> segements, ISegmentOp listener) {
		this.context = c;
		this.listSegments = segements;
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty rather than failing.
		return listSegments== null ? 0 : listSegments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public class ViewHolder {
		public ImageView opImage; // 环节操作按钮
		public EditText contentEdit; // 环节内容输入
		public HorizontalListView userList; // 环节负责人
		public TextView sectionName; // 环节名称

		public EditText titleEdit; // 环节标题输入
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.activity_item_task_segment, null);
			
			holder = new ViewHolder();
			holder.contentEdit = (EditText) convertView.findViewById(R.id.edit_segment_content);
			holder.opImage = (ImageView) convertView.findViewById(R.id.img_section_op);
			holder.userList = (HorizontalListView) convertView.findViewById(R.id.list_user);
			holder.sectionName = (TextView) convertView.findViewById(R.id.txt_section_name);
			holder.titleEdit = (EditText) convertView.findViewById(R.id.txt_segment_title);
			// The responsible-user block reuses a shared header layout: its description is made
			// invisible, still taking its space, and its title is relabelled.
			View cc = convertView.findViewById(R.id.segment_reponse);
			cc.findViewById(R.id.txt_desc).setVisibility(View.INVISIBLE);
			TextView tt = (TextView) cc.findViewById(R.id.txt_title);
			tt.setText("环节负责人");
			
			// Attached once per inflated view; the row index is read from the button tag at click
			// time, so a recycled view reports the position it was last bound to.
			holder.opImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						int  index= (Integer) v.getTag();
						listener.onSegmentOp( listSegments.get(index) , index);
					}
				}
			});
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Must be refreshed on every bind, recycled views included, or the shared click listener
		// would report a stale index.
		holder.opImage.setTag(position);
		
		final TaskSegmentItem item = listSegments.get(position);
		
		initEditContent(holder, item);
		
		initEditTitle(holder, item);
		
		// Rows are numbered from 1, so position 0 shows 环节1.
		holder.sectionName.setText("环节" + String.valueOf(position + 1));
		holder.userList.setAdapter(item.getUserAdapter());
		holder.contentEdit.setEnabled(item.isEditAble());
		holder.titleEdit.setEnabled(item.isEditAble());
		
		return convertView;
	}

	/**
	 * Binds the content field to the item: empty input is stored as null, other text is stored on
	 * the item, and input longer than 200 characters also shows a limit error through
	 * ErrorHandler.
	 */
	private void initEditContent(ViewHolder holder, final TaskSegmentItem item){
		EditTextCallback callback = new EditTextCallback() {
			@Override
			public void onTextChanged(String text) {
				if(TextUtils.isEmpty(text)){
					item.setSegmentContent(null);
				}else{
					item.setSegmentContent(text);
					try {
						if(text.length() > 200) {
							throw new ServerFailedException("201", "输入字数超过限制");
						}
						item.setSegmentContent(text);
					} catch (Exception e) {
						ErrorHandler.showException(context, e);
					}
				}
			}
			
			@Override
			public void onFocused() {
				// Title and content share this one focused flag on the item, which is passed back
				// into configEditText on the next bind.
				item.setFocused(true);
			}
		};
		configEditText(holder.contentEdit, item.isFocused(), item.getSegmentContent(), callback);
	}
	
	/**
	 * Same handling as the content field, applied to the segment title with the same 200-character
	 * limit and the same shared focus flag.
	 */
	private void initEditTitle(ViewHolder holder, final TaskSegmentItem item){
		EditTextCallback callback = new EditTextCallback() {
			@Override
			public void onTextChanged(String text) {
				if(TextUtils.isEmpty(text)){
					item.setSegmentTitle(null);
				}else{
					item.setSegmentTitle(text);
					try {
						if(text.length() > 200) {
							throw new ServerFailedException("201", "输入字数超过限制");
						}
						item.setSegmentTitle(text);
					} catch (Exception e) {
						ErrorHandler.showException(context, e);
					}
				}
			}
			
			@Override
			public void onFocused() {
				item.setFocused(true);
			}
		};
		configEditText(holder.titleEdit, item.isFocused(), item.getSegmentTitle(), callback);
	}
	
}
