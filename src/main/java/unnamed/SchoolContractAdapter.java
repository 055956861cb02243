package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.SchoolContractInfo;

import java.util.List;

/**
 * Rows of the school contact book: departments (type 1), contacts (type 2) and classes (type 3).
 * A contact row has a phone button that is handed to the {@link OnTelephoneClickListener}.
 */
public class SchoolContractAdapter extends BaseAdapter {

    public interface OnTelephoneClickListener {
        void onTelephoneClick(SchoolContractInfo.DataBean contract);
    }

    public Context context;
    public List<SchoolContractInfo.DataBean> contracts;
    public OnTelephoneClickListener listener;
    public DisplayImageOptions imageOptions;

    public SchoolContractAdapter(Context context, List<SchoolContractInfo.DataBean> contracts, OnTelephoneClickListener listener) {
        this.context = context;
        this.contracts = contracts;
        this.listener = listener;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return contracts == null ? 0 : contracts.size();
    }

    @Override
    public Object getItem(int position) {
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_school_contract_item, null);
            holder = new ViewHolder();
            holder.logoView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.telephoneView = (ImageView) convertView.findViewById(R.id.telephone_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchoolContractInfo.DataBean contract = contracts.get(position);
        holder.nameView.setText(contract.getName());
        ImageLoader.getInstance().displayImage(contract.getLogo(), holder.logoView, imageOptions);
        if (contract.getType() == 2) {
            holder.telephoneView.setVisibility(View.VISIBLE);
            holder.telephoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTelephoneClick(contract);
                    }
                }
            });
        } else {
            holder.telephoneView.setVisibility(View.GONE);
            holder.telephoneView.setOnClickListener(null);
        }
        return convertView;
    }

    public final class ViewHolder {
        public CircularImageView logoView;
        public TextView nameView;
        public ImageView telephoneView;
    }
}
