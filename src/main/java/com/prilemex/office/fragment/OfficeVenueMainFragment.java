/*
 * Picks the tab set for the venue module from role flags passed in the "scheme_params" argument.
 * Each tab is a pair of a title and the name of the fragment class to show. When the bundle or its
 * value is missing, a new SchemeParamsBean is used so that the flag checks always have an object
 * to read. initTitleFragment loads the params itself before it builds the list.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class OfficeVenueMainFragment extends BaseTabFragment {

    private SchemeParamsBean paramsBean;

    private void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            paramsBean = bundle.getParcelable("scheme_params");
        }
        if (null == paramsBean) {
            paramsBean = new SchemeParamsBean();
        }
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        initParam();
        ArrayList<String[]> TitleFragmentList = new ArrayList<>();
        // The flags are checked in order and the first match wins. Venue_app_manage gives six
        // tabs, ending with venue management and permission management. Venue_manage and type both
        // give the same five tabs, ending with a venue schedule.
        if (paramsBean.getVenue_app_manage() == 1) {//场馆app管理员
            // The first four tabs all use the same order-list fragment class and differ only by
            // title.
            TitleFragmentList.add(new String[]{"全部预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"我的预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"预约申请", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"抄送给我", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"场馆管理", OfficeVenueManageFragment.class.getName()});
            TitleFragmentList.add(new String[]{"权限管理", OfficeVenueAdminFragment.class.getName()});
        }else if (paramsBean.getVenue_manage() == 1){//场馆管理员
            TitleFragmentList.add(new String[]{"全部预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"我的预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"预约申请", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"抄送给我", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"场馆日程", OfficeVenueScheduleFragment.class.getName()});
        }else if (paramsBean.getType() == 1){
            TitleFragmentList.add(new String[]{"全部预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"我的预约", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"预约申请", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"抄送给我", OfficeVenueOrderListFragment.class.getName()});
            TitleFragmentList.add(new String[]{"场馆日程", OfficeVenueScheduleFragment.class.getName()});
        }
        // If no flag equals 1, this returns an empty list and no tabs are built.
        return TitleFragmentList;
    }



    @Override
    public void initData() {

    }
}
