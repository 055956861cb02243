/*
 * Shows merit rows in a pull-to-refresh list in one of two modes picked by the type picker: a
 * paged rank list of students, or a list of groups in which the selected group is expanded to show
 * its members as child rows. The type, time, subject and order pickers and the date-range popup
 * each update a filter field and call pullDown, which resets page to 1 and calls doRequest.
 * doRequest picks the request by filterMode, and the answer arrives in onRankListLoaded or
 * onGroupGrowthList. Both fill the shared items list the adapter shows, and click handlers look
 * rows up in it by position.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.view.SuperTextView;
import com.ixmeno.attach.bean.SubjectBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;
import com.prilemex.teach.bean.TeachOverallMeritItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachOverallMeritFragment extends BaseFragment2 implements TeachMeritAdapter.ItemActionListener,
        View.OnClickListener, TeachApi.RankInfoListCallback, TeachApi.GroupGrowthListCallback {

    public PullToRefreshListView listView;
    public TeachMeritAdapter adapter;
    public List<TeachOverallMeritItemBean> items;
    /**
     * Next page to request for the rank list; pullDown resets it to 1 and onRankListLoaded
     * advances it after each non-null page, so pullUp just asks for the current value.
     */
    public int page = 1;
    public int pageSize = 40;
    public SuperTextView typeTextView;
    public SuperTextView subjectTextView;
    public SuperTextView timeTextView;
    public SuperTextView orderTextView;
    public ChildPickerPopup typePicker;
    public ChildPickerPopup subjectPicker;
    public ChildPickerPopup timePicker;
    public ChildPickerPopup orderPicker;
    public LinearLayout timeContainer;
    public LinearLayout typeContainer;
    public LinearLayout subjectContainer;
    public LinearLayout orderContainer;
    public View rootView;
    public TimeRangePopup dateRangePicker;
    public String startDate;
    public String endDate;

    /**
     * type and id come from the fragment arguments and are passed on to every request.
     */
    public int type;
    public int id;
    /**
     * sortField stays null and sortFlag 0 until the order picker is used, since initData does not
     * set sortField.
     */
    public int sortFlag;
    public int subjectId;
    /**
     * Holds the time picker's position index; initData starts it at 2, the third entry, whose
     * label it also sets.
     */
    public int timeRange;
    public String sortField;
    public List<BaseIdNameBean> subjectList;
    public TeachIndicatorPopup resultListener;
    /**
     * 0 loads the paged rank list, 1 the group list; set directly from the type picker's position.
     */
    public int filterMode;

    // 分组数据
    public List<TeachGroupGrowthBean> groups = null;
    // 当前展开的小组 ID；0 表示未展开任何小组
    public long selectedGroupId = 0;

    public TeachOverallMeritFragment() {
        // Keeps this fragment object, and so its filters, page and groups, across the host
        // activity being recreated for a configuration change.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_overall_merit_layout;
    }

    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.frgRootview);
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new TeachMeritAdapter(getActivity(), items, this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // tip: 分组模式（filterMode == 1）不触发上拉加载
                if (filterMode == 1) {
                    // The group list comes in one request, so instead of fetching, the pull-up
                    // indicator is closed 100 ms later through finishRefreshDelayed.
                    finishRefreshDelayed();
                    return;
                }
                pullUp();
            }
        });
        // tip: 无数据提示
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        timeContainer = (LinearLayout) view.findViewById(R.id.ll_time_container);
        typeContainer = (LinearLayout) view.findViewById(R.id.ll_subject_container);
        subjectContainer = (LinearLayout) view.findViewById(R.id.ll_type_container);
        orderContainer = (LinearLayout) view.findViewById(R.id.ll_order_name);

        timeTextView = (SuperTextView) view.findViewById(R.id.stv_time);
        typeTextView = (SuperTextView) view.findViewById(R.id.stv_type);
        subjectTextView = (SuperTextView) view.findViewById(R.id.stv_subject);
        orderTextView = (SuperTextView) view.findViewById(R.id.stv_order_name);

        timeTextView.setOnClickListener(this);
        typeTextView.setOnClickListener(this);
        subjectTextView.setOnClickListener(this);
        orderTextView.setOnClickListener(this);

        List<BaseIdNameBean> ties = new ArrayList<>();
        ties.add(new BaseIdNameBean(0, 0, "学员评价", ""));
        ties.add(new BaseIdNameBean(0, 1, "小组评价", ""));
        typePicker = new ChildPickerPopup(getActivity(), ties, 0, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int position, String itemNameStr) {
                typePicker.dismiss();
                typeTextView.setText(itemNameStr);
                // Position 0 (student rows) or 1 (group rows) becomes filterMode, and pullDown
                // reloads from page 1 with the matching request.
                filterMode = position;
                pullDown();
            }
        });
        dateRangePicker = new TimeRangePopup(getActivity(), rootView, new TimeRangePopup.OnTimeRangeSelectListener() {
            @Override
            public void onTimeRangeSelected(String start, String end) {
                startDate = start;
                endDate = end;
                // Every dash in the two dates becomes a slash before they are joined with a dash,
                // so the joining dash is the only one in the label.
                timeTextView.setText(startDate.replace("-", "/") + "-" + endDate.replace("-", "/"));
                pullDown();
                // A custom range gives the time container weight 2 (width 0 lets the weight decide
                // the width), wider than the weight 1 that a preset choice sets.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
                timeContainer.setLayoutParams(layoutParams);
            }
        });
        subjectList = new ArrayList<>();
        // Placeholder subjects until the subject request answers; the callback replaces them but
        // keeps the all-subjects entry at index 0.
        subjectList.add(new BaseIdNameBean(0, 0, "全部学科", null));
        subjectList.add(new BaseIdNameBean(0, 1, "语文", null));
        subjectList.add(new BaseIdNameBean(0, 2, "数学", null));
        subjectList.add(new BaseIdNameBean(0, 3, "英语", null));

        subjectPicker = new ChildPickerPopup(getActivity(), subjectList, 0, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int position, String itemNameStr) {
                subjectPicker.dismiss();
                subjectTextView.setText(itemNameStr);
                // Stores the picker position, so 0 is the leading all-subjects entry.
                subjectId = position;
                pullDown();
            }
        });

        List<BaseIdNameBean> orders = new ArrayList<>();
        orders.add(new BaseIdNameBean(0, 0, "按姓名排序", null));
        orders.add(new BaseIdNameBean(0, 1, "按总分排序", null));
        orders.add(new BaseIdNameBean(0, 2, "按表扬排序", null));
        orders.add(new BaseIdNameBean(0, 3, "按待改进排序", null));
        orderPicker = new ChildPickerPopup(getActivity(), orders, 0, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int position, String itemNameStr) {
                orderPicker.dismiss();
                orderTextView.setText(itemNameStr);
                // Each order maps to a server sort field and flag: name 0, total score 1, praise
                // 1, needs-improvement 0; any other position keeps the previous pair.
                if (position == 0) {
                    sortField = "pinyin";
                    sortFlag = 0;
                } else if (position == 1) {
                    sortField = "growth_value";
                    sortFlag = 1;
                } else if (position == 2) {
                    sortField = "correct_values";
                    sortFlag = 1;
                }else if (position == 3) {
                    sortField = "failed_values";
                    sortFlag = 0;
                }
                pullDown();
            }
        });

        List<BaseIdNameBean> times = new ArrayList<>();
        times.add(new BaseIdNameBean(0, 0, "全部数据", null));
        times.add(new BaseIdNameBean(0, 1, "今日数据", null));
        times.add(new BaseIdNameBean(0, 2, "本周数据", null));
        times.add(new BaseIdNameBean(0, 4, "本月数据", null));
        times.add(new BaseIdNameBean(0, 6, "本学期数据", null));
        times.add(new BaseIdNameBean(0, 9, "本学年数据", null));

        timePicker = new ChildPickerPopup(getActivity(), times, 0, new ChildPickerPopup.OnChildSelectListener() {
            @Override
            public void onSelect(int position, String itemNameStr) {
                timePicker.dismiss();
                // The value stored is the position, so the fourth entry gives 3 rather than its id
                // 4. Even -1 is stored, but only other positions update the label, clear the
                // custom dates to null and reload.
                timeRange = position;
                if (position != -1) {
                    timeTextView.setText(itemNameStr);
                    startDate = null;
                    endDate = null;
                    pullDown();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    timeContainer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to student mode, the current week, all subjects and empty custom dates; it
        // writes timeTextView, so initView must already have run.
        filterMode = 0;

        timeRange = 2;
        timeTextView.setText("本周数据");
        subjectId = 0;
        sortFlag = 0;
        startDate = "";
        endDate = "";
        BaseBundle args = getArguments();
        // Without arguments type and id keep their current values, 0 on a new instance.
        if (args != null) {
            type = args.getInt("type");
            id = args.getInt("id");
        }
        // Fetched without a loading indicator. A non-null result rebuilds subjectList in place,
        // the same list object handed to subjectPicker, then notifies the picker; a null result
        // keeps the placeholders.
        TeachApi.requestSubjectList(getActivity(), UserSession.getInstance().getToken(), LoadingType.UNSHOW,
                new TeachApi.SubjectListCallback() {
                    @Override
                    public void callback(List<SubjectBean> subjects) {
                        if (subjects != null) {
                            subjectList.clear();
                            subjectList.add(new BaseIdNameBean(0, 0, "全部学科", null));
                            for (SubjectBean bean : subjects) {
                                // Only id and name are set on entries built from server subjects.
                                BaseIdNameBean b = new BaseIdNameBean();
                                b.setId(bean.getId());
                                b.setName(bean.getName());
                                subjectList.add(b);
                            }
                            subjectPicker.notifyDataChanged();
                        }
                    }
                });
        // Starts the first data load without waiting for the subject list.
        pullDown();
    }

    public final void pullDown() {
        page = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public void finishRefreshDelayed() {
        // Posts onRefreshComplete to the main looper 100 ms later instead of calling it at once.
        new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 100);
    }

    /**
     * Mode 0 requests one page of pageSize rows with a loading indicator; any other mode requests
     * the whole group list, passing id twice and no page. Both answer through this fragment's
     * callbacks.
     */
    public final void doRequest() {
        if (filterMode == 0) {
            TeachApi.requestRankList(getActivity(), LoadingType.SHOW, UserSession.getInstance().getToken(), type, id, page,
                    pageSize, timeRange, 0, 0, subjectId, 0, startDate, endDate, 0L, sortField, sortFlag, this);
        } else {
            TeachApi.requestGroupGrowthList(getActivity(), true, UserSession.getInstance().getToken(), type, id, id, timeRange,
                    subjectId, 0, startDate, endDate, sortField, sortFlag, this);
        }
    }

    /**
     * Page 1 replaces the list and later pages append. Any non-null result, even an empty one,
     * advances page: 40 rows on page 1 give 40 items and page 2, and another 40 on pull-up give 80
     * items and page 3. A null result leaves page unchanged and only redraws when it was page 1.
     * The refresh indicator is closed in every case.
     */
    @Override
    public void onRankListLoaded(List<OrgTeachGrowthRankInfoBean> beans) {
        if (page == 1) {
            items.clear();
        }
        if (null == beans) {
            if (page == 1) {//如果第一页都没有数据
                adapter.notifyDataSetChanged();
            }
        } else {
            page++;
            for (OrgTeachGrowthRankInfoBean bean : beans) {
                TeachOverallMeritItemBean item = new TeachOverallMeritItemBean();
                item.setViewType(TeachOverallMeritItemBean.VIEW_TYPE_USER);
                item.setOrgTeachGrowthRankInfoBean(bean);
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        }
        listView.onRefreshComplete();
    }

    /**
     * selectedGroupId survives a reload, so a group still present under the same id stays
     * expanded.
     */
    @Override
    public void onGroupGrowthList(List<TeachGroupGrowthBean> beans) {
        // 加载小组后重建列表
        groups = beans == null ? new java.util.ArrayList<TeachGroupGrowthBean>() : beans;
        rebuildItems();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes items, which must match the rows the adapter shows.
        TeachOverallMeritItemBean item = items.get(position);
        if (item.getViewType() == TeachOverallMeritItemBean.VIEW_TYPE_USER) {
            OrgTeachGrowthRankInfoBean bean = items.get(position).getOrgTeachGrowthRankInfoBean();
            if (bean != null) {
                UserInfoBean studentInfoBean = bean.getUser();
                if (studentInfoBean != null) {
                    if (!TextUtils.isEmpty(studentInfoBean.getWebapp_growth_url())) {
                        // For child rows built by rebuildItems this URL is the group member's
                        // detail URL.
                        SchemeRouter.openWebPageWithoutToolbar(getActivity(), studentInfoBean.getWebapp_growth_url(), "", false, false, true);
                    }
                }
            }
        } else if (item.getViewType() == TeachOverallMeritItemBean.VIEW_TYPE_GROUP) {
            // 根节点点击触发展开/折叠
            onExpandToggle(position);
        }
    }

    @Override
    public void onExpandToggle(int position) {
        TeachOverallMeritItemBean item = items.get(position);
        if (item.getViewType() != TeachOverallMeritItemBean.VIEW_TYPE_GROUP) {
            return;
        }
        // With nothing open (0), tapping group 7 sets 7 and shows its members; tapping 9 then sets
        // 9 and collapses 7; tapping 9 again sets 0 and collapses all.
        long groupId = items.get(position).getTeachGroupGrowthBean().getTeach_group_id();
        // 展开时收起其他根节点，点击同一节点则全部折叠
        if (selectedGroupId == groupId) {
            selectedGroupId = 0;
        } else {
            selectedGroupId = groupId;
        }
        rebuildItems();
    }

    // 根据展开状态重建 items 并通知 adapter 刷新；
    // 展开的根节点才将其 user_list 作为子节点追加到 items 中。
    public final void rebuildItems() {
        items.clear();
        // With no groups the list is emptied and the refresh indicator still closes.
        if (groups == null || groups.size() <= 0) {
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            return;
        }
        for (TeachGroupGrowthBean group : groups) {
            TeachOverallMeritItemBean rootItem = new TeachOverallMeritItemBean();
            rootItem.setViewType(TeachOverallMeritItemBean.VIEW_TYPE_GROUP);
            rootItem.setTeachGroupGrowthBean(group);
            if (group.getTeach_group_id() == selectedGroupId) {
                rootItem.setShowUserList(true);
            } else {
                rootItem.setShowUserList(false);
            }
            items.add(rootItem);
            if (rootItem.isShowUserList()) {
                List<TeachGroupGrowthUserBean> users = group.getUser_list();
                if (users != null && users.size() > 0) {
                    for (TeachGroupGrowthUserBean user : users) {
                        TeachOverallMeritItemBean leafItem = new TeachOverallMeritItemBean();
                        leafItem.setViewType(TeachOverallMeritItemBean.VIEW_TYPE_USER);
                        // Each member is copied into the rank-row shape (a rank bean plus a
                        // UserInfoBean) so the adapter and click handlers treat child rows like
                        // rank rows. growth_value becomes a string, and the (int) cast keeps only
                        // the low 32 bits of user_id for uid.
                        OrgTeachGrowthRankInfoBean rank = new OrgTeachGrowthRankInfoBean();
                        rank.setUser_id(user.getUser_id());
                        rank.setGrowth_value(String.valueOf(user.getGrowth_value()));
                        rank.setCorrect_values(user.getCorrect_values());
                        rank.setFailed_values(user.getFailed_values());
                        UserInfoBean u = new UserInfoBean();
                        u.setName(user.getName());
                        u.setLogo(user.getLogo());
                        u.setUid((int) user.getUser_id());
                        u.setWebapp_growth_url(user.getWebapp_detail_url());
                        rank.setUser(u);
                        leafItem.setOrgTeachGrowthRankInfoBean(rank);
                        items.add(leafItem);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        // This local id hides the id field and holds the clicked view's resource id.
        int id = view.getId();
        if (id == R.id.stv_type) {
            typePicker.show(typeTextView);
        } else if (id == R.id.stv_time) {
            timePicker.show(timeTextView);
        } else if (id == R.id.stv_subject) {
            subjectPicker.show(subjectTextView);
        } else if (id == R.id.stv_order_name) {
            orderPicker.show(orderTextView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the helper reports a finished result, resultListener is refreshed if one is set.
        ActivityNavigator2.handleSimpleResult(requestCode, resultCode, data,
                new ActivityNavigator2.SimpleListener() {
                    @Override
                    public void onSimpleDone() {
                        if (resultListener != null) {
                            resultListener.refresh();
                        }
                    }
                });
    }

    @Override
    public void onJudgeClick(int position) {
        // User rows open the evaluation page with first URL argument 0 and the user id, group rows
        // with 2 and the group id. Both use request code 1002, and the result comes back through
        // onActivityResult.
        TeachOverallMeritItemBean bean = items.get(position);
        if (bean.getViewType() == TeachOverallMeritItemBean.VIEW_TYPE_USER) {// 评价学员
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1002, null,
                    H5UrlBuilder.buildQuickEvaluationUrl(0, id, bean.getOrgTeachGrowthRankInfoBean().getUser_id()), id,
                    bean.getOrgTeachGrowthRankInfoBean().getUser_id(), -1, 0, true);
        } else if (bean.getViewType() == TeachOverallMeritItemBean.VIEW_TYPE_GROUP) {// 评价小组
            ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1002, null,
                    H5UrlBuilder.buildQuickEvaluationUrl(2, id, bean.getTeachGroupGrowthBean().getTeach_group_id()), id,
                    bean.getTeachGroupGrowthBean().getTeach_group_id(), -1, 0, true);
        }
    }
}
