/*
 * Shows one blog post as a pull-to-refresh list of row beans, and lets the user reply to it, sort
 * and rate its replies, and edit or delete it. initView binds the views and reads the intent
 * extras. initData then either fetches the post through loadBlogDetail, whose callback calls
 * initData again once blogInfo is set, or builds the rows directly. Replies are paged through
 * loadReplies: pullDown resets pageIndex to 1, and each non-empty page advances it. The
 * reply-target fields are set by onComment and cleared by resetReplyTarget, and they decide which
 * request sendReply makes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.activity.BlogMainActivity;
import com.prilemex.bloglibrary.activity.BlogPublishActivity;
import com.prilemex.bloglibrary.activity.BlogReplyStatisticsActivity;
import com.prilemex.bloglibrary.bean.BlogDetailInfoBean;
import com.prilemex.bloglibrary.bean.BlogDetailViewBean;
import com.prilemex.bloglibrary.bean.BlogInfoBean;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;
import com.prilemex.bloglibrary.bean.BlogResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.bloglibrary.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailFragment extends BaseFragment2 implements View.OnClickListener, ReplyActionListener
        , SettingItemCallback, PlaybackControl {
    public static String EXTRA_BLOG_INFO = "ARG_BLOG_INFO";
    public static String EXTRA_VIEW_TYPE = "ARG_VIEW_TYPE";
    public static String EXTRA_BLOG_ID = "ARG_BLOG_ID";
    public static String EXTRA_RELATED_ME= "ARG_RELATED_ME";

    /** View types the blog list opens the detail with (see BlogNavigator). */
    public static final int VIEW_TYPE_DEFAULT = BlogNavigator.TYPE_DEFAULT;
    public static final int VIEW_TYPE_STATUS_ONE = BlogNavigator.TYPE_WITH_STATISTICS;
    public static final int VIEW_TYPE_STATUS_TWO = BlogNavigator.TYPE_REPLY_LIST;
    public static final int VIEW_TYPE_REPLY = BlogNavigator.TYPE_RELATED_ME;

    public PullToRefreshListView listView;
    public BlogDetailAdapter adapter;
    public BlogReplyListAdapter replyAdapter;

    /**
     * Static, so it is shared by every instance of this fragment; onResume reloads the first reply
     * page when it is set and then clears it.
     */
    public static boolean needsRefresh;
    public List<BlogDetailViewBean> viewBeans = new ArrayList<>();
    // used for browse,edit
    public BlogInfoBean blogInfo;
    // used for edit
    public BlogDetailInfoBean blogDetailInfo;
    /**
     * Read from the intent in initView; a non-empty value makes submitBlog send an update instead
     * of a create, and it is the id used for fetching and deleting the post.
     */
    public String blogId = "";
    /**
     * Any value other than TYPE_DEFAULT adds the sort and reply-list rows, shows the bottom reply
     * bar and allows pull-up paging.
     */
    public int viewType = BlogNavigator.TYPE_DEFAULT;
    // by hot or by time
    public boolean sortByTime = true;
    /**
     * Exactly one of sortByTime and sortByHot is true; the sort row toggles them, and loadReplies
     * sends each one as "1" or an empty string.
     */
    public boolean sortByHot = false;
    public Handler handler;

    // view for reply
    public LinearLayout replyLayout;

    public LinearLayout newReplyLayout;
    public KeyboardLayout keyboardLayout;
    public EditText replyEditText;
    public TextView replyButton;
    public BlogDetailViewBean statisticsViewBean;

    public InputMethodManager inputMethodManager;
    public ResourceHelper resourceHelper;

    /**
     * Reply target set by onComment: replyTargetId equal to the blog id means a top-level comment,
     * and for reply types 2 and 3 replyToName holds the reply id rather than a display name.
     */
    public String replyToName = "";
    public String replyToUserId = "";
    public String replyTargetId = "";
    /**
     * Sent to loadReplies; initData sets it to 1 only for TYPE_RELATED_ME and to 0 otherwise, so
     * the intent extra it reads first is always replaced.
     */
    public int relatedMode =0 ;
    // if current user is the owner of this blog
    public boolean isCreator = false;
    // if is the reply of current user's blog
    public boolean isReplyToReply = false;

    /**
     * Next page to request, starting at 1; lastPageSize equal to pageSize means more pages may
     * follow.
     */
    public int pageIndex = 1;
    public int pageSize = 40;
    public int lastPageSize = 40;

    public String logTag = "BlogDetailViewFragment";
    /**
     * Preview turns off pulling and hides the reply button; it is read before the adapter is built
     * because the adapter takes it.
     */
    public boolean isPreview = false;
    public String replyId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.blog_fragment_blog_detail;
    }

    @Override
    public void initView(View contentView) {
        isPreview = getActivity().getIntent().getBooleanExtra("is_preview", false);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.list_blog_detail);
        adapter = new BlogDetailAdapter(getContext(), viewBeans, isPreview);
        listView.setAdapter(adapter);
        if (isPreview) {
            // In preview neither pull direction does anything; otherwise pull-down reloads page 1
            // and pull-up fetches the next page.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        // blogInfo may be absent from the intent; initData then fetches the post by blogId.
        viewType = getActivity().getIntent().getIntExtra(EXTRA_VIEW_TYPE, BlogNavigator.TYPE_DEFAULT);
        blogInfo = (BlogInfoBean) getActivity().getIntent().getSerializableExtra(EXTRA_BLOG_INFO);
        blogId = getActivity().getIntent().getStringExtra(EXTRA_BLOG_ID);

        replyLayout = (LinearLayout) contentView.findViewById(R.id.ll_msg_reply);
        newReplyLayout = (LinearLayout) contentView.findViewById(R.id.ll_msg_reply_new);
        keyboardLayout = (KeyboardLayout) contentView.findViewById(R.id.kl_blog_detail);
        replyEditText = (EditText) contentView.findViewById(R.id.edt_reply_message);

        replyButton = (TextView) contentView.findViewById(R.id.txt_reply);
        replyButton.setVisibility(View.GONE);
        replyButton.setOnClickListener(this);
        contentView.findViewById(R.id.txt_send).setOnClickListener(this);
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(this);

        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isKeyboardShown, int keyboardHeight) {
                // Moves the reply bar up by the keyboard height while the keyboard is shown and
                // back down when it hides; for example, a top of 1800 with a 700-pixel keyboard
                // becomes 1100.
                if (isKeyboardShown) {
                    replyLayout.setTop(replyLayout.getTop() - keyboardHeight);
                    replyLayout.setBottom(replyLayout.getBottom() - keyboardHeight);
                } else {
                    replyLayout.setTop(replyLayout.getTop() + keyboardHeight);
                    replyLayout.setBottom(replyLayout.getBottom() + keyboardHeight);
                }
                LogUtil.debug(logTag, "keyboardHeight=" + keyboardHeight + " bottomEdit: top =" + replyLayout.getTop() + " bot=" + replyLayout.getBottom() + " list: top=" + listView.getTop() + " bot=" + listView.getBottom());
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the start of a scroll, clears the reply
                // target and the typed text and closes the input bar.
                resetReplyTarget();
                hideSoftInput();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one to index viewBeans, and 0 stays 0; for
                // example, tapping position 3 reads viewBeans.get(2).
                int realPos = (position>0)? position-1: position;
                BlogDetailViewBean viewBean = viewBeans.get(realPos);
                if (viewBean.getViewType() == BlogDetailViewBean.VIEW_TYPE_REPLY_STATISTICS) {
                    Intent intent = new Intent(getContext(), BlogReplyStatisticsActivity.class);
                    intent.putExtra(BlogReplyStatisticsFragment.blogIdArg, "" + blogInfo.id);
                    startActivity(intent);
                }

                if(viewBean.getViewType() == BlogDetailViewBean.VIEW_TYPE_SORT) {
                    // sortType 0 means by time and 1 means by hot; the toggle flips both flags and
                    // reloads from page 1 with the new order.
                    if(viewBean.sortType == 0) {
                        viewBean.sortType = 1;
                        sortByHot = true;
                        sortByTime = false;
                    } else {
                        sortByTime = true;
                        sortByHot = false;
                        viewBean.sortType = 0;
                    }
                    pullDown();
                    adapter.notifyDataSetChanged();
                }

                if (viewBean.getViewType() == BlogDetailViewBean.VIEW_TYPE_RESOURCE) {
                    resourceHelper.showResourceDetail(viewBean.getResourceInfoBean().getId(), 0);
                }
            }
        });

        // resetReplyTarget needs replyEditText, and showReplyInput and hideSoftInput need this
        // manager and handler, so these must exist before initData runs.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        resourceHelper = new ResourceHelper(getActivity());
        handler = new Handler();

        if (isPreview) {
            replyButton.setVisibility(View.GONE);
        } else {
            replyButton.setVisibility(View.VISIBLE);
        }
    }

    public final void resetReplyTarget() {
        replyTargetId = "" + blogInfo.id;
        replyToUserId = "";
        replyToName = "";
        isReplyToReply = false;
        replyEditText.setText("");
        replyEditText.setHint("请输入您的评论");
    }

    public final void showReplyInput() {
        newReplyLayout.setVisibility(View.GONE);
        replyLayout.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    replyEditText.requestFocus();
                    inputMethodManager.showSoftInput(replyEditText, inputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    public final void hideSoftInput() {
        newReplyLayout.setVisibility(View.VISIBLE);
        replyLayout.setVisibility(View.GONE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });
    }

    @Override
    public void initData() {
        // Without a blog bean the post is fetched first; the fetch callback sets blogInfo and
        // calls this method again, which then takes the else branch.
        if (blogInfo == null) {
            loadBlogDetail();
        } else {
            // Needs blogInfo, so it runs only once the bean exists; it points the reply target at
            // the post itself.
            resetReplyTarget();
            isCreator = getActivity().getIntent().getBooleanExtra("ARG_BLOG_IS_CREATOR", false);
            relatedMode =getActivity().getIntent().getIntExtra(EXTRA_RELATED_ME, 0);
            if (viewType == BlogNavigator.TYPE_RELATED_ME) {
                relatedMode = 1;
            }else{
                relatedMode = 0;
            }
            // The content rows are added first, so the statistics, sort and reply-list rows always
            // come after the post body.
            buildViewItems();

            if (viewType != BlogNavigator.TYPE_DEFAULT) {
                if (viewType == BlogNavigator.TYPE_WITH_STATISTICS) {
                    statisticsViewBean = new BlogDetailViewBean();
                    statisticsViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_REPLY_STATISTICS);
                    // Built from the unreplied and replied counts of the bean, separated by " | ".
                    String statistics = "未回帖人数" + blogInfo.unreply + " | " + "已回帖人数" + blogInfo.reply_nr;
                    statisticsViewBean.replyStatistics = statistics;
                    viewBeans.add(statisticsViewBean);
                }
                BlogDetailViewBean dragCellStub = new BlogDetailViewBean();
                dragCellStub.setViewType(BlogDetailViewBean.VIEW_TYPE_SORT);
                // Starts at 0 to match the initial sortByTime = true.
                dragCellStub.sortType = 0;
                dragCellStub.blogType = viewType;
                viewBeans.add(dragCellStub);

                BlogDetailViewBean replyListViewBean = new BlogDetailViewBean();
                replyListViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_REPLY_LIST);
                // With no reply list yet, an empty list is created and the first page is
                // requested; both branches call pullDown.
                if (blogInfo.listReplyInfo == null) {
                    blogInfo.listReplyInfo = new ArrayList<>();

                    if (viewType == BlogNavigator.TYPE_RELATED_ME) {
                        pullDown();
                    }else{
                        pullDown();
                    }
                }
                // The reply adapter holds the same list that loadReplies clears and fills, so new
                // pages appear once the adapters are notified.
                replyAdapter = new BlogReplyListAdapter(getActivity(), blogInfo.listReplyInfo, viewType);
                replyAdapter.setListener(this);
                // The creator gets the reply list in read-only mode.
                replyAdapter.setReadOnly(isCreator);
                replyListViewBean.replyListAdapter = replyAdapter;

                viewBeans.add(replyListViewBean);
            }
            adapter.notifyDataSetChanged();

            newReplyLayout.setVisibility((viewType == BlogNavigator.TYPE_DEFAULT)? View.GONE:View.VISIBLE);
        }
    }

    /**
     * 填充页面相关的bean，回复列表需要分页查询，不在这里做处理
     */
    public final void buildViewItems() {
        BlogDetailViewBean retTitle = new BlogDetailViewBean();
        retTitle.setViewType(BlogDetailViewBean.VIEW_TYPE_TITLE);
        retTitle.setTitle(blogInfo.title);
        // Both the participant text and the read count are taken from visit_nr.
        retTitle.participatePeople = "" + blogInfo.visit_nr;
        retTitle.participateNum = blogInfo.participation;
        retTitle.replayNum = "" + blogInfo.reply_nr;
        retTitle.readNum = "" + blogInfo.visit_nr;
        viewBeans.add(retTitle);

        BlogDetailViewBean subTitle1ViewBean = new BlogDetailViewBean();
        subTitle1ViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_AUTHOR);
        subTitle1ViewBean.setUserInfoBean(blogInfo.user_info);
        subTitle1ViewBean.format_ctime = blogInfo.published_ctime;
        viewBeans.add(subTitle1ViewBean);

        BlogDetailViewBean descriptionViewBean = new BlogDetailViewBean();
        descriptionViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_WEB);
        descriptionViewBean.setDescription(blogInfo.description);
        viewBeans.add(descriptionViewBean);

        BlogDetailViewBean dragCell = new BlogDetailViewBean();
        dragCell.setViewType(BlogDetailViewBean.VIEW_TYPE_LINE);
        viewBeans.add(dragCell);

        BlogDetailViewBean checkInfoViewBean = new BlogDetailViewBean();
        checkInfoViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_TAG);
        checkInfoViewBean.setTags(blogInfo.tag_name);
        viewBeans.add(checkInfoViewBean);

        BlogDetailViewBean retDragCell = new BlogDetailViewBean();
        retDragCell.setViewType(BlogDetailViewBean.VIEW_TYPE_LINE);
        viewBeans.add(retDragCell);

        List<BlogResourceInfoBean> resourceList = blogInfo.resource;
        // The resource header is added only when at least one resource exists; each resource is
        // followed by a spacer, so n resources add 1 + 2n rows (3 resources give 7).
        if (resourceList != null && resourceList.size() > 0) {
            BlogDetailViewBean subTitle2ViewBean = new BlogDetailViewBean();
            subTitle2ViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_RESOURCE_TAG);
            viewBeans.add(subTitle2ViewBean);

            // add resources
            for (BlogResourceInfoBean resourceInfo : blogInfo.resource) {
                BlogDetailViewBean resourceViewBean = new BlogDetailViewBean();
                resourceViewBean.setViewType(BlogDetailViewBean.VIEW_TYPE_RESOURCE);
                resourceViewBean.setResourceInfoBean(resourceInfo);
                viewBeans.add(resourceViewBean);

                BlogDetailViewBean resourceDragCell = new BlogDetailViewBean();
                resourceDragCell.setViewType(BlogDetailViewBean.VIEW_TYPE_SPACE);
                viewBeans.add(resourceDragCell);
            }
        }
    }

    /**
     * The whole detail is kept because pausePlayback (edit) passes blogDetailInfo on. A null result changes
     * nothing.
     */
    public final void loadBlogDetail() {
        BlogApi.loadBlogDetail(getContext(), UserSession.getInstance().getToken(), "" + blogId,
                new BlogApi.BlogDetailCallback() {
                    @Override
                    public void onResult(BlogDetailInfoBean blogDetail) {
                        if (blogDetail != null) {
                            blogDetailInfo = blogDetail;
                            blogInfo = blogDetail.blog_data;
                            initData();
                        }
                    }
                });
    }

    /**
     * Uses blogInfo.id, pageIndex, pageSize, the sort flags and relatedMode as request parameters;
     * pullDown and pullUp are its callers for paging.
     */
    public final void loadReplies() {
        // Page number, page size and mode are sent as strings. Replies are requested for
        // blogInfo.id, so nothing is requested until blogInfo is loaded.
        if (blogInfo == null) {
            listView.onRefreshComplete();
            return;
        }
        BlogApi.loadReplies(getContext(), true, UserSession.getInstance().getToken(), "" + blogInfo.id, sortByTime?"1":"", sortByHot?"1":"",""+relatedMode,"" + pageIndex, "" + pageSize, new BlogApi.BlogReplyListCallback() {
            @Override
            public void onResult(List<BlogReplyItemBean> replies) {
                // Ends the pull animation first, whether or not any replies came back.
                listView.onRefreshComplete();
                // Page 1 replaces the whole list, so a pull-down does not append duplicates of
                // earlier pages.
                if (pageIndex == 1 && blogInfo.listReplyInfo != null) {
                    blogInfo.listReplyInfo.clear();
                }

                // An empty or null page leaves pageIndex and the pull mode unchanged, so a later
                // pull-up asks for the same page again.
                if (replies != null && replies.size() > 0) {
                    if (blogInfo.listReplyInfo == null) {
                        blogInfo.listReplyInfo = new ArrayList<>();
                    }
                    blogInfo.listReplyInfo.addAll(replies);
                    pageIndex += 1;
                    lastPageSize = replies.size();
                    // A full page keeps both pull directions; a short page allows only pull-down.
                    // For example, with a page size of 40, a page of 25 replies sets
                    // PULL_FROM_START.
                    listView.setMode(lastPageSize == pageSize ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                }

                adapter.notifyDataSetChanged();
                // Closes the reply bar after every load, including the reload that follows a sent
                // reply.
                hideSoftInput();
            }
        });
    }

    /**
     * 发布或更新帖子，blogId 为空时为新建
     */
    public void submitBlog() {
        // Joins the resource ids with commas and no trailing comma; ids 5, 8 and 9 give "5,8,9".
        List<BlogResourceInfoBean> resourceList = blogInfo.resource;
        String resourceIds = "";
        if (resourceList != null && resourceList.size() > 0) {
            int index = 0;
            while (index < blogInfo.resource.size()) {
                resourceIds = resourceIds + blogInfo.resource.get(index).getId();
                index++;
                if (index < blogInfo.resource.size()) {
                    resourceIds = resourceIds + ",";
                }
            }
        }
        final int publishType;
        // 1 updates the post given by blogId, and 0 creates a new one.
        if (blogId != null && !blogId.isEmpty()) {
            publishType = 1;
        } else {
            publishType = 0;
        }
        BlogApi.saveBlog(getContext(), publishType, UserSession.getInstance().getToken(), blogId, blogInfo.title,
                blogInfo.description, resourceIds, blogInfo.tagIds, "" + blogInfo.comment_flag, blogInfo.targetClassId,
                new BlogApi.BooleanResultCallback() {
                    @Override
                    public void onResult(boolean ret) {
                        if (ret) {
                            // On success the toast tells creation from update, and the main blog
                            // screen is brought back with CLEAR_TOP; a failure shows nothing.
                            if (publishType == 0) {
                                ToastUtil.showToast(getContext(), "帖子创建成功");
                            } else {
                                ToastUtil.showToast(getContext(), "帖子更新成功");
                            }
                            Intent intent = new Intent(getContext(), BlogMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the replies from page 1 when the navigator reports an OK result.
        BlogNavigator.handleActivityResult(requestCode, resultCode, data,
                new ActivityCallbacks.ResultCallback() {
                    @Override
                    public void onResultOk() {
                        pullDown();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_reply) {
            // Opens the separate reply publish screen for this post instead of the inline input
            // bar.
            BlogNavigator.openReplyPublish(getActivity(), String.valueOf(blogInfo.id));
        } else if (id == R.id.txt_send) {
            sendReply();
        } else if (id == R.id.txt_cancel) {
            hideSoftInput();
        }
    }

    /**
     *
     * @param id         回复目标的 id
     * @param targetUser 被回复的用户，为 null 时回复帖子本身
     * @param type       回复类型
     */
    @Override
    public void onComment(String id, UserInfoBean targetUser, int type) {
        // A null user resets the target to the post itself. Type 1 replies to the id with no user.
        // Types 2 and 3 also send the user's uid and put the id in replyToName. Type 3 from the
        // creator sets isReplyToReply, which makes sendReply call updateStatus.
        if (targetUser != null) {
            isReplyToReply = false;
            replyTargetId = id;
            if(type == 1) {
                replyToUserId = "";
                replyToName = "";
            } else if (type == 2 ) {
                replyToUserId = "" + targetUser.getUid();
                replyToName = id;
            } else if (type == 3) {
                replyToUserId = "" + targetUser.getUid();
                replyToName = id;
                if(isCreator) {
                    isReplyToReply = true;
                }
            }
            // The hint shows the target user's name after "@", while the id is kept in the fields.
            replyEditText.setHint("@" + targetUser.getName());
        } else {
            resetReplyTarget();
        }
        // The input bar opens in every case, including after a reset.
        showReplyInput();
    }

    @Override
    public boolean canComment() {
        // Comments are allowed only when comment_flag equals 1.
        return (blogInfo.comment_flag == 1);
    }

    @Override
    public void onReplyDeleted(BlogReplyItemBean replyItemBean) {

    }

    @Override
    public void pausePlayback() {
        // blogDetailInfo is assigned only in loadBlogDetail, so it is null here when the fragment
        // was opened with a blog bean in the intent.
        Intent intent = new Intent(getContext(), BlogPublishActivity.class);
        intent.putExtra(BlogPublishFragment.ARG_BLOG_UPDATE_DATA_KEY, blogDetailInfo);
        intent.putExtra("ARG_TITLE", "编辑帖子");
        startActivity(intent);
    }

    @Override
    public void startPlayback() {
        // Both buttons dismiss the dialog; only the confirm button sends the delete request for
        // blogId, and a successful delete returns to the main blog screen with CLEAR_TOP.
        DialogUtil.showConfirmDialog(getContext(), R.drawable.icon_del_alert, "确定删除该帖子？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismiss();
                        BlogApi.deleteBlog(getContext(), UserSession.getInstance().getToken(), blogId,
                                new BlogApi.BooleanResultCallback() {
                                    @Override
                                    public void onResult(boolean ret) {
                                        if (ret) {
                                            ToastUtil.showToast(getContext(), "帖子删除成功");
                                            Intent intent = new Intent(getContext(), BlogMainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void onEvaluate(String replyId) {
        // Keeps the reply id for onSettingItemClick, which sends it with the chosen rating.
        this.replyId = replyId;
        showRatingDialog();
    }

    public final void showRatingDialog() {
        SettingListPopup popup = new SettingListPopup(getContext(), this);
        List<SettingListBean> dataList = new ArrayList<SettingListBean>();

        // The first row has id -1 and the star rows have ids 0 to 2.
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("对该评论进行评星");
        settingListBean.setId(-1);
        dataList.add(settingListBean);

        settingListBean = new SettingListBean();
        settingListBean.setValue("一星");
        settingListBean.setId(0);
        dataList.add(settingListBean);

        settingListBean = new SettingListBean();
        settingListBean.setValue("二星");
        settingListBean.setId(1);
        dataList.add(settingListBean);

        settingListBean = new SettingListBean();
        settingListBean.setValue("三星");
        settingListBean.setId(2);
        dataList.add(settingListBean);

        popup.show(mView, dataList, 0);
    }

    @Override
    public void onAgreeClicked() {
        // Reloads page 1 so the changed agree state comes from the server.
        pullDown();
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * 发表评论，回复，回复评论
     */
    public final void sendReply() {
        String content = replyEditText.getEditableText().toString();
        // Empty text shows an error toast and sends nothing.
        if (content != null && !content.isEmpty()) {
            // A target equal to the blog id means a top-level comment posted on the post itself,
            // with empty reply fields.
            if (replyTargetId.equals("" + blogInfo.id)) {
                BlogApi.removeItem(getContext(), UserSession.getInstance().getToken(), "" + blogInfo.id, "", content, "",new BlogApi.BooleanResultCallback() {
                    @Override
                    public void onResult(boolean ret) {
                        if (ret) {
                            ToastUtil.showToast(getContext(), "评论成功");
                            reloadReplies();
                        }
                        resetReplyTarget();
                        hideSoftInput();
                    }
                });
            } else {
                // updateStatus receives replyToName, which onComment filled with the reply id for
                // type 3.
                if (isReplyToReply) {
                    // 楼主回复楼层内楼主自己的帖子
                    BlogApi.updateStatus(getContext(), UserSession.getInstance().getToken()
                            , replyToName, content, new BlogApi.BooleanResultCallback() {
                                @Override
                                public void onResult(boolean ret) {
                                    if (ret) {
                                        ToastUtil.showToast(getContext(), "评论成功");
                                        reloadReplies();
                                    }
                                    resetReplyTarget();
                                    hideSoftInput();
                                }
                            });
                } else {
                    // Sends the reply target, the content and the target user's id and name field,
                    // with fixed first and last arguments.
                    BlogApi.addComment(getContext(), UserSession.getInstance().getToken(), "2802"
                            , replyTargetId
                            , content, replyToName, replyToUserId, "", new BlogApi.BooleanResultCallback() {
                        @Override
                        public void onResult(boolean ret) {
                            // Each of the three callbacks resets the target and closes the bar
                            // whatever the result; only a success reloads the replies.
                            if (ret) {
                                ToastUtil.showToast(getContext(), "评论成功");
                                reloadReplies();
                            }
                            resetReplyTarget();
                            hideSoftInput();
                        }
                    });
                }
            }
        } else {
            ToastUtil.showErrorToast(getContext(), "评论内容不能为空");
        }
    }

    /**
     * Restarts paging at page 1, and loadReplies clears the list when that page arrives.
     */
    public final void pullDown() {
        pageIndex = 1;
        loadReplies();
    }

    public final void pullUp() {
        // Paging further is allowed only for view types that show the reply list; pageIndex keeps
        // the value the last non-empty page left.
        if (viewType != BlogNavigator.TYPE_DEFAULT) {
            loadReplies();
        }
    }

    public final void reloadReplies() {
        pullDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            pullDown();
            needsRefresh = false;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //item callback interface
    @Override
    public void onSettingItemClick(SettingListBean item, int position) {
        // Only position 0 sends a request. The rating sent is the item's id plus one, so an id of
        // 2 is sent as "3".
        if(position == 0) {
            BlogApi.submitRecord(getContext(), UserSession.getInstance().getToken(), replyId, "" + (item.getId() + 1), new BlogApi.BooleanResultCallback() {
                @Override
                public void onResult(boolean ret) {
                    if (ret) {
                        ToastUtil.showToast(getContext(), "评星成功");
                        reloadReplies();
                    }
                }
            });
        }
    }

}
