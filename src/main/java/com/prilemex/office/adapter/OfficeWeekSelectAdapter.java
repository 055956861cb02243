/*
 * Lists weeks 1 to weekNum as labels such as 第三周, with week numbers written in Chinese numerals.
 * One position may be marked selected, and only positions inside a valid range are enabled; both
 * are 0-based positions, read each time a row is bound.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;

public class OfficeWeekSelectAdapter extends BaseAdapter {

    private int startValid = 0;
    private int endValid = 0;
    private int weekNum = 0;
    /**
     * Position of the selected row; -1, the start value, matches no row.
     */
    private int currentSelectedWeekNum = -1;
    private Context context;

    public OfficeWeekSelectAdapter(Context context, int weekNum) {
        this.context = context;
        this.weekNum = weekNum;
        this.endValid = weekNum;
    }

    public class OfficeWeekSelectViewHolder {
        public TextView weekText;
    }

    /**
     * Builds the numeral by digit count, recursing on the remainder: 23 gives 二十三, and 105 gives
     * 一百, then 零 because the remainder 5 has fewer than two digits, then 五. A zero remainder adds
     * nothing, so 20 gives 二十; 0 itself and numbers of six or more digits give an empty string.
     */
    public String ToCH(int intInput) {
        String si = String.valueOf(intInput);

        String sd = "";
        if (si.length() == 1) // 个
        {
            sd += GetCH(intInput);
            return sd;
        } else if (si.length() == 2)// 十
        {
            // A two-digit number starting with 1 drops the leading 一, so 15 reads 十五 rather than
            // 一十五.
            if (si.substring(0, 1).equals("1"))
                sd += "十";
            else
                sd += (GetCH(intInput / 10) + "十");
            sd += ToCH(intInput % 10);
        } else if (si.length() == 3)// 百
        {
            sd += (GetCH(intInput / 100) + "百");

            if (String.valueOf((intInput % 100)).length() < 2)
                sd += "零";
            sd += ToCH(intInput % 100);
        } else if (si.length() == 4)// 千
        {
            sd += (GetCH(intInput / 1000) + "千");

            if (String.valueOf((intInput % 1000)).length() < 3)
                sd += "零";
            sd += ToCH(intInput % 1000);
        } else if (si.length() == 5)// 万
        {
            sd += (GetCH(intInput / 10000) + "萬");

            if (String.valueOf((intInput % 10000)).length() < 4)
                sd += "零";
            sd += ToCH(intInput % 10000);
        }

        return sd;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficeWeekSelectViewHolder holder;
        if (convertView == null) {
            holder = new OfficeWeekSelectViewHolder();
            convertView = View.inflate(context, R.layout.office_week_select_item, null);
            holder.weekText = (TextView) convertView.findViewById(R.id.txt_week);
            convertView.setTag(holder);
        } else {
            holder = (OfficeWeekSelectViewHolder) convertView.getTag();
        }
        // Positions are 0-based, so position 0 is labelled 第一周.
        holder.weekText.setText("第" + ToCH(position + 1) + "周");
        holder.weekText.setSelected(position == currentSelectedWeekNum);
        // Enabled only for startValid <= position < endValid; with the defaults, 0 to weekNum,
        // every row is enabled.
        convertView.setEnabled((position >= startValid) && (position < endValid));
        return convertView;
    }

    private static String GetCH(int input) {
        String s = "";
        switch (input) {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
        }
        return s;
    }

    @Override
    public int getCount() {
        return weekNum;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedWeek(int selectedWeekNum) {
        this.currentSelectedWeekNum = selectedWeekNum;
        notifyDataSetChanged();
    }

    /**
     * The end is exclusive, as getView checks position < endValid; rows already shown keep their
     * state until they are bound again.
     */
    public void setValidWeekRange(int startValid, int endValid) {
        this.startValid = startValid;
        this.endValid = endValid;
    }
}
