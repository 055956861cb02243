package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGrowthStCenterItemBean;
import com.prilemex.teach.bean.TeachStudentGrowthRecordListBean;

import java.util.List;

/**
 * A student's growth records. viewType 1 is a line, 2 a gap; 3 a dynamic (text, likes and
 * comments, which the author may delete), 4 a class-week prize, 5 an evaluation form and 6 a
 * garden evaluation. A tap on a record opens it; the like, comment and delete buttons of a dynamic
 * go to the {@link OnItemActionListener}.
 */
public class GrowthCenterAdapter extends BaseAdapter {

    public interface OnItemActionListener {
        void onDeleteClick(int position);

        void onItemClickDetail(int position);

        void onLikeClick(int position);

        void onCommentClick(int position);
    }

    public Context context;
    public List<TeachGrowthStCenterItemBean> items;
    public OnItemActionListener listener;
    public LayoutInflater inflater;

    public GrowthCenterAdapter(Context context, List<TeachGrowthStCenterItemBean> items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).viewType;
        if (type == TeachGrowthStCenterItemBean.VIEW_TYPE_LINE) {
            return 1;
        }
        if (type == TeachGrowthStCenterItemBean.VIEW_TYPE_SPACE) {
            return 2;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        if (rowType == 1) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_1_layout, parent, false);
        }
        if (rowType == 2) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_5_layout, parent, false);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_info_row, parent, false);
        }
        TeachGrowthStCenterItemBean item = items.get(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_title);
        TextView descView = (TextView) convertView.findViewById(R.id.tv_desc);
        TextView extraView = (TextView) convertView.findViewById(R.id.tv_extra);
        TextView actionView = (TextView) convertView.findViewById(R.id.tv_action);

        titleView.setText(item.userName);
        String time = item.teachStudentGrowthRecordListBean == null ? "" : item.teachStudentGrowthRecordListBean.format_ctime;
        String desc = "";
        String icon = null;
        actionView.setVisibility(View.GONE);
        extraView.setOnClickListener(null);
        if (item.viewType == TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_DYNAMIC && item.infoDynamicBean != null) {
            TeachStudentGrowthRecordListBean.InfoDynamicBean dynamic = item.infoDynamicBean;
            desc = TextUtils.isEmpty(dynamic.content) ? dynamic.dynamic_description : dynamic.content;
            if (item.infoResourceBeanList != null && item.infoResourceBeanList.size() > 0) {
                icon = item.infoResourceBeanList.get(0).url;
            }
            extraView.setText(time + "  赞 " + dynamic.agree_nr + "  评论 " + dynamic.comment_nr);
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("删除");
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                }
            });
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLikeClick(position);
                    }
                }
            });
            descView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onCommentClick(position);
                    }
                    return true;
                }
            });
        } else {
            if (item.viewType == TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_CLASS_WEEK && item.infoClassWeekBean != null) {
                desc = item.infoClassWeekBean.prize_name + "  " + item.infoClassWeekBean.growth_value;
            } else if (item.viewType == TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_EVALUATE_FORM && item.infoEvaluateFormBean != null) {
                desc = item.infoEvaluateFormBean.dynamic_description;
                icon = item.infoEvaluateFormBean.icon_url;
            } else if (item.viewType == TeachGrowthStCenterItemBean.VIEW_TYPE_INFO_EVALUATE_GARDEN && item.infoEvaluateGardenBean != null) {
                desc = item.infoEvaluateGardenBean.dynamic_description;
                icon = item.infoEvaluateGardenBean.icon_url;
            } else if (item.teachStudentGrowthRecordListBean != null) {
                desc = item.teachStudentGrowthRecordListBean.detail;
            }
            extraView.setText(time);
            descView.setOnLongClickListener(null);
        }
        descView.setText(desc);
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader2.with(context).load(icon).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        return convertView;
    }
}
