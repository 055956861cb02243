/*
 * Shows a course task's elements as a flat list in which each section row is followed by its
 * resource rows, and lets the user add, hide, drag and delete rows. loadSections fetches the data,
 * and its callback onCourseElementsLoaded picks which add button to show and rebuilds the rows.
 * Adding runs as a chain of activity results: a menu picks the kind, a picker supplies a resource
 * or topics, and a form supplies a title and description. The final request then reads the
 * addType, selectedSectionId, createFlag, operationType, resourceId and topicIds fields that the
 * earlier steps set. Row actions store the row index in currentPosition, which the popup's delete
 * confirmation reads later.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.TopicInfo;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseResourceBean;
import com.prilemex.teach.bean.TeachCourseSectionBean;
import com.prilemex.teach.bean.TeachCourseTaskItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseTaskDetailFragment extends BaseFragment2 implements View.OnClickListener, TeachCourseApi.CourseElementCallback, ItemClickListener {
    LinearLayout emptyLayout;
    LinearLayout addResourceLayout;
    LinearLayout addSegmentLayout;
    RecyclerView rvInfo;
    TaskItemAdapter taskAdapter;
    /**
     * The same list object is handed to taskAdapter, so it is cleared and refilled in place, never
     * replaced.
     */
    List<TeachCourseTaskItemBean> taskItems;

    private ItemTouchHelper dragHelper;

    /**
     * Both ids are read from the arguments in initData and are 0 when absent; taskId also selects
     * what loadSections fetches.
     */
    private long teachCourseId;
    private long taskId;

    private SettingListPopu morePopu;

    private List<SettingListBean> popuItems;

    /**
     * Never null after the first load, because a null result is replaced by an empty list.
     */
    private ArrayList<TeachCourseSectionBean> sections;

    /**
     * Index into taskItems of the last row acted on; the delete confirmation reads it after its
     * dialog closes.
     */
    private int currentPosition;

    /**
     * "0" when adding from the empty-state button with no section, and "1" when adding under the
     * section whose id is held in selectedSectionId.
     */
    private String addType;
    private String selectedSectionId;

    /**
     * These are set across several activity results and sent together by the add request:
     * createFlag and operationType come from the chosen menu entry, and resourceId and topicIds
     * come from the picker that follows.
     */
    private String createFlag;
    private int operationType;
    private String resourceId;
    private String topicIds;

    private TopicSelectHelper topicHelper;
    private ResourceHelper resourceHelper;
    private DetailLauncher uploadHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_task_detail_layout;
    }

    @Override
    public void initView(View view) {
        rvInfo = (RecyclerView) view.findViewById(R.id.rv_info);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        addResourceLayout = (LinearLayout) view.findViewById(R.id.ll_add_resource);
        addSegmentLayout = (LinearLayout) view.findViewById(R.id.ll_add_segment);

        rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskItems = new ArrayList<>();
        taskAdapter = new TaskItemAdapter(getActivity(), taskItems, this);
        rvInfo.setAdapter(taskAdapter);

        // Drag reordering attaches an ItemTouchHelper, built over a DragAdapterHelper that wraps
        // the adapter, to the list.
        DragAdapterHelper dragAdapterHelper = new DragAdapterHelper(taskAdapter);
        dragHelper = new ItemTouchHelper(dragAdapterHelper);
        dragHelper.attachToRecyclerView(rvInfo);

        // Until the first load returns, only the empty layout shows; onCourseElementsLoaded
        // decides which add button appears.
        rvInfo.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        addResourceLayout.setVisibility(View.GONE);
        addSegmentLayout.setVisibility(View.GONE);

        addResourceLayout.setOnClickListener(this);
        addSegmentLayout.setOnClickListener(this);

        initMorePopu();

        this.topicHelper = new TopicSelectHelper();
        this.resourceHelper = new ResourceHelper(getActivity());
        this.uploadHelper = new DetailLauncher(getActivity());
        this.uploadHelper.setMode(2);
    }

    @Override
    public void initData() {
        // Missing arguments leave both ids at 0, and the load is still sent with a task id of 0.
        teachCourseId = 0;
        taskId = 0;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            teachCourseId = bundle.getLong("teach_course_id", 0);
            taskId = bundle.getLong("task_id", 0);
        }
        loadSections();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same activity result is passed to each handler below in turn; this first one reloads
        // the list when its callback reports an ok result.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                loadSections();
            }
        });

        // Handles the add menu's result. Each entry records operationType and createFlag and then
        // opens a picker, except onType12, which opens the form directly and so leaves resourceId
        // and topicIds as openAddDialog reset them.
        ActivityNavigator2.handleResourceTypeResult(requestCode, resultCode, data, new ActivityNavigator2.ResourceTypeListener() {
            @Override
            public void onType6() {
                operationType = 6;
                createFlag = "1";
                topicHelper.startTopicSelect(getActivity(), 1);
            }

            @Override
            public void onType12() {
                operationType = 12;
                createFlag = "0";
                ActivityNavigator2.openAddResourceExt(getActivity(), "创建链接环节", 12, "请输入环节标题", "请输入环节描述", "", "");
            }

            @Override
            public void onType18() {
                operationType = 18;
                createFlag = "1";
                resourceHelper.startSelectWhiteBoard(getActivity(), "选择画板资源包", 1);
            }

            @Override
            public void onType8() {
                operationType = 8;
                createFlag = "1";
                uploadHelper.startSelect(3, "" + teachCourseId);
            }

            @Override
            public void onType9() {
                operationType = 9;
                createFlag = "1";
                uploadHelper.startSelect(1, "" + teachCourseId);
            }

            @Override
            public void onType10() {
                operationType = 10;
                createFlag = "1";
                uploadHelper.startSelect(4, "" + teachCourseId);
            }

            // All three sub-types share operationType 11 and the same file picker call.
            @Override
            public void onSubType4() {
                operationType = 11;
                createFlag = "0";
                resourceHelper.startSelectFile(4);
            }

            @Override
            public void onSubType2() {
                operationType = 11;
                createFlag = "0";
                resourceHelper.startSelectFile(4);
            }

            @Override
            public void onSubType3() {
                operationType = 11;
                createFlag = "0";
                resourceHelper.startSelectFile(4);
            }

            @Override
            public void onCancel() {
            }
        });

        // Last step of the add chain: the form's title, description and finish result are sent
        // with the fields stored earlier, and the list reloads only when onEmptyRequest reports
        // success.
        ActivityNavigator2.handleAddResourceResult(requestCode, resultCode, data, new ActivityNavigator2.AddResourceListener() {
            @Override
            public void onResourceAdded(String title, String desc, String finishResult) {
                TeachCourseApi.fetchCourseSummary(getContext(), true, UserSession.getInstance().getToken(), "" + teachCourseId, "" + taskId,
                        selectedSectionId, addType, createFlag, "" + operationType, resourceId, title, desc, finishResult, topicIds,
                        new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loadSections();
                                    }
                                });
                            }
                        });
            }
        });

        uploadHelper.onResult(requestCode, resultCode, data, new DetailLauncher.FileSelectListener() {
            @Override
            public void onFileSelected(int resourceId) {
                // The qualified this is needed because the callback parameter resourceId hides the
                // field; the int is stored as text.
                CourseTaskDetailFragment.this.resourceId = "" + resourceId;
                ActivityNavigator2.openAddResourceExt(getActivity(), "编辑描述", operationType, "请输入活动标题", "请输入活动描述", "", "");
            }
        });

        this.topicHelper.onActivityResult(requestCode, resultCode, data, new TopicSelectHelper.TopicSelectCallback() {
            @Override
            public void onTopicsSelected(List<TopicInfo> topicInfoList) {
                // Example: topics with ids 3, 7 and 9 give topicIds "3,7,9", because the comma is
                // added only once topicIds already holds text. A null or empty selection leaves
                // topicIds unchanged and opens no form.
                if (topicInfoList != null && topicInfoList.size() > 0) {
                    topicIds = "";
                    for (TopicInfo topicInfo : topicInfoList) {
                        if (!TextUtils.isEmpty(topicIds)) {
                            topicIds = topicIds + ",";
                        }
                        topicIds = topicIds + topicInfo.getTopicId();
                    }
                    ActivityNavigator2.openAddResourceExt(getActivity(), "编辑描述", operationType, "请输入练习标题", "请输入练习描述", "", "");
                }
            }

            @Override
            public void onAttachmentsSelected(List<AttachmentInfo> attachmentInfoList) {

            }
        });

        this.resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean file) {
                // The picked file's directory id becomes resourceId, and the file's name pre-fills
                // the form.
                resourceId = "" + file.getDirectory_id();
                ActivityNavigator2.openAddResourceExt(getActivity(), "编辑描述", operationType, "请输入环节标题", "请输入环节描述", file.getName(), "");
            }

            @Override
            public void onLocalFileSelected(String filePath) {
            }
        }, null);

        ResourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnWhiteBoardSelectedListener() {
            @Override
            public void onWhiteBoardResourcesSelected(ArrayList<ResourceInfoBean> files) {
                // Only the first selected board is used, and its id goes into topicIds, not
                // resourceId, so the add request carries it as the topic ids value.
                topicIds = "" + files.get(0).getId();
                ActivityNavigator2.openAddResourceExt(getActivity(), "编辑描述", operationType, "请输入环节标题", "请输入环节描述", files.get(0).getName(), "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_add_resource) {
            // Adding from the empty-state button targets no section, so selectedSectionId is
            // cleared and addType is "0".
            selectedSectionId = null;
            addType = "0";
            openAddDialog();
        } else if (viewId == R.id.ll_add_segment) {
            ActivityNavigator2.openCourseTaskSegmentCreate(getActivity(), teachCourseId, taskId, 0, "", 0);
        }
    }

    /**
     * Clears the values a previous add may have left, so a chain that never sets them sends "0" or
     * empty strings.
     */
    private void openAddDialog() {
        createFlag = "0";
        resourceId = "";
        topicIds = "";
        ActivityNavigator2.openAddResourceMenu(getActivity());
    }

    @Override
    public void onItemClickView(int position, View view) {
        // Stored before branching so that the popup opened by the more button can act on this row
        // later.
        currentPosition = position;
        if (view.getId() == R.id.iv_add_res) {
            // Both section rows and resource rows carry section, so adding from either targets
            // that row's section.
            selectedSectionId = "" + taskItems.get(currentPosition).section.id;
            addType = "1";
            openAddDialog();
        } else if (view.getId() == R.id.iv_screen) {

        } else if (view.getId() != R.id.iv_more) {
            if (view.getId() == R.id.iv_show_res) {
                // Flips the tapped row's needHide and copies the new value to each following row,
                // up to the next row of viewType 4 or the end of the list. Example: for rows S, R,
                // R, S, R, a tap at position 0 changes positions 0, 1 and 2 and stops at 3. Both
                // exits redraw the whole list.
                boolean needHide = !taskItems.get(position).needHide;
                taskItems.get(position).needHide = needHide;
                int i = position + 1;
                while (i < taskItems.size()) {
                    if (!(taskItems.get(i).viewType == 4)) {
                        taskItems.get(i).needHide = needHide;
                        i++;
                    } else {
                        taskAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                taskAdapter.notifyDataSetChanged();
            }
        } else {
            morePopu.showPopu(view, popuItems, 0);
        }
    }

    private void initMorePopu() {

        // The entry with id -1 matches neither branch in refushData; ids 5 and 4 select edit and
        // delete.
        this.popuItems = new ArrayList<>();

        SettingListBean item0 = new SettingListBean();
        item0.setValue("更多操作");
        item0.setId(-1);

        SettingListBean item1 = new SettingListBean();
        item1.setValue("编辑");
        item1.setId(5);

        SettingListBean item2 = new SettingListBean();
        item2.setValue("删除");
        item2.setId(4);

        popuItems.add(item0);
        popuItems.add(item1);
        popuItems.add(item2);

        morePopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            public void refushData(SettingListBean data, int pos) {
                // Delete asks for confirmation first, and cancel only closes the warning dialog.
                if (data.getId() == 4) {
                    //删除
                    DialogUtil.showWarningDialog(getActivity(), "是否确定删除？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissWarningDialog();
                            // Section rows call deleteTeachElement with the section id and
                            // taskId. Resource rows call deleteElementTask with the section id and
                            // resource id. Either call reloads the list only when onEmptyRequest
                            // reports success.
                            if (taskItems.get(currentPosition).viewType == 4) {
                                //环节
                                TeachCourseApi.deleteTeachElement(getActivity(), true, UserSession.getInstance().getToken(), "" + taskItems.get(currentPosition).section.id,
                                        "" + taskId, new SchoolApi.ResultCallback() {
                                            @Override
                                            public void onBeanResult(IllegalArgumentBean bean) {
                                                SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        loadSections();
                                                    }
                                                });
                                            }
                                        });

                            } else if (taskItems.get(currentPosition).viewType == 5) {
                                //资源
                                TeachCourseApi.deleteElementTask(getActivity(), true, UserSession.getInstance().getToken(), "" + taskItems.get(currentPosition).section.id,
                                        "" + taskItems.get(currentPosition).resource.id, new SchoolApi.ResultCallback() {
                                            @Override
                                            public void onBeanResult(IllegalArgumentBean bean) {
                                                SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        loadSections();
                                                    }
                                                });
                                            }
                                        });
                            }
                        }
                    });
                } else if (data.getId() == 5) {
                    //编辑
                    ToastUtil.show(getActivity(), "精彩功能，敬请期待");
                }
            }
        });
    }


    /**
     * Only records the row index.
     */
    public void onItemClickDetail(int position) {
        currentPosition = position;
    }

    private void loadSections() {
        // Passes this fragment as the CourseElementCallback, whose onCourseElementsLoaded rebuilds
        // the rows; each successful add or delete calls this again.
        TeachCourseApi.fetchLessonDetail(getContext(), true, UserSession.getInstance().getToken(), "" + taskId, this);
    }

    @Override
    public void onCourseElementsLoaded(ArrayList<TeachCourseSectionBean> courseElements) {
        // A null result becomes an empty list, which shows both add buttons and the empty layout.
        if (courseElements != null) {
            sections = courseElements;
        } else {
            sections = new ArrayList<>();
        }
        if (sections == null || sections.size() == 0) {
            addResourceLayout.setVisibility(View.VISIBLE);
            addSegmentLayout.setVisibility(View.VISIBLE);
        } else {
            {
                // If any element has is_section equal to 1, only add-segment shows; otherwise only
                // add-resource shows. Example: elements with is_section 0, 1 and 0 hide
                // add-resource.
                boolean isParentSection = false;
                for (TeachCourseSectionBean child : sections) {
                    if (child.is_section == 1) {
                        isParentSection = true;
                    }

                }
                if (isParentSection) {
                    addResourceLayout.setVisibility(View.GONE);
                    addSegmentLayout.setVisibility(View.VISIBLE);
                } else {
                    addResourceLayout.setVisibility(View.VISIBLE);
                    addSegmentLayout.setVisibility(View.GONE);
                }
            }
        }

        refreshTaskList();
    }

    private void refreshTaskList() {
        if (sections != null && sections.size() > 0) {
            rvInfo.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // Each section adds one VIEW_TYPE_SECTION row and then one VIEW_TYPE_RESOURCE row for
            // each entry in its resource_list, and every resource row also keeps its section.
            // Example: sections holding 2 and 0 resources give four rows: S, R, R, S.
            taskItems.clear();
            for (TeachCourseSectionBean section: sections) {
                TeachCourseTaskItemBean item = new TeachCourseTaskItemBean();
                item.viewType = TeachCourseTaskItemBean.VIEW_TYPE_SECTION;
                item.section = section;
                taskItems.add(item);
                if (section.resource_list != null && section.resource_list.size() > 0) {
                    for (TeachCourseResourceBean res: section.resource_list) {
                        TeachCourseTaskItemBean item1 = new TeachCourseTaskItemBean();
                        item1.viewType = TeachCourseTaskItemBean.VIEW_TYPE_RESOURCE;
                        item1.section = section;
                        item1.resource = res;
                        taskItems.add(item1);
                    }
                }
            }
            taskAdapter.notifyDataSetChanged();
        } else {
            // With no sections, the list is hidden and the empty layout is shown.
            rvInfo.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

}
