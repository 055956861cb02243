/*
 * Shows two pages in a ViewPager under a sliding tab strip: page 0 is an ActivityListFragment and
 * page 1 a CampaignListFragment. initView builds the adapter on the child fragment manager and
 * binds the tabs, then initData picks the opening page from the session's user type, so initView
 * has to run first. As the pager instantiates each page, the adapter records that fragment's tag
 * by position. getFragment uses those tags to find the live fragment again, and reloadFirstTab
 * relies on it to reach page 0.
 */
package com.ixmeno.act.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.ixmeno.act.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityListFragment;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.CampaignListFragment;

public class CampaignFragment extends BaseFragment2{
    /**
     * The array's length sets the page count, and its order must match the positions handled in
     * getItem.
     */
    public String[] titles = new String[]{"我创建的", "我参与的"};
    public ViewPager viewPager = null;
    public TabPagerAdapter pagerAdapter = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_campaingn;
    }

    @Override
    public void initView(View view) {
        // The adapter is built on this fragment's child fragment manager, and getFragment looks tags up
        // in that same manager.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.viewPager = (ViewPager) view.findViewById(R.id.activity_view_pager);
        this.viewPager.setAdapter(this.pagerAdapter);

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setViewPager(this.viewPager);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));

        // Set distribute evenly to true to automatically fit all tabs on screen
        slidingTabLayout.setDistributeEvenly(true);
    }

    @Override
    public void initData() {
        // A user type of 2 opens on the second page; every other value opens on the first.
        if (UserSession.getInstance().getUserType() == 2) {
            this.viewPager.setCurrentItem(1);
        }else{
            this.viewPager.setCurrentItem(0);
        }
    }

    /**
     * Only works once page 0 has been instantiated, because getFragment returns null until its tag
     * is recorded.
     */
    public void reloadFirstTab(){
        ((ActivityListFragment)pagerAdapter.getFragment(0)).reload();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter{
        public FragmentManager fragmentManager = null;
        /**
         * Maps a position to the fragment tag seen in instantiateItem; a position has no entry
         * until its page has been instantiated.
         */
        public Map<Integer, String> fragmentTags = null;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            this.fragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Returns null for a position whose page has not been instantiated yet. Otherwise it asks
         * the same manager for the tag, which returns null if that fragment is gone.
         */
        public Fragment getFragment(int position){
            String tag = this.fragmentTags.get(position);
            if (tag == null) {
                return null;
            }

            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i){
                case 0:{
                    // 我创建的
                    Bundle b = new Bundle();
                    b.putInt("type", 0);
                    fragment = Fragment.instantiate(getActivity(), ActivityListFragment.class.getName(), b);
                    break;
                }
                case 1:{
                    // 我参与的
                    Bundle b = new Bundle();
                    b.putInt("status", 1);
                    fragment = Fragment.instantiate(getActivity(), CampaignListFragment.class.getName(), b);
                    break;
                }
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment it already holds under its tag, for example
            // after a configuration change, instead of calling getItem. Recording the tag here
            // captures both new and reused fragments.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                this.fragmentTags.put(position, tag);
            }
            return object;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range: position 3 with two titles reads titles[1].
            return titles[position % titles.length].toUpperCase();
        }
    }
}
