/*
 * Builds a checkout list and lets currency items be applied against its total before payment.
 * initView must run first, since it creates orderItems, adapter, pricesView and submitButton.
 * initData then fills the rows from either a cart list or a single goods detail fetched by id. It
 * sums totalPrices and builds orderParams, and in both cases ends with a currency row whose index
 * is kept in footerPosition. Currency found by serial through a selection result is added to the
 * row at selectedPosition, and the displayed price becomes the total minus the currency sum.
 * Submit sends orderParams, payType, the joined currency ids, the displayed price and userId to
 * the payment screen. A successful payment result copies pay_code into the activity's result and
 * finishes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.CurrencyDataBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachStudentWealthGoodsDetailBean;
import com.prilemex.teach.bean.TeachWealthSubmitGoodsOrderItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品结算
 */

public class TeachWealthOrderFragment extends BaseFragment2 {
    public PullToRefreshListView listView;
    public WealthOrderAdapter adapter;
    public List<TeachWealthSubmitGoodsOrderItemBean> orderItems;

    public TextView pricesView;
    public TextView submitButton;

    /**
     * Taken from the first cart entry; stays 0 on the goods_id path.
     */
    public long payType;

    /**
     * Starts as the session uid and is replaced by the user_id argument when present.
     */
    public long userId;

    /**
     * Sum of price times count over all goods rows. currencyAmount is the sum of denominations
     * attached to the selected row.
     */
    public long totalPrices = 0;
    public long currencyAmount = 0;
    /**
     * Comma-separated entries of type_targetId_count. For example, two cart entries (type 1,
     * target 5, count 2) and (type 1, target 7, count 1) give 1_5_2,1_7_1.
     */
    public String orderParams = "";

    /**
     * Row that last reported a swipe or add request; addCurrencyBySerial writes into this row's
     * currencyList.
     */
    public int selectedPosition = -1;
    /**
     * Index of the currency row, always the last row. It is -1 until the rows are built.
     */
    public int footerPosition = -1;



    public ScanQrcodeHelper loadingDialog;
    @Override
    public void initData() {

        // Long.parseLong throws if the session uid is not numeric.
        userId = Long.parseLong(UserSession.getInstance().getUid());
        BaseBundle args = getArguments();
        if (args != null) {
            userId = args.getLong("user_id",userId);
            // A cart list takes precedence over goods_id. With neither, no rows are built and
            // footerPosition stays -1.
            if (args.get("order_list") != null){
                List<TeachStudentWealthCommodityCartGoodsListBean> mOrderItem = (List<TeachStudentWealthCommodityCartGoodsListBean>) args.get("order_list");
                // Reads element 0, so the cart list must be non-empty.
                payType = mOrderItem.get(0).pay_type;
                for (int i = 0;i<mOrderItem.size();i++){
                    // A divider goes before every goods row except the first, so the rows run
                    // goods, space, goods, and so on.
                    if (orderItems.size()>0){
                        //设置分割线
                        TeachWealthSubmitGoodsOrderItemBean divider = new TeachWealthSubmitGoodsOrderItemBean();
                        divider.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE;
                        orderItems.add(divider);
                    }
                    TeachWealthSubmitGoodsOrderItemBean item = new TeachWealthSubmitGoodsOrderItemBean();

                    item.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_GOODS;
                    item.mGoodsOrderItemBean = mOrderItem.get(i);

                    orderItems.add(item);
                    // For example, price 30 with count 2 plus price 15 with count 1 gives 75.
                    // pricesView is rewritten on each pass and ends showing the full total.
                    totalPrices += mOrderItem.get(i).infos.price * mOrderItem.get(i).commodity_nr;
                    pricesView.setText(totalPrices + "");
                    // Only the last entry skips the trailing comma.
                    if (i == mOrderItem.size() - 1){
                        orderParams = orderParams + mOrderItem.get(i).type + "_" + mOrderItem.get(i).target_id + "_" + mOrderItem.get(i).commodity_nr;
                    }else {
                        orderParams = orderParams + mOrderItem.get(i).type + "_" + mOrderItem.get(i).target_id + "_" + mOrderItem.get(i).commodity_nr + ",";
                    }

                }

                {
                    //设置分割线
                    TeachWealthSubmitGoodsOrderItemBean divider = new TeachWealthSubmitGoodsOrderItemBean();
                    divider.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE;
                    orderItems.add(divider);
                }

                {
                    //总价
                    TeachWealthSubmitGoodsOrderItemBean totalItem = new TeachWealthSubmitGoodsOrderItemBean();
                    totalItem.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_INFO;
                    totalItem.prices = totalPrices;
                    orderItems.add(totalItem);
                }

                {
                    //设置分割线
                    TeachWealthSubmitGoodsOrderItemBean divider = new TeachWealthSubmitGoodsOrderItemBean();
                    divider.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE;
                    orderItems.add(divider);
                }

                // The rows so far are goods rows, space, total, space, and this currency row comes
                // last. For two goods that makes 7 rows with footerPosition 6. Its currencyList
                // starts empty and is filled by addCurrencyBySerial.
                TeachWealthSubmitGoodsOrderItemBean titleItem = new TeachWealthSubmitGoodsOrderItemBean();
                titleItem.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_CURRENCY;
                titleItem.prices = totalPrices;
                titleItem.currencyList = new ArrayList<>();
                orderItems.add(titleItem);
                footerPosition = orderItems.size()-1;


                adapter.notifyDataSetChanged();
            }else if(args.get("goods_id") != null){
                // The detail is fetched asynchronously, so until onResult runs there are no rows
                // and submit does nothing.
                StudentWealthApi.getGoodsDetail(getContext(), true, UserSession.getInstance().getToken(), args.getLong("goods_id"), new StudentWealthApi.GoodsDetailCallback() {
                    @Override
                    public void onResult(TeachStudentWealthGoodsDetailBean mGoodsDetailBean) {
                        {
                            TeachWealthSubmitGoodsOrderItemBean item = new TeachWealthSubmitGoodsOrderItemBean();
                            item.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_DETAIL;
                            item.mGoodsDetailBean = mGoodsDetailBean;
                            orderItems.add(item);
                            // The total is the single price, not multiplied by a count.
                            totalPrices = mGoodsDetailBean.data.price;
                            pricesView.setText(totalPrices+"");
                            // Uses a fixed type code 115 and a count of 1, so this path yields a
                            // single entry of the form 115_id_1.
                            orderParams += 115 + "_" + mGoodsDetailBean.data.id + "_" + 1;
                        }

                        {
                            //设置分割线
                            TeachWealthSubmitGoodsOrderItemBean divider = new TeachWealthSubmitGoodsOrderItemBean();
                            divider.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE;
                            orderItems.add(divider);
                        }

                        {
                            //总价
                            TeachWealthSubmitGoodsOrderItemBean totalItem = new TeachWealthSubmitGoodsOrderItemBean();
                            totalItem.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_INFO;
                            totalItem.prices = totalPrices;
                            orderItems.add(totalItem);
                        }

                        {
                            //设置分割线
                            TeachWealthSubmitGoodsOrderItemBean divider = new TeachWealthSubmitGoodsOrderItemBean();
                            divider.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE;
                            orderItems.add(divider);
                        }

                        {
                            TeachWealthSubmitGoodsOrderItemBean titleItem = new TeachWealthSubmitGoodsOrderItemBean();
                            titleItem.viewType = TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_CURRENCY;
                            titleItem.prices = totalPrices;
                            titleItem.currencyList = new ArrayList<>();
                            orderItems.add(titleItem);
                        }

                        // The same layout as the cart path ends here with the currency row last,
                        // so the footer index points at it.
                        footerPosition = orderItems.size()-1;

                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cashIds = "";
                // Needs the rows built first; while footerPosition is -1, nothing is submitted.
                if (footerPosition < 0) {
                    return;
                }
                // Joins the serial ids of the footer row's currency with commas; the isEmpty check
                // avoids a leading comma. For example, ids 11 and 12 give 11,12.
                for (CurrencyDataBean mCurrencyItem : orderItems.get(footerPosition).currencyList){
                    if (TextUtils.isEmpty(cashIds)){
                        cashIds = cashIds + mCurrencyItem.serial_data.id;
                    }
                    else {
                        cashIds = cashIds + "," + mCurrencyItem.serial_data.id;
                    }
                }

                // The price sent is parsed back from pricesView: the total minus the currency sum,
                // floored at 0.
                ActivityNavigator2.openWealthSubmitPayUserWithInfo(getActivity(),orderParams,payType,cashIds,Long.parseLong(pricesView.getText().toString()),userId);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        loadingDialog = new ScanQrcodeHelper(getActivity());

        loadingDialog.setTitle("存款");

        pricesView = (TextView) rootView.findViewById(R.id.tv_order_prices);
        submitButton = (TextView) rootView.findViewById(R.id.tv_btn_submit);

        orderItems = new ArrayList<TeachWealthSubmitGoodsOrderItemBean>();
        adapter = new WealthOrderAdapter(getContext(), orderItems, new WealthOrderAdapter.OrderItemListener() {
            @Override
            public void onGoodsSwiped(int position, int width) {
                // Only records which row was swiped.
                selectedPosition = position;
                if (orderItems.get(selectedPosition).currencyList!= null){
                    int i = orderItems.get(selectedPosition).currencyList.size();
                }
            }

            @Override
            public void onAddCurrency(int position) {
                selectedPosition = position;

                // limit currency amount
                if (orderItems.get(position).viewType == 4){
                    // Once attached currency covers the total, no further scan is started.
                    if (currencyAmount >= totalPrices){
                        ToastUtil.show(getContext(),"无需添加校园币");
                        return;
                    }

                    loadingDialog.startScan();
                }
            }


            @Override
            public void onCurrencyDeleted(int position) {
            }
        });
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        // DISABLED turns off both pull gestures, since this list is built once and never paged.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setEmptyView(View.inflate(getContext(),R.layout.empty_layout,null));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Each of the handlers below checks requestCode and resultCode for its own case.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.OnResultListener() {
            @Override
            public void onResultOk() {
                // Reuses the activity's launch intent with pay_code added as the result returned
                // to the caller.
                Intent i = getActivity().getIntent();
                i.putExtra("pay_code",data.getStringExtra("pay_code"));
                LogUtil.debug("LJQIntent",getActivity() + "  " + i.getStringExtra("pay_code"));
                getActivity().setResult(Activity.RESULT_OK,i);
                getActivity().finish();
            }
        });

     // A selected coin's serial goes through the same lookup and checks as any other addition.
     ActivityNavigator2.handleCoinSelectResult(requestCode, resultCode, data, new ActivityNavigator2.CoinSelectListener() {
            @Override
            public void onCoinSelected(String serial) {
                addCurrencyBySerial(serial);
            }
        });

        loadingDialog.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, String qrcode) {
                // 3 marks a successful scan
                if (resultCode == 3) {
                    // Expects exactly two colon-separated parts and parses the second as an id.
                    // For example, a:123 gives 123. Any other part count is ignored without a
                    // message.
                    String[] results = qrcode.split(":");
                    if (results.length == 2) {
                        try {
                            ActivityNavigator2.openWealthGrowthCoinDetail(getActivity(), 1, Long.parseLong(results[1] + ""), userId);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getContext(), "该二维码/条形码无效");
                        }
                    }
                } else {
                    ToastUtil.show(getContext(), "该二维码/条形码无效");
                }
            }

        });
    }

    public final void addCurrencyBySerial(String serial){
        // Looks up the currency for a serial and rejects status 4 or an id already in the selected
        // row. Otherwise it adds the currency, recomputes currencyAmount and updates the displayed
        // price. selectedPosition must already name a row with a non-null currencyList.
        SchoolApi.getCurrencyInfoBySerial(getContext(), true, UserSession.getInstance().getToken()
                , serial, new SchoolApi.CurrencyCallback() {
            @Override
            public void onCurrencyInfo(int resultCode, String pointMsg, CurrencyDataBean bean) {
                // 验证校园币是否已兑换
                if (bean.serial_data.status == 4) {
                    ToastUtil.show(getContext(), "该校园币已兑换");
                    return;
                }
                boolean isExisted = false;
                for (CurrencyDataBean currencyDataBean : orderItems.get(selectedPosition).currencyList){
                    if (bean.serial_data.id == currencyDataBean.serial_data.id){
                        isExisted = true;
                        break;
                    }
                }
                if (isExisted){
                    ToastUtil.show(getContext(), "该校园币已存在");
                    return;
                }

                orderItems.get(selectedPosition).currencyList.add(bean);
                adapter.notifyDataSetChanged();
                // Recomputed from zero over the whole list so the sum always matches the attached
                // items.
                currencyAmount = 0;
                for (CurrencyDataBean mCurrencyItem : orderItems.get(selectedPosition).currencyList){
                    currencyAmount += mCurrencyItem.currency_info.denomination;
                }
                // The display floors at 0 and totalPrices itself is unchanged. For example, a
                // total of 75 with coins 50 and 30 shows 0, and with only 50 it shows 25.
                if (currencyAmount >= totalPrices){
                    pricesView.setText("0");
                }else {
                    pricesView.setText((totalPrices - currencyAmount) + "");
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_wealth_order_query_list;
    }
}
