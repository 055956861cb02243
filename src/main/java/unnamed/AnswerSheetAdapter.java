package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.AiAnswerSheetDetaiSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of one paper's answer sheet: each topic's number, blue once answered (status other than
 * "0"), grey while open.
 */
public class AnswerSheetAdapter extends BaseAdapter {
    public Context context;
    public List<AiAnswerSheetDetaiSubBean> items = new ArrayList<>();

    public AnswerSheetAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AiAnswerSheetDetaiSubBean> items) {
        this.items = items == null ? new ArrayList<AiAnswerSheetDetaiSubBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teach_item_answer_sheet_cell, parent, false);
        }
        TextView cell = (TextView) convertView.findViewById(R.id.answer_sheet_cell_text);
        cell.setText(String.valueOf(position + 1));
        boolean answered = !"0".equals(items.get(position).getStatus());
        cell.setBackgroundColor(answered ? Color.parseColor("#FF3F8DF6") : Color.parseColor("#FFE5E5E5"));
        cell.setTextColor(answered ? Color.WHITE : Color.parseColor("#FF333333"));
        return convertView;
    }
}
