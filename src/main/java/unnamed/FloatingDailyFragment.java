/*
 * Shows growth-ranking results for one chosen class, per user (as a grid or a list) and per group,
 * filtered by a time range. initView wires the views, pickers and adapters; initData asks for the
 * class list, and setClassList then selects the first class and calls loadDailyData. loadDailyData
 * sends two requests, and their callbacks, onRankListLoaded and onGroupGrowthList, rebuild the
 * adapters' item lists. The fields classId, timeType, startDate/endDate, viewType and
 * teacherUserId are shared state: they are read when building requests and when rebuilding rows.
 * Item clicks, scanned QR codes and the prize result in onActivityResult open or refresh the prize
 * flow.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.net.LoadingType;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoGridItemBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoListItemBean;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachGroupGrowthListItemBean;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;

import java.util.ArrayList;
import java.util.List;

public class FloatingDailyFragment extends BaseFragment2 implements View.OnClickListener,
        TeachApi.RecordClassListCallback,
        TeachApi.RankInfoListCallback, TeachApi.GroupGrowthListCallback {

    public View rootView = null;

    //班级列表
    public HorizontalListView classListView;
    /**
     * Backs the horizontal class strip; the item click handler and setClassList keep exactly one
     * item selected, and its id is mirrored in classId.
     */
    public List<BaseLongIdNameListItemBean> classList;
    public ClassListAdapter2 classAdapter;

    //tab
    public TextView userTab, groupTab;

    //时间选择，展现形式下拉框
    public TextView viewTypeText, timeTypeText;
    public ChildPickerPopup viewTypePopup, timePopup;

    //个人、小组容器
    public LinearLayout userContainer, groupContainer;

    //个人
    public PullToRefreshListView userListView;
    /**
     * Rows for the list mode: info rows with separator rows between them, so a position here is
     * not an index into rankInfos.
     */
    public List<OrgTeachGrowthRankInfoListItemBean> userItems = new ArrayList<>();
    public GrowthRankAdapter2 userAdapter = null;
    public GridView userGrid;
    /**
     * Rows for the grid mode, one per rank info and without separators, so positions match
     * rankInfos.
     */
    public List<OrgTeachGrowthRankInfoGridItemBean> gridItems = new ArrayList<>();
    public GrowthRankAdapter gridAdapter = null;

    //小组
    public PullToRefreshListView groupListView;
    /**
     * Same interleaving as userItems: group info rows separated by line rows.
     */
    public List<TeachGroupGrowthListItemBean> groupItems = new ArrayList<>();
    public GroupGrowthAdapter groupAdapter = null;


    //tab:    0-个人 1-小组
    //view:   0-视图展示  1-列表展示
    public int tabIndex = 0, viewType = 0;
    /**
     * classId 0 means no class chosen, and loadDailyData then does nothing; teacherUserId holds
     * the teach_group_id of the expanded group, or 0 when none is expanded.
     */
    public long classId = 0, teacherUserId = 0;
    //timetype: 0-全部，1-今日，2-本周，3-上周，4-本月，5-上月
    //          6-本学期，7-上学期，8-昨日，9-本学年，10-上学年，-1-自定义
    public int timeType = 1;
    /**
     * Set only for the custom range (timeType -1); picking a preset range resets both to null.
     */
    public String startDate, endDate;
    /**
     * Latest server results; a null response is stored as an empty list, so the rebuild loops
     * never see null.
     */
    public List<OrgTeachGrowthRankInfoBean> rankInfos = null;
    public List<TeachGroupGrowthBean> groupInfos = null;
    public TimeRangePopup customDatePopup;

    //授奖，扫码
    public LinearLayout handScanLayout;
    public LinearLayout qrScanLayout;
    public ScanQrcodeHelper qrScanHelper = null;


    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_floating_daily_layout;
    }

    @Override
    public void initView(View rootView) {
        tabIndex = 0;
        viewType = 0;
        // Field gets the inner view with this id, not the parameter; it is the anchor passed to
        // TimeRangePopup.
        this.rootView = rootView.findViewById(R.id.teach_floating_daily_rootView);

        classListView = (HorizontalListView) rootView.findViewById(R.id.hlv_class_list);
        userTab = (TextView) rootView.findViewById(R.id.tv_user);
        groupTab = (TextView) rootView.findViewById(R.id.tv_group);
        viewTypeText = (TextView) rootView.findViewById(R.id.tv_view_type);
        timeTypeText = (TextView) rootView.findViewById(R.id.tv_time_type);
        userContainer = (LinearLayout) rootView.findViewById(R.id.ll_user_container);
        groupContainer = (LinearLayout) rootView.findViewById(R.id.ll_group_container);
        userListView = (PullToRefreshListView) rootView.findViewById(R.id.plv_user);
        groupListView = (PullToRefreshListView) rootView.findViewById(R.id.plv_group);
        userGrid = (GridView) rootView.findViewById(R.id.gv_user);
        handScanLayout = (LinearLayout) rootView.findViewById(R.id.ll_handring_scan);
        qrScanLayout = (LinearLayout) rootView.findViewById(R.id.ll_qrcode_scan);

        userTab.setOnClickListener(this);
        groupTab.setOnClickListener(this);
        viewTypeText.setOnClickListener(this);
        timeTypeText.setOnClickListener(this);
        handScanLayout.setOnClickListener(this);
        qrScanLayout.setOnClickListener(this);

        classList = new ArrayList<>();
        classAdapter = new ClassListAdapter2(getActivity(), classList, true, 2, null,null,null);
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the already selected class returns early, so no reload. Otherwise, e.g.
                // with class 2 selected and class 0 tapped: j=0 becomes selected and sets classId,
                // and j=2 is cleared.
                if (classList.get(i).isSelected()) return;
                for (int j = 0; j < classList.size(); j++) {
                    if (j != i && classList.get(j).isSelected()) {
                        classList.get(j).setSelected(false);
                    } else if (j == i && !classList.get(j).isSelected()) {
                        classList.get(j).setSelected(true);
                        classId = classList.get(j).getId();
                    }
                }
                classAdapter.notifyDataSetChanged();
                loadDailyData();
            }
        });

        //view type popup
        List<BaseIdNameBean> vtItems = new ArrayList<>();
        vtItems.add(new BaseIdNameBean(0, 0, "视图展示", ""));
        vtItems.add(new BaseIdNameBean(0, 1, "列表展示", ""));
        // selectIndex is stored as viewType, where 0 means grid and 1 means list; changing it only
        // switches visibility and does not reload.
        viewTypePopup = new ChildPickerPopup(getActivity(), vtItems, 1, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int selectIndex, String selectData) {
                viewTypePopup.dismiss();
                viewType = selectIndex;
                viewTypeText.setText(selectData);
                updateViewTypeVisibility();
            }
        });

        //tab index - 0
        tabIndex = 0;
        viewTypeText.setText("视图展示");

        //time type popup
        List<BaseIdNameBean> time_items = new ArrayList<>();
        // Items are listed in display order, not code order, so the code for yesterday (8) sits
        // second; the code, not the position, is what onSelect receives and stores as timeType.
        time_items.add(new BaseIdNameBean(0, 0, "全部", null));
        time_items.add(new BaseIdNameBean(0, 1, "今日获得", null));
        time_items.add(new BaseIdNameBean(0, 8, "昨日获得", null));
        time_items.add(new BaseIdNameBean(0, 2, "本周获得", null));
        time_items.add(new BaseIdNameBean(0, 3, "上周获得", null));
        time_items.add(new BaseIdNameBean(0, 4, "本月获得", null));
        time_items.add(new BaseIdNameBean(0, 5, "上月获得", null));
        time_items.add(new BaseIdNameBean(0, 6, "本学期", null));
        time_items.add(new BaseIdNameBean(0, 7, "上学期", null));
        time_items.add(new BaseIdNameBean(0, 9, "本学年", null));
        time_items.add(new BaseIdNameBean(0, 10, "上学年", null));
        time_items.add(new BaseIdNameBean(0, -1, "自定义", null));

        timePopup = new ChildPickerPopup(getActivity(), time_items, 0, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int selectIndex, String selectData) {
                timePopup.dismiss();
                // Custom range: timeType becomes -1 only in onTimeRangeSelected, loading waits for it,
                // and the label changes only then.
                if (selectIndex == -1) {
                    customDatePopup.show(timeTypeText);
                    return;
                }
                timeType = selectIndex;
                timeTypeText.setText(selectData);
                // Clearing the dates keeps a previous custom range out of requests for a preset
                // range.
                startDate = null;
                endDate = null;
                loadDailyData();
            }
        });

        //time type - 本周
        timeType = 2;
        timeTypeText.setText("本周获得");

        //自定义时间
        customDatePopup = new TimeRangePopup(getActivity(), this.rootView, new TimeRangePopup.OnTimeRangeSelectListener() {
            @Override
            public void onTimeRangeSelected(String startTime, String endTime) {
                customDatePopup.dismiss();
                startDate = startTime;
                endDate = endTime;
                timeType = -1;
                timeTypeText.setText("自定义");
                loadDailyData();
            }
        });

        //user list view initialization
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        userItems = new ArrayList<>();
        userAdapter = new GrowthRankAdapter2(getActivity(), userItems, new GrowthRankAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position counts separator rows too; only info rows open the prize screen, so
                // tapping a line row does nothing.
                OrgTeachGrowthRankInfoListItemBean bean = userItems.get(position);
                if (bean.getViewType() == OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO) {
                    ActivityNavigator2.openGivePrizeNew(1, getActivity(), 0, bean.getInfoBean().getUser_id()
                            , bean.getInfoBean().getUser().getName(), classId, 0, 0
                            , bean.getInfoBean().getUser().getWebapp_growth_url(), 1);
                }
            }
        });
        // Pull-to-refresh is off; the lists reload only on a change of class or time, or after a
        // prize is given.
        userListView.setMode(PullToRefreshBase.Mode.DISABLED);
        userListView.setAdapter(userAdapter);
        userListView.setEmptyView(emptyView);

        //group list view initialization
        groupItems = new ArrayList<>();
        groupAdapter = new GroupGrowthAdapter(getActivity(), groupItems, new GroupGrowthAdapter.GroupGrowthListener() {
            @Override
            public void onUserClick(int groupIndex, int userIndex) {
                if (groupItems.get(groupIndex).getViewType() == TeachGroupGrowthListItemBean.VIEW_TYPE_INFO) {
                    TeachGroupGrowthBean gb = groupItems.get(groupIndex).getGroupInfo();
                    TeachGroupGrowthUserBean ub = null;
                    // Guards against a missing group, a missing user list or an index past its
                    // end; in those cases nothing opens.
                    if (gb != null && gb.getUser_list() != null && gb.getUser_list().size() > userIndex) {
                        ub = gb.getUser_list().get(userIndex);
                    }
                    if (ub != null) {
                        ActivityNavigator2.openGivePrizeNew(1, getActivity(), 0
                                , ub.getUser_id(), ub.getName(), classId, gb.getTeach_group_id()
                                , 0, null, 1);
                    }
                }
            }

            @Override
            public void onExpandClick(int groupIndex) {
                // Accordion behaviour: at most one group shows its users. Collapsing clears
                // teacherUserId. Expanding, e.g. with rows [G0, line, G1] and index 2, opens G1,
                // closes G0, skips the line row, and stores G1's group id so a reload keeps it
                // open.
                if (groupItems.get(groupIndex).isShowUser()) {
                    groupItems.get(groupIndex).setShowUser(false);
                    groupAdapter.notifyDataSetChanged();
                    teacherUserId = 0;
                } else {
                    for (int k = 0; k < groupItems.size(); k++) {
                        if (groupItems.get(k).getViewType() == TeachGroupGrowthListItemBean.VIEW_TYPE_INFO) {
                            if (k == groupIndex) {
                                groupItems.get(k).setShowUser(true);
                                teacherUserId = groupItems.get(k).getGroupInfo().getTeach_group_id();
                            } else {
                                groupItems.get(k).setShowUser(false);
                            }
                        }
                    }

                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGroupClick(int position) {
                if (groupItems.get(position).getViewType() == TeachGroupGrowthListItemBean.VIEW_TYPE_INFO) {
                    TeachGroupGrowthBean bean = groupItems.get(position).getGroupInfo();
                    if (bean != null) {
                        ActivityNavigator2.openGivePrizeNew(1, getActivity(), 6
                                , bean.getTeach_group_id(), bean.getTeach_group_name(), classId, bean.getTeach_group_id()
                                , 0, null, 1);
                    }
                }
            }

            @Override
            public void onGroupToggle(int position) {
                // A toggle on the group header behaves exactly like the expand control.
                onExpandClick(position);
            }
        });

        groupListView.setMode(PullToRefreshBase.Mode.DISABLED);
        groupListView.setAdapter(groupAdapter);
        // Each list needs its own empty view, because a view can have only one parent.
        View emptyView1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        groupListView.setEmptyView(emptyView1);

        //grid view
        gridItems = new ArrayList<>();
        gridAdapter = new GrowthRankAdapter(getActivity(), gridItems, new GrowthRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrgTeachGrowthRankInfoGridItemBean bean = gridItems.get(position);
                if (bean.getInfoBean() != null) {
                    OrgTeachGrowthRankInfoBean ib = bean.getInfoBean();
                    ActivityNavigator2.openGivePrizeNew(1, getActivity(), 0, ib.getUser_id()
                            , ib.getUser().getName(), classId, 0, 0, ib.getUser().getWebapp_growth_url(), 1);
                }
            }
        });
        userGrid.setAdapter(gridAdapter);
        View emptyView2 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        ((ViewGroup) userGrid.getParent()).addView(emptyView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        userGrid.setEmptyView(emptyView2);

        // Applies the initial tab and display mode before any data arrives.
        updateTabState();
        updateViewTypeVisibility();

        // Created last; onClick and onActivityResult use it, so both assume initView has run.
        qrScanHelper = new ScanQrcodeHelper(getActivity());
    }

    @Override
    public void initData() {
        // The answer arrives in setClassList, which starts the first data load.
        TeachApi.getRecordClassList(getActivity(), false, UserSession.getInstance().getToken(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result goes to both the scan helper and the prize-result handler, one
        // after the other.
        qrScanHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int status, int from, final String result) {
                //result: class_id:xy or uid:xy
                //班级qrcode class_id:xy; 个人二维码：uid:xy
                if (TextUtils.isEmpty(result) || !(result.contains("uid") || result.contains("class_id"))) {
                    ToastUtil.show(getActivity(), "不识别的二维码");
                    return;
                }

                if (result.contains("class_id")) {
                    ToastUtil.show(getActivity(), "班级日常评价尚不支持");
                } else {
                    long uid = 0;
                    try {
                        // Takes the piece after the first colon, e.g. "uid:42" gives 42. Text with
                        // no colon, or with a non-numeric piece, throws; the exception is caught
                        // and uid stays 0.
                        uid = Long.parseLong(result.split(":")[1]);
                    } catch (Exception e) {
                        // malformed code: uid stays 0 and is reported below
                    }

                    // Also rejects a code that carries uid 0.
                    if (uid == 0) {
                        ToastUtil.show(getActivity(), "不识别的二维码");
                        return;
                    }

                    SchoolApi.getUserInfoByUid(getActivity(), true, UserSession.getInstance().getToken(), uid, new SchoolApi.UserInfoCallback() {
                        @Override
                        public void onUserInfo(UserInfoBean ui) {
                            if (ui == null) {
                                ToastUtil.show(getActivity(), "用户信息异常");
                            } else {
                                // The scanned user is opened with class id 0, not with the
                                // selected classId.
                                ActivityNavigator2.openGivePrizeNew(1, getActivity()
                                        , 0, ui.getUid(), ui.getName(), 0, 0, 0, ui.getWebapp_growth_url(), 1);
                            }
                        }
                    });
                }
            }
        });

        ActivityNavigator2.handleGivePrizeResult(requestCode, resultCode, data, new ActivityNavigator2.PrizeListener() {
            @Override
            public void onPrizeGiven(String fromOrgId, String toOrgId, String prizeLevel, String prizeNum, String toUidList) {
                // Reloads both rank lists so the new prize shows in the counts.
                loadDailyData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_user) {
            // Switching tabs only swaps containers; both data sets are already loaded together, so
            // there is no request.
            if (tabIndex != 0) {
                tabIndex = 0;
                updateTabState();
            }
        } else if (id == R.id.tv_group) {
            if (tabIndex != 1) {
                tabIndex = 1;
                updateTabState();
            }
        } else if (id == R.id.tv_view_type) {
            viewTypePopup.show(viewTypeText);
        } else if (id == R.id.tv_time_type) {
            timePopup.show(timeTypeText);
        } else if (id == R.id.ll_handring_scan) {
            ActivityNavigator2.openHandringPrize(getActivity(), 1);
        } else if (id == R.id.ll_qrcode_scan) {
            qrScanHelper.startScan();
        }
    }

    public final void loadDailyData() {
        // No request goes out until a class is chosen, which happens in setClassList or a class
        // tap.
        if (classId <= 0) return;
        // Both requests share the class, time code and dates; their answers return independently,
        // in either order, through onRankListLoaded and onGroupGrowthList.
        TeachApi.getGrowthRankInfoList(getActivity(), LoadingType.UNSHOW, UserSession.getInstance().getToken(), 2, (int) classId, 1, 1000
                , timeType, 0, 0, 0, 0, startDate, endDate, 1L, null, 1, this);

        TeachApi.getGroupGrowthList(getActivity(), false, UserSession.getInstance().getToken(), 2, (int) classId, (int) classId
                , timeType, 0, 0, startDate, endDate, null, 1, this);
    }

    public final void updateViewTypeVisibility() {
        // viewType 0 shows the grid, any other value shows the list.
        if (viewType == 0) {
            userListView.setVisibility(View.GONE);
            userGrid.setVisibility(View.VISIBLE);
        } else {
            userListView.setVisibility(View.VISIBLE);
            userGrid.setVisibility(View.GONE);
        }

        boolean groupChange = false;
        // groupChange becomes true only when there is at least one group row, so an empty list
        // skips the adapter refresh.
        for (int i = 0; i < groupItems.size(); i++) {
            groupItems.get(i).setUserViewType(viewType);
            groupChange = true;
        }

        if (groupChange) groupAdapter.notifyDataSetChanged();
    }

    public final void updateTabState() {
        // The active tab text gets the blue colour and the other gets grey, while only the
        // matching container stays visible.
        if (tabIndex == 0) {
            userTab.setTextColor(Color.parseColor("#1297F3"));
            groupTab.setTextColor(Color.parseColor("#333333"));

            userContainer.setVisibility(View.VISIBLE);
            groupContainer.setVisibility(View.GONE);
        } else {
            userTab.setTextColor(Color.parseColor("#333333"));
            groupTab.setTextColor(Color.parseColor("#1297F3"));

            groupContainer.setVisibility(View.VISIBLE);
            userContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassList(List<EagleClassBean> list) {
        // With no classes, classId stays 0, so no rank data is ever requested.
        if (list == null || list.isEmpty()) {
            ToastUtil.show(getActivity(), "日常评价班级数据为空");
            return;
        }

        // Every class starts unselected and selectable; the first one is then selected by default.
        for (EagleClassBean ecb : list) {
            BaseLongIdNameListItemBean ib = new BaseLongIdNameListItemBean();
            ib.setId(ecb.getId());
            ib.setName(ecb.getName());
            ib.setSelectEnable(true);
            ib.setSelected(false);

            classList.add(ib);
        }

        classList.get(0).setSelected(true);
        classId = classList.get(0).getId();

        classAdapter.notifyDataSetChanged();
        loadDailyData();
    }

    @Override
    public void onRankListLoaded(List<OrgTeachGrowthRankInfoBean> list) {
        // A null list is treated as empty, which clears both the list and the grid.
        if (list == null) {
            rankInfos = new ArrayList<>();
        } else {
            rankInfos = list;
        }


        userItems.clear();
        for (OrgTeachGrowthRankInfoBean b : rankInfos) {
            // A line row goes before every info row except the first, so n results give 2n-1 rows;
            // e.g. 3 gives info, line, info, line, info.
            if (userItems.size() > 0) {
                OrgTeachGrowthRankInfoListItemBean empty = new OrgTeachGrowthRankInfoListItemBean();
                empty.setViewType(OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_LINE);
                userItems.add(empty);
            }

            OrgTeachGrowthRankInfoListItemBean bean = new OrgTeachGrowthRankInfoListItemBean();
            bean.setViewType(OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO);
            bean.setInfoBean(b);
            userItems.add(bean);
        }
        userAdapter.notifyDataSetChanged();


        gridItems.clear();
        // The grid gets one cell per result, in server order.
        for (OrgTeachGrowthRankInfoBean b : rankInfos) {
            OrgTeachGrowthRankInfoGridItemBean bean = new OrgTeachGrowthRankInfoGridItemBean();
            bean.setInfoBean(b);
            gridItems.add(bean);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupGrowthList(List<TeachGroupGrowthBean> list) {
        if (list == null) {
            groupInfos = new ArrayList<>();
        } else {
            groupInfos = list;
        }

        groupItems.clear();
        for (TeachGroupGrowthBean gb : groupInfos) {
            if (groupItems.size() > 0) {
                TeachGroupGrowthListItemBean ib = new TeachGroupGrowthListItemBean();
                ib.setViewType(TeachGroupGrowthListItemBean.VIEW_TYPE_LINE);
                groupItems.add(ib);
            }

            TeachGroupGrowthListItemBean bean = new TeachGroupGrowthListItemBean();
            bean.setViewType(TeachGroupGrowthListItemBean.VIEW_TYPE_INFO);
            bean.setGroupInfo(gb);
            bean.setShowUser(false);
            // Re-expands the group whose id matches teacherUserId; if that group is no longer
            // present, none is expanded, but teacherUserId keeps its value.
            if (teacherUserId > 0 && gb.getTeach_group_id() == teacherUserId) {
                bean.setShowUser(true);
            }
            // Each group row gets the current display mode, so its users render as grid or list to
            // match the user tab.
            bean.setUserViewType(viewType);
            groupItems.add(bean);
        }

        groupAdapter.notifyDataSetChanged();
    }
}
