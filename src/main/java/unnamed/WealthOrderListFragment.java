/*
 * Shows a user's physical goods orders in a pull-to-refresh list loaded page by page and filtered
 * by a status taken from the tab name. initData reads the arguments, fetches the wealth detail and
 * starts the first page only once the currency name arrives. pullDown restarts at page 1, and
 * pullUp asks for the current pageIndex. doRequest turns each response into list rows separated by
 * spacer rows. Clicking a row opens that order's detail, and an OK activity result reloads from
 * page 1.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderListBean;
import com.prilemex.teach.bean.TeachWealthOrderListItemBean;

import java.util.ArrayList;
import java.util.List;

public class WealthOrderListFragment extends BaseFragment2 implements ShoppingCartAdapter.CartItemListener {

    public PullToRefreshListView listView;
    /**
     * The next page to fetch; doRequest advances it only after a non-empty response.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public ShoppingCartAdapter adapter;
    public List<TeachWealthOrderListItemBean> orders;
    /**
     * Starts as the session uid, which Long.parseLong rejects with NumberFormatException unless it
     * is a whole number; the user_id argument can replace it.
     */
    public long userId = Long.parseLong(UserSession.getInstance().getUid());
    /**
     * Status filter sent with each request: -1 for the 全部 tab, 1 for 已完成 and 0 for 待完成; a missing
     * or unknown tab name keeps -1.
     */
    public long tabStatus = -1;
    /**
     * Filled from the wealth detail and copied into the name of every order row.
     */
    public String currencyName;


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("user_id", userId);
            String tab = bundle.getString("tab_name");
            if (!TextUtils.isEmpty(tab)) {
                if (bundle.get("tab_name").equals("全部")) {
                    tabStatus = -1;
                } else if (bundle.get("tab_name").equals("已完成")) {
                    tabStatus = 1;
                } else if (bundle.get("tab_name").equals("待完成")) {
                    tabStatus = 0;
                }
            }
        }
        // The first page loads only after this callback brings a non-null detail, so order rows
        // carry the currency name; a null detail leaves the list unloaded.
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(), userId + "", new StudentWealthApi.CenterWealthDetailCallback() {
            @Override
            public void onResult(TeachStudentCenterWealthDetailBean detailBean) {
                if (detailBean != null) {
                    currencyName = detailBean.currency_name;
                    pullDown();
                }
            }
        });

    }

    @Override
    public void initView(View view) {
        orders = new ArrayList<>();
        listView = view.findViewById(R.id.pullListView);
        // BOTH lets the user pull down to reload and pull up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new ShoppingCartAdapter(getContext(), orders, this);
        listView.setAdapter(adapter);

        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener((new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });

    }

    public final void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        doRequest();
    }

    public final void doRequest() {
        StudentWealthApi.getPhysicalGoodsOrderList(getContext(), true, UserSession.getInstance().getToken(),
                tabStatus, pageIndex, pageSize, userId, new StudentWealthApi.PhysicalGoodsOrderListCallback() {
                    @Override
                    public void onResult(List<TeachStudentWealthPhysicalGoodsOrderListBean> orderListBeans) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageIndex == 1) {
                            orders.clear();
                        }

                        if (orderListBeans != null && orderListBeans.size() > 0) {
                            for (TeachStudentWealthPhysicalGoodsOrderListBean bean : orderListBeans) {

                                // Orders without goods_info get no row.
                                if (bean.goods_info == null) {
                                    continue;
                                }

                                // A spacer row goes before every order except the first in the
                                // list: three orders on page 1 give item, spacer, item, spacer,
                                // item, five rows in all.
                                if (orders.size() > 0) {
                                    //分割线
                                    TeachWealthOrderListItemBean beanLine = new TeachWealthOrderListItemBean();
                                    beanLine.viewType = TeachWealthOrderListItemBean.VIEW_TYPE_SPACE;
                                    beanLine.viewMode = 1;
                                    orders.add(beanLine);
                                }

                                TeachWealthOrderListItemBean item = new TeachWealthOrderListItemBean();
                                item.mGoodsOrderListBean = bean;
                                item.name = currencyName;
                                item.viewMode = 4;
                                orders.add(item);
                            }
                            // Reached only for a non-empty page, so pulling up after an empty page
                            // asks for the same page again.
                            pageIndex++;
                        }
                        adapter.notifyDataSetChanged();
                        // Ends the pull animation even when the response added nothing.
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onItemHighlight(int position) {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onItemUpdated(int position) {

    }

    @Override
    public void onItemClickDetail(int position) {
        // position indexes the mixed list of order and spacer rows, so it has to point at an order
        // row whose bean carries the ids.
        TeachStudentWealthPhysicalGoodsOrderListBean bean = orders.get(position).mGoodsOrderListBean;

        ActivityNavigator2.openWealthOrderDetail(getActivity(), bean.commodity_id,
                bean.order_id, bean.type);
    }
}
