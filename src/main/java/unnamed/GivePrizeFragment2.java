/*
 * Screen where the user picks evaluation items from grouped lists, attaches images, videos or
 * audio, types a reason and submits. initView reads the fragment arguments, builds the two lists
 * and their adapters, and sets up the pickers. initData then fills albumItems, either with one
 * group per order tag for a class in domain 0, or with a positive and a negative group. Selection
 * state is kept on the items in albumItems and attachments in resItems, and doSubmit reads both.
 * doSubmit uploads pending attachments one at a time, calling itself again after each upload, and
 * then either returns the result to the calling activity or posts it to the server.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.base.library.bean.ApiResourceBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.view.NoScrollListView;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGivePrizeAlbumItemBean;
import com.prilemex.teach.bean.TeachGivePrizeResItemBean;
import com.prilemex.teach.bean.TeachIndicatorsBean;
import com.prilemex.teach.bean.TeachIndicatorsOrderTagBean;
import com.prilemex.teach.bean.TeachIndicatorsSelectBean;
import com.prilemex.teach.bean.TeachPrizeGrowthBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GivePrizeFragment2 extends BaseFragment2 implements View.OnClickListener {

    public EditText contentEdit;
    public NoScrollListView resList;
    public NoScrollListView prizeList;

    public LinearLayout addImageLayout, addVideoLayout, addAudioLayout, submitLayout;

    public TeachGivePrizeResAdapter resAdapter;
    /**
     * Attachments in the order they were added; each entry's resource holds a local path until
     * doSubmit uploads it and copies the server fields onto it.
     */
    public List<TeachGivePrizeResItemBean> resItems;

    public TeachGivePrizeAlbumAdapter prizeAdapter;
    /**
     * Groups shown by prizeAdapter; each item's isSelected and cur_growth_value live here and are
     * read back by doSubmit.
     */
    public List<TeachGivePrizeAlbumItemBean> albumItems;

    public PictureUploader imagePicker;
    public PhotoPicker videoRecorder;
    public AudioRecordHelper audioRecorder;

    public PictureSelectHelper pendingTask;

    /**
     * Read from the "domain" argument; with classId it decides which indicator source initData
     * loads, and it is also handed to the album adapter.
     */
    public int domain = 0;

    /**
     * Target kind from the arguments: 0 sends id as the school id, 6 sends it as the group id
     * list, and 2 sends neither; type 0 with id 0 makes submit return the result instead of
     * calling the server.
     */
    public int type = 0;
    public long id = 0;
    public String name = "";

    public long classId = 0;//班级id

    /**
     * Passed to givePrizeToClass; initView sets it to 1 when classWeekId is positive or when
     * domain is 0 and type is 2.
     */
    public int isWeekMode = 0;
    public long classWeekId = 0;
    public String sceneType;
    public String behaviorFlag;
    public long groupId = 0;//小组Id

    public String contentText = "";
    public ProgressHUD loadingHud;

    /**
     * True only for the positive/negative grouping; when true, selecting an item clears every
     * selection in the other groups, so all chosen items come from one group.
     */
    public boolean multiSelect = false;

    public ResourceUploader uploader;

    /**
     * Holds the growth popup opened last; each qualifying tap replaces it.
     */
    public PrizeGrowthPopup evaluateDialog;

    @Override
    public void initData() {
        // A class in domain 0 loads the class's ordered tag groups, one album per tag; every other
        // case loads the flat indicator list and splits it by type.
        if (classId > 0 && domain == 0) {
            TeachApi.getIndicatorOrderTags(getActivity(), true, UserSession.getInstance().getToken(),
                    classId, new IndicatorsOrderTagListCallback() {
                        @Override
                        public void onOrderTagsLoaded(List<TeachIndicatorsOrderTagBean> orderTagBeans) {
                                // Tag groups are independent, so in this mode a selection never
                                // clears the other groups.
                                multiSelect = false;

                                // Each indicator is copied through a JSON round trip into a new
                                // TeachIndicatorsSelectBean, which carries the selection fields
                                // the adapter and doSubmit use.
                                JsonParser parser = new JsonParser();
                                // A null tag list leaves the albums empty and skips the refresh.
                                if (orderTagBeans != null) {
                                    for (TeachIndicatorsOrderTagBean orderTagBean : orderTagBeans) {
                                        TeachGivePrizeAlbumItemBean itemBean = new TeachGivePrizeAlbumItemBean();
                                        itemBean.title = orderTagBean.name;
                                        itemBean.prizeList = new ArrayList<>();
                                        for (TeachIndicatorsBean prizeBean : orderTagBean.prize_info) {
                                            TeachIndicatorsSelectBean prize = parser.fromJson(parser.toJson(prizeBean),
                                                    TeachIndicatorsSelectBean.class);
                                            prize.enableSelect = true;
                                            prize.isSelected = false;
                                            itemBean.prizeList.add(prize);
                                        }
                                        // Albums are appended to whatever albumItems already
                                        // holds.
                                        albumItems.add(itemBean);
                                    }
                                    prizeAdapter.notifyDataSetChanged();
                                }
                            }
                    });
        } else {
            TeachApi.getIndicators(getActivity(), true, UserSession.getInstance().getToken(),
                    0, 0, -1, sceneType, behaviorFlag, new IndicatorCallback() {
                        @Override
                        public void onIndicatorsLoaded(List<TeachIndicatorsBean> indicatorsBeens) {
                            // Any failure while building the groups, including a null list, is
                            // caught and shown as a load-failure tip instead of escaping the
                            // callback.
                            try {
                                multiSelect = true;

                                TeachGivePrizeAlbumItemBean plusItemBean = new TeachGivePrizeAlbumItemBean();
                                plusItemBean.title = "正面评价";
                                plusItemBean.prizeList = new ArrayList<>();

                                TeachGivePrizeAlbumItemBean minusItemBean = new TeachGivePrizeAlbumItemBean();
                                minusItemBean.title = "负面评价";
                                minusItemBean.prizeList = new ArrayList<>();
                                JsonParser parser = new JsonParser();
                                for (TeachIndicatorsBean prize : indicatorsBeens) {
                                    TeachIndicatorsSelectBean indicator = parser.fromJson(parser.toJson(prize),
                                            TeachIndicatorsSelectBean.class);
                                    indicator.enableSelect = true;
                                    indicator.isSelected = false;
                                    // Type 0 goes into the positive group and every other type
                                    // into the negative one; empty groups are not added, so the
                                    // list ends with zero, one or two albums.
                                    if (indicator.type == 0) {
                                        plusItemBean.prizeList.add(indicator);
                                    } else {
                                        minusItemBean.prizeList.add(indicator);
                                    }
                                }
                                if (plusItemBean.prizeList.size() > 0) {
                                    albumItems.add(plusItemBean);
                                }
                                if (minusItemBean.prizeList.size() > 0) {
                                    albumItems.add(minusItemBean);
                                }
                                prizeAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.showTip(getContext(), "评价项加载失败");
                            }

                        }
                    });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_give_prize_new_fragment;
    }

    @Override
    public void initView(View parent) {
        Bundle bundle = getArguments();
        if (bundle!=null) {
            domain = bundle.getInt("domain", 0);
            type = bundle.getInt("type", 0);
            id = bundle.getLong("id", 0);
            name = bundle.getString("name", "");
            classId = bundle.getLong("class_id", 0);
            classWeekId = bundle.getLong("class_week_id", 0);
            // The scene and behavior flags default to "1" and "-1" and are passed unchanged to
            // getIndicators.
            sceneType = bundle.getString("scenes", "1");
            behaviorFlag = bundle.getString("is_behavior", "-1");//是否行为
            // Example: domain 0, type 2 and class_week_id 0 still give isWeekMode 1, while domain
            // 1, type 2 and week id 0 leave it at 0.
            if (classWeekId > 0 || (domain == 0 && type == 2)) {
                isWeekMode = 1;
            }
            groupId = bundle.getLong("group_id", 0);
        }

        contentEdit = (EditText) parent.findViewById(R.id.et_content);
        resList = (NoScrollListView) parent.findViewById(R.id.nslv_res);
        prizeList = (NoScrollListView) parent.findViewById(R.id.nslv_prize);

        addImageLayout = (LinearLayout) parent.findViewById(R.id.ll_add_image);
        addVideoLayout = (LinearLayout) parent.findViewById(R.id.ll_add_video);
        addAudioLayout = (LinearLayout) parent.findViewById(R.id.ll_add_audio);
        submitLayout = (LinearLayout) parent.findViewById(R.id.ll_submit);

        resItems = new ArrayList<>();
        resAdapter = new TeachGivePrizeResAdapter(getActivity(), resItems, new ItemClickListener() {
            @Override
            public void onItemClickView(int position, View v) {
                // Only the delete icon acts; removing the entry also drops it from what doSubmit
                // uploads and sends.
                if (v.getId() == R.id.iv_del) {
                    resItems.remove(position);
                    resAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClickDetail(int position) {}
        });
        resList.setAdapter(resAdapter);

        albumItems = new ArrayList<>();
        prizeAdapter = new TeachGivePrizeAlbumAdapter(getContext(),
                domain, albumItems, new PrizeItemClickListener() {
            @Override
            public void onItemClickView(int position, View v) {}

            @Override
            public void onItemClickDetail(int position) {}

            @Override
            public void onItemClickSubView(int position, int subPosition, View v) {
                // The tap toggles the selection first, so the checks below read the new state.
                albumItems.get(position).prizeList.get(subPosition).isSelected
                        = !albumItems.get(position).prizeList.get(subPosition).isSelected;
                // An item with scenes_rule 1 that has just been selected opens the growth-value
                // popup; a deselect, or any other rule, takes the plain branch below.
                if (albumItems.get(position).prizeList.get(subPosition).scenes_rule == 1
                        && albumItems.get(position).prizeList.get(subPosition).isSelected) {
                    TeachIndicatorsSelectBean selectBean = albumItems.get(position).prizeList.get(subPosition);
                    // The popup gets the gray image, the good or bad image chosen by the item's
                    // type (0 is good) and the default growth_value cast to int.
                    evaluateDialog = new PrizeGrowthPopup(getActivity(),
                            selectBean.title,
                            selectBean.teaching_info.evaluate_gray_url,
                            selectBean.type == 0 ? selectBean.teaching_info.evaluate_url
                                    : selectBean.teaching_info.evaluate_bad_url,
                            (int) selectBean.growth_value,
                            new PrizeGrowthPopup.OnValueSelectedListener() {
                                // Runs when the user confirms a value in the popup, and only then
                                // does the cross-group reset happen for this kind of item.
                                @Override
                                public void onValueSelected(int curValue) {
                                    //重置其他分组的选择项，最终选择值以当前为准
                                    if (multiSelect) {
                                        for (int i = 0; i < albumItems.size(); i++) {
                                            if (i != position) {
                                                for (int j = 0; j < albumItems.get(i).prizeList.size(); j++) {
                                                    if (albumItems.get(i).prizeList.get(j).isSelected) {
                                                        albumItems.get(i).prizeList.get(j).isSelected = false;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Stored even when multiSelect is false; doSubmit uses it only
                                    // for scenes_rule 1 items and only when it is nonzero.
                                    albumItems.get(position).prizeList.get(subPosition).cur_growth_value = curValue;
                                    prizeAdapter.notifyDataSetChanged();
                                }
                            });
                    // The popup is anchored on the submit button; if it is closed without a value,
                    // the item stays selected and is submitted with its default growth_value.
                    evaluateDialog.showAt(submitLayout);
                } else {
                    // The other groups are cleared only on a select, so a deselect leaves the rest
                    // of the selections as they were.
                    if (multiSelect && albumItems.get(position).prizeList.get(subPosition).isSelected) {
                        //重置其他分组的选择项
                        for (int i = 0; i < albumItems.size(); i++) {
                            if (i != position) {
                                for (int j = 0; j < albumItems.get(i).prizeList.size(); j++) {
                                    if (albumItems.get(i).prizeList.get(j).isSelected) {
                                        albumItems.get(i).prizeList.get(j).isSelected = false;
                                    }
                                }
                            }
                        }
                    }

                    prizeAdapter.notifyDataSetChanged();
                }
            }
        });
        prizeList.setAdapter(prizeAdapter);

        addImageLayout.setOnClickListener(this);
        addVideoLayout.setOnClickListener(this);
        addAudioLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);

        // These helpers do not fill resItems themselves; their picks come back through
        // onActivityResult and the record listener, which add the entries.
        imagePicker = new PictureUploader();
        pendingTask = new PictureSelectHelper();
        videoRecorder = new PhotoPicker(getActivity());
        // A finished recording is stored as upload type "3" with its duration as text and its
        // local path as the URL; doSubmit sends it through the typed audio upload.
        audioRecorder = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String path, int duration) {
                UploadResource uploadResource = new UploadResource();
                uploadResource.setUploadType("3");
                uploadResource.setUploadTime((duration) + "");
                uploadResource.setUrl(path);
                TeachGivePrizeResItemBean itemBean = new TeachGivePrizeResItemBean();
                itemBean.resource = uploadResource;
                resItems.add(itemBean);
                resAdapter.notifyDataSetChanged();
            }
        });
        uploader = new ResourceUploader();
    }

    public final void pickImage() {
        try {
            // A failure to start the picker is only printed, so the tap then does nothing visible.
            imagePicker.startPicker(getActivity(), 9, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recording popup is shown over the fragment's root view, and its result arrives in the
     * listener set up in initView.
     */
    public final void pickAudio() {
        //录音
        audioRecorder.showAt(mView);
    }

    /**
     * The recorded or picked video arrives later through onActivityResult.
     */
    public final void pickVideo() {
        videoRecorder.startVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is offered first to the image picker and then to the video picker.
        imagePicker.onActivityResult(requestCode, resultCode, data,
                new PictureUploader.PickResultListener() {
                    @Override
                    public void onMultipleSelected(String[] picAdd) {
                        //多选媒体
                        for (String path : picAdd) {
                            // Each picked path becomes an image upload (type "1") and also serves
                            // as its own preview face; unlike the single pick, no prefix is added
                            // here.
                            UploadResource uploadResource = new UploadResource();
                            uploadResource.setUploadType("1");
                            uploadResource.setUrl(path);
                            uploadResource.setUploadFace(path);

                            TeachGivePrizeResItemBean itemBean = new TeachGivePrizeResItemBean();
                            itemBean.resource = uploadResource;
                            resItems.add(itemBean);
                        }
                        resAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSingleSelected(String path) {
                        //单选
                        if (!path.contains("file://") && !path.contains("http")) {
                            path = "file://" + path;
                        }
                        UploadResource uploadResource = new UploadResource();
                        uploadResource.setUploadType("1");
                        uploadResource.setUrl(path);
                        uploadResource.setUploadFace(path);

                        TeachGivePrizeResItemBean itemBean = new TeachGivePrizeResItemBean();
                        itemBean.resource = uploadResource;
                        resItems.add(itemBean);

                        resAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUploaded(List<UploadResouceBean> resources) {
                    }
                });


        videoRecorder.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {

            @Override
            public void onVideoPicked(String path, String thumb) {
                UploadResource uploadResource = new UploadResource();
                uploadResource.setUploadType("2");
                uploadResource.setUrl(path);
                uploadResource.setUploadFace("file://" + thumb);

                TeachGivePrizeResItemBean itemBean = new TeachGivePrizeResItemBean();
                itemBean.resource = uploadResource;
                resItems.add(itemBean);
                resAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_add_image) {
            pickImage();
        } else if (viewId == R.id.ll_add_video) {
            pickVideo();
        } else if (viewId == R.id.ll_add_audio) {
            pickAudio();
        } else if (viewId == R.id.ll_submit) {
            // The HUD goes up before doSubmit; each path that ends the submit dismisses it, while
            // it stays up as uploads chain.
            showLoading();
            doSubmit();
        }
    }

    /**
     * Builds the id and value lists from the current selections, and with no selection it stops.
     * If an attachment is still pending, it starts that upload and returns; the upload callback
     * calls doSubmit again, which rebuilds everything. Otherwise it sends the request. Example:
     * selected ids 5 and 8 with values 2 and 3 give prizeIds "5,8", prizeValues "2,3" and a
     * valueJson with two prize_id/growth_value entries.
     */
    public final void doSubmit() {
        String prizeIds = "";
        String prizeValues = "";
        TeachPrizeGrowthBean growthBean;
        List<TeachPrizeGrowthBean> growthBeans = new ArrayList<>();
        for (TeachGivePrizeAlbumItemBean item : albumItems) {
            for (TeachIndicatorsSelectBean itemChild: item.prizeList) {
                if (itemChild.isSelected) {
                    // The comma goes before every id except the first, and prizeValues gets one at
                    // the same moment, so the two lists stay aligned position by position.
                    if (!TextUtils.isEmpty(prizeIds)) {
                        prizeIds += ",";
                        prizeValues += ",";
                    }
                    prizeIds += itemChild.id;
                    long value = itemChild.growth_value;
                    // A popup value replaces the default only for scenes_rule 1 and only when it
                    // is nonzero, e.g. growth_value 2 with cur_growth_value 5 sends 5, and with 0
                    // it sends 2.
                    if (itemChild.scenes_rule == 1 && itemChild.cur_growth_value != 0) {
                        value = itemChild.cur_growth_value;
                    }
                    prizeValues += value;

                    growthBean = new TeachPrizeGrowthBean();
                    growthBean.prize_id = itemChild.id;
                    growthBean.growth_value = value;
                    growthBeans.add(growthBean);
                }
            }
        }
        String valueJson = new JsonParser().toJson(growthBeans);

        // With nothing selected, the submit stops here, before any upload starts.
        if (TextUtils.isEmpty(prizeIds)) {
            LogUtil.showTip(getContext(), "至少选择一个评价项");
            dismissLoading();
            return;
        }

        if (resItems != null && resItems.size() > 0) {
            //先上传附件
            for (int i = 0; i < resItems.size(); i++) {
                final UploadResource uploadResource = resItems.get(i).resource;
                // Only the first entry with isUpload 0 is handled in each call; the return below
                // ends the loop, and the next doSubmit call from the upload callback moves on, so
                // uploads run strictly one after another.
                if (uploadResource.getIsUpload() == 0) {
                    final int index = i;
                    // Images are compressed first, and the compressed file's path replaces the URL
                    // before the upload.
                    if (uploadResource.getUploadType().equals("1")) {
                        ResourceHelper.compressImgFile(getActivity(), new OnCompressListener() {
                            @Override public void onStart() {}

                            @Override
                            public void onSuccess(File file) {
                                uploadResource.setUrl(file.getAbsolutePath());
                                uploader.uploadResourceWithLoading(getActivity(),
                                        UserSession.getInstance().getToken(),
                                        uploadResource, false, new ResourceUploader.SingleUploadListener() {
                                            @Override
                                            public void onUploaded(UploadResource resource) {
                                                // The server's md, face, time, type and id are
                                                // copied onto the entry found by index, and isUpload
                                                // 1 makes the next pass skip it.
                                                resItems.get(index).resource.setIsUpload(1);
                                                resItems.get(index).resource.setUploadMd(resource.getUploadMd());
                                                resItems.get(index).resource.setUploadFace(resource.getUploadFace());
                                                resItems.get(index).resource.setUploadTime(resource.getUploadTime());
                                                resItems.get(index).resource.setUploadType(resource.getUploadType());
                                                resItems.get(index).resource.setUploadId(resource.getUploadId());

                                                doSubmit();
                                            }
                                        });
                            }

                            // A failed compression still uploads, using the URL as it was.
                            @Override
                            public void onError(Throwable e) {
                                uploader.uploadResourceWithLoading(getActivity(),
                                        UserSession.getInstance().getToken(),
                                        uploadResource, false, new ResourceUploader.SingleUploadListener() {
                                            @Override
                                            public void onUploaded(UploadResource resource) {
                                                resItems.get(index).resource.setIsUpload(1);
                                                resItems.get(index).resource.setUploadMd(resource.getUploadMd());
                                                resItems.get(index).resource.setUploadFace(resource.getUploadFace());
                                                resItems.get(index).resource.setUploadTime(resource.getUploadTime());
                                                resItems.get(index).resource.setUploadType(resource.getUploadType());
                                                resItems.get(index).resource.setUploadId(resource.getUploadId());

                                                doSubmit();
                                            }
                                        });
                            }
                        }, uploadResource.getUrl());
                    } else if (uploadResource.getUploadType().equals("2")) {
                        uploader.uploadResourceWithLoading(getActivity(),
                                UserSession.getInstance().getToken(),
                                uploadResource, false, new ResourceUploader.SingleUploadListener() {
                                    @Override
                                    public void onUploaded(UploadResource resource) {
                                        resItems.get(index).resource.setIsUpload(1);
                                        resItems.get(index).resource.setUploadMd(resource.getUploadMd());
                                        resItems.get(index).resource.setUploadFace(resource.getUploadFace());
                                        resItems.get(index).resource.setUploadTime(resource.getUploadTime());
                                        resItems.get(index).resource.setUploadType(resource.getUploadType());
                                        resItems.get(index).resource.setUploadId(resource.getUploadId());

                                        doSubmit();
                                    }
                                });
                    } else {
                        // Any type other than "1" or "2" is uploaded as "audio"; in the shown code
                        // that is only type "3", set by the recorder.
                        uploader.uploadFileOfTypeWithLoading(getActivity(),
                                UserSession.getInstance().getToken(), "audio",
                                uploadResource, false, new ResourceUploader.SingleUploadListener() {
                                    @Override
                                    public void onUploaded(UploadResource resource) {
                                        resItems.get(index).resource.setIsUpload(1);
                                        resItems.get(index).resource.setUploadMd(resource.getUploadMd());
                                        resItems.get(index).resource.setUploadFace(resource.getUploadFace());
                                        resItems.get(index).resource.setUploadTime(resource.getUploadTime());
                                        resItems.get(index).resource.setUploadType(resource.getUploadType());
                                        resItems.get(index).resource.setUploadId(resource.getUploadId());

                                        doSubmit();
                                    }

                                });
                    }

                    // Only one upload starts per call; the send below is reached only on a pass
                    // where no entry is pending.
                    return;
                }
            }
        }

        // Reached only when every attachment has been uploaded, so each has a server id and type
        // to parse.
        contentText = "";
        contentText = contentEdit.getText().toString();
        List<ApiResourceBean> resourceBeans = new ArrayList<>();
        ApiResourceBean resourceBean;
        for (TeachGivePrizeResItemBean itemBean : resItems) {
            resourceBean = new ApiResourceBean();
            resourceBean.setResource_id(Long.parseLong(itemBean.resource.getUploadId()));
            resourceBean.setMd(itemBean.resource.getUploadMd());
            // The type is the one returned by the server after the upload, sent as a number.
            resourceBean.setType(Integer.parseInt(itemBean.resource.getUploadType()));
            resourceBeans.add(resourceBean);
        }
        String resources = new JsonParser().toJson(resourceBeans);

        // Type 0 with id 0 has no target, so the result goes back to the calling activity instead
        // of the server.
        if ((type == 0 && id == 0)) {
            dismissLoading();
            finishWithResult(prizeIds, prizeValues, valueJson,
                    contentText, resources);
            return;
        }

        long classIdNew = 0;
        long flag = 0;
        // A positive classId sends flag 2 and the class id; otherwise both stay 0.
        if (classId > 0) {
            flag = 2;
            classIdNew = classId;
        }
        String schoolId = "";
        String groupIds = "";
        // Type 0 sends id as the school id and type 6 as the group id list; type 2 and any other
        // type send neither.
        if (type == 0) {
            schoolId = id + "";
        } else if (type == 2) {

        } else if (type == 6) {
            groupIds = id + "";
        }
        // With neither a class nor a group, the plain givePrize call is used, which takes no
        // attachments or value JSON; otherwise the class call sends all of them.
        if (classId <= 0 && groupId <= 0) {
            TeachApi.givePrize(getActivity(), false, UserSession.getInstance().getToken(),
                    0, schoolId, prizeIds, prizeValues, contentText,
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean result) {
                            dismissLoading();

                            // A nonzero code shows the server message and keeps the screen open; a
                            // retry skips attachments that were already uploaded. Zero closes the
                            // activity.
                            if (result.getCode() != 0) {
                                ToastUtil.showToast(getActivity(), result.getMessage());
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            TeachApi.givePrizeToClass(getActivity(), false, UserSession.getInstance().getToken(),
                    classWeekId, flag, classIdNew, prizeValues, groupIds, schoolId,
                    prizeIds, 0, isWeekMode, contentText,
                    resources, valueJson, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean result) {
                            dismissLoading();

                            if (result.getCode() != 0) {
                                // Class-call errors use a dialog instead of a toast, and its
                                // button only closes the dialog.
                                DialogUtil.showDialog(getContext(), 0, result.getMessage(), null,
                                        "确定", new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        DialogUtil.dismissDialog();
                                    }
                                });
                            } else {
                                getActivity().finish();
                            }
                        }
                    });
        }

    }

    /**
     * Uses the activity's own launch intent as the result data, so the extras it was started with
     * are returned along with these.
     */
    public final void finishWithResult(String prizeIds, String prizeValues,
                                  String valueJson, String contentText, String resources) {
        //直接返回结果
        Intent data = getActivity().getIntent();
        data.putExtra("prize_id", prizeIds);
        data.putExtra("growth_value", prizeValues);
        data.putExtra("prize_growth", valueJson);
        data.putExtra("reason", contentText);
        data.putExtra("resource", resources);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    public final void dismissLoading() {
        if (loadingHud != null) {
            loadingHud.cancel();
        }
    }

    /**
     * Returns early while a HUD is showing, so repeated submit taps do not stack HUDs; the cancel
     * listener does nothing.
     */
    public final void showLoading() {
        if (loadingHud != null && loadingHud.isShowing()) {
            return;
        }

        loadingHud = ProgressHUD.show(getActivity(), "提交中......", true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) { }
        });
    }
}
