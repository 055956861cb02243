/*
 * Shows the dynamic feed as a single StucircleTrendFragment tab in a MyFragmentTabHost under a
 * custom toolbar, using the same set-up-then-add-tab sequence as the contacts entry screen. On
 * each tab change the shown fragment gets this activity's intent extras as arguments. The
 * toolbar's back view finishes the activity, and its add icon opens PubDynamicActivity with a type
 * extra of 0 through launchPubDynamic. initData also hands a fixed admin username to SchemeRouter.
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
import com.prilemex.openim.activity.stucircle.PubDynamicActivity;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.StucircleTrendFragment;
import unnamed.ToolbarUtils;

/**
 * 《动态》入口界面
 */
public class IMDynamicEntryActivity extends BaseToolbarActivity {

    public MyFragmentTabHost tabHost = null;

    public Toolbar  toolbar;
    public TextView navBackButton;
    public TextView toolbarTitleView;

    public ImageView navAddButton;



    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_dynamic_entry;
    }


    /**
     * Inflates a tab_customtab indicator with the given icon background and label, then registers
     * classType under tag on tabhost with no arguments bundle.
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
     * Installs the change listener before setup binds the host to fragmentManager and the
     * tabcontent container; initView adds its tab only afterwards.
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
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "xuehu_admin");
    }

    @Override
    public void initView() {

        MyFragmentTabHost.OnTabChangedListener callback = new MyFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Extras pass through unchanged; when the screen was opened via start there are
                // none and the arguments become null.
                fragment.setArguments(getIntent().getExtras());
            }
        };

        tabHost = initFragment(this,findViewById(R.id.parentView),getSupportFragmentManager(), callback);

        addCustomTab(this, "动态", "dynamic", 0, StucircleTrendFragment.class, tabHost);

        setupNavBar();

    }


    private void setupNavBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navBackButton = (TextView) findViewById(R.id.nav_back_btn);
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.nav_toolbar_title);
        toolbarTitleView.setText("动态");

        navAddButton = (ImageView) findViewById(R.id.img_nav_add);
        navBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        navAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPubDynamic(IMDynamicEntryActivity.this,0);
            }
        });


        // For a non-dark toolbar the back view loses its text and takes the dark back icon as its
        // background, and the add icon switches to its dark variant; a dark toolbar keeps the
        // layout's defaults.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            navBackButton.setText("");
            navBackButton.setBackground(getResources().getDrawable(R.drawable.base_nav_back_dark_icon));
            navAddButton.setImageResource(R.drawable.base_nav_icon_add_dark);

        }

    }




    public static void start(Context context) {
        Intent intent = new Intent(context, IMDynamicEntryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts PubDynamicActivity with the given value under the type extra; the add button always
     * passes 0.
     */
    public final void openPubDynamic(int extras) {
        Intent intent = new Intent(this, PubDynamicActivity.class);
        intent.putExtra("type", extras);
        startActivity(intent);
    }
    public static void launchPubDynamic(IMDynamicEntryActivity activity, int extras) {
        activity.openPubDynamic(extras);
    }


}
