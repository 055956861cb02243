/*
 * Shows a text resource in tabbed pages and reports the view to the server as the screen opens.
 * start passes the Resource as a serialized extra. initData reads it back and sends the report
 * through submitResourceRecord. It then builds a TextResourcePagerAdapter and sets the toolbar to
 * the resource title. setTabLayout gives each tab an icon chosen by its position.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.Resource;

import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.DensityUtil;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ApiConfig;
import unnamed.TextResourcePagerAdapter;

public class TaskResourceTXTDetailActivity extends BaseLogActivity {
    public Resource resource;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;


    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_task_resource_txtdetail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "文本详情";
    }

    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceTXTDetailActivity.class);
        intent.putExtra("key_resource",resource);
        context.startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Same key that start writes; the later setupAdapter call needs viewPager and tabLayout
        // already found by initView.
        resource = (Resource)getIntent().getSerializableExtra("key_resource");

        //提交浏览
        String id = resource.getReportTaskId()+"";
        String reportTaskSectionId = resource.getId()+"";
        String time = System.currentTimeMillis()+"";
        // Cuts the millisecond clock string to its first 10 digits, giving whole seconds; for
        // example 1234567890123 becomes 1234567890. This holds while the millisecond value has 13
        // digits.
        time = time.substring(0,10);
        String resourceId = resource.getResource_id()+"";
        // Visit type is fixed at "3", and the visit content and the three video fields are sent as
        // empty strings for this text view.
        submitResourceRecord(UserSession.getInstance().getToken(), id, reportTaskSectionId, "3", "", time, "", "", "", resourceId);


        setupAdapter();
        getToolbarTextView().setText(resource.getTitle());

    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
    }


    //文本资源浏览提交
    public final void submitResourceRecord(String token, String reportTaskId, String ReportTaskSectionId,
                                     String visitType,String visitContent,String timeStamp,
                                     String video_la,String video_lo,String video_at,String resourcesId) {

        // All three callbacks are empty, so neither success, failure nor error changes anything on
        // screen.
        new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
                    @Override
                    public void onFailure(String type, IllegalArgumentBean illegalArgumentBean) {
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                    }

                    @Override
                    public void onError(String type, IllegalArgumentBean illegalArgumentBean) {
                    }

                }, IllegalArgumentBean.class)
                .requestAsycn(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.reportTaskSectionAction(token, reportTaskId, ReportTaskSectionId, visitType,
                visitContent, timeStamp, video_la, video_lo, video_at, resourcesId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    public final void setupAdapter() {
        TextResourcePagerAdapter adapter = new TextResourcePagerAdapter(getSupportFragmentManager(),resource);
        viewPager.setAdapter(adapter);
        setTabLayout(viewPager);
    }
    public final void setTabLayout(ViewPager viewPager){
        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        // A transparent indicator color hides the selection underline.
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);

        // The tab views sit in the layout's first child, each with a TextView as its first child;
        // this decoration depends on setViewPager having run just above.
        ViewGroup root = (LinearLayout)tabLayout.getChildAt(0);
        for(int i = 0;i<root.getChildCount();i++) {
            ViewGroup vp = (ViewGroup) root.getChildAt(i);
            TextView tv = (TextView) vp.getChildAt(0);
            // Tab 0, tab 1 and every later tab get the detail, user and question icons on the
            // left, with a 15 dp gap converted to pixels.
            if(i==0){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_detail,0,0,0);
            }else if(i==1){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_user,0,0,0);
            }else{
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_question,0,0,0);
            }
            tv.setCompoundDrawablePadding(DensityUtil.dip2px(this, 15.0F));
        }

    }
}
