package com.prilemex.office.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.prilemex.office.adapter.OfficeVenueDetailAdapter;
import com.prilemex.office.bean.OfficeVenueDetailItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;

/**
 * 场馆详情: the rows of OfficeVenueDetailAdapter, in the order its fixed slots expect (the venue
 * at position 1, the administrator at 3, the date at 5 and the booking records at 6).
 */
public class OfficeVenueDetailFragment extends BaseFragment2 implements OfficeVenueDetailAdapter.OfficeVenueDetailListener {

    private static final int[] ROW_TYPES = {
            OfficeVenueDetailItemBean.VIEW_TYPE_5DP,
            OfficeVenueDetailItemBean.VIEW_TYPE_OPEN_MANAGE,
            OfficeVenueDetailItemBean.VIEW_TYPE_12DP,
            OfficeVenueDetailItemBean.VIEW_TYPE_RIGHT_ARROW,
            OfficeVenueDetailItemBean.VIEW_TYPE_1DP,
            OfficeVenueDetailItemBean.VIEW_TYPE_RIGHT_ARROW,
            OfficeVenueDetailItemBean.VIEW_TYPE_APPLY_DETAIL,
    };

    private ListView mListView;
    private final List<OfficeVenueDetailItemBean> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mListView == null) {
            mListView = new ListView(getContext());
            mListView.setDivider(null);
            for (int type : ROW_TYPES) {
                OfficeVenueDetailItemBean bean = new OfficeVenueDetailItemBean();
                bean.viewType = type;
                mListData.add(bean);
            }
            mListView.setAdapter(new OfficeVenueDetailAdapter(getContext(), mListData, this));
        }
        return mListView;
    }

    @Override
    public void onItemClickChangeStatus(int position) {
    }
}
