/*
 * Drives a form for creating or editing a vote, modelled as an ordered list of row objects that
 * one adapter shows and that are told apart by view type. Vote options and allowed voters live in
 * local stores. These are wiped when the view is built, refilled by loadVoteDetail when an id is
 * passed, and edited through result-returning screens and a user picker. On confirm, isNull walks
 * the rows to validate them and fill a VoteConfirm; at the options row it hands off to
 * uploadPendingResources, which uploads media and lets prepareOptions call submit once every media
 * option has a resource_md. submit creates or updates by voteId. initView must run before
 * initData, which appends to the list and adapter that initView creates.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.TargetUserRealm;
import com.base.library.db.VoteBasicRealm;
import com.base.library.db.VoteOptionRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.db.domain.TargetUser;
import com.base.library.db.domain.VoteOption;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.act.R;
import com.ixmeno.act.activity.VoteSettingActivity;
import com.ixmeno.act.bean.ActiveVoteCallbackInfo;
import com.prilemex.teach.bean.EmptyResultBean;
import com.ixmeno.act.bean.GetVoteBasicInfoRetBean;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.act.bean.VoteBaseInfo;
import com.ixmeno.act.bean.VoteConfirm;
import com.ixmeno.act.bean.VoteOptionsInfo;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's row listener for taps and switches, and as the confirm callback that
 * starts validation and submission.
 */
public class CreateVoteFragment extends BaseFragment2 implements ConfirmCallback, ActiveItemAdapter.OnItemActionListener {

    private static final String TAG = LogUtil.buildTag(CreateVoteFragment.class);

    private PullToRefreshListView listView = null;
    private ActiveItemAdapter adapter = null;
    /**
     * This same list instance is handed to the adapter, so changing a row and then calling
     * notifyDataSetChanged is how the screen refreshes; rows are found by view type, not by
     * position.
     */
    private List<PublishActiveInfo> items;

    /**
     * The popup holds menuList itself, so showCycleMenu refills that list in place before each
     * show.
     */
    private SelectMenuPopup popupMenu;
    private List<SelectMenuListBean> menuList;
    /**
     * Zero means a new vote, and any positive value means editing that vote; it is read from the
     * activity intent extra "id", which defaults to 0.
     */
    private int voteId;

    /**
     * Row that the last setting screen or picker was opened for; onActivityResult and the picker
     * callback write their results into it.
     */
    PublishActiveInfo selectedInfo;
    SelectUserHelper targetPicker;

    @Override
    public int getLayoutResId() {
        return R.layout.active_fragment_layout;
    }

    /**
     * Each store is opened just before use and closed right after, here and in every method below.
     */
    private TargetUserRealm targetUserRealm;
    private VoteBasicRealm voteBasicRealm;
    private VoteOptionRealm voteOptionRealm;
    /**
     * When this is non-empty and useType is neither 0 nor 2, a successful create is followed by
     * postCreateVote to attach the vote to this task.
     */
    private String taskId;

    /**
     * When empty, saveCallbackInfo stores nothing.
     */
    String targetId;
    /**
     * Values 1 and 2 drop the voter-range rows from the form and make isNull send fixed auth, type
     * and status values instead.
     */
    private int useType = 0;

    public CreateVoteFragment() {
        // The framework keeps this instance across configuration changes, so the rows, voteId and
        // stores' contents survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        // The arguments bundle is used without a null check, so the fragment must be created with
        // arguments set.
        Bundle bundle = getArguments();
        useType = bundle.getInt("use_type", 0);
        targetId = bundle.getString("targetId");
        Intent intent = getActivity().getIntent();
        taskId = intent.getStringExtra("taskId");

        // Rows are appended in display order, and that order matters to isNull: the title is
        // validated before the description, and the options row, which can trigger submission,
        // comes after every row that fills in the VoteConfirm.
        PublishActiveInfo title = new PublishActiveInfo();  //标题
        title.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0);
        title.setHintText("请填写投票名称20个字以内");
        items.add(title);

        PublishActiveInfo nullSplit = new PublishActiveInfo();  //空白分割
        nullSplit.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        items.add(nullSplit);

        PublishActiveInfo content = new PublishActiveInfo();    //内容 投票说明
        content.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1);
        content.setHintText("请填写对投票活动的描述，请限制在200字以内");
        items.add(content);

        PublishActiveInfo voteSet = new PublishActiveInfo();  //投票设置
        voteSet.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        voteSet.setSectionTitle("投票设置");
        items.add(voteSet);

        // Item type 1 here matches the type-1 entry that showCycleMenu offers, and isNull sends it
        // as frequency_type.
        PublishActiveInfo cycle = new PublishActiveInfo();  //投票周期
        cycle.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);
        cycle.setSectionTitle("投票周期");
        cycle.setContent("每人只能投票一次");
        cycle.setItemType(1);
        items.add(cycle);

        PublishActiveInfo split = new PublishActiveInfo();
        split.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(split);

        // Item type holds the maximum number of choices: 1 shows as single choice, and
        // onActivityResult replaces it with the number the settings screen returns.
        PublishActiveInfo voteItemNum = new PublishActiveInfo();
        voteItemNum.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8);
        voteItemNum.setSectionTitle("投票选项");
        voteItemNum.setItemType(1);
        voteItemNum.setContent("单选");
        items.add(voteItemNum);

        split = new PublishActiveInfo();
        split.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(split);

        split = new PublishActiveInfo();
        split.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        items.add(split);

        // Only when useType is neither 1 nor 2 is the voter-range row added; without it isNull
        // never reaches the SECTION_7 case, so the auth "6" and empty target user set earlier stay
        // in place.
        if (useType != 1 && useType != 2) {
            split = new PublishActiveInfo();
            split.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
            items.add(split);

            PublishActiveInfo getVoteLimit = new PublishActiveInfo();
            getVoteLimit.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7);
            getVoteLimit.setSectionTitle("设置投票采集范围");
            getVoteLimit.setContent("固定成员可投票");
            // Item type 0 means fixed members, and for 0 isNull sends the stored target user list.
            getVoteLimit.setItemType(0);
            items.add(getVoteLimit);

            PublishActiveInfo sectionSplit = new PublishActiveInfo();
            sectionSplit.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
            items.add(sectionSplit);

        }

        // onSwitch toggles this row's item type between 0 and 1, and isNull sends it as
        // secret_flag.
        PublishActiveInfo voteAnonymousFlag = new PublishActiveInfo();  //投票设置匿名
        voteAnonymousFlag.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28);
        voteAnonymousFlag.setSectionTitle("不记名投票");
        voteAnonymousFlag.setContent("不记名投票");
        voteAnonymousFlag.setItemType(0);
        items.add(voteAnonymousFlag);

        // Content starts empty and is later set to the number of stored options, for example "3"
        // after three are saved.
        PublishActiveInfo addVote = new PublishActiveInfo();    //投票项目
        addVote.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5);
        addVote.setSectionTitle("添加投票项目");
        addVote.setContent("");
        items.add(addVote);

        PublishActiveInfo split2 = new PublishActiveInfo();
        split2.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_11);
        items.add(split2);

        adapter.notifyDataSetChanged();

        // An id above 0 switches the form into edit mode and fills it from the server; the rows
        // must already exist because the load callback updates them by view type.
        voteId = getActivity().getIntent().getIntExtra("id", 0);
        if (voteId > 0) {   //说明是编辑投票，需要加载数据
            loadVoteDetail(UserSession.getInstance().getToken(), "" + voteId, "1");
        }
    }

    @Override
    public void initView(View view) {
        // All three stores are emptied so that a new form never shows options or voters left from
        // an earlier session.
        targetUserRealm = new TargetUserRealm();
        targetUserRealm.open();
        targetUserRealm.delAllTargetUser();
        targetUserRealm.close();

        voteBasicRealm = new VoteBasicRealm();
        voteBasicRealm.open();
        voteBasicRealm.delAllVoteBasic();
        voteBasicRealm.close();

        voteOptionRealm = new VoteOptionRealm();
        voteOptionRealm.open();
        voteOptionRealm.delAllVoteOption();
        voteOptionRealm.close();

        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_create_vote_pullListView);
        // Pull-to-refresh is turned off; the widget is only used as a list here.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // Created here rather than in initData because the adapter needs the list when it is
        // built.
        items = new ArrayList<>();
        adapter = new ActiveItemAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);

        initMenu();

        targetPicker = new SelectUserHelper(getActivity());
    }

    private void initMenu() {
        menuList = new ArrayList<>();
        popupMenu = new SelectMenuPopup(getActivity(), menuList, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean item) {
                applyMenuSelection(item);
            }
        });
    }

    /**
     * The picker's result comes back through onActivityResult, which forwards it to targetPicker.
     */
    private void openTargetPicker() {
        targetPicker.startSelect("0");
    }

    @Override
    public void onItemSelected(PublishActiveInfo info) {
        switch (info.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4://周期
                showCycleMenu(info.getViewType());
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5://选项
                selectedInfo = info;
                startSettingActivity(VoteSettingActivity.class, 0);
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8://单选/多选
                selectedInfo = info;
                startSettingActivity(VoteSettingActivity.class, 1);
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7://投票限制
                // Choosing the voter-range row forces fixed-member mode before the picker opens,
                // so the chosen users are what get sent.
                info.setItemType(0);
                selectedInfo = info;
                openTargetPicker();
                break;
        }
    }

    @Override
    public void onSwitch(PublishActiveInfo info) {
        switch (info.getViewType()) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
                if (info.getItemType() == 0) {
                    info.setItemType(1);
                } else {
                    info.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28:
                if (info.getItemType() == 0) {
                    info.setItemType(1);
                } else {
                    info.setItemType(0);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                if (info.getItemType() == 1) {
                    info.setItemType(2);
                } else {
                    info.setItemType(1);
                }
                break;
        }
    }

    @Override
    public void onConfirm() {
        try {
            isNull();   //提交
        } catch (Exception e) {
            ErrorHandler.showException(getActivity(), e);
        }
    }

    /**
     * Despite its name, this both validates and starts submission: it throws on an empty title, an
     * empty description or no stored options. At the options row it calls uploadPendingResources,
     * which may submit right away, so only fields set by earlier rows reach that request.
     * anonymous_flag is always "0" because no row case changes it.
     */
    private void isNull() throws Exception {
        VoteConfirm voteConfirm = new VoteConfirm();
        String content;
        voteConfirm.setType("1");
        voteConfirm.setAnonymous_flag("0");
        // For use types 1 and 2 these fixed values take effect because the voter-range row that
        // would overwrite auth and target_user was never added.
        if (useType == 1 || useType == 2) {
            voteConfirm.setAuth("6");
            voteConfirm.setTarget_user("");
            voteConfirm.setStatus("1");
            voteConfirm.setType("2");
        }

        for (int i = 0; i < items.size(); i++) {
            PublishActiveInfo info = items.get(i);
            switch (info.getViewType()) {
                case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0: //标题
                    content = items.get(i).getContent();
                    if (TextUtils.isEmpty(content))
                        throw new ServerFailedException("201", "标题不能为空");
                    voteConfirm.setName(content);
                    break;

                case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1:
                    content = items.get(i).getContent();
                    if (TextUtils.isEmpty(content))
                        throw new ServerFailedException("201", "内容不能为空");
                    voteConfirm.setDesc(content);
                    break;

                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                    // Sends the cycle row's item type, 0 or 1, as chosen in showCycleMenu.
                    voteConfirm.setFrequency_type("" + info.getItemType());
                    break;

                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                    // The store is read directly because the options row only shows a count.
                    List<VoteOption> tmpList = new ArrayList<>();
                    voteOptionRealm.open();
                    tmpList = voteOptionRealm.getAllVoteOption();
                    voteOptionRealm.close();
                    if (tmpList.size() == 0) {
                        throw new ServerFailedException("201", "投票项不能为空");
                    }

                    //在这一级处理图片上传
                    uploadPendingResources(voteConfirm);

                    break;

                case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7:
                    // Auth is the row's item type; target_user is cleared first and only filled
                    // for 0, so any other auth sends an empty list.
                    voteConfirm.setAuth("" + info.getItemType());
                    voteConfirm.setTarget_user("");
                    if (info.getItemType() == 0) {   //限制人员投票范围
                        targetUserRealm.open();
                        voteConfirm.setTarget_user(targetUserRealm.getAllTargetUserFormatStr());
                        targetUserRealm.close();
                    }
                    break;

                case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                    // For example, a settings reply of "3" left item type 3, so choice_nr is sent
                    // as "3".
                    voteConfirm.setChoice_nr("" + info.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                    voteConfirm.setStatus("" + info.getItemType());
                    break;
                case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28:
                    LogUtil.printf("dandy", "info " + info.getItemType());
                    voteConfirm.setSecret_flag(String.valueOf(info.getItemType()));
                    break;
            }
        }
    }

    /**
     * Fetches the vote's basic info and, on success, copies its options and target users into the
     * local stores before refreshing the rows, so later edits and submission work from the stores.
     */
    private void loadVoteDetail(String token, String options_id, String position) {
        ApiRequest<GetVoteBasicInfoRetBean> request = new ApiRequest<>(new JsonCallback<GetVoteBasicInfoRetBean>() {
            @Override
            public void onSuccess(final GetVoteBasicInfoRetBean ret) {
                LogUtil.debug("kim", "ret = " + ret.getData().toString());
                VoteBaseInfo voteInfo = ret.getData();  //主要的数据源
                List<VoteOptionsInfo> format_options = voteInfo.getFormat_options();
                //do save the options
                voteOptionRealm.open();
                for (VoteOptionsInfo option : format_options) {
                    VoteOption vo = new VoteOption();
                    vo.setId(option.getId());
                    vo.setContent(option.getContent());
                    vo.setResource_md(option.getResource_md());
                    vo.setResource_type(option.getResource_type());
                    vo.setResource_path(option.getUrl());
                    // Each option keeps the server's resource_md, so prepareOptions does not treat
                    // an option that already has one as awaiting upload.
                    vo.setUploaded(1);
                    voteOptionRealm.addVoteOption(vo);
                }
                voteOptionRealm.close();

                TargetUser tu;
                //save the target_user
                targetUserRealm.open();
                List<TargetUserBean> target_users = voteInfo.getTarget_users();
                for(TargetUserBean t: target_users){
                    tu = new TargetUser();
                    tu.setLogo(t.getLogo());
                    tu.setUid(t.getUid());
                    tu.setName(t.getName());
                    tu.setTarget_org_id(t.getTarget_org_id());
                    tu.setTarget_org_type(t.getTarget_org_type());
                    targetUserRealm.addTargetUser(tu);
                }
                targetUserRealm.close();

                //do display the page
                for (PublishActiveInfo info : items) {  //刷新item的数据
                    switch (info.getViewType()) {
                        case PublishActiveInfo.ACTION_VIEWTYPE_TITLE_0: //标题
                            info.setContent(voteInfo.getName());
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_CONTENT_1: //说明
                            info.setContent(voteInfo.getDescription());
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5: //选项
                            // Shows the option count, matching what onActivityResult displays
                            // after the settings screen.
                            info.setContent("" + format_options.size());
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7: //部分人投票
                            info.setItemType(voteInfo.getAuth_id());
                            // Any auth id other than 0 is shown as all members.
                            if (voteInfo.getAuth_id() == 0) {   //固定人员
                                info.setContent("固定成员可投票");
                            } else {
                                info.setContent("全部成员可投票");
                            }
                            info.setSubContent("");
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8: //单选
                            info.setItemType(voteInfo.getMax_choice_nr());
                            // A maximum of 1 shows single choice, and every other value shows
                            // multiple; the number itself is kept as item type.
                            if (voteInfo.getMax_choice_nr() == 1)
                                info.setContent("单选");
                            else
                                info.setContent("多选");
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6: //设置匿名
                            info.setItemType(voteInfo.getAnonymous_flag());
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13: //状态
                            info.setItemType(voteInfo.getStatus());
                            break;

                        case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_28:
                            // Only the string "0" gives 0; any other value, including null, turns
                            // the switch on.
                            if("0".equals(voteInfo.getSecret_flag()))
                                info.setItemType(0);
                            else
                                info.setItemType(1);
                            break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, GetVoteBasicInfoRetBean ret) {
                try {
                    // A null message or the ignored marker is dropped silently; any other server
                    // error is wrapped with code "201" and shown.
                    if (errMsg == null || errMsg.equals(ApiConstants.IGNORED_MESSAGE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errMsg);
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errMsg, GetVoteBasicInfoRetBean ret) {
                try {
                    // Transport failures are always shown, wrapped with code "202".
                    throw new ServerFailedException("202", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetVoteBasicInfoRetBean.class);


        Map<String, String> params = RequestParamBuilder.getVoteBasicInfo(token, options_id, position);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //上传选项中尚未上传的资源
    private void uploadPendingResources(final VoteConfirm voteConfirm) {
        // First runs prepareOptions once, which submits at once if no option needs an upload. It
        // then starts one upload per option that has a resource type above 0 but no resource_md.
        // Each finished upload records the returned resource_md by path and calls prepareOptions
        // again. Example: with two pending images, the first call and the first completion both
        // return early, and the second completion submits.
        List<VoteOption> tmpList = new ArrayList<>();
        voteOptionRealm.open();
        tmpList = voteOptionRealm.getAllVoteOption();
        voteOptionRealm.close();
        prepareOptions(voteConfirm);

        ResourceUploader uploader = new ResourceUploader();
        for(final VoteOption v: tmpList){
            if(v.getResource_type()>0 && (v.getResource_md()==null || v.getResource_md().length()==0) ){ //has img/video file to be uploaded
                String s = "";
                // Type 2 uploads as video and type 3 as audio; any other positive type goes up as
                // an image.
                if (v.getResource_type() == 2) {
                    s = "video";
                } else if (v.getResource_type() == 3) {
                    s = "audio";
                } else {
                    s = "image";
                }
                UploadResource resource = new UploadResource();
                resource.setUrl(v.getResource_path());
                uploader.uploadFile(getActivity(), UserSession.getInstance().getToken(), s, resource, new ResourceUploader.SingleUploadListener(){
                    @Override
                    public void onUploaded(UploadResource resource) {
                        voteOptionRealm.open();
                        // The local path is the key used to record the uploaded resource_md
                        // against its option.
                        voteOptionRealm.updateMdByPath(resource.getUrl(), resource.getUploadMd());
                        voteOptionRealm.close();
                        try {
                            prepareOptions(voteConfirm);
                        }catch (Exception e){
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                });
            }
        }
    }

    private void prepareOptions(final VoteConfirm voteConfirm) {
        // The options JSON is captured before the pending check; the boolean passed is false when
        // editing and true when creating.
        List<VoteOption> tmpList = new ArrayList<>();
        voteOptionRealm.open();
        tmpList = voteOptionRealm.getAllVoteOption();
        String options;
        if (voteId > 0) {   //编辑投票状态
            options = voteOptionRealm.getAllVoteOptionFormatJson(false);
        } else {
            options = voteOptionRealm.getAllVoteOptionFormatJson(true);
        }
        voteOptionRealm.close();

        //check the md and its regarding path
        for(VoteOption vo:tmpList){
            // Any option with media still lacking resource_md stops here without submitting; a
            // later upload completion calls this again.
            if( vo.getResource_type()>0 && (vo.getResource_md()==null || vo.getResource_md().length()==0) ){
                return;
            }
        }

        voteConfirm.setOptions(options);
        submit(voteConfirm);
    }

    private void submit(VoteConfirm voteConfirm) {  //上传数据
        // voteId 0 creates a new vote, and any other value updates the vote with that id.
        String token = UserSession.getInstance().getToken();
        if (voteId == 0) {
            createVote(token, voteConfirm.getType(), voteConfirm.getName(), voteConfirm.getDesc(), voteConfirm.getFrequency_type(), voteConfirm.getChoice_nr(), voteConfirm.getAnonymous_flag(), voteConfirm.getAuth(), voteConfirm.getStatus(), voteConfirm.getTarget_user(), voteConfirm.getOptions(), voteConfirm.getSecret_flag());
        } else {
            updateVote(token, "" + voteId, voteConfirm.getType(), voteConfirm.getName(), voteConfirm.getDesc(), voteConfirm.getFrequency_type(), voteConfirm.getChoice_nr(), voteConfirm.getAnonymous_flag(), voteConfirm.getAuth(), voteConfirm.getStatus(), voteConfirm.getTarget_user(), voteConfirm.getOptions(), voteConfirm.getSecret_flag());
        }
    }

    /**
     * On success, finishes through clearAndFinish without an id, since the vote already exists.
     */
    private void updateVote(String token, String options_id, String type, String name, String description, String frequency_type, String choice_nr, String anonymous_flag, String auth, String status, String target_user, String options, String secret_flag) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(final IllegalArgumentBean ret) {

                clearAndFinish(null);
            }

            @Override
            public void onError(String errMsg, IllegalArgumentBean ret) {
                try {
                    if (errMsg == null || errMsg.equals(ApiConstants.IGNORED_MESSAGE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errMsg, IllegalArgumentBean ret) {
                try {
                    throw new ServerFailedException("202", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, IllegalArgumentBean.class);


        Map<String, String> params;
        // The builder takes its arguments in its own order, with status after options, unlike this
        // method's parameter list.
        params = RequestParamBuilder.updateVote(token, options_id, type, name, description, frequency_type, choice_nr, anonymous_flag, auth, target_user, options, status, secret_flag);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * On success, the response is first saved for targetId. If useType is neither 0 nor 2 and a
     * taskId exists, the new vote is attached to that task; otherwise the screen finishes with the
     * new id. On the task path the stores are not cleared here.
     */
    private void createVote(String token, String type, String name, String description, String frequency_type, String choice_nr, String anonymous_flag, String auth, String status, String target_user, String options, String secret_flag) {
        ApiRequest<ActiveVoteCallbackInfo> request = new ApiRequest<>(new JsonCallback<ActiveVoteCallbackInfo>() {
            @Override
            public void onSuccess(final ActiveVoteCallbackInfo voteCallbackInfo) {
                saveCallbackInfo(voteCallbackInfo);
                if (useType != 0 && useType != 2 && !TextUtils.isEmpty(taskId)) {
                    postCreateVote(token, taskId, "9", voteCallbackInfo.getData().getId(), "", name, description, "");
                } else {
                    clearAndFinish(voteCallbackInfo.getData().getId());
                }
            }

            @Override
            public void onError(String errMsg, ActiveVoteCallbackInfo ret) {
                try {
                    if (errMsg == null || errMsg.equals(ApiConstants.IGNORED_MESSAGE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errMsg, ActiveVoteCallbackInfo ret) {
                try {
                    throw new ServerFailedException("202", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, ActiveVoteCallbackInfo.class);

        Map<String, String> params = ApiRequestParams.buildCreateVoteParams(token, type, name, description, frequency_type, choice_nr, anonymous_flag, auth, status, target_user, options, secret_flag);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void saveCallbackInfo(ActiveVoteCallbackInfo voteCallbackInfo) {
        // Without a target id there is nothing to key the saved record on, so the step is skipped.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        // The full response is stored as JSON with type 1 under targetId.
        String callbackJson = toJson(voteCallbackInfo);
        ActiveCallbackInfo localInfo = new ActiveCallbackInfo();
        localInfo.setData(callbackJson);
        localInfo.setType(1);
        localInfo.setTargetId(targetId);
        ActiveCallbackRealm realm = new ActiveCallbackRealm();
        realm.open();
        realm.addActiveCallbackInfo(localInfo);
        realm.close();
    }

    private String toJson(ActiveVoteCallbackInfo voteCallbackInfo) {
        // The TypeToken gives Gson the exact response type to serialize.
        return new GsonBuilder().create().toJson(voteCallbackInfo, new TypeToken<ActiveVoteCallbackInfo>() {
        }.getType());
    }

    /**
     * Sends the add-section request with the given task id, type and vote id; on success it
     * returns result code 1001 to the caller and finishes.
     */
    private void postCreateVote(String token, String target_task_id, String type, String target_value, String target_text, String task_name, String remark, String approve_param) {
        ApiRequest<EmptyResultBean> request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(final EmptyResultBean voteCallbackInfo) {
                getActivity().setResult(1001);
                getActivity().finish();
            }

            @Override
            public void onError(String errMsg, EmptyResultBean ret) {
                try {
                    if (errMsg == null || errMsg.equals(ApiConstants.IGNORED_MESSAGE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errMsg, EmptyResultBean ret) {
                try {
                    throw new ServerFailedException("202", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, EmptyResultBean.class);

        Map<String, String> map = ApiRequestParams.buildAddSectionParams(token, target_task_id, type, target_value, target_text, task_name, remark, approve_param);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", map, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Empties the option and target user stores so that no draft data outlives a successful save.
     * It then returns RESULT_OK with the activity's own launching intent. A new id is parsed as an
     * integer, so "42" is put as 42, and a non-numeric id would throw.
     */
    private void clearAndFinish(String newVoteId) {
        voteOptionRealm.open();
        voteOptionRealm.delAllVoteOption();
        voteOptionRealm.close();

        targetUserRealm.open();
        targetUserRealm.delAllTargetUser();
        targetUserRealm.close();

        Intent intent = getActivity().getIntent();
        if (newVoteId != null){
            intent.putExtra("id", Integer.valueOf(newVoteId));
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == 2001) {    //返回选项的内容
            LogUtil.info(TAG, "tmpList-content:");
            voteOptionRealm.open();
            selectedInfo.setContent("" + voteOptionRealm.getAllCount());
            voteOptionRealm.close();
            adapter.notifyDataSetChanged();
        } else if (requestCode == 2000 && resultCode == 2002) {   //投票设置
            Bundle bundle = data.getExtras();
            String min = bundle.getString("num");
            if (selectedInfo != null) {
                // "1" shows as single choice with type 1; any other value, for example "3", shows
                // as multiple and keeps 3 as the maximum.
                if (min.equals("1")) {  //1 显示为单选
                    selectedInfo.setContent("单选");
                    selectedInfo.setItemType(1);
                } else {
                    selectedInfo.setContent("多选");
                    selectedInfo.setItemType(Integer.parseInt(min));
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Forward result to helper for handling
        targetPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onTargetsSelected(String totalUids) {
                LogUtil.info(TAG, "targetUser:" + totalUids);
                selectedInfo.setSubContent(totalUids);
            }

            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // targetPicker is created in initView, so the check covers a fragment destroyed before its
        // view was built.
        if (targetPicker != null) {
            targetPicker.release();
        }
    }

    /**
     * Request code 2000 must match the code checked in onActivityResult; flag tells the settings
     * screen which setting to edit.
     */
    private void startSettingActivity(Class<? extends Activity> targetActivity, int flag) {
        Intent intent = new Intent(getActivity(), targetActivity);
        intent.putExtra("flag", flag);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 2000);
    }

    /**
     * Refills the shared menu list with the two cycle choices, types 0 and 1, each tagged with the
     * row's view type so that applyMenuSelection can find the row again.
     */
    private void showCycleMenu(int viewType) {
        menuList.clear();

        SelectMenuListBean menu = new SelectMenuListBean();
        menu.setType(0);
        menu.setViewType(viewType);
        menu.setTypeName("每人每天可投票一次");
        menuList.add(menu);

        menu = new SelectMenuListBean();
        menu.setType(1);
        menu.setViewType(viewType);
        menu.setTypeName("每人只能投票一次");
        menuList.add(menu);
        popupMenu.show(getView().findViewById(R.id.parentView_id), "投票周期");
    }

    /**
     * Copies the chosen label and type into every row of the matching view type. For the
     * voter-range row, type 0 also opens the user picker, with that row as the one to receive the
     * result.
     */
    private void applyMenuSelection(SelectMenuListBean item) {
        for (PublishActiveInfo info : items) {
            if (info.getViewType() == item.getViewType()) {
                info.setContent(item.getTypeName());
                info.setItemType(item.getType());
                if (info.getViewType() == PublishActiveInfo.ACTION_VIEWTYPE_SECTION_7) {
                    if (item.getType() == 0) {
                        info.setItemType(item.getType()); //可见对象
                        selectedInfo = info;
                        openTargetPicker();
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
