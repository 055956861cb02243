/*
 * Builds the form for creating or editing a discussion, checks it, uploads any pending media for
 * its topics, and then creates or updates the discussion on the server. initView opens two local
 * Realm stores, one for target users and one for topic options, and empties them. initData fills
 * the row list and, when an id is present, loads the existing discussion into the rows and stores.
 * Row callbacks and onActivityResult write picked values into the shared rows and stores.
 * onConfirm runs isNull to collect and validate the rows, uploadResourcesThenSubmit and
 * checkVoteOptions to wait for uploads, and submitDebate to create or update the discussion before
 * the activity finishes.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.TargetUserRealm;
import com.base.library.db.VoteOptionRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.db.domain.TargetUser;
import com.base.library.db.domain.VoteOption;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.ActiveOptionInfoActivity;
import com.ixmeno.act.bean.ActiveDebateCallbackInfo;
import com.ixmeno.act.bean.DebateInfo;
import com.ixmeno.act.bean.DiscussBasicInfo;
import com.ixmeno.act.bean.DiscussTopicBean;
import com.prilemex.teach.bean.EmptyResultBean;
import com.ixmeno.act.bean.GetDiscussBasicInfoRetBean;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen fragment that acts as the row adapter's action listener and as the confirm callback, so
 * row taps, switch toggles and the confirm action all come back into this class.
 */
public class DebateEditFragment extends BaseFragment2 implements ConfirmCallback, ActiveItemAdapter.OnItemActionListener {
    public static final String TAG = LogUtil.buildTag(DebateEditFragment.class);
    /**
     * List view with pull-to-refresh turned off in initView; it only hosts the form rows.
     */
    public PullToRefreshListView listView = null;
    public ActiveItemAdapter adapter = null;
    public SelectMenuPopup menuPopup;
    /**
     * Form rows in display order; created in initView and filled in initData, so initData depends
     * on initView having run first.
     */
    public List<PublishActiveInfo> items;
    public List<SelectMenuListBean> menuItems;
    public SelectUserHelper userPicker;
    /**
     * Row that the next activity result or user-picker result is written to; it is set just before
     * the picker or topic screen is opened.
     */
    public PublishActiveInfo selectedItem;
    public TargetUserRealm targetUserRealm;
    public VoteOptionRealm voteOptionRealm;
    /**
     * Key for the cached create response; when it is empty, saveCallbackInfo stores nothing.
     */
    public String targetId;
    /**
     * Zero means a new discussion, which submitDebate creates; any other value is sent as an
     * update, though initData only loads data for values above zero.
     */
    public int discussId;
    /**
     * Values 1 and 2 hide the permission row and force fixed auth, type and status values in
     * isNull; createDebate also reads this value to choose how to finish.
     */
    public int useType = 0;
    /**
     * Read from the host activity's intent; when it is empty, a successful create always finishes
     * directly instead of posting the follow-up action.
     */
    public String taskId;

    /**
     * Sends a follow-up POST to /index.php that uses the task id and the new discussion's data; it
     * is reached only from createDebate's success path.
     */
    public final void postSimpleAction(String token,String force,String val1,String val2,String val3,String val4,String val5,String val6){
        ApiRequest<EmptyResultBean> req = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String retCode, EmptyResultBean ret) {
                try {
                    // Only a non-null code that differs from the success code is reported; a null
                    // code or the success code passes silently.
                    if (retCode != null && !retCode.equals(ApiConstants.SUCCESS_CODE)) {
                        // Wraps the server code in a ServerFailedException so that ErrorHandler
                        // can show it; "201" marks an error reply and "202" a failed request.
                        throw new ServerFailedException("201", retCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean ret) {
                // Result code 1001 tells the caller that the follow-up action also succeeded, as
                // opposed to RESULT_OK from finishWithResult.
                getActivity().setResult(1001);
                getActivity().finish();
            }

            @Override
            public void onFailure(String code, EmptyResultBean res) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }
        }, EmptyResultBean.class);

        Map<String, String> params = ApiRequestParams.buildAddSectionParams(token, force, val1, val2, val3, val4, val5, val6);
        req.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Caches the create response as JSON in a local Realm row with type 3, keyed by targetId; the
     * store is opened and closed around this single insert.
     */
    public final void saveCallbackInfo(ActiveDebateCallbackInfo ret) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        String jsonData = serializeCallback(ret);
        ActiveCallbackInfo callbackInfo = new ActiveCallbackInfo();
        callbackInfo.setData(jsonData);
        callbackInfo.setType(3);
        callbackInfo.setTargetId(targetId);

        ActiveCallbackRealm callbackRealm = new ActiveCallbackRealm();
        callbackRealm.open();
        callbackRealm.addActiveCallbackInfo(callbackInfo);
        callbackRealm.close();
    }

    /**
     * Uses a TypeToken for the concrete class so that Gson serializes with its declared generic
     * type.
     */
    public final String serializeCallback(ActiveDebateCallbackInfo ret) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(ret, new TypeToken<ActiveDebateCallbackInfo>() {
        }.getType());
    }

    /**
     * Request code 2000 is the one onActivityResult checks; the "flag" extra carries the caller's
     * value and the "type" extra is fixed at 3.
     */
    public final void openActivityForResult(Class<? extends Activity> clazz, int type){
        Intent intent = new Intent(getActivity(),clazz);
        intent.putExtra("flag",type);
        intent.putExtra("type",3);
        startActivityForResult(intent,2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The topic screen reports 2001 after editing; the row then shows the current option
        // count, for example "3" for three stored options.
        if(requestCode == 2000 && resultCode == 2001){
            // The topic-count row is rendered from the stored option count rather than from data
            // in the intent.
            selectedItem.setContent(""+voteOptionRealm.getAllCount());
            adapter.notifyDataSetChanged();
        }

        // Every result is also passed to the user picker, which handles only its own requests;
        // picked targets are written as a name summary on selectedItem.
        userPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> beans) {

            }

            @Override
            public void onTargetsSelected(String simpleUsernames) {
                LogUtil.info(TAG, "targetUser:" + simpleUsernames);
                selectedItem.setSubContent(simpleUsernames);
            }
        });
    }

    /**
     * Clears both local stores so that a later session starts empty, then returns RESULT_OK with
     * the host's own intent.
     */
    public final void finishWithResult(String id){
        targetUserRealm.delAllTargetUser();
        voteOptionRealm.delAllVoteOption();

        Intent intent = getActivity().getIntent();
        if (id != null) {
            // A non-null id must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException on anything else; an update passes null and sends no id.
            intent.putExtra("id", Integer.valueOf(id));
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Submits only once no option still needs an upload; it returns without doing anything while
     * any option is pending. Several upload callbacks call it, and only the call that finds every
     * pending option finished reaches submitDebate.
     */
    public final void checkVoteOptions(DebateInfo info ){
        List<VoteOption> items = new ArrayList<>();
        items = voteOptionRealm.getAllVoteOption();

        String topics = "";
        // An existing discussion and a new one ask the store for the topic string with different
        // flags; both strings are built before the pending check.
        if (discussId > 0) {
            topics = voteOptionRealm.getAllVoteOptionFormatStr(false);
        } else {
            topics = voteOptionRealm.getAllVoteOptionFormatStr(true);
        }

        for(VoteOption item: items){
            // An option is pending when it has a resource type above zero but no uploaded md
            // value; type 0 means it has no attached media.
            boolean isNoUpload = item.getResource_type() > 0
                    && (item.getResource_md() == null || item.getResource_md().length() == 0);

            if(isNoUpload) {
                return;
            }
        }

        //全部上传完毕或没有资源图片，则提交
        info.setTopics(topics);
        submitDebate(info);
    }

    /**
     * Tries to submit at once, which succeeds when nothing is pending. It then uploads every
     * pending option, and each completed upload records its md and tries to submit again. For
     * example, with two pending images the first check returns, the first callback still finds one
     * missing md and returns, and the second callback submits.
     */
    public final void uploadResourcesThenSubmit(DebateInfo info) {
        List<VoteOption> items = new ArrayList<>();
        items = voteOptionRealm.getAllVoteOption();

        checkVoteOptions(info);
        //查找所有未上传的资源，上传后再提交
        ResourceUploader resourceUploader = new ResourceUploader();
        for (final VoteOption item : items) {
            boolean isNoUpload = item.getResource_type() > 0
                    && (item.getResource_md() == null || item.getResource_md().length() == 0);

            if (isNoUpload) {
                // Resource type 2 is uploaded as video and type 3 as audio; every other positive
                // type, such as 1, is uploaded as an image.
                String type = "image";
                if(item.getResource_type() == 2){
                    type = "video";
                }else if(item.getResource_type() == 3){
                    type = "audio";
                }

                UploadResource uploadResource = new UploadResource();
                // The local path is sent as the upload URL, and the callback uses it to find the
                // option to update, so paths must match between options and uploads.
                uploadResource.setUrl(item.getResource_path());

                resourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), type, uploadResource,new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource uploadResource) {
                        //更新记录，再检查是否已全部上传
                        voteOptionRealm.updateMdByPath(uploadResource.getUrl(), uploadResource.getUploadMd());
                        try {
                            checkVoteOptions(info);
                        } catch (Exception ex) {
                            ErrorHandler.showException(getActivity(), ex);
                        }
                    }
                });
            }
        }
    }
    /**
     * Fetches an existing discussion for editing and copies it into the rows and stores through
     * fillDiscussData; any exception raised while filling is shown instead of thrown.
     */
    public final void loadDiscussInfo(String token, String discussId,String useType) {
        ApiRequest<GetDiscussBasicInfoRetBean> req = new ApiRequest<GetDiscussBasicInfoRetBean>(new JsonCallback<GetDiscussBasicInfoRetBean>() {
            @Override
            public void onError(String retCode, GetDiscussBasicInfoRetBean ret) {
                try {
                    if (retCode != null && !retCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", retCode);
                    }
                } catch (Exception ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onSuccess(GetDiscussBasicInfoRetBean ret) {
                try {
                    fillDiscussData(ret);
                } catch (Exception ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onFailure(String code, GetDiscussBasicInfoRetBean res) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }
        }, GetDiscussBasicInfoRetBean.class);

        Map<String, String> params = RequestParamBuilder.getDiscussBasicInfo(token, discussId , useType);
        req.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * Creates a new discussion from the collected form values, all passed as strings; on success
     * the response is cached and the screen either finishes or sends the task follow-up.
     */
    public final void createDebate(String token, String type, String name, String desc, String reviewFlag, String auth, String status, String targetUser, String topics, String commentFlag, String publicFlag) {
        ApiRequest<ActiveDebateCallbackInfo> req = new ApiRequest<ActiveDebateCallbackInfo>(new JsonCallback<ActiveDebateCallbackInfo>() {
            @Override
            public void onError(String retCode, ActiveDebateCallbackInfo ret) {
                try {
                    if (retCode != null && !retCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", retCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }



            @Override
            public void onFailure(String code, ActiveDebateCallbackInfo res) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onSuccess(ActiveDebateCallbackInfo ret) {
                saveCallbackInfo(ret);

                // With useType 0 or 2, or without a task id, the screen finishes with the new id;
                // otherwise the new id, name and description are posted as follow-up action "8"
                // together with the task id.
                if(useType == 0 || useType == 2 || TextUtils.isEmpty(taskId)) {
                    finishWithResult(ret.getData().getId());
                } else {
                    postSimpleAction(token,taskId,"8", ret.getData().getId(), "",name, desc, "");
                }
            }
        }, ActiveDebateCallbackInfo.class);

        Map<String, String> params = ApiRequestParams.buildCreateDiscussParams(token, type, name, desc, reviewFlag, auth, status, targetUser, topics, commentFlag, publicFlag);
        req.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }



    /**
     * Updates an existing discussion by id; on success it finishes without returning an id.
     */
    public final void updateDebate(String token, String discussId, String type, String name, String desc, String reviewFlag, String auth, String status, String targetUser, String topics, String commentFlag, String publicFlag) {
        ApiRequest<IllegalArgumentBean> req = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String retCode, IllegalArgumentBean ret) {
                try {
                    if (retCode != null && !retCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", retCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onFailure(String code, IllegalArgumentBean res) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getActivity(), ex);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean ret) {
                finishWithResult(null);
            }
        }, IllegalArgumentBean.class);
        // The update builder takes name and description before type, and the target users and
        // topics before status, unlike the create builder, so the arguments here follow that
        // order.
        Map<String, String> params = RequestParamBuilder.updateDiscuss(token, discussId, name, desc, type, reviewFlag, auth, targetUser, topics, status, commentFlag, publicFlag);
        req.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onItemSelected(PublishActiveInfo item) {
        // Target and topic rows remember themselves as selectedItem before opening another screen,
        // so that the returned result reaches the right row.
        switch (item.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                // Opening the target picker resets the row to item type 0, which matches the
                // partial-members permission.
                item.setItemType(0);
                selectedItem = item;
                openUserPicker();
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                selectedItem = item;
                openActivityForResult(ActiveOptionInfoActivity.class,0);
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                // The review row opens a two-choice menu; applyMenuSelection writes the choice
                // back.
                showReviewMenu(item.getViewType());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitch(PublishActiveInfo item) {
        // Switch rows keep their state in the item type: rows 6 and 13 toggle between 0 and 1, and
        // row 14 toggles between 1 and 2, so any value other than 1 becomes 1.
        switch (item.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                if (item.getItemType() == 0) {
                    item.setItemType(1);
                } else {
                    item.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14:
                if (item.getItemType() == 1) {
                    item.setItemType(2);
                } else {
                    item.setItemType(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        try {
            // Validation failures come back as ServerFailedException messages and are shown to the
            // user, so nothing is submitted.
            isNull();
        } catch (Exception ex) {
            ErrorHandler.showException(getActivity(), ex);
        }
    }

    @Override
    public void initData() {
        // The fragment arguments must be present, because a missing bundle would fail here; "id"
        // defaults to 0 for a new discussion and "use_type" defaults to 0.
        BaseBundle bundle = getArguments();
        targetId = bundle.getString("targetId");
        discussId = bundle.getInt("id", 0);
        useType = bundle.getInt("use_type", 0);
        taskId = getActivity().getIntent().getStringExtra("taskId");

        PublishActiveInfo item0 = new PublishActiveInfo();
        item0.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        item0.setHintText("请填写讨论名称20个字以内");
        items.add(item0);
        
        PublishActiveInfo item00 = new PublishActiveInfo();
        item00.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        items.add(item00);

        PublishActiveInfo item1 = new PublishActiveInfo();
        item1.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
        item1.setHintText("请填写讨论内容,200个字以内");
        items.add(item1);

        PublishActiveInfo item2 = new PublishActiveInfo();
        item2.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        item2.setSectionTitle("讨论设置");
        items.add(item2);

        PublishActiveInfo item3 = new PublishActiveInfo();
        item3.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);
        item3.setSectionTitle("讨论成果审核");
        item3.setContent("自动审核");
        item3.setItemType(0);
        items.add(item3);

        PublishActiveInfo item35 = new PublishActiveInfo();
        item35.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);
        item35.setSectionTitle("是否允许评论作品");
        item35.setFocused(true);
        items.add(item35);

        PublishActiveInfo item36 = new PublishActiveInfo();
        item36.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13);
        item36.setSectionTitle("是否允许未提交的人查看他人成果");
        item36.setFocused(true);
        items.add(item36);

        PublishActiveInfo item4 = new PublishActiveInfo();
        item4.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(item4);

        // The permission row is added only for use types other than 1 and 2; isNull then keeps its
        // fixed auth value of "6".
        if (useType != 1 && useType != 2) {
            PublishActiveInfo item5 = new PublishActiveInfo();
            item5.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8);
            item5.setSectionTitle("讨论权限设置");
            item5.setContent("部分成员可讨论");
            item5.setItemType(0);
            items.add(item5);
        }

        PublishActiveInfo item6 = new PublishActiveInfo();
        item6.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        item6.setSectionTitle("讨论设置");
        items.add(item6);

        PublishActiveInfo item7 = new PublishActiveInfo();
        item7.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5);
        item7.setSectionTitle("点击设置讨论话题");
        item7.setContent("");
        items.add(item7);

        PublishActiveInfo item8 = new PublishActiveInfo();
        item8.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_11);
        items.add(item8);

        adapter.notifyDataSetChanged();

        // In edit mode, the existing discussion is loaded after the rows exist, so that
        // fillDiscussData has rows to fill.
        if (discussId > 0) {
            // Use type "1" is always sent for this load, whatever the fragment's own useType is.
            loadDiscussInfo(UserSession.getInstance().getToken(), "" + discussId, "1");
        }
    }

    @Override
    public void initView(View view) {
        // Both stores are opened here and stay open until onDestroy, and they are emptied so that
        // a new form does not show leftover users or topics.
        targetUserRealm = new TargetUserRealm();
        targetUserRealm.open();
        targetUserRealm.delAllTargetUser();

        voteOptionRealm = new VoteOptionRealm();
        voteOptionRealm.open();
        voteOptionRealm.delAllVoteOption();

        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_create_vote_pullListView);
        items = new ArrayList<>();
        // The adapter holds this same list, so rows added or changed later show up after
        // notifyDataSetChanged.
        adapter = new ActiveItemAdapter(getActivity(), items, this);

        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        userPicker = new SelectUserHelper(getActivity());

        initMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where the fragment is destroyed before initView has created
        // these objects.
        if(userPicker != null) {
            userPicker.release();
        }
        if(targetUserRealm != null) {
            targetUserRealm.close();
        }
        if(voteOptionRealm != null) {
            voteOptionRealm.close();
        }
    }

    /**
     * Reads every row into a DebateInfo, throwing on the first missing title, missing content or
     * empty topic store in row order, and then hands the result to the upload-and-submit step. The
     * name is kept as it stands.
     */
    public final void isNull() throws Exception {
        DebateInfo info = new DebateInfo();
        // A normal discussion is type "1"; use types 1 and 2 switch to type "2" with auth "6", no
        // target users and status "1".
        info.setType("1");

        if(useType == 1 || useType == 2){
            info.setAuth("6");
            info.setTarget_user("");
            info.setStatus("1");
            info.setType("2");
        }

        for (PublishActiveInfo item : items) {
            String content = item.getContent();
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "标题不能为空");
                    } else {
                        info.setName(content);
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1:
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "内容不能为空");
                    } else {
                        info.setDesc(content);
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                    // The topic check reads the local option store, not the row's text.
                    if (voteOptionRealm.getAllCount() == 0) {
                        throw new ServerFailedException("201", "讨论话题不能为空");
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                    // Flags are sent as the row's item type in decimal text; for example, manual
                    // review gives review_flag "1".
                    info.setReview_flag("" + item.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
                    info.setComment_flag("" + item.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                    info.setPublic_flag("" + item.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                    info.setAuth("" + item.getItemType());
                    // The target users come from the local store that the picker fills, not from
                    // the row's label.
                    info.setTarget_user(targetUserRealm.getAllTargetUserFormatStr());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14:
                    info.setStatus("" + item.getItemType());
                    break;
                default:
                    break;
            }
        }
        uploadResourcesThenSubmit(info);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    /**
     * The popup shares menuItems, so showReviewMenu refills that list just before each show.
     */
    public final void initMenu() {
        menuItems = new ArrayList<>();
        menuPopup = new SelectMenuPopup(getActivity(), menuItems, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean item) {
                applyMenuSelection(item);
            }
        });

    }

    /**
     * Builds choice 0 (automatic review) and choice 1 (manual review), tagging each with the
     * calling row's view type so that the selection finds its row again.
     */
    public final void showReviewMenu(int viewType) {
        menuItems.clear();
        SelectMenuListBean item1 = new SelectMenuListBean();
        item1.setType(0);
        item1.setTypeName("自动审核");
        item1.setViewType(viewType);

        menuItems.add(item1);

        SelectMenuListBean item2 = new SelectMenuListBean();
        item2.setType(1);
        item2.setTypeName("手动审核");
        item2.setViewType(viewType);

        menuItems.add(item2);

        menuPopup.show(getView(), "设置审核方式");
    }

    /**
     * Copies the chosen label to every row with the same view type. The review row also stores the
     * choice as its item type, and a permission row given choice 0 stores it and opens the user
     * picker.
     */
    public final void applyMenuSelection(SelectMenuListBean item) {
        for (PublishActiveInfo menu : items) {
            if (menu.getViewType() == item.getViewType()) {
                menu.setContent(item.getTypeName());

                if (menu.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4) {
                    menu.setItemType(item.getType());
                } else if(menu.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8 && item.getType() == 0){
                    menu.setItemType(item.getType());
                    selectedItem = menu;
                    openUserPicker();
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    public final void openUserPicker(){
        userPicker.startSelect("0");
    }

    /**
     * A discussion id of 0 creates; any other value, including a negative one, updates that id.
     */
    public final void submitDebate(DebateInfo info) {
        String token = UserSession.getInstance().getToken();
        if (discussId == 0) {
            createDebate(token,
                    info.getType(), info.getName(), info.getDesc(),
                    info.getReview_flag(), info.getAuth(), info.getStatus(), info.getTarget_user(), info.getTopics(), info.getComment_flag(), info.getPublic_flag()
            );
        } else {
            updateDebate(
                    token, "" + discussId, info.getType(), info.getName(), info.getDesc(),
                    info.getReview_flag(), info.getAuth(), info.getStatus(), info.getTarget_user(), info.getTopics(), info.getComment_flag(), info.getPublic_flag());
        }
    }

    /**
     * Replaces both local stores with the server's topics and target users, then writes the server
     * values into the matching rows. The topic list and the target-user list are iterated
     * directly, so both must be non-null.
     */
    public final void fillDiscussData(GetDiscussBasicInfoRetBean ret) throws Exception {
        DiscussBasicInfo data = ret.getData();
        List<DiscussTopicBean> topics = data.getTopics();

        voteOptionRealm.delAllVoteOption();
        for (DiscussTopicBean item : topics) {
            VoteOption option = new VoteOption();
            option.setId(item.getId());
            option.setContent(item.getDescription());

            ResourceInfoBean resourceInfo = item.getResource();
            // A topic without a resource gets type 0 and an empty md, so checkVoteOptions never
            // treats it as pending.
            if(resourceInfo == null){
                option.setResource_md("");
                option.setResource_type(0);
                option.setResource_path("");
            }else{
                option.setResource_md(resourceInfo.getMd());
                option.setResource_type(resourceInfo.getType());
                option.setResource_path(resourceInfo.getUrl());
                // Server resources already have an md, so they count as uploaded and are not sent
                // again.
                option.setUploaded(1);
            }
            voteOptionRealm.addVoteOption(option);
        }

        targetUserRealm.delAllTargetUser();
        for (TargetUserBean item : data.getTarget_users()) {
            TargetUser user = new TargetUser();
            user.setLogo(item.getLogo());
            user.setUid(item.getUid());
            user.setName(item.getName());
            user.setTarget_org_id(item.getTarget_org_id());
            user.setTarget_org_type(item.getTarget_org_type());
            targetUserRealm.addTargetUser(user);
        }

        for (PublishActiveInfo item : items) {
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0:
                    item.setContent(data.getName());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1:
                    item.setContent(data.getDescription());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                    // The topic row keeps the topic count both as its item type and as its
                    // displayed text, for example "4" for four topics.
                    item.setItemType(topics.size());
                    item.setContent("" + topics.size());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
                    item.setItemType(data.getComment_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                    item.setItemType(data.getPublic_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                    item.setItemType(data.getAuth_id());
                    // Permission 0 shows the partial-members label; any other id shows the
                    // all-members label.
                    if (data.getAuth_id() == 0) {
                        item.setContent("部分成员可讨论");
                    } else {
                        item.setContent("全部成员可讨论");
                    }
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14:
                    item.setItemType(data.getStatus());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                    item.setItemType(data.getReview_flag());
                    // Review flag 0 shows the automatic-review label; any other value shows the
                    // manual-review label, which matches the two menu choices.
                    if (data.getReview_flag() == 0) {
                        item.setContent("自动审核");
                    } else {
                        item.setContent("手动审核");
                    }
                    break;
            }
        }

        adapter.notifyDataSetChanged();
    }
}
