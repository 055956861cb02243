/*
 * Shows one notice in a single IMNoticeDetailFragment tab and offers forward and delete actions
 * for it. The notice's identity comes from a SchemeParamsBean under the schema_info extra:
 * initParam copies its target id, domain (into sourceType) and relay_admin flag into fields with
 * defaults, and the options menu uses sourceType and relayAdmin to decide which actions show. The
 * more item opens a SettingListPopu whose choice comes back through refushData. Deletion asks for
 * confirmation, calls ContentApi, and on code 0 finishes with RESULT_OK and the original intent.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.ContentApi;
import unnamed.DialogUtil;
import unnamed.IMNoticeDetailFragment;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

/**
 * 《通知》详情查看界面
 */
public class IMNoticeDetailActivity extends BaseToolbarActivity implements SettingListPopuListener {

    public MyFragmentTabHost tabHost = null;
    /**
     * Anchor view for the more popup, assigned in initData.
     */
    public View contentView;
    /**
     * Filled by initParam: targetId and sourceType default to "0" and relayAdmin to 0 when no
     * schema_info is present; sourceType is never null after initParam, because an empty domain is
     * replaced with "0".
     */
    public String targetId;
    public String sourceType;
    public long relayAdmin;

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_notice_detail;
    }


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

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager, MyFragmentTabHost.OnTabChangedListener callback){
        MyFragmentTabHost tabhost= (MyFragmentTabHost)view.findViewById(R.id.tabhost);
        tabhost.setChanagedListener(callback);
        tabhost.setup(context, fragmentManager, android.R.id.tabcontent);
        return tabhost;
    }

    @Override
    public String getToolbarTitle() {
        // Example: a missing or empty title extra yields the default 通知详情页; any non-empty title is
        // used as is.
        String chatTitle = getIntent().getStringExtra("title");
        if(chatTitle==null || chatTitle.length()<=0){
            chatTitle = "通知详情页";
        }
        return chatTitle;
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }



    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        contentView = findViewById(R.id.parentView);
        initParam();
    }

    /**
     * Resets all three fields first, so a repeated call keeps no values from an earlier read, then
     * overwrites them from schema_info when that extra exists.
     */
    public final void initParam(){
        targetId = "0";
        sourceType = "0";
        relayAdmin = 0;

        SchemeParamsBean params = getIntent().getParcelableExtra("schema_info");
        if(params!=null){
            targetId = params.getTarget_id();
            relayAdmin = params.getRelay_admin();
            sourceType = params.getDomain();

            if(TextUtils.isEmpty(sourceType)){
                sourceType = "0";
            }
        }
    }

    @Override
    public void initView() {

        MyFragmentTabHost.OnTabChangedListener callback = new MyFragmentTabHost.OnTabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        };

        tabHost = initFragment(this,findViewById(R.id.parentView),getSupportFragmentManager(), callback);

        addCustomTab(this, "通知详情", "notice_detail", 0, IMNoticeDetailFragment.class, tabHost);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_news_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                showMore();
                return false;
            }
        });

        MenuItem menuItem2 = menu.findItem(R.id.menu_news_copy);
        menuItem2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                doCopyNotice();
                return false;
            }
        });

        // Re-reads the parameters here so the visibility check below uses fields taken from the
        // current intent, whether or not initData ran before the menu was built.
        initParam();
        // Domain 5 hides both actions; otherwise copy shows only when relay_admin is 1. Example:
        // domain 4 with relay_admin 0 shows more but hides copy.
        if(sourceType.equals("5")){
            menuItem.setVisible(false);
            menuItem2.setVisible(false);
        }else {
            if(relayAdmin !=1){
                menuItem2.setVisible(false);
            }
        }


        return true;
    }



    @Override
    public void refushData(SettingListBean settingListBean, int commendType) {
        // commendType 0 is the type showMore passes to the popup; id 0 copies, id 1 deletes, and
        // the header row with id -1 does nothing.
        if (commendType==0){
            if (settingListBean.getId()==0){
                doCopyNotice();
            }else if (settingListBean.getId()==1){
                doDeleteNotice();
            }

        }

    }

    /**
     * Builds a two-row list, a header with id -1 that refushData ignores and a delete row with id
     * 1, and shows it anchored on contentView with type 0.
     */
    public final void showMore(){
        SettingListPopu settingListPopu = new SettingListPopu(this,this);
        List<SettingListBean> beanList = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("通知操作");
        bean.setId(-1);
        beanList.add(bean);

        bean = new SettingListBean();
        bean.setValue("删除");
        // For domain 4 the delete row reads 彻底清除 instead of 删除, matching the purge prompt in
        // doDeleteNotice and the title-based request in requestDeleteNotice.
        if (!TextUtils.isEmpty(sourceType) && sourceType.equals("4")) {
            bean.setValue("彻底清除");
        }
        bean.setId(1);
        beanList.add(bean);

        settingListPopu.showPopu(contentView,beanList,0);
    }

    /**
     * Reads schema_info again rather than the targetId field; without a non-empty target id it
     * only shows a toast saying the notice cannot be forwarded.
     */
    public final void doCopyNotice(){
        SchemeParamsBean params = getIntent().getParcelableExtra("schema_info");
        if(params==null || TextUtils.isEmpty(params.getTarget_id())){
            ToastUtil.show(IMNoticeDetailActivity.this,"该通知无法转发");
            return;
        }

        OfficeHelper helper = new OfficeHelper(this);
        helper.startCreateAnnouncement(params.getTarget_id());

    }

    public final void doDeleteNotice(){
        // An empty sourceType, or any value other than 4, gives the plain delete prompt; 4 asks to
        // purge.
        String tips = (TextUtils.isEmpty(sourceType))?"确定删除该通知？":( (sourceType.equals("4"))?"确定彻底清除该通知？":"确定删除该通知？" );
        DialogUtil.showImageDialog(this, R.drawable.base_alarm_icon, tips, "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the request starts, and nothing is sent
                        // unless the user confirms.
                        DialogUtil.dismissImageDialog();
                        requestDeleteNotice();
                    }
                });

    }

    /**
     * Repeats the target-id check on the extra itself, so a notice without one never reaches
     * ContentApi.
     */
    public final void requestDeleteNotice(){
        SchemeParamsBean params = getIntent().getParcelableExtra("schema_info");
        if(params==null || TextUtils.isEmpty(params.getTarget_id())){
            ToastUtil.show(IMNoticeDetailActivity.this,"该通知无法删除");
            return;
        }

        // Domain 4 goes through checkIllegalTitle with the target id; every other domain goes
        // through checkIllegalContent with the target id, the literal "2" and sourceType.
        if(sourceType.equals("4")){
            ContentApi.checkIllegalTitle(this, true, UserSession.getInstance().getToken(),
                    "" + params.getTarget_id(), new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            // A null bean leaves the screen open with no message; code 0 returns
                            // RESULT_OK with the starting intent and closes the screen, and any
                            // other code shows the returned message.
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                    IMNoticeDetailActivity.this.setResult(RESULT_OK, getIntent());
                                    IMNoticeDetailActivity.this.finish();
                                } else {
                                    ToastUtil.show(IMNoticeDetailActivity.this, bean.getMessage());
                                }
                            }
                        }
                    });

        }else {

            ContentApi.checkIllegalContent(this, true, UserSession.getInstance().getToken(),
                    "" + params.getTarget_id(), "2", sourceType,
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                    IMNoticeDetailActivity.this.setResult(RESULT_OK, getIntent());
                                    IMNoticeDetailActivity.this.finish();
                                } else {
                                    ToastUtil.show(IMNoticeDetailActivity.this, bean.getMessage());
                                }
                            }
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, and the result is then also passed to whichever fragment the tab host
        // currently shows; with no current fragment, only super sees it.
        super.onActivityResult(requestCode, resultCode, data);
        // 转交给当前显示的 Fragment 处理
        Fragment fragment = tabHost.getCurFragment();
        if(fragment!=null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
