/*
 * Lists verifier names and forwards taps to a listener supplied by the caller. A tap on the name
 * calls onItemClickDetail and a tap on the delete icon calls onItemClickDelete, each with the row
 * position. The adapter changes no data itself, so removing an entry and refreshing the list are
 * left to the listener's owner. Both click handlers are created once per inflated row and read the
 * position from tags that are refreshed on every bind.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVerifierBean;

import java.util.List;

public class OfficeVehicleVerifyAdapter extends BaseAdapter {

    /**
     * Callback for row taps; both methods receive the index of the bean in mListData.
     */
    public interface OfficeVehicleVerifyItemClickListener {
        void onItemClickDetail(int index);
        void onItemClickDelete(int index);
    }

    private Context mContext;

    private List<OfficeVerifierBean> mListData;
    private OfficeVehicleVerifyItemClickListener listener;


    public OfficeVehicleVerifyAdapter(Context mContext, List<OfficeVerifierBean> mListData, OfficeVehicleVerifyItemClickListener listener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VehicleVerifyHolder holder = null;

        if (view == null) {
            view = View.inflate(mContext, R.layout.office_vehicle_item_vetify, null);
            holder = new VehicleVerifyHolder();

            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_del);

            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing instead of failing.
                    if (listener != null) {
                        listener.onItemClickDetail((Integer) view.getTag());
                    }
                }
            });

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The delete icon carries its own position tag, separate from the name
                        // view, so both callbacks receive the same index for a row.
                        listener.onItemClickDelete((Integer) view.getTag());
                    }
                }
            });

            view.setTag(holder);
        } else {
           holder = (VehicleVerifyHolder) view.getTag();
        }

        OfficeVerifierBean item = mListData.get(i);

        holder.nameView.setText(item.getName());
        // recycled rows must report their current position
        holder.nameView.setTag(i);
        holder.deleteView.setTag(i);
        return view;
    }

    public class VehicleVerifyHolder {
        public TextView nameView;
        public ImageView deleteView;
    }
}
