/*
 * Backs a ListView of order rows, each a TeachWealthSubmitGoodsOrderItemBean whose viewType picks
 * the layout: price, two spacer heights, goods details from a cart bean or from a detail bean, or
 * a currency row. getView inflates a layout and caches a ViewHolder for it, then binds the row's
 * data. Currency rows build a nested RecyclerView list that spreads the row's price across its
 * currencies in order, with swipe-left to reveal a delete area and drag to reorder. Swipes,
 * currency deletes and add-currency taps are reported to the owner through OrderItemListener; on
 * delete, the adapter itself only removes the entry from goodsItems and refreshes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.CurrencyDataBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.view.ItemRemoveRecyclerView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachOrderCurrencyRecycleItemBean;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import com.prilemex.teach.bean.TeachStudentWealthUserGoodsListBean;
import com.prilemex.teach.bean.TeachWealthSubmitGoodsOrderItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WealthOrderAdapter extends BaseAdapter
{
    // 接口回调
    public interface OrderItemListener
    {
        // 发通知，item删除
        void onGoodsSwiped(int position, int delPosition);
        // 通知商品下面的货币被删了
        void onCurrencyDeleted(int position);
        // 添加货币
        void onAddCurrency(int position);
    }

    public Context context;
    public LayoutInflater inflater;


    /**
     * Row data shared with the owner; getCount treats null as an empty list, and each item's
     * viewType decides its layout and binding.
     */
    public List<TeachWealthSubmitGoodsOrderItemBean> goodsItems;
    public OrderItemListener listener;

    /**
     * These hold whichever currency row was bound last and are replaced on each such bind, so code
     * reading them outside getView sees only that row.
     */
    public List<TeachOrderCurrencyRecycleItemBean> currencyItems;
    public CurrencyAdapter currencyAdapter;

    /**
     * Written by clearView and onSwiped of every nested list, so it holds the adapter position of
     * the last currency row touched in any of them.
     */
    public int swipedPosition;

    /**
     * 构造函数，传进来数据和listener
     */
    public WealthOrderAdapter(Context context, List<TeachWealthSubmitGoodsOrderItemBean> goodsItems,OrderItemListener listener) {
        this.context = context;
        this.goodsItems = goodsItems;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount()
    {
        // ListView requires each value returned by getItemViewType to be below this count, so
        // viewType values must stay within 0 to 29.
        return 30;
    }

    @Override
    public int getItemViewType(int position)
    {
        // When the list is null or the position is out of range, the caught exception leaves
        // BaseAdapter's default type, 0.
        int viewType = super.getItemViewType(position);
        try
        {
            viewType = goodsItems.get(position).viewType;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return viewType;
    }

    public class ViewHolder{
        public TextView priceText; // 商品价格
        public TextView currencyTag; // tag
        public ItemRemoveRecyclerView currencyRecycler;
        public TextView addCurrencyButton;
        public TextView currencyHint;
        public ImageView goodsImage; // 商品图片
        public TextView goodsName; // 商品名字
        public TextView goodsInfo; // 商品信息
        public TextView goodsNum; // 购买数量
    };

    @Override
    public int getCount() {
        return goodsItems == null ? 0 : goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type is read once and used both to choose the layout on inflation and to choose
        // which fields to bind; ListView recycles views per type, so a convertView matches this
        // type.
        final int itemViewType = getItemViewType(position);

        final ViewHolder viewHolder;
        View view = convertView;
        if (view == null)
        {
            // Only the holder fields for this row's layout are filled and the rest stay null, so
            // the binding below must follow the same type.
            viewHolder = new ViewHolder();
            switch (itemViewType)
            {
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_INFO:
                    // 基本价格的item
                    view = inflater.inflate(R.layout.teach_wealth_order_query_price_item, null);
                    viewHolder.priceText = (TextView) view.findViewById(R.id.tv_goods_price);
                    break;
                // Spacer rows are inflated with no holder fields and get no binding below.
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_LINE:
                    // 空格的item
                    view = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_SPACE:
                    // 空格的item
                    view = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_GOODS:
                // Both goods types share one layout and the same four holder fields; they differ
                // only in which bean is bound below.
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_DETAIL:
                    view = inflater.inflate(R.layout.teach_wealth_order_query_detail_list_item, null);
                    // 商品详细信息的item
                    viewHolder.goodsImage = (ImageView) view.findViewById(R.id.iv_goods_img);
                    viewHolder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                    viewHolder.goodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);
                    viewHolder.goodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
                    break;
                case TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_CURRENCY:
                    // 货币选择的item
                    view = inflater.inflate(R.layout.teach_wealth_order_query_pay_list_item, null);
                    viewHolder.currencyTag = (TextView) view.findViewById(R.id.tv_currency_tag);
                    viewHolder.currencyRecycler = (ItemRemoveRecyclerView) view.findViewById(R.id.rv_currency);
                    // The layout manager is set once at inflation and survives recycling, while
                    // the adapter is set again on each bind.
                    viewHolder.currencyRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
                    viewHolder.addCurrencyButton = (TextView) view.findViewById(R.id.tv_add_currency);
                    viewHolder.currencyHint = (TextView) view.findViewById(R.id.tv_currency_hint);
                    break;
            }
            // Storing the holder on the view lets a recycled convertView skip inflation and the
            // findViewById lookups.
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 开始渲染数据
        if(itemViewType == TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_GOODS)
        {
            TeachStudentWealthCommodityCartGoodsListBean thisBean = goodsItems.get(position).mGoodsOrderItemBean;

            // 设置基本的信息
            viewHolder.goodsName.setText(thisBean.infos.name);
            viewHolder.goodsInfo.setText(thisBean.infos.abstractX);
            // Appending an empty string turns the count into text; passing an int to setText would
            // make it look up a string resource with that id.
            viewHolder.goodsNum.setText(thisBean.commodity_nr + "");
            // 设置商品图片
            try
            {
                // A missing or empty resource list throws here and is caught, and the image is
                // cleared so the row shows no earlier image.
                String url = thisBean.infos.resource_list.get(0).url;
                ImageLoader.getInstance().displayImage(url, viewHolder.goodsImage);
            }
            catch (Exception ignored)
            {
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.goodsImage);
                viewHolder.goodsImage.setImageDrawable(null);
            }
        }
        else if(itemViewType == TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_DETAIL)
        {
            // 财富商品
            TeachStudentWealthUserGoodsListBean mGoodsDetailBean = goodsItems.get(position).mGoodsDetailBean.data;
            // 设置基本的信息
            viewHolder.goodsName.setText(mGoodsDetailBean.name);
            viewHolder.goodsInfo.setText(mGoodsDetailBean.description);
            // Detail rows always show a quantity of 1.
            viewHolder.goodsNum.setText("1");
            // 设置商品图片
            try
            {
                // A missing or empty resource list is caught here without clearing the image view,
                // unlike the goods branch above.
                String url = mGoodsDetailBean.resource_list.get(0).url;
                ImageLoader.getInstance().displayImage(url, viewHolder.goodsImage);
            }
            catch (Exception ignored)
            {
            }
        }
        else if(itemViewType == TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_INFO)
        {
            // 设置价钱
            viewHolder.priceText.setText(goodsItems.get(position).prices + "");
        }
        else if(itemViewType == TeachWealthSubmitGoodsOrderItemBean.VIEW_TYPE_CURRENCY)
        {
            // 推荐的货币
            final List<CurrencyDataBean> currencyList = goodsItems.get(position).currencyList;
            // Currency rows with no currencies hide the tag, hint and list, yet still wire the add
            // button below; the hint is hidden in both cases.
            if(currencyList != null && currencyList.size() > 0)
            {
                viewHolder.currencyTag.setVisibility(View.VISIBLE);
                viewHolder.currencyHint.setVisibility(View.GONE);
                viewHolder.currencyRecycler.setVisibility(View.VISIBLE);

                // These are adapter fields, replaced on every bind of a type 4 row, so the
                // callbacks below keep this row's own list and adapter.
                currencyItems = new ArrayList<>();
                currencyAdapter = new CurrencyAdapter(context, currencyItems);
                viewHolder.currencyRecycler.setAdapter(currencyAdapter);
                final List<TeachOrderCurrencyRecycleItemBean> rowCurrencyItems = currencyItems;
                final CurrencyAdapter rowCurrencyAdapter = currencyAdapter;

                // 左划删除
                new ItemTouchHelper(new ItemTouchHelper.Callback(){

                    // 只计算delete的width
                    private int getDeleteWidth(RecyclerView.ViewHolder vh){
                        // 找到删除文本item view
                        ViewGroup viewGroup = (ViewGroup) vh.itemView;
                        // 删除图标
                        View delete = viewGroup.getChildAt(1);
                        // 宽度
                        return delete.getLayoutParams().width;
                    }

                    // 交互结束时回调
                    @Override
                    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // Stores the row's adapter position and undoes the
                        // manual scroll applied in onChildDraw.
                        super.clearView(recyclerView, viewHolder);

                        // 记录被滑动的item位置
                        swipedPosition = viewHolder.getAdapterPosition();

                        // 复位滚动并恢复删除文字
                        viewHolder.itemView.setScrollX(0);
                        ((CurrencyAdapter.CurrencyViewHolder)viewHolder).deleteText.setText("删除");
                    }

                    // 测量方向
                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        int dragFlags;

                        // GridLayoutManager
                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            // 上下左右
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        }
                        else
                        {
                            // LinearLayoutManager只支持上下拖动
                            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        }
                        int swipeFlags = ItemTouchHelper.LEFT;
                        LogUtil.debug("LJQS","getMovewmentFlags  " + dragFlags + "----" + swipeFlags);
                        return makeMovementFlags(dragFlags, swipeFlags);
                    }

                    // 拖动时回调
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        // 获取被拖动item的位置
                        int fromPosition = viewHolder.getAdapterPosition();
                        // 获取目标位置
                        int toPosition = target.getAdapterPosition();
                        // Adjacent swaps shift every item between the two positions by one instead
                        // of exchanging only the endpoints: moving 0 to 2 in [A,B,C] gives
                        // [B,A,C], then [B,C,A], which matches notifyItemMoved.
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(rowCurrencyItems, i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(rowCurrencyItems, i, i - 1);
                            }
                        }
                        LogUtil.debug("LJQS","onMovew  " + fromPosition + "  " + toPosition);
                        // 通知item位置变化
                        rowCurrencyAdapter.notifyItemMoved(fromPosition, toPosition);
                        // Returning true tells ItemTouchHelper the move was accepted, so the
                        // dragged row stays at the target.
                        return true;
                    }

                    // 滑动时回调
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // 删除item
                        swipedPosition = viewHolder.getAdapterPosition();
                        LogUtil.debug("LJQS", "onSwiped positionn = " + position + " delPosition = " + swipedPosition);
                        // delPosition is the swiped row's adapter position;
                        // position is the outer goods row.
                        if(listener != null)
                        {
                            listener.onGoodsSwiped(position, swipedPosition);
                        }
                    }

                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            int deleteWidth = getDeleteWidth(viewHolder);
                            // The row scrolls by -dX only while the swipe distance is within the
                            // delete width: dX = -80 with a 120-pixel delete view reveals 80
                            // pixels, and beyond 120 the last offset stays.
                            if(Math.abs(dX) <= deleteWidth)
                            {
                                // Scrolling the content replaces the default swipe translation,
                                // which is skipped for this state, so the row stays in place and
                                // only its content slides.
                                viewHolder.itemView.scrollTo(-(int)dX,0);
                            }
                        }else{
                            // Drag and idle states keep the default translation drawing.
                            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        }
                    }

                });

                // 监听到了删除
                viewHolder.currencyRecycler.setOnItemClickListener(new OnCurrencyItemClickListener()
                {
                    @Override
                    public void onItemClick(View v, int index)
                    {
                        LogUtil.debug("LJQS", "你点击了item " + index);
                    }

                    @Override
                    public void onDeleteClick(int index)
                    {
                        LogUtil.debug("LJQS", "你点击了删除item " + index);
                        // The nested index is used directly against the bean's currencyList;
                        // notifyDataSetChanged then rebinds this row, rebuilding the nested list
                        // from the shortened currencyList.
                        goodsItems.get(position).currencyList.remove(index);
                        notifyDataSetChanged();
                        // 通知删了
                        if(listener != null)
                        {
                            listener.onCurrencyDeleted(position);
                        }
                    }
                });

                // 钱数
                float prices = goodsItems.get(position).prices;

                // 推荐如何使用（货币）
                for(CurrencyDataBean thisBean : currencyList)
                {
                    TeachOrderCurrencyRecycleItemBean addBean = new TeachOrderCurrencyRecycleItemBean();
                    addBean.data = thisBean;
                    float denomination = thisBean.currency_info.denomination;
                    addBean.cost = denomination;
                    // Each currency is charged its full denomination while the remainder exceeds
                    // it; the first one that meets or exceeds the remainder takes what is left,
                    // and every later one costs 0. For a price of 100 with denominations 30, 50
                    // and 40, the costs are 30, 50 and 20.
                    if(prices > denomination)
                    {
                        // The remainder keeps any fraction: 100 - 30.5 leaves 69.5.
                        prices -= denomination;
                    }
                    else{
                        // 钱已经不够了，直接赋值剩的钱进去，prices扣完
                        addBean.cost = prices;
                        // With prices at 0, no later denomination can be smaller, so every
                        // remaining currency falls into this branch with a cost of 0.
                        prices = 0;
                    }
                    // 放进列表
                    currencyItems.add(addBean);
                }

                // 通知data变化
                currencyAdapter.notifyDataSetChanged();
            }
            else
            {
                viewHolder.currencyTag.setVisibility(View.GONE);
                viewHolder.currencyHint.setVisibility(View.GONE);
                viewHolder.currencyRecycler.setVisibility(View.GONE);
            }

            // 添加货币，接口回调给Adapter的持有者
            viewHolder.addCurrencyButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(listener != null)
                    {
                        // The adapter adds nothing itself; the owner gets the goods row position
                        // and is expected to update currencyList and refresh.
                        listener.onAddCurrency(position);
                    }
                }
            });
        }
        return view;
    }
}
