/*
 * Shows the catalog of one course as a pull-to-refresh list and drives creating, editing, cloning
 * and deleting its entries and adding tasks to them. Loading starts from initData's delayed
 * autoRefresh or a user pull, both reaching doRequest, and the API answers through
 * onCourseCatalogLoaded, which refills catalogItems, the list handed to the adapter. Adding a task
 * is a chain of screens. An item's task icon records selectedIndex and resets the selection
 * fields. Each later activity result fills in contentType, createFlag, selectedDirectoryId or
 * selectedResourceIds. The final add-resource result submits them all with addCatalogTask.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.TopicInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachCourseDetailActivity;
import com.prilemex.teach.bean.TeachCourseCatalogBean;
import com.prilemex.teach.bean.TeachCourseDetailCatalogItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailCatalogFragment extends BaseFragment2 implements TeachCourseApi.CourseCatalogCallback, ItemClickListener, View.OnClickListener {

    public PullToRefreshListView listView;
    public TextView addTaskView;
    public CourseDetailCatalogAdapter adapter;
    /**
     * Wrapped catalog rows given to the adapter at creation; onCourseCatalogLoaded clears and
     * refills this same list before notifying the adapter.
     */
    public List<TeachCourseDetailCatalogItemBean> catalogItems;
    /**
     * Course id from the fragment arguments, 0 when there are no arguments or no id key; sent as a
     * string in every request and navigation.
     */
    public long courseId;

    public SettingListPopu moreMenuPopup;
    public List<SettingListBean> moreMenuItems;
    /**
     * Position of the last row the user clicked; the more-menu actions and the add-task submission
     * read catalogItems at this index, so they assume the list still has that entry.
     */
    public int selectedIndex;
    /**
     * Sent as is to addCatalogTask; set to "1" for topic, whiteboard and media types, and "0" for
     * link and file types or after a task icon click.
     */
    public String createFlag;
    /**
     * Type code chosen in the add-resource menu (6, 8, 9, 10, 11, 12 or 18), sent as a string to
     * addCatalogTask and passed to each description form.
     */
    public int contentType;
    /**
     * Set from the media picker's attachment type or a picked file's directory id; reset to empty
     * on a task icon click.
     */
    public String selectedDirectoryId;
    /**
     * Comma-joined topic ids or the first whiteboard resource id; reset to empty on a task icon
     * click.
     */
    public String selectedResourceIds;

    public TopicSelectHelper topicPicker;
    public ResourceHelper resourceHelper;
    public DetailLauncher mediaPicker;

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getLong("id", 0);
        }
        // Starts the first load 100 ms later on the main looper through the list's own autoRefresh
        // rather than calling doRequest here.
        new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CourseDetailCatalogFragment.this.listView.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void initView(View rootView) {
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        this.catalogItems = new ArrayList();
        CourseDetailCatalogAdapter catalogAdapter = new CourseDetailCatalogAdapter(getActivity(), this.catalogItems, this);
        this.adapter = catalogAdapter;
        this.listView.setAdapter(catalogAdapter);
        // Only pulling from the top is enabled; pullUp would reload the same full catalog as
        // pullDown, with no paging.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
        View loadEmptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        this.listView.setEmptyView(loadEmptyLayout);
        TextView addTaskView = (TextView) rootView.findViewById(R.id.tv_add_task);
        this.addTaskView = addTaskView;
        addTaskView.setOnClickListener(this);
        this.initMoreMenu();
        this.topicPicker = new TopicSelectHelper();
        this.resourceHelper = new ResourceHelper(getActivity());
        DetailLauncher mediaPicker = new DetailLauncher(getActivity());
        this.mediaPicker = mediaPicker;
        mediaPicker.setSelectMode(1);
    }

    /**
     * A user pull first calls updateCourseDetail when the host is a TeachCourseDetailActivity,
     * then refetches the catalog; other hosts only refetch.
     */
    public final void pullDown() {
        if (this.getActivity() instanceof TeachCourseDetailActivity) {
            ((TeachCourseDetailActivity) this.getActivity()).updateCourseDetail();
        }
        this.doRequest();
    }

    public final void pullUp() {
        this.doRequest();
    }

    /**
     * Builds the fixed popup entries whose ids, not their positions, pick the action in
     * refushData: 4 asks to confirm deletion, 5 opens the task form for editing, 7 opens it for
     * cloning, and -1 (the title row), 2 and 3 do nothing.
     */
    public final void initMoreMenu() {
        this.moreMenuItems = new ArrayList();
        SettingListBean moreBean = new SettingListBean();
        moreBean.setValue("更多操作");
        moreBean.setId(-1);
        this.moreMenuItems.add(moreBean);
        SettingListBean wordBean = new SettingListBean();
        wordBean.setValue("导出Word（暂无）");
        wordBean.setId(2);
        this.moreMenuItems.add(wordBean);
        SettingListBean pdfBean = new SettingListBean();
        pdfBean.setValue("导出PDF（暂无）");
        pdfBean.setId(3);
        this.moreMenuItems.add(pdfBean);
        SettingListBean deleteBean = new SettingListBean();
        deleteBean.setValue("删除");
        deleteBean.setId(4);
        this.moreMenuItems.add(deleteBean);
        SettingListBean editBean = new SettingListBean();
        editBean.setValue("编辑");
        editBean.setId(5);
        this.moreMenuItems.add(editBean);
        SettingListBean cloneBean = new SettingListBean();
        cloneBean.setValue("克隆");
        cloneBean.setId(7);
        this.moreMenuItems.add(cloneBean);
        this.moreMenuPopup = new SettingListPopu(this.getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean bean, int operIndex) {
                // the export entries (ids 2 and 3) have no action
                if (bean.getId() != 2 && bean.getId() != 3) {
                    if (bean.getId() == 4) {
                        DialogUtil.showConfirmDialog(getActivity(), "是否确定删除？", "取消", "确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismiss();
                            }
                        }, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.dismiss();
                                // Deletes the entry at selectedIndex; result code 0 reloads the
                                // list, any other code shows the server message, and a null result
                                // shows a generic retry toast.
                                TeachCourseApi.deleteCatalog(getActivity(), true, UserSession.getInstance().getToken(), "" + catalogItems.get(selectedIndex).info.id, "" + courseId, new SchoolApi.ResultCallback() {

                                    @Override
                                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                                        if (illegalArgumentBean != null) {
                                            if (illegalArgumentBean.getCode() == 0) {
                                                listView.autoRefresh();
                                                return;
                                            } else {
                                                ToastUtil.show(getActivity(), illegalArgumentBean.getMessage());
                                                return;
                                            }
                                        }
                                        ToastUtil.show(getActivity(), "请求异常，请稍后重试");
                                    }
                                });
                            }
                        });
                    } else if (bean.getId() == 5) {
                        // Edit passes the entry id as the third argument and 0 as the fourth,
                        // along with the entry's name, description and is_visible.
                        ActivityNavigator2.openCourseTaskCreate(getActivity(), courseId, catalogItems.get(selectedIndex).info.id, 0, catalogItems.get(selectedIndex).info.name, catalogItems.get(selectedIndex).info.description, catalogItems.get(selectedIndex).info.is_visible);
                    } else if (bean.getId() == 7) {
                        // Clone swaps the two: 0 as the third argument and the entry id as the
                        // fourth.
                        ActivityNavigator2.openCourseTaskCreate(getActivity(), courseId, 0, catalogItems.get(selectedIndex).info.id, catalogItems.get(selectedIndex).info.name, catalogItems.get(selectedIndex).info.description, catalogItems.get(selectedIndex).info.is_visible);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_detail_catalog_layout;
    }

    @Override
    public void onCourseCatalogLoaded(long categoryId, List<TeachCourseCatalogBean> catalogBeans) {
        // Ends the refresh before anything else so it stops even for an empty result; a null or
        // empty list leaves catalogItems empty and the empty view shows.
        this.listView.onRefreshComplete();
        this.catalogItems.clear();
        if (catalogBeans != null && catalogBeans.size() > 0) {
            for (TeachCourseCatalogBean bean : catalogBeans) {
                TeachCourseDetailCatalogItemBean catalogItem = new TeachCourseDetailCatalogItemBean();
                // One item per server bean, kept in the server's order.
                catalogItem.info = bean;
                this.catalogItems.add(catalogItem);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    public final void doRequest() {
        // Asks for the catalog of courseId with "0", a null argument and this fragment as the
        // callback, so the answer lands in onCourseCatalogLoaded.
        TeachCourseApi.fetchResearchCatalog(this.getContext(), true, UserSession.getInstance().getToken(), "" + this.courseId, "0", null, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_task) {
            // A new task: both id arguments 0, empty name and description, and 1 in the visibility
            // slot.
            ActivityNavigator2.openCourseTaskCreate(this.getActivity(), this.courseId, 0, 0, "", "", 1);
        }
    }

    @Override
    public void onItemClickDetail(int position) {
        this.selectedIndex = position;
        ActivityNavigator2.openCourseTaskDetail(this.getActivity(), this.courseId, this.catalogItems.get(position).info.id, this.catalogItems.get(position).info.name);
    }

    @Override
    public void onItemClickView(int position, View view) {
        this.selectedIndex = position;
        // The task icon starts the add-task chain: it clears leftovers from an earlier chain so
        // unused fields go out empty, then opens the type menu whose choice returns in
        // onActivityResult.
        if (view.getId() == R.id.iv_catalog_task) {
            this.createFlag = "0";
            this.selectedDirectoryId = "";
            this.selectedResourceIds = "";
            ActivityNavigator2.openAddResourceMenu(this.getActivity());
        } else if (view.getId() == R.id.iv_catalog_segment) {
            // Opens segment creation for the entry at this position, with fixed 0 and empty
            // arguments.
            ActivityNavigator2.openCourseTaskSegmentCreate(this.getActivity(), this.courseId, this.catalogItems.get(this.selectedIndex).info.id, 0, "", 0);
        } else if (view.getId() == R.id.iv_catalog_screen) {
            // the screen button has no action here
        } else if (view.getId() == R.id.iv_catalog_more) {
            // selectedIndex was set above, so the popup's action applies to this row.
            this.moreMenuPopup.showPopu(view, this.moreMenuItems, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to each handler below in turn; each step of the add-task chain
        // is one of these callbacks, and state set by one is read by a later one.
        super.onActivityResult(requestCode, resultCode, data);
        // A plain success result from the opened screens reloads the catalog.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                CourseDetailCatalogFragment.this.listView.autoRefresh();
            }
        });
        // Records the chosen type and createFlag, then opens the matching picker; type 12 skips
        // picking and goes straight to the link form.
        ActivityNavigator2.handleResourceTypeResult(requestCode, resultCode, data, new ActivityNavigator2.ResourceTypeListener() {

            @Override
            public void onType6() {
                CourseDetailCatalogFragment.this.contentType = 6;
                CourseDetailCatalogFragment.this.createFlag = "1";
                CourseDetailCatalogFragment.this.topicPicker.startTopicSelect(CourseDetailCatalogFragment.this.getActivity(), 1);
            }

            @Override
            public void onType12() {
                CourseDetailCatalogFragment.this.contentType = 12;
                CourseDetailCatalogFragment.this.createFlag = "0";
                ActivityNavigator2.openAddResourceExt(CourseDetailCatalogFragment.this.getActivity(), "创建链接环节", 12, "请输入环节标题", "请输入环节描述", "", "");
            }

            @Override
            public void onType18() {
                CourseDetailCatalogFragment.this.contentType = 18;
                CourseDetailCatalogFragment.this.createFlag = "1";
                ResourceHelper.startSelectWhiteBoard(CourseDetailCatalogFragment.this.getActivity(), "选择画板资源包", 1);
            }

            @Override
            public void onType8() {
                CourseDetailCatalogFragment.this.contentType = 8;
                CourseDetailCatalogFragment.this.createFlag = "1";
                // Media types 8, 9 and 10 share one picker, started with 3, 1 and 4 respectively
                // plus the course id.
                CourseDetailCatalogFragment.this.mediaPicker.startSelect(3, "" + CourseDetailCatalogFragment.this.courseId);
            }

            @Override
            public void onType9() {
                CourseDetailCatalogFragment.this.contentType = 9;
                CourseDetailCatalogFragment.this.createFlag = "1";
                CourseDetailCatalogFragment.this.mediaPicker.startSelect(1, "" + CourseDetailCatalogFragment.this.courseId);
            }

            @Override
            public void onType10() {
                CourseDetailCatalogFragment.this.contentType = 10;
                CourseDetailCatalogFragment.this.createFlag = "1";
                CourseDetailCatalogFragment.this.mediaPicker.startSelect(4, "" + CourseDetailCatalogFragment.this.courseId);
            }

            @Override
            public void onSubType2() {
                // The three file subtypes behave identically: type 11, flag "0", and the file
                // picker started with 4.
                CourseDetailCatalogFragment.this.contentType = 11;
                CourseDetailCatalogFragment.this.createFlag = "0";
                CourseDetailCatalogFragment.this.resourceHelper.startSelectFile(4);
            }

            @Override
            public void onSubType3() {
                CourseDetailCatalogFragment.this.contentType = 11;
                CourseDetailCatalogFragment.this.createFlag = "0";
                CourseDetailCatalogFragment.this.resourceHelper.startSelectFile(4);
            }

            @Override
            public void onSubType4() {
                CourseDetailCatalogFragment.this.contentType = 11;
                CourseDetailCatalogFragment.this.createFlag = "0";
                CourseDetailCatalogFragment.this.resourceHelper.startSelectFile(4);
            }

            @Override
            public void onCancel() {

            }
        });
        ActivityNavigator2.handleAddResourceResult(requestCode, resultCode, data, new ActivityNavigator2.AddResourceListener() {

            @Override
            public void onResourceAdded(String title, String description, String tags) {
                // Final step: submits the form's title, description and tags with the fields
                // gathered earlier, for the entry at selectedIndex; code 0 reloads the list, other
                // codes show the server message, and null shows a generic submit error.
                TeachCourseApi.addCatalogTask(getContext(), true, UserSession.getInstance().getToken(), "" + courseId, "" + catalogItems.get(selectedIndex).info.id, null, "0", createFlag, "" + contentType, selectedDirectoryId, title, description, tags, selectedResourceIds, new SchoolApi.ResultCallback() {

                    @Override
                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                        if (illegalArgumentBean != null) {
                            if (illegalArgumentBean.getCode() == 0) {
                                listView.autoRefresh();
                            } else {
                                ToastUtil.show(getContext(), illegalArgumentBean.getMessage());
                            }
                        } else {
                            ToastUtil.show(getContext(), "提交异常，请稍后重试");
                        }
                    }
                });
            }
        });
        this.mediaPicker.handleResult(requestCode, resultCode, data, new DetailLauncher.FileSelectListener() {

            @Override
            public void onSelected(int attachmentType) {
                // The attachment type number is stored as the directory id, converted to a string.
                CourseDetailCatalogFragment.this.selectedDirectoryId = "" + attachmentType;
                ActivityNavigator2.openAddResourceExt(CourseDetailCatalogFragment.this.getActivity(), "编辑描述", CourseDetailCatalogFragment.this.contentType, "请输入活动标题", "请输入活动描述", "", "");
            }
        });
        this.topicPicker.onActivityResult(requestCode, resultCode, data, new TopicSelectHelper.TopicSelectCallback() {

            @Override
            public void onTopicsSelected(List<TopicInfo> topicInfos) {
                if (topicInfos != null && topicInfos.size() > 0) {
                    // Joins topic ids with commas and no trailing separator, so ids 12 and 34 give
                    // "12,34"; a null or empty selection does nothing and no form opens.
                    selectedResourceIds = "";
                    for (TopicInfo item : topicInfos) {
                        if (!TextUtils.isEmpty(selectedResourceIds)) {
                            selectedResourceIds += ",";
                        }
                        selectedResourceIds += item.getTopicId();
                    }
                    ActivityNavigator2.openAddResourceExt(CourseDetailCatalogFragment.this.getActivity(), "编辑描述", CourseDetailCatalogFragment.this.contentType, "请输入练习标题", "请输入练习描述", "", "");
                }
            }

            @Override
            public void onAttachmentsSelected(List<AttachmentInfo> attachmentInfos) {

            }
        });
        this.resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {

            @Override
            public void onResourceSelected(ResourceInfoBean bean) {
                // Stores the picked file's directory id and passes the file's name to the form.
                CourseDetailCatalogFragment.this.selectedDirectoryId = "" + bean.getDirectory_id();
                ActivityNavigator2.openAddResourceExt(CourseDetailCatalogFragment.this.getActivity(), "编辑描述", CourseDetailCatalogFragment.this.contentType, "请输入环节标题", "请输入环节描述", bean.getName(), "");
            }

            @Override
            public void onLocalFileSelected(String filePath) {

            }
        }, null);
        ResourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnWhiteBoardSelectedListener() {

            @Override
            public void onWhiteBoardResourcesSelected(ArrayList<com.ixmeno.attach.bean.ResourceInfoBean> resources) {
                // Only the first selected whiteboard resource is used, for both its id and its
                // name.
                CourseDetailCatalogFragment.this.selectedResourceIds = "" + resources.get(0).getId();
                ActivityNavigator2.openAddResourceExt(CourseDetailCatalogFragment.this.getActivity(), "编辑描述", CourseDetailCatalogFragment.this.contentType, "请输入环节标题", "请输入环节描述", resources.get(0).getName(), "");
            }
        });
    }
}
