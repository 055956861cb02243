/*
 * List adapter for replies to a blog post. Each row shows the author, HTML content, attached
 * resources, agree count with the agreeing users' names, an optional remark, and a nested comment
 * list. Nested comment adapters are cached per reply; a reply without a comment list starts
 * loadComments, whose result refreshes the row asynchronously. One onClick handles every row
 * button and uses the position stored in the button's tag. Agree toggles go to sendAgree, deletes
 * go to confirmDelete, and the more button opens ReplyMorePopup, whose choice comes back in
 * onAction for currentItem. The listener must be set before rows are bound, because getView calls
 * it without a null check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.activity.BlogCommentDetailActivity;
import com.prilemex.bloglibrary.activity.BlogReplayDetailViewActivity;
import com.prilemex.bloglibrary.bean.BlogCommentBean;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlogReplyListAdapter extends BaseAdapter implements View.OnClickListener,
        ReplyMorePopup.OnMoreActionListener {
    public int mode = 0;
    public Context context;
    public List<BlogReplyItemBean> replyList;
    public ReplyActionListener listener;
    /**
     * Passed to each comment adapter when it is created. A later change reaches only adapters
     * created afterwards, though the view-more button always uses the current value.
     */
    public int visibleCommentLimit = 4;
    /**
     * When true, every row shows the more button and hides delete. When false, delete appears only
     * on the current user's own replies. The flag is also sent as is_creator to the detail screen.
     */
    public boolean readOnly = false;
    /**
     * Keyed by the reply bean itself, so lookups depend on BlogReplyItemBean's equals and
     * hashCode.
     */
    public HashMap<BlogReplyItemBean, BlogCommentListAdapter> commentAdapters = new HashMap<>();

    public ReplyMorePopup popupMenu;

    /**
     * Reply whose more button was tapped last; onAction acts on it.
     */
    public BlogReplyItemBean currentItem;
    public DisplayImageOptions avatarOptions;

    public String tag = BlogReplyListAdapter.class.getSimpleName();

    public int lastPosition = 0;

    /**
     * One popup is created here and reused for every row. The same default avatar resource is
     * passed for all three image options.
     */
    public BlogReplyListAdapter(Context context,
                                List<BlogReplyItemBean> replyList, int mode) {

        this.context = context;
        this.replyList = replyList;
        this.mode = mode;
        popupMenu = new ReplyMorePopup(context, this);

        int res = R.drawable.default_avatar;
        // 图片加载选项
        avatarOptions = ImageLoaderHelper.createScaledOptions(res, res, res);

    }

    /**
     * Action 0 opens a comment on currentItem with mode 3, action 1 asks the listener to evaluate
     * it, and action 2 goes through delete confirmation. Other codes are ignored.
     */
    @Override
    public void onAction(int action) {
        if (action == 0) {
            //评论
            if (listener != null) {

                listener.onComment(currentItem.id, currentItem.user_info, 3);
            }
        } else if (action == 1) {
            if (listener != null) {
                listener.onEvaluate(currentItem.id);
            }
        } else if (action == 2) {
            confirmDelete(currentItem);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before data arrives.
        return replyList == null ? 0 : replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView;
        if (convertView == null) {
            itemView = View.inflate(context, R.layout.blog_item_blog_detail_replyandcomment, null);
            holder = new ViewHolder();
            holder.parentView = itemView.findViewById(R.id.parentView);
            holder.avatar = itemView.findViewById(R.id.cr_blog_author);
            holder.authorName = itemView.findViewById(R.id.txt_blog_author);
            holder.content = itemView.findViewById(R.id.txt_text_content);
            holder.resourceContainer = itemView.findViewById(R.id.ll_resource_container);
            holder.commentList = itemView.findViewById(R.id.list_comments);
            holder.agreeCount = itemView.findViewById(R.id.txt_agree);
            holder.time = itemView.findViewById(R.id.txt_reply_time);
            holder.commentCount = itemView.findViewById(R.id.txt_comment);
            holder.deleteButton = itemView.findViewById(R.id.txt_delete);
            holder.moreButton = itemView.findViewById(R.id.txt_more);
            holder.viewMoreButton = itemView.findViewById(R.id.txt_view_more);
            holder.remarkContainer = itemView.findViewById(R.id.ll_remark);
            holder.agreeUserList = itemView.findViewById(R.id.agree_user_name_list);
            holder.remarkName = itemView.findViewById(R.id.txt_remark_name);
            holder.remarkContent = itemView.findViewById(R.id.txt_remark_content);
            holder.commentCount.setOnClickListener(this);
            holder.deleteButton.setOnClickListener(this);
            holder.viewMoreButton.setOnClickListener(this);
            holder.agreeCount.setOnClickListener(this);
            holder.moreButton.setOnClickListener(this);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final BlogReplyItemBean item = replyList.get(position);

        // 头像
        String avatar = item.user_info.getLogo();
        // With no avatar URL, any pending load for this recycled ImageView is cancelled first, so
        // a late image from a previous row cannot overwrite the default.
        if (avatar != null && !avatar.isEmpty()) {
            // 设置头像
            ImageLoader
                    .getInstance().displayImage(avatar, holder.avatar, avatarOptions);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }

        // 名称
        holder.authorName.setText(item.user_info.getName());
        // Hidden first so that a recycled row does not keep the previous reply's resources.
        holder.resourceContainer.setVisibility(View.GONE);
        if (item.resource != null && item.resource.size() > 0) {
            holder.resourceContainer.setVisibility(View.VISIBLE);
            ResourceHelper.initResourceGridView(context, holder.resourceContainer,
                    item.resource, 0L);
        }
        holder.content.setText(Html.fromHtml(item.description));
        holder.time.setText(item.format_ctime);
        holder.agreeCount.setText(item.agree_nr + "");
        // agree_flag 1 means the current user has agreed. onClick reads this selected state to
        // decide whether a tap agrees or withdraws.
        holder.agreeCount.setSelected(item.agree_flag == 1L);
        if (item.agree_nr > 0) {
            holder.agreeUserList.setVisibility(View.VISIBLE);
            // The name strip is rebuilt on each bind. Every name except the last gets a "、"
            // suffix, then a label view is appended. For example, users A and B give "A、", "B",
            // "点赞". If agree_nr is positive but no user info is present, only the label shows.
            holder.agreeUserList.removeAllViews();
            //点赞用户信息
            if (item.agree_user_info != null && item.agree_user_info.size() > 0) {
                for (int i = 0; i < item.agree_user_info.size(); i++) {
                    TextView view = new TextView(context);
                    if (i < item.agree_user_info.size() - 1) {
                        view.setText(item.agree_user_info.get(i).name + "、");
                    } else {
                        view.setText(item.agree_user_info.get(i).name);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    view.setPadding(4, 4, 4, 4);
                    view.setTextSize(14);
                    view.setTextColor(context.getResources().getColor(R.color.text_color_02a2ff));
                    holder.agreeUserList.addView(view, i);
                }
            }
            TextView view = new TextView(context);
            view.setText("点赞");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            view.setPadding(0, 4, 4, 4);
            view.setTextSize(14);
            view.setTextColor(context.getResources().getColor(R.color.text_color_02a2ff));
            holder.agreeUserList.addView(view);
        } else {
            holder.agreeUserList.setVisibility(View.GONE);
        }
        // The position is stored in each button's tag so the shared onClick can find the reply. It
        // must be refreshed on every bind because a recycled view may now show a different
        // position.
        holder.commentCount.setTag(position);
        holder.deleteButton.setTag(position);
        holder.viewMoreButton.setTag(position);
        holder.agreeCount.setTag(position);
        holder.moreButton.setTag(position);

        holder.commentCount.setVisibility(listener.canComment() ? View.VISIBLE : View.GONE);

        String remark = item.remark;
        if (remark != null && !remark.isEmpty()) {
            holder.remarkContainer.setVisibility(View.VISIBLE);
            // The heading uses the session user's nickname, not the reply author's.
            holder.remarkName.setText(UserSession.getInstance().getNickName() + "的评语");
            holder.remarkContent.setText(Html.fromHtml(item.remark));
        } else {
            holder.remarkContainer.setVisibility(View.GONE);
        }
        int currentUid = BlogConfig.currentUid;
        if (readOnly) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
            // Compares as strings: the author's uid is turned into text and matched against the
            // session uid.
            if (("" + item.user_info.getUid()).equals(UserSession.getInstance().getUid())) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

        }
        // Comments are fetched only when the reply has no list yet. The empty list is created
        // before the request, so the async callback appends to the same list object that the new
        // adapter holds.
        BlogCommentListAdapter adapter = commentAdapters.get(item);
        if (adapter == null) {
            if (item.listComment == null) {
                item.listComment = new ArrayList<>();
                loadComments(item);
            }
            adapter = new BlogCommentListAdapter(context, item.listComment);
            adapter.setListener(listener);
            adapter.setVisibleLimit(visibleCommentLimit);
            adapter.setReplyId(item.id);
            // Commenting inside the nested list is turned off once the reply has a remark.
            adapter.setCommentEnabled(!(item.remark != null && !item.remark.isEmpty()));
            adapter.refresh();
            commentAdapters.put(item, adapter);
        }
        holder.commentList.setAdapter(adapter);
        // For example, a limit of 4 with 6 comments shows the button as "查看更多2条回复". With 4 or
        // fewer comments the button is hidden, so the computed count is not shown.
        holder.viewMoreButton.setVisibility(adapter.getTotalCount() > visibleCommentLimit ? View.VISIBLE
                : View.GONE);
        holder.viewMoreButton.setText("查看更多" + (adapter.getTotalCount() - visibleCommentLimit) + "条回复");
        holder.commentCount.setText("" + item.comment_nr);

        // The row tap opens the reply detail only if FeatureSwitch is enabled when the row is
        // bound.
        if (FeatureSwitch.getEnabled()) {
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BlogReplayDetailViewActivity.class);
                    LogUtil.dump("tgw2回复id：" + item.id);
                    intent.putExtra("reply_id", item.id);
                    intent.putExtra("is_creator", readOnly);
                    context.startActivity(intent);
                }
            });
        }
        return itemView;
    }

    /**
     * Requests the reply's comments under type 2802 with fixed string arguments. A non-empty
     * result is appended to the list already held by this reply's cached adapter, that adapter is
     * refreshed and the outer list is redrawn. A null or empty result changes nothing. The
     * callback depends on getView having cached the adapter for this item.
     */
    public final void loadComments(final BlogReplyItemBean item) {
        BlogApi.getCommentList(context, UserSession.getInstance().getToken(), "2802", item.id, "",
                "0", "1", "0", new BlogApi.BlogCommentListCallback() {
                    @Override
                    public void onResult(List<BlogCommentBean> list) {
                        if (list != null && list.size() > 0) {
                            item.listComment.addAll(list);
                            commentAdapters.get(item).refresh();
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    public void setVisibleCommentLimit(int visibleCommentLimit) {
        this.visibleCommentLimit = visibleCommentLimit;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Agreeing goes through requestList and withdrawing through requestDetail, both with params
     * from buildParams. The flag and count change only when the server returns error code "0". For
     * example, agree_nr 3 becomes 4 on agree or 2 on withdraw.
     */
    public final void sendAgree(final boolean agree, final BlogReplyItemBean item) {
        if (agree) {
            ApiClient.create(context).requestList(buildParams(item.id), new NoBaseObserver<BaseResult2>() {
                @Override
                public void onSuccess(BaseResult2 result) {

                    if ("0".equals(result.getError_code())) {
                        item.agree_flag = agree ? 1 : 0;
                        if (agree) {
                            item.agree_nr++;
                        } else {
                            item.agree_nr--;
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            ApiClient.create(context).requestDetail(buildParams(item.id), new NoBaseObserver<BaseResult2>() {
                @Override
                public void onSuccess(BaseResult2 result) {

                    if ("0".equals(result.getError_code())) {
                        item.agree_flag = agree ? 1 : 0;
                        if (agree) {
                            item.agree_nr++;
                        } else {
                            item.agree_nr--;
                        }
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * Adds type 2802 and the reply id to the base parameters from BaseParams.
     */
    public final Map<String, String> buildParams(String id) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("type", "2802");
        params.put("id", id);
        return params;
    }

    /**
     * Shared by every row button: the view id picks the action and the position tag picks the
     * reply.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        final int position = (Integer) v.getTag();
        final BlogReplyItemBean item = replyList.get(position);

        if (id == R.id.txt_agree) {
            // 点赞、不赞同
            boolean agree = !v.isSelected();
            sendAgree(agree, item);

            // Fires right away, without waiting for the agree request to finish.
            if (listener != null) {
                listener.onAgreeClicked();
            }
        } else if (id == R.id.txt_comment) {
            if (listener != null) {
                listener.onComment(item.id, item.user_info, 1);
            }
        } else if (id == R.id.txt_delete) {
            confirmDelete(item);
        } else if (id == R.id.txt_view_more) {
            context.startActivity(new Intent(context, BlogCommentDetailActivity.class).putExtra("reply_id", item.id));
        } else if (id == R.id.txt_more) {
            popupMenu.setStarLevel((int) item.star_nr);
            popupMenu.showAt(v);
            // Set when the popup opens, so the choice that later arrives in onAction applies to
            // this reply.
            currentItem = item;
        }

    }

    /**
     * Only the confirm button calls deleteReply; cancel just dismisses the dialog. The reply is
     * removed and reported to the listener only when the call reports success.
     */
    public final void confirmDelete(final BlogReplyItemBean item) {
        DialogUtil.showImageDialog(context, R.drawable.icon_del_alert,
                "确定删除该评论？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        BlogApi.deleteReply(context,
                                UserSession.getInstance().getToken(),
                                item.id, new BlogApi.BooleanResultCallback() {
                                    @Override
                                    public void onResult(boolean b) {
                                        if (b) {
                                            // Removes the reply from the list passed into the
                                            // constructor, so the caller's list changes too.
                                            replyList.remove(item);
                                            notifyDataSetChanged();
                                            if (listener != null) {
                                                listener.onReplyDeleted(item);
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Holds a row's child views; it is stored as the row's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public CircularImageView avatar;
        public TextView authorName;
        public TextView content;
        public TextView time;
        public TextView deleteButton;
        public TextView commentCount;
        public TextView agreeCount;
        public ListView commentList;
        public TextView viewMoreButton;
        public TextView moreButton;
        public LinearLayout remarkContainer;
        public LinearLayout agreeUserList;
        public TextView remarkName;
        public TextView remarkContent;
        public LinearLayout resourceContainer;
        public LinearLayout parentView;
    }
}
