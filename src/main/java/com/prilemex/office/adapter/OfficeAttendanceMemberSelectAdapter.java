/*
 * Binds a list of OfficeGroupPrincipalBean entries to rows of one shared member layout, in one of
 * two modes chosen by viewType. In mode 0, each row shows the logo and a check image that reflects
 * the bean's isChecked flag. In mode 1, it shows the joined department names instead of the check.
 * Selection state lives on the beans themselves, so setSelected changes the caller's list and then
 * asks the view to redraw. setViewType does not trigger a redraw by itself.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficeAttendanceMemberSelectAdapter extends BaseAdapter  {
    private Context mContext;
    private List<OfficeGroupPrincipalBean> mListData;
    /**
     * 0 selects the check mode and 1 the department mode; any other value hides both the logo and
     * department views while leaving the check view visible.
     */
    private int viewType = 0;

    public OfficeAttendanceMemberSelectAdapter(Context context, List<OfficeGroupPrincipalBean> list){
        mContext = context;
        mListData = list;
    }

    /**
     * Clears isChecked on every bean, so that after setSelected at most one entry is checked.
     */
    private void reset(){
        for(OfficeGroupPrincipalBean bean : mListData){
            bean.isChecked = false;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.office_attendance_item_member_select, null);
            holder.logoView = convertView.findViewById(R.id.iv_logo);
            holder.checkView = convertView.findViewById(R.id.iv_check);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.departmentView = convertView.findViewById(R.id.tv_departname);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Visibility is set on every bind because convertView may be a recycled row last bound in
        // the other mode.
        holder.logoView.setVisibility(viewType == 0?View.VISIBLE:View.GONE);
        holder.departmentView.setVisibility(viewType == 1?View.VISIBLE:View.GONE);
        holder.checkView.setVisibility(viewType == 1?View.GONE:View.VISIBLE);

        OfficeGroupPrincipalBean bean = mListData.get(position);
        holder.nameView.setText(bean.name);
        if(viewType == 0){
            holder.checkView.setImageResource(bean.isChecked?R.drawable.select_user_selected:R.drawable.select_user_unselected);
            // Tags the check view with its row position; nothing in this class reads that tag
            // back.
            holder.checkView.setTag(position);

        }else if(viewType == 1){
            // Joins department names with commas and no trailing comma, so names A, B and C give
            // "A,B,C". A null or empty department list gives an empty string, which also clears
            // text left on a recycled row.
            String departments = "";
            if(bean.department != null) {
                for (int i = 0; i < bean.department.size(); i++) {
                    departments += bean.department.get(i).name;
                    if(i+1 < bean.department.size()) {
                        departments += ",";
                    }
                }
            }
            holder.departmentView.setText(departments);
            
        }
        // When there is no logo, any pending Picasso load into this recycled ImageView is
        // cancelled before the image is cleared, so a picture from an earlier row cannot arrive
        // late.
        if(bean.logo != null) {
            Picasso.with(mContext).load(bean.logo).into(holder.logoView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Reads the old flag before reset clears everything. Tapping a checked row therefore leaves
     * nothing checked, and tapping an unchecked row leaves only that row checked.
     */
    public void setSelected(int position){
        boolean isChecked = mListData.get(position).isChecked;
        reset();
        mListData.get(position).isChecked = !isChecked;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Affects only later binds; the caller must refresh the list before visible rows change mode.
     */
    public void setViewType(int type){
        viewType = type;
    }

    public class ViewHolder{
        public ImageView logoView;
        public ImageView checkView;
        public TextView nameView;
        public TextView departmentView;
    }
}
