/*
 * Builds a material requisition form as a list of rows kept in mListData and drawn by
 * OfficeMaterialPublishAdapter. initData adds a fixed sequence of rows and starts the department
 * lookup. Row clicks open pickers: materials, camera, files or resources, and departments. Their
 * answers arrive through onActivityResult, which finds the target row by its viewType, edits it in
 * place and refreshes the adapter. doSubmit needs chosen materials and uploads any image that has
 * no md value, returning until the uploader's result comes back and calls it again. Its final pass
 * joins the choices into delimited strings and sends them with mDepartmentID; response code 0
 * finishes the host activity with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserDepartmentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialPublishAdapter;
import com.prilemex.office.bean.OfficeMaterialPublishItemBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeMaterialApiHelper;
import com.prilemex.office.impl.OfficeMaterialApplyImpl;
import com.prilemex.office.itf.OfficeMaterialPublishItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.SchoolDepartmentPicker;
import unnamed.ToastUtil;

public class OfficeMaterialApplyFragment extends BaseFragment2 implements OfficeMaterialApplyImpl,
        OfficeMaterialPublishItemClickListener {

    private PullToRefreshListView mListView;
    private OfficeMaterialPublishAdapter mAdapter;
    /**
     * The form rows in display order. The same list object is given to the adapter at
     * construction, so rows are changed in place and then followed by notifyDataSetChanged.
     */
    private List<OfficeMaterialPublishItemBean> mListData;

    /**
     * Set true whenever images are added. doSubmit only scans for images without md while this is
     * true; the uploader result sets it false so the resubmit it triggers skips that scan.
     */
    private boolean needCheckUpload = true;

    private PictureSelectHelper selectPictureHelper;
    private ResourceHelper resourceHelper;

    /**
     * Materials chosen in the material picker, each with id, name and count. Each picker result
     * replaces the whole list, and the list is handed back to the picker when it is reopened.
     */
    private ArrayList<BaseIdNameBean> selectResList = new ArrayList<>();

    /**
     * Candidate list given to the department picker. It starts with the session's first
     * department, then is replaced by the server result or by the picker's selection.
     */
    private List<SchoolDepartmentBean> mListSchoolDepartments;
    private LinearLayout mDepartmentLayout;
    private TextView mDepartmentName;
    /**
     * Sent with the application; stays the empty string until the server lookup or the picker
     * yields a department.
     */
    private String mDepartmentID = "";

    /**
     * Read only in initDepartment; at its initial 0 the session's first department is used as the
     * local seed.
     */
    private int disableChangeDoUser = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        // The list, its adapter and both helpers are created here because onItemClick and
        // onActivityResult use them without null checks.
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeMaterialPublishAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        // Shown by the list when the adapter has no rows; it is inflated without a parent.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        // Both helpers keep the state of a selection flow that they start, and that flow is
        // finished in onActivityResult, so each must outlive a single click.
        selectPictureHelper = new PictureSelectHelper();
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void initData() {

        // The remote department callback searches mListData for the selected-value row. The
        // department name only appears if the rows below exist by the time that callback runs.
        initDepartment();

        //预留的插入数据
        OfficeMaterialPublishItemBean firstSkipBean = new OfficeMaterialPublishItemBean();
        // Lookups elsewhere match rows by viewType, not by position, so each row type should
        // appear once. The dataType values set here are not read anywhere in this class.
        firstSkipBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(firstSkipBean);

        //select department
        OfficeMaterialPublishItemBean departmentSearchBean = new OfficeMaterialPublishItemBean();
        departmentSearchBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SELECTED_VALUE;
        departmentSearchBean.title = "所属部门";
        departmentSearchBean.content = "";
        // The department row starts with empty content until a department name is filled in.
        departmentSearchBean.dataType = 5;
        mListData.add(departmentSearchBean);

        OfficeMaterialPublishItemBean resBean = new OfficeMaterialPublishItemBean();
        resBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE;
        resBean.title = "选择物品";
        resBean.content = "";
        resBean.dataType = 1;
        mListData.add(resBean);

        OfficeMaterialPublishItemBean secondSkipBean = new OfficeMaterialPublishItemBean();
        secondSkipBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(secondSkipBean);

        //图片的插入数据
        OfficeMaterialPublishItemBean picInsertBean = new OfficeMaterialPublishItemBean();
        picInsertBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE;
        picInsertBean.title = "说明图片（非必填）";
        picInsertBean.content = "";
        picInsertBean.dataType = 2;
        mListData.add(picInsertBean);

        OfficeMaterialPublishItemBean thirdSkipBean = new OfficeMaterialPublishItemBean();
        thirdSkipBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(thirdSkipBean);

        OfficeMaterialPublishItemBean attachInsertBean = new OfficeMaterialPublishItemBean();
        attachInsertBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_ATTACH;
        attachInsertBean.title = "附件（非必填）";
        attachInsertBean.content = "";
        attachInsertBean.dataType = 3;
        mListData.add(attachInsertBean);

        OfficeMaterialPublishItemBean descSkipBean = new OfficeMaterialPublishItemBean();
        descSkipBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(descSkipBean);

        //填写申领原因
        OfficeMaterialPublishItemBean descBean = new OfficeMaterialPublishItemBean();
        descBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_MULTI_LINE_INPUT;
        descBean.title = "";
        descBean.content = "";
        descBean.hint = "填写申领物品原因……";
        descBean.dataType = 4;
        mListData.add(descBean);

        // One refresh after all rows are added, instead of one per row.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the base request parameters unchanged; no department-specific keys are added.
     */
    private Map<String, String> getDepartmentParams() {
        return BaseParams.getBaseParams();
    }

    private void initDepartment() {
        //本地数据

        List<SchoolDepartmentBean> localStore = new ArrayList<>();
        // At 0 the seed comes from the session; otherwise the list starts empty until the server
        // answers.
        if(disableChangeDoUser == 0) {
            if(UserSession.getInstance().getFirstDepartment() != null) {
                SchoolDepartmentBean localBean = new SchoolDepartmentBean();
                // Integer.parseInt throws NumberFormatException if the session department id is
                // not numeric, which aborts initData before any rows are added.
                localBean.setId(Integer.parseInt(UserSession.getInstance().getFirstDepartment().getId()));
                localBean.setName(UserSession.getInstance().getFirstDepartment().getName());
                localStore.add(localBean);
            }
        }
        // mListSchoolDepartments now refers to the same list object as localStore, and the
        // callback below relies on that.
        mListSchoolDepartments = localStore;

        //远程数据
        OfficeApi2Helper.getInstance(getContext()).getUserDepartment(this,
                getDepartmentParams(), new BaseObserver<List<UserDepartmentBean>>(
                        getContext(), true) {
                    @Override
                    public void onSuccess(List<UserDepartmentBean> list) {
                        // An empty server list leaves the local seed in place and mDepartmentID as
                        // the empty string.
                        if(list.size() > 0) {
                            mDepartmentID = list.get(0).getId();

                            //部门信息
                            mListSchoolDepartments.clear();
                            SchoolDepartmentBean bean = new SchoolDepartmentBean();
                            bean.setId(Integer.valueOf(list.get(0).getId()));
                            bean.setName(list.get(0).getName());
                            localStore.add(bean);

                            mListSchoolDepartments = localStore;
                            // Only the first selected-value row is updated, and the loop stops
                            // there.
                            for(OfficeMaterialPublishItemBean b : mListData) {
                                if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECTED_VALUE) {
                                    b.content = mListSchoolDepartments.get(0).getName();
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to each of the five handlers below in turn, with the same
        // request code, result code and data.
        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnMaterialSelectResCallback() {
            @Override
            public void onMaterialResSelect(ArrayList<BaseIdNameBean> chooses) {
                selectResList = chooses;
                String selectInfo = "";
                // For chosen items pen with count 2 and paper with count 5, the text becomes
                // "pen(2)、paper(5)". A null or empty result gives "", which clears the row.
                if(selectResList != null && selectResList.size() > 0) {
                    for(BaseIdNameBean id : selectResList) {
                        if(selectInfo.length() > 0) {
                            selectInfo += "、";
                        }
                        String name = id.getName();
                        selectInfo += name + "(" + id.getCount() + ")";
                    }
                }

                //更新物件
                for (OfficeMaterialPublishItemBean b : mListData) {
                    if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE) {
                        b.content = selectInfo;
                        break;
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] filesPath) {
                // The new images have no md yet, so the next submit must upload them first.
                needCheckUpload = true;
                for(OfficeMaterialPublishItemBean b : mListData) {
                    if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE) {
                        if(b.images == null) {
                            b.images = new ArrayList<>();
                        }

                        for(String path : filesPath) {
                            ResourceInfoBean r = new ResourceInfoBean();
                            // Local images get id 0 and the file path as both url and face url;
                            // their md stays empty until the upload replaces them.
                            r.setId(0);
                            r.setType(1);
                            r.setUrl(path);
                            r.setFace_url(path);
                            b.images.add(r);
                        }

                        mAdapter.notifyDataSetChanged();

                        break;
                    }
                }
            }

            @Override
            public void onPhotoTaken(String filePath) {
                needCheckUpload = true;
                for(OfficeMaterialPublishItemBean b : mListData) {
                    if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE) {
                        if(b.images == null) {
                            b.images = new ArrayList<>();
                        }

                        // Same conversion as for picked images, but for the single file from the
                        // camera.
                        ResourceInfoBean r = new ResourceInfoBean();
                        r.setId(0);
                        r.setType(1);
                        r.setUrl(filePath);
                        r.setFace_url(filePath);
                        b.images.add(r);

                        mAdapter.notifyDataSetChanged();

                        break;
                    }
                }
            }

            @Override
            public void onImageCropped(String filePath) {

            }
        });

        resourceHelper.onResult(requestCode, resultCode, data,
                new ResourceHelper.OnFileSelectedListener() {
                    @Override
                    public void onLocalFileSelected(String filePath) {

                    }

                    @Override
                    public void onResourceSelected(ResourceInfoBean resourceInfo) {
                        for(OfficeMaterialPublishItemBean b : mListData) {
                            if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_ATTACH) {
                                if (b.attach == null) {
                                    b.attach = new ArrayList<>();
                                }

                                // The directory id is stored as the attachment's id, which
                                // doSubmit sends; the resource id is kept separately for the
                                // detail view.
                                DirectoryBean r = new DirectoryBean();
                                r.setId(resourceInfo.getDirectory_id());
                                r.setName(resourceInfo.getName());
                                r.setFace(resourceInfo.getFace());
                                r.setSize(resourceInfo.getSize());
                                r.setResource_id(resourceInfo.getId());

                                b.attach.add(r);
                                mAdapter.notifyDataSetChanged();

                                break;
                            }
                        }
                    }
                },
                new ResourceHelper.OnDirectorySelectedListener() {
                    @Override
                    public void onDirectorySelected(int dirId, String name) {

                    }
                });

        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resourceInfoBeans) {
                // The uploaded list replaces the local image entries wholesale. Submission then
                // resumes from doSubmit with the upload check turned off.
                for(OfficeMaterialPublishItemBean b : mListData) {
                    if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE && b.images != null) {
                        b.images = resourceInfoBeans;
                        needCheckUpload = false;
                        doSubmit();
                    }
                }
            }
        });

        SchoolDepartmentPicker.onActivityResult(requestCode, resultCode, data, new SchoolDepartmentPicker.DepartmentCallback() {
            @Override
            public void onDepartmentsSelected(List<SchoolDepartmentBean> list) {
                // The list is assigned even when empty; in that case mDepartmentID and the row
                // text keep their previous values.
                mListSchoolDepartments = list;
                if(list.size() > 0) {
                    mDepartmentID = String.valueOf(list.get(0).getId());

                    for(OfficeMaterialPublishItemBean b : mListData) {
                        if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECTED_VALUE) {
                            b.content = list.get(0).getName();
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // Raw view type values pick the action here; any other type does nothing.
        int type = mListData.get(position).viewType;
        if(type == 8) {
            startSelectRes();
        }
        else if(type == 6) {
            try {
                // This row opens the camera directly. A failure is logged and told to the user, and
                // the row stays unchanged.
                selectPictureHelper.takePhoto(getActivity());
            }
            catch(Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(getActivity(), "无法打开相机");
            }
        }
        else if(type == 7) {
            // Starts the file or resource chooser; its pick arrives in onResourceSelected.
            resourceHelper.startSelectFile(0, 9);
        }
        else if(type == 10) {
            LogUtil.info("officelog", "选中部门");
            // The current candidate list is passed in; the choice comes back through
            // SchoolDepartmentPicker.onActivityResult.
            SchoolDepartmentPicker.showPicker(getActivity(), 1, mListSchoolDepartments);
        }
    }

    @Override
    public void onItemClickSubDetail(int position, int pos) {
        // pos is the index within the row's images or attachments, depending on the row type.
        OfficeMaterialPublishItemBean b = mListData.get(position);
        int type = b.viewType;

        if(type == 6 && b.images != null) {
            // Preview URLs are the local paths before upload and the uploaded URLs after the
            // uploader's result.
            String[] urls = new String[b.images.size()];
            for(int i = 0; i < b.images.size(); i++) {
                urls[i] = b.images.get(i).getUrl();
            }
            selectPictureHelper.previewImages(getActivity(), urls, pos);
        }
        else if(type == 7 && b.attach != null) {
            // The resource id is turned into a String by concatenating it with "".
            resourceHelper.showResourceDetail(b.attach.get(pos).getResource_id() + "",
                    0);
        }
    }

    @Override
    public void onItemClickSubDelete(final int position, final int pos) {
        // Deletion only happens after the user confirms; cancelling just closes the dialog.
        DialogUtil.showWarningDialog(getContext(),
                "确定删除该资源？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissWarningDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissWarningDialog();

                        // The row is read again when the user confirms, using the position and
                        // index captured when the dialog was opened.
                        OfficeMaterialPublishItemBean b = mListData.get(position);
                        int type = b.viewType;

                        if(type == 6 && b.images != null) {
                            b.images.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        }
                        else if(type == 7 && b.attach != null) {
                            b.attach.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void startSelectRes() {
        // The current selection is passed so the picker opens with earlier choices.
        OfficeHelper.startMaterialSelectRes(getActivity(), selectResList);
    }

    @Override
    public void doSubmit() {

        // Nothing is sent and no upload starts until at least one material is chosen.
        if(selectResList == null || selectResList.size() == 0) {
            ToastUtil.show(getContext(), "请选择申领物品");
            return;
        }

        if(needCheckUpload) {
            // The upload runs instead of the submit. The uploader's result calls doSubmit again,
            // so this method may run twice for one tap.
            if(!checkImageUploaded()) {
                doImageUpload();
                return;
            }
        }

        // Pairs are joined as id,count separated by "|". For example id 12 count 2 and id 30 count
        // 1 give "12,2|30,1".
        String ids = "";
        for(BaseIdNameBean idName : selectResList) {
            if(ids.length() > 0) {
                ids += "|";
            }
            ids += idName.getId() + "," + idName.getCount();
        }

        // Each value stays null if no matching row is found, and video is always sent as null.
        String desc = null;
        String image = null;
        String video = null;
        String attach = null;
        for(OfficeMaterialPublishItemBean b : mListData) {
            int type = b.viewType;
            if(type == 5) {
                desc = b.content;
            }
            else if(type == 6 && b.images != null) {
                //转换ids
                image = "";
                for(ResourceInfoBean r : b.images) {
                    // Images without an md value are left out of the comma-joined list. A row
                    // holding only such images sends "".
                    if(!TextUtils.isEmpty(r.getMd())) {
                        if(image.length() > 0) {
                            image += ",";
                        }
                        image += r.getMd();
                    }
                }
            }
            else if(type == 7 && b.attach != null) {
                attach = "";
                // Attachment ids, which are directory ids, are joined with commas. An empty list
                // sends "" rather than null.
                for(DirectoryBean r : b.attach) {
                    if(attach.length() > 0) {
                        attach += ",";
                    }
                    attach += r.getId();
                }
            }
        }

        OfficeMaterialApiHelper.addMaterialApply(getContext(), true,
                UserSession.getInstance().getToken(), ids, desc, image, video,
                attach, mDepartmentID, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean info) {
                        // A null response shows a generic failure toast; a nonzero code shows the
                        // server's message and keeps the form open.
                        if(info != null) {
                            if(info.getCode() == 0) {
                                // The activity's own launch intent is returned as the result data
                                // with RESULT_OK.
                                Intent resultIntent = getActivity().getIntent();
                                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                                getActivity().finish();
                            }
                            else {
                                ToastUtil.show(getActivity(), info.getMessage());
                            }
                        }
                        else {
                            ToastUtil.show(getActivity(), "提交失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Returns true when there is no image row, the row's list is null or empty, or every image has
     * an md; it returns false at the first image without one.
     */
    private boolean checkImageUploaded() {
        for(OfficeMaterialPublishItemBean b : mListData) {
            if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE && b.images != null) {
                for(ResourceInfoBean r : b.images) {
                    if(TextUtils.isEmpty(r.getMd())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the uploader once per image row that has a list. Its result is handled by
     * ResourceUploader.onResourceListResult in onActivityResult.
     */
    private void doImageUpload() {
        for(OfficeMaterialPublishItemBean b : mListData) {
            if(b.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE && b.images != null) {
                ResourceUploader.openResourceList(getActivity(), b.images);
            }
        }
    }

}
