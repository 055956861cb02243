/*
 * Shows one class photo album as a list: a header row with the album's details, an optional add
 * row and a row of its resources loaded page by page, with a bottom bar of album actions and, in
 * select mode, a bar of actions on the chosen resources. initListView must run before initData,
 * since resetItems and every callback read the detailItems and adapter it creates. Reloads go
 * through pullDown, which fetches the album header and restarts paging, while onResourceListLoaded
 * fills the resource row. Actions that open a dialog or another screen first snapshot the
 * selection into selectedResources, and onActivityResult finishes them when the result returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetClassRoomAppRetBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumDetailItemBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;
import com.prilemex.teach.bean.TeachClassPhotoResourceItemBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumDetailFragment extends BaseToolbarFragment implements TeachClassApi.PhotoResourceCallback, ListPageCallback, View.OnClickListener {
    /**
     * albumId and albumName come from the fragment arguments in initParam.
     */
    public long albumId;
    public String albumName;
    /**
     * Read from the "admin_flag" argument, defaulting to 0; only the value 1 shows the album
     * action bar in initBottomContainer.
     */
    public long adminFlag;
    /**
     * Filled from org_target_id when the album header loads in pullDown; until then it stays 0,
     * and requests and screens that take it receive 0.
     */
    public long orgTargetId;
    public PhotoAlbumDetailAdapter adapter;
    /**
     * Rows of the list adapter, created in initListView and rebuilt by resetItems; resource rows
     * live in the resource list of the item at resourceGroupIndex.
     */
    public List<TeachClassPhotoAlbumDetailItemBean> detailItems;
    /**
     * Next page to request; pullDown resets it to 1 and onResourceListLoaded advances it after
     * each non-null page, so pullUp asks for the following page of pageSize items.
     */
    public int pageNum = 1;
    public int pageSize = 15;

    /**
     * Bar shown outside select mode with album edit, select and delete; it stays hidden when the
     * admin flag is not 1.
     */
    public LinearLayout albumOperationLayout;
    /**
     * Bar shown only in select mode with actions on the chosen resources; onBackPressed uses its
     * visibility to choose between leaving select mode and closing.
     */
    public LinearLayout resourceOperationLayout;
    public LinearLayout albumEditLayout;
    public LinearLayout albumResourceLayout;
    public LinearLayout albumDeleteLayout;

    public LinearLayout resourceDeleteView;
    public LinearLayout resourceSyncLayout;
    public LinearLayout resourceUnSyncLayout;
    public LinearLayout resourceMoveLayout;
    public LinearLayout resourceDeleteLayout;
    /**
     * When true, taps on a resource toggle its selection instead of opening the viewer, and newly
     * loaded items start selectable.
     */
    public boolean selectMode;
    /**
     * Snapshot of the chosen resources taken before a dialog or another screen opens, so the
     * callbacks in onActivityResult and the dialogs act on the selection made at that moment.
     */
    public ArrayList<TeachClassPhotoAlbumResourceBean> selectedResources;
    public ResourceHelper resourceHelper;
    public PictureSelectHelper photoPicker;
    /**
     * Positions in detailItems set by resetItems; resourceGroupIndex stays -1 until then, and any
     * method that indexes detailItems with it earlier would throw.
     */
    public int albumItemIndex = -1;
    public int infoItemIndex = -1;
    public int resourceGroupIndex = -1;
    /**
     * Set after a successful upload, edit or album deletion; onBackPressed then sets RESULT_OK on
     * the hosting activity before closing.
     */
    public boolean needRefresh = false;
    /**
     * Kept only when the class room response has data; its permissions decide whether the adapter
     * shows the add button.
     */
    public GetClassRoomAppRetBean classRoomInfo;
    public boolean initialized = false;

    /**
     * The fixed title is replaced by the album name once initParam reads the arguments.
     */
    @Override
    public String getTitle() {
        return "相册详情";
    }

    @Override
    public String getMenuTitle() {
        return null;
    }

    @Override
    public int[] getMenuIcons() {
        return new int[0];
    }

    /**
     * Order matters: the helpers must exist before results arrive, initParam must supply albumId
     * before pullDown requests the album, and resetItems must create the resource row before any
     * page is loaded into it.
     */
    @Override
    public void initData() {
        resourceHelper = new ResourceHelper(getActivity());
        photoPicker = new PictureSelectHelper();
        initParam();
        resetItems();
        pullDown();
        loadClassRoomInfo();
    }

    /**
     * adminFlag is reset to 0 first, so a missing bundle or key leaves album actions hidden;
     * initBottomContainer calls this too, and each call re-reads the same arguments.
     */
    public final void initParam() {
        BaseBundle bundle = getArguments();
        adminFlag = 0;
        if (bundle != null) {
            albumId = bundle.getLong("id");
            albumName = bundle.getString("name");
            adminFlag = bundle.getLong("admin_flag", adminFlag);
            getTitleView().setText(albumName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result is offered to each helper in turn; the listeners decide the follow-up,
        // mostly opening the upload screen for the chosen files or reloading after a finished
        // edit.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                ArrayList<ResourceInfoBean> resources = new ArrayList<>();
                resources.add(resource);
                ActivityNavigator2.openClassPhotoAlbumUploadResource(
                        getActivity(), orgTargetId, albumId, albumName, 0L, resources, adminFlag);
            }

            @Override
            public void onLocalFileSelected(String filePath) {
                // A single local file becomes a type 1 resource holding just its path.
                ResourceInfoBean resource = new ResourceInfoBean();
                resource.setType(1);
                resource.setUrl(filePath);
                ArrayList<ResourceInfoBean> resources = new ArrayList<>();
                resources.add(resource);
                ActivityNavigator2.openClassPhotoAlbumUploadResource(
                        getActivity(), orgTargetId, albumId, albumName, 1L, resources, adminFlag);
            }
        }, null);

        ActivityNavigator2.handlePhotoUploadResult(requestCode, resultCode, data, new ActivityNavigator2.PhotoUploadListener() {
            @Override
            public void onPhotoUploaded() {
                pullDown();
                needRefresh = true;
            }
        });

        photoPicker.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onPhotoTaken(String photoPath) {
            }

            @Override
            public void onImagesSelected(String[] images) {
                ArrayList<ResourceInfoBean> resources = new ArrayList<>();
                for (String image : images) {
                    if (!image.contains("file://")) {
                        image = "file://" + image;
                    }
                    ResourceInfoBean resource = new ResourceInfoBean();
                    resource.setType(1);
                    resource.setId(0);
                    resource.setUrl(image);
                    resource.setFace_url(image);
                    resources.add(resource);
                }
                ActivityNavigator2.openClassPhotoAlbumUploadResource(
                        getActivity(), orgTargetId, albumId, albumName, 1L, resources, adminFlag);
            }

            @Override
            public void onImageCropped(String cropPath) {
            }
        });

        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> resources) {
                // A null or empty selection opens nothing.
                if (resources != null && resources.size() > 0) {
                    ActivityNavigator2.openClassPhotoAlbumUploadResource(
                            getActivity(), orgTargetId, albumId, albumName, 1L, resources, adminFlag);
                }
            }
        });

        // When this helper reports success, the list is reloaded and the album is marked changed
        // for onBackPressed.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
                needRefresh = true;
            }
        });

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String newName) {
                // Joins the ids of the selection snapshotted by showRenameDialog with commas, e.g.
                // ids 5 and 7 give "5,7"; on success select mode ends but the list is not
                // reloaded.
                String resourceIds = "";
                for (int i = 0; i < selectedResources.size(); i++) {
                    if (resourceIds.length() > 0) {
                        resourceIds += ",";
                    }
                    resourceIds += selectedResources.get(i).id;
                }
                TeachClassApi.postRequestWithThreeStrings(getActivity(), true, UserSession.getInstance().getToken(),
                        newName, resourceIds, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                handleOperationResult(result, false);
                            }
                        });
            }
        });

        ActivityNavigator2.handleAlbumSelectResult(requestCode, resultCode, data, new ActivityNavigator2.AlbumSelectListener() {
            @Override
            public void onAlbumSelected(long id, String name) {
                // Joins the snapshot from moveSelectedResources as "album id,resource id" pairs
                // separated by "|", e.g. "3,10|3,11", and sends it with the chosen target album's
                // id; success reloads the list.
                String resources = "";
                for (int i = 0; i < selectedResources.size(); i++) {
                    if (resources.length() > 0) {
                        resources += "|";
                    }
                    resources += selectedResources.get(i).photo_album_id + "," + selectedResources.get(i).resource_id;
                }
                TeachClassApi.postRequestWithIdAndText(getActivity(), true, UserSession.getInstance().getToken(),
                        id, resources, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                handleOperationResult(result, true);
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In select mode back only leaves select mode, so one press cannot close the screen while
        // resources are chosen.
        if (resourceOperationLayout.getVisibility() == View.VISIBLE) {
            selectMode = false;
            updateSelectMode();
        } else {
            if (needRefresh) {
                // The activity's own launch intent is returned with RESULT_OK.
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each bottom-bar view id maps to one action; the first three come from the album bar, the
        // rest from the select-mode bar.
        int id = view.getId();
        if (id == R.id.ll_album_edit) {
            moveAlbum();
        } else if (id == R.id.ll_album_resource) {
            selectMode = true;
            updateSelectMode();
        } else if (id == R.id.ll_album_delete) {
            confirmDeleteAlbum();
        } else if (id == R.id.ll_resource_edit) {
            showRenameDialog();
        } else if (id == R.id.ll_resource_sync) {
            syncSelectedResources();
        } else if (id == R.id.ll_resource_un_sync) {
            unSyncSelectedResources();
        } else if (id == R.id.ll_resource_move) {
            moveSelectedResources();
        } else if (id == R.id.ll_resource_delete) {
            confirmDeleteResources();
        }
    }

    public final void confirmDeleteAlbum() {
        DialogUtil.showImageDialog(getActivity(), R.drawable.global_delete_logo_icon, "确定删除该相册？操作将无法恢复", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissImageDialog();
                // Sends albumId with the code 4; on success the change is flagged and
                // onBackPressed closes the screen, because the album bar is hidden in select mode
                // and back therefore skips the select-mode branch.
                TeachClassApi.postRequestWithIdAndTwoLongs(getActivity(), true, UserSession.getInstance().getToken(),
                        albumId, 4L, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        needRefresh = true;
                                        onBackPressed();
                                    } else {
                                        ToastUtil.show(getActivity(), result.getMessage());
                                    }
                                } else {
                                    ToastUtil.show(getActivity(), "操作异常");
                                }
                            }
                        });
            }
        });
    }

    public final void confirmDeleteResources() {
        // The selection is snapshotted here; its count goes into the confirmation text, and the
        // confirm button sends the same "album id,resource id" pairs separated by "|" as a move,
        // plus the code 4 and orgTargetId.
        selectedResources = collectResources(1);
        if (selectedResources == null || selectedResources.size() == 0) {
            ToastUtil.show(getContext(), "至少选择一项");
            return;
        }
        DialogUtil.showImageDialog(getActivity(), R.drawable.global_delete_logo_icon,
                "确定删除该" + selectedResources.size() + "项资源？该操作将无法恢复",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                        String resources = "";
                        for (int i = 0; i < selectedResources.size(); i++) {
                            if (resources.length() > 0) {
                                resources += "|";
                            }
                            resources += (selectedResources.get(i).photo_album_id + "," + selectedResources.get(i).resource_id);
                        }
                        TeachClassApi.postRequestWithTwoTextsAndIds(getActivity(), true, UserSession.getInstance().getToken(),
                                resources, 4L, orgTargetId, new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean result) {
                                        handleOperationResult(result, true);
                                    }
                                });
                    }
                });
    }

    public final void moveAlbum() {
        ActivityNavigator2.openClassPhotoAlbumEdit(getActivity(), orgTargetId, albumId);
    }

    public final void showRenameDialog() {
        selectedResources = collectResources(1);
        if (selectedResources == null || selectedResources.size() == 0) {
            ToastUtil.show(getContext(), "至少选择一项");
            return;
        }
        // The new name is limited to 20 characters. The result arrives through onActivityResult as
        // onTextResult.
        InputDialogHelper.showInputDialog(getActivity(), "修改名称", "", "最多不超过" + 20 + "个字", 20, false);
    }

    public final void moveSelectedResources() {
        // The chosen resources stay in selectedResources until the album picker returns to
        // onAlbumSelected.
        selectedResources = collectResources(1);
        if (selectedResources == null || selectedResources.size() == 0) {
            ToastUtil.show(getContext(), "至少选择一项");
            return;
        }
        ActivityNavigator2.openClassPhotoAlbumSelect(getActivity(), orgTargetId, albumId, adminFlag);
    }

    public final void syncSelectedResources() {
        // Sync and unsync differ only in the flag passed on: 1 here, 0 in unSyncSelectedResources.
        selectedResources = collectResources(1);
        if (selectedResources == null || selectedResources.size() == 0) {
            ToastUtil.show(getContext(), "至少选择一项");
            return;
        }
        submitResources(selectedResources, 1L);
    }

    public final void unSyncSelectedResources() {
        selectedResources = collectResources(1);
        if (selectedResources == null || selectedResources.size() == 0) {
            ToastUtil.show(getContext(), "至少选择一项");
            return;
        }
        submitResources(selectedResources, 0L);
    }

    public final void submitResources(ArrayList<TeachClassPhotoAlbumResourceBean> resources, long operateFlag) {
        // Builds "resource type,resource id" pairs joined by "|", e.g. types 1 and 2 with ids 10
        // and 11 give "1,10|2,11", and sends them with albumId, the flag and orgTargetId; a null
        // or empty list sends nothing.
        if (resources == null || resources.size() == 0) {
            return;
        }
        String resourceDescription = "";
        for (TeachClassPhotoAlbumResourceBean resource : resources) {
            if (resourceDescription.length() > 0) {
                resourceDescription += "|";
            }
            resourceDescription += (resource.resource_type + "," + resource.resource_id);
        }
        TeachClassApi.postRequestWithIdTextAndCounts(getActivity(), true, UserSession.getInstance().getToken(),
                albumId, resourceDescription, operateFlag, orgTargetId, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        handleOperationResult(result, true);
                    }
                });
    }

    // 1 collects only the selected resources, 0 collects all of them.
    public final ArrayList<TeachClassPhotoAlbumResourceBean> collectResources(int selectedOnly) {
        // Reads only the resource row at resourceGroupIndex in display order; items without info
        // are skipped, and a selectedOnly other than 0 or 1 yields an empty list. The viewer in
        // initListView opens this list at the tapped index.
        ArrayList<TeachClassPhotoAlbumResourceBean> resources = new ArrayList<>();
        for (TeachClassPhotoResourceItemBean item : detailItems.get(resourceGroupIndex).resource) {
            if (item.info != null) {
                if (selectedOnly == 1) {
                    if (item.isSelect) {
                        resources.add(item.info);
                    }
                } else if (selectedOnly == 0) {
                    resources.add(item.info);
                }
            }
        }
        return resources;
    }

    public final void pullDown() {
        // Two independent requests: the album header, whose result updates orgTargetId and the
        // first row with view type 1, and the first resource page. A null header result leaves
        // both unchanged.
        TeachClassApi.fetchPhotoAlbumDetail(getContext(), false, UserSession.getInstance().getToken(), albumId,
                new TeachClassApi.PhotoAlbumCallback() {
                    @Override
                    public void onResult(TeachClassPhotoAlbumBean result) {
                        if (result != null) {
                            // adminFlag keeps the value the arguments held.
                            orgTargetId = result.org_target_id;
                            for (int i = 0; i < detailItems.size(); i++) {
                                if (detailItems.get(i).viewType == 1) {
                                    detailItems.get(i).info = result;
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                });
        // pageNum is reset before doRequest so the response replaces the old rows in
        // onResourceListLoaded.
        pageNum = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        // This fragment is the callback, so every page arrives in onResourceListLoaded.
        TeachClassApi.fetchPhotoAlbumResourceList(getContext(), true, UserSession.getInstance().getToken(),
                albumId, 0, 0, pageNum, pageSize, this);
    }

    public final void loadClassRoomInfo() {
        // Requests with the argument 10; only a response with data is kept, and a photo flag of 0
        // hides the adapter's add button.
        TeachClassApi.fetchClassRoomApp(getActivity(), false, UserSession.getInstance().getToken(), 10L,
                new TeachClassApi.ClassRoomAppCallback() {
                    @Override
                    public void onResult(GetClassRoomAppRetBean result) {
                        if (result != null && result.getData().size() > 0) {
                            classRoomInfo = result;
                            GetClassRoomAppRetBean.Permission permission = classRoomInfo.getPermission();
                            permission.getAnnouncement_flag();
                            permission.getDynamic_flag();
                            permission.getFile_flag();
                            if (permission.getPhoto_flag() == 0) {
                                adapter.setShowAddButton(false);
                                adapter.notifyDataSetChanged();
                            }
                            permission.getQuestion_flag();
                            permission.getNews_flag();
                            permission.getTask_flag();
                        }
                    }
                });
    }

    @Override
    public void onResourceListLoaded(List<TeachClassPhotoAlbumResourceBean> resources) {
        // Page 1 replaces the resource row, later pages append to it, and each new item takes the
        // current select mode, unselected. pageNum advances on any non-null list, even an empty
        // one: after page 1 loads, a pull-up asks for page 2.
        listView.onRefreshComplete();
        if (pageNum == 1) {
            detailItems.get(resourceGroupIndex).resource.clear();
        }
        if (resources != null) {
            for (TeachClassPhotoAlbumResourceBean resource : resources) {
                TeachClassPhotoResourceItemBean item = new TeachClassPhotoResourceItemBean();
                item.viewType = TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO;
                item.enableSelect = selectMode;
                item.isSelect = false;
                item.info = resource;
                detailItems.get(resourceGroupIndex).resource.add(item);
            }
            pageNum = pageNum + 1;
        }
        adapter.notifyDataSetChanged();
    }

    public final void resetItems() {
        // Builds the fixed rows: header first, then the add row for users whose type is not 2,
        // then the resource row. The indices follow, e.g. header 0, add 1, resources 2, or header
        // 0, resources 1 when the add row is left out.
        detailItems.clear();

        TeachClassPhotoAlbumDetailItemBean titleItem = new TeachClassPhotoAlbumDetailItemBean();
        titleItem.viewType = TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_HEAD;
        detailItems.add(titleItem);
        albumItemIndex = detailItems.size() - 1;

        if (UserSession.getInstance().getUserType() != 2) {
            TeachClassPhotoAlbumDetailItemBean actionItem = new TeachClassPhotoAlbumDetailItemBean();
            actionItem.viewType = TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_ADD;
            detailItems.add(actionItem);
            infoItemIndex = detailItems.size() - 1;
        }

        TeachClassPhotoAlbumDetailItemBean resourceGroup = new TeachClassPhotoAlbumDetailItemBean();
        resourceGroup.viewType = TeachClassPhotoAlbumDetailItemBean.VIEW_TYPE_RESOURCE;
        resourceGroup.resource = new ArrayList<>();
        detailItems.add(resourceGroup);
        resourceGroupIndex = detailItems.size() - 1;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refushData(SettingListBean item, int code) {
        // Handles the upload chooser: id 0 calls startSelectFile(1), id 1 opens local image and
        // video picking with the arguments 0 and 9, and the label row with id -1 or any code other
        // than 0 does nothing.
        if (code == 0) {
            if (item.getId() == 0) {
                resourceHelper.startSelectFile(1);
            } else if (item.getId() == 1) {
                ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "本地文件", 0, 9L);
            }
        }
    }

    public final void handleOperationResult(IllegalArgumentBean result, boolean refresh) {
        // Shared by the resource actions: success leaves select mode and reloads only when refresh
        // is true, a failure code shows the server message, and a null result shows a fixed error
        // toast.
        if (result != null) {
            if (result.getCode() == 0) {
                selectMode = false;
                updateSelectMode();
                if (refresh) {
                    pullDown();
                }
            } else {
                ToastUtil.show(getActivity(), result.getMessage());
            }
        } else {
            ToastUtil.show(getActivity(), "曹组失败");
        }
    }

    public final void updateSelectMode() {
        // Swaps the bottom bars and clears every resource's selection both when entering and when
        // leaving, so each select session starts empty.
        if (selectMode) {
            albumOperationLayout.setVisibility(View.GONE);
            resourceOperationLayout.setVisibility(View.VISIBLE);
        } else {
            resourceOperationLayout.setVisibility(View.GONE);
            albumOperationLayout.setVisibility(View.VISIBLE);
        }
        for (TeachClassPhotoResourceItemBean item : detailItems.get(resourceGroupIndex).resource) {
            item.enableSelect = selectMode;
            item.isSelect = false;
        }
        adapter.notifyDataSetChanged();
    }

    public final void showUploadChooser() {
        // Offers three entries; the first, id -1, is a label that refushData ignores, and ids 0
        // and 1 choose the source.
        SettingPopupHelper settingPopupHelper = new SettingPopupHelper(getActivity(), this);
        List<SettingListBean> options = new ArrayList<>();

        SettingListBean label = new SettingListBean();
        label.setValue("上传照片或视频");
        label.setId(-1);
        options.add(label);

        SettingListBean netdisk = new SettingListBean();
        netdisk.setValue("从网盘选择");
        netdisk.setId(0);
        options.add(netdisk);

        SettingListBean local = new SettingListBean();
        local.setValue("从本地选择");
        local.setId(1);
        options.add(local);

        settingPopupHelper.showPopup(mView, options, 0);
    }

    @Override
    public void initBottomContainer(LinearLayout bottomContainer) {
        // Inflates the bottom bar, binds both action bars and routes every action view to onClick.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.teach_class_photo_album_detail_bottom_layout, null);
        bottomLayout.setLayoutParams(layoutParams);

        albumOperationLayout = bottomLayout.findViewById(R.id.ll_album_operation);
        resourceOperationLayout = bottomLayout.findViewById(R.id.ll_resource_operation);
        albumEditLayout = bottomLayout.findViewById(R.id.ll_album_edit);
        albumResourceLayout = bottomLayout.findViewById(R.id.ll_album_resource);
        albumDeleteLayout = bottomLayout.findViewById(R.id.ll_album_delete);
        resourceDeleteView = bottomLayout.findViewById(R.id.ll_resource_edit);
        resourceSyncLayout = bottomLayout.findViewById(R.id.ll_resource_sync);
        resourceUnSyncLayout = bottomLayout.findViewById(R.id.ll_resource_un_sync);
        resourceMoveLayout = bottomLayout.findViewById(R.id.ll_resource_move);
        resourceDeleteLayout = bottomLayout.findViewById(R.id.ll_resource_delete);

        albumOperationLayout.setVisibility(View.GONE);
        albumOperationLayout.setVisibility(View.GONE);

        albumEditLayout.setOnClickListener(this);
        albumResourceLayout.setOnClickListener(this);
        albumDeleteLayout.setOnClickListener(this);
        resourceDeleteView.setOnClickListener(this);
        resourceSyncLayout.setOnClickListener(this);
        resourceUnSyncLayout.setOnClickListener(this);
        resourceMoveLayout.setOnClickListener(this);
        resourceDeleteLayout.setOnClickListener(this);

        bottomContainer.addView(bottomLayout);
        // initParam runs here as well so the admin flag is read before deciding whether to reveal
        // the album bar.
        initParam();
        // Album operations are only offered to album admins.
        if (adminFlag == 1) {
            albumOperationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListView(PullToRefreshListView listView) {
        // Creates detailItems and the adapter that initData and the callbacks use; a tap in the
        // row with view type 2 opens the upload chooser, in select mode it toggles the tapped
        // resource, and otherwise the viewer opens on all resources at the tapped index.
        detailItems = new ArrayList<>();
        adapter = new PhotoAlbumDetailAdapter(getContext(), detailItems, new PhotoAlbumDetailAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoAction(int position, int index) {
                if (detailItems.get(position).viewType == 2) {
                    showUploadChooser();
                    return;
                }
                if (selectMode) {
                    detailItems.get(position).resource.get(index).isSelect = !detailItems.get(position).resource.get(index).isSelect;
                    adapter.notifyDataSetChanged();
                    return;
                }
                ArrayList<TeachClassPhotoAlbumResourceBean> resources = collectResources(0);
                ActivityNavigator2.openClassPhotoResourceDetail(getActivity(), resources, index, orgTargetId, albumId, adminFlag);
            }
        });
        listView.setAdapter(adapter);
        // Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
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
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
