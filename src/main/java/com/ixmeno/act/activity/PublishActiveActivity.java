/*
 * Tab screen for creating or editing an activity, with five tabs, each hosting a fragment in a
 * MyFragmentTabHost. initView builds the host and tabs and sets the first title, and initData then
 * selects the tab given by the "in" extra. onTabChanged resets the title per tab, picking the
 * create or edit string by whether the "id" extra is 0. The confirm item and every activity result
 * go to the current fragment, and each fragment gets the launch extras as its arguments when the
 * host reports it.
 */
package com.ixmeno.act.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.act.R;

import unnamed.ActiveQuestionFragment;
import unnamed.BaseToolbarActivity;
import unnamed.ConfirmCallback;
import unnamed.CreateVoteFragment;
import unnamed.DebateEditFragment;
import unnamed.ErrorHandler;
import unnamed.PublishActiveFragment;
import unnamed.ShowWorksFragment;

public class PublishActiveActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener {
    /**
     * Null until initView; initData, confirm and onActivityResult all use it.
     */
    public MyFragmentTabHost tabHost = null;

    /**
     * Tab index from the "in" extra, 0 by default. Indexes follow the order of the addCustomTab
     * calls, so 0 is "vote" and 4 is "Question".
     */
    public int initialTab;

    /**
     * 0 means create and any other value means edit; here it only picks the toolbar title.
     */
    public int activeId;

    public String taskId;

    /**
     * fragment_id becomes the tab tag that onTabChanged switches on. Every call here passes 0 as
     * res_id, which leaves the icon with no background, and null arguments, since the change
     * listener sets them instead.
     */
    public void addCustomTab(Context context, String indicator, String fragment_id,
                             int res_id, Class<?> cls, MyFragmentTabHost tabHost) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_customtab, null);
        ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tv = (TextView) view.findViewById(R.id.tabtitle);
        iv.setBackgroundResource(res_id);
        tv.setText(indicator);
        TabHost.TabSpec spec = tabHost.newTabSpec(fragment_id);
        spec.setIndicator(view);
        tabHost.addTab(spec, cls, null);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_active;
    }


    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        // getExtras() must not return null here, so the launcher has to pass extras.
        initialTab = bundle.getInt("in", 0);
        activeId = bundle.getInt("id", 0);
        tabHost.setCurrentTab(initialTab);
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost host = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        host.setChanagedListener(listener);
        // setup binds the host to the fragment manager and the tab content container, and the
        // addTab calls in initView run after it.
        host.setup(context, fragmentManager, android.R.id.tabcontent);
        return host;
    }

    @Override
    public void initView() {
        activeId = getIntent().getIntExtra("id", 0);
        taskId = getIntent().getStringExtra("taskId");
        if (activeId == 0) {
            getToolbarTextView().setText(R.string.vote_title);
        } else {
            getToolbarTextView().setText(R.string.edit_vote_title);
        }
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnChanagedListener() {

                    @Override
                    public void onChanaged(Fragment fragment) {
                        // Every fragment the host reports gets the full launch extras, so each tab
                        // can read "id" and the other keys from getArguments().
                        fragment.setArguments(getIntent().getExtras());


                    }
                });
        addCustomTab(this, "创建活动", "vote",
                0, CreateVoteFragment.class, tabHost);
        addCustomTab(this, "创建签到", "checkIn",
                0, PublishActiveFragment.class, tabHost);
        addCustomTab(this, "创建讨论", "Debate",
                0, DebateEditFragment.class, tabHost);
        addCustomTab(this, "创建展示", "ShowWorks",
                0, ShowWorksFragment.class, tabHost);

        addCustomTab(this, "创建问卷", "Question",
                0, ActiveQuestionFragment.class, tabHost);

        // Registered after the tabs are added, so the first title comes from initView. When
        // initData switches to a non-zero "in", such as 2, this listener fires and sets the
        // "Debate" title.
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current fragment sees every result first. Result code 1001 then closes this screen
        // as well, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment2 = tabHost.getCurFragment();
        if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode==1001){
            finish();
        }
    }
    @Override
    public void onTabChanged(String tabId) {
        Intent intent = getIntent();
        // Re-reads "id" from the intent on each switch, so every tab's title follows the launch
        // mode.
        activeId = intent.getIntExtra("id", 0);
        switch (tabId) {
            case "vote":
                if (activeId == 0) {
                    getToolbarTextView().setText(R.string.vote_title);
                } else {
                    getToolbarTextView().setText(R.string.edit_vote_title);
                }
                break;
            case "checkIn":
                if (activeId == 0) {
                    getToolbarTextView().setText(R.string.meeting_title);
                } else {
                    getToolbarTextView().setText(R.string.edit_meeting_title);
                }
                break;
            case "Debate":
                if (activeId == 0) {
                    getToolbarTextView().setText(R.string.debate_title);
                } else {

                    getToolbarTextView().setText(R.string.edit_debate_title);
                }
                break;
            case "ShowWorks":
                if (activeId == 0) {
                    getToolbarTextView().setText(R.string.show_title);
                } else {
                    getToolbarTextView().setText(R.string.edit_show_title);
                }
                break;
            case "Question":
                if (activeId == 0) {
                    getToolbarTextView().setText(R.string.question_naire_title);
                } else {
                    getToolbarTextView().setText(R.string.edit_question_naire_title);
                }
                break;


        }

    }




    @Override
    public void dealloc() {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                try{
                    confirm();
                }catch (Exception e){
                    ErrorHandler.showException(this,e);
                }
                break;

        }
        return true;
    }
    /**
     * With no current fragment, or one that doesn't implement ConfirmCallback, confirm does
     * nothing.
     */
    public final void confirm() throws Exception{
        Fragment  fragment=tabHost.getCurFragment();
        if (fragment instanceof ConfirmCallback){
            ((ConfirmCallback) fragment).onConfirm();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen and consumes the key, so super.onKeyDown never sees it.
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
