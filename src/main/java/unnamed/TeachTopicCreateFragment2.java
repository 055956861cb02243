/*
 * Runs a form screen that creates a new teaching topic or edits an existing one, shown as a fixed
 * list of typed rows in a list with pulling turned off. initView builds the rows and popups, and
 * initData either starts a blank topic or loads one by the id in the arguments. Each row click
 * records selectedPosition before it opens a popup, dialog, picker or user selector. The results
 * come back through popup listeners or onActivityResult, and each handler updates both the row's
 * shown text and the matching field of the shared topic bean. doSubmit checks that bean, joins the
 * chosen users' ids, saves the topic and closes the activity on success.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicAuthBean;
import com.prilemex.teach.bean.TeachTopicCreateItemBean;
import com.prilemex.teach.bean.TeachTopicInfoBean;
import com.prilemex.teach.bean.TeachTopicUserBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课题创建/编辑页面
 */
public class TeachTopicCreateFragment2 extends BaseFragment2 implements SubmitAction, StatusListener {
    /**
     * List that shows the form rows; initView sets its mode to DISABLED, so it only scrolls and
     * never triggers a refresh.
     */
    public PullToRefreshListView listView;
    /**
     * Rows in the fixed order built by buildItems. The date and user handlers read the row two
     * places above the selected one, so adding or moving rows changes what those checks see.
     */
    public List<TeachTopicCreateItemBean> items;
    /**
     * Adapter over items with this fragment as its listener; a row edit only shows after
     * notifyDataSetChanged is called.
     */
    public TopicCreateAdapter adapter;




    /**
     * Permission chooser. It stays null until the permission list has loaded, and
     * onItemClickDetail checks for that before showing it.
     */
    public SettingListPopu authPopu;

    /**
     * Chooser for the cover source, filled from coverSourceList; its listener branches on the id
     * of the entry picked.
     */
    public SettingListPopu coverPopu;
    /**
     * Form state that doSubmit reads. initData may replace the whole object, so callbacks read the
     * field each time instead of keeping a reference to an older bean.
     */
    public TeachTopicInfoBean topic = new TeachTopicInfoBean();

    /**
     * Created again on each date-row click, so it always opens on today's date.
     */
    public DatePickerPopup datePopu;

    /**
     * Entries for authPopu: a header with id -1, then one entry per loaded permission, built in
     * initPopups.
     */
    public List<SettingListBean> authList;
    public List<SettingListBean> coverSourceList;

    public PictureSelectHelper photoPicker;
    public ResourceHelper resourceHelper;

    /**
     * Shared by the host row and the participant row. Before each selection, onItemClickDetail
     * resets it and preloads the current users of the tapped row.
     */
    public SelectUserHelper userSelector;

    // 修改时才有
    public long topicId = 0L;
    /**
     * Index of the row last tapped; -1 until onItemClickDetail or onItemClickView sets it. Every
     * asynchronous result writes into the row at this index, so it must be set before anything is
     * opened.
     */
    public int selectedPosition = -1;

    /**
     * Used to parse the start and end texts for the order check. Parsing with this pattern also
     * accepts a one-digit month or day, because SimpleDateFormat splits number fields at the
     * hyphens when it parses.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Rebuilds the rows in this layout: 0 cover, 1 name, 3 permission, 5 description, 7 start
     * date, 9 end date, 11 host, 13 participants, with spacer or divider rows between them. So 9
     * minus 2 is the start date and 13 minus 2 is the host, which the date and user handlers rely
     * on. The adapter must exist first, because the method ends by notifying it.
     */
    public final void buildItems() {
        // Clearing first means a second call does not add the rows twice.
        items.clear();
        TeachTopicCreateItemBean item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_FACE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_NAME;
        item.content = "";
        item.hint = "最多100个字符";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SPACE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_AUTH;
        item.title = "课题权限";
        item.content = "";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SPACE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_DESC;
        item.title = "课题描述";
        item.content = "";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SPACE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE;
        item.title = "开题时间";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_LINE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE;
        item.title = "结题时间";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SPACE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER;
        item.title = "主持人";
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_LINE;
        items.add(item);

        item = new TeachTopicCreateItemBean();
        item.viewType = TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER;
        item.title = "参与人";
        items.add(item);

        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化权限列表及相应的弹出窗口
     */
    public final void initPopups() {
        // Loads the permissions asynchronously with the session token. Until the callback runs,
        // authPopu is null and a tap on the permission row only shows a wait message.
        TeachTopicApi.loadAuthList(this.getContext(), false, false, UserSession.getInstance().getToken(), new TeachTopicApi.AuthListCallback() {
            @Override
            public void onAuthListLoaded(List<TeachTopicAuthBean> authList) {
                TeachTopicCreateFragment2.this.authList = new ArrayList<>();
                SettingListBean bean = new SettingListBean();
                bean.setValue("课程权限");
                bean.setId(-1);
                // The header with id -1 always comes first, even when the server returns a null or
                // empty list.
                TeachTopicCreateFragment2.this.authList.add(bean);
                if(authList != null && authList.size() > 0) {
                    SettingListBean settingListBean;
                    for(TeachTopicAuthBean authBean : authList) {
                        settingListBean = new SettingListBean();
                        settingListBean.setValue(authBean.title);
                        // The permission id is narrowed to int here; picking this entry later
                        // copies it into topic.auth_id.
                        settingListBean.setId((int) authBean.auth_id);
                        TeachTopicCreateFragment2.this.authList.add(settingListBean);
                    }
                }
                TeachTopicCreateFragment2.this.authPopu = new SettingListPopu(TeachTopicCreateFragment2.this.getContext(), new SettingListPopuListener() {

                    @Override
                    public void refushData(SettingListBean dataBean,
                                           int position) {
                        // Writes to the row at selectedPosition, which onItemClickDetail set to
                        // the permission row before it opened this popup.
                        TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).content = dataBean.getValue();
                        TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                        TeachTopicCreateFragment2.this.topic.auth_id = dataBean.getId();

                    }

                });
            }
        });

        // 封面来源
        coverSourceList = new ArrayList<>();
        // The ids drive the listener below: 0 picks from the network drive, 1 picks from the local
        // album and 2 opens the system covers. The -1 header matches no branch, so picking it does
        // nothing.
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择添加");
        bean.setId(-1);
        coverSourceList.add(bean);

        bean = new SettingListBean();
        bean.setValue("网盘图片");
        bean.setId(0);
        coverSourceList.add(bean);

        bean = new SettingListBean();
        bean.setValue("本地相册");
        bean.setId(1);
        coverSourceList.add(bean);

        bean = new SettingListBean();
        bean.setValue("选择系统封面");
        bean.setId(2);
        coverSourceList.add(bean);

        coverPopu = new SettingListPopu(TeachTopicCreateFragment2.this.getContext(), new SettingListPopuListener() {

            @Override
            public void refushData(SettingListBean dataBean,
                                   int position) {
                // 点击网盘图片
                if (dataBean.getId() == 0) {
                    try {
                        // The chosen file comes back through onActivityResult, where
                        // resourceHelper passes its URL on to cropping.
                        resourceHelper.startSelectFile(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (dataBean.getId() == 1) { // 点击本地相册
                    // 选择图片，并剪切成想要的大小
                    try {
                        // Asks for one image; its path comes back in onImagesSelected and is sent
                        // on to cropping.
                        photoPicker.selectImages(getActivity(), 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (dataBean.getId() == 2) { // 点击系统封面
                    // The chosen cover comes back through handleFaceResult in onActivityResult.
                    ActivityNavigator2.openCourseSystemFace(getActivity());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void doSubmit() {
        // 校验并提交
        List<TeachTopicUserBean> hostUsers =  topic.host_users;
        // Joins the host uids with commas, adding a comma only once hostStr is non-empty, so uids
        // 12 and 34 give "12,34". A null list leaves the string empty, which fails the host check
        // below.
        String hostStr = "";
        if(hostUsers != null) {
            for (TeachTopicUserBean user : hostUsers) {
                if (!TextUtils.isEmpty(hostStr)) {
                    hostStr += ",";
                }
                hostStr += user.uid;
            }
        }
        List<TeachTopicUserBean> partakeUsers = topic.partake_users;
        // Same join for participants. Participants are not checked below, so an empty string can
        // be sent.
        String partakeStr = "";
        if(partakeUsers != null) {
            for (TeachTopicUserBean user : partakeUsers) {
                if (!TextUtils.isEmpty(partakeStr)) {
                    partakeStr += ",";
                }
                partakeStr += user.uid;
            }
        }

        // The checks run in order and only the first failure is shown; for example, an empty name
        // together with a missing cover reports only the name.
        String errMsg = "";
        if(TextUtils.isEmpty(topic.name)) {
            errMsg = "名称不得为空";
        } else if(topic.auth_id == 0) {
            errMsg = "权限不得为空";
        } else if(TextUtils.isEmpty(topic.face_md)) {
            errMsg = "封面不得为空";
        } else if(TextUtils.isEmpty(topic.description)) {
            errMsg = "描述不得为空";
        } else if(TextUtils.isEmpty(topic.start_time)) {
            errMsg = "开始时间不得为空";
        } else if(TextUtils.isEmpty(topic.end_time)) {
            errMsg = "结束时间不得为空";
        } else if(topic.start_time.compareTo(topic.end_time) >= 0) {
            errMsg = "开始时间必须早于结束时间";
        } else if(TextUtils.isEmpty(hostStr)) {
            errMsg = "主持人不得为空";
        }

        if(!TextUtils.isEmpty(errMsg)) {
            LogUtil.showToast(this.getContext(), errMsg);
            return;
        }

        // The last string argument is null for a new topic (topicId 0) and the id as text when
        // editing an existing one.
        TeachTopicApi.saveTopic(this.getContext(), true, UserSession.getInstance().getToken(),
                topic.name, topic.description, topic.face_md, hostStr, // 主持人
                partakeStr, // 参与人
                topic.auth_id + "", // 权限
                topic.start_time, topic.end_time,
                topicId == 0 ? null : topicId + "", new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(final IllegalArgumentBean bean) {
                        // The screen is closed only from the onSuccess callback given to
                        // onEmptyRequest.
                        SchoolApi.onEmptyRequest(TeachTopicCreateFragment2.this.getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                // 退出页面
                                TeachTopicCreateFragment2.this.doFinish();
                            }
                        });
                    }
                });
    }

    /**
     * Every status change is taken as the name field: the text goes to topic.name whatever the
     * position. Null or empty text is stored as an empty string, so the isEmpty check in doSubmit
     * treats both alike.
     */
    @Override
    public void onStatusChanged(int position, String currentString) {
        if(!TextUtils.isEmpty(currentString)) {
            this.topic.name = currentString;
            this.items.get(position).content = currentString;
        } else {
            this.topic.name = "";
            this.items.get(position).content = "";
        }
    }

    @Override
    public void initData() {
        // 如果是修改已有课题
        BaseBundle args = this.getArguments();
        // A missing bundle or a missing "id" key leaves topicId at 0, which means create mode.
        if(args != null) {
            this.topicId = args.getLong("id", 0);
        }

        // Edit mode: the rows stay blank until the topic arrives, then each row is filled
        // according to its view type. The loop walks items, so initView must already have created
        // and built them.
        if(topicId > 0) { // 进入修改页面时
            TeachTopicApi.loadTopicInfo(this.getContext(), true, true, UserSession.getInstance().getToken(), topicId + "", new TeachTopicApi.TopicInfoCallback() {
                @Override
                public void onTopicInfoLoaded(TeachTopicInfoBean resultBean) {
                    if (resultBean != null) {
                        // In edit mode topic stays empty until this callback runs with a non-null
                        // result. A null result leaves it empty.
                        TeachTopicCreateFragment2.this.topic = resultBean;
                        // 加载信息到列表项中
                        for(TeachTopicCreateItemBean listItem : TeachTopicCreateFragment2.this.items) {
                            if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_FACE) {
                                listItem.faceUrl = TeachTopicCreateFragment2.this.topic.face;
                            } else if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_NAME) {
                                listItem.content = TeachTopicCreateFragment2.this.topic.name;
                            } else if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_DESC) {
                                listItem.content = TeachTopicCreateFragment2.this.topic.description;
                            } else if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_AUTH) {
                                // Maps auth_id 6 and 9 to fixed labels and any other value to the
                                // third label; the titles loaded into authList are not used here.
                                listItem.content = resultBean.auth_id == 6 ? "全部可见" : (resultBean.auth_id == 9 ? "参与人可见" : "部分可见");
                            } else if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE) {
                                // The two date rows are told apart only by their title text.
                                listItem.content = listItem.title.equals("开题时间") ? TeachTopicCreateFragment2.this.topic.start_time : TeachTopicCreateFragment2.this.topic.end_time;
                            } else if(listItem.viewType == TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER) {
                                boolean isHost = listItem.title.equals("主持人");
                                String users = "";
                                // Joins the host or participant names with "、" and adds none after
                                // the last name, so A, B and C give "A、B、C".
                                for(int i = 0; i < (isHost ? TeachTopicCreateFragment2.this.topic.host_users.size() : TeachTopicCreateFragment2.this.topic.partake_users.size()); i++) {
                                    if(i == (isHost ? TeachTopicCreateFragment2.this.topic.host_users.size() - 1 : TeachTopicCreateFragment2.this.topic.partake_users.size() - 1)) {
                                        users += (isHost ? TeachTopicCreateFragment2.this.topic.host_users.get(i).getName() : TeachTopicCreateFragment2.this.topic.partake_users.get(i).getName());
                                    } else {
                                        users += (isHost ? TeachTopicCreateFragment2.this.topic.host_users.get(i).getName() : TeachTopicCreateFragment2.this.topic.partake_users.get(i).getName()) + "、";
                                    }
                                }
                                listItem.content = users + "";
                            }
                        }
                        TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            // Create mode starts from a blank bean, replacing whatever topic held before.
            this.topic = new TeachTopicInfoBean();
        }
    }

    @Override
    public void initView(View view) {
        // Order matters here: items and adapter must exist before buildItems runs, because it
        // notifies the adapter.
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new TopicCreateAdapter(this.getActivity(), items, this);

        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        View emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        this.buildItems();
        this.initPopups();

        // The helpers are created after initPopups. The cover popup only uses them when an entry
        // is clicked, so this order works.
        photoPicker = new PictureSelectHelper();
        resourceHelper = new ResourceHelper(getActivity());
        userSelector = new SelectUserHelper(getActivity());

        userSelector.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same request code, result code and data go to five handlers in turn: system cover,
        // local picture, network drive file, description input and user selection.
        super.onActivityResult(requestCode, resultCode, data);

        // 处理封面选择结果，来自系统封面或者我的封面
        ActivityNavigator2.handleFaceResult(requestCode, resultCode, data, new ActivityNavigator2.FaceListener() {
            // A system cover sets the image of the cover row, topic.face and topic.face_md.
            // doSubmit checks face_md to decide whether a cover is set.
            @Override
            public void onFaceCaptured(
                    String faceMd,
                    String faceUrl) {
                // 使用该封面
                TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).faceUrl = faceUrl;
                TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                TeachTopicCreateFragment2.this.topic.face = faceUrl;
                TeachTopicCreateFragment2.this.topic.face_md = faceMd;
            }
        });

        photoPicker.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] selectedImagePaths) {
                // Only a single selected image is sent to cropping; a null array or any other
                // count is ignored.
                if((selectedImagePaths != null) && (selectedImagePaths.length == 1)) {
                    String imagePath = selectedImagePaths[0];
                    photoPicker.startCrop(TeachTopicCreateFragment2.this.getActivity(), 0, imagePath, 3);
                }
            }

            @Override
            public void onImageCropped(String imagePath) {
                // An empty crop result opens the album again for another choice.
                if (TextUtils.isEmpty(imagePath)) {
                    try {
                        photoPicker.selectImages(getActivity(), 1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uploads the cropped file as an image. The URL and md in the response become
                    // the cover, and the URL also goes to the row at selectedPosition.
                    ResourceUploader.uploadLocalFile(getContext(),
                            UserSession.getInstance().getToken(), "image", imagePath, new ResourceUploader.UploadListener() {
                                @Override
                                public void onSuccess6(UploadResouceBean bean) {
                                    // 使用该图片作为封面
                                    TeachTopicCreateFragment2.this.topic.face = bean.getUrl();
                                    TeachTopicCreateFragment2.this.topic.face_md = bean.getMd();
                                    TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).faceUrl = bean.getUrl();
                                    TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onProgress(String path, String resourceMd, int percent) {

                                }

                                @Override
                                public void onFailure() {
                                    // Nothing in topic changes on failure, so any earlier cover
                                    // stays.
                                    ToastUtil.show(getContext(),
                                            "上传封面图失败");
                                }
                            });
                }
            }

            @Override
            public void onPhotoTaken(String imagePath) {
                // A new photo goes through the same crop step as an album image.
                photoPicker.startCrop(TeachTopicCreateFragment2.this.getActivity(), 0, imagePath, 3);
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean file) {
                if (file != null) {
                    // A network drive file is cropped from its URL. The second argument is 1 here
                    // and 0 for local paths.
                    photoPicker.startCrop(TeachTopicCreateFragment2.this.getActivity(), 1, file.getUrl(), 3);
                }
            }

            @Override
            public void onLocalFileSelected(String localFile) {
            }
        }, null);

        // 处理课题描述输入结果
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String content) {
                // The entered text becomes both the row text and topic.description, and
                // showInputDialog prefills it on the next open.
                TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).content = content;
                TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                TeachTopicCreateFragment2.this.topic.description = content;
            }

        });

        // 处理人员选择结果
        userSelector.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // Builds the display text by joining names with "、", with none after the last; one
                // user gives just that name.
                String str = "";
                for(int i = 0; i < users.size(); i++) {
                    if(i == users.size() - 1) {
                        str += users.get(i).getName();
                    } else {
                        str += users.get(i).getName() + "、";
                    }
                }

                // 选择了参与人，而之前没有选择过主持人时提示选择主持人
                if (TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition - 2).title.equals("主持人")
                        && TextUtils.isEmpty(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition - 2).content)) {
                    // This is reached only when the row two places above is the host row and its
                    // text is empty. In the built layout that is the participant row (13) before
                    // any host is chosen. Picking for the host row (11) looks at the end-date row
                    // and always passes. The return leaves both the row and topic unchanged.
                    ToastUtil.showErrorToast(TeachTopicCreateFragment2.this.getContext(), "应先设置主持人");
                    return;
                }

                // The display text and the bean list below reflect the same selection; the text is
                // written first.
                TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).content = str + "";
                TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();

                // 最后更新缓存对象
                List<TeachTopicUserBean> userBeans = new ArrayList<>();
                TeachTopicUserBean saveUser;
                for (SelectedUserBean user : users) {
                    saveUser = new TeachTopicUserBean();
                    // Only uid, name and logo are kept. doSubmit joins the uid, and the edit-mode
                    // loader shows the name.
                    saveUser.uid = user.getUserId();
                    saveUser.name = user.getName();
                    saveUser.logo = user.getLogo();
                    userBeans.add(saveUser);
                }
                // The row title, not its position, decides whether the new list replaces
                // host_users or partake_users.
                if(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).title.equals("主持人")) {
                    TeachTopicCreateFragment2.this.topic.host_users = userBeans;
                } else {
                    TeachTopicCreateFragment2.this.topic.partake_users = userBeans;
                }
            }

            @Override
            public void onTargetsSelected(String userStr) {

            }
        });

    }

    @Override
    public void onItemClickDetail(int position) {
        // Stored first, because every popup, dialog and activity result writes back to the row at
        // this index.
        this.selectedPosition = position;
        TeachTopicCreateItemBean item = items.get(position);
        if(item.viewType == TeachTopicCreateItemBean.VIEW_TYPE_DESC) {
            // The dialog opens prefilled with the current description. The text comes back through
            // InputDialogHelper in onActivityResult.
            InputDialogHelper.showInputDialog(this.getActivity(), "课题描述",
                    this.topic.description, "请输入课题", 0);
        } else if(item.viewType == TeachTopicCreateItemBean.VIEW_TYPE_AUTH) {
            // Shows a wait message while the permission list is still loading.
            if(authPopu == null) {
                LogUtil.showToast(this.getContext(), "默认数据初始化中，请稍候...");
                return;
            }
            authPopu.showPopu(this.listView, authList, 0);
        } else if(item.viewType == TeachTopicCreateItemBean.VIEW_TYPE_SELECT_DATE) {
            // 选择时间
            datePopu = new DatePickerPopup(this.getActivity(),
                    new DatePickerPopup.OnDateSelectedListener() {
                        // The three strings from the picker are joined with hyphens into the date
                        // text that is both shown and stored.
                        @Override
                        public void onDateSelected(Boolean success,
                                                   String state, String city, String area) {
                            // 处理开始时间小于结束时间等校验逻辑
                            String date = state + "-" + city + "-" + area;

                            // The start date is stored without any check; only the end date is
                            // validated.
                            if(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).title.equals("开题时间")) {
                                TeachTopicCreateFragment2.this.topic.start_time = date;
                            } else {
                                // 如果上一个时间没有选择，则提示先选择上一个时间
                                if(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition - 2).title.equals("开题时间")) {
                                    // In the built layout, the row two places above the end date
                                    // is the start date. If no start date is set yet, nothing is
                                    // stored.
                                    if(TextUtils.isEmpty(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition - 2).content)) {
                                        ToastUtil.showErrorToast(TeachTopicCreateFragment2.this.getContext(), "应先设置开题时间");
                                        return;
                                    }
                                }
                                try {
                                    // Both texts are parsed and compared as milliseconds. A start
                                    // on the 10th and an end on the 9th of the same month gives
                                    // endTime < startTime and is rejected. The same day passes
                                    // here, but doSubmit rejects equal texts later.
                                    long startTime = dateFormat.parse(TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition - 2).content).getTime();
                                    long endTime = dateFormat.parse(date).getTime();
                                    if(endTime < startTime) {
                                        ToastUtil.showErrorToast(TeachTopicCreateFragment2.this.getContext(), "结题时间应晚于开题时间");
                                        return;
                                    }
                                } catch (ParseException e) {
                                    // A ParseException only prints its trace; the date is then
                                    // stored without the order check.
                                    e.printStackTrace();
                                }
                                TeachTopicCreateFragment2.this.topic.end_time = date;
                            }

                            // Shared by both date rows once their checks have passed.
                            TeachTopicCreateFragment2.this.items.get(TeachTopicCreateFragment2.this.selectedPosition).content = date;
                            TeachTopicCreateFragment2.this.adapter.notifyDataSetChanged();
                        }
                    }, true, new SimpleDateFormat("yyyy").format(new Date())+"", new SimpleDateFormat("M").format(new Date())+"", new SimpleDateFormat("dd").format(new Date())+"");
            // The popup was created with today's year, today's month without zero padding and a
            // two-digit day as its starting values.
            datePopu.show(listView);

        } else if(item.viewType == TeachTopicCreateItemBean.VIEW_TYPE_SELECT_USER) {
            //默认选中的人
            userSelector.reset();
            // Resets the selector and preloads it with the tapped row's current users, so
            // reopening shows the earlier choice. A row with no users yet starts empty.
            List<TeachTopicUserBean> selectedUsers = new ArrayList<>();
            if(this.items.get(this.selectedPosition).title.equals("主持人") && this.topic.host_users != null) {
                selectedUsers = this.topic.host_users;
            } else if(this.items.get(this.selectedPosition).title.equals("参与人") && this.topic.partake_users != null) {
                selectedUsers = this.topic.partake_users;
            }
            List<TargetUserBean> targetUsers = new ArrayList<>();
            if (selectedUsers != null) {
                for (TeachTopicUserBean user : selectedUsers) {
                    targetUsers.add(userSelector.toTargetUser(user));
                }
            }
            userSelector.setSelectedUsers(targetUsers);
            // The selection comes back through onActivityResult to onUsersSelected.
            userSelector.startSelect("0");
        }
    }

    @Override
    public void onItemClickView(int position, View view) {
        // Only the cover image view reacts. The row index is kept so the chosen cover lands on
        // that row.
        this.selectedPosition = position;
        if(view.getId() == R.id.iv_face) {
            // 封面图
            coverPopu.showPopu(this.listView, coverSourceList, 0);
        }
    }

    /**
     * Closes the host activity; doSubmit calls this after a successful save.
     */
    public final void doFinish() {
        getActivity().finish();
    }
}
