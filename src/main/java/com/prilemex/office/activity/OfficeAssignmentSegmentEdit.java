/*
 * Edits one existing task segment: a single tab hosts OfficeAssignmentTaskSegmentFragment, which
 * receives the launch extras as arguments and the TaskSegmentDetailBean read in initData. Tapping
 * the OK menu item validates the fragment's input, waits for its resources to upload, copies the
 * filled segment into taskSegment and calls editSection. editSection POSTs the segment fields with
 * the detail's id; on success it sets the list screen's refresh flag and closes, while errors and
 * failures are shown through ErrorHandler. Activity results are forwarded to the current tab
 * fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.prilemex.office.bean.TaskSegmentBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeAssignmentTaskSegmentFragment;
import com.prilemex.office.fragment.OfficeProcessFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;

public class OfficeAssignmentSegmentEdit extends BaseLogActivity{

    private static final String LOGTAG = LogUtil.buildTag(LeaveCreateActivity.class);

    private MyFragmentTabHost mTabHost = null;
    private Handler handler = new Handler();

    /**
     * Null until the upload callback in onCreateOptionsMenu fills it; editSection dereferences it,
     * so it must run only after that assignment.
     */
    private TaskSegmentBean taskSegment;
    /**
     * Supplies the id of the segment being edited; taken from the "tasksegmentdetail" serializable
     * extra.
     */
    private TaskSegmentDetailBean segmentDetail;

    /**
     * Sends the edit request; the callback runs on this activity, and every field except the id
     * comes from taskSegment.
     */
    private void editSection(){
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String code, AbstractBaseBean bean) {
                try{
                    // Null codes and the ignored code are dropped silently. Any other code is
                    // thrown and caught at once only to route it through ErrorHandler with "201".
                    if(code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)){
                        throw new ServerFailedException("201", code);
                    }
                }catch (Exception e){
                    ErrorHandler.showException(OfficeAssignmentSegmentEdit.this, e);
                }
            }
            @Override
            public void onSuccess(AbstractBaseBean bean) {
                // Static flag telling the segment list screen to reload after this screen
                // finishes.
                OfficeAssignmentTaskSegmentList.NEED_REFRESH = true;
                OfficeAssignmentSegmentEdit.this.finish();
            }
            @Override
            public void onFailure(String code, AbstractBaseBean bean) {
                try{
                    throw new ServerFailedException("202", code);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(OfficeAssignmentSegmentEdit.this, e);
                }
            }
        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.segmentEdit(UserSession.getInstance().getToken(),
                        taskSegment.getSegmentTitle(), taskSegment.getSegmentContent(), taskSegment.getOwner_id(),
                        segmentDetail.getId() + "", taskSegment.getAudio_md(), taskSegment.getImage_md(),
                        taskSegment.getEnclosure_id(), taskSegment.getPublic_flag(), taskSegment.getDeadline(), taskSegment.getAuto_flag())
                , TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Builds a tab indicator from tab_customtab with the given icon resource and label, then
     * registers fragmentClass under tag with no arguments.
     */
    public void addCustomTab(Context context, String label, String tag, int imageId, Class<?> fragmentClass, MyFragmentTabHost tabHost){
        View v = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabImage = (ImageView) v.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) v.findViewById(R.id.tabtitle);
        tabImage.setBackgroundResource(imageId);
        tabTitle.setText(label);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(v);
        tabHost.addTab(tabSpec, fragmentClass, null);
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager fragmentManager,
                                          MyFragmentTabHost.OnChanagedListener listener) {
        // The tab content container must be android.R.id.tabcontent within parentView, and the
        // listener is attached before setup.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return tabHost;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_assignment_segment_edit;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        segmentDetail = (TaskSegmentDetailBean) getIntent().getSerializableExtra("tasksegmentdetail");
    }

    @Override
    public String getToolbarTitle() {
        return "编辑环节";
    }

    @Override
    public void initView() {
        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Hands the launch extras to the tab fragment as its arguments.
                fragment.setArguments(getIntent().getExtras());
            }
        });
        addCustomTab(this, "编辑环节", "editsection", 0, OfficeAssignmentTaskSegmentFragment.class, mTabHost);
        // Registers a second listener on the same tab host; this one delivers segmentDetail to the
        // fragment.
        mTabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(final Fragment fragment) {
                // Posting defers setSegmentDetail to a later pass of the main thread's message
                // queue instead of running it inside the tab-change callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((OfficeAssignmentTaskSegmentFragment)fragment).setSegmentDetail(segmentDetail);
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the visible tab fragment, which can then handle results for
        // requests this activity receives; nothing is forwarded when no fragment is current.
        if(mTabHost.getCurFragment() != null){
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_segment_create, menu);

        menu.findItem(R.id.menu_item_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                final OfficeAssignmentTaskSegmentFragment segmentFragment = (OfficeAssignmentTaskSegmentFragment) mTabHost.getCurFragment();
                // Stops with a toast ("missing segment information") when the fragment reports
                // incomplete input; nothing is uploaded or sent.
                if(!segmentFragment.checkParams()){
                    Toast.makeText(OfficeAssignmentSegmentEdit.this, "缺少环节信息。", Toast.LENGTH_SHORT).show();
                    return false;
                }
                segmentFragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
                    @Override
                    public void onResourceUploadFinsih() {
                        // Order matters: the fragment fills its segment data only after uploads
                        // finish, then taskSegment is taken from it, and only then is the request
                        // built.
                        segmentFragment.fillSegmentData();
                        taskSegment = segmentFragment.getTaskSegment();
                        editSection();
                    }
                });
                // Returns false in both branches; the work continues asynchronously in the upload
                // callback.
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }
}
