package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The place suggestions under NaviMapActivity's search box: the place name, then city and
 * district. updateData shows a new list (an empty one hides nothing but clears the rows).
 */
public class SuggestionAdapter extends BaseAdapter {
    public final Context context;
    public List<SuggestionResult.SuggestionInfo> data;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<SuggestionResult.SuggestionInfo>() : data;
    }

    public void updateData(ArrayList<SuggestionResult.SuggestionInfo> newData) {
        this.data = newData == null ? new ArrayList<SuggestionResult.SuggestionInfo>() : newData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SuggestionResult.SuggestionInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SuggestionResult.SuggestionInfo info = getItem(position);
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView detail = (TextView) convertView.findViewById(android.R.id.text2);
        title.setText(info.key);
        detail.setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }
}
