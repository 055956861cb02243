package unnamed;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachFloatingClassDetailActivity;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Growth ranking of the students of one class ("id" extra) over a time range picked on the host's
 * toolbar (this week to start with, as the toolbar label says); a tap on a student opens the
 * prize screen for that student.
 */
public class ClassDetailFragment extends BaseFragment2 implements TeachFloatingClassDetailActivity.DateRangeCallback,
        TeachApi.RankInfoListCallback {

    public PullToRefreshListView listView;
    public GrowthRankAdapter2 adapter;
    public List<OrgTeachGrowthRankInfoListItemBean> items = new ArrayList<>();
    public long classId;
    /** 2 is this week, the label the host shows first. */
    public int timeType = 2;
    public String startDate;
    public String endDate;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new GrowthRankAdapter2(getActivity(), items, new GrowthRankAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrgTeachGrowthRankInfoListItemBean bean = items.get(position);
                if (bean.getViewType() == OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO && bean.getInfoBean() != null && bean.getInfoBean().getUser() != null) {
                    ActivityNavigator2.openGivePrizeNew(1, getActivity(), 0, bean.getInfoBean().getUser_id(),
                            bean.getInfoBean().getUser().getName(), classId, 0, 0,
                            bean.getInfoBean().getUser().getWebapp_growth_url(), 1);
                }
            }
        });
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRanks();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public void initData() {
        classId = getActivity().getIntent().getLongExtra("id", 0);
        loadRanks();
    }

    @Override
    public void applyDateRange(int timeType, String start, String end) {
        this.timeType = timeType;
        this.startDate = start;
        this.endDate = end;
        loadRanks();
    }

    public final void loadRanks() {
        if (classId <= 0) {
            return;
        }
        TeachApi.getGrowthRankInfoList(getActivity(), LoadingType.UNSHOW, UserSession.getInstance().getToken(), 2,
                (int) classId, 1, 1000, timeType, 0, 0, 0, 0, startDate, endDate, 1L, null, 1, this);
    }

    @Override
    public void onRankListLoaded(List<OrgTeachGrowthRankInfoBean> data) {
        listView.onRefreshComplete();
        items.clear();
        if (data != null) {
            for (OrgTeachGrowthRankInfoBean info : data) {
                if (items.size() > 0) {
                    OrgTeachGrowthRankInfoListItemBean line = new OrgTeachGrowthRankInfoListItemBean();
                    line.setViewType(OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_LINE);
                    items.add(line);
                }
                OrgTeachGrowthRankInfoListItemBean row = new OrgTeachGrowthRankInfoListItemBean();
                row.setViewType(OrgTeachGrowthRankInfoListItemBean.VIEW_TYPE_INFO);
                row.setInfoBean(info);
                items.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
