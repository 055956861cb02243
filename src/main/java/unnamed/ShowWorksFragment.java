/*
 * Builds and submits a settings form for a works showcase, either creating a new one or editing an
 * existing one. initView creates the row list and adapter. When the launching intent carries a
 * positive "id", it also fetches saved settings, which applyBasicInfo copies into the rows.
 * initData appends the fixed sequence of rows, and it relies on initView having created
 * publishItems first. Taps and switches arrive through onItemSelected and onSwitch and change each
 * row's itemType; the review popup and the user picker write back through applyMenuSelection and
 * onActivityResult, using selectedInfo. On confirm, isNull turns the rows into a ShowWorksConfirm,
 * and submitConfirm chooses between update and create.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.google.gson.reflect.TypeToken;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.ActiveShowWorksCallbackInfo;
import com.prilemex.teach.bean.EmptyResultBean;
import com.ixmeno.act.bean.ExhibitionBasicInfo;
import com.ixmeno.act.bean.GetExhibitionBasicInfoRetBean;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.act.bean.ShowWorksConfirm;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowWorksFragment extends BaseFragment2 implements ConfirmCallback, ActiveItemAdapter.OnItemActionListener {
    public static final String TAG = LogUtil.buildTag(CreateVoteFragment.class);
    public PullToRefreshListView listView = null;
    public ActiveItemAdapter adapter = null;
    /**
     * Ordered form rows, handed to the adapter as the same list object, so changes made here
     * followed by notifyDataSetChanged redraw the form. Each row's viewType says which setting it
     * holds, and itemType holds that setting's value.
     */
    public List<PublishActiveInfo> publishItems;
    /**
     * Given to the popup when it is built, so showReviewMenu's clear-and-add changes the popup's
     * entries in place.
     */
    public List<SelectMenuListBean> menuItems;
    public SelectMenuPopup menuAdapter;
    public SelectUserHelper userSelector;
    // 当前编辑的项（用于用户选择回调）
    public PublishActiveInfo selectedInfo;
    /**
     * Read from the fragment arguments; when it is empty, saveCallbackInfo stores nothing.
     */
    public String targetId;
    public int workId = 0;// 有值表示修改，等于0表示发布一个新的作品
    /**
     * From the "use_type" argument. A value of 1 or 2 hides the permission row and forces auth,
     * target, status and type in isNull. Any value other than 0 or 2, together with a non-empty
     * taskId, makes a successful create also post a section entry.
     */
    public int useType = 0;
    /**
     * Read from the activity intent rather than from the fragment arguments.
     */
    public String taskId;

    /**
     * Retaining the instance keeps fields such as publishItems, workId and selectedInfo across
     * activity recreation.
     */
    public ShowWorksFragment() {
        setRetainInstance(true);
    }

    /**
     * Serializes the create response to JSON and stores it as a type 4 record keyed by targetId.
     * The store is opened and closed around that single add.
     */
    public final void saveCallbackInfo(ActiveShowWorksCallbackInfo info) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        String value = this.toJson(info);
        ActiveCallbackInfo zpInfo = new ActiveCallbackInfo();
        zpInfo.setData(value);
        zpInfo.setType(4);
        zpInfo.setTargetId(targetId);
        ActiveCallbackRealm zpRealm = new ActiveCallbackRealm();
        zpRealm.open();
        zpRealm.addActiveCallbackInfo(zpInfo);
        zpRealm.close();
    }

    /**
     * Returns the launching intent itself as the result. A non-numeric id makes Integer.valueOf
     * throw before setResult is reached. The update path passes null, so the intent goes back with
     * whatever extras it arrived with.
     */
    public final void finishWithId(String id) {
        Intent intent = getActivity().getIntent();
        if (null != id) {
            intent.putExtra("id", Integer.valueOf(id));
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 加载已发布的作品展示基本信息
     */
    public final void loadBasicInfo(String token, String exhibition_id, String target_type) {
        // onError reports only when a code is present and differs from the success code; throwing
        // and catching routes it through ErrorHandler as "201". onFailure always reports "202".
        ApiRequest<GetExhibitionBasicInfoRetBean> request = new ApiRequest<GetExhibitionBasicInfoRetBean>(new JsonCallback<GetExhibitionBasicInfoRetBean>() {
            @Override
            public void onError(String errorCode, GetExhibitionBasicInfoRetBean errorResult) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GetExhibitionBasicInfoRetBean result) {
                // Both the log line and applyBasicInfo dereference result.getData().
                LogUtil.debug(TAG, "ret = " + result.getData().toString());
                applyBasicInfo(result);
            }

            @Override
            public void onFailure(final String errorCode, final GetExhibitionBasicInfoRetBean result) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetExhibitionBasicInfoRetBean.class);
        // Posts to /index.php on the base URL with the UN_READ_CACHE policy. The callback above
        // runs when the response arrives.
        request.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams.getExhibitionBasicInfoParams(token, exhibition_id, target_type),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 提交作品信息到服务器
     */
    public final void submitWorks(
            String token,
            final String name,
            final String desc,
            String exhibition_module_id,
            String review_type,
            String image_flag,
            String video_flag,
            String public_flag,
            String comment_flag,
            String status,
            String auth,
            String target_user,
            String submit_flag
    ) {

        // Create path. On success it stores the response locally, then either finishes the screen
        // or chains a section post.
        ApiRequest<ActiveShowWorksCallbackInfo> request = new ApiRequest<ActiveShowWorksCallbackInfo>(new JsonCallback<ActiveShowWorksCallbackInfo>() {
            @Override
            public void onError(String errorCode, ActiveShowWorksCallbackInfo errorResult) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(ActiveShowWorksCallbackInfo result) {
                // The local record is saved before the branch, so it is written on both paths.
                saveCallbackInfo(result);
                // Example: useType 1 with taskId "7" posts section type "10" with the new id,
                // passing name as git_name and desc as download_url, and that request finishes the
                // screen. With useType 0 or 2, or an empty taskId, finishWithId returns the new id
                // instead.
                if(useType != 0 && useType != 2 && !TextUtils.isEmpty(taskId)){
                    postEmptyResult(token, taskId, "10", result.getData().getId(), "", name, desc,"");
                }else{
                    finishWithId(result.getData().getId());
                }
            }

            @Override
            public void onFailure(final String errorCode, final ActiveShowWorksCallbackInfo result) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, ActiveShowWorksCallbackInfo.class);
        // Argument order must follow the create builder's signature: status comes before auth and
        // target_user here.
        Map<String, String> params = ApiRequestParams.buildCreateExhibitionParams(token, 
        		name, desc, exhibition_module_id,
                review_type, image_flag,video_flag,
                public_flag, comment_flag, status,
                auth, target_user, submit_flag);
        // Same endpoint and policy as loadBasicInfo. Only the parameter map differs.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 修改作品信息
     */
    public final void updateWorks(
            String token,
            String exhibition_id,
            String name,
            String desc,
            String exhibition_module_id,
            String review_type,
            String image_flag,
            String video_flag,
            String public_flag,
            String comment_flag,
            String status,
            String auth,
            String target_user,
            String submit_flag
    ) {
        // Edit path. The response body is not read; success just finishes with a null id, so no
        // "id" extra is added.
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String errorCode, IllegalArgumentBean errorResult) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean result) {
                finishWithId(null);
            }

            @Override
            public void onFailure(final String errorCode, final IllegalArgumentBean result) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, IllegalArgumentBean.class);
        // This builder takes comment_flag, auth and target_user before status, unlike the create
        // builder. Keep each call matched to its own signature.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams.buildUpdateExhibitionParams(token, exhibition_id,
                        name, desc,
                        exhibition_module_id, review_type,image_flag,video_flag,
                        public_flag,
                        comment_flag, auth, target_user,
                        status, submit_flag),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 为各个列表项应用作品发布基本信息
     */
    public final void applyBasicInfo(GetExhibitionBasicInfoRetBean result) {
        // Copies server values into the matching rows by viewType. Rows with no case, such as
        // spacers, section headers and a row type with no matching case, are left as they are.
        ExhibitionBasicInfo basicInfo = result.getData();
        for (PublishActiveInfo item : this.publishItems) {
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0://名称
                    item.setContent(basicInfo.getName());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1://描述
                    item.setContent(basicInfo.getDescription());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7://参与权限
                    // An auth_id of 0 means only chosen members take part. The target users are
                    // shown as sub-content and also preloaded into the picker, so reopening it
                    // starts from them.
                    if (0 == basicInfo.getAuth_id()) {
                        item.setContent("部分成员可参与");
                        item.setSubContent(this.userSelector.buildTargetUsers(basicInfo.getTarget_users()));
                        this.userSelector.setSelectedUsers(basicInfo.getTarget_users());
                    } else {
                        item.setContent("全部成员可参与");
                    }
                    // Storing auth_id as itemType lets isNull send the same value back as auth.
                    item.setItemType(basicInfo.getAuth_id());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4://内容审核
                    if (0 == basicInfo.getReview_type()) {
                        item.setContent("自动审核");
                    } else {
                        item.setContent("手动审核");
                    }
                    // 0 maps to automatic review and anything else to manual, matching the menu
                    // entries built in showReviewMenu.
                    item.setItemType(basicInfo.getReview_type());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6://作品是否允许上传图片
                    item.setItemType(basicInfo.getImage_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_7://作品是否允许上传视频
                    item.setItemType(basicInfo.getVideo_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13://可查看
                    item.setItemType(basicInfo.getPublic_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14://评论
                    item.setItemType(basicInfo.getComment_flag());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_15://状态
                    item.setItemType(basicInfo.getStatus());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20://支持多次参与
                    item.setItemType(basicInfo.getSubmit_flag());
                    break;
            }
        }
        // One refresh after all rows are updated.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Must run before showReviewMenu, which clears menuItems and calls show on the popup made
     * here. A choice flows back through applyMenuSelection.
     */
    public final void initMenuAdapter() {
        this.menuItems = new ArrayList<SelectMenuListBean>();
        this.menuAdapter = new SelectMenuPopup(getActivity(), this.menuItems, new SelectMenuPopup
                .OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean item) {
                applyMenuSelection(item);
            }
        });
    }

    /**
     * Refills the shared menu with two entries, type 0 for automatic and type 1 for manual review.
     * Each carries the caller's viewType so applyMenuSelection can find the row, and the popup is
     * anchored to the fragment's root view.
     */
    public final void showReviewMenu(int viewType) {
        this.menuItems.clear();
        SelectMenuListBean menuListBean = new SelectMenuListBean();
        menuListBean.setType(0);
        menuListBean.setViewType(viewType);
        menuListBean.setTypeName("自动审核");
        this.menuItems.add(menuListBean);

        menuListBean = new SelectMenuListBean();
        menuListBean.setType(1);
        menuListBean.setViewType(viewType);
        menuListBean.setTypeName("手动审核");
        this.menuItems.add(menuListBean);
        this.menuAdapter.show(getView(), "作品内容审核");
    }

    public final String toJson(ActiveShowWorksCallbackInfo bean) {
        // The TypeToken supplies the declared type for the converter. The output is what
        // saveCallbackInfo stores.
        String out = new JsonConverterBuilder().build().toJson(bean, new TypeToken<ActiveShowWorksCallbackInfo>() {
        }.getType());
        return out;
    }

    /**
     * Every row whose viewType matches the chosen entry takes its label and type. For example,
     * choosing "手动审核" (type 1) on the review row sets that row's content to the label and its
     * itemType to 1.
     */
    public final void applyMenuSelection(SelectMenuListBean item) {
        for (PublishActiveInfo publishItem : this.publishItems) {
            if (publishItem.getViewType() == item.getViewType()) {
                publishItem.setContent(item.getTypeName());
                publishItem.setItemType(item.getType());

                // 增加用户的选择支持
                if (publishItem.getItemType() == 4)
                    continue;
                // Choosing type 0 on the permission row records the row as selectedInfo before
                // opening the picker, so onTargetsSelected knows where to write.
                if (publishItem.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7) {
                    if (item.getType() == 0) {
                        this.selectedInfo = publishItem;
                        openUserPicker();
                    }
                }

            }
        }
        // One refresh after all matching rows are updated.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Last check before sending. The flags are compared as strings, so image "0" with video "0" is
     * rejected with a toast and no request. Image "1" with video "0" passes.
     */
    public final void submitConfirm(ShowWorksConfirm item) {
        String token = UserSession.getInstance().getToken();
        if(item.getImage_flag().equals("0") && item.getVideo_flag().equals("0")){
            ToastUtil.show(getActivity(),"图片和视频至少选择一个");
            return;
        }
        // A positive workId, read from the intent in initView, means edit; workId + "" turns it
        // into the exhibition id. Otherwise a new showcase is created.
        if (workId > 0) {
            this.updateWorks(
                    token,
                    workId + "",
                    item.getName(),
                    item.getDesc(),
                    item.getType(),
                    item.getReview_type(),
                    item.getImage_flag(),
                    item.getVideo_flag(),
                    item.getPublic_flag(),
                    item.getComment_flag(),
                    item.getStatus(),
                    item.getAuth(),
                    item.getTarget_user(),
                    item.getSubmit_flag()
            );
        } else {
            this.submitWorks(
                    token,
                    item.getName(),
                    item.getDesc(),
                    item.getType(),
                    item.getReview_type(),
                    item.getImage_flag(),
                    item.getVideo_flag(),
                    item.getPublic_flag(),
                    item.getComment_flag(),
                    item.getStatus(),
                    item.getAuth(),
                    item.getTarget_user(),
                    item.getSubmit_flag()
            );
        }
    }

    @Override
    public int getLayoutResId() {
        // Sets the layout that initView searches for the list view.
        return R.layout.active_fragment_layout;
    }

    @Override
    public void initData() {
        // Reads targetId and use_type from the fragment arguments. taskId comes from the activity
        // intent instead.
        Bundle args = getArguments();
        this.targetId = args.getString("targetId");
        this.useType = args.getInt("use_type", 0);
        this.taskId = getActivity().getIntent().getStringExtra("taskId");

        // Rows are added in display order. The title and description rows start with hints only,
        // so isNull rejects them until text is entered.
        PublishActiveInfo item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        item.setHintText("请填写作品展示名称20个字以内");
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        this.publishItems.add(item);

        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
        item.setHintText("请填写作品展示描述200个字以内");
        this.publishItems.add(item);

        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        item.setSectionTitle("作品设置");
        this.publishItems.add(item);

        // The review row starts as automatic (itemType 0), matching type 0 in showReviewMenu.
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);
        item.setSectionTitle("作品内容审核");
        item.setItemType(0);
        item.setContent("自动审核");
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.publishItems.add(item);

        // The image and video switches both start on (itemType 1), so the default form passes the
        // check in submitConfirm.
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);
        item.setSectionTitle("是否允许提交图片");
        item.setItemType(1);
        item.setFocused(true);
        this.publishItems.add(item);

        //视频是否允许提交
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_7);
        item.setSectionTitle("是否允许提交视频");
        item.setItemType(1);
        item.setFocused(true);
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.publishItems.add(item);

        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13);
        item.setSectionTitle("是否允许未参加的人查看他人作品");
        item.setItemType(1);
        item.setFocused(true);
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.publishItems.add(item);

        // Commenting starts off (0), and viewing by non-participants starts on (1).
        item = new PublishActiveInfo();
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14);
        item.setSectionTitle("是否开启作品评论");
        item.setItemType(0);
        item.setFocused(false);
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.publishItems.add(item);

        // Multiple submissions start off (0). initData adds no SWITCH_15 row, so the status sent
        // by isNull is set only by the useType 1 or 2 override.
        item = new PublishActiveInfo();//是否支持多次提交
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20);
        item.setSectionTitle("是否支持参与者提交多次作品");
        item.setItemType(0);
        item.setFocused(true);
        this.publishItems.add(item);

        item = new PublishActiveInfo();// 增加一个空间隔
        item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.publishItems.add(item);

        //use_type 为 1 或 2 时不显示权限
        if (useType != 1 && useType != 2) {
            // When shown, the permission row starts at itemType 0, the value applyBasicInfo also
            // uses for chosen members.
            item = new PublishActiveInfo();
            item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7);
            item.setSectionTitle("作品展示参与权限");
            item.setContent("部分成员可讨论");
            item.setItemType(0);
            this.publishItems.add(item);

            item = new PublishActiveInfo();// 增加一个空间隔
            item.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_11);
            this.publishItems.add(item);
        }
        // Refreshes the list once after all rows are appended.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View fragmentRootView) {
        this.listView = (PullToRefreshListView) fragmentRootView.findViewById(R.id
                .fragment_create_vote_pullListView);
        this.publishItems = new ArrayList<>();
        this.adapter = new ActiveItemAdapter(getActivity(), this.publishItems, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);

        this.initMenuAdapter();
        this.userSelector = new SelectUserHelper(getActivity());
        // An "id" extra of 0 or absent means a new showcase.
        this.workId = getActivity().getIntent().getIntExtra("id", 0);
        if (this.workId > 0) {
            // For edits, loads the saved settings with target type "1". The rows are filled in
            // when applyBasicInfo runs on the response.
            this.loadBasicInfo(UserSession.getInstance().getToken(), workId + "", "1");
        }
    }

    // 某项不对抛异常
    public final void isNull() throws Exception {
        ShowWorksConfirm config = new ShowWorksConfirm();
        // "1" is the default type. Use types 1 and 2 change it to "2" below.
        config.setType("1");
        for (PublishActiveInfo item : this.publishItems) {
            switch (item.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0://名称
                    String content = item.getContent();
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "标题不能为空");
                    }
                    config.setName(content);
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1://描述
                    content = item.getContent();
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "内容不能为空");
                    }
                    config.setDesc(content);
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4://内容审核
                    // Each switch or select value is sent as its itemType in decimal string form.
                    config.setReview_type(item.getItemType() + "");
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14://评论
                    config.setComment_flag(item.getItemType() + "");
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13://可查看
                    config.setPublic_flag(item.getItemType() + "");
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_15://状态
                    config.setStatus(item.getItemType() + "");
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7:    //作品展示权限设置
                    config.setAuth(item.getItemType() + "");
                    // target_user is the row's sub-content, the names string written by
                    // onTargetsSelected or buildTargetUsers.
                    config.setTarget_user(item.getSubContent());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6://作品是否允许上传图片
                    config.setImage_flag(item.getItemType() + "");
                    // 图片项也写入视频标志，其后的视频项会覆盖
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_7://作品是否允许上传视频
                    config.setVideo_flag(item.getItemType() + "");
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20://支持多次参与
                    config.setSubmit_flag(item.getItemType() + "");
                    break;
            }
        }
        // For use types 1 and 2 there is no permission row, so fixed values are sent: auth "6", an
        // empty target list, status "1" and type "2".
        if(useType == 1 || useType == 2){
            config.setAuth("6");
            config.setTarget_user("");
            config.setStatus("1");
            config.setType("2");
        }
        // Only reached when every required row passed.
        this.submitConfirm(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.userSelector.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
            }

            @Override
            public void onTargetsSelected(String names) {
                LogUtil.info(TAG, "targetUser:" + names);
                // Sets the sub-content that isNull later sends as target_user.
                selectedInfo.setSubContent(names);
            }
        });
    }

    @Override
    public void onConfirm() {
        try {
            this.isNull();
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // userSelector is created in initView, so the null check covers destruction before that
        // has run.
        if (null != this.userSelector) {
            this.userSelector.release();
        }
    }

    @Override
    public void onItemSelected(PublishActiveInfo item) {
        switch (item.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4://内容审核
                this.showReviewMenu(item.getViewType());
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7://参与权限
                // Tapping the permission row always switches it to "some members" (0) and asks for
                // users; selectedInfo tells onTargetsSelected where to write.
                item.setItemType(0);
                this.selectedInfo = item;
                this.openUserPicker();
                break;
        }
    }

    @Override
    public void onSwitch(PublishActiveInfo item) {
        switch (item.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_14://评论
                if (item.getItemType() == 0) {
                    item.setItemType(1);
                } else {
                    item.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13://可查看
                if (item.getItemType() == 0) {
                    item.setItemType(1);
                } else {
                    item.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_15://状态
                if (item.getItemType() == 1) {
                    item.setItemType(2);
                } else {
                    item.setItemType(1);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6://图片
                if (item.getItemType() == 0) {
                    item.setItemType(1);
                } else {
                    item.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_7://视频
                if (item.getItemType() == 0) {
                    item.setItemType(1);
                } else {
                    item.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_20://是否支持多次提交
                // For multiple submissions, 1 becomes 0 and any other value becomes 1.
                if (item.getItemType() == 1) {
                    item.setItemType(0);
                } else {
                    item.setItemType(1);
                }
                break;
        }
    }

    /**
     * Records the new showcase as a section of the task. On success it sets result code 1001 and
     * finishes, without the id that finishWithId would return.
     */
    public final void postEmptyResult(String token, String task_id, String section_type, String section_id, String content, String git_name, String download_url, String size) {
        ApiRequest<EmptyResultBean> request = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String code, EmptyResultBean result) {
                try {
                    if (null != code && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean result) {
                getActivity().setResult(1001);
                getActivity().finish();
            }

            @Override
            public void onFailure(final String errorCode, final EmptyResultBean result) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, EmptyResultBean.class);
        // The parameter map is built from the caller's arguments in order; the create path passes
        // the work's name and description as git_name and download_url.
        Map<String, String> params = ApiRequestParams.buildAddSectionParams(token, task_id, section_type, section_id, content, git_name, download_url, size);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void openUserPicker() {
        // Starts user selection with "0". Results come back through onActivityResult.
        this.userSelector.startSelect("0");
    }
}
