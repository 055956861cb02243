/*
 * Lets the user choose which visitor application options are enabled, then submits that choice.
 * initData fetches the options, and onGetSelectionListData turns each one into a spacer row plus a
 * selectable row that holds the option bean itself. Taps change is_selection on those beans in
 * place. The bottom bar calls doSubmit, which joins the selected ids and posts them; a zero result
 * code closes the host activity, and any other outcome shows a failure toast.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.bean.OfficeVisitorSelectionBean;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeVisitorApplySettingFragment extends BaseFragment implements View.OnClickListener, OfficeVisitorItemClickListener, OfficeVisitorApiHelper.GetSelectionListCallback {
    private PullToRefreshListView mListView;
    private OfficeVisitorAdapter mAdapter;
    private List<OfficeVisitorItemBean> mListData;
    private LinearLayout llBottom;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_apply_setting_layout;
    }

    @Override
    public void initView(View rootView) {
        mListView = rootView.findViewById(R.id.pullListView);
        mListData = new ArrayList<OfficeVisitorItemBean>();
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        //设置空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        llBottom = rootView.findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
    }

    @Override
    public void initData() {
        OfficeVisitorApiHelper.getSelectionList(getContext(), true, UserSession.getInstance().getToken(), "0", null, null, this);
    }

    @Override
    public void onItemClickSelect(int position, boolean isSelected) {
        // Only rows with viewType 9 that also hold a selection bean respond to taps.
        if (mListData.get(position).viewType != 9) {
            return;
        }
        if (mListData.get(position).selection == null) {
            return;
        }
        OfficeVisitorSelectionBean selection = mListData.get(position).selection;
        // An option with is_create_required 1 is set back to selected whatever the tap asked for,
        // and the redraw shows it checked again.
        if (selection.is_create_required == 1) {
            selection.is_selection = 1;
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Written to the bean shared with the row, so doSubmit sees the change without any
        // separate state.
        selection.is_selection = isSelected ? 1 : 0;
        // options 10 and 11 are always selected or cleared together
        if (selection.id == 10 || selection.id == 11) {
            // Scans every selectable row so the partner of id 10 or 11 gets the same state; the
            // tapped option is set again, which has no extra effect.
            for (OfficeVisitorItemBean item : mListData) {
                if (item.viewType != OfficeVisitorItemBean.VIEW_TYPE_SELECT_SELECTION) { continue; }
                if (item.selection == null) { continue; }
                if (item.selection.id != 10 && item.selection.id != 11) { continue; }
                item.selection.is_selection = isSelected ? 1 : 0;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickDelete(int position) { }

    @Override
    public void onItemClickDetail(int position) { }


    @Override
    public void onGetSelectionListData(List<OfficeVisitorSelectionBean> list) {
        // Cleared before rebuilding, so a null or empty response leaves an empty list and shows
        // the empty view.
        mListData.clear();
        if (list != null && list.size() > 0) {
            for (OfficeVisitorSelectionBean bean : list) {
                OfficeVisitorItemBean itemSpaceThick = new OfficeVisitorItemBean();
                itemSpaceThick.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
                mListData.add(itemSpaceThick);

                OfficeVisitorItemBean itemSelection = new OfficeVisitorItemBean();
                itemSelection.viewType = OfficeVisitorItemBean.VIEW_TYPE_SELECT_SELECTION;
                itemSelection.selection = bean;
                mListData.add(itemSelection);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_bottom) {
            doSubmit();
        }
    }


    private void doSubmit() {
        // Builds a comma-separated id list in row order; for example, selected ids 3, 10 and 11
        // give "3,10,11". With nothing selected, the empty string is still submitted.
        String ids = "";
        for (OfficeVisitorItemBean item : mListData) {
            if (item.viewType != OfficeVisitorItemBean.VIEW_TYPE_SELECT_SELECTION) { continue; }
            OfficeVisitorSelectionBean selection = item.selection;
            if (selection == null) { continue; }
            if (selection.is_selection == 0) { continue; }
            // The comma goes before every id except the first, so there is no leading or trailing
            // separator.
            if (ids.length() > 0) {
                ids += ",";
            }
            ids += item.selection.id;
        }
        OfficeVisitorApiHelper.addSchoolSelection(getContext(), true, UserSession.getInstance().getToken(), ids, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                if (bean != null) {
                    // A zero code closes the screen; any other code appends the server message to
                    // the failure toast.
                    if (bean.getCode() == 0) {
                        getActivity().finish();
                    } else {
                        ToastUtil.show(getActivity(), "提交失败，" + bean.getMessage());
                    }
                } else {
                    // A null result gets a generic retry message.
                    ToastUtil.show(getActivity(), "提交失败，请稍后重试");
                }
            }
        });
    }
}
