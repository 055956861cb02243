/*
 * Runs the repair handling screen: one tab hosts an OfficeProcessFragment where the user enters
 * text and attachments, and the confirm menu item sends one of three POST requests chosen by the
 * "option" intent extra. Control goes from the menu click through triggerRequest and doRequest to
 * the fragment's uploadRes, whose completion callback calls submitTransferRequest and then
 * doTransferRequest. reviewOption, transeferUserId and transeferUserName are loaded from the
 * intent only inside getToolbarTitle, and repairId only in initData; the request, the hint text
 * and the success screen all read these fields afterwards. A successful response opens
 * RepairDoSuccessActivity and closes this screen.
 */
package com.prilemex.office.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeProcessFragment;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.ToolbarUtils;

public class OfficeRepairProcessActivity extends BaseLogActivity {
    
    private static final String LOGTAG = LogUtil.buildTag(LeaveReviewActivity.class);
    
    /**
     * 1 代表审批
     * 2 代表处理说明
     * 3代表 转交
     */
    private int reviewOption = 1;
    /**
     * 转交对象的用户ID
     */
    private int transeferUserId;

    /**
     * Used only to build the toolbar title for option 3; it is read from the "username" extra in
     * getToolbarTitle.
     */
    private String transeferUserName;
    /**
     * 申请ID
     */
    private String repairId;
    
    /**
     * Assigned in initView and read by onActivityResult, doRequest and initHintText, so none of
     * those may run before initView.
     */
    private MyFragmentTabHost mTabHost = null;
    
    /**
     * Caches the chosen hint; initHintText acts only while this is null, so the hint is pushed to
     * the fragment once and never updated afterwards.
     */
    private String hintText = null;
    
    @Override
    public void initView() {
        
        // The tab host is prepared with a listener that copies the launching intent's extras,
        // including repairId and option, into the fragment's arguments whenever the host reports a
        // fragment.
        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });
        
        // A single tab with icon resource 0 hosts OfficeProcessFragment; doRequest and
        // initHintText cast the current fragment to that class, which matches because it is the
        // only tab.
        addCustomTab(this, "维修处理", "repairprocess", 0, com.prilemex.office.fragment.OfficeProcessFragment.class, mTabHost);
        
        // After the tab is added, the change listener is set again, now to refresh the hint text;
        // the extras-copying listener is the one registered while the tab is being added.
        mTabHost.setChanagedListener(new MyFragmentTabHost.OnChangedListener() {
            
            @Override
            public void onChanaged(Fragment fragment) {
                
                refreshHintText(OfficeRepairProcessActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        
        repairId = getIntent().getStringExtra("repairId");
    }

    @Override
    public int getLayoutResId() {
        
        // The layout is shared with the leave review screen and must contain parentView and a
        // tabhost view, which initFragment looks up.
        return R.layout.activity_leave_review;
    }

    @Override
    public void dealloc() {
        
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        
        return true;
    }
    
    /**
     * Finds the tab host inside parentView, registers the listener, and calls setup with the
     * fragment manager and android.R.id.tabcontent as container; setup has to run before
     * addCustomTab adds any tab.
     */
    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager manager, MyFragmentTabHost.OnChangedListener listener){
        
        MyFragmentTabHost tabhost = (MyFragmentTabHost)parentView.findViewById(R.id.tabhost);
        
        tabhost.setChanagedListener(listener);

        tabhost.setup(context, manager, android.R.id.tabcontent);

        return tabhost;
    }
        
    public void addCustomTab(Context context, String title, String tag, int iconId, Class<?> c, MyFragmentTabHost tabhost){
        
        // The indicator is inflated without a parent, then given the icon as a background resource
        // and the title text; an iconId of 0 leaves it with no background.
        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView icon = (ImageView)indicator.findViewById(R.id.tab_icon);
        TextView label = (TextView)indicator.findViewById(R.id.tabtitle);
        icon.setBackgroundResource(iconId);
        label.setText(title);
        
        TabHost.TabSpec tabSpec = tabhost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);
        // No arguments are given here; the change listener set in initView is what copies the
        // intent extras into the fragment.
        tabhost.addTab(tabSpec, c, null);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        
        // Results go to the fragment on screen, if there is one, so it can handle results of
        // activities it started.
        Fragment curFragment = mTabHost.getCurFragment();
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
        
    private void doFinish() {
        
        setResult(Activity.RESULT_OK, getIntent());
        
        finish();
    }

    @Override
    public String getToolbarTitle() {
        
        // reviewOption keeps its initial 1 until this runs; a missing "option" extra then yields
        // 0, and a missing "userid" extra yields 0.
        reviewOption = getIntent().getIntExtra("option", 0);
        transeferUserId = getIntent().getIntExtra("userid", 0);
        transeferUserName = getIntent().getStringExtra("username");
        
        if(reviewOption == 3){
            
            // With option 3 and username "A" the title is "转交给A"; without a "username" extra the
            // concatenation gives "转交给null".
            return "转交给"+transeferUserName;
        }
        
        if(reviewOption == 2){
            
            return "处理说明";
        }
        
        // Every other option, including 1 and the default 0, shows the approval title.
        return "审批意见";
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        MenuInflater inflater = getMenuInflater();
        
        inflater.inflate(R.menu.menu_leave_review, menu);
        
        // Tapping the confirm item starts upload and submission; returning false lets the click
        // continue to the activity's usual menu item handling.
        menu.findItem(R.id.menu_item_leave_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                triggerRequest(OfficeRepairProcessActivity.this);
                return false;
            }
        });
        
        return true;
    }
    
    private void doRequest(){
        // The current fragment is cast without a check; a null or different fragment here throws
        // before anything is sent.
        final OfficeProcessFragment fragment = (OfficeProcessFragment)mTabHost.getCurFragment();
        
        // Nothing is sent until uploadRes reports completion, so getMd, getEnclosureId and
        // getAudioMd are read only after the upload step has finished.
        fragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
            
            @Override
            public void onResourceUploadFinsih() {
                // op is the current reviewOption, repairId comes from initData, and the token
                // comes from the shared UserSession.
                submitTransferRequest(OfficeRepairProcessActivity.this,
                        UserSession.getInstance().getToken(),
                     getReviewOption(OfficeRepairProcessActivity.this),
                     getRepairId(OfficeRepairProcessActivity.this), 
                     fragment.getProcessContent(), 
                     fragment.getMd(), 
                     fragment.getEnclosureId(),
                     fragment.getAudioMd());
            }
        });
    }
    
    /**
     * 根据 op 提交接受(1)、拒绝(2)或转交(其他)维修请求
     */
    private void doTransferRequest(String token, int op, String repairId, String processContent, String md, String enclosureId, String audioMd){
        
        JsonCallback<AbstractBaseBean> callback = new JsonCallback<AbstractBaseBean>() {
            
            @Override
            public void onSuccess(AbstractBaseBean data) {
                
                // The result screen's title and message depend on the option: 3 gives the transfer
                // texts, while 2 and every other option give the same processing texts.
                Intent intent = new Intent(OfficeRepairProcessActivity.this,RepairDoSuccessActivity.class);
                
                if(getReviewOption(OfficeRepairProcessActivity.this) == 3){
                    
                    ToolbarUtils.putTitle(intent, "转交成功");
                    intent.putExtra("success_info", "祝贺你转交成功请进行以下操作");
                }else if(getReviewOption(OfficeRepairProcessActivity.this) == 2){
                    ToolbarUtils.putTitle(intent, "处理成功");
                    intent.putExtra("success_info", "祝贺你对维修处理成功请进行以下操作");
                } else{
                    ToolbarUtils.putTitle(intent, "处理成功");
                    intent.putExtra("success_info", "祝贺你对维修处理成功请进行以下操作");
                }
      
                // The result screen is started before finish, so this screen is removed from the
                // back stack.
                startActivity(intent);
                
                finish();
            }
            
            @Override
            public void onFailure(String errorCode, AbstractBaseBean data) {
                
                try{
                    // The error code is wrapped, tagged "202", only so that ErrorHandler can
                    // display it.
                    throw new ServerFailedException("202", errorCode);
                }catch(ServerFailedException e){
                    ErrorHandler.showException(OfficeRepairProcessActivity.this, e);
                }
            }
            
            @Override
            public void onError(String msg, AbstractBaseBean data) {
                
                try{
                    // A null message or one equal to ApiConstants.SUCCESS shows nothing; any other
                    // message is shown wrapped and tagged "201".
                    if(msg != null && !msg.equals(ApiConstants.SUCCESS)){
                        throw new ServerFailedException("201", msg);
                    }
                }catch(Exception e){
                    ErrorHandler.showException(OfficeRepairProcessActivity.this, e);
                }
                
            }
        };
        
        ApiRequest<AbstractBaseBean> netRequest = new ApiRequest<AbstractBaseBean>(callback, AbstractBaseBean.class);
        
        // All three branches POST to "/index.php" on ApiConfig.baseUrl with UN_READ_CACHE and
        // differ only in the parameter builder; op 1 sends just the token and repairId, so the
        // entered content and attachments are not included.
        if (op == 1) {
            // 接受
            netRequest.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams
                    .receiveRepair(token, repairId), TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        } else if(op ==2){
            // The refuse builder takes audioMd before enclosureId, the reverse of this method's
            // own parameter order.
            netRequest.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams
                    .refuseRepair(token, repairId,
                            processContent, md, audioMd, enclosureId), TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        } else{
            // Any op other than 1 or 2, including 0 from a missing extra, takes this branch; the
            // target user is transeferUserId as a string, which is "0" when no "userid" extra was
            // given.
            netRequest.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams
                    .transferRepair(token, repairId, 
                            String.valueOf(transeferUserId), 
                            processContent, md, audioMd, enclosureId), TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        }
    }
    
    /**
     * These static helpers let the anonymous listeners and callbacks reach this activity's private
     * fields and methods through an explicit instance.
     */
    public static String getRepairId(OfficeRepairProcessActivity activity){
        
        return activity.repairId;
    }
    
    public static int getReviewOption(OfficeRepairProcessActivity activity){
        
        return activity.reviewOption;
    }
    
    public static void triggerRequest(OfficeRepairProcessActivity activity){
        
        activity.doRequest();
    }
    
    public static void submitTransferRequest(OfficeRepairProcessActivity activity, String token,
            int op, String repairId, String processContent, String md, String enclosureId, String audioMd){
        activity.doTransferRequest(token, op, repairId, processContent, md, enclosureId, audioMd);
    }
    
    
    public static void refreshHintText(OfficeRepairProcessActivity activity){
        
        activity.initHintText();
    }
    
    private void initHintText(){
        
        // The hint is chosen once: option 1 marks the text optional, 2 marks it required, and any
        // other value, including 0 and 3, shows the required transfer hint; the current fragment
        // is cast to OfficeProcessFragment to receive it.
        if(hintText == null){
            
            if(reviewOption == 1) hintText = "请输入审批意见 (非必填)";
            else if(reviewOption == 2) hintText = "请输入说明内容 (必填)";
            else hintText = "请输入转交说明 (必填)";
            
            ((OfficeProcessFragment)mTabHost.getCurFragment()).setEditHint(hintText);
        }
        
    }
}
