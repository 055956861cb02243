/*
 * Adds or edits a material record through a list of form rows. initView reads the id argument and
 * creates the row list and adapter. initData then fills the rows in a fixed order, loads the type
 * list and, for an id above 0, loads the record into the rows. Row clicks open the camera or a
 * selection popup, and popup choices come back through refushData into the materialType and domain
 * fields. doSubmit reads the rows; if any picked image has no md value it starts the resource
 * upload and returns, and the upload result in onActivityResult replaces the images, clears
 * needCheckUpload and calls doSubmit again. A valid form is sent to addOrUpdateMaterial, and on
 * code 0 the activity finishes with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialPublishAdapter;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialPublishItemBean;
import com.prilemex.office.bean.OfficeMaterialTypeBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeMaterialApiHelper;
import com.prilemex.office.impl.OfficeMaterialAddResImpl;
import com.prilemex.office.itf.OfficeMaterialPublishItemClickListener;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

/**
 *
 * 物品添加或者编辑
 */

public class OfficeMaterialAddResFragment extends BaseFragment2 implements OfficeMaterialAddResImpl, OfficeMaterialApiHelper.GetMaterialDetailCallback, OfficeMaterialPublishItemClickListener, SettingListPopuListener {
    /**
     * Form rows in display order. The adapter is built on this same list, so changing a row and
     * then calling notifyDataSetChanged updates the screen.
     */
    private List<OfficeMaterialPublishItemBean> mListData;
    private OfficeMaterialPublishAdapter mAdapter;
    private PullToRefreshListView mListView;

    private ResourceHelper resourceHelper;

    private PictureSelectHelper selectPictureHelper;

    /**
     * Set from the "id" argument, and 0 when that argument is absent. Only a value above 0 makes
     * initData load existing details; the value is sent as-is with every submission.
     */
    private long materialId;
    /**
     * Filled asynchronously by initData. Until that reply arrives it is an empty list, so the type
     * popup shows only its hint row.
     */
    private List<OfficeMaterialTypeBean> materialTypeListData;
    /**
     * Selection state that doSubmit reads from these fields rather than from row content.
     * materialType and domain come from the popups or the loaded details, and num from the number
     * row. A value of -1 in materialType or domain means the popup hint row was picked.
     */
    private long materialType, domain, num;
    private String unit;
    private boolean needCheckUpload = true;// 为 true 时提交前先检查图片是否已上传

    /**
     * Start with no count, no unit, no type and domain 0. Domain 0 matches the domain row's
     * initial "非固定资产" text, and doSubmit rejects the form until a type is chosen.
     */
    public OfficeMaterialAddResFragment() {
        num = 0;
        unit = "";
        domain = 0;
        materialType = 0;
    }

    /**
     * Returns false at the first image that lacks an md value. A row whose images list is null
     * counts as uploaded, so a form without images passes.
     */
    private boolean checkImageUploaded(){
        // 检查图片资源是否都已上传
        for(OfficeMaterialPublishItemBean itemBean : mListData){
            if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE){
                if(itemBean.images != null){
                    for(ResourceInfoBean image : itemBean.images){
                        if(TextUtils.isEmpty(image.getMd())){
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Hands each image row's whole list to ResourceUploader. The finished list comes back through
     * onActivityResult, which then submits again.
     */
    private void doImageUpload(){
        for(OfficeMaterialPublishItemBean itemBean : mListData) {
            if (itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE) {
                if (itemBean.images != null) {
                    ResourceUploader.openResourceList(getActivity(), itemBean.images);
                }
            }
        }
    }

    private void initParam(){
        // Must run before initData, because materialId decides whether existing details are
        // loaded.
        Bundle argus = getArguments();
        if(argus != null){
            materialId = argus.getLong("id", 0);
        }
    }

    private void showSelectDomain(){
        // Flag 6 sends the choice to the domain branch of refushData. The hint row has id -1,
        // which doSubmit rejects; ids 1 and 0 are stored directly as domain.
        SettingListPopu mSettingListPopu = new SettingListPopu(getContext(), this);
        List<SettingListBean> mLists = new ArrayList<>();
        SettingListBean mHint = new SettingListBean();
        mHint.setId(-1);
        mHint.setValue("选择物品类型");
        mLists.add(mHint);

        SettingListBean mDomain1 = new SettingListBean();
        mDomain1.setId(1);
        mDomain1.setValue("固定资产");

        mLists.add(mDomain1);
        SettingListBean mDomain0 = new SettingListBean();
        mDomain0.setId(0);
        mDomain0.setValue("非固定资产");

        mLists.add(mDomain0);
        mSettingListPopu.showPopu(mView, mLists, 6);
    }

    private void showSelectMaterialType(){
        SettingListPopu mSettingListPopu = new SettingListPopu(getContext(), this);
        List<SettingListBean> mLists = new ArrayList<>();
        SettingListBean mHint = new SettingListBean();
        mHint.setId(-1);
        mHint.setValue("选择物品类型");
        mLists.add(mHint);

        // Each type id becomes the popup item id that refushData stores as materialType under flag
        // 5.
        for(OfficeMaterialTypeBean mTypeBean: materialTypeListData){
            SettingListBean mType = new SettingListBean();
            mType.setId((int)mTypeBean.id);
            mType.setValue(mTypeBean.name);

            mLists.add(mType);
        }

        mSettingListPopu.showPopu(mView, mLists, 5);
    }

    @Override
    public void doSubmit() {
        // 做入口，检查图片是否上传完成
        if(needCheckUpload){
            if(!checkImageUploaded()){
                doImageUpload();
                return;
            }
        }

        // name and description are rebuilt from the rows on every call. num and unit are fields,
        // so they keep whatever the previous pass or the loaded details left in them.
        String name = "", description = "", imageIds = "";
        String errInfo = "";
        for(OfficeMaterialPublishItemBean itemBean : mListData){
            switch (itemBean.viewType){
                case OfficeMaterialPublishItemBean.VIEW_TYPE_LINE_INPUT:
                case OfficeMaterialPublishItemBean.VIEW_TYPE_NUMBER_INPUT:
                    // Rows are told apart by dataType: 1 is the name, 2 the count and 7 the unit,
                    // as set in initData.
                    if(itemBean.dataType == 1){
                        name = itemBean.content;
                    }
                    else if(itemBean.dataType == 2){
                        // num is reset before parsing, so an empty or unparsable entry leaves it
                        // at 0. An unparsable entry is toasted and stops the submission.
                        num = 0;
                        if(!TextUtils.isEmpty(itemBean.content)){
                            try{
                                num = Long.parseLong(itemBean.content);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showToast(getContext(), "请设置有效数字");
                                return;
                            }
                        }
                    }
                    else if(itemBean.dataType == 7){
                        unit = itemBean.content;
                    }
                    break;
                case OfficeMaterialPublishItemBean.VIEW_TYPE_MULTI_LINE_INPUT:
                    // 物品描述
                    if(itemBean.dataType == 3){
                        description = itemBean.content;
                    }
                    break;
                case OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE:
                    if(itemBean.images != null){
                        // Joins the md values of images that have one and skips empty ones. For
                        // example, md values "a", "" and "b" give "a,b".
                        for(int i = 0; i < itemBean.images.size(); i++){
                            if(!TextUtils.isEmpty(itemBean.images.get(i).getMd())) {
                                if(imageIds.length() > 0){
                                    imageIds += ",";
                                }
                                imageIds += itemBean.images.get(i).getMd();
                            }
                        }
                    }
                    break;
            }
        }

        // The name and type checks form one chain, but the unit check is a separate if. When the
        // unit is empty, its message therefore replaces any earlier one, and only one message is
        // shown.
        if(TextUtils.isEmpty(name)){
            errInfo = "请设置名称";
        }
        else if(materialType == 0 || materialType == -1 || domain == -1){
            errInfo = "请设置物品类型";
        }
        if(TextUtils.isEmpty(unit)){
            errInfo = "请设置单位";
        }

        if(!TextUtils.isEmpty(errInfo)){
            ToastUtil.showToast(getContext(), errInfo);
        }
        else{
            // materialId is sent exactly as read from the arguments, which is 0 when no id was
            // given.
            OfficeMaterialApiHelper.addOrUpdateMaterial(getContext(), true, UserSession.getInstance().getToken(),
                    materialId, name, description, imageIds, domain, materialType, num, unit, new SchoolApi.ResultCallback() {
                @Override
                public void onBeanResult(IllegalArgumentBean mBean) {
                    // Code 0 means success. Any other code shows the server's message, and a null
                    // bean shows a generic retry message.
                    if(mBean != null){
                        if(mBean.getCode() == 0){
                            // The reply can arrive after the fragment is detached, when
                            // getActivity returns null. In that case nothing is done.
                            final Activity activity = getActivity();
                            if(activity == null){
                                return;
                            }
                            // The activity's own intent is returned with RESULT_OK, so the screen
                            // that started it receives a success result.
                            final Intent intent = activity.getIntent();
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                        else{
                            ToastUtil.showToast(getActivity(), mBean.getMessage());
                        }
                    }
                    else{
                        ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // Rows are appended in display order. LINE and SPACE rows carry only a view type. The
        // dataType codes set here are what doSubmit, onGetMaterialDetailData, onItemClick and
        // refushData match on.
        OfficeMaterialPublishItemBean itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(itemBean);

        // 物品名称
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE_INPUT;
        itemBean.title = "物品名称";
        itemBean.content = "";
        itemBean.dataType = 1;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(itemBean);

        // 物品数量
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_NUMBER_INPUT;
        itemBean.title = "物品数量";
        itemBean.content = "";
        itemBean.hint = "";
        itemBean.dataType = 2;
        mListData.add(itemBean);

        // 单位
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE_INPUT;
        itemBean.title = "物品单位";
        itemBean.content = "";
        itemBean.dataType = 7;
        itemBean.hint = "请输入物品单位";
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(itemBean);

        // 描述
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_MULTI_LINE_INPUT;
        itemBean.title = "物品描述（非必填）";
        itemBean.content = "";
        itemBean.hint = "输入物品描述……";
        itemBean.dataType = 3;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(itemBean);

        // 图片
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE;
        itemBean.title = "物品图片（非必填）";
        itemBean.content = "";
        itemBean.dataType = 4;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SPACE;
        mListData.add(itemBean);

        // 物品类型
        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE;
        itemBean.title = "物品类型";
        itemBean.content = "";
        itemBean.dataType = 5;
        mListData.add(itemBean);

        itemBean = new OfficeMaterialPublishItemBean();
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_LINE;
        mListData.add(itemBean);

        // 是否固定资产
        itemBean = new OfficeMaterialPublishItemBean();
        // Starts as non-fixed to agree with the domain field's initial value of 0.
        itemBean.viewType = OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE;
        itemBean.title = "";
        itemBean.content = "非固定资产";
        itemBean.dataType = 6;
        mListData.add(itemBean);

        // Refreshes once all rows are added, before either request below can reply.
        mAdapter.notifyDataSetChanged();

        materialTypeListData = new ArrayList<>();
        // The list is replaced only by a non-null reply. If the call fails, the empty list stays
        // and the type popup shows just its hint.
        OfficeMaterialApiHelper.getMaterialTypeList(getContext(), false, UserSession.getInstance().getToken(), new OfficeMaterialApiHelper.GetMaterialTypeListCallback() {
            @Override
            public void onGetMaterialTypeListData(List<OfficeMaterialTypeBean> list) {
                if(list != null){
                    materialTypeListData = list;
                }
            }
        });

        // This fragment is the detail callback, so onGetMaterialDetailData overwrites the fresh
        // rows when the record arrives.
        if(materialId > 0){
            OfficeMaterialApiHelper.getMaterialDetail(getContext(), true, UserSession.getInstance().getToken(), materialId, this);
        }
    }

    @Override
    public void initView(View mView) {
        // Called first so that materialId is set before initData reads it.
        initParam();

        mListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeMaterialPublishAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);
        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyLayout);

        resourceHelper = new ResourceHelper(getActivity());

        selectPictureHelper = new PictureSelectHelper();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result is passed to both the picture helper and the resource uploader, and each
        // uses its own callback.
        selectPictureHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] imagesUrls) {
                // New images have no md value yet, so the next submit must upload them first.
                needCheckUpload = true;

                // Only the first image row receives the selected images. Each new resource gets id
                // 0, type 1, and the local path as both url and face_url.
                for(OfficeMaterialPublishItemBean itemBean : mListData){
                    if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE){
                        if(itemBean.images == null){
                            itemBean.images = new ArrayList<>();
                        }
                        for(String url:imagesUrls){
                            ResourceInfoBean img = new ResourceInfoBean();
                            img.setId(0);
                            img.setType(1);
                            img.setUrl(url);
                            img.setFace_url(url);

                            itemBean.images.add(img);
                        }

                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onPhotoTaken(String imageUrl) {
                // Adds the single taken photo the same way as selected images and stops at the
                // first image row.
                needCheckUpload = true;

                for(OfficeMaterialPublishItemBean itemBean : mListData){
                    if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE){
                        if(itemBean.images == null){
                            itemBean.images = new ArrayList<>();
                        }

                        ResourceInfoBean img = new ResourceInfoBean();
                        img.setId(0);
                        img.setType(1);
                        img.setUrl(imageUrl);
                        img.setFace_url(imageUrl);

                        itemBean.images.add(img);

                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onImageCropped(String imageUrl) {
            }
        });

        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resources) {
                // Replaces the images only on a row that already had a list. It then clears
                // needCheckUpload so the resubmission skips the upload check, and calls doSubmit
                // at once.
                for(OfficeMaterialPublishItemBean itemBean : mListData) {
                    if (itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE) {
                        if(itemBean.images != null){
                            itemBean.images = resources;
                            needCheckUpload = false;

                            doSubmit();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onGetMaterialDetailData(OfficeMaterialBean bean) {
        // Fills the rows from the loaded record and also sets num, materialType and domain,
        // because doSubmit reads those from fields. Name, unit and description are read back later
        // from row content.
        if(bean != null){
            for(OfficeMaterialPublishItemBean itemBean : mListData){
                switch (itemBean.viewType){
                    case OfficeMaterialPublishItemBean.VIEW_TYPE_LINE_INPUT:
                        if(itemBean.dataType == 1){
                            itemBean.content = bean.name;
                        }
                        else if(itemBean.dataType == 7){
                            itemBean.content = bean.unit;
                        }
                        break;
                    case OfficeMaterialPublishItemBean.VIEW_TYPE_NUMBER_INPUT:
                        if(itemBean.dataType == 2){
                            itemBean.content = bean.num + "";
                            this.num = bean.num;
                        }
                        break;
                    case OfficeMaterialPublishItemBean.VIEW_TYPE_MULTI_LINE_INPUT:
                        // 物品描述
                        if(itemBean.dataType == 3){
                            itemBean.content = bean.description;
                        }
                        break;
                    case OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE:
                        if(bean.resource != null){
                            if(bean.resource.images != null){
                                itemBean.images = bean.resource.images;
                            }
                        }
                        break;
                    case OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE:
                        if(itemBean.dataType == 5){
                            // 物品类型
                            itemBean.content = bean.type_name;
                            this.materialType = bean.material_type_id;
                        }
                        else if(itemBean.dataType == 6){
                            // 固定资产domain
                            this.domain = bean.domain;
                            // Any domain other than 0 is shown as a fixed asset.
                            if(this.domain == 0){
                                itemBean.content = "非固定资产";
                            }
                            else{
                                itemBean.content = "固定资产";
                            }
                        }
                        break;
                }
            }

            mAdapter.notifyDataSetChanged();
        }
        else{
            ToastUtil.showToast(getContext(), "数据异常，无法编辑该物品");
        }
    }

    @Override
    public void onItemClick(int position) {
        // Dispatches on dataType, so taps on rows without code 4, 5 or 6 do nothing.
        OfficeMaterialPublishItemBean itemBean = mListData.get(position);
        switch (itemBean.dataType){
            case 4:
                // 物品图片
                if(itemBean.images != null){
                    if(itemBean.images.size() > 0){
                        ToastUtil.showToast(getContext(), "物品只能包含一张图片");
                        return;
                    }
                }
                // The photo arrives later through onActivityResult as onPhotoTaken.
                try{
                    selectPictureHelper.takePhoto(getActivity());
                }
                catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "无法打开相机");
                }
                break;
            case 5:
                // 物品类型
                showSelectMaterialType();
                break;
            case 6:
                // 固定资产domain
                showSelectDomain();
                break;
        }
    }

    @Override
    public void onItemClickSubDetail(int position, int subPosition) {
        // Previews all image urls of the row, starting at the one that was tapped.
        OfficeMaterialPublishItemBean itemBean = mListData.get(position);
        if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE){
            if(itemBean.images != null){
                String[] urls = new String[itemBean.images.size()];
                for(int i = 0; i < itemBean.images.size(); i++){
                    urls[i] = itemBean.images.get(i).getUrl();
                }

                selectPictureHelper.previewImages(getActivity(), urls, subPosition);
            }
        }
    }

    @Override
    public void onItemClickSubDelete(final int position, final int subPosition) {
        DialogUtil.showWarningDialog(getContext(), "确定删除该资源？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissWarningDialog();

                // position and subPosition are used when the confirm button is tapped, after the
                // dialog has been closed.
                OfficeMaterialPublishItemBean itemBean = mListData.get(position);
                if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SELECT_IMAGE){
                    if(itemBean.images != null){
                        itemBean.images.remove(subPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void refushData(SettingListBean info, int flag) {
        if(flag == 5){
            for(OfficeMaterialPublishItemBean itemBean : mListData){
                if(itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE && itemBean.dataType == 5){
                    this.materialType = info.getId();
                    itemBean.content = info.getValue();
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        else if(flag == 6){
            for(OfficeMaterialPublishItemBean itemBean : mListData) {
                if (itemBean.viewType == OfficeMaterialPublishItemBean.VIEW_TYPE_SET_VALUE && itemBean.dataType == 6) {
                    this.domain = info.getId();
                    itemBean.content = info.getValue();
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
