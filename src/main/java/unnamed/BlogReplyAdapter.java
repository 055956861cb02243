/*
 * Adapter that shows each reply of a blog post as one list row: author avatar and name, HTML body,
 * attached resources, time, an agree counter with the names of agreeing users, and a nested list
 * of that reply's comments. getView recycles rows through a ViewHolder, and bindViewHolder refills
 * every part of it for the given position. Agree taps and delete confirmations go to BlogRequests
 * with the session token. The adapter changes the reply, or the shared replies list, and calls
 * notifyDataSetChanged only after the server reports success. The optional ReplyActionListener
 * hears about comment taps, agree taps and completed deletions.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;

import java.util.List;

public class BlogReplyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference, not copied, so a successful delete also removes the reply from the
	 * caller's own list.
	 */
	private List<BlogReplyItemBean> replies;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * May be null; every call on it is guarded.
	 */
	private ReplyActionListener callback;
	/**
	 * Set once at construction; it decides whether every row shows the delete area.
	 */
	private boolean canDelete = false;
	
	public BlogReplyAdapter(
			Context context,
			List<BlogReplyItemBean> replies,
			ReplyActionListener callback,boolean pCanDelete) {
		this.context = context;
		this.replies = replies;
		int default_res = R.drawable.default_avatar;
		// The default avatar drawable is passed for all three arguments, and this one options
		// object is shared by every row.
		imageOptions = ImageLoaderHelper.createDefaultOptions(default_res, default_res, default_res);
		this.callback = callback;
		this.canDelete = pCanDelete;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

	    // A row is inflated only when there is no recycled view. Its child views are cached in the
	    // tag so later binds skip findViewById.
	    if(null == convertView){
        	convertView = View.inflate(context, R.layout.blog_item_replay_detail_replyandcomment, null);
        	viewHolder = new ViewHolder();
        	viewHolder.avatar = (CircularImageView) convertView.findViewById(R.id.cr_blog_author);
        	viewHolder.deleteContainer = (LinearLayout) convertView.findViewById(R.id.ll_replay_del);
            viewHolder.author = (TextView) convertView.findViewById(R.id.txt_replay_author);
            viewHolder.content = (TextView) convertView.findViewById(R.id.txt_text_content);
            viewHolder.resourceContainer = (LinearLayout) convertView.findViewById(R.id.ll_resource_container);
            viewHolder.commentList = (ListView) convertView.findViewById(R.id.list_comments);
            viewHolder.agreeCount = (TextView) convertView.findViewById(R.id.txt_agree);
            viewHolder.time = (TextView) convertView.findViewById(R.id.txt_replay_time);
            viewHolder.commentButton = (TextView) convertView.findViewById(R.id.txt_comment);
            viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.txt_delete);
            viewHolder.moreButton = (TextView) convertView.findViewById(R.id.txt_more);
            viewHolder.agreeUserList = (LinearLayout) convertView.findViewById(R.id.agree_user_name_list);
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

	    bindViewHolder(position,viewHolder);
	    
		return convertView;
	}
	
	private void bindViewHolder(final int position, ViewHolder viewHolder) {
        final BlogReplyItemBean reply = replies.get(position);
        // A null entry returns early and leaves the row's views unchanged.
        if(null == reply) return;
        
        if(null != reply.user_info){
        	String avatarUrl = reply.user_info.getLogo();
        	if(null != avatarUrl && !avatarUrl.isEmpty()) {
        		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatarUrl, viewHolder.avatar, imageOptions);
        	} else {
        		// With no logo URL, any pending load for this recycled ImageView is cancelled
        		// first, so a late download for an earlier row cannot replace the default avatar.
        		com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatar);
        		viewHolder.avatar.setImageResource(R.drawable.default_avatar);
        	}
        	viewHolder.author.setText(reply.user_info.getName());
        }

        // Hidden first and shown only when the reply has resources, because a recycled row may
        // still show the previous reply's resources.
        viewHolder.resourceContainer.setVisibility(View.GONE);
        if(null!=reply.resource && reply.resource.size()>0){
        	viewHolder.resourceContainer.setVisibility(View.VISIBLE);
            ResourceHelper.initResourceGridView(context, viewHolder.resourceContainer, reply.resource,0L);
        }
        
        if(null != reply.description)
            viewHolder.content.setText(Html.fromHtml(reply.description));//添加对html的支持
        else
            viewHolder.content.setText("");
        if(null != reply.format_ctime) viewHolder.time.setText(reply.format_ctime);
        
        viewHolder.agreeCount.setText(""+reply.agree_nr);
        // The selected state mirrors agree_flag == 1, and the click listener reads it to decide
        // whether the tap agrees or withdraws.
        viewHolder.agreeCount.setSelected(reply.agree_flag == 1);
        if(reply.agree_nr>0) {
        	viewHolder.agreeUserList.setVisibility(View.VISIBLE);
        	viewHolder.agreeUserList.removeAllViews();//添加之前记得先清空
        	if(reply.agree_user_info!=null && reply.agree_user_info.size()>0) {
        		// Each name is inserted at index 0, which reverses the list order. Only the first
        		// entry has no separator, so it ends up last. For names A, B, C the row reads
        		// C、B、A, followed by the trailing phrase added below.
        		for(int i = 0;i<reply.agree_user_info.size();i++) { 
        			TextView tv = new TextView(context);
        			if(i==0) {
        				tv.setText(reply.agree_user_info.get(i).name);
        			} else {
            			tv.setText(reply.agree_user_info.get(i).name+"、");
        			}
        			tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        			tv.setPadding(4, 4, 4, 4);
        			tv.setTextSize(14);
        			tv.setTextColor(context.getResources().getColor(R.color.text_color_02a2ff));
        			viewHolder.agreeUserList.addView(tv, 0);
        		}
        	}
            
            // Appended after all name views. It is added whenever agree_nr is positive, even if no
            // user names were sent.
            TextView tv = new TextView(context);
            tv.setText("点了个赞");
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.setPadding(0, 4, 4, 4);
            tv.setTextSize(14);
            tv.setTextColor(context.getResources().getColor(R.color.text_color_02a2ff));
            viewHolder.agreeUserList.addView(tv);
        } else {
        	viewHolder.agreeUserList.setVisibility(View.GONE);
        }
        
        viewHolder.commentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback!=null) callback.onComment(reply.id, reply.user_info,1);
			}
		});
        
        viewHolder.agreeCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean agree = !v.isSelected();//drawable的selector,有false/true两个状态.
				// onAgreeClicked fires at once, before the request completes. The count and flag
				// change later, in updateAgree's success callback.
				updateAgree(agree,reply);
				if(callback!=null) callback.onAgreeClicked();
			}
		});
        
        // Visibility is reset on every bind because rows are recycled; canDelete alone decides the
        // final state.
        viewHolder.deleteContainer.setVisibility(View.GONE);
        if(canDelete)
        viewHolder.deleteContainer.setVisibility(View.VISIBLE);
        else{
        	viewHolder.deleteContainer.setVisibility(View.GONE);
        }
        viewHolder.deleteContainer.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				confirmDelete(reply);
			}
        });
        
        // A new adapter is created on every bind, over this reply's own comments.
        BlogCommentListAdapter commentListAdapter = new BlogCommentListAdapter(context, reply.listComment);
        viewHolder.commentList.setAdapter(commentListAdapter);
	}
	
	private void confirmDelete(final BlogReplyItemBean reply){
		 DialogUtil.startGlobalDialog(context, R.drawable.icon_del_alert,
				 "确定删除该评论？",
				 "取消", "确定", new View.OnClickListener() {
             public void onClick(View v) {
                 DialogUtil.dismissImageDialog();
                 return;
             }
         }, new View.OnClickListener() {
             public void onClick(View v) {
            	 // The dialog is dismissed before the request is sent. On failure nothing else
            	 // happens and the reply stays in the list.
            	 DialogUtil.dismissImageDialog();
         		BlogRequests.toggleState(context, UserSession.instance().getToken(), reply.id, new BlogRequests.BooleanResultCallback() {
					@Override
					public void onResult(boolean success) {
						if(success){
							// List.remove(Object) matches by equals, so the bean bound to this row
							// is removed from the list the caller passed in.
							replies.remove(reply);
							notifyDataSetChanged();
							if(callback!=null){
								callback.onReplyDeleted(reply);
							}
						}
					}
				});
             }
         });

	}
	
	private void updateAgree(final boolean agree, final BlogReplyItemBean reply) {
		// On success the flag becomes 1 or 0 and agree_nr moves by one, e.g. a count of 3 becomes
		// 4 on agree or 2 on withdraw. notifyDataSetChanged then rebinds the rows.
		BlogRequests.setSupport(context, UserSession.instance().getToken(), "2802", reply.id, agree, new BlogRequests.BooleanResultCallback(){
			@Override
			public void onResult(boolean success) {
				if(success){
					reply.agree_flag = (agree?1l:0l);
					if(agree)
						reply.agree_nr += 1;
					else
						reply.agree_nr -= 1;
					notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Caches one row's child views; it is created once per inflated row and stored as that row's
	 * tag.
	 */
	private class ViewHolder{
    	public CircularImageView avatar;
    	public LinearLayout deleteContainer;
    	public TextView author;
    	public TextView content;
        public LinearLayout resourceContainer;
        public ListView commentList;
        public TextView agreeCount;
        public TextView time;
        public TextView commentButton;
        public TextView deleteButton;
        public TextView moreButton;
        public LinearLayout agreeUserList;
	}

	@Override
	public int getCount() {
		// A null replies list shows as empty instead of throwing.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 30;
	}

	
}
