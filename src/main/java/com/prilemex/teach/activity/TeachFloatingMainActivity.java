/*
 * Tab screen with a 日常评价 tab, preceded by a 班级量化 tab only when the session user type is 1. Each
 * time the screen resumes it stops the floating service, and on stop it asks ActivityNavigator2 to
 * check the floating permission and start that service again.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;

import unnamed.UserSession;
import unnamed.FloatingDailyFragment;
import unnamed.TabPagerActivity;
import unnamed.ActivityNavigator2;
import unnamed.WeeklyClassFragment;

/**
 * 悬浮窗口主页
 * @see unnamed.FloatingDailyFragment
 */
public class TeachFloatingMainActivity extends TabPagerActivity{
    @Override
    public void initData(){
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public ArrayList<String[]> initTitleFragment(){
        ArrayList<String[]> titleFragment = new ArrayList<>();
        // Tabs appear in the order they are added, so for user type 1 the class tab comes first.
        if(UserSession.getInstance().getUserType() == 1){
            titleFragment.add(new String[]{"班级量化", WeeklyClassFragment.class.getName()});
        }
        titleFragment.add(new String[]{"日常评价", FloatingDailyFragment.class.getName()});
        return titleFragment;
    }

    @Override
    public void onResume(){
        super.onResume();
        ActivityNavigator2.stopFloatingService(this);
    }

    @Override
    public void onStop(){
        ActivityNavigator2.checkFloatingPermissionAndStart(this);
        super.onStop();
    }

    @Override
    public void dealloc(){

    }

}
