/*
 * Shows a paged, pull-to-refresh list of achievement entries for one topic element, and lets the
 * user attach new entries, download them or delete them. The element and topic ids come from the
 * fragment bundle in initData. Every change path (registering a picked resource, uploading local
 * media, deleting an entry) ends in pullDown, which resets to page 1 and reloads. doRequest is the
 * only loader: it clears the shared items list only for page 1, appends the wrapped results and
 * notifies the adapter, so pullUp appends the next page. Its callback uses refreshListView,
 * adapter and items, which initView creates, so they must exist before a response arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementAchievementBean;
import com.prilemex.teach.bean.TeachTopicElementAchievementItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课题要素成果列表页面
 */
public class TeachTopicAchievementFragment extends BaseFragment2 implements View.OnClickListener, OnImageItemClickListener {
    public PullToRefreshListView refreshListView;
    public TeachTopicAchievementAdapter adapter;
    /**
     * Shared with the adapter by reference. doRequest mutates this same list and then notifies the
     * adapter, so assigning a new list object here would cut it off from the display.
     */
    public List<TeachTopicElementAchievementItemBean> items;
    public TextView uploadButton;
    /**
     * Ids stay 0 when the bundle or key is absent, and they are sent as decimal strings in every
     * request.
     */
    public long elementId = 0;
    public long topicId = 0;
    public long elementAdminFlag = 0;
    /**
     * 1-based; doRequest treats page 1 as a fresh load that replaces the list, and any higher page
     * as an append.
     */
    public int pageIndex = 1;
    /**
     * Sent as the string "40" with every list request.
     */
    public int pageSize = 40;
    public ResourceHelper resourceHelper;
    public FileDownloader downloader;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_topic_element_achievement_fragment;
    }

    @Override
    public void initData() {
        // Without a bundle the ids stay 0 and the first request is still sent.
        if (getBundle() != null) {
            elementId = getBundle().getLong("id", 0);
            topicId = getBundle().getLong("topic_id", 0);
            elementAdminFlag = getBundle().getLong("is_element_admin", 0);
        }
        pullDown();
    }

    @Override
    public void initView(View layoutView) {
        refreshListView = (PullToRefreshListView) layoutView.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new TeachTopicAchievementAdapter(getActivity(), items, this);
        refreshListView.setAdapter(adapter);
        // BOTH enables both gestures, so pulling down reaches pullDown and pulling up reaches
        // pullUp through the listener below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });

        // Inflated with no parent; the list shows it while the adapter count is 0.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        refreshListView.setEmptyView(emptyView);
        uploadButton = (TextView) layoutView.findViewById(R.id.tv_upload);
        uploadButton.setOnClickListener(this);
        resourceHelper = new ResourceHelper(getActivity());
        downloader = new FileDownloader(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is passed to both onResult calls. This first one registers a
        // picked resource that already has an id; its local-file and directory callbacks do
        // nothing.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean fileInfo) {
                if (fileInfo != null) {
                    // Registers the resource id as an achievement with type code 401, the same
                    // type onItemClickDetail checks before opening details. A successful empty
                    // response reloads from page 1.
                    TeachTopicApi.addElementAchievement(getContext(), true, true, UserSession.getInstance().getToken(), topicId + "", elementId + "", "401", fileInfo.getId() + "", new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean result) {
                            SchoolApi.onEmptyRequest(getActivity(), result, new SchoolApi.EmptyRequestCallback() {
                                @Override
                                public void onSuccess() {
                                    pullDown();
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onLocalFileSelected(String path) {

            }
        }, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int itemId, String name) {

            }
        });

        // Local picks have no server id yet, so each is uploaded first, and only the upload id
        // returned in onUploaded is registered.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> fileInfos) {
                // Each file is uploaded and registered on its own. For example, three files mean
                // three uploads, three add requests and up to three reloads from page 1.
                for (ResourceInfoBean fileInfo : fileInfos) {
                    UploadResource uploadResource = new UploadResource();
                    uploadResource.setUrl(fileInfo.getUrl());
                    ResourceUploader.uploadResource(getContext(), UserSession.getInstance().getToken(), uploadResource, new ResourceUploader.SingleUploadListener() {
                        @Override
                        public void onUploaded(UploadResource resource) {
                            TeachTopicApi.addElementAchievement(getContext(), true, true, UserSession.getInstance().getToken(), topicId + "", elementId + "", "401", resource.getUploadId(), new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean result) {
                                    SchoolApi.onEmptyRequest(getActivity(), result, new SchoolApi.EmptyRequestCallback() {
                                        @Override
                                        public void onSuccess() {
                                            pullDown();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upload) {
            showUploadMenu();
        }
    }

    @Override
    public void onItemClickDetail(int position) {
        // position indexes items directly, so it must match the adapter's row order, which holds
        // because the adapter shares this list.
        TeachTopicElementAchievementItemBean item = items.get(position);

        // Only entries of type 401 open a detail view, with target_id and a second argument of 1;
        // taps on other types do nothing.
        if (item.info.type == 401L) {
            resourceHelper.showResourceDetail(item.info.target_id + "", 1);
        }
    }

    @Override
    public void onItemClickView(int position, View clickView) {
        if (clickView.getId() == R.id.iv_more) {
            showItemMoreMenu(position);
        }
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    /**
     * Advances pageIndex to the next page and requests it; it does not reset it.
     */
    public final void pullUp() {
        pageIndex++;
        doRequest();
    }

    public final void doRequest() {

        // All values are sent as strings. The callback reads pageIndex when the response arrives,
        // not the value that was sent.
        TeachTopicApi.getElementAchievementList(getContext(), true, true, UserSession.getInstance().getToken(), elementId + "", pageIndex + "", pageSize + "", new TeachTopicApi.AchievementListCallback() {
            @Override
            public void onListResult(List<TeachTopicElementAchievementBean> achievements) {
                // The spinner is stopped before any list work, so it stops for empty results as
                // well.
                refreshListView.onRefreshComplete();

                // Page 1 replaces the list and later pages append. A null or empty response leaves
                // the list as it is (emptied, for page 1), and the adapter is still notified, so
                // the empty view can appear.
                if (pageIndex == 1) {
                    items.clear();
                }

                if (achievements != null && achievements.size() > 0) {
                    for (TeachTopicElementAchievementBean achievement : achievements) {
                        // Each server entry is wrapped in an item bean, which is the type the
                        // adapter's list holds.
                        TeachTopicElementAchievementItemBean item = new TeachTopicElementAchievementItemBean();
                        item.info = achievement;
                        items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The entry with id -1 matches neither branch in refushData, so tapping it does nothing. Id 1
     * starts the cloud-drive picker and id 2 the local image and video picker, and their results
     * return through onActivityResult.
     */
    public final void showUploadMenu() {
        List<SettingListBean> settingListBeans = new ArrayList<>();

        SettingListBean teachSettingListBean = new SettingListBean();
        teachSettingListBean.setValue("上传文件");
        teachSettingListBean.setId(-1);
        settingListBeans.add(teachSettingListBean);

        SettingListBean groupSettingListBean = new SettingListBean();
        groupSettingListBean.setValue("网盘");
        groupSettingListBean.setId(1);
        settingListBeans.add(groupSettingListBean);

        SettingListBean customSettingListBean = new SettingListBean();
        customSettingListBean.setValue("本地");
        customSettingListBean.setId(2);
        settingListBeans.add(customSettingListBean);

        SettingListPopu settingListPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean clickItem, int position) {
                if (clickItem.getId() == 1) {
                    //网盘文件
                    resourceHelper.startSelectFile(0);
                } else if (clickItem.getId() == 2) {
                    //本地文件
                    ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "选择文件", 0, 1L);
                }
            }
        });
        // The popup is anchored to the upload button.
        settingListPopu.showPopu(uploadButton, settingListBeans, 0);
    }

    /**
     * The item's achievement and resource are captured when the menu opens. The download uses the
     * resource's URL and name, and the delete uses the achievement id.
     */
    public final void showItemMoreMenu(int position) {
        TeachTopicElementAchievementItemBean item = items.get(position);
        final TeachTopicElementAchievementBean achievement = item.info;
        final ResourceInfoBean resource = achievement.resource;
        List<SettingListBean> settingListBeans = new ArrayList<>();

        SettingListBean moreSettingListBean = new SettingListBean();
        moreSettingListBean.setValue("更多操作");
        moreSettingListBean.setId(-1);
        settingListBeans.add(moreSettingListBean);

        SettingListBean downloadSettingListBean = new SettingListBean();
        downloadSettingListBean.setValue("下载");
        downloadSettingListBean.setId(1);
        settingListBeans.add(downloadSettingListBean);

        SettingListBean deleteSettingListBean = new SettingListBean();
        deleteSettingListBean.setValue("删除");
        deleteSettingListBean.setId(2);
        settingListBeans.add(deleteSettingListBean);

        SettingListPopu settingListPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean clickItem, int position) {
                if (clickItem.getId() == 1) {
                    //下载
                    downloader.downloadToDownloads(resource.getDownload_url(), resource.getName(), new FileDownloader.DownloadCallback() {
                        @Override
                        public void onFileReady(String filePath) {
                            resourceHelper.showLocalFileByOtherApp(getContext(), filePath);
                        }
                    });
                } else if (clickItem.getId() == 2) {
                    //删除
                    DialogUtil.showTipDialog(getActivity(), "删除提醒", "文件删除后无法恢复，您是否要删除文件？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissTipDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissTipDialog();
                            // Deletion runs only from the confirm button. The dialog is dismissed
                            // before the request, and a successful response reloads page 1.
                            TeachTopicApi.deleteElementAchievement(getActivity(), true, true, UserSession.getInstance().getToken(), achievement.id + "", new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean result) {
                                    SchoolApi.onEmptyRequest(getActivity(), result, new SchoolApi.EmptyRequestCallback() {
                                        @Override
                                        public void onSuccess() {
                                            pullDown();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });
        // Anchored to the upload button as well, not to the tapped row.
        settingListPopu.showPopu(uploadButton, settingListBeans, 0);
    }
}
