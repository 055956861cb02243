/*
 * Shows a student's wealth center: a header with the currency name, balance, count and icon, a
 * paged pull-to-refresh goods list, an exchange-cart counter, and entries that open related
 * screens. A pull-down or a user change reloads the header, the cart and page 1 of the goods,
 * while a pull-up fetches the next page. Both paths share pageIndex, which advances only when a
 * page returns items. The cart reloads on every resume and after each successful add, and its
 * cached list decides the quantity sent when a good is added. Every request is keyed by userId,
 * which onUserChanged sets.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class WealthCenterFragment extends BaseFragment2 implements UserChangedListener, View.OnClickListener, StudentGoodsAdapter.OnGoodsActionListener {


    public LinearLayout grossLayout;
    public LinearLayout depositLayout;
    public LinearLayout exchangeLayout;
    public LinearLayout orderLayout;
    public LinearLayout cartLayout;
    public TextView grossNameView;
    public TextView grossWealthView;
    public TextView wealthNumberView;
    public ImageView iconView;
    public PullToRefreshListView listView;
    /**
     * The adapter holds this same list, so responses clear and refill it in place and then notify
     * the adapter.
     */
    public List<TeachStudentWealthUserGoodsListBean> goodsList;
    public StudentGoodsAdapter adapter;
    public TextView exchangeCartView;

    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /**
     * 当前用户id
     */
    public long userId;
    /**
     * Set from the header response; it is passed to the gross screen on click and stays null until
     * the header has loaded.
     */
    public String currencyName;
    /**
     * Copied onto every goods item as it is loaded, so items that arrive before the header
     * response carry the previous value.
     */
    public String iconUrl;
    /**
     * 兑换车中的商品
     */
    public List<TeachStudentWealthCommodityCartGoodsListBean> cartGoodsList;
    /**
     * One-based number of the next page to request; pullDown resets it to 1, and each non-empty
     * page increments it.
     */
    public int pageIndex = 1;
    public int pageSize = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_st_center_layout;
    }


    @Override
    public void onUserChanged(long userId, String username, String photo) {
        this.userId = userId;
        // Reloads everything for the new user, and page 1 replaces the old user's goods.
        pullDown();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        grossLayout = (LinearLayout) view.findViewById(R.id.ll_gross);
        depositLayout = (LinearLayout) view.findViewById(R.id.ll_deposit_and_pay);
        exchangeLayout = (LinearLayout) view.findViewById(R.id.ll_exchange);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order);
        cartLayout = (LinearLayout) view.findViewById(R.id.ll_shopping_cart);
        grossLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);

        grossNameView = (TextView) view.findViewById(R.id.tv_gross_name);
        grossWealthView = (TextView) view.findViewById(R.id.tv_gross_wealth);
        wealthNumberView = (TextView) view.findViewById(R.id.tv_wealth_number);
        iconView = (ImageView) view.findViewById(R.id.iv_gross_icon);
        exchangeCartView = (TextView) view.findViewById(R.id.tv_exchange_cart);

        goodsList = new ArrayList<>();
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // BOTH enables the two handlers below: pull-down reloads from page 1 and pull-up appends
        // the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new StudentGoodsAdapter(getContext(), goodsList, this);
        listView.setAdapter(adapter);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        listView.setOnRefreshListener(new PullToRefreshBase.OnBothRefreshListener<ListView>() {
            @Override
            public void onPullDown(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUp(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });


    }


    /**
     * 加载购物车数据
     */
    public final void loadCart() {
        // The fixed numeric arguments go through as they stand; each response replaces the cached
        // cart and rewrites the counter text.
        StudentWealthApi.getCommodityCartGoodsList(getContext(), false,
                UserSession.getInstance().getToken(),
                115L, -1L, 1L, 10L, userId,
                new StudentWealthApi.CommodityCartGoodsListCallback() {
                    @Override
                    public void onResult(long total, List<TeachStudentWealthCommodityCartGoodsListBean> cartList) {
                        // The cache is created on the first response and cleared on later ones
                        // rather than replaced.
                        if (cartGoodsList == null)
                            cartGoodsList = new ArrayList<>();
                        else
                            cartGoodsList.clear();
                        // The counter shows summed quantities rather than distinct goods; entries
                        // with commodity_nr 2 and 3 show 兑换车(5), and a null or empty response
                        // shows (0).
                        long goods_total = 0;
                        if (cartList != null && cartList.size() > 0) {
                            for (TeachStudentWealthCommodityCartGoodsListBean goodsBean : cartList) {
                                goods_total += goodsBean.commodity_nr;
                            }
                            cartGoodsList.addAll(cartList);
                        }
                        exchangeCartView.setText("兑换车" + "(" + goods_total + ")");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counter and cached quantities each time the fragment resumes.
        loadCart();
    }

    public final void pullDown() {

        // The header request runs independently of the goods request, so its result may arrive
        // before or after the first page.
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(), "" + userId,
                new StudentWealthApi.CenterWealthDetailCallback() {
                    @Override
                    public void onResult(TeachStudentCenterWealthDetailBean bean) {
                        if (bean != null) {
                            grossNameView.setText(bean.currency_name);
                            grossWealthView.setText("" + bean.wealth);
                            wealthNumberView.setText("" + bean.wealth_number);
                            imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
                            iconUrl = bean.currency_logo;
                            currencyName = bean.currency_name;
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(iconUrl, iconView, imageOptions);

                        }
                    }
                });

        loadCart();
        // The reset must come before doRequest so the request asks for page 1 and its response
        // clears the list instead of appending.
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {
        // pageIndex already points at the next unloaded page, so no adjustment is needed here.
        doRequest();
    }


    /**
     * 网络请求获取商品列表
     */
    public final void doRequest() {
        // pageIndex is read again when the response arrives. For example, a pull-down returning 40
        // items clears the list, adds 40 and sets pageIndex to 2; a pull-up then returning 15
        // appends them for 55 and sets it to 3; an empty page leaves it at 3, so the next pull-up
        // asks for page 3 again.
        StudentWealthApi.getUserGoodsList(getContext(), true, UserSession.getInstance().getToken(), pageIndex, pageSize, "", userId, new StudentWealthApi.UserGoodsListCallback() {
            @Override
            public void onResult(List<TeachStudentWealthUserGoodsListBean> list) {
                if (pageIndex == 1)
                    goodsList.clear();

                if (list != null && list.size() > 0) {
                    for (TeachStudentWealthUserGoodsListBean bean : list) {
                        bean.currenty_url = iconUrl;
                        goodsList.add(bean);
                    }
                    pageIndex++;
                }
                // The notify and the end of the refresh indicator run even when the page is empty
                // or null.
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onBuyClick(int position) {

        // The position indexes goodsList directly, so it has to come from the adapter built on
        // this same list.
        TeachStudentWealthUserGoodsListBean bean = goodsList.get(position);
        long goodsId = bean.id;
        long priceType = bean.price_type;
        // 已在兑换车中的商品数量加一，未加入过则为1
        long commodityNr = 1;
        // The good is matched to a cart entry by id against target_id. If its quantity already
        // meets infos.limit_count, a toast shows the per-cycle limit and nothing is sent. For
        // example, commodity_nr 2 with limit 3 sends 3, while commodity_nr 3 stops here.
        if (cartGoodsList != null && cartGoodsList.size() > 0) {
            for (TeachStudentWealthCommodityCartGoodsListBean cartBean : cartGoodsList) {
                if (bean.id == cartBean.target_id) {
                    commodityNr = cartBean.commodity_nr;
                    if (commodityNr >= cartBean.infos.limit_count) {
                        Toast.makeText(getContext(), "该商品每人" + cartBean.infos.cycle_type_name + "限兑" + cartBean.infos.limit_count + "个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    commodityNr++;
                    // Only the first matching cart entry is used.
                    break;
                }
            }
        }

        // The computed commodityNr, the current cart quantity plus one, is sent with the good's id
        // and price type.
        StudentWealthApi.postFiveIdAction(getContext(), false, UserSession.getInstance().getToken(), 115L, goodsId, priceType
                , commodityNr, userId, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean base) {
                        // Code 0 means success, so the cart reloads and the next click sees the
                        // new quantity; any other code shows the returned message.
                        if (base.getCode() == 0) {
                            Toast.makeText(WealthCenterFragment.this.getContext(), "加入兑换车成功！", Toast.LENGTH_SHORT).show();
                            loadCart();
                        } else {
                            Toast.makeText(WealthCenterFragment.this.getContext(), base.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onItemClickDetail(int position) {
        TeachStudentWealthUserGoodsListBean bean = goodsList.get(position);
        if (bean != null) {
            ActivityNavigator2.openStGoodsDetail(getActivity(), bean.id, bean.price_type, userId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In onResultOk, a pay_code extra equal to paySuccess opens the order screen, while any
        // other or missing value reloads the fragment through pullDown.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {

            @Override
            public void onResultOk() {
                LogUtil.debug("LJQIntent", WealthCenterFragment.this.getActivity() + "  " + data.getStringExtra("pay_code"));

                // The null check comes first, so a missing extra never reaches equals.
                if (data.getStringExtra("pay_code") != null && data.getStringExtra("pay_code").equals("paySuccess")) {
                    ActivityNavigator2.openWealthOrderMain(WealthCenterFragment.this.getActivity(), userId);
                } else {
                    pullDown();
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        // Each entry is dispatched by view id and passes userId; the gross entry also passes
        // currencyName, which is null until the header has loaded.
        int i = v.getId();
        if (i == R.id.ll_gross) {
            ActivityNavigator2.openWealthStGross(getActivity(), userId, currencyName);

        } else if (i == R.id.ll_deposit_and_pay) {
            ActivityNavigator2.openWealthDepositAndPay(getActivity(), userId);

        } else if (i == R.id.ll_exchange) {
            ActivityNavigator2.openWealthStExchangeMain(getActivity(), userId);

        } else if (i == R.id.ll_order) {
            ActivityNavigator2.openWealthOrderMain(getActivity(), userId);

        } else if (i == R.id.ll_shopping_cart) {
            ActivityNavigator2.openWealthShoppingCart(getActivity(), userId);

        }

    }


}
