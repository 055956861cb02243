/*
 * A form screen that sends one action on an office task: cancel, processing note, transfer,
 * withdraw to the previous segment, approve, or comment, chosen by the "processtype" extra. It
 * hosts a single OfficeProcessFragment tab and configures its hint and media switches from that
 * type. Tapping OK checks the content, asks the fragment to upload its resources, and only then
 * posts the matching request. On success it finishes with RESULT_OK. The type is read in
 * getToolbarTitle and the ids in initData, and request, processTask and the tab listener all
 * depend on those fields.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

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
import com.prilemex.office.fragment.OfficeTaskDetailWebFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

/**
 * 处理任务、撤销任务等界面
 */
public class TaskProcessActivity extends BaseLogActivity {

    private static final String LOGTAG = LogUtil.buildTag(TaskProcessActivity.class);

    // 0撤销任务 1处理说明 2转交 3撤回到上一环节 4审核通过 5留言
    private int processType=0;
    private int transeferId;//转交id int值
    private String transeferName;//转交名称

    /**
     * Both ids come from string extras in initData and stay null when an extra is absent. Only
     * type 0 parses them to int; the other types send them as strings.
     */
    private String segmentId=null;
    private String taskId=null;
    /**
     * Used only for comments (type 5), where it is sent as a string. It is 0 when the extra is
     * missing.
     */
    private int subtype=0;

    /**
     * Also acts as a once-only flag for the tab listener: once it is non-null, the fragment has
     * already been given its arguments and hint.
     */
    private String hintText=null;
    private MyFragmentTabHost mTabHost=null;

    /**
     * Builds one callback and then sends exactly one POST, to /index.php, for processType 0 to 5;
     * any other value sends nothing. The payloads leave out what the form hides. Type 3 sends no
     * image id or enclosure, and type 5 sends no media ids, matching the showimage, showattach and
     * showaudio flags set in initView.
     */
    private void request(final OfficeProcessFragment fragment) {

        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new
                JsonCallback<AbstractBaseBean>() {
                    @Override
                    public void onSuccess(AbstractBaseBean result) {

                        // Sets the shared static flag on the detail fragment before closing, so it
                        // is already set when the previous screen resumes.
                        OfficeTaskDetailWebFragment.NEED_RELOAD=true;
                        doFinish();

                    }

                    @Override
                    public void onError(String errorText, AbstractBaseBean result) {
                        try {
                            // Throwing and immediately catching routes the server message through
                            // ErrorHandler as a ServerFailedException. A null errorText, or one
                            // equal to SUCCESS_CODE, shows nothing.
                            if(errorText!=null&&!errorText.equals(ApiConstants.SUCCESS_CODE)){
                                throw new ServerFailedException("201",errorText);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(TaskProcessActivity.this, e);
                        }
                    }

                    @Override
                    public void onFailure(String httpCode, AbstractBaseBean result) {
                        try {
                            // A transport failure is wrapped with code "202" and a server-side
                            // error with "201", so ErrorHandler gets the two kinds with different
                            // codes.
                            throw new ServerFailedException("202",httpCode);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(TaskProcessActivity.this, e);
                        }
                    }
                }, AbstractBaseBean.class);
        // Cancel is the only branch that converts the ids to int. Integer.parseInt throws if
        // taskId or segmentId is null or not numeric.
        if(processType==0){
            request.request(this,
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.cancelTask(
                            UserSession.getInstance().getToken(),
                            Integer.parseInt(taskId),
                            Integer.parseInt(segmentId),
                            fragment.getMd(),
                            fragment.getAudioMd(),
                            fragment.getEnclosureId()),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else if(processType==1){
            // Completing needs only the task id; the segment id is not sent.
            request.request(this,
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.completeTask(
                            UserSession.getInstance().getToken(),
                            taskId,
                            fragment.getProcessContent(),
                            fragment.getMd(),
                            fragment.getAudioMd(),
                            fragment.getEnclosureId()),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else if(processType==4){
            request.request(this,
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.agreeTask(
                            UserSession.getInstance().getToken(),
                            taskId,
                            segmentId,
                            fragment.getProcessContent(),
                            fragment.getAudioMd(),
                            fragment.getMd(),
                            fragment.getEnclosureId()),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else if(processType==2){
            // The int transfer target is sent as text. A missing "transferid" extra gives "0".
            request.request(this,
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.transferTask(
                            UserSession.getInstance().getToken(),
                            taskId,
                            String.valueOf(transeferId),
                            fragment.getProcessContent(),
                            fragment.getMd(),
                            fragment.getAudioMd(),
                            fragment.getEnclosureId()),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
            //转交意见
        }else if(processType==3){
            //撤回到上一环节
            request.request(this,
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.refuseToLastSegment(
                            UserSession.getInstance().getToken(),
                            taskId,
                            segmentId,
                            fragment.getProcessContent(),
                            fragment.getAudioMd()),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else if(processType==5){
            // Comments go through RequestParamBuilder rather than RequestOfficeTextParams. They
            // carry subtype and the text, with empty strings and null where other types pass media
            // ids.
            request.request(this, ApiConfig.baseUrl,
                    "/index.php",
                    RequestParamBuilder.addComment(
                            UserSession.getInstance().getToken(),
                            String.valueOf(subtype),
                            taskId+"",
                            fragment.getProcessContent(),
                            "",
                            "",null)  , TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }

    }

    /**
     * Hands back the launching intent as result data. It also carries the showimage, showattach,
     * showaudio and iscomment extras added in initView.
     */
    private void doFinish() {
        Intent intet=getIntent();
        setResult(RESULT_OK,intet);
        finish();
    }

    /**
     * Inflates the custom tab layout, sets its icon and title, and adds a tab whose content is an
     * instance of clazz with no arguments bundle.
     */
    public void addCustomTab(Context context
            , String tabText
            , String tag
            , int iconResId
            , Class<?> clazz
            , MyFragmentTabHost tabHost)
    {
        //以下自定义HOST中的TabView
        LayoutInflater inflater=LayoutInflater.from(context);
        View tabView=inflater.inflate(R.layout.tab_customtab, null);
        ImageView imgview_icon=(ImageView)tabView.findViewById(R.id.tab_icon);
        TextView txtview_tab=(TextView)tabView.findViewById(R.id.tabtitle);

        // Callers pass 0, which under Android's setBackgroundResource clears the background, so no
        // icon is shown.
        imgview_icon.setBackgroundResource(iconResId);
        txtview_tab.setText(tabText);

        TabHost.TabSpec tabSpec= tabHost.newTabSpec(tag);
        tabSpec.setIndicator(tabView);
        tabHost.addTab(tabSpec, clazz, null);
    }



    @Override
    public String getToolbarTitle() {
        // processType and transeferName are assigned here rather than in initData. The request and
        // the hint setup read processType, so they rely on this method having run.
        processType=getIntent().getIntExtra("processtype", 0);
        transeferName=getIntent().getStringExtra("transfername");
        if(processType==0){
            return "撤销任务";
        }else if(processType==1){
            return "处理说明";
        }else if(processType==2){
            // Type 2 gets a title only when "transfername" is given; otherwise it reaches the
            // final return null, as do types outside 0–5.
            if(transeferName!=null){
                return "转交"+transeferName;
            }
        }else if(processType==3){
            return "撤回到上一环节";
        }else if(processType==4){
            return "审核通过";
        }else if(processType==5){
            return "留言";
        }

        return null;
    }


    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Missing int extras default to 0, and missing string extras leave the fields null.
        segmentId=getIntent().getStringExtra("segmentid");
        taskId=getIntent().getStringExtra("taskid");
        transeferId=getIntent().getIntExtra("transferid",0);
        subtype=getIntent().getIntExtra("subtype",0);
    }

    public MyFragmentTabHost initFragment(Context context
            , View parentView
            , FragmentManager fragmentMgr
            , MyFragmentTabHost.OnChangedListener listener)
    {
        // The listener is attached before setup(), which binds tab content to the standard
        // android.R.id.tabcontent container.
        MyFragmentTabHost hostTab=(MyFragmentTabHost)parentView.findViewById(R.id.tabhost);
        hostTab.setChanagedListener(listener);
        hostTab.setup(context, fragmentMgr, android.R.id.tabcontent);
        return hostTab;
    }


    @Override
    public void initView() {

        // This first listener is in effect while the tab is added below, copying the activity's
        // extras into the fragment. It is then replaced by the listener set after addCustomTab.
        mTabHost=initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnChangedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {

                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        addCustomTab(this, "任务处理", "task", 0, OfficeProcessFragment.class, mTabHost);
        mTabHost.setChanagedListener(new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Types 0–5 all set hintText, so for them this block runs on the first change
                // callback only. Example: type 3 gives the optional reason hint, showimage=0,
                // showattach=0, showaudio=1 and iscomment=0.
                if(hintText==null){
                    int showImage=1;
                    int showAttach=1;
                    int showAudio=1;
                    // Only a comment (type 5) is flagged as one. Every other type sends 0.
                    int iscomment=processType==5?1:0;
                    if(processType==0){
                        hintText="请输入撤销说明（必填）";
                    }else if(processType==1){
                        hintText="请输入处理说明（必填）";
                    }else if(processType==2){
                        hintText="请输入转交说明（必填）";
                    }else if(processType==3){
                        hintText="请输入撤回理由（非必填）";
                        showImage=0;
                        showAttach=0;
                    }else if(processType==4){
                        hintText="请输入审核意见（非必填）";
                    }else if(processType==5){
                        hintText="请输入留言内容（必填）";
                        showImage=0;
                        showAttach=0;
                        showAudio=0;
                    }

                    OfficeProcessFragment processFragment=
                            (OfficeProcessFragment) mTabHost.getCurFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("showimage", showImage);
                    bundle.putInt("showattach",showAttach);
                    bundle.putInt("showaudio", showAudio);
                    bundle.putInt("iscomment",iscomment);
                    // The flags are merged into the activity's own intent, so the fragment
                    // receives them together with taskid, segmentid and the other launch extras.
                    getIntent().putExtras(bundle);
                    processFragment.setArguments(getIntent().getExtras());
                    processFragment.setEditHint(hintText);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed to the tab fragment, if there is one, which handles the media it
        // picked itself.
        if (mTabHost.getCurFragment() != null)
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu1) {

        getMenuInflater().inflate(R.menu.menu_task_process, menu1);
        // The OK item runs processTask.
        menu1.findItem(R.id.menu_item_task_process_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {

                processTask();
                // Returning false lets the normal menu handling, such as onOptionsItemSelected,
                // run as well.
                return false;
            }
        });

        return true;
    }

    /**
     * Assumes the current tab fragment is an OfficeProcessFragment, as added in initView.
     */
    private void processTask() {
        final OfficeProcessFragment fragment=
                (OfficeProcessFragment) mTabHost.getCurFragment();

        // Content is required only for types 0, 1, 2 and 5. The other types go on with null content.
        if(fragment.getProcessContent()==null){
            if (processType==0||processType==1||processType==2) {
                Toast.makeText(this, "处理意见或撤销意见不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else if(processType==5){
                Toast.makeText(this, "留言不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The request is sent only from the upload-finished callback. That way the image, audio
        // and enclosure ids that request reads from the fragment come from the completed upload.
        fragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
            @Override
            public void onResourceUploadFinsih() {
                request(fragment);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_task_process_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
