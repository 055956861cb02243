/*
 * Builds an attendance screen from four tabbed fragments on a MyFragmentTabHost. initView finds
 * the host under the parent_id view and prepares it through initFragment with the activity's
 * fragment manager. It then adds one tab per attendance fragment through addCustomTab.
 * initFragment runs first so the host is set up before any tab is added.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;

import unnamed.BaseFragment2;

@Deprecated
public class OfficeAttendanceMainFragment extends BaseFragment2 {

    /**
     * Assigned once in initView from initFragment's result and then handed to each addCustomTab
     * call.
     */
    private MyFragmentTabHost mTabHost =null;
    /**
     * Inflates tab_customtab as the tab indicator, sets the icon as the tab_icon background and
     * the title on tabtitle, then registers _class under tagName with no arguments bundle. The
     * mTabHost parameter shadows the field, so the tab goes to whichever host is passed in.
     */
    public void addCustomTab(Context context, String title, String tagName, int icon, Class<?> _class, MyFragmentTabHost mTabHost){
        View indicatorView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);

        ImageView tabIcon =(ImageView) indicatorView.findViewById(R.id.tab_icon);
        TextView tabTitle =(TextView) indicatorView.findViewById(R.id.tabtitle);
        tabIcon.setBackgroundResource(icon);
        tabTitle.setText(title);

        TabHost.TabSpec spec = mTabHost.newTabSpec(tagName);
        spec.setIndicator(indicatorView);

        mTabHost.addTab(spec, _class,null);
    }

    /**
     * Looks up the host by R.id.tabhost inside the given view, attaches the change listener before
     * setup, and returns the prepared host to the caller.
     */
    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fm, MyFragmentTabHost.OnChanagedListener listener){

        MyFragmentTabHost tabHost  = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        // android.R.id.tabcontent is the container that receives the fragment of the selected tab.
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_main;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {

        // The host is searched under parent_id rather than the root view, and it is given the
        // activity's fragment manager, not this fragment's child manager; the change listener does
        // nothing.
        mTabHost  = initFragment(getActivity(), view.findViewById(R.id.parent_id), getActivity().getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment mTab) {
            }
        });

        // Tabs are added in this order with the tags clock, apply, statistics and set, which are
        // the keys for selecting a tab by tag later.
        this.addCustomTab(getActivity(), "打卡", "clock", R.drawable.office_tab_attendance_clock, OfficeAttendanceClockFragment.class, mTabHost);
        this.addCustomTab(getActivity(), "申请", "apply", R.drawable.office_tab_attendance_apply, OfficeAttendanceApplyFragment.class, mTabHost);
        this.addCustomTab(getActivity(), "统计", "statistics", R.drawable.office_tab_attendance_staticstic, OfficeAttendanceStatisticsFragment.class, mTabHost);
        this.addCustomTab(getActivity(), "设置", "set", R.drawable.office_tab_attendance_set, OfficeAttendanceSetFragment.class, mTabHost);

        // Tabs are switched programmatically; the tab bar itself stays hidden
        mTabHost.getTabWidget().setVisibility(View.GONE);
    }
}
