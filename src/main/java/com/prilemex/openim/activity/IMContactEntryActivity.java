/*
 * Shows the contacts screen by hosting a single ContactFragment tab inside a MyFragmentTabHost
 * beneath a custom toolbar. initView first binds the tab host to the support fragment manager and
 * the tab-content container, then adds the tab, then wires the toolbar. Each time the host reports
 * a tab change, the shown fragment receives this activity's intent extras as its arguments. The
 * toolbar's back view finishes the activity, and its add icon opens SearchForAddActivity.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.openim.R;

import unnamed.BaseToolbarActivity;
import unnamed.ContactFragment;
import unnamed.ToolbarUtils;

public class IMContactEntryActivity  extends BaseToolbarActivity {

    public MyFragmentTabHost tabHost = null;

    public Toolbar  toolbar;
    public TextView navBackButton;
    public TextView toolbarTitleView;

    public ImageView navAddButton;


    @Override
    public int getLayoutResId() {
       return R.layout.im_activity_contact_entry;
    }


    /**
     * Builds a tab indicator from tab_customtab, using drawableResID as the icon background and
     * labelTxt as its text, then registers classType under tag on the given host with no arguments
     * bundle; a drawableResID of 0, as initView passes, leaves the icon with no background.
     */
    public void addCustomTab(Context context, String labelTxt, String tag, int drawableResID, Class<?> classType, MyFragmentTabHost tabhost){
        View view= LayoutInflater.from(context).inflate(R.layout.tab_customtab,null);
        View tab_icon=(ImageView) view.findViewById(R.id.tab_icon);
        TextView tab_title=(TextView)view.findViewById(R.id.tabtitle);

        tab_icon.setBackgroundResource(drawableResID);
        tab_title.setText(labelTxt);
        TabHost.TabSpec spec=tabhost.newTabSpec(tag);
        spec.setIndicator(view);

        tabhost.addTab(spec,classType,null);
    }

    /**
     * Finds the tab host inside view, installs callback before setup, and binds the host's
     * fragments to fragmentManager and the android.R.id.tabcontent container; initView adds its
     * tab only after this has returned.
     */
    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager, MyFragmentTabHost.OnTabChangedListener callback){
        MyFragmentTabHost tabhost= (MyFragmentTabHost)view.findViewById(R.id.tabhost);
        tabhost.setChanagedListener(callback);
        tabhost.setup(context, fragmentManager, android.R.id.tabcontent);
        return tabhost;
    }


    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.nav_custom_toolbar_layout1;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }



    @Override
    public void dealloc() {

    }


    @Override
    public void initView() {

        MyFragmentTabHost.OnTabChangedListener callback = new MyFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // When the screen is opened through start the intent carries no extras, so
                // getExtras returns null and the fragment gets no arguments.
                fragment.setArguments(getIntent().getExtras());
            }
        };

        tabHost = initFragment(this,findViewById(R.id.parentView),getSupportFragmentManager(), callback);

        addCustomTab(this, "通讯录", "contact", 0, ContactFragment.class, tabHost);

        setupNavBar();

    }



    private void setupNavBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navBackButton = (TextView) findViewById(R.id.nav_back_btn);
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        toolbarTitleView.setText("通讯录");

        navAddButton = (ImageView) findViewById(R.id.img_nav_add);

        // On a toolbar that is not dark, the back and add icons are replaced with their dark
        // variants; a dark toolbar keeps the layout's defaults.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            navBackButton.setBackground(getResources().getDrawable(R.drawable.base_nav_back_dark_icon));
            navAddButton.setImageResource(R.drawable.base_add_dark);
        }
        navBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        navAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  // 跳转到搜索添加好友页面

                Intent intent = new Intent(IMContactEntryActivity.this, SearchForAddActivity.class);
                startActivity(intent);
            }
        });



        View childView = findViewById(R.id.parentView);
        childView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IMContactEntryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initData() {

    }


}
