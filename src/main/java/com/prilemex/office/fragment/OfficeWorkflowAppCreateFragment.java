/*
 * Loads a workflow application's form definition, shows one list row per form control, lets the
 * user fill each row through pickers, and then validates and collects the answers before opening a
 * submit screen. initData reads the launch arguments and requests the form detail. The reply
 * arrives in onGetWorkflowAppDetail, which rebuilds mListData. A row click records the row in
 * curDealBean and opens a picker, and onActivityResult later writes the picker's result back into
 * that same row. doGoNextStep walks every row, uploading local attachments one at a time through
 * doUploadResource, which calls doGoNextStep again after each upload succeeds.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.bean.CreateDirectoryRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeWorkflowAppCreateAdapter;
import com.prilemex.office.bean.OfficeWorkflowAppCreateItemBean;
import com.prilemex.office.bean.OfficeWorkflowAppDetailDataBean;
import com.prilemex.office.bean.OfficeWorkflowAppUserSubmitDataBean;
import com.prilemex.office.bean.OfficeWorkflowAppUserSubmitDataInfoBean;
import com.prilemex.office.bean.OfficeWorkflowControlBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailChooseDataBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailSelectDateBean;
import com.prilemex.office.bean.OfficeWorkflowControlDetailSelectResBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.impl.OfficeWorkflowAppCreateImpl;
import com.prilemex.office.utils.OfficeWorkflowUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DatePickerPopup;
import unnamed.DateUtil;
import unnamed.DeleteActionListener;
import unnamed.AppCreateListener;
import unnamed.LogUtil;
import unnamed.OnIdNameOptionsSelectListener;
import unnamed.ResourceUploader;
import unnamed.SchoolApi3;
import unnamed.SchoolDepartmentPicker;
import unnamed.SelectUserHelper;
import unnamed.WheelDatePopup;

/**
 * 工作流应用创建表单
 */
public class OfficeWorkflowAppCreateFragment extends BaseFragment2 implements OfficeWorkflowAppCreateImpl,
        OfficeApiHelper.GetWorkflowAppDetailCallback,
        AppCreateListener {

    /**
     * Log tag used only for the debug dump of the collected answers in doGoNextStep.
     */
    private static final String TAG = LogUtil.buildTag(OfficeWorkflowAppCreateFragment.class);

    //下拉列表
    private PullToRefreshListView mListView;

    /**
     * The adapter holds this same list instance, so rows are changed in place and followed by
     * notifyDataSetChanged instead of replacing the list.
     */
    private OfficeWorkflowAppCreateAdapter mAdapter;
    /**
     * One entry per form control, in server order. Positions from adapter callbacks index straight
     * into this list.
     */
    private List<OfficeWorkflowAppCreateItemBean> mListData;

    //用户选择人员
    private SelectUserHelper selectUserHelper;

    //选择日期
    private DatePickerPopup selectDateHelper;
    /**
     * Both date popups are rebuilt on every date-row click, so each new listener captures the
     * current state.
     */
    private WheelDatePopup selectTimeHelper;

    /**
     * The row whose picker is open. Every picker result in onActivityResult is written into this
     * row, so a row click must set it before any result is delivered.
     */
    private OfficeWorkflowAppCreateItemBean curDealBean;
    private ResourceHelper resourceHelper;//资源选择

    /**
     * appId, workflowAppId and appName come from the fragment arguments and are passed unchanged
     * to the submit screen.
     */
    private long appId;//应用Id
    private long workflowAppId;
    private String appName;

    @Override
    public int getLayoutResId() {
        // The layout must contain the pullListView that initView looks up.
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        // initParam must run first because the request below needs workflowAppId. A missing
        // argument sends "0". The reply comes back in onGetWorkflowAppDetail because this fragment
        // is passed as the callback.
        initParam();

        //请求表单信息
        OfficeApiHelper.getWorkflowAppDetail(getContext(), true, UserSession.getInstance().getToken(), workflowAppId + "", "2", this);
    }

    private void initParam() {
        BaseBundle bundle = getArguments();
        // Defaults are reset on every call, so missing arguments give 0 and an empty name. If the
        // bundle exists but lacks "title", getString returns null instead.
        appId = 0;
        workflowAppId = 0;
        appName = "";
        if (bundle != null) {
            appId = bundle.getLong("app_id", 0);
            workflowAppId = bundle.getLong("workflow_app_id", 0);
            appName = bundle.getString("title");
        }
    }

    @Override
    public void initView(View layoutView) {
        // The view is built before the form data arrives, so the list starts empty and is filled
        // in by onGetWorkflowAppDetail.
        mListView = (PullToRefreshListView) layoutView.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        // This fragment is passed as the adapter's listener, so row and sub-view clicks come back
        // to onItemClickView and onItemClickSubView.
        mAdapter = new OfficeWorkflowAppCreateAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        selectUserHelper = new SelectUserHelper(getActivity());
        selectUserHelper.reset();
        // ResourceHelper is used both to launch file pickers and to decode their results in
        // onActivityResult.
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void onItemClickView(int position, View view) {
        // Stores the clicked row before any picker opens, so the asynchronous result can find its
        // target.
        OfficeWorkflowAppCreateItemBean itemBean = mListData.get(position);
        curDealBean = itemBean;
        OfficeWorkflowControlDetailBean controlDetailBean = itemBean.control.detail;
        switch (itemBean.viewType) {
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_SINGLE:
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_MULTI:
                //下拉列表单选/多选
                if (controlDetailBean != null && controlDetailBean.selection != null) {
                    // The null check is on selection, but the options read are selection_data.
                    // Nothing opens when there are no options.
                    List<OfficeWorkflowControlDetailChooseDataBean> controlDetailChooseDataBeanList = controlDetailBean.selection_data;
                    if (controlDetailChooseDataBeanList != null && controlDetailChooseDataBeanList.size() > 0) {
                        //将选项转换为BaseLongIdNameListItemBean
                        ArrayList<BaseLongIdNameListItemBean> list = new ArrayList<>();
                        for (OfficeWorkflowControlDetailChooseDataBean chooseDataBean : controlDetailBean.selection_data) {
                            BaseLongIdNameListItemBean baseLongIdNameListBannerBean = new BaseLongIdNameListItemBean();

                            baseLongIdNameListBannerBean.setName(chooseDataBean.option_name);
                            baseLongIdNameListBannerBean.setId(chooseDataBean.option);
                            // Every option starts unselected here, and the current choice is
                            // passed separately as the preselection.
                            baseLongIdNameListBannerBean.setSelectEnable(true);
                            baseLongIdNameListBannerBean.setSelected(false);
                            list.add(baseLongIdNameListBannerBean);
                        }
                        // Mode 0 is used for multi-choice rows and 1 for every other row. For
                        // example, a VIEW_TYPE_CHOOSE_SINGLE row opens with mode 1.
                        int selectMode = 0;
                        if (itemBean.viewType != OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_MULTI) {
                            selectMode = 1;
                        }
                        // The title is "选择" followed by the control name. The row's current
                        // selectOptions are passed as the existing choice, and the picked list
                        // returns through onSelectIdNameOptions in onActivityResult.
                        ActivityCallbacks.startSelectIdNameOptions(getActivity(), "选择" + controlDetailBean.name.defaultDesc, selectMode, list, curDealBean.selectOptions);
                    }
                }
                break;
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DATE:
                //时间
                List<OfficeWorkflowControlDetailSelectDateBean> dataList = controlDetailBean.date;
                if (dataList != null && dataList.size() > 0) {
                    // isNeedSelectTime chooses between a wheel with hour and minute and a
                    // date-only picker. Both open on today: the month uses the pattern M, so it is
                    // not zero-padded, while the day uses dd and is padded.
                    if (OfficeWorkflowUtil.isNeedSelectTime(controlDetailBean.date)) {
                        // The picked parts are joined exactly as the popup hands them over, in the
                        // form year/month/day hour:minute, and that string is what doGoNextStep
                        // submits for this row.
                        selectTimeHelper = new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(Boolean isCheck, String year, String month, String day, String hour, String minute) {
                                //选择年月日时分转换为对应格式
                                curDealBean.selectDate = year + "/" + month + "/" + day + " " + hour + ":" + minute;
                                //刷新表单
                                mAdapter.notifyDataSetChanged();
                            }
                        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd")
                                .format(new Date()));
                        selectTimeHelper.showAtBottom(mListView);

                    } else {
                        // The date-only variant stores year/month/day with no time part, replacing
                        // any default set when the form loaded.
                        selectDateHelper = new DatePickerPopup(getActivity(), new DatePickerPopup.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(Boolean isCheck, String year, String month, String day) {
                                //选择年月日转换为对应格式
                                curDealBean.selectDate = year + "/" + month + "/" + day;
                                //刷新表单
                                mAdapter.notifyDataSetChanged();
                            }
                        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd")
                                .format(new Date()));
                        selectDateHelper.show(mListView);
                    }
                }
                break;
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES:
                //资源上传
                List<OfficeWorkflowControlDetailSelectResBean> resBeanList = controlDetailBean.resource;
                String selectFileTypes = "";
                if (resBeanList != null && resBeanList.size() > 0) {
                    for (OfficeWorkflowControlDetailSelectResBean resBean : controlDetailBean.resource) {
                        if (resBean.select == 1) {
                            if (!TextUtils.isEmpty(selectFileTypes)) {
                                selectFileTypes += ",";
                            }
                            selectFileTypes += "" + resBean.resource_type;
                        }
                    }
                }
                // An empty type list is not blocked here; doSelectRes shows a configuration toast
                // for it.
                doSelectRes(selectFileTypes);
                break;
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_USER:
                //人员选择
                selectUserHelper.startSelect(OfficeWorkflowUtil.isSelectOne(controlDetailBean.contact) ? 1 : 0, "0");
                break;
            case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DEPARTMENT:
                //部门选择
                SchoolDepartmentPicker.show(getActivity(), OfficeWorkflowUtil.isSelectOne(controlDetailBean.contact) ? 1 : 0, curDealBean.selectDepartments);
                break;
            default:
                break;
        }
    }

    private void doSelectRes(String selectFileTypes) {
        // With no allowed type configured, a toast asks the user to contact an administrator and
        // no picker opens.
        if (TextUtils.isEmpty(selectFileTypes)) {
            LogUtil.showToast(getContext(), "文件类型设置异常，请联系管理员");
            return;
        }
        // Type "1" enables local selection and "2" enables net-disk selection. Other values only
        // travel on to the file picker. For example, "1,3" sets selectLocal and leaves
        // selectNetDisk false.
        String[] typeArray = selectFileTypes.split(",");

        boolean selectLocal = false, selectNetDisk = false;

        for (int i = 0; i < typeArray.length; i++) {
            String type = typeArray[i];
            if (type.equals("1")) {
                selectLocal = true;
            } else if (type.equals("2")) {
                selectNetDisk = true;
            }
        }
        // When neither "1" nor "2" is present, the file picker opens directly with the whole type
        // list and the menu is skipped.
        if (selectLocal == false && selectNetDisk == false) {
            //直接选择文件
            resourceHelper.startSelectFile(selectFileTypes, 1);
        } else {
            //本地/网盘
            showResourceMenu(selectLocal, selectNetDisk, selectFileTypes);
        }
    }

    /**
     * Offers a small menu whose row ids decide the action: -1 is the header, 0 is local and 1 is
     * net disk.
     */
    private void showResourceMenu(boolean selectLocal, boolean selectNetDisk, String fileTypes) {
        PlayerSettingPopup popup = new PlayerSettingPopup(getActivity(), new DeleteActionListener() {
            @Override
            public void refushData(SettingListBean bean, int position) {
                // The ids checked here must match those assigned to the menu rows below. The
                // header's -1 matches neither branch, so tapping it does nothing.
                if (bean.getId() == 0) {
                    //本地
                    int type = 1;
                    if (selectLocal == false) {
                        type = 2;
                    } else if (selectNetDisk == true) {
                        type = 0;
                    }

                    // Up to 9 local items can be picked. They return as a list through the
                    // OnLocalMediaSelectedListener handler in onActivityResult.
                    ResourceHelper.startSelectLocalImageAndVideo(OfficeWorkflowAppCreateFragment.this.getActivity(), "从本地选择", type, 9);
                } else if (bean.getId() == 1) {
                    //网盘
                    resourceHelper.startSelectFile(fileTypes, 1);
                }

            }
        });

        List<SettingListBean> settingList = new ArrayList<>();

        // The header entry carries id -1, so it shows as a title and is ignored by the listener
        // above.
        SettingListBean headBean = new SettingListBean();
        headBean.setValue("选择附件");
        headBean.setId(-1);
        settingList.add(headBean);

        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("从本地选择");
        settingListBean.setId(0);
        settingList.add(settingListBean);

        SettingListBean settingListBean2 = new SettingListBean();
        settingListBean2.setValue("从网盘选择");
        settingListBean2.setId(1);
        settingList.add(settingListBean2);

        // The popup is anchored to the list view. The final 0 is passed as is.
        popup.showSettingPopup(mListView, settingList, 0);
    }

    @Override
    public void onItemClickSubView(int position, int subPosition, View view) {
        //控件点击
        OfficeWorkflowAppCreateItemBean itemBean = mListData.get(position);
        curDealBean = itemBean;
        OfficeWorkflowControlDetailBean controlDetailBean = itemBean.control.detail;
        // Only attachment rows react to sub-view clicks. subPosition indexes that row's
        // selectResources list.
        if (itemBean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES) {
            if (view.getId() == R.id.ll_file_info) {
                //预览
                resourceHelper.showResourceDetail(itemBean.selectResources.get(subPosition), 0);
            } else if (view.getId() == R.id.iv_delete) {
                //删除
                curDealBean.selectResources.remove(subPosition);
                // Removing an entry shifts later indexes, and the refresh rebinds the rows so
                // later clicks use the new positions.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void doSubmit() {

    }

    @Override
    public void doGoNextStep() {
        //收集表单数据
        ArrayList<OfficeWorkflowAppUserSubmitDataBean> userAnswerList = new ArrayList<>();
        // Set only when a required row is empty. The check after each row returns at once, so the
        // flag never carries over to a later row.
        boolean chk_finish = false;
        for (OfficeWorkflowAppCreateItemBean itemBean : mListData) {
            OfficeWorkflowAppUserSubmitDataBean userSubmitDataBean = new OfficeWorkflowAppUserSubmitDataBean();
            // Each row becomes one submit entry that carries the control's type id, its link id
            // and its display name.
            userSubmitDataBean.control_id = itemBean.control.control_id;
            userSubmitDataBean.control_link_id = itemBean.control.id;
            userSubmitDataBean.control_name = itemBean.control.detail.name.defaultDesc;

            userSubmitDataBean.info = new OfficeWorkflowAppUserSubmitDataInfoBean();
            userSubmitDataBean.info.user_data = new ArrayList<>();
            // A value of 0 marks an optional control, and any other value makes it required.
            boolean isNeedCheck = itemBean.control.detail.is_required == 0 ? false : true;
            switch (itemBean.viewType) {
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_SINGLE:
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_MULTI:
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_INPUT_NUMBER:
                    //文本输入
                    if (!TextUtils.isEmpty(itemBean.content)) {
                        userSubmitDataBean.info.user_data.add(itemBean.content);
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_SINGLE:
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_MULTI:
                    //下拉列表单选/多选
                    if (itemBean.selectOptions != null && itemBean.selectOptions.size() != 0) {
                        for (BaseLongIdNameListItemBean selectOption : itemBean.selectOptions) {
                            userSubmitDataBean.info.user_data.add("" + selectOption.getId());
                        }
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DATE:
                    //时间
                    if (!TextUtils.isEmpty(itemBean.selectDate)) {
                        userSubmitDataBean.info.user_data.add(itemBean.selectDate);
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES:
                    //资源上传
                    if (itemBean.selectResources != null && itemBean.selectResources.size() != 0) {
                        // The first attachment with directory id 0 is a local file. It starts an
                        // upload and abandons this pass, and the upload callback restarts
                        // collection from the first row. With N local files the collection runs
                        // N+1 times.
                        for (ResourceInfoBean infoBean : itemBean.selectResources) {
                            //如果不是网盘附件,则需要先上传
                            if (infoBean.getDirectory_id() == 0) {
                                //将资源上传
                                doUploadResource(infoBean);
                                //upload之后调动doGoNextStep
                                return;
                            }
                            // Net-disk or already uploaded attachments are submitted as their
                            // directory id, in string form.
                            userSubmitDataBean.info.user_data.add("" + infoBean.getDirectory_id());
                        }
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_USER:
                    //用户选择
                    if (itemBean.selectUsers != null && itemBean.selectUsers.size() != 0) {
                        for (SelectedUserBean userBean : itemBean.selectUsers) {
                            userSubmitDataBean.info.user_data.add("" + userBean.getUserId());
                        }
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                case OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DEPARTMENT:
                    //部门选择
                    if (itemBean.selectDepartments != null && itemBean.selectDepartments.size() != 0) {
                        for (SchoolDepartmentBean departmentBean : itemBean.selectDepartments) {
                            userSubmitDataBean.info.user_data.add("" + departmentBean.getId());
                        }
                    } else {
                        chk_finish = isNeedCheck;
                    }
                    break;
                default:
                    break;
            }
            // Stops at the first required row left empty and names it in the toast. Rows whose
            // view type is not listed in the switch never fail here.
            if (chk_finish) {
                //必填项为空
                LogUtil.showToast(getContext(), itemBean.control.detail.name.defaultDesc + "不得为空");
                return;
            }
            // A row is added only after it passes its check, so the list is complete only when the
            // loop finishes.
            userAnswerList.add(userSubmitDataBean);
        }
        LogUtil.debug(TAG, "userAnswerList = " + userAnswerList);
        //跳转创建页面
        OfficeHelper.startWorkflowAppCreateSubmit(getActivity(), appId, workflowAppId, appName, userAnswerList);
    }

    private void doUploadResource(ResourceInfoBean infoBean) {
        // Uploads only entries that are not yet on the net disk and that have a non-empty url.
        // Otherwise a failure toast is shown.
        if (infoBean != null
                && infoBean.getDirectory_id() == 0
                && !TextUtils.isEmpty(infoBean.getUrl())) {
            boolean isBackUpload = true;
            // The upload result returns asynchronously in onDirectoryCreated. If the result or its
            // data is null, nothing further happens and no message is shown.
            ResourceUploader.uploadAndRecord(getActivity(), isBackUpload, UserSession.getInstance().getToken(), infoBean.getUrl(), new SchoolApi3.CreateDirectoryCallback() {
                @Override
                public void onDirectoryCreated(CreateDirectoryRetBean bean) {
                    if (bean != null && bean.data != null) {
                        //上传成功后,将上传后的id记录到已经选中的选项内
                        for (OfficeWorkflowAppCreateItemBean createItemBean : mListData) {
                            if (createItemBean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_RES) {
                                if (createItemBean.selectResources != null) {
                                    for (ResourceInfoBean selectResourceInfo : createItemBean.selectResources) {
                                        if (selectResourceInfo.getDirectory_id() == 0
                                                && selectResourceInfo.getUrl().equals(infoBean.getUrl())) {
                                            selectResourceInfo.setDirectory_id(bean.data.getId());
                                            //多次循环递归调用doGoNextStep
                                            doGoNextStep();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            //附件地址为空,无法上传
            LogUtil.showToast(getContext(), "附件上传失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to each helper below in turn. Which one reacts is decided inside
        // those helpers.
        super.onActivityResult(requestCode, resultCode, data);

        ActivityCallbacks.onSelectIdNameOptions(requestCode, resultCode, data, new OnIdNameOptionsSelectListener() {
            @Override
            public void onOptionsSelected(ArrayList<BaseLongIdNameListItemBean> list) {
                // Replaces the row's whole choice with the picked list and does not merge with the
                // earlier selection.
                curDealBean.selectOptions = list;
                //刷新表单
                mAdapter.notifyDataSetChanged();
            }
        });

        SchoolDepartmentPicker.onResult(requestCode, resultCode, data, new SchoolDepartmentPicker.DepartmentCallback() {
            @Override
            public void onDepartmentsSelected(List<SchoolDepartmentBean> list) {
                // The department list replaces the previous one and is later submitted as
                // department ids.
                curDealBean.selectDepartments = list;
                mAdapter.notifyDataSetChanged();
            }
        });

        selectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> arrayList) {
                // The chosen users replace the previous ones and are later submitted as user ids.
                curDealBean.selectUsers = arrayList;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTargetsSelected(String s) {

            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onLocalFileSelected(String s) {

            }

            @Override
            public void onResourceSelected(ResourceInfoBean infoBean) {
                // Attachment lists are created lazily, because rows start without one.
                if (curDealBean.selectResources == null) {
                    curDealBean.selectResources = new ArrayList<>();
                }
                // A single picked file is appended, so repeated picks accumulate until removed
                // through the delete icon.
                curDealBean.selectResources.add(infoBean);
                mAdapter.notifyDataSetChanged();
            }
        }, null);

        // This handler receives the batch from the local media picker opened in showResourceMenu
        // and appends all of its items.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> arrayList) {
                if (curDealBean.selectResources == null) {
                    curDealBean.selectResources = new ArrayList<>();
                }
                curDealBean.selectResources.addAll(arrayList);
                mAdapter.notifyDataSetChanged();
            }
        });

        //创建完成后,返回列表
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                // The submit screen reported success, so this screen closes as well.
                doFinish();
            }
        });
    }

    /**
     * 返回
     */
    private void doFinish() {
        //返回上一页面
        Intent data = getActivity().getIntent();
        // The activity's own launch intent is returned as the result data, together with
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onGetWorkflowAppDetail(OfficeWorkflowAppDetailDataBean data) {
        //请求表单信息成功，显示到列表
        mListData.clear();
        // A null reply still clears the list and refreshes it, leaving an empty form.
        if (data != null) {
            List<OfficeWorkflowControlBean> controlBeanList = data.app_control_data;
            if (controlBeanList != null && controlBeanList.size() > 0) {
                for (OfficeWorkflowControlBean controlBean : data.app_control_data) {
                    OfficeWorkflowAppCreateItemBean itemBean = new OfficeWorkflowAppCreateItemBean();
                    // The view type is derived from control_id. The control itself is kept for
                    // later use by the click handlers and by doGoNextStep.
                    itemBean.viewType = OfficeWorkflowAppCreateItemBean.getViewTypeByControlId(controlBean.control_id);
                    itemBean.control = controlBean;
                    // Single-choice rows start with their first option selected, so a required
                    // single-choice row passes validation even if left untouched. Multi-choice
                    // rows start with no choice.
                    if (itemBean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CHOOSE_SINGLE) {
                        //单选菜单设置默认选项
                        //生成单选菜单默认选项
                        ArrayList<BaseLongIdNameListItemBean> list = new ArrayList<>();
                        if (controlBean.detail != null) {
                            List<OfficeWorkflowControlDetailChooseDataBean> controlDetailChooseDataBeanList = controlBean.detail.selection_data;
                            if (controlDetailChooseDataBeanList != null && controlDetailChooseDataBeanList.size() > 0) {
                                //获取第一为默认选项
                                OfficeWorkflowControlDetailChooseDataBean chooseDataBean = controlBean.detail.selection_data.get(0);
                                BaseLongIdNameListItemBean baseLongIdNameListBannerBean = new BaseLongIdNameListItemBean();

                                baseLongIdNameListBannerBean.setName(chooseDataBean.option_name);
                                baseLongIdNameListBannerBean.setId(chooseDataBean.option);
                                baseLongIdNameListBannerBean.setSelectEnable(true);
                                baseLongIdNameListBannerBean.setSelected(true);
                                list.add(baseLongIdNameListBannerBean);
                            }
                        }
                        itemBean.selectOptions = list;

                    } else if (itemBean.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_SELECT_DATE) {
                        //初始化日期
                        if (OfficeWorkflowUtil.isNeedSelectTime(controlBean.detail.date)) {
                            // Date rows default to the current moment. The format follows the same
                            // isNeedSelectTime test used when the row is clicked.
                            itemBean.selectDate = DateUtil.formatDate(DateUtil.DATE_TIME_FORMAT);

                        } else {
                            itemBean.selectDate = DateUtil.formatDate(DateUtil.DATE_FORMAT);
                        }
                    }

                    mListData.add(itemBean);
                }
            }
        }
        // The refresh runs even when no rows were added, so stale rows from the cleared list
        // disappear.
        mAdapter.notifyDataSetChanged();
    }
}
