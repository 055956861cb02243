/*
 * Shows one physical-goods order in a pull-to-refresh list and offers a pay area while the order
 * is unpaid. initView reads the goods id, order id and type from the arguments and builds the
 * views, and initData loads the order. Both pull directions and a returning activity result repeat
 * the same full load. A tap on the pay area opens the payment screen for orderId.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthPhysicalGoodsOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WealthOrderDetailFragment extends BaseFragment2 implements View.OnClickListener {

    public List<TeachStudentWealthPhysicalGoodsOrderDetailBean> beans;
    public PullToRefreshListView listView;
    public TeachOrderDetailAdapter adapter;
    public long goodsId;
    public long orderId;
    public long orderType;
    //支付布局
    public LinearLayout payLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_order_detail_layout;
    }

    @Override
    public void initView(View rootView) {
        // Without arguments the three ids stay 0 and are sent as 0.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            goodsId = arguments.getLong("goods_id");
            orderId = arguments.getLong("order_id");
            orderType = arguments.getLong("type");
        }
        beans = new ArrayList<>();
        listView = rootView.findViewById(R.id.pullListView);
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        adapter = new TeachOrderDetailAdapter(getContext(), beans);
        listView.setAdapter(adapter);
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(empty);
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
        payLayout = rootView.findViewById(R.id.ll_pay);
        payLayout.setOnClickListener(this);
        // Hidden until a reply shows an unpaid order.
        payLayout.setVisibility(View.GONE);
    }

    public final void doRequest() {
        // Each call replaces the whole list with the returned detail, so no paging state is kept.
        StudentWealthApi.getPhysicalGoodsOrderDetail(getContext(), true, UserSession.instance().getToken(), goodsId, orderId,orderType, new StudentWealthApi.PhysicalGoodsOrderDetailCallback() {
            @Override
            public void onResult(TeachStudentWealthPhysicalGoodsOrderDetailBean bean) {
                // Clearing the list and hiding the pay area first means a null reply leaves an
                // empty list and no pay area, instead of the previous order's state.
                beans.clear();
                payLayout.setVisibility(View.GONE);
                if (bean != null) {
                    beans.add(bean);
                    // Only pay_status "0" shows the pay area. A missing data_order or any other
                    // status keeps it hidden.
                    if(bean.data_order!=null&&bean.data_order.pay_status.equals("0")){
                        payLayout.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the order whenever ActivityNavigator2.onResult invokes the callback for this
        // result.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new CallbackHolder.CoinCallback() {
            @Override
            public void onCallback() {
                pullDown();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_pay) {
            ActivityNavigator2.openWealthSubmitPayUser(getActivity(),orderId,0,"",  -1);
        }
    }

    @Override
    public void initData() {
        pullDown();
    }


    public final void pullDown() {
        doRequest();
    }

    /**
     * Pull-up does the same full reload as pull-down, since the list holds at most one order.
     */
    public final void pullUp() {
        doRequest();
    }

}
