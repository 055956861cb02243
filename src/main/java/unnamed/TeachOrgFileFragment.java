/*
 * Shows a paged, pull-to-refresh directory listing for the type and id taken from the arguments,
 * and adds files to it through a popup menu. The menu choice reaches refushData, which starts
 * either a pick through resourceHelper or a local image and video selection; the outcome returns
 * in onActivityResult. Each route ends by posting the chosen or uploaded resource's name, type and
 * id together with this fragment's type and id, and then reloads page 1. pullDown, pullUp and
 * onDirectoryList share pageNo as the next page to fetch.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.SuperTextView;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

public class TeachOrgFileFragment extends BaseFragment2 implements SchoolApi3.DirectoryListCallback, DeleteActionListener {
    public PullToRefreshListView listView;
    public OrgFileListAdapter adapter;
    public List<DirectoryBean> items;
    public SuperTextView addFileButton;
    public ResourceHelper resourceHelper = null;
    public ResourceUploader uploader = null;
    public int pageNo, pageSize;
    /**
     * Both default to 0 when the arguments lack them, and both are sent with every directory and
     * post request.
     */
    public int type, id;
    public View rootView;

    public TeachOrgFileFragment() {
        // Retaining the instance keeps fields such as resourceHelper, uploader and the paging
        // state across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_org_file_layout;
    }


    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.rootView);

        addFileButton = (SuperTextView) view.findViewById(R.id.stv_add_file);
        addFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddFileMenu();
            }
        });

        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new OrgFileListAdapter(getActivity(), items);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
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
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one, so rows 0 and 1 both open the first
                // entry.
                if (position > 0) {
                    position = position - 1;
                }
                openDirectory(position);
            }
        });
        // onActivityResult uses both helpers, so they must exist before any picker result arrives.
        resourceHelper = new ResourceHelper(getActivity());
        uploader = new ResourceUploader();
    }

    @Override
    public void initData() {
        BaseBundle arg = getArguments();
        if (arg != null) {
            type = arg.getInt("type");
            id = arg.getInt("id");
        }
        // Paging is set here, not in the field declarations, so both fields stay 0 until initData
        // runs.
        pageNo = 1;
        pageSize = 10;
        pullDown();
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result is offered to three handlers in turn: this listener, then the local
        // media listener below, then the uploader's resource list listener.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean item) {
                // A picked resource is posted with its own name, type and id, and the reply
                // reloads from page 1.
                SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), item.getName(), 0L, 1L, item.getType(), item.getId(),
                        type, id, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                pullDown();
                            }
                        });
            }

            @Override
            public void onLocalFileSelected(String localPath) {
                // A local file is uploaded first; the name, type and id that get posted come only
                // from the upload result.
                UploadResource resource = new UploadResource();
                resource.setUrl(localPath);
                uploader.uploadResource(getActivity(), UserSession.getInstance().getToken(), resource, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource resource) {
                        // Upload type and id arrive as strings and are parsed here, so a
                        // non-numeric value throws NumberFormatException inside this callback.
                        SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), resource.getUploadName(), 0L, 1L, Long.parseLong(resource.getUploadType()), Long.parseLong(resource.getUploadId()),
                                type, id, new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean result) {
                                        pullDown();
                                    }
                                });
                    }
                });
            }

        }, null);
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> resources) {
                // Selected media are handed to uploader.openResourceList, and the matching result
                // is handled by onResourceListResult below.
                if (resources != null && resources.size() != 0) {
                    uploader.openResourceList(getActivity(), resources);
                }
            }
        });
        uploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resources) {
                if (resources != null && resources.size() != 0) {
                    // Only the first resource in the returned list is posted.
                    SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), resources.get(0).getName(), 0L, 1L,
                            resources.get(0).getType(), resources.get(0).getId(),
                            type, id, new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean result) {
                                    pullDown();
                                }
                            });
                }
            }
        });
    }

    public final void pullDown() {
        // Resetting to 1 makes onDirectoryList clear the list before adding the reply.
        pageNo = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        // Sends type, id and the current paging, and the reply arrives in onDirectoryList.
        SchoolApi3.postDirectoryPage(getActivity(), true, UserSession.getInstance().getToken(), type, id, null, "1,2,3,4,5", null, pageNo, pageSize, this);
    }

    @Override
    public void onDirectoryList(int startPageNo, List<DirectoryBean> items) {
        // If pageNo is still 1, this reply is the first page, so the old rows are dropped.
        if (pageNo == 1) {
            this.items.clear();
        }
        // A null or empty reply still redraws the list and ends the refresh, but pageNo stays as
        // it is, so the next pullUp asks for the same page again.
        if (items == null || items.size() == 0) {
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            return;
        }

        // For example, page 1 with 10 rows sets pageNo to 2, and the list then holds 10 items.
        pageNo++;
        for (DirectoryBean item : items) {
            this.items.add(item);
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public final void openDirectory(int position) {
        DirectoryBean item = items.get(position);
        // The resource id is turned into a string for showResourceDetail.
        resourceHelper.showResourceDetail("" + item.getResource_id(), 1);
    }

    @Override
    public void refushData(SettingListBean bean, int type) {
        // Type 1 is the value showAddFileMenu passes to the popup. Id 0 picks a file through
        // resourceHelper and id 1 opens local image and video selection, while id -1 matches
        // neither branch and does nothing.
        if (type == 1) {
            if (bean.getId() == 0) {
                resourceHelper.startSelectFile(0);
            } else if (bean.getId() == 1) {
                ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "本地文件", 1, 1L);
            }
        }
    }

    public final void showAddFileMenu() {
        // Three entries with ids -1, 0 and 1 feed refushData, and the popup is anchored to
        // rootView.
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getContext(), this);
        List<SettingListBean> js = new ArrayList<>();
        SettingListBean uploadBean = new SettingListBean();
        uploadBean.setValue("上传文件");
        uploadBean.setId(-1);
        js.add(uploadBean);
        SettingListBean selectBean = new SettingListBean();
        selectBean.setValue("从网盘选择");
        selectBean.setId(0);
        js.add(selectBean);
        SettingListBean cameraBean = new SettingListBean();
        cameraBean.setValue("从本地选择");
        cameraBean.setId(1);
        js.add(cameraBean);
        playerSettingPopup.showSettingPopup(rootView, js, 1);
    }
}
