/*
 * Shows a paged list of teaching records for one target, fetched through TeachApi with this
 * fragment as the callback. Pulling down reloads from page 1, and pulling up asks for the next
 * page. onRecordsLoaded replaces or extends records, puts a spacer row between records, and
 * advances pageIndex only when a page arrives. Tapping a record row opens its detail screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachMetaBean;
import com.prilemex.teach.bean.TeachOrgTeachingRecordItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachRecordFragment extends BaseFragment2 implements TeachApi.CourseListCallback{
    public PullToRefreshListView listView;
    public List<TeachOrgTeachingRecordItemBean> records;
    public TeachingRecordAdapter adapter;

    public int recordType;
    public int targetId;
    public int pageIndex;
    public int pageSize;

    public TeachRecordFragment() {
        // Keeps this instance, with its loaded records and page position, across configuration
        // changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_org_teaching_record_layout;
    }

    @Override
    public void initData() {
        pageSize = 10;
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The record type and target id come from the arguments; without them both stay 0 and
            // the request still runs.
            recordType = bundle.getInt("type");
            targetId = bundle.getInt("id");
        }
        pullDown();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.pullListView);
        records = new ArrayList<>();
        adapter = new TeachingRecordAdapter(getActivity(),records);
        // BOTH enables pull-down and pull-up, which map to pullDown and pullUp below.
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
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions are shifted by one for the list header
                int index = position>0?position-1:position;
                // A position of 0 is kept as index 0, so the lookup never goes below zero.
                openDetail(records.get(index));
            }
        });
    }

    public final void pullDown(){
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp(){
        // pageIndex already points past the last loaded page, so this fetches the next one; after
        // a null result it stays put and the same page is asked for again.
        doRequest();
    }

    public final void doRequest(){
        TeachApi.getTeachingRecords(getActivity(),true, UserSession.getInstance().getToken(),recordType,targetId,1L,0L,null,pageIndex,pageSize,this);
    }

    public final void openDetail(TeachOrgTeachingRecordItemBean recordItem){
        // Spacer rows carry no teaching record, so taps on them do nothing.
        if(recordItem.getViewType()!=TeachOrgTeachingRecordItemBean.VIEW_TYPE_TEACH_META){
            return;
        }
        ActivityNavigator2.openTeachingDetail(getActivity(),recordItem.getTeachMeta().getId());
    }

    @Override
    public void onRecordsLoaded(List<TeachMetaBean> result) {
        // Page 1 replaces the list, so a pull-down refresh drops all older rows before new ones
        // are added.
        if(pageIndex==1){
            records.clear();
        }
        if(result==null){
            if(pageIndex == 1){
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            return;
        }else{
            pageIndex = pageIndex+1;
            for(TeachMetaBean bean:result){
                // The size check spans pages, so only the very first record gets no spacer. A
                // first page of 3 records gives 5 rows, and a second page of 2 adds spacer,
                // record, spacer, record for 9.
                if(records.size()>0){
                    // Spacer item between two records
                    TeachOrgTeachingRecordItemBean spaceBean = new TeachOrgTeachingRecordItemBean();
                    spaceBean.setViewType(TeachOrgTeachingRecordItemBean.VIEW_TYPE_SPACE);
                    records.add(spaceBean);
                }
                TeachOrgTeachingRecordItemBean recordItem = new TeachOrgTeachingRecordItemBean();
                recordItem.setViewType(TeachOrgTeachingRecordItemBean.VIEW_TYPE_TEACH_META);
                recordItem.setTeachMeta(bean);
                records.add(recordItem);
            }
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }
}
