/*
 * Abstract list adapter base that holds the item beans, a context and an inflater for subclasses,
 * which supply getView. Each item's viewType field becomes its adapter view type, and the number
 * of view types is fixed at 30. A null list reads as an empty adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.library.R;
import com.base.library.bean.BaseListViewItemBean;

import java.util.List;

public abstract class BaseListAdapter<T extends BaseListViewItemBean> extends BaseAdapter {
    public Context mContext;
    public List<T> mListData;
    public LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        mListData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The BaseAdapter default is kept as the fallback, so a failed lookup, such as on a null
        // list or a bad position, still yields a type.
        int viewType = super.getItemViewType(position);
        try {
            viewType = mListData.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    public View getViewDemo(int index, View convertView, ViewGroup parent) {
        SelectOptionViewHolder selectRegionViewHolder;
        // Inflates only when no recycled view is passed in; a reused view's holder is read back
        // from its tag.
        if (convertView == null) {
            selectRegionViewHolder = new SelectOptionViewHolder();
            convertView = mInflater.inflate(R.layout.base_select_id_name_option_layout, null);
            convertView.setTag(selectRegionViewHolder);
        } else {
            selectRegionViewHolder = (SelectOptionViewHolder) convertView
                    .getTag();
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int index) {
        // Unlike getCount there is no null check, so callers must pass a position below getCount.
        return mListData.get(index);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * 表示项的layout类型数量
     */
    @Override
    public int getViewTypeCount() {
        // Android list views require every getItemViewType result to be below this count, so item
        // viewType values must lie in 0..29.
        return 30;
    }

    public class SelectOptionViewHolder {

    }
}
