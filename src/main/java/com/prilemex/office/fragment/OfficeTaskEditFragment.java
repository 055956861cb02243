/*
 * Builds a task or sub-task form as a ListView of OfficeItemInfo rows and runs it in one of four
 * modes taken from the "fragmentType" argument: create task, create sub-task, edit task or edit
 * sub-task. initData lays the rows out in a fixed order and saves the positions of the interactive
 * rows in the *_INDEX fields, and every later handler reaches its row through those fields; the
 * two setOffice…DetailInfo methods fill the same rows from server data, so they must run after
 * initData. Results from the picture, file, user and recorder pickers come back through
 * onActivityResult and the listener callbacks and are stored in listImages, listAttach, listCopy
 * and the audio row. doCreateTask checks the form, uploads pending images and then the voice clip,
 * and passes the collected values to the ITaskCommit listener.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.UserInfoBean;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAssignmentTaskSegmentList;
import com.prilemex.office.activity.TaskCreateActivity;
import com.prilemex.office.adapter.OfficeItemAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeItemInfo;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.OfficeSubTaskDetailBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.bean.TaskSegmentBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.itf.TaskSegmentInstance;
import com.prilemex.office.view.SettingListPopu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SelectUserHelper;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;

/**
 * Registers itself as the listener for popup choices, row taps, record-button actions and recorder
 * completion, so every user action on the rows comes back to methods of this class.
 */
public class OfficeTaskEditFragment extends BaseFragment2 implements SettingListPopuListener,
        OfficeItemAdapter.OnSelectedListener, OfficeItemAdapter.onRecordAudioListener, VoiceRecordPopup.OnRecordFinishListener {
    private static final String LOGTAG = LogUtil.buildTag(TaskCreateActivity.class);
    private SelectUserHelper userHelper;
    /**
     * Row model that the adapter receives in initData; the adapter holds this same list, so each
     * change here must be followed by notifyDataSetChanged before it shows.
     */
    private List<OfficeItemInfo> listData = new ArrayList<>();
    /**
     * Images for the picture grid; the image row gets this same list object, so entries added here
     * show in the grid after a refresh. An entry gains an md value once it is uploaded, and getMd
     * joins those values.
     */
    private List<ImageInfoBean> listImages = new ArrayList<>();
    /**
     * Attachments shown by the attachment row, which holds the same list; getEnclosureId turns
     * them into a comma-separated id string on commit.
     */
    private List<LeaveAttachmentBean> listAttach = new ArrayList<>();
    /**
     * Users chosen in the member row; getUserId turns them into a comma-separated id string on
     * commit.
     */
    private List<SelectedUserBean> listCopy = new ArrayList<>();
    private AudioRecordHelper audioHelper = null;
    /**
     * Popup type codes passed to SettingListPopu.showPopu; refushData receives the same code back
     * and uses it to tell which popup a choice came from.
     */
    private int SHOW_IMG_ADDIMG = 0;//添加图片弹窗
    private int SHOW_ATTACH = 1;//添加附件弹窗
    private int SHOW_URGENCYLEVEL = 2;//紧急程度

    /**
     * Each *_INDEX field holds a position in listData, or -1 when the current mode builds no such
     * row; for example URGENCYLEVEL_INDEX stays -1 in every mode except FRAGMENT_CREATE_TASK.
     */
    private int USER_SELECT_ITEM_INDEX = -1;//关联审核人索引
    private int ATTACHMENT_ADD_ITEM_INDEX = -1;//附件选择索引
    private int PIC_ADD_ITEM_INDEX = -1;//选择图片索引
    private int URGENCYLEVEL_INDEX = -1;//  紧急程度索引
    private int TASK_SEGMENT_INDEX = -1;//  环节索引
    private int TASK_DEADLINE_INDEX = -1;//  任务期限索引
    private int TASK_AUDIO_INDEX = -1;//  语音任务描述索引
    private int TASK_IS_AUTO_CHECK_INDEX = -1;//任务自动审核索引


    private AudioPlayer audioPlay = null;
    /**
     * Deadline text, built by the date popup or formatted from the server's seconds value;
     * checkParams rejects null or empty, and doCreateTask sends it unchanged.
     */
    private String taskDeadLine;

    private WheelDatePopup dateSelector;

    private OfficeItemAdapter officeAdapter;
    private ListView listContent;

    private ResourceHelper resourceHelper;
    private PictureSelectHelper selectPictureHelper;
    /**
     * Takes the id of the chosen popup entry or the server's level; it becomes -1 only if
     * refushData gets the popup's header entry, whose id is -1, and checkParams rejects that in
     * create-task mode.
     */
    private int urgency = 0;//0:正常 1:紧急 10：非常紧急

    /**
     * When no listener is set, doCreateTask still uploads the resources but hands the result to no
     * one.
     */
    private ITaskCommit commitListener;

    public static final int FRAGMENT_CREATE_TASK = 0;//创建任务
    public static final int FRAGMENT_CREATE_SUB_TASK = 1;//创建子任务
    public static final int FRAGMENT_EDIT_TASK = 2;//编辑任务
    public static final int FRAGMENT_EDIT_SUB_TASK = 3;//编辑子任务
    /**
     * Set from the arguments in initView and again in initData; it decides which rows exist, the
     * titles, the member limit and which checks run.
     */
    private int fragmentType = FRAGMENT_CREATE_TASK;//框架类型
    /**
     * Set only by setOfficeTaskDetailInfo; a tap on the segment row reads its id, so that row
     * needs this set first.
     */
    private OfficeTaskDetailInfo taskDetailInfo = null;

    /**
     * Called once per successful doCreateTask, after uploads finish; mdImgs, enclosureId and
     * members come as comma-joined strings, and audioMd is null when there is no voice
     * description.
     */
    public interface ITaskCommit {
        /*
         * 提交任务
         * taskName 任务名称
         * taskDescription 任务描述
         * mdImgs 图片md5码
         * audioMd 语音任务描述的md5码
         * enclosureId 任务附件id
         * members 任务关联人
         * deadline 任务期限
         * urgency 紧急程度： 0:正常 1:紧急 10：非常紧急
         * auto_flag 是否自动审核：0:否 1:是
         * */
        void onTaskCommit(String taskName, String taskDescription, String mdImgs, String audioMd, String enclosureId, String members, String deadline, int urgency, int auto_flag);
    }

    public void setCommitListener(ITaskCommit listener) {
        this.commitListener = listener;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.office_task_edit_fragment_layout;
    }

    @Override
    public void initView(View view) {
        listContent = view.findViewById(R.id.list_task);

        // When no bundle is given, fragmentType keeps its create-task default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("fragmentType");
        }
        // The footer submit button is added only in the two edit modes; in the create modes the
        // host has to call doCreateTask itself.
        if (fragmentType != FRAGMENT_CREATE_TASK && fragmentType != FRAGMENT_CREATE_SUB_TASK) {
            View footerView = View.inflate(getContext(), R.layout.activity_item_list_foot, null);
            listContent.addFooterView(footerView);
            footerView.findViewById(R.id.create_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doCreateTask();
                }
            });
        }

        // The popup writes into the deadline row through TASK_DEADLINE_INDEX, so it can only be
        // used after initData has set that index; it starts at today's year, month (format "M", no
        // leading zero) and day.
        dateSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean success, String year, String month, String day, String hour, String minute) {
                // The success flag is ignored; the text joins the popup's pieces as year-month-day
                // hour:minute exactly as they arrive.
                taskDeadLine = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                listData.get(TASK_DEADLINE_INDEX).setDescriptions(taskDeadLine);
                officeAdapter.notifyDataSetChanged();
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
    }

    @Override
    public void initData() {
        resourceHelper = new ResourceHelper(getActivity());
        userHelper = new SelectUserHelper(getActivity());
        selectPictureHelper = new PictureSelectHelper();
        officeAdapter = new OfficeItemAdapter(getContext(), listData, this);
        officeAdapter.setRecoedAudioListener(this);
        // A tap on a grid cell opens the preview at that cell's position, which matches the same
        // position in listImages.
        officeAdapter.setItemGridViewListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                browseImage(position);
            }
        });

        audioHelper = new AudioRecordHelper(getActivity(), this);

        // getArguments is used here without the null check that initView makes.
        fragmentType = getArguments().getInt("fragmentType");
        // Clears the shared TaskSegmentInstance singleton, so segments from an earlier screen do
        // not carry over; only edit-task mode fills it again below.
        TaskSegmentInstance.instance().getTaskSegments().clear();
        // The first rows have the same positions in every mode: title 0, spacer 1, description 2,
        // record 3, spacer 4, images 5, spacer 6, attachments 7, spacer 8. Other methods read
        // positions 0, 2 and 3 directly.
        OfficeItemInfo itemNormalInput = new OfficeItemInfo(getContext());
        itemNormalInput.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_SECTION);
        if (taskDetailInfo != null) {
            itemNormalInput.setContent(taskDetailInfo.getTitle());
        } else {
            itemNormalInput.setHintText("请输入任务名称");
            if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
                itemNormalInput.setHintText("请输入子任务名称");
            }
        }
        listData.add(itemNormalInput);

        OfficeItemInfo itemAreaLine = new OfficeItemInfo(getContext());
        itemAreaLine.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemAreaLine);

        OfficeItemInfo itemAreaInput2 = new OfficeItemInfo(getContext());
        itemAreaInput2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT);
        if (taskDetailInfo != null) {
            itemAreaInput2.setContent(taskDetailInfo.getDescription());
        } else {
            itemAreaInput2.setHintText("请输入任务描述-非必填（语音或文字）");
            if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
                itemAreaInput2.setHintText("请输入子任务描述-非必填（语音或文字）");
            }
        }
        listData.add(itemAreaInput2);

        OfficeItemInfo itemAreaRecord = new OfficeItemInfo(getContext());
        itemAreaRecord.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_RECORD_AUDIO);
        listData.add(itemAreaRecord);
        // Always 3, since four rows come before it in every mode.
        this.TASK_AUDIO_INDEX = listData.size() - 1;

        //添加空白区域
        OfficeItemInfo itemAreaLine_space = new OfficeItemInfo(getContext());
        itemAreaLine_space.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemAreaLine_space);

        //添加图片选择项
        OfficeItemInfo itemGridviewAddImage = new OfficeItemInfo(getContext());
        itemGridviewAddImage.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD);
        // Images from taskDetailInfo get only a URL and no md, so uploadImage counts them as not
        // yet uploaded.
        if (taskDetailInfo != null) {
            OfficeTaskDetailInfo.TaskResource taskResource = taskDetailInfo.getTaskResource();
            if (taskResource != null && taskResource.getListImages() != null) {
                List<OfficeResourceInfoBean> listImages = taskResource.getListImages();
                for (int i = 0; i < listImages.size(); i++) {
                    this.listImages.add(new ImageInfoBean(listImages.get(i).getUrl()));
                }
            }
        }
        // The grid gets the field list itself, not a copy made here, so later adds and clears on
        // listImages reach it.
        itemGridviewAddImage.setListImages(this.listImages);
        listData.add(itemGridviewAddImage);
        this.PIC_ADD_ITEM_INDEX = listData.size() - 1;

        //添加空白区域
        OfficeItemInfo itemAreaLine_space2 = new OfficeItemInfo(getContext());
        itemAreaLine_space2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemAreaLine_space2);
        //添加附件选择项
        OfficeItemInfo itemAttach = new OfficeItemInfo(getContext());
        itemAttach.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD);
        if (taskDetailInfo != null) {
            OfficeTaskDetailInfo.TaskResource taskResource = taskDetailInfo.getTaskResource();
            if (taskResource != null && taskResource.getListEnclosures() != null) {
                List<OfficeResourceInfoBean> listEnclosures = taskResource.getListEnclosures();
                for (int i = 0; i < listEnclosures.size(); i++) {
                    listAttach.add(new LeaveAttachmentBean(listEnclosures.get(i).toResourceInfoBean()));
                }
            }
        }
        itemAttach.setListAttach(listAttach);
        listData.add(itemAttach);
        this.ATTACHMENT_ADD_ITEM_INDEX = listData.size() - 1;

        OfficeItemInfo itemAreaLine2 = new OfficeItemInfo(getContext());
        itemAreaLine2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemAreaLine2);

        // Only edit-task mode has a segment row; its count is the size of the singleton list just
        // filled.
        if (fragmentType == FRAGMENT_EDIT_TASK) {
            OfficeItemInfo itemSection = new OfficeItemInfo(getContext());
            itemSection.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM);
            itemSection.setTitle("环节");
            if (taskDetailInfo != null) {
                TaskSegmentInstance.instance().setTaskSegments(taskDetailInfo.getListSegment());
            }
            itemSection.setItemNum(TaskSegmentInstance.instance().getTaskSegments().size());
            listData.add(itemSection);
            this.TASK_SEGMENT_INDEX = listData.size() - 1;

            OfficeItemInfo itemArea = new OfficeItemInfo(getContext());
            itemArea.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
            listData.add(itemArea);
        }

        // Only create-task mode has an urgency row; the default label "一般" matches the initial
        // urgency of 0.
        if (fragmentType == FRAGMENT_CREATE_TASK) {
            OfficeItemInfo itemUrgencyLevel = new OfficeItemInfo(getContext());
            itemUrgencyLevel.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_2);
            itemUrgencyLevel.setTitle("紧急程度");
            if (taskDetailInfo != null) {
                urgency = taskDetailInfo.getUrgency_level();
                itemUrgencyLevel.setDescriptions(OfficeTaskDetailInfo.getUrgencyLevel(urgency));
            } else {
                itemUrgencyLevel.setDescriptions("一般");
            }
            listData.add(itemUrgencyLevel);
            this.URGENCYLEVEL_INDEX = listData.size() - 1;

            OfficeItemInfo itemArea2 = new OfficeItemInfo(getContext());
            itemArea2.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
            listData.add(itemArea2);
        }

        // Every mode has a deadline row: at position 11 in the two task modes (one two-row block
        // comes first) and at 9 in the sub-task modes.
        OfficeItemInfo itemTaskDeadline = new OfficeItemInfo(getContext());
        itemTaskDeadline.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3);
        itemTaskDeadline.setTitle("任务期限");
        if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
            itemTaskDeadline.setTitle("子任务期限");
        }
        itemTaskDeadline.setDescriptions("请选择(必填)");
        listData.add(itemTaskDeadline);
        this.TASK_DEADLINE_INDEX = listData.size() - 1;

        OfficeItemInfo itemArea3 = new OfficeItemInfo(getContext());
        itemArea3.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemArea3);

        // The auto-review switch exists only in the two task modes; auto_flag starts in step with
        // the switch.
        if (fragmentType == FRAGMENT_CREATE_TASK || fragmentType == FRAGMENT_EDIT_TASK) {
            OfficeItemInfo itemisAutoCheck = new OfficeItemInfo(getContext());
            itemisAutoCheck.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_SWITCH3);
            itemisAutoCheck.setTitle("任务自动审核");
            itemisAutoCheck.setSwitchChecked(false);
            if (taskDetailInfo != null && taskDetailInfo.getAuto_flag() == 1) {
                itemisAutoCheck.setSwitchChecked(true);
                auto_flag = 1;
            } else {
                auto_flag = 0;
            }
            listData.add(itemisAutoCheck);
            this.TASK_IS_AUTO_CHECK_INDEX = listData.size() - 1;

            OfficeItemInfo itemArea4 = new OfficeItemInfo(getContext());
            itemArea4.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
            listData.add(itemArea4);
        }

        // In the task modes the member row is titled supervisor and has no limit; in the sub-task
        // modes it lists a responsible person and accepts one user.
        OfficeItemInfo itemSetUser = new OfficeItemInfo(getContext());
        itemSetUser.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_MEM_SELECT_1);
        itemSetUser.setListMembers(listCopy);
        String title = "任务负责人";
        if (fragmentType == FRAGMENT_CREATE_TASK ||
                fragmentType == FRAGMENT_EDIT_TASK) {
            title = "任务监督";
        } else {
            if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
                title = "子任务负责人";
            }
            //负责人只能选择一人
            itemSetUser.getMembersSelectAdapter().setUserLimits(1);
        }
        itemSetUser.setTitle(title);
        itemSetUser.getMembersSelectAdapter().enableShowRightLink(false);
        listData.add(itemSetUser);
        this.USER_SELECT_ITEM_INDEX = listData.size() - 1;

        OfficeItemInfo itemAreaEnd = new OfficeItemInfo(getContext());
        itemAreaEnd.setViewType(OfficeItemInfo.ACTION_VIEWTYPE_EMPTY_LINE_40DP);
        listData.add(itemAreaEnd);

        // The adapter is attached only after every row is in the list, so the first layout already
        // shows the full form.
        listContent.setAdapter(officeAdapter);

        //获取子任务详情
        if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
            int parentSegmentId = getArguments().getInt("segmentid", -1);
            int parentTaskId = getArguments().getInt("taskid", -1);
            if (parentSegmentId > 0) {
                //环节id
                OfficeApiHelper.doGetSectionDetailRequest(getActivity(), UserSession.getInstance().getToken(), "" + parentSegmentId, "0", new OfficeApiHelper.GetSectionDetailCallback() {
                    @Override
                    public void callback(TaskSegmentDetailBean data) {
                        if (data != null) {
                            fillParentDataToView(data);
                        }
                    }
                });
            } else if (parentTaskId > 0) {
                //任务id
                OfficeApi2Helper.getInstance(getContext()).doGetSectionItemDetailRequest(this, doGetSectionItemDetailRequestParams(parentTaskId + ""), new BaseObserver<TaskSegmentDetailBean>() {
                    @Override
                    public void onSuccess(TaskSegmentDetailBean data) {
                        if (data != null) {
                            fillParentDataToView(data);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        // Request 50 comes from the video picker that refushData starts; it is handled here and
        // returns early, so the helpers below never see it.
        if (request == 50) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String path = MediaUtil.getFilePath(getContext(), uri);
                LeaveAttachmentBean addAttach = new LeaveAttachmentBean(path);
                listAttach.add(addAttach);
                listData.get(ATTACHMENT_ADD_ITEM_INDEX).getAttachAdapter().notifyDataSetChanged();
            }
            return;
        }

        // Every other result goes to each helper in turn with the same request code and data.
        userHelper.handleActivityResult(request, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // New users are added only when userIsSelect finds no entry with that id, so
                // picking the same person twice keeps one entry.
                for (int _i = 0; _i < users.size(); _i++) {
                    if (!userIsSelect(listCopy, users.get(_i))) {
                        listCopy.add(users.get(_i));
                    }
                }

                listData.get(USER_SELECT_ITEM_INDEX).getMembersSelectAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTargetsSelected(String data) {

            }
        });

        selectPictureHelper.onActivityResult(request, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] images) {
                if (images == null || images.length <= 0) {
                    return;
                }

                // Paths are added one by one; when the list reaches ten entries the toast shows
                // and the method returns before the compression and refresh below.
                for (int _i = 0; _i < images.length; _i++) {
                    if (listImages.size() == 10) {
                        Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        ImageInfoBean imageInfoBean = new ImageInfoBean();
                        imageInfoBean.setPath(images[_i]);
                        listImages.add(imageInfoBean);
                    }
                }

                // Compression always starts at index 0, and compressImage skips entries that are
                // already compressed or uploaded.
                compressImage(0);
                listData.get(PIC_ADD_ITEM_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
            }

            @Override
            public void onPhotoTaken(String photo) {
                // The camera path refuses a new photo once nine images are present.
                if (listImages.size() >= 9) {
                    Toast.makeText(getContext(), "图片最多选择9张", Toast.LENGTH_LONG).show();
                } else {
                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                    imageInfoBean.setPath(photo);
                    listImages.add(imageInfoBean);
                    compressImage(0);
                    listData.get(PIC_ADD_ITEM_INDEX).getChooseImgGridviewAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onImageCropped(String image) {

            }
        });

        //选择附件
        resourceHelper.onResult(request, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
                    @Override
                    public void onLocalFileSelected(String path) {
                    }

                    @Override
                    public void onResourceSelected(ResourceInfoBean res) {
                        LogUtil.info(LOGTAG, "resourceHelper callbackPath-path:");
                        if (res != null) {
                            LogUtil.info(LOGTAG, "callbackPath-path:" + res.toString());
                            LeaveAttachmentBean addAttach = new LeaveAttachmentBean(res);
                            listAttach.add(addAttach);
                            listData.get(ATTACHMENT_ADD_ITEM_INDEX).getAttachAdapter().notifyDataSetChanged();
                        }
                    }
                }, null
        );

    }

    @Override
    public void onItemSelected(OfficeItemInfo officeItemInfo) {
        // Sends each row tap to its handler by view type; the other row types are ignored here.
        switch (officeItemInfo.getViewType()) {
            case OfficeItemInfo.ACTION_VIEWTYPE_PIC_ADD:
                getAddImg();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_ATTACHMENT_ADD:
                getAttachment();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_2:
                getUrgencyLevel();
                break;
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_3:
                getTaskDeadline();
                break;
            // Only edit-task mode builds this row, and it reads the id of taskDetailInfo set by
            // setOfficeTaskDetailInfo.
            case OfficeItemInfo.ACTION_VIEWTYPE_SELECT_WITH_NUM: {
                //任务环节
                Intent intent = new Intent(getContext(), OfficeAssignmentTaskSegmentList.class);
                intent.putExtra("taskid", Integer.valueOf(taskDetailInfo.getId()));
                // entry_point is 0 when editType is 1 and 1 otherwise.
                if (editType == 1) {
                    intent.putExtra("entry_point", 0);
                } else {
                    intent.putExtra("entry_point", 1);
                }
                startActivity(intent);
            }
            break;
        }
    }

    /*******任务创建时图片压缩逻辑START********/
    private void compressImage(final int index) {
        // Compresses images one after another: each async callback starts the next index, and the
        // chain ends once index passes the end of the list. With three images where image 1 is
        // already compressed: 0 is compressed, its callback skips 1, then 2 is compressed, and
        // index 3 stops the chain.
        if (index >= listImages.size()) {
            return;
        }
        final ImageInfoBean temp = listImages.get(index);
        // Entries already compressed, or already uploaded (non-empty md), are skipped so they are
        // not compressed again.
        if (temp.isCompress() || (temp.getMd() != null && temp.getMd().length() > 0)) {
            compressImage(index + 1);
            return;
        }

        ResourceHelper.compressImgFile(getContext(),
                new OnCompressListener() {
                    @Override
                    public void onSuccess(File path) {
                        String normal_path = path.getPath();
                        // Adds the file scheme when the compressed path lacks it, then writes the
                        // path back into the same bean, which is the one later uploaded and
                        // previewed.
                        if (!SchemeUtil.isFileUrl(normal_path)) {
                            normal_path = SchemeUtil.getFileScheme() + normal_path;
                        }
                        temp.setPath(normal_path);
                        temp.setCompress(true);
                        compressImage(index + 1);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the entry keeps its original path and flag, and the chain
                        // still moves on.
                        e.printStackTrace();
                        compressImage(index + 1);
                    }
                },
                temp.getPath());

    }

    /*******任务创建时图片压缩逻辑END********/

    /*******任务创建时图片预览逻辑START********/
    private void browseImage(int index) {
        // The array keeps the order of listImages, so the tapped position passed as index points
        // at the same image.
        String[] paths = new String[listImages.size()];
        for (int _i = 0; _i < listImages.size(); _i++) {
            paths[_i] = listImages.get(_i).getPath();
        }

        selectPictureHelper.previewImages(getActivity(), paths, index);
    }
    /*******任务创建时图片预览逻辑END********/

    /*****************任务录音、播放Start*****************/
    @Override
    public void onAudioRecord(OfficeItemInfo officeItemInfo, int type) {
        // The adapter's type codes: 0 opens the recorder popup, 1 plays or stops the clip, 2 asks
        // before deleting it.
        if (type == 0) {
            audioHelper.showRecordPopup(mView);
        } else if (type == 1) {
            // The player is created on first use and reused, so a second tap while playing stops
            // that same player.
            if (audioPlay == null) {
                audioPlay = new AudioPlayer(getActivity());
            }
            if (!audioPlay.isPlaying()) {
                audioPlay.play(officeItemInfo.getAudioPath(), officeItemInfo.getImgAudio());
            } else {
                audioPlay.stop();
            }
        } else if (type == 2) {
            String mess = getResources().getString(R.string.office_del_ensure);
            String cancelButton = getResources().getString(R.string.office_cancel_delete);
            String confirmButton = getResources().getString(R.string.office_delete);
            DialogUtil.showImageDialog(getActivity(), R.drawable.remind, mess, cancelButton, confirmButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                    //删除语音
                    listData.get(3).setAudioPath(null);
                    officeAdapter.notifyDataSetChanged();
                    audioMd = null;
                }
            });
        }
    }

    @Override
    public void onFinish(String path, int time) {
        // A null path means nothing was recorded, so the row keeps its current clip.
        if (path == null) return;
        listData.get(TASK_AUDIO_INDEX).setAudioPath(path);
        listData.get(TASK_AUDIO_INDEX).setAudioLen(getAudioLenth(path));
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Prepares a MediaPlayer on the calling thread only to read the duration, then truncates it to
     * whole seconds: 4500 ms gives "4＂". Any failure returns null, and the player is released on
     * both paths.
     */
    private String getAudioLenth(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            int tempMillSec = player.getDuration();
            StringBuilder result = new StringBuilder();
            int sec = tempMillSec / 1000;
            result.append(String.valueOf(sec));
            result.append("＂");
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return null;
    }


    /*****************任务录音、播放end*****************/

    /*******任务创建时获取任务附件Start********/
    private void getAttachment() {
        resourceHelper.startSelectFile(0);
    }

    @Override
    public void onClickAttachItem(int item) {
        // Acts only on entries that carry a resource; attachments built from a plain path by
        // request 50 have none to show.
        if (listAttach != null && listAttach.get(item) != null && listAttach.get(item).getResource() != null) {
            int directoryId = listAttach.get(item).getResource().getDirectory_id();
            //没有目录id时使用资源id
            int resourceId = directoryId == 0 ? listAttach.get(item).getResource().getId() : directoryId;
            resourceHelper.showDirectoryDetail(resourceId, Boolean.FALSE);
        }
    }

    /*******任务创建时获取任务附件end********/

    /*******任务创建时设置紧急级别Startr********/
    private void getUrgencyLevel() {
        // The first entry (id -1) is a header; the option ids 0, 1 and 10 are the urgency values
        // stored by refushData.
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean item0 = new SettingListBean();
        item0.setValue("设置紧急程度");
        item0.setId(-1);
        list.add(item0);

        SettingListBean item = new SettingListBean();
        item.setValue("一般");
        item.setId(0);
        list.add(item);

        SettingListBean item1 = new SettingListBean();
        item1.setValue("紧急");
        item1.setId(1);
        list.add(item1);

        SettingListBean item2 = new SettingListBean();
        item2.setValue("非常紧急");
        item2.setId(10);
        list.add(item2);
        popu.showPopu(mView, list, SHOW_URGENCYLEVEL);
    }

    /*******任务创建时设置紧急级别end********/

    /*******任务创建时设置任务期限Start********/
    private void getTaskDeadline() {
        dateSelector.showAtBottom(mView);
    }
    /*******任务创建时设置任务期限end********/

    /*******任务创建时设置任务添加图片Start********/
    private void getAddImg() {
        SettingListPopu popu = new SettingListPopu(getContext(), this);
        List<SettingListBean> list = new ArrayList<>();
        // The header has id -1; id 0 opens the album and id 1 the camera, both handled in
        // refushData under SHOW_IMG_ADDIMG.
        SettingListBean item0 = new SettingListBean();
        item0.setValue("选择图片");
        item0.setId(-1);
        list.add(item0);

        SettingListBean item = new SettingListBean();
        item.setValue("相册");
        item.setId(0);
        list.add(item);

        SettingListBean item1 = new SettingListBean();
        item1.setValue("拍照");
        item1.setId(1);
        list.add(item1);
        popu.showPopu(mView, list, SHOW_IMG_ADDIMG);
    }
    /*******任务创建时设置任务添加图片end********/

    /*******任务编辑时添加成员Start********/
    @Override
    public void onAddMembers() {
        // Adding is blocked when partial editing is on or editType is 1; chosen users come back
        // through onActivityResult and are merged into listCopy there.
        if (disablePartDelete || editType == 1) {
            return;
        }
        userHelper.reset();
        if (fragmentType == FRAGMENT_CREATE_SUB_TASK) {
            userHelper.startSelect(1, "10100003");
        } else {
            userHelper.startSelect(1, "10100003");
        }
    }

    /*******任务编辑时添加成员end********/

    /*******任务编辑时删除项目Start********/
    @Override
    public void onRemoveMembers(final int pos) {
        // pos is an index into listCopy; the user is removed only after the confirm button, and
        // the member row is then refreshed.
        if (disablePartDelete) {
            return;
        }

        String mess = getResources().getString(R.string.office_del_ensure);
        String cancelButton = getResources().getString(R.string.office_cancel_delete);
        String confirmButton = getResources().getString(R.string.office_delete);
        DialogUtil.showImageDialog(getContext(), R.drawable.remind, mess, cancelButton, confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                //删除用户
                listCopy.remove(pos);
                OfficeItemInfo officeItemInfo = listData.get(USER_SELECT_ITEM_INDEX);
                officeItemInfo.getMembersSelectAdapter().notifyDataSetChanged();
            }
        });
    }

    /*******任务编辑时删除项目end********/
    @Override
    public void refushData(SettingListBean item, int type) {
        // Sends a popup choice to the right action using the type code that was given to showPopu.
        if (type == SHOW_IMG_ADDIMG) {
            if (item.getId() == 0) {
                //相册
                try {
                    // Asks the album for at most nine minus the current count: with three images
                    // already present, up to six can be picked.
                    selectPictureHelper.selectImages(getActivity(), 9 - listImages.size(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item.getId() == 1) {
                //拍照
                try {
                    selectPictureHelper.takePhoto(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (type == SHOW_ATTACH) {
            // Id 0 opens the system content picker for video, and its result comes back as request
            // 50 in onActivityResult; id 1 opens the resource library.
            int re_id = item.getId();
            if (re_id == 0) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 50);
            } else if (re_id == 1) {
                resourceHelper.startSelectFile(0);
            }
        } else if (type == SHOW_URGENCYLEVEL) {
            //任务紧急程度选择调用
            listData.get(URGENCYLEVEL_INDEX).setDescriptions(item.getValue());
            this.urgency = item.getId();
            officeAdapter.notifyDataSetChanged();
        }
    }

    private String getEnclosureId() {
        // Uses the directory id when it is above 0 and otherwise the resource id, joined by
        // commas: directory 12 plus an attachment with directory 0 and id 42 gives "12,42". An
        // empty list gives "".
        String md = "";
        for (int _i = 0; _i < listAttach.size(); _i++) {
            if (md.length() > 0) {
                md = md + ",";
            }
            if (listAttach.get(_i).getResource().getDirectory_id() > 0) {
                md = md + listAttach.get(_i).getResource().getDirectory_id();
            } else {
                md = md + listAttach.get(_i).getResource().getId();
            }
        }
        return md;
    }

    /**
     * Joins the md values of all entries except the add-button entry, so images md "a" and "b"
     * give "a,b".
     */
    private String getMd() {
        String md = "";
        for (int _i = 0; _i < listImages.size(); _i++) {
            if (!listImages.get(_i).isAddImgBtn()) {
                if (md.length() > 0) {
                    md = md + ",";
                }
                md = md + listImages.get(_i).getMd();
            }
        }
        return md;
    }

    //获取环节列表
    private String getSection() {
        // Returns null when no segments exist; otherwise it wraps each segment's JSON in one
        // array, so two segments give "[{…},{…}]".
        List<TaskSegmentBean> taskSegments = TaskSegmentInstance.instance().getTaskSegments();
        if (taskSegments.size() == 0) {
            return null;
        }
        JsonParser parser = new JsonParser();
        String jsonStr = "[";
        for (int i = 0; i < taskSegments.size(); i++) {
            if (i != 0) {
                jsonStr += ",";
            }
            TaskSegmentBean item = taskSegments.get(i);
            jsonStr += parser.toJsonString(item.getJson());
        }
        jsonStr += "]";
        return jsonStr;
    }

    /**
     * Adds a comma after each id and then removes the last one: ids 3 and 5 build "3,5," and
     * return "3,5"; an empty list returns "".
     */
    private String getUserId(List<SelectedUserBean> list) {
        String userId = "";
        for (int _i = 0; _i < list.size(); _i++) {
            userId += list.get(_i).getUserId() + ",";
        }

        if (!userId.isEmpty()) {
            userId = userId.substring(0, userId.length() - 1);
        }

        return userId;
    }


    /**
     * Steps run in order: checks, then the image and audio uploads, then the callback; the title
     * and description are read from positions 0 and 2.
     */
    public void doCreateTask() {
        if (!checkParams()) {
            return;
        }

        uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
            @Override
            public void onResourceUploadFinsih() {
                if (commitListener != null) {
                    auto_flag = 0;
                    // The index is -1 in the sub-task modes, where no switch exists, so auto_flag
                    // stays 0 there.
                    if (TASK_IS_AUTO_CHECK_INDEX > 0) {
                        auto_flag = listData.get(TASK_IS_AUTO_CHECK_INDEX).isSwitchChecked() ? 1 : 0;
                    }
                    commitListener.onTaskCommit(listData.get(0).getContent(),
                            listData.get(2).getContent(),
                            getMd(),
                            audioMd,
                            getEnclosureId(),
                            getUserId(listCopy),
                            taskDeadLine,
                            urgency,
                            auto_flag);
                }
            }
        });
    }

    /**
     * Starts one upload for each image that has no md yet, all at once. Each completion stores its
     * md, and a completion that finds every md set moves on to the audio step.
     */
    private void uploadImage(final OfficeProcessFragment.IResouceLoadFinish finish) {
        // With no images the step is skipped and the audio step runs at once.
        if (listImages.size() == 0) {
            uploadAudio(finish);
            return;
        }

        if (checkImgListUploadAll()) {
            uploadAudio(finish);
        }

        for (int i = 0; i < listImages.size(); i++) {
            if (!TextUtils.isEmpty(listImages.get(i).getMd())) {
                continue;
            }

            UploadResource resToUpload = new UploadResource();
            final ImageInfoBean image = listImages.get(i);
            resToUpload.setUrl(image.getPath());
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "image", resToUpload, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource res) {
                    image.setMd(res.getUploadMd());
                    if (checkImgListUploadAll()) {
                        uploadAudio(finish);
                    }
                }
            });
        }
    }

    /**
     * Tests only for null, so an image counts as uploaded as soon as its md is not null.
     */
    private boolean checkImgListUploadAll() {
        for (ImageInfoBean bean : listImages) {
            if (bean.getMd() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads the clip only when a path exists and no md is known yet; an md taken from the server
     * or the parent skips the upload. Both branches end in finish, either at once or after the
     * upload.
     */
    private void uploadAudio(final OfficeProcessFragment.IResouceLoadFinish finish) {
        String audioPath = listData.get(this.TASK_AUDIO_INDEX).getAudioPath();
        if (audioMd == null && audioPath != null) {
            ResourceUploader uploader = new ResourceUploader();
            UploadResource res = new UploadResource();
            res.setUrl(audioPath);
            ResourceUploader.uploadFileOfType(getActivity(), UserSession.getInstance().getToken(), "audio", res, new ResourceUploader.SingleUploadListener() {
                @Override
                public void onUploaded(UploadResource res) {
                    audioMd = res.getUploadMd();
                    finish.onResourceUploadFinsih();
                }
            });
        } else {
            finish.onResourceUploadFinsih();
        }
    }

    /**
     * Images with no md go first, and uploadImage goes on to the audio step itself; otherwise only
     * the audio step runs.
     */
    private void uploadRes(final OfficeProcessFragment.IResouceLoadFinish finish) {
        if (listImages.size() != 0 && !checkImgListUploadAll()) {
            uploadImage(finish);
        } else {
            uploadAudio(finish);
        }
    }

    /**
     * Checks run in this order and the first failure shows a toast and returns false: title,
     * urgency, members, deadline.
     */
    private boolean checkParams() {
        List<OfficeItemInfo> listItemData = this.listData;
        if (listItemData.get(0).getContent() == null || listItemData.get(0).getContent().isEmpty()) {
            Toast.makeText(getContext(), "请填写任务名称！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // This condition leaves only create-task mode, the one mode with an urgency row.
        if (fragmentType != FRAGMENT_CREATE_SUB_TASK &&
                fragmentType != FRAGMENT_EDIT_SUB_TASK &&
                fragmentType != FRAGMENT_EDIT_TASK) {
            //子任务不需要填写紧急程度
            if (urgency == -1) {
                Toast.makeText(getContext(), "请选择紧急程度！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        //判断负责人是否为不能为null
        if (listCopy.size() == 0 && fragmentType != FRAGMENT_CREATE_TASK && editType == 0) {
            Toast.makeText(getContext(), "负责人不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (taskDeadLine == null || taskDeadLine.isEmpty()) {
            Toast.makeText(getContext(), "请选择截止日期！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Compares getUserId() values with == against every entry in the list.
     */
    private boolean userIsSelect(List<SelectedUserBean> list, SelectedUserBean bean) {
        for (int _i = 0; _i < list.size(); _i++) {
            if (list.get(_i).getUserId() == bean.getUserId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the parent's title every time but the description only when it is not empty; the
     * first audio clip brings its md along, so uploadAudio will not upload it again.
     */
    private void fillParentDataToView(TaskSegmentDetailBean data) {
        if (data == null) {
            return;
        }
        //标题描述
        for (OfficeItemInfo item : listData) {
            if (item.getViewType() == OfficeItemInfo.ACTION_VIEWTYPE_EDIT_SECTION) {
                item.setContent(data.getTitle());
            } else if (item.getViewType() == OfficeItemInfo.ACTION_VIEWTYPE_EDIT_CONTENT) {
                if (!TextUtils.isEmpty(data.getDescription())) {
                    item.setContent(data.getDescription());
                }
            }
        }
        //语音
        if (data.getSegmentRes() != null && data.getSegmentRes().getListAudios() != null && data.getSegmentRes().getListAudios().size() > 0) {
            OfficeResourceInfoBean infoBean = data.getSegmentRes().getListAudios().get(0);
            this.audioMd = infoBean.getMd();
            this.listData.get(this.TASK_AUDIO_INDEX).setAudioPath(infoBean.getUrl());
            this.listData.get(this.TASK_AUDIO_INDEX).setAudioLen(infoBean.getTime());
        }
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Parameters for a detail request keyed by section_id, with flag "0".
     */
    private Map<String, String> doGetSectionDetailRequestParams(String id) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("section_id", id);
        params.put("flag", "0");
        return params;
    }

    /**
     * Parameters for the item detail request that initData sends when only a parent task id is
     * given.
     */
    private Map<String, String> doGetSectionItemDetailRequestParams(String id) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("section_item_id", id);
        params.put("flag", "0");
        return params;
    }

    /**
     * When true, member add and remove are blocked, and loaded images and attachments are marked
     * not deletable.
     */
    private boolean disablePartDelete = false;

    /**
     * Status 1 turns partial-edit mode on; any other status turns it off.
     */
    private void setDisablePartDelete(int status) {
        if (status == 1) {
            disablePartDelete = true;
        } else {
            disablePartDelete = false;
        }
    }


    /**
     * Fills the rows from sub-task data and reads them by index, so initData must have run first.
     * Images replace what listImages held, but attachments are added to whatever listAttach
     * already holds, and the single owner becomes the only entry in listCopy.
     */
    public void setOfficeSubTaskDetailInfo(OfficeSubTaskDetailBean info) {
        if (info == null) {
            return;
        }
        //允许部分内容编辑,则以下内容不允许删除:图片、附件、语音 负责人
        setDisablePartDelete(info.getStatus());

        //标题描述
        listData.get(0).setContent(info.getTitle());
        listData.get(2).setContent(info.getDescription());

        //图片
        OfficeItemInfo itemImage = listData.get(this.PIC_ADD_ITEM_INDEX);
        OfficeTaskDetailInfo.TaskResource taskResource = info.getTaskRes();
        this.listImages.clear();
        if (taskResource != null && taskResource.getListImages() != null) {
            List<OfficeResourceInfoBean> listImages = taskResource.getListImages();
            for (int i = 0; i < listImages.size(); i++) {
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                imageInfoBean.setPath(listImages.get(i).getUrl());
                imageInfoBean.setMd(listImages.get(i).getMd());
                if (disablePartDelete) {
                    imageInfoBean.setDisableDelete(true);
                }
                this.listImages.add(imageInfoBean);
            }
        }
        itemImage.getChooseImgGridviewAdapter().reFulshListData(this.listImages);

        //附件
        OfficeItemInfo itemAttach = listData.get(this.ATTACHMENT_ADD_ITEM_INDEX);
        if (taskResource != null && taskResource.getListEnclosures() != null) {
            List<OfficeResourceInfoBean> listEnclosures = taskResource.getListEnclosures();
            for (int i = 0; i < listEnclosures.size(); i++) {
                LeaveAttachmentBean leaveAttachmentBean = new LeaveAttachmentBean(listEnclosures.get(i).toResourceInfoBean());
                if (disablePartDelete) {
                    leaveAttachmentBean.setDisableDelete(true);
                }
                this.listAttach.add(leaveAttachmentBean);
            }
        }
        itemAttach.getAttachAdapter().notifyDataSetChanged();

        //语音
        OfficeItemInfo itemAudio = listData.get(this.TASK_AUDIO_INDEX);
        if (taskResource != null && taskResource.getListAudios() != null && !taskResource.getListAudios().isEmpty()) {
            List<OfficeResourceInfoBean> listAudios = taskResource.getListAudios();
            itemAudio.setAudioPath(listAudios.get(0).getUrl());
            itemAudio.setAudioLen(listAudios.get(0).getTime() + "");
            this.audioMd = listAudios.get(0).getMd();
        }

        //负责人
        OfficeItemInfo itemUser = listData.get(this.USER_SELECT_ITEM_INDEX);
        List<UserInfoBean> listUsers = new ArrayList<>();
        listUsers.add(info.getOwner());
        //填充listCopy
        this.listCopy.clear();
        for (int _i = 0; _i < listUsers.size(); _i++) {
            SelectedUserBean item = new SelectedUserBean();
            UserInfoBean user = listUsers.get(_i);
            item.setLogo(user.getLogo());
            item.setName(user.getName());
            item.setUserId(user.getUid());
            listCopy.add(item);
        }
        if (disablePartDelete) {
            //不可以再进行删除成员操作
            itemUser.getMembersSelectAdapter().enableShowDel(false);
        }
        itemUser.getMembersSelectAdapter().notifyDataSetChanged();

        //任务期限
        if (fragmentType != FRAGMENT_EDIT_TASK) {
            // getDeadline is in seconds; multiplying by 1000L does the math in long, which keeps
            // values above 2,147,483 seconds from overflowing int. 90 becomes 90000 ms before
            // formatting.
            this.listData.get(TASK_DEADLINE_INDEX).setDescriptions(taskDeadLine = sNormalDataFormat.format(new Date(info.getDeadline() * 1000L)));
        }

        //自动审核
        if (this.fragmentType == FRAGMENT_CREATE_TASK || this.fragmentType == FRAGMENT_EDIT_TASK) {
            // The switch exists only in the two task modes; in the others its index is -1.
            this.listData.get(this.TASK_IS_AUTO_CHECK_INDEX).setSwitchChecked((info.getAuto_flag() == 1) ? true : false);
        }
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the rows from task data like the sub-task version and also stores the info for the
     * segment row; linked users fill listCopy, and urgency is taken even when no urgency row
     * exists.
     */
    public void setOfficeTaskDetailInfo(OfficeTaskDetailInfo info) {
        if (info == null) {
            return;
        }
        //允许部分内容编辑,则以下内容不允许删除:图片、附件、语音 负责人
        setDisablePartDelete(info.getStatus());

        this.taskDetailInfo = info;
        //标题描述
        listData.get(0).setContent(this.taskDetailInfo.getTitle());
        listData.get(2).setContent(this.taskDetailInfo.getDescription());

        //图片
        OfficeItemInfo itemImage = listData.get(this.PIC_ADD_ITEM_INDEX);
        OfficeTaskDetailInfo.TaskResource taskResource = this.taskDetailInfo.getTaskResource();
        this.listImages.clear();
        if (taskResource != null && taskResource.getListImages() != null) {
            List<OfficeResourceInfoBean> listImages = taskResource.getListImages();
            for (int i = 0; i < listImages.size(); i++) {
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                imageInfoBean.setPath(listImages.get(i).getUrl());
                imageInfoBean.setMd(listImages.get(i).getMd());
                if (disablePartDelete) {
                    imageInfoBean.setDisableDelete(true);
                }
                this.listImages.add(imageInfoBean);
            }
        }
        itemImage.getChooseImgGridviewAdapter().reFulshListData(this.listImages);

        //语音
        OfficeItemInfo itemAudio = listData.get(this.TASK_AUDIO_INDEX);
        if (taskResource != null && taskResource.getListAudios() != null && !taskResource.getListAudios().isEmpty()) {
            List<OfficeResourceInfoBean> listAudios = taskResource.getListAudios();
            itemAudio.setAudioPath(listAudios.get(0).getUrl());
            itemAudio.setAudioLen(listAudios.get(0).getTime() + "");
            this.audioMd = listAudios.get(0).getMd();
        }

        //附件
        OfficeItemInfo itemAttach = listData.get(this.ATTACHMENT_ADD_ITEM_INDEX);
        if (taskResource != null && taskResource.getListEnclosures() != null) {
            List<OfficeResourceInfoBean> listEnclosures = taskResource.getListEnclosures();
            for (int i = 0; i < listEnclosures.size(); i++) {
                LeaveAttachmentBean leaveAttachmentBean = new LeaveAttachmentBean(listEnclosures.get(i).toResourceInfoBean());
                if (disablePartDelete) {
                    leaveAttachmentBean.setDisableDelete(true);
                }
                this.listAttach.add(leaveAttachmentBean);
            }
        }
        itemAttach.getAttachAdapter().notifyDataSetChanged();

        //环节数量
        if (this.TASK_SEGMENT_INDEX != -1) {
            this.listData.get(TASK_SEGMENT_INDEX).setItemNum(this.taskDetailInfo.getSection_num());
        }

        //紧急程度
        urgency = this.taskDetailInfo.getUrgency_level();
        if (this.URGENCYLEVEL_INDEX != -1) {
            this.listData.get(URGENCYLEVEL_INDEX).setDescriptions(OfficeTaskDetailInfo.getUrgencyLevel(urgency));
        }
        //负责人
        OfficeItemInfo itemUser = listData.get(this.USER_SELECT_ITEM_INDEX);
        List<UserInfoBean> listUsers = this.taskDetailInfo.getListLink();
        //填充listCopy
        this.listCopy.clear();
        if (listUsers != null) {
            for (int _i = 0; _i < listUsers.size(); _i++) {
                SelectedUserBean item = new SelectedUserBean();
                UserInfoBean user = listUsers.get(_i);
                item.setLogo(user.getLogo());
                item.setName(user.getName());
                item.setUserId(user.getUid());
                listCopy.add(item);
            }
        }
        // In partial-edit mode the member row is also made read-only here, which the sub-task
        // version does not do.
        if (disablePartDelete) {
            //不可以再进行添加、删除成员操作
            itemUser.getMembersSelectAdapter().setEditable(false);
            itemUser.getMembersSelectAdapter().enableShowDel(false);
        }
        itemUser.getMembersSelectAdapter().notifyDataSetChanged();

        //任务期限
        this.listData.get(TASK_DEADLINE_INDEX).setDescriptions(taskDeadLine = sNormalDataFormat.format(new Date(taskDetailInfo.getDeadline() * 1000L)));

        //自动审核
        if (this.TASK_IS_AUTO_CHECK_INDEX > 0) {
            this.auto_flag = taskDetailInfo.getAuto_flag();
            this.listData.get(this.TASK_IS_AUTO_CHECK_INDEX).setSwitchChecked((taskDetailInfo.getAuto_flag() == 1) ? true : false);
        }
        officeAdapter.notifyDataSetChanged();
    }

    /**
     * Gives "yyyy-MM-dd HH:mm", the same shape the date popup builds, so taskDeadLine looks alike
     * from either source.
     */
    private SimpleDateFormat sNormalDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Set after a voice upload or taken from server or parent data; null with a recorded path
     * means uploadAudio still has to upload it.
     */
    private String audioMd = null;

    private ResourceUploader upHelper = new ResourceUploader();

    /**
     * doCreateTask reads this value again from the switch row just before committing.
     */
    private int auto_flag = 0;//0:不自动审核 1：自动审核
    /**
     * When editType is 1, member add is blocked, the segment list opens with entry_point 0 and the
     * member-required check is skipped.
     */
    private int editType = 0;

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
