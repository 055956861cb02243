/*
 * Plays or displays one task attachment by switching a six-tab fragment host to the page that fits
 * it: video, audio, document images, a web document or an exam. initView reads ids and flags from
 * the intent extras, wires up the bottom option bar and registers the tabs in a fixed order, and
 * the show methods switch to them by index. initData either shows the exam tab at once or picks a
 * tab from the attachment type and fetches directory detail. Its success callback then chooses a
 * tab from resource_type and hands the url or images to that fragment. Player events, orientation
 * changes, activity results and option-bar clicks are passed to the current fragment when it
 * implements the matching interface.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayInfoData;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.BaseToolbarActivity;
import unnamed.DocumentStudyFragment;
import unnamed.DurationListener;
import unnamed.ErrorHandler;
import unnamed.ExamPaperFragment;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.OrientationListener;
import unnamed.PlayInfoBuilder;
import unnamed.PlayerCallback;
import unnamed.PlaybackStateListener;
import unnamed.ProgressListener;
import unnamed.PageStateCallbacks;
import unnamed.StudyAudioFragment;
import unnamed.StudyDocumentFragment;
import unnamed.StudyVideoFragment;
import unnamed.StudyWaitFragment;

public class TaskStuAttachmentStudyActivity extends BaseToolbarActivity implements PlaybackStateListener
,DurationListener,ProgressListener, OrientationListener {

    /**
     * These codes are compared as strings with the attachment_type extra in initData and
     * updateOptionVisibility.
     */
    public static final String ATTACHMENT_TYPE_VIDEO = "62";//视频格式
    public static final String ATTACHMENT_TYPE_AUDIO = "63";//音频格式
    public static final String ATTACHMENT_TYPE_DOCUMENT = "64";//文档格式
    public static final String ATTACHMENT_TYPE_EXAM = "30";//习题格式

    /**
     * Tab indexes follow the order of registration in initView: 0 wait, 1 video, 2 audio, 3
     * document, 4 exam, 5 webdoc.
     */
    public MyFragmentTabHost tabHost = null;
    public LinearLayout addWrongTopicLayout;
    public TextView addWrongTopicText;
    public LinearLayout addCommentLayout;
    public LinearLayout addNoteLayout;
    public LinearLayout addQuestionLayout;
    public LinearLayout optionLayout;

    /**
     * Each id and flag starts empty and is overwritten in initView from the intent extras.
     */
    public String taskId = "";
    public String attachmentId = "";
    public String attachmentType = "";
    public String userId = "";
    public String resourceId = "";
    public String linkId = "";
    public String finishFlag = "";
    public String reviewFlag = "";
    /**
     * menu_type 1 makes openDocument use the document viewer; any other value opens the url as a
     * web page.
     */
    public int menuType = 0;

    public final void loadDirectoryDetail(String token,String fileId){
        ApiRequest<GetDirectoryDetailRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onSuccess(GetDirectoryDetailRetBean response) {
                // The success path reads fields straight from getData(), so a response without
                // data would fail here.
                DirectoryBean bean =response.getData();
                Bundle bundle = new Bundle();
                // resource_type 2 goes to the video tab, 3 to audio and 4 to documents; any other
                // value leaves the tab chosen in initData on screen.
                int type = bean.getResource_type();
                if(type == 2){
                    // Status 2 and status 3 each show only a toast. Any other status with an empty
                    // url shows the same wait toast as status 2.
                    if (bean.getResource_status() == 2){
                        Toast.makeText(TaskStuAttachmentStudyActivity.this,"转码中，请稍后",Toast.LENGTH_SHORT).show();
                    }else if (bean.getResource_status() == 3){
                        Toast.makeText(TaskStuAttachmentStudyActivity.this,"转码失败，请重新上传",Toast.LENGTH_SHORT).show();
                    }else {
                        if (TextUtils.isEmpty(bean.getUrl())){
                            Toast.makeText(TaskStuAttachmentStudyActivity.this,"转码中，请稍后",Toast.LENGTH_SHORT).show();
                        }else {
                            bundle.putString("url", bean.getUrl());
                            showVideo(bean.getUrl());
                        }
                    }
                }else if(type == 3){
                    bundle.putString("url", bean.getUrl());
                    // Audio always starts from progress 0.
                    showAudio(bean.getUrl(),0);
                }else if (type == 4){
                    // A non-empty view_url goes to the web document tab. Otherwise the images of
                    // type 1 are collected in order, so images of types 1, 2 and 1 give two urls.
                    if (!TextUtils.isEmpty(bean.getView_url())){
                        openDocument(bean.getView_url(),type,bean.getName(),bean.getDownload_url());
                    }else {
                        List<ResourceInfoBean> list = bean.getImages();
                        ArrayList<String> images = new ArrayList<String>();
                        for (ResourceInfoBean imageUrl : list){
                            if (imageUrl.getType() == 1){
                                images.add(imageUrl.getUrl());
                            }
                        }
                        showImages(images);
                    }
                }
            }

            @Override
            public void onError(String code, GetDirectoryDetailRetBean response) {
                try {
                    // A null code or the success code is ignored; any other code is wrapped and
                    // shown.
                    if (code != null && !code.equals(ApiConstants.successCode)){
                        throw new ServerFailedException("201",code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskStuAttachmentStudyActivity.this, e);
                }
            }

            @Override
            public void onFailure(String code, GetDirectoryDetailRetBean response) {
                try{
                    throw new ServerFailedException("202",code);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(TaskStuAttachmentStudyActivity.this, e);
                }
            }
        }, GetDirectoryDetailRetBean.class);
        // The attachment id is sent as the file id in a POST to /index.php without reading the
        // cache.
        request.request(TaskStuAttachmentStudyActivity.this, ApiConfig.baseUrl,"/index.php",
                ApiRequestParams2.getDirectoryDetail(token,fileId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * An empty type hides the whole bar. Otherwise comment, note and wrong-topic are hidden, and
     * for the exam type the bar and the wrong-topic entry are shown; the question entry is never
     * changed here.
     */
    public final void updateOptionVisibility(String type){
        if (TextUtils.isEmpty(type)){
            optionLayout.setVisibility(View.GONE);
            return;
        }
        addCommentLayout.setVisibility(View.GONE);
        addNoteLayout.setVisibility(View.GONE);
        addWrongTopicLayout.setVisibility(View.GONE);

        if (type.equals(ATTACHMENT_TYPE_EXAM)){
            optionLayout.setVisibility(View.VISIBLE);
            addWrongTopicLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showVideo(String url){
        // The tab must be switched before getCurFragment so that the video fragment, not the
        // previous one, receives the play info.
        tabHost.setCurrentTab(1);
        PlayInfoBuilder builder = new PlayInfoBuilder();
        // The play info is built as an on-demand video (UNLIVE) for the url.
        PlayInfoData data = builder.build("video",url, PlayingType.UNLIVE);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlayerCallback){
            ((PlayerCallback) fragment).onPlayInfoReady(data);
        }
    }

    public final void showAudio(String url,int progress){
        // The cast depends on tab 2 holding StudyAudioFragment, as registered in initView.
        tabHost.setCurrentTab(2);
        ((StudyAudioFragment)tabHost.getCurFragment()).playAudio(getSupportFragmentManager(), url, progress);
    }

    public final void openDocument(String url,int type,String title,String downloadUrl){
        // Tab 5 holds DocumentStudyFragment; type, title and download url are used only on the
        // menu_type 1 path.
        tabHost.setCurrentTab(5);
        if(menuType == 1){
            ((DocumentStudyFragment)tabHost.getCurFragment()).openDocument(getSupportFragmentManager(), url, downloadUrl, title, type);
        }else{
            ((DocumentStudyFragment)tabHost.getCurFragment()).openWebPage(getSupportFragmentManager(), url);
        }
    }

    public final void showImages(ArrayList<String> images){
        // Tab 3 holds StudyDocumentFragment, which is given the image url list.
        tabHost.setCurrentTab(3);
        ((StudyDocumentFragment)tabHost.getCurFragment()).loadImages(getSupportFragmentManager(), images);
    }

    public final void showExam(){
        // When reviewing (review_flag "1") the option bar is hidden before the exam tab is shown.
        if (optionLayout != null && reviewFlag.equals("1")){
            optionLayout.setVisibility(View.GONE);
        }
        tabHost.setCurrentTab(4);
    }

    @Override
    public void onDuration(int extractedLen, int duration) {
        // This and the next two listeners pass player events to the current fragment only when it
        // implements the same interface.
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof DurationListener){
            ((DurationListener) fragment).onDuration(extractedLen, duration);
        }
    }

    @Override
    public void onProgressChanged() {
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof ProgressListener){
            ((ProgressListener) fragment).onProgressChanged();
        }
    }

    @Override
    public void onPlaybackState(int state) {
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlaybackStateListener){
            ((PlaybackStateListener) fragment).onPlaybackState(state);
        }
    }

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // Landscape hides the option bar and every other direction shows it, whatever review_flag
        // or the attachment type set before.
        if (direction == OrientationDetector.Direction.LANDSCAPE){
            optionLayout.setVisibility(View.GONE);
        }else {
            optionLayout.setVisibility(View.VISIBLE);
        }
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof OrientationListener){
            ((OrientationListener) fragment).onScreenOrientation(direction);
        }
    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.task.R.layout.task_activity_stu_attachment_study;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The exam type shows its tab without any network request. The other types preselect a tab
        // so its fragment is on screen while the directory detail loads; an unknown type keeps the
        // current tab.
        if (attachmentType.equals(ATTACHMENT_TYPE_EXAM)){
            showExam();
        }else {
            String token = UserSession.getInstance().getToken();
            if (attachmentType.equals(ATTACHMENT_TYPE_AUDIO)){
                tabHost.setCurrentTab(2);
            }else if (attachmentType.equals(ATTACHMENT_TYPE_VIDEO)){
                tabHost.setCurrentTab(1);
            }else if (attachmentType.equals(ATTACHMENT_TYPE_DOCUMENT)){
                tabHost.setCurrentTab(3);
            }
            loadDirectoryDetail(token,attachmentId);
        }
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        // The launching intent must carry extras. A missing key falls back to "0", except user_id,
        // which uses the session uid.
        Bundle bundle = getIntent().getExtras();
        taskId = bundle.getString("task_id","0");
        userId = bundle.getString("user_id",UserSession.getInstance().getUid());
        attachmentId = bundle.getString("attachment_id","0");
        attachmentType = bundle.getString("attachment_type","0");
        resourceId = bundle.getString("resource_id","0");
        linkId = bundle.getString("link_id","0");
        finishFlag = bundle.getString("finish_flag","0");
        reviewFlag = bundle.getString("review_flag","0");
        menuType = bundle.getInt("menu_type",0);

        optionLayout = (LinearLayout) findViewById(com.prilemex.task.R.id.option_ll);
        addWrongTopicLayout = (LinearLayout) findViewById(com.prilemex.task.R.id.add_wrong_topic_ll);
        addWrongTopicText = (TextView) findViewById(com.prilemex.task.R.id.add_wrong_topic_tv);
        addCommentLayout  = (LinearLayout)findViewById(com.prilemex.task.R.id.add_comment_ll);
        addNoteLayout = (LinearLayout)findViewById(com.prilemex.task.R.id.add_note_ll);
        addQuestionLayout = (LinearLayout)findViewById(com.prilemex.task.R.id.add_question_ll);
        addWrongTopicLayout.setOnClickListener(this);
        addCommentLayout.setOnClickListener(this);
        addNoteLayout.setOnClickListener(this);
        addQuestionLayout.setOnClickListener(this);
        // This runs before the reviewFlag check below, which sets the bar's visibility again
        // afterwards.
        updateOptionVisibility(attachmentType);

        tabHost = initFragment(this, findViewById(com.prilemex.task.R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment cur_fragment) {
                // Every fragment the host switches to gets the intent extras as its arguments,
                // which is how the tab fragments receive the task data.
                cur_fragment.setArguments(getIntent().getExtras());
            }
        });
        // The registration order fixes the tab indexes that showVideo, showAudio, showImages,
        // showExam and openDocument rely on.
        addCustomTab(this, "加载中", "wait", 0, StudyWaitFragment.class,
                tabHost);
        addCustomTab(this, "视频学习", "video", 0, StudyVideoFragment.class,
                tabHost);
        addCustomTab(this, "音频学习", "audio", 0, StudyAudioFragment.class,
                tabHost);
        addCustomTab(this, "文档学习", "document", 0, StudyDocumentFragment.class,
                tabHost);
        addCustomTab(this, "习题学习", "exam", 0, ExamPaperFragment.class,
                tabHost);
        addCustomTab(this, "web文档学习", "webdoc", 0, DocumentStudyFragment.class,
                tabHost);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });

        // This overrides updateOptionVisibility: for an empty type with review_flag other than "1"
        // the bar becomes visible again.
        if (reviewFlag.equals("1")){
            optionLayout.setVisibility(View.GONE);
        }else {
            optionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dealloc() {

    }

    /**
     * Tabs are added with null arguments; their arguments come from the change listener set in
     * initFragment.
     */
    public void addCustomTab(Context context,String titleName,
                             String tab, int resId, Class<?> viewCls, MyFragmentTabHost tabHost) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView tab_icon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView titleTxt = (TextView) view.findViewById(R.id.tabtitle);
        tab_icon.setBackgroundResource(resId);
        titleTxt.setText(titleName);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab).setIndicator(view);
        tabHost.addTab(tabSpec, viewCls, null);
    }

    /**
     * The listener is attached and setup called before the tabs are added, and the host is
     * returned so initView can register them.
     */
    public MyFragmentTabHost initFragment(Context context,
                                          View inflate,
                                          FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener changedListener) {
        MyFragmentTabHost tabhost = (MyFragmentTabHost) inflate
                .findViewById(R.id.tabhost);

        tabhost.setChanagedListener(changedListener);
        tabhost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabhost;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go on to the fragment that is current when they arrive, if there is one.
        super.onActivityResult(requestCode, resultCode, data);
        MyFragmentTabHost mFragmentTabHost = tabHost;
        Fragment cur_fragment = mFragmentTabHost.getCurFragment();

        if (cur_fragment != null) {
            cur_fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The wrong-topic, comment and note actions go to the current fragment only when it
        // implements PageStateCallbacks. The question entry opens a separate list screen with
        // the task and link ids.
        if (id == com.prilemex.task.R.id.add_wrong_topic_ll){
            Fragment fragment = tabHost.getCurFragment();
            if (fragment instanceof PageStateCallbacks){
                ((PageStateCallbacks) fragment).addWrongTopic();
            }
        } else if (id == com.prilemex.task.R.id.add_comment_ll){
            Fragment fragment = tabHost.getCurFragment();
            if (fragment instanceof PageStateCallbacks){
                ((PageStateCallbacks) fragment).addComment();
            }
        } else if (id == com.prilemex.task.R.id.add_note_ll){
            Fragment fragment = tabHost.getCurFragment();
            if (fragment instanceof PageStateCallbacks){
                ((PageStateCallbacks) fragment).addNote();
            }
        } else if (id == com.prilemex.task.R.id.add_question_ll){
            // The question list screen gets the task and link ids read in initView, which are "0"
            // when absent.
            Intent intent = new Intent(TaskStuAttachmentStudyActivity.this, TaskAttachmentQuestionListActivity.class);
            intent.putExtra("task_id",taskId);
            intent.putExtra("link_id",linkId);
            startActivity(intent);
        }
    }

    /**
     * true shows the cancel label and false the add label.
     */
    public void updateAddWrongTopicBtn(boolean flag){
        if (flag){
            addWrongTopicText.setText("取消加入错题");
        }else {
            addWrongTopicText.setText("加入错题");
        }
    }
}
