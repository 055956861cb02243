/*
 * Shows a paged, pull-to-refresh list of evaluation forms under two tabs, 1 and 2, with a count
 * badge on each tab. Pull-down and tab clicks reset to page 1, while pull-up requests the current
 * pageNumber, which onMyForm advances only after a non-empty page. doRequest tags each request
 * with a sequence number so that only the newest reply reaches onMyForm. On the first empty reply
 * the fragment switches to the tab its counts show as non-empty and reloads. pendingTab holds the
 * tab last chosen by a click and decides each new item's list type.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetMyFormRetBean;
import com.prilemex.teach.bean.TeachAcademicEvaluationListItemBean;
import com.prilemex.teach.bean.TeachEvaluateFormMetaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学评价-首页
 */

public class TeachEvaluationListFragment extends BaseFragment2 implements
        View.OnClickListener, TeachEvaluateApi.MyFormCallback {

    public TextView myCountView, otherCountView;
    public TextView myTab, otherTab;


    public List<TeachAcademicEvaluationListItemBean> items;
    public PullToRefreshListView listView;
    public TeachAcademicEvaluationAdapter adapter;

    //1：我评价(待评价)，2：协同管理列表
    public long selectedTab;

    public int pageNumber = 1;
    public int pageSize = 40;

    private int requestSeq = 0;


    public TeachEvaluationListFragment() {
        super();
        // Keeping the instance across configuration changes lets fields such as selectedTab,
        // pageNumber and items survive.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_academic_evaluation_list_self_layout;
    }

    @Override
    public void initData() {
        // updateTabColors uses myTab and otherTab, so initView must already have assigned them.
        selectedTab = 1;
        updateTabColors();
        pullDown();
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new TeachAcademicEvaluationAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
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
        // 当数据为空的时候显示的View
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one, with 0 left as 0; tapping position 3 opens
                // items[2].
                if(position > 0){
                    position -= 1;
                }
                // The type is 0 only when the form is neither editor- nor author-flagged, and 1
                // otherwise.
                int type = (items.get(position).info.getIs_editor()==0 && items.get(position).info.getIs_author()==0) ?
                        0 : 1;

                ActivityNavigator2.openEvaluateFormDetail(getActivity(),
                        (selectedTab==1 ? "待我评价" : "协同管理")+"任务详情",(long) 0,items.get(position).info.getId(),false,null,0,type);


            }
        });


        myTab = (TextView) view.findViewById(R.id.tv_my);
        myCountView = (TextView) view.findViewById(R.id.tv_my_nr);

        otherTab = (TextView) view.findViewById(R.id.tv_other);
        otherCountView = (TextView) view.findViewById(R.id.tv_other_nr);

        // Badges stay hidden until a page-1 reply reports counts above zero.
        myCountView.setVisibility(View.GONE);
        otherCountView.setVisibility(View.GONE);

        myTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);
    }

    //1 我评价的 2协同管理
    public int pendingTab = 0;

    public final void refreshList() {
        pageNumber = 1;
        // This resets the page and then asks the list to start its own refresh rather than calling
        // doRequest directly.
        listView.autoRefresh();
    }


    public final void pullDown() {
        pageNumber = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        // If request 1 is still in flight when request 2 starts, requestSeq becomes 2 and the
        // later reply to 1 is dropped, including its onRefreshComplete call.
        final int seq = ++requestSeq;
        TeachEvaluateApi.getMyForm(getContext(), true, UserSession.getInstance().getToken(),selectedTab+"",
                pageNumber+"",pageSize+"",new TeachEvaluateApi.MyFormCallback() {
                    @Override
                    public void onMyForm(GetMyFormRetBean bean) {
                        // Only the reply to the latest request is applied.
                        if (seq == requestSeq) {
                            TeachEvaluationListFragment.this.onMyForm(bean);
                        }
                    }
                });
    }


    public final void updateTabColors() {
        // The selected tab is drawn dark and the other grey; any value other than 1 or 2 greys
        // both.
        myTab.setTextColor(selectedTab == 1 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        otherTab.setTextColor(selectedTab == 2 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
    }

    public boolean firstLoad = true;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_my) {
            // Clicking the tab that is already selected does nothing.
            if (selectedTab != 1) {
                selectedTab = 1;
                pendingTab = 1;
                updateTabColors();
                refreshList();
            }
        } else if (id == R.id.tv_other) {
            if (selectedTab != 2) {
                selectedTab = 2;
                pendingTab = 2;
                updateTabColors();
                refreshList();
            }
        }
    }

    @Override
    public void onMyForm(GetMyFormRetBean bean) {
        // The refresh indicator is stopped for every applied reply, even a null or empty one.
        listView.onRefreshComplete();

        // Page 1 replaces everything: badges are recomputed and items is cleared, so a null bean
        // leaves both badges hidden and the list empty.
        if (pageNumber == 1) {
            myCountView.setVisibility(View.GONE);
            otherCountView.setVisibility(View.GONE);
            if (bean != null) {
                if (bean.wait_count > 0) {
                    myCountView.setVisibility(View.VISIBLE);
                    myCountView.setText("" + bean.wait_count);
                }
                if (bean.synergist_count > 0) {
                    otherCountView.setVisibility(View.VISIBLE);
                    otherCountView.setText("" + bean.synergist_count);
                }
            }
            items.clear();
        }

        if (!(bean == null || bean.data == null || bean.data.size() <= 0)) {


            for (TeachEvaluateFormMetaBean formMetaBean:bean.data) {
                TeachAcademicEvaluationListItemBean ite = new TeachAcademicEvaluationListItemBean();
                ite.info = formMetaBean;

                // Before any click pendingTab is 0, so the type comes from the counts with
                // wait_count taking priority; if both counts are 0, tePaListType keeps its
                // default.
                if (pendingTab == 1) {
                    ite.tePaListType = 1;
                } else if (pendingTab == 2) {
                    ite.tePaListType = 2;

                } else {
                    if (bean.wait_count > 0) {
                        ite.tePaListType = 1;
                    } else if (bean.synergist_count > 0) {
                        ite.tePaListType = 2;
                    }

                }

                items.add(ite);
            }
            // The page advances only after a non-empty reply, so an empty or failed pull-up asks
            // for the same page again.
            pageNumber++;
        } else if (firstLoad && bean != null) {
            firstLoad = false;
            if (bean.wait_count > 0 &&  selectedTab != 1) {
                selectedTab = 1;
                for (int i = 0; i < items.size(); i++){
                    items.get(i).tePaListType = 1;
                }
                updateTabColors();
                refreshList();
                // Returning skips notifyDataSetChanged, because the reload started by refreshList
                // repopulates the list.
                return;
            }else if (bean.synergist_count > 0 &&  selectedTab != 2) {
                selectedTab = 2;
                updateTabColors();
                for (int i = 0; i < items.size(); i++){
                    items.get(i).tePaListType = 2;
                }
                refreshList();
                return;
            }else {
                Logger2.logEvent("TeachAcademicEvaluationMainFragment","changeToCountry");
            }
        }


        // Any reply that gets this far ends first-load mode, so later empty replies never switch
        // tabs.
        firstLoad = false;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume once viewInitialized is set.
        if (viewInitialized) {
            // This reload starts at page 1, which discards any further pages loaded before the
            // pause.
            refreshList();
        }
    }
}
