/*
 * Collects photos and videos for a class photo album and posts them to the server. The arguments
 * set the class, album, domain, admin flag and a starting resource list. resources is the source
 * list, and refreshItems rebuilds the grid rows from it plus a trailing "add" tile. Picker and
 * album-select results arrive in onActivityResult, where each handler appends to resources and
 * rebuilds the grid. doSubmit needs an album first, then uploads at once when domain is 0 or sends
 * the list through ResourceUploader, whose result returns via onActivityResult to uploadResources.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.bean.IllegalArgumentBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;
import com.prilemex.teach.bean.TeachClassPhotoResourceItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassPhotoAlbumUploadFragment extends BaseFragment2 implements Submittable, View.OnClickListener {

    public LinearLayout syncLayout;
    public LinearLayout albumLayout;
    public ToggleButton syncToggle;
    public TextView albumNameView;
    public NoScrollGridView resourceGrid;

    public long classId;
    public long albumId;
    public String albumName;
    /**
     * 0 means picking through resourceHelper.startSelectFile and uploading at once; any other
     * value means local image and video picking and a pass through ResourceUploader before upload.
     */
    public long domain;
    /**
     * Every add path appends here and then calls refreshItems, so items always follows this list;
     * initParam may replace it with the argument list.
     */
    public ArrayList<ResourceInfoBean> resources = new ArrayList<>();
    public long adminFlag;

    /**
     * Holds one row per resource in the same order, then one add tile, so grid position i matches
     * resources index i for every row except the last.
     */
    public List<TeachClassPhotoResourceItemBean> items;
    public ClassPhotoGridAdapter resourceAdapter;

    public ResourceHelper resourceHelper;
    public PictureSelectHelper pickerHelper;

    /**
     * Rebuilds items from scratch on every call, converting each resource into an info row and
     * then adding the add tile. For example, three resources give four rows, with the add tile at
     * position 3.
     */
    public final void refreshItems() {
        items.clear();
        for (int i = 0; i < resources.size(); i++) {
            ResourceInfoBean r = resources.get(i);
            TeachClassPhotoResourceItemBean x = new TeachClassPhotoResourceItemBean();
            x.viewType = TeachClassPhotoResourceItemBean.VIEW_TYPE_INFO;
            x.info = new TeachClassPhotoAlbumResourceBean();
            x.info.resource_type = r.getType();
            x.info.resource_name = r.getName();
            x.info.resource_id = r.getId();
            x.info.time_long = r.getTime() + "";
            // Resources of type 2 show their face URL as the thumbnail; every other type shows its
            // main URL.
            if (r.getType() == 2) {
                x.info.common_face_url = r.getFace_url();
            } else {
                x.info.common_face_url = r.getUrl();
            }
            x.info.resource_info = new ResourceMetaBean();
            x.info.resource_info.setSpecial(r.getSpecial());
            items.add(x);
        }
        TeachClassPhotoResourceItemBean y = new TeachClassPhotoResourceItemBean();
        y.viewType = TeachClassPhotoResourceItemBean.VIEW_TYPE_ADD;
        // The add tile's label depends on domain, so it matches the picker that a tap on it opens.
        y.content = "继续从" + (domain == 0 ? "网盘" : "本地") + "选择";
        items.add(y);
        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_class_photo_album_upload_resource_layout;
    }

    @Override
    public void initView(View parent) {
        syncLayout = parent.findViewById(R.id.ll_sync);
        albumLayout = parent.findViewById(R.id.ll_album);
        syncToggle = parent.findViewById(R.id.tb_sync);
        // The sync flag starts on, so uploads send 1 unless the user turns it off.
        syncToggle.setChecked(true);
        albumNameView = parent.findViewById(R.id.tv_album_name);
        resourceGrid = parent.findViewById(R.id.nsgv_resource);
        resourceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows with viewType 1 start a picker; any other row opens the detail view at its
                // own position.
                if (items.get(i).viewType == 1) {
                    if (domain == 0) {
                        resourceHelper.startSelectFile(1);
                    } else {
                        ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "本地文件", 0, 9);
                    }
                } else {
                    // Builds a detail list from the whole resources list, so index i passed below
                    // points to the tapped resource.
                    ArrayList<TeachClassPhotoAlbumResourceBean> tmpResources = new ArrayList<>();
                    for (ResourceInfoBean r : resources) {
                        TeachClassPhotoAlbumResourceBean y = new TeachClassPhotoAlbumResourceBean();
                        y.resource_info = new ResourceMetaBean();
                        y.resource_type = r.getType();
                        y.resource_info.setType_id(r.getType());
                        y.resource_info.setUrl(r.getUrl());
                        y.resource_info.setSpecial(r.getSpecial());
                        tmpResources.add(y);
                    }
                    ActivityNavigator2.openClassPhotoResourceDetail(getActivity(), tmpResources, i, classId, 0, 0);
                }
            }
        });
        // items and the adapter are created here, before initData can call refreshItems, which
        // needs both.
        items = new ArrayList<>();
        resourceAdapter = new ClassPhotoGridAdapter(getContext(), items);
        resourceGrid.setAdapter(resourceAdapter);

        syncLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);

        resourceHelper = new ResourceHelper(getActivity());
        pickerHelper = new PictureSelectHelper();
    }

    @Override
    public void initData() {
        initParam();
        albumNameView.setText(albumName);
    }

    public final void initParam() {
        Bundle bundle = getArguments();
        // Without arguments, every field keeps its default and resources stays the initial empty
        // list.
        if (bundle != null) {
            classId = bundle.getLong("class_id", 0);
            albumId = bundle.getLong("album_id", 0);
            albumName = bundle.getString("album_name", "");
            domain = bundle.getLong("domain", 0);
            adminFlag = bundle.getLong("admin_flag", 0);
            resources = bundle.getParcelableArrayList("resource_list");
            // A missing "resource_list" argument gives null, which is replaced so later add calls
            // always have a list.
            if (resources == null) {
                resources = new ArrayList<>();
            }
            if (resources != null && resources.size() > 0) {
                refreshItems();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to all five handlers below in turn; this method does no
        // request-code filtering of its own.
        super.onActivityResult(requestCode, resultCode, data);
        ActivityNavigator2.handleAlbumSelectResult(requestCode, resultCode, data, new ActivityNavigator2.AlbumSelectListener() {
            @Override
            public void onAlbumSelected(long albumId2, String albumName2) {
                albumId = albumId2;
                albumName = albumName2;
                albumNameView.setText(albumName);
            }
        });
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onLocalFileSelected(String filePath) {
                ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
                resourceInfoBean.setType(1);
                resourceInfoBean.setUrl(filePath);
                resources.add(resourceInfoBean);
                refreshItems();
            }

            @Override
            public void onResourceSelected(ResourceInfoBean resource) {
                resources.add(resource);
                refreshItems();
            }
        }, null);
        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resources) {
                uploadResources(resources);
            }
        });
        pickerHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onPhotoTaken(String filePath) {
            }

            @Override
            public void onImageCropped(String filePath) {
            }

            @Override
            public void onImagesSelected(String[] filePaths) {
                for (String filePath : filePaths) {
                    if (!filePath.contains("file://")) {
                        filePath = "file://" + filePath;
                    }
                    ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
                    resourceInfoBean.setType(1);
                    resourceInfoBean.setUrl(filePath);
                    resourceInfoBean.setFace_url(filePath);
                    // Each chosen image is added as type 1 with id 0, using its path both as the
                    // URL and as the thumbnail.
                    resourceInfoBean.setId(0);
                    resources.add(resourceInfoBean);
                }
                refreshItems();
            }
        });
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> infoBeans) {
                resources.addAll(infoBeans);
                refreshItems();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sync:
                // Tapping anywhere on the row flips the toggle, not only tapping the toggle
                // itself.
                syncToggle.setChecked(!syncToggle.isChecked());
                break;
            case R.id.ll_album:
                // The result comes back through handleAlbumSelectResult in onActivityResult.
                ActivityNavigator2.openClassPhotoAlbumSelect(getActivity(), classId, albumId, adminFlag);
                break;
        }
    }

    @Override
    public void doSubmit() {
        // An albumId of 0 means no album has been chosen yet; the user sees a prompt and nothing
        // is sent.
        if (albumId == 0) {
            ToastUtil.show(getContext(), "请选择相册");
            return;
        }
        if (domain == 0) {
            uploadResources(resources);
        } else {
            // The upload happens later, when ResourceUploader's result reaches onActivityResult.
            ResourceUploader.openResourceList(getActivity(), resources);
        }
    }

    /**
     * Joins each resource as "type,id", with "|" between entries. For example, type 1 id 5
     * followed by type 2 id 9 gives "1,5|2,9", and an empty list gives "". The request carries the
     * session token, albumId and the sync flag as 1 or 0.
     */
    public final void uploadResources(ArrayList<ResourceInfoBean> resources) {
        String ids = "";
        for (ResourceInfoBean r : resources) {
            if (!TextUtils.isEmpty(ids)) {
                ids += "|";
            }
            ids += r.getType() + "," + r.getId();
        }
        TeachClassApi.postRequestWithTextAndIds(getContext(), true, UserSession.getInstance().getToken(), albumId, ids, syncToggle.isChecked() ? 1L : 0L, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean result) {
                if (result != null) {
                    // Only code 0 counts as success: the activity finishes with RESULT_OK. Any
                    // other code shows the server's message and leaves the screen open.
                    if (result.getCode() == 0) {
                        Intent i = getActivity().getIntent();
                        getActivity().setResult(Activity.RESULT_OK, i);
                        getActivity().finish();
                    } else {
                        ToastUtil.show(getActivity(), result.getMessage());
                    }
                } else {
                    // A null result shows a generic upload-failure toast.
                    ToastUtil.show(getActivity(), "上传异常");
                }
            }
        });
    }
}
