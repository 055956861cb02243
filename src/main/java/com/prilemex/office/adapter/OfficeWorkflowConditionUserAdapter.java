/*
 * Renders a list that mixes two kinds of row, an add button and a user entry, chosen by each
 * item's viewType. It inflates the matching layout only when no recycled view is passed in, and it
 * keeps the found child views in a holder stored as the view's tag. Every call then hands the row
 * to initData. For user rows, initData fills in the SelectedUserBean and the condition. It also
 * wires the avatar, delete and add views to the optional ItemClickListener with the row's
 * position. The listener receives the clicked view as well, so the caller can tell avatar, delete
 * and add taps apart.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.bean.OfficeWorkflowConditionUserItemBean;
import com.prilemex.office.utils.OfficeWorkflowUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemClickListener;

public class OfficeWorkflowConditionUserAdapter extends BaseListAdapter<OfficeWorkflowConditionUserItemBean> {
    /**
     * Stays null when the two-argument constructor is used, and every click handler below then
     * does nothing.
     */
    private ItemClickListener mListener = null;

    public OfficeWorkflowConditionUserAdapter(Context context, List<OfficeWorkflowConditionUserItemBean> dataList) {
        super(context, dataList);
    }

    public OfficeWorkflowConditionUserAdapter(Context context, List<OfficeWorkflowConditionUserItemBean> dataList, ItemClickListener listener) {
        super(context, dataList);
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConditionUserViewHolder holder;
        // Layouts are inflated only for fresh rows, so a recycled view keeps the holder fields of
        // the row type it was first inflated as.
        if (convertView == null) {
            holder = new ConditionUserViewHolder();
            int viewType = mListData.get(position).viewType;
            switch (viewType) {
                // add-user button item
                case OfficeWorkflowConditionUserItemBean.VIEW_TYPE_ADD: {
                    convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_condition_add, null);
                    holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_user_add);
                }
                break;
                // user info item
                case OfficeWorkflowConditionUserItemBean.VIEW_TYPE_USER: {
                    convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_condition_user, null);
                    holder.userLogo = (CircularImageView) convertView.findViewById(R.id.civ_user_logo);
                    holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
                    holder.relationText = (TextView) convertView.findViewById(R.id.tv_relation);
                    holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_user_del);
                }
                break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ConditionUserViewHolder) convertView.getTag();
        }

        // Runs for fresh and recycled views alike, so every bind rewrites text, visibility and
        // click handlers from the current item.
        initData(position, holder);
        return convertView;
    }

    /**
     * Fills one row from the item at position, branching on viewType in the same way as getView so
     * that only the holder fields that layout set are used.
     */
    private void initData(final int position, ConditionUserViewHolder holder) {
        OfficeWorkflowConditionUserItemBean user = mListData.get(position);
        SelectedUserBean userInfo = user.userInfo;
        OfficeWorkflowConditionBean cond = user.condition;

        switch (user.viewType) {
            case OfficeWorkflowConditionUserItemBean.VIEW_TYPE_USER: {
                if (null != userInfo) {
                    // Picasso shows the default avatar while the logo loads and then puts the
                    // loaded image into the circular view.
                    Picasso.with(mContext).load(userInfo.getLogo()).placeholder(R.drawable.default_avatar).into(holder.userLogo);
                    holder.nameText.setText(userInfo.getName());
                } else {
                    // The name is cleared so that a recycled row does not keep the previous user's
                    // name.
                    holder.nameText.setText("");
                }
                if (null != cond) {
                    holder.relationText.setVisibility(View.VISIBLE);
                    // Picks the relation mark in two steps: "->" is set first, and it is
                    // overwritten by "/" when the detail is not approval in turn. For example, a
                    // select-approval condition that is not in turn ends with "/". Any condition
                    // that does not select approval users gets "+".
                    if (OfficeWorkflowUtil.isSelectApprovalUser(cond)) {
                                                holder.relationText.setText("->");
                    if (!OfficeWorkflowUtil.isApprovalInTurn(cond.detail)) {
                                                holder.relationText.setText("/");
                    }
                    } else {
                        holder.relationText.setText("+");
                    }

                    // Selectable conditions show the delete icon. Otherwise the icon is hidden,
                    // and the last row also hides its relation mark, because position > size - 2
                    // holds only for position size - 1 (with 4 items, only position 3).
                    if (OfficeWorkflowUtil.isEnableSelectUser(cond)) {
                        holder.deleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteIcon.setVisibility(View.GONE);
                        if (position > (mListData.size() - 2)) {
                            holder.relationText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.relationText.setVisibility(View.GONE);
                }

                if (null != holder.userLogo) {
                    // A new handler is set on each bind so that the captured position matches the
                    // row now shown, replacing the handler from the view's earlier use.
                    holder.userLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onItemClickView(position, v);
                            }
                        }
                    });
                }

                if (null != holder.deleteIcon) {
                    holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onItemClickView(position, v);
                            }
                        }
                    });
                }
            }
            break;
            // The add row passes its own position and view to the same listener method, so the
            // caller tells it apart by the view.
            case OfficeWorkflowConditionUserItemBean.VIEW_TYPE_ADD: {
                if (null != holder.addIcon) {
                    holder.addIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener) {
                                mListener.onItemClickView(position, v);
                            }
                        }
                    });
                }
            }
            break;
            default:
            break;
        }

    }

    /**
     * Caches child views per row. Only the fields for the inflated row type are filled, and the
     * others stay null.
     */
    public class ConditionUserViewHolder {
        public CircularImageView userLogo;
        public TextView nameText;
        public TextView relationText;
        public ImageView deleteIcon;
        public ImageView addIcon;
    }
}
