/*
 * Builds a form-like list for vehicle requests from OfficeVehicleCommonItemBean rows, each of
 * which picks a layout through its view type: spacer, line, title and description row, car row,
 * time row with a toggle, or a row holding the approver and copy-recipient user strips. getView
 * inflates the layout for the row's type once, attaches click handlers that read the row position
 * from the VehicleViewHolder when the click happens, and leaves filling in the texts to initData.
 * Every user action is reported through processListener. The two user strips are driven by
 * LeaveUserSelectAdapter instances that are passed back to the listener together with the bean, so
 * the listener can change the lists and refresh the strips.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVehicleCommonItemBean;

import java.util.List;

public class OfficeVehicleCommonAdapter extends BaseAdapter {

    private Context mContext;
    private List<OfficeVehicleCommonItemBean> mListData;
    /**
     * Receives every click; it stays null with the two-argument constructor, and each handler
     * checks it first.
     */
    public processListener listener;
    /**
     * Replaced on each bind of the approver row; the strip listeners read this field and
     * copyAdapter when a tap happens, so the listener gets the pair created by the latest bind.
     */
    private LeaveUserSelectAdapter processAdapter;
    private LeaveUserSelectAdapter copyAdapter;

    public OfficeVehicleCommonAdapter(Context context, List<OfficeVehicleCommonItemBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    public OfficeVehicleCommonAdapter(Context context, List<OfficeVehicleCommonItemBean> listData, processListener listener) {
        this.mContext = context;
        this.mListData = listData;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list keeps a separate recycle pool per type, so every value getItemViewType returns must
     * lie between 0 and 19.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    /**
     * The type comes straight from the bean, so a recycled view is only offered to a row of the
     * same type and the holder fields that type needs are already set.
     */
    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        int viewType = getItemViewType(position);
        VehicleViewHolder viewHolder;
        // The holder starts empty and only the fields of the chosen layout are filled, so initData
        // must be called with the same viewType that picked the layout.
        if (convertView == null) {
            viewHolder = new VehicleViewHolder();
            switch (viewType) {
                // Spacer and line rows bind nothing; their holder stays empty.
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_space, null);
                    break;
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_line, null);
                    break;
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_desc1, null);
                    viewHolder.tvTitle = view.findViewById(R.id.tv_title);
                    viewHolder.tvDesc = view.findViewById(R.id.tv_desc);
                    viewHolder.llClick = view.findViewById(R.id.ll_click);
                    // The handler is attached once per inflated view, so it reads
                    // viewHolder.position at click time rather than the position argument, which
                    // would be out of date once the row is recycled.
                    viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.viewOnItemClick(viewHolder.position, view);
                            }
                        }
                    });
                    break;
                // This row's user strips get their adapters and item listeners in initData on
                // every bind instead of here.
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_other, null);
                    viewHolder.leaveProcessor = view.findViewById(R.id.leave_processor);
                    viewHolder.leaveCopy = view.findViewById(R.id.leave_copy);
                    break;
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_CAR:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_car, null);
                    viewHolder.tvTitle = view.findViewById(R.id.tv_title);
                    viewHolder.tvDesc = view.findViewById(R.id.tv_desc);
                    viewHolder.tvHint = view.findViewById(R.id.tv_hint);
                    viewHolder.llClick = view.findViewById(R.id.ll_click);
                    viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.viewOnItemClick(viewHolder.position, view);
                            }
                        }
                    });
                    break;
                case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_TIME:
                    view = View.inflate(mContext, R.layout.office_vehicle_common_item_back, null);
                    viewHolder.tvTimeTitle = view.findViewById(R.id.tv_time_title);
                    viewHolder.tvTitle = view.findViewById(R.id.tv_title);
                    viewHolder.tvDesc = view.findViewById(R.id.tv_desc);
                    viewHolder.llClick = view.findViewById(R.id.ll_click);
                    viewHolder.tbEnable = view.findViewById(R.id.tb_enable);
                    // The toggle and the clickable block both report through viewOnItemClick; the
                    // listener tells them apart by the view argument.
                    viewHolder.tbEnable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.viewOnItemClick(viewHolder.position, view);
                            }
                        }
                    });
                    viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.viewOnItemClick(viewHolder.position, view);
                            }
                        }
                    });
                    break;
            }
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (VehicleViewHolder) view.getTag();
        }
        // Set on every bind, recycled views included, which is what the click handlers above
        // depend on.
        viewHolder.position = position;
        OfficeVehicleCommonItemBean bean = mListData.get(position);
        initData(bean, viewHolder, viewType);
        return view;
    }

    public class VehicleViewHolder {
        public int position;
        public TextView tvTimeTitle;
        public TextView tvTitle;
        public TextView tvHint;
        public TextView tvDesc;
        public ToggleButton tbEnable;
        public LinearLayout llClick;
        public View leaveProcessor;
        public View leaveCopy;
    }

    private void initData(OfficeVehicleCommonItemBean bean, VehicleViewHolder holder, int viewType) {
        switch (viewType) {
            case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1:
                holder.tvTitle.setText(bean.getTitle());
                // A null description falls back to the hint in the lighter 999 colour; any
                // non-null description, even an empty one, is shown in 666.
                if (bean.getDesc() == null) {
                    holder.tvDesc.setText(bean.getHint());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_999));
                } else {
                    holder.tvDesc.setText(bean.getDesc());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_666));
                }
                break;
            case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER:
                // New strip adapters are built on each bind from the bean's listProcess and
                // listCopy; setUserLimits(1) is applied only to the approver strip.
                processAdapter = new LeaveUserSelectAdapter(mContext, bean.listProcess);
                processAdapter.setUserLimits(1);
                copyAdapter = new LeaveUserSelectAdapter(mContext, bean.listCopy);
                // Both included blocks use the same child ids, so each lookup is scoped to its own
                // block; only the copy block's title is set here.
                TextView txt_desc_1 = (TextView) holder.leaveProcessor.findViewById(R.id.txt_desc);
                TextView txt_title_2 = (TextView) holder.leaveCopy.findViewById(R.id.txt_title);
                TextView txt_desc_2 = (TextView) holder.leaveCopy.findViewById(R.id.txt_desc);
                txt_desc_1.setText("(点击头像可更换)");
                txt_title_2.setText("抄送人");
                txt_desc_2.setText("(审批人全部同意后，将抄送给以下人员)");
                HorizontalListView leaveProcessorList = (HorizontalListView) holder.leaveProcessor.findViewById(R.id.list_user);
                HorizontalListView leaveCopyList = (HorizontalListView) holder.leaveCopy.findViewById(R.id.list_user);
                processAdapter.enableShowDel(false);
                processAdapter.enableShowRightLink(false);
                copyAdapter.enableShowRightLink(false);
                leaveProcessorList.setAdapter(processAdapter);
                leaveCopyList.setAdapter(copyAdapter);
                // Each tap passes the strip index, the bean from this bind and the current adapter
                // fields, so the listener can edit the bean's user lists and refresh the matching
                // strip.
                leaveProcessorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.processOnItemClick(position, bean, processAdapter, copyAdapter);
                        }
                    }
                });
                leaveCopyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    /* 点击事件 */
                        if (listener != null) {
                            listener.copyOnItemClick(position, bean, processAdapter, copyAdapter);
                        }
                    }
                });
                // approve_status 0 hides the approver strip while the copy strip stays visible;
                // any other value shows it.
                if (bean.approve_status == 0)
                    holder.leaveProcessor.setVisibility(View.GONE);
                else
                    holder.leaveProcessor.setVisibility(View.VISIBLE);
                break;
            case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_CAR:
                holder.tvTitle.setText(bean.getTitle());
                if (bean.getDesc() == null) {
                    holder.tvDesc.setText(bean.getHint());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_999));
                } else {
                    holder.tvDesc.setText(bean.getDesc());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_666));
                }
                // The hint appears in tvHint, and in tvDesc too when desc is null; a null hint
                // clears tvHint so a recycled row shows no old hint.
                if (bean.getHint() != null) {
                    holder.tvHint.setText(bean.getHint());
                } else {
                    holder.tvHint.setText("");
                }
                break;
            case OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_TIME:
                holder.tvTimeTitle.setText(bean.getTimeTitle());
                holder.tvTitle.setText(bean.getTitle());
                // Unlike the description and car rows, an empty description also falls back to the
                // hint here.
                if (TextUtils.isEmpty(bean.getDesc())) {
                    holder.tvDesc.setText(bean.getHint());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_999));
                } else {
                    holder.tvDesc.setText(bean.getDesc());
                    holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.text_base_color_666));
                }
                // isNeedTime decides whether the clickable time block takes part in layout; when
                // false it is set to GONE.
                if (bean.isNeedTime()) {
                    holder.llClick.setVisibility(View.VISIBLE);
                } else {
                    holder.llClick.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * copyOnItemClick and processOnItemClick carry the index tapped within a strip together with
     * the bean and both strip adapters, while viewOnItemClick carries the list position and the
     * view that was tapped.
     */
    public interface processListener {
        void copyOnItemClick(int position, OfficeVehicleCommonItemBean data, LeaveUserSelectAdapter processAdapter, LeaveUserSelectAdapter copyAdapter);

        void processOnItemClick(int position, OfficeVehicleCommonItemBean data, LeaveUserSelectAdapter processAdapter, LeaveUserSelectAdapter copyAdapter);


        void viewOnItemClick(int position, View view);
    }
}
