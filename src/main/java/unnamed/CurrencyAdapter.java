package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachOrderCurrencyRecycleItemBean;

import java.util.List;

/**
 * The coins put towards one goods item of an order: the coin's name and the part of the price it
 * covers. A row slides left to uncover its delete button (ItemRemoveRecyclerView).
 */
public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {

    public Context context;
    public List<TeachOrderCurrencyRecycleItemBean> items;

    public CurrencyAdapter(Context context, List<TeachOrderCurrencyRecycleItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teach_item_order_currency, parent, false);
        return new CurrencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        TeachOrderCurrencyRecycleItemBean item = items.get(position);
        String name = "";
        if (item.data != null && item.data.currency_info != null) {
            name = item.data.currency_info.name;
        }
        holder.nameText.setText(name);
        holder.costText.setText(String.valueOf(item.cost));
        holder.deleteText.setText("删除");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class CurrencyViewHolder extends ItemViewHolder {
        public TextView nameText;
        public TextView costText;
        public TextView deleteText;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_currency_content);
            nameText = (TextView) itemView.findViewById(R.id.tv_currency_name);
            costText = (TextView) itemView.findViewById(R.id.tv_currency_cost);
            deleteText = (TextView) itemView.findViewById(R.id.tv_currency_delete);
            delete = deleteText;
        }
    }
}
