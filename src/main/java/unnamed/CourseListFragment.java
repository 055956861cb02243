/*
 * Shows a paged, pull-to-refresh course list for one tab and runs the per-course actions: detail,
 * publish, and a "more" popup for share, collaborate, delete and clone. pageIndex is the shared
 * paging state: full reloads reset it to 1, onCourseListLoaded clears the list on page 1, and it
 * only advances after a non-empty page. Item clicks store selectedPosition, which the later menu,
 * network and activity-result callbacks use to find the course. Sharing runs from the menu setting
 * shareMode, to loadUserList prefilling and opening the user picker, to onActivityResult sending
 * the chosen ids. initView must run before initData because it creates the list view, adapter and
 * popups.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseInfoBean;
import com.prilemex.teach.bean.TeachCourseListItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseFragment2 implements View.OnClickListener, TeachCourseApi.CourseListCallback, ItemClickListener {

    public boolean firstResume = true;

    public PullToRefreshListView listView;
    public TeachCourseListAdapter adapter;

    /**
     * 课件列表
     */
    public List<TeachCourseListItemBean> courseList;
    /**
     * 1-based number of the next page to request; pull-up sends whatever value the last load left
     * here.
     */
    public int pageIndex = 1;
    public int pageSize = 40;
    /**
     * 授课方式
     * 0.我创建的
     * 1 共享给我
     * 2.我学习的
     */
    public int tabType = 0;

    /**
     * Stays -1 until an item is clicked; the popup and picker callbacks index courseList with it.
     */
    public int selectedPosition = -1;

    public String keyword = null;

    /**
     * 发布时间
     */
    public long beginTime = 0;
    public long endTime = 0;


    /**
     * 选择用户
     */
    public SelectUserHelper userPicker;

    public List<SettingListBean> moreItems;

    public SettingListPopu moreMenuPopu;


    public List<SettingListBean> shareItems;

    public SettingListPopu sharePopu;

    /**
     * 0 只读共享，1 只读且授课数据共享，2 协同
     */
    public int shareMode = 0;

    @Override
    public void onCourseListLoaded(List<TeachCourseInfoBean> courseInfos) {
        // Stops the refresh indicator before anything else, so it ends even when the page is
        // empty.
        listView.onRefreshComplete();
        // Page 1 replaces the current content, and later pages append to it.
        if (pageIndex == 1) {
            courseList.clear();
        }
        if (null != courseInfos && courseInfos.size() > 0) {
            for (TeachCourseInfoBean teachCourseInfoBean : courseInfos) {
                TeachCourseListItemBean teachCourseListItemBean = new TeachCourseListItemBean();
                teachCourseListItemBean.info = teachCourseInfoBean;
                courseList.add(teachCourseListItemBean);
            }
            // Only a non-empty page advances the counter, so pull-up after an empty result asks
            // for the same page again.
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更多操作菜单初始化
     */
    public final void initMoreMenu() {
        // The ids set below are what refushData switches on; the header's id -1 matches no branch.
        moreItems = new ArrayList<>();

        SettingListBean moreMenu0 = new SettingListBean();
        moreMenu0.setValue("更多操作");
        moreMenu0.setId(-1);
        moreItems.add(moreMenu0);

        SettingListBean moreMenu1 = new SettingListBean();
        moreMenu1.setValue("共享");
        moreMenu1.setId(0);
        moreItems.add(moreMenu1);

        SettingListBean moreMenu2 = new SettingListBean();
        moreMenu2.setValue("协同");
        moreMenu2.setId(1);
        moreItems.add(moreMenu2);

        SettingListBean moreMenu3 = new SettingListBean();
        moreMenu3.setValue("导出Word（暂无）");
        moreMenu3.setId(2);
        moreItems.add(moreMenu3);

        SettingListBean moreMenu4 = new SettingListBean();
        moreMenu4.setValue("导出PDF（暂无）");
        moreMenu4.setId(3);
        moreItems.add(moreMenu4);

        SettingListBean moreMenu5 = new SettingListBean();
        moreMenu5.setValue("删除");
        moreMenu5.setId(4);
        moreItems.add(moreMenu5);

        SettingListBean moreMenu7 = new SettingListBean();
        moreMenu7.setValue("移动（暂无）");
        moreMenu7.setId(6);
        moreItems.add(moreMenu7);

        SettingListBean moreMenu8 = new SettingListBean();
        moreMenu8.setValue("克隆");
        moreMenu8.setId(7);
        moreItems.add(moreMenu8);

        moreMenuPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean item, int position) {
                // Sharing does not send anything directly; it opens the share-type popup, whose
                // choice sets shareMode.
                if (item.getId() == 0) {
                    // 共享
                    sharePopu.showPopu(listView, shareItems, 0);
                } else if (item.getId() == 1) {
                    // 协同
                    shareMode = 2;
                    // shareMode 2 marks collaboration, so onActivityResult takes the
                    // fetchCourseOverview branch for the picked users.
                    loadUserList();
                } else if (item.getId() == 4) {
                    // 删除
                    DialogUtil.showWarningDialog(getActivity(), "是否确定删除？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();
                            // Runs only after the user confirms; it sends the id of the course at
                            // selectedPosition, and a result code of 0 triggers a reload.
                            TeachCourseApi.fetchCourseMeta(getActivity(), true, UserSession.getInstance().getToken(), "" + courseList.get(selectedPosition).info.id,
                                    new SchoolApi.ResultCallback() {
                                        @Override
                                        public void onBeanResult(IllegalArgumentBean resultBean) {
                                            if (null != resultBean) {
                                                if (resultBean.getCode() == 0) {
                                                    // Resets to page 1 first so the reload replaces the
                                                    // list instead of appending to it.
                                                    pageIndex = 1;
                                                    listView.autoRefresh();
                                                } else {
                                                    ToastUtil.show(getActivity(), resultBean.getMessage());
                                                }
                                            } else {
                                                ToastUtil.show(getActivity(), "提交异常，请稍后重试");
                                            }
                                        }
                                    });
                        }
                    });
                } else if (item.getId() == 5) {
                    // 修改
                    ActivityNavigator2.openCourseCreate(getActivity(), courseList.get(selectedPosition).info.id, 0);
                } else if (item.getId() == 7) {
                    // 克隆
                    ActivityNavigator2.openCourseCreate(getActivity(), 0, courseList.get(selectedPosition).info.id);
                }
            }
        });
    }

    public final void initShareMenu() {
        // Share-type ids 0 and 1 are copied straight into shareMode, matching the field's
        // documented values; the header's id -1 is ignored.
        shareItems = new ArrayList<>();

        SettingListBean shareItem0 = new SettingListBean();
        shareItem0.setValue("共享类型");
        shareItem0.setId(-1);
        shareItems.add(shareItem0);

        SettingListBean shareItem1 = new SettingListBean();
        shareItem1.setValue("只读共享");
        shareItem1.setId(0);
        shareItems.add(shareItem1);

        SettingListBean shareItem2 = new SettingListBean();
        shareItem2.setValue("只读且授课数据共享");
        shareItem2.setId(1);
        shareItems.add(shareItem2);

        sharePopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean item, int position) {
                if (item.getId() == 0) {
                    shareMode = 0;
                    loadUserList();
                } else if (item.getId() == 1) {
                    shareMode = 1;
                    loadUserList();
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_list_layout;
    }

    @Override
    public void initData() {
        // 设置筛选数据
        String tabName = getTab_name();
        // Both "我创建的" and "全部教学" map to 0; an empty or unknown tab name keeps the current tabType.
        if (!TextUtils.isEmpty(tabName)) {
            if (tabName.equals("我创建的")) {
                tabType = 0;
            } else if (tabName.equals("共享给我")) {
                tabType = 1;
            } else if (tabName.equals("我学习的")) {
                tabType = 2;
            } else if (tabName.equals("全部教学")) {
                tabType = 0;
            }
        }


        // Initial load starts from the first page.
        pageIndex = 1;
        listView.autoRefresh();
    }

    @Override
    public void initView(View fragmentRootView) {
        listView = (PullToRefreshListView) fragmentRootView.findViewById(R.id.pullListView);

        courseList = new ArrayList<>();
        adapter = new TeachCourseListAdapter(getActivity(), courseList, this);
        listView.setAdapter(adapter);

        // BOTH enables pull-down (reload from page 1) and pull-up (load the next page).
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

        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyLayout);

        userPicker = new SelectUserHelper(getActivity());
        userPicker.reset();

        // Both popups are built here so they exist before any item click can show them.
        initMoreMenu();
        initShareMenu();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result arrives here; selectedPosition and shareMode still hold the values
        // set when the flow started.
        userPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // Joins ids with commas without a trailing comma; users 12 and 34 give "12,34",
                // and an empty selection gives "".
                String userIds = "";
                for (SelectedUserBean selectedUserBean : users) {
                    if (!TextUtils.isEmpty(userIds)) {
                        userIds += ",";
                    }
                    userIds += selectedUserBean.getUserId();
                }

                // shareMode 2 sends a collaboration request; 0 or 1 goes through the share call,
                // with the mode passed as its type.
                if (shareMode == 2) {
                    TeachCourseApi.fetchCourseOverview(getContext(), true, UserSession.getInstance().getToken(), userIds, "" + courseList.get(selectedPosition).info.id,
                            new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean result) {
                                    if (null != result) {
                                        if (result.getCode() == 0) {
                                            ToastUtil.show(getActivity(), "协同成功");
                                        } else {
                                            ToastUtil.show(getActivity(), result.getMessage());
                                        }
                                    } else {
                                        ToastUtil.show(getActivity(), "提交异常，请稍后重试");
                                    }
                                }
                            });
                } else {
                    TeachCourseApi.fetchCourseStatistics(getContext(), true, UserSession.getInstance().getToken(), userIds, "" + courseList.get(selectedPosition).info.id, "" + shareMode,
                            new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean result) {
                                    if (null != result) {
                                        if (result.getCode() == 0) {
                                            ToastUtil.show(getActivity(), "共享成功");
                                        } else {
                                            ToastUtil.show(getActivity(), result.getMessage());
                                        }
                                    } else {
                                        ToastUtil.show(getActivity(), "提交异常，请稍后重试");
                                    }
                                }
                            });
                }
            }

            @Override
            public void onTargetsSelected(String toast) {

            }
        });
    }

    /**
     * Fetches the users already linked to the selected course for the current shareMode,
     * preselects them in the picker, then opens it.
     */
    public final void loadUserList() {
        TeachCourseApi.fetchUserList(getActivity(), true, UserSession.getInstance().getToken(),
                "" + courseList.get(selectedPosition).info.id, "" + shareMode, new SchoolApi.UserListCallback() {
                    @Override
                    public void onGetUserListData(List<UserInfoBean> users) {
                        // Clears any earlier selection so that only this course's users are
                        // preselected.
                        userPicker.reset();
                        List<TargetUserBean> targetUsers = new ArrayList<>();
                        if (null != users) {
                            for (UserInfoBean userInfoBean : users) {
                                targetUsers.add(userPicker.toTargetUser(userInfoBean));
                            }
                        }
                        // Sets a selection only when at least one user came back; otherwise the
                        // picker opens with the reset state.
                        if (targetUsers.size() > 0) {
                            userPicker.setSelectedUsers(targetUsers);
                        }

                        userPicker.startSelect("30100001");
                    }
                });
    }

    public final void pullDown() {
        // Pull-down always restarts paging from the first page.
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        // Requests the current pageIndex, which onCourseListLoaded has already advanced after the
        // last non-empty page.
        doRequest();
    }

    /**
     * Every filter is sent as a string; beginTime and endTime default to 0, and keyword stays null
     * until set.
     */
    public final void doRequest() {
        TeachCourseApi.fetchCourseList(getContext(), true, UserSession.getInstance().getToken(),
                "" + beginTime, "" + endTime, "" + tabType, keyword, "" + pageIndex, "" + pageSize, this);
    }

    @Override
    public void onItemClickDetail(int position) {
        // 跳转到详情
        selectedPosition = position;
        // The position is stored before navigating, like the other click paths.
        ActivityNavigator2.openCourseDetail(getActivity(), courseList.get(position).info.id);
    }

    @Override
    public void onItemClickView(int position, View view) {
        // Stored first because the more-menu callbacks read selectedPosition later, after this
        // method returns.
        selectedPosition = position;
        int viewId = view.getId();
        if (viewId == R.id.iv_publish) {
            // 跳转到授课模块
            ActivityNavigator2.openCoursePublish(getActivity(), courseList.get(selectedPosition).info.id);
        } else if (viewId == R.id.iv_more) {
            moreMenuPopu.showPopu(listView, moreItems, 0);
        } else if (viewId == R.id.tv_grade_subject_more) {
            String gradeSubjectVersionSourceText = adapter.buildGradeSubjectText(courseList.get(position).info, 2);
            TextPopupHelper.showTextPopup(getContext(), gradeSubjectVersionSourceText,
                    view, 2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips reloading because initData has already started one; later resumes
        // reload from page 1 to show changes made on other screens.
        if (firstResume) {

            firstResume = false;

        } else {
            pageIndex = 1;
            listView.autoRefresh();
        }
    }


}
