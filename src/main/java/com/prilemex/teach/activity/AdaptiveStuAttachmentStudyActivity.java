/*
 * Shows one student task attachment by switching a tab host between wait, video, audio,
 * image-document, exam and web-document fragments. The tab is chosen first from the
 * attachment_type extra and then from the resource type the server returns. initView reads the
 * launch extras into the public fields, wires the option rows and builds the six tabs in a fixed
 * order; initData then picks a tab and, for anything but an exam, requests the directory detail.
 * The request callback reaches the show and play methods through static helpers ending in For.
 * Each of those methods selects a tab by index and hands the URL to that tab's fragment. Player,
 * orientation, activity-result and click events are forwarded to whichever tab fragment is current
 * when it implements the matching interface.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.prilemex.task.activity.TaskAttachmentQuestionListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.AudioStudyFragment;
import unnamed.BaseToolbarActivity;
import unnamed.DocumentStudyFragment;
import unnamed.DurationListener;
import unnamed.ErrorHandler;
import unnamed.ExamPaperFragment;
import unnamed.JsonCallback;
import unnamed.OrientationListener;
import unnamed.PageStateCallbacks;
import unnamed.PlaybackStateListener;
import unnamed.PlayerCallback;
import unnamed.PlayInfoBuilder;
import unnamed.ProgressListener;
import unnamed.StudyDocumentFragment;
import unnamed.StudyVideoFragment;
import unnamed.StudyWaitFragment;

/**
 * AdaptiveStuAttachmentStudyActivity
 * 自适应学生作业附件
 * 父节点资源类型：视频62、音频63、文档64、习题30(必选字段)
 */

public class AdaptiveStuAttachmentStudyActivity extends BaseToolbarActivity implements
        DurationListener, PlaybackStateListener, ProgressListener, OrientationListener {
    /**
     * Null until initView builds it. Every tab switch and every forwarding method below reads it,
     * so none of them may run before initView.
     */
    public MyFragmentTabHost tabHost = null;
    public RelativeLayout addButton;
    public RelativeLayout cancelButton;
    /**
     * Launch values read from the intent extras. initView overwrites these empty defaults, using
     * "0" for any absent extra, and userId falls back to the session uid.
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
     * Type codes compared with the attachment_type extra. initData maps 62 to the video tab, 63 to
     * the audio tab, 64 to the image-document tab, and 30 to the exam tab without any server
     * request.
     */
    public static final String ATTACHMENT_TYPE_VIDEO = "62";
    public static final String ATTACHMENT_TYPE_AUDIO = "63";
    public static final String ATTACHMENT_TYPE_EXAM = "30";
    public static final String ATTACHMENT_TYPE_DOCUMENT = "64";
    /**
     * Bottom option views bound in initView. optionLayout's visibility is set in turn by
     * updateOptionVisibility, by the review flag and by screen orientation, and the last of these
     * to run wins.
     */
    public TextView addWrongTopicText;
    public LinearLayout optionLayout;
    public LinearLayout addWrongTopicLayout;
    public LinearLayout addCommentLayout;
    public LinearLayout addNoteLayout;
    public LinearLayout addQuestionLayout;

    /**
     * Inflates a tab_customtab indicator with the given icon and title and registers clazz under
     * tag, with no arguments bundle. An icon of 0, which every caller here passes, clears the icon
     * background. The order in which tabs are added decides each tab's index.
     */
    public void addCustomTab(Context context, String title, String tag, int icon, Class<?> clazz, MyFragmentTabHost tabHost) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) tabView.findViewById(R.id.tabtitle);
        tabIcon.setBackgroundResource(icon);
        tabTitle.setText(title);

        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(tabView);
        tabHost.addTab(spec, clazz, null);
    }

    /**
     * 获取文件详情
     *
     * @param user_id
     * @param attachment_id
     */
    public final void loadDirectoryDetail(String user_id, String attachment_id) {
        // Posts the directory-detail request to ApiConfig.baseUrl plus "/index.php" with
        // TaskCacheType.UN_READ_CACHE. On success the returned resource type decides the final
        // tab: 2 video, 3 audio, 4 document; any other type leaves the tab that initData selected.
        new ApiRequest<GetDirectoryDetailRetBean>(new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onError(String code, GetDirectoryDetailRetBean bean) {
                ServerFailedException c = null;
                // Only a non-null code that differs from ApiConstants.SUCCESS_CODE is wrapped as a
                // ServerFailedException with "201" and shown; a null or success code shows
                // nothing. The throw is caught at once, and the exception is handed to
                // ErrorHandler.
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        c = new ServerFailedException("201", code);
                        throw c;
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(AdaptiveStuAttachmentStudyActivity.this, e);
                }
            }

            @Override
            public void onSuccess(final GetDirectoryDetailRetBean bean) {
                DirectoryBean dirBean = bean.getData();
                Bundle param = new Bundle();
                    switch (dirBean.getResource_type()) {
                        case 2://视频
                            // Status 2 and status 3 each show a toast instead of playing, and a
                            // blank URL gets the same toast as status 2. Only a non-empty URL with
                            // any other status is played; for example, status 1 with a URL plays,
                            // while status 1 with an empty URL shows the wait toast.
                            if (dirBean.getResource_status() == 2) {
                                Toast.makeText(AdaptiveStuAttachmentStudyActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                            } else if (dirBean.getResource_status() == 3) {
                                Toast.makeText(AdaptiveStuAttachmentStudyActivity.this, "转码失败，请重新上传", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(dirBean.getUrl())) {
                                Toast.makeText(AdaptiveStuAttachmentStudyActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                            } else {
                                param.putString("url", dirBean.getUrl());
                                playVideoFor(AdaptiveStuAttachmentStudyActivity.this, dirBean.getUrl());
                            }
                            break;
                        case 3:// 音频
                            // Audio is started at position 0, and no status check is made.
                            param.putString("url", dirBean.getUrl());
                            showAudioFor(AdaptiveStuAttachmentStudyActivity.this, dirBean.getUrl(), 0);
                            break;
                        case 4:// 文档
                            // A non-empty view_url opens the web-document tab. Otherwise the
                            // images of type 1 are collected in their returned order and shown on
                            // the image-document tab, which receives an empty list when none
                            // match.
                            if (!TextUtils.isEmpty(dirBean.getView_url())) {
                                showWebDocFor(AdaptiveStuAttachmentStudyActivity.this, dirBean.getView_url());
                            } else {
                                List<ResourceInfoBean> mImages = dirBean.getImages();
                                ArrayList<String> list = new ArrayList<String>();
                                for (ResourceInfoBean image : mImages) {
                                    if (image.getType() == 1) {
                                        list.add(image.getUrl());
                                    }
                                }
                                showImageListFor(AdaptiveStuAttachmentStudyActivity.this, list);
                            }
                            break;

                        default:
                            break;
                    }
            }

            @Override
            public void onFailure(String code, GetDirectoryDetailRetBean bean) {
                // Every failure, whatever its code, is shown through ErrorHandler as a
                // ServerFailedException with "202". Unlike onError, there is no success-code
                // check.
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(AdaptiveStuAttachmentStudyActivity.this, e);
                }
            }
        }, GetDirectoryDetailRetBean.class)
                .request(AdaptiveStuAttachmentStudyActivity.this,
                        ApiConfig.baseUrl,
                        "/index.php",
                        ApiRequestParams2.getDirectoryDetail(user_id, attachment_id),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 控制底部按钮的显示
     *
     * @param attachmentType
     */
    public final void updateOptionVisibility(String attachmentType) {
        // An empty type hides the whole bar. Any other type hides the comment, note and
        // wrong-topic rows, and only "30", the exam code, shows the bar and the wrong-topic row;
        // for other types the bar keeps its previous visibility. The question row is never changed
        // here.
        if (TextUtils.isEmpty(attachmentType)) {
            optionLayout.setVisibility(View.GONE);
        } else {
            addCommentLayout.setVisibility(View.GONE);
            addNoteLayout.setVisibility(View.GONE);
            addWrongTopicLayout.setVisibility(View.GONE);
            if (attachmentType.equals("30")) {
                optionLayout.setVisibility(View.VISIBLE);
                addWrongTopicLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showAudio(String url, int i) {
        // Tab 2 holds AudioStudyFragment because of the tab order in initView. If that order
        // changes, the cast below throws ClassCastException. The url and i are passed straight to
        // startPlayback.
        tabHost.setCurrentTab(2);// 音频
        Fragment fragment = tabHost.getCurFragment();
        AudioStudyFragment af = (AudioStudyFragment) fragment;
        af.startPlayback(getSupportFragmentManager(), url, i);
    }

    /***********************Activity Implements***********************/

    @Override
    public int getLayoutResId() {
        // The layout comes from the teach module's R, while the tab views and the tabhost id come
        // from com.ixmeno.attach.R, so each id looked up here must exist in the resources it is
        // read from.
        return com.prilemex.teach.R.layout.activity_adaptive_stu_attachment_study;
    }

    @Override
    public void initData() {
        // Relies on tabHost and attachmentType having been set by initView. An exam attachment
        // only switches to tab 4. Any other type first preselects a tab from its code (63 to 2, 62
        // to 1, 64 to 3, anything else leaves the current tab) and then requests the detail, whose
        // resource type makes the final choice.
        if (attachmentType.equals(ATTACHMENT_TYPE_EXAM)) {
            showExamTab();
        } else {// 由服务器获取附件的实际类型
            if (attachmentType.equals(ATTACHMENT_TYPE_AUDIO)) {
                tabHost.setCurrentTab(2);
            } else if (attachmentType.equals(ATTACHMENT_TYPE_VIDEO)) {// 根据资源的类型切换不同的学习页面
                tabHost.setCurrentTab(1);
            } else if (attachmentType.equals(ATTACHMENT_TYPE_DOCUMENT)) {
                tabHost.setCurrentTab(3);
            }
            // The session token is sent as the first request argument, together with attachmentId.
            loadDirectoryDetail(UserSession.getInstance().getToken(), attachmentId);
        }
    }


    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fm, MyFragmentTabHost.OnChanagedListener changedListener) {
        // Finds the tab host inside view and registers changedListener before setup. setup uses fm
        // and android.R.id.tabcontent as the container for the tab fragments.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);
        return tabHost;
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        // getExtras() must return a bundle. Each getString falls back to its default only when the
        // key is absent or maps to null; for example, a missing attachment_type becomes "0", which
        // matches no type code, so initData preselects no tab.
        Bundle bundle = getIntent().getExtras();
        taskId = bundle.getString("task_id", "0");
        userId = bundle.getString("user_id", UserSession.getInstance().getUid());

        attachmentId = bundle.getString("attachment_id", "0");
        attachmentType = bundle.getString("attachment_type", "0");
        resourceId = bundle.getString("resource_id", "0");
        linkId = bundle.getString("link_id", "0");
        finishFlag = bundle.getString("finish_flag", "0");
        reviewFlag = bundle.getString("review_flag", "0");

        optionLayout = (LinearLayout) findViewById(com.prilemex.teach.R.id.option_ll);
        addWrongTopicLayout = (LinearLayout) findViewById(com.prilemex.teach.R.id.add_wrong_topic_ll);
        addWrongTopicText = (TextView) findViewById(com.prilemex.teach.R.id.add_wrong_topic_tv);
        addCommentLayout = (LinearLayout) findViewById(com.prilemex.teach.R.id.add_comment_ll);
        addNoteLayout = (LinearLayout) findViewById(com.prilemex.teach.R.id.add_note_ll);
        addQuestionLayout = (LinearLayout) findViewById(com.prilemex.teach.R.id.add_question_ll);
        addButton = (RelativeLayout) findViewById(com.prilemex.teach.R.id.adaptive_stu_attachment_study_add);
        cancelButton = (RelativeLayout) findViewById(com.prilemex.teach.R.id.adaptive_stu_attachment_study_cancle);
        // This activity is the click listener for the option rows and the two buttons, and onClick
        // dispatches on the view id.
        addWrongTopicLayout.setOnClickListener(this);
        addCommentLayout.setOnClickListener(this);
        addNoteLayout.setOnClickListener(this);
        addQuestionLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // This runs before the tab host exists, so it changes bar visibility only. The reviewFlag
        // check at the end of initView then sets optionLayout's visibility again.
        updateOptionVisibility(attachmentType);
        tabHost = initFragment(this, findViewById(com.prilemex.teach.R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment curFragment) {
                // Whenever the current fragment changes, it receives the launch extras as
                // arguments, so every tab fragment can read task_id, attachment_id and the other
                // keys.
                curFragment.setArguments(getIntent().getExtras());
            }
        });
        // The call order fixes the tab indices used everywhere else: 0 wait, 1 video, 2 audio, 3
        // image document, 4 exam, 5 web document. Inserting or reordering a tab shifts the
        // setCurrentTab targets and breaks the casts in showAudio, showWebDoc and showImageList.
        addCustomTab(this, "加载中", "wait", 0, // image
                StudyWaitFragment.class, tabHost);
        addCustomTab(this, "视频学习", "video", 0, // image
                StudyVideoFragment.class, tabHost);
        addCustomTab(this, "音频学习", "audio", 0, // image
                AudioStudyFragment.class, tabHost);
        addCustomTab(this, "文档学习", "document", 0, // image
                StudyDocumentFragment.class, tabHost);
        addCustomTab(this, "习题学习", "exam", 0, // image
                ExamPaperFragment.class, tabHost);
        addCustomTab(this, "web文档学习", "webdoc", 0, // image
                DocumentStudyFragment.class, tabHost);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tab) {

            }
        });

        // Review flag "1" hides the option bar. Any other value shows it, replacing whatever
        // updateOptionVisibility set.
        if (reviewFlag.equals("1")) {
            optionLayout.setVisibility(View.GONE);
        } else {
            optionLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showExamTab() {
        tabHost.setCurrentTab(4);// 习题组
    }

    public final void showWebDoc(String url) {
        // Tab 5 holds DocumentStudyFragment, which opens the url as a web page.
        tabHost.setCurrentTab(5);// Web文档组
        Fragment fragment = tabHost.getCurFragment();
        DocumentStudyFragment sf = (DocumentStudyFragment) fragment;// web文档组fragment
        sf.openWebPage(getSupportFragmentManager(), url);
    }

    public final void showImageList(ArrayList<String> list) {
        // Tab 3 holds StudyDocumentFragment, which receives the list of image URLs.
        tabHost.setCurrentTab(3);// 文档组
        Fragment fragment = tabHost.getCurFragment();
        StudyDocumentFragment sf = (StudyDocumentFragment) fragment;
        sf.loadImages(getSupportFragmentManager(), list);
    }

    public final void playVideo(String url) {
        tabHost.setCurrentTab(1);// 视频组
        // Switches to tab 1 and builds play data from "video", the url and PlayingType.UNLIVE. The
        // data reaches the fragment only if it implements PlayerCallback; otherwise nothing is
        // played.
        PlayInfoData playData = new PlayInfoBuilder().build("video", url,
                PlayingType.UNLIVE);
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof PlayerCallback) {
            ((PlayerCallback) curFragment).onPlayInfoReady(playData);
        }
    }


    /**
     * 某些类型fragment 返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the result is also passed to the current tab fragment, if there
        // is one.
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    public void onClick(View v) {
        // The wrong-topic, comment and note rows act on the current tab fragment only when it
        // implements PageStateCallbacks, and do nothing otherwise. The question row opens the
        // question list with task_id and link_id. Ids without a branch here are ignored.
        int id = v.getId();
        if (id == com.prilemex.teach.R.id.add_wrong_topic_ll) {
            Fragment curFragment = tabHost.getCurFragment();
            if (curFragment instanceof PageStateCallbacks) {
                PageStateCallbacks call = (PageStateCallbacks) curFragment;
                call.addWrongTopic();
            }
        } else if (id == com.prilemex.teach.R.id.add_comment_ll) {        //新增讨论
            Fragment curFragment = tabHost.getCurFragment();
            if (curFragment instanceof PageStateCallbacks) {
                PageStateCallbacks call = (PageStateCallbacks) curFragment;
                call.addComment();
            }
        } else if (id == com.prilemex.teach.R.id.add_note_ll) {           //编辑笔记
            Fragment curFragment = tabHost.getCurFragment();
            if (curFragment instanceof PageStateCallbacks) {
                PageStateCallbacks call = (PageStateCallbacks) curFragment;
                call.addNote();
            }
        } else if (id == com.prilemex.teach.R.id.add_question_ll) {//提问
            Intent questionIntent = new Intent(this, TaskAttachmentQuestionListActivity.class);
            questionIntent.putExtra("task_id", taskId);
            questionIntent.putExtra("link_id", linkId);
            startActivity(questionIntent);
        }
    }

    /*********************** implements ***********************/

    @Override
    public void onDuration(int startPosi, int endPosi) {
        // Player callbacks that arrive at the activity are passed to the current tab fragment only
        // if it implements the same interface. onPlaybackState and onProgressChanged below follow
        // the same pattern.
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof DurationListener) {
            DurationListener dc = (DurationListener) curFragment;
            dc.onDuration(startPosi, endPosi);
        }

    }

    @Override
    public void dealloc() {

    }

    /**
     * 接收 播放状态
     */
    @Override
    public void onPlaybackState(int playState) {
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof PlaybackStateListener) {
            PlaybackStateListener pc = (PlaybackStateListener) curFragment;
            pc.onPlaybackState(playState);
        }
    }

    @Override
    public void onProgressChanged() {
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof ProgressListener) {
            ProgressListener pc = (ProgressListener) curFragment;
            pc.onProgressChanged();
        }
    }

    /**
     * 监听 横竖屏结果
     *
     * @param direction
     */
    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // Landscape hides the option bar, and any other direction shows it, regardless of the
        // review flag or the type set earlier. The direction is then forwarded to the current
        // fragment if it implements OrientationListener.
        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            optionLayout.setVisibility(View.GONE);
        } else {
            optionLayout.setVisibility(View.VISIBLE);
        }
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment instanceof OrientationListener) {
            OrientationListener ol = (OrientationListener) curFragment;
            ol.onScreenOrientation(direction);
        }

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    public void updateAddWrongTopicBtn(boolean isDelete) {
        // true sets the label to the remove-from-wrong-topics text; false restores the
        // add-to-wrong-topics text.
        if (isDelete) {
            addWrongTopicText.setText("取消加入错题");
        } else {
            addWrongTopicText.setText("加入错题");
        }
    }


    /**
     * Static wrappers called from the request callback in loadDirectoryDetail. Each one calls the
     * matching instance method on the given activity, and showImageListFor takes a raw ArrayList.
     */
    public static void showAudioFor(AdaptiveStuAttachmentStudyActivity adaptiveStuAttachmentStudyActivity, String url, int i) {
        adaptiveStuAttachmentStudyActivity.showAudio(url, i);
    }

    public static void showWebDocFor(AdaptiveStuAttachmentStudyActivity adaptiveStuAttachmentStudyActivity, String url) {
        adaptiveStuAttachmentStudyActivity.showWebDoc( url);
    }

    public static void showImageListFor(AdaptiveStuAttachmentStudyActivity adaptiveStuAttachmentStudyActivity, ArrayList list) {
        adaptiveStuAttachmentStudyActivity.showImageList( list);
    }

    public static void playVideoFor(AdaptiveStuAttachmentStudyActivity adaptiveStuAttachmentStudyActivity, String url) {
        adaptiveStuAttachmentStudyActivity.playVideo(url);
    }
}
