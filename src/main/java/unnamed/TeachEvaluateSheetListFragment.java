/*
 * Shows a paged list of evaluation sheet messages with pull-to-refresh at both ends. pullDown
 * resets to page 1 and requests, while pullUp requests pageIndex as it stands. onSheetMsgList
 * clears the list for page 1, wraps each bean with a view type and advances the page only after a
 * non-empty result. A tap opens either a resource detail or a sheet detail, chosen by the item's
 * view type and the user type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachEvaluateSheetMsgBean;
import com.prilemex.teach.bean.TeachEvaluateSheetMsgItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价单列表
 */
public class TeachEvaluateSheetListFragment extends BaseFragment2 implements TeachEvaluateApi.SheetMsgCallback {

    public PullToRefreshListView listView;
    public TeachEvaluateSheetMsgAdapter adapter;


    public ResourceHelper resourceHelper;
    public List<TeachEvaluateSheetMsgItemBean> dataList;
    /**
     * The next page to request; it grows only after a non-empty response.
     */
    public int pageIndex = 1;
    /**
     * Sent as a string with each request, together with pageIndex and the token.
     */
    public int pageSize = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View contentView) {
        listView = contentView.findViewById(R.id.pullListView);
        dataList = new ArrayList<TeachEvaluateSheetMsgItemBean>();
        adapter = new TeachEvaluateSheetMsgAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        // BOTH turns on both pull-down refresh and pull-up loading.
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
        // 设置自己的布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Any position above 0 drops by one before dataList is indexed, so positions 0 and
               // 1 both open item 0.
               if(position > 0){
                   position = position - 1;
               }
               TeachEvaluateSheetMsgBean itemData = dataList.get(position).info;
               // An item with view type 5 and non-null resource_data opens the resource whose id
               // is msg_resource.target_id, passed as a string.
               if(dataList.get(position).viewType == 5 && itemData.resource_data != null){
                   // 资源跳转
                   resourceHelper.showResourceDetail("" + itemData.msg_resource.target_id, 1, ToolbarUtils.getDefaultToolbarType());
               }else {
                   // User type 1 opens form_error_url in a web view when visit_flag is 0, and
                   // otherwise opens the detail without extra URLs. Type 2 passes target_data.id
                   // as the last argument and type 3 passes the item id; any other type does
                   // nothing.
                   if (UserSession.getInstance().getUserType() == 1) {
                       if(itemData.visit_flag == 0){
                            SchemeRouter.openBetterWebviewWithToolbar(getContext(), itemData.form_error_url, ToolbarUtils.getDefaultToolbarType());
                       }else {
                           ActivityNavigator2.openEvaluationSheetDetail(getActivity(), "评价单详情", itemData.target_data.id
                                   , false, null, null, null);
                       }
                   } else if (UserSession.getInstance().getUserType() == 2) {
                       ActivityNavigator2.openEvaluationSheetDetail(getActivity(), "评价单详情", itemData.target_data.id
                               , true, itemData.student_detail_url, itemData.print_student_url, "" + itemData.target_data.id);
                   } else if (UserSession.getInstance().getUserType() == 3) {
                       ActivityNavigator2.openEvaluationSheetDetail(getActivity(), "评价单详情", itemData.target_data.id
                               , true, itemData.student_detail_url, itemData.print_student_url, "" + itemData.id);
                   }
               }

            }
        });
        // Created at the end of initView; the click handler reads it only when a tap happens.
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void initData() {
        // The first load goes through pullDown, so it always starts from page 1.
        pullDown();
    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        TeachEvaluateApi.getSheetMsgList(getContext(), true, UserSession.getInstance().getToken(), "" + pageIndex, "" + pageSize, this);
    }

    @Override
    public void onSheetMsgList(List<TeachEvaluateSheetMsgBean> data) {
        // The refresh indicator stops before the data is checked, so an empty or null response
        // also ends it.
        listView.onRefreshComplete();
        // Page 1 replaces the list and later pages append to it.
        if (pageIndex == 1) {
            dataList.clear();
        }
        if(data != null && data.size() > 0) {
            for (TeachEvaluateSheetMsgBean bean : data) {
                TeachEvaluateSheetMsgItemBean itemBean = new TeachEvaluateSheetMsgItemBean();
                itemBean.info = bean;
                // Subtype 2 becomes a PDF row; subtype 0 and every other subtype become an info
                // row.
                if(bean.msg_subtype == 0L){
                    itemBean.viewType = TeachEvaluateSheetMsgItemBean.VIEW_TYPE_INFO;
                }else if(bean.msg_subtype == 2L){
                    itemBean.viewType = TeachEvaluateSheetMsgItemBean.VIEW_TYPE_PDF;
                }else {
                    itemBean.viewType = TeachEvaluateSheetMsgItemBean.VIEW_TYPE_INFO;
                }
                dataList.add(itemBean);
            }
            // A null or empty page leaves pageIndex as it is, so the next pull-up asks for the
            // same page again.
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

}
