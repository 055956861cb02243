/*
 * Shows two tabs, 未回帖人 and 已回帖人. Each tab is a title paired with a fragment class name, and both
 * are backed by BlogReplyStatisticsFragment. initData and dealloc are empty.
 */
package com.prilemex.bloglibrary.activity;

import java.util.ArrayList;

import unnamed.BlogReplyStatisticsFragment;
import unnamed.TabPagerActivity;

public class BlogReplyStatisticsActivity extends TabPagerActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> fragmentTitleList = new ArrayList<>();
        // Both entries name the same class. Only the title and the position in the list differ
        // between the two tabs.
        fragmentTitleList.add(new String[]{"未回帖人", BlogReplyStatisticsFragment.class.getName()});
        fragmentTitleList.add(new String[]{"已回帖人", BlogReplyStatisticsFragment.class.getName()});
        return fragmentTitleList;
    }

    @Override
    public void initData() {

    }


    @Override
    public void dealloc() {

    }
}
