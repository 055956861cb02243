/*
 * Shows a paged, pull-to-refresh list of a user's cart goods, lets the user tick items one by one
 * or all at once, keeps a running total of price times quantity for ticked items, and passes the
 * ticked goods to an order-submission screen. Each fetched bean is wrapped in a list item with
 * viewMode 3, and the select-all, total and submit logic act only on items with that mode.
 * Quantity changes and removals are posted to the server first and applied locally only when the
 * response code is 0, after which the total is rebuilt from scratch. The fields items, allChecked
 * and totalPrice are shared state changed by click handlers, adapter callbacks and network
 * callbacks, and the request callback uses the list, adapter and views created in initView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachWealthOrderListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Fragment.
 */
public class ShoppingCartFragment extends BaseFragment2 implements ShoppingCartAdapter.CartItemListener {
    /**
     * Backing list handed to the adapter in initView, so any add, remove or flag change here must
     * be followed by notifyDataSetChanged to show on screen.
     */
    public List<TeachWealthOrderListItemBean> items;

    /**
     * Mirrors the select-all icon; it is cleared by a page-1 reload and by unticking any single
     * item.
     */
    public boolean allChecked = false;

    public ImageView checkAllIcon;

    public TextView totalPriceView;

    /**
     * Sum of price × commodity_nr over ticked items, adjusted step by step by the tick handlers
     * and rebuilt by updateTotalPrice; for example, ticked goods at price 50 × 2 and price 30 × 1
     * give 130.
     */
    public long totalPrice = 0;

    public TextView submitButton;

    /**
     * Rebuilt from the ticked items on each submit click.
     */
    public List<TeachStudentWealthCommodityCartGoodsListBean> selectedGoods;

    /**
     * Scratch values for the most recent quantity or delete request; each is overwritten just
     * before its post.
     */
    public long targetId = 0, payType = 0, count = 0, type = 0;

    public long userId;

    public PullToRefreshListView listView;
    public ShoppingCartAdapter adapter;

    /**
     * pageIndex is the next page to fetch; it starts at 1, is reset by pullDown and moves on only
     * when a page returns at least one bean.
     */
    public int pageIndex = 1, pageSize = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_shopping_cart_layout;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        // Defaults to the session uid, which must parse as a long or parseLong throws
        // NumberFormatException; a "user_id" argument overrides it.
        userId = Long.parseLong(UserSession.getInstance().getUid());
        if (bundle != null) {
            userId = bundle.getLong("user_id", userId);
        }
        pullDown();
    }

    @Override
    public void initView(View mRoot) {
        submitButton = (TextView) mRoot.findViewById(R.id.tv_btn_submit);
        checkAllIcon = (ImageView) mRoot.findViewById(R.id.iv_all_checked);
        totalPriceView = (TextView) mRoot.findViewById(R.id.tv_exchange_prices);

        items = new ArrayList<>();
        selectedGoods = new ArrayList<>();

        listView = mRoot.findViewById(R.id.pullListView);
        // The adapter gets this fragment as its listener, so row taps come back through the
        // CartItemListener methods below.
        adapter = new ShoppingCartAdapter(getContext(), items, this);
        listView.setAdapter(adapter);
        listView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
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

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so goods from an earlier click do not carry over.
                selectedGoods.clear();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isChecked && items.get(i).viewMode == 3) {
                            selectedGoods.add(items.get(i).mCartGoodsListBean);
                        }
                    }
                    // Items exist but none is ticked, so the user is asked to pick goods.
                    if (selectedGoods.size() == 0) {

                        Toast.makeText(getContext(), "请选择商品！", Toast.LENGTH_SHORT).show();

                        return;
                    }
                }
                // Reached only when the list itself is empty, so the message says the cart has no
                // goods and asks the user to add some.
                if (selectedGoods.size() == 0) {

                    Toast.makeText(getContext(), "兑换车无商品，请先添加商品！", Toast.LENGTH_SHORT).show();

                    return;
                }

                ActivityNavigator2.openWealthSubmitGoodsOrderList(getActivity(), userId, selectedGoods);
            }
        });

        //全选
        checkAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks only items not already ticked and adds only their amounts, so earlier
                // ticks are not counted twice; with 50 already ticked, ticking another item at
                // price 20 × 3 brings the total to 110.
                if (!allChecked) {
                    checkAllIcon.setImageResource(R.drawable.base_icon_select_circle_check);
                    allChecked = true;
                    if (items != null && items.size() > 0) {

                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).viewMode == 3) {
                                //商品的View模式才能选中
                                if (!items.get(i).isChecked) {
                                    items.get(i).isChecked = true;
                                    totalPrice += items.get(i).mCartGoodsListBean.infos.price * items.get(i).mCartGoodsListBean.commodity_nr;
                                }
                            }
                        }
                    }


                } else {
                    // Unticks every goods item and resets the total to 0.
                    checkAllIcon.setImageResource(R.drawable.base_icon_select_circle_uncheck);
                    allChecked = false;
                    if (items != null && items.size() > 0) {

                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).viewMode == 3) {
                                //商品的View模式才能选中
                                items.get(i).isChecked = false;
                            }

                            totalPrice = 0;
                        }
                    }

                }

                adapter.notifyDataSetChanged();

                totalPriceView.setText(totalPrice + "");

            }
        });
    }

    public final void pullDown() {
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        doRequest();
    }

    public final void pullUp() {

        // Uses the current pageIndex, which the last non-empty response already moved past the
        // loaded page.
        doRequest();
    }

    public final void doRequest() {
        StudentWealthApi.getCommodityCartGoodsList(getContext(), true, UserSession.getInstance().getToken(), 115, -1, pageIndex, pageSize, userId, new StudentWealthApi.CommodityCartGoodsListCallback() {
            @Override
            public void onResult(long count, List<TeachStudentWealthCommodityCartGoodsListBean> beans) {
                // A page-1 response replaces the list, so selection and total are reset, since
                // ticks on discarded items no longer apply.
                if (pageIndex == 1) {
                    //下拉刷新
                    items.clear();
                    allChecked = false;
                    checkAllIcon.setImageResource(R.drawable.base_icon_select_circle_uncheck);
                    totalPrice = 0;
                    totalPriceView.setText(totalPrice + "");
                }

                if (beans != null && beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        addCartGoods(beans.get(i));
                    }
                    // Only a non-empty page advances the index, so after an empty page the next
                    // pull-up asks for the same page again.
                    pageIndex++;
                }

                adapter.notifyDataSetChanged();
                // Stops the refresh indicator whether or not data came back.
                listView.onRefreshComplete();
            }
        });
    }

    public final void addCartGoods(TeachStudentWealthCommodityCartGoodsListBean mCartGoodsListBean) {
        TeachWealthOrderListItemBean item = new TeachWealthOrderListItemBean();
        item.mCartGoodsListBean = mCartGoodsListBean;
        // Marks the item as a goods row so the selection, total and submit logic count it;
        // isChecked keeps its default.
        item.viewMode = 3;
        items.add(item);
    }

    /**
     * 更新总价格
     */
    public final void updateTotalPrice() {
        // Rebuilds from every ticked item instead of adjusting, so it stays right after quantities
        // change or rows are removed.
        totalPrice = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).viewMode == 3 && items.get(i).isChecked) {
                    totalPrice += items.get(i).mCartGoodsListBean.infos.price * items.get(i).mCartGoodsListBean.commodity_nr;
                }
            }
        }

        totalPriceView.setText(totalPrice + "");
    }


    @Override
    public void onItemCheckChanged(int position) {
        TeachWealthOrderListItemBean selectedItem = items.get(position);
        // Toggles the tick and shifts the total by that item's amount at its current quantity;
        // unticking any item also clears select-all.
        if (selectedItem.isChecked) {
            //当前已被选中，反选
            if (allChecked) {
                allChecked = false;
                checkAllIcon.setImageResource(R.drawable.base_icon_select_circle_uncheck);
            }

            selectedItem.isChecked = false;
            totalPrice -= selectedItem.mCartGoodsListBean.infos.price * selectedItem.mCartGoodsListBean.commodity_nr;
        } else {
            //当前未被选中,选中
            selectedItem.isChecked = true;
            totalPrice += selectedItem.mCartGoodsListBean.infos.price * selectedItem.mCartGoodsListBean.commodity_nr;
        }

        adapter.notifyDataSetChanged();

        totalPriceView.setText(totalPrice + "");
    }

    @Override
    public void onItemClickDetail(int position) {
        TeachWealthOrderListItemBean selectedItem = items.get(position);
        // Opens the detail only when the bean and its infos exist, so rows without goods data do
        // nothing.
        if (selectedItem.mCartGoodsListBean != null && selectedItem.mCartGoodsListBean.infos != null) {
            ActivityNavigator2.openStGoodsDetail(getActivity(), selectedItem.mCartGoodsListBean.infos.id,
                    selectedItem.mCartGoodsListBean.infos.price_type, userId);
        }
    }

    @Override
    public void onIncrease(final int position) {

        final TeachWealthOrderListItemBean selectedItem = items.get(position);

        // The limit is checked before any request; with limit_count 5 and commodity_nr 5, only the
        // toast shows and nothing is posted.
        if (selectedItem.mCartGoodsListBean.commodity_nr >= selectedItem.mCartGoodsListBean.infos.limit_count) {
            //继续叠加的话，就超出限售的次数了
            Toast.makeText(getContext(), "该商品每人" + selectedItem.mCartGoodsListBean.infos.cycle_type_name + "仅限购买"
                    + selectedItem.mCartGoodsListBean.infos.limit_count + "件", Toast.LENGTH_SHORT).show();
        } else {
            //兑换车增加数量
            targetId = selectedItem.mCartGoodsListBean.target_id;
            payType = selectedItem.mCartGoodsListBean.pay_type;
            // The server receives the new absolute quantity, not a step of one.
            count = selectedItem.mCartGoodsListBean.commodity_nr + 1;
            type = selectedItem.mCartGoodsListBean.type;
            StudentWealthApi.postFiveIdAction(getContext(), true, UserSession.getInstance().getToken(), type, targetId,
                    payType, count, userId, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null && bean.getCode() == 0) {
                                // The local quantity changes only after the server accepts it,
                                // then the total is rebuilt because a ticked item's amount may
                                // have changed.
                                items.get(position).mCartGoodsListBean.commodity_nr += 1;
                                adapter.notifyDataSetChanged();
                                updateTotalPrice();
                            } else if (bean != null) {
                                Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onReduce(final int position) {
        TeachWealthOrderListItemBean selectedItem = items.get(position);

        // Lowering a quantity of 1 would leave zero, so the item is instead offered for removal
        // behind a confirmation dialog.
        if (selectedItem.mCartGoodsListBean.commodity_nr == 1) {
            //要从列表去掉这个商品
            DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, "确定删除该商品？确定将从列表中删除",
                    "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定
                            DialogUtil.dismissImageDialog();
                            //兑换车删除商品
                            targetId = items.get(position).mCartGoodsListBean.target_id;
                            type = items.get(position).mCartGoodsListBean.type;
                            // Posts the removal for this target and type; the row stays in the
                            // list until the server answers.
                            StudentWealthApi.postFourIdAction(getContext(), true, UserSession.getInstance().getToken(), type, targetId, 0, userId, new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean bean) {
                                    if (bean != null && bean.getCode() == 0) {
                                        //再更新（UI）
                                        items.remove(position);
                                        adapter.notifyDataSetChanged();
                                        updateTotalPrice();
                                    } else {
                                        // Any other outcome, a null bean included, shows a generic
                                        // "delete failed" toast.
                                        Toast.makeText(getContext(), "删除商品失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        } else {

            //兑换车减少数量
            targetId = selectedItem.mCartGoodsListBean.target_id;
            payType = selectedItem.mCartGoodsListBean.pay_type;
            // Sends the quantity reduced by one; this branch runs only when commodity_nr is not 1.
            count = selectedItem.mCartGoodsListBean.commodity_nr - 1;
            type = selectedItem.mCartGoodsListBean.type;
            StudentWealthApi.postFiveIdAction(getContext(), true, UserSession.getInstance().getToken(), type, targetId,
                    payType, count, userId, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null && bean.getCode() == 0) {
                                // Applied only after the server accepts it, matching the increase
                                // path.
                                items.get(position).mCartGoodsListBean.commodity_nr -= 1;
                                adapter.notifyDataSetChanged();
                                updateTotalPrice();
                            } else if (bean != null) {
                                Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the started screen reports success, the cart reloads from page 1 so it reflects the
        // server's current contents.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });

        // When a course task completes, its pay_code is copied into the host activity's intent,
        // returned with RESULT_OK, and the host activity finishes.
        ActivityNavigator2.handleCourseTaskResult(requestCode, resultCode, data, new ActivityNavigator2.CourseTaskListener() {
            @Override
            public void onCourseTaskDone() {
                Intent intent = getActivity().getIntent();
                intent.putExtra("pay_code", data.getStringExtra("pay_code"));

                LogUtil.debug("CartIntent", getActivity() + "  " + intent.getStringExtra("pay_code"));

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

    }
}
