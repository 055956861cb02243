/*
 * Drives a course video detail page: it loads the course by id, plays its video in an embedded
 * player fragment, and reports study progress and time to the server. It also shows a four-tab
 * pager and a comment input panel. initView builds the pager, player and input views. initData
 * reads the id and calls loadCourseDetail, whose success path sets the session id, resume point
 * and report interval, passes the course to the tabs, and then starts playback. After that, player
 * callbacks (mainly onDuration) keep the position state and the per-second play counts. They also
 * fire tips and exams at marked seconds. Pauses, heartbeat events and onDestroy flush the
 * accumulated study time through reportStudyDetail.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayInfoData;
import com.player.exo.PlayerCustomFragment;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.prilemex.qa.activity.CourseQuestionActivity;
import com.prilemex.task.R;
import com.prilemex.task.activity.CourseTakeNotesActivity;
import com.prilemex.task.activity.WeikeExamTaskActivity;
import com.prilemex.task.bean.CallbackBean;
import com.prilemex.task.bean.course.CourseCommentRetBean;
import com.prilemex.task.bean.course.CourseDetailInfoBean;
import com.prilemex.task.bean.course.CourseDetailRetBean;
import com.prilemex.task.bean.course.ExamInfoBean;
import com.prilemex.task.bean.course.ReportExamTaskInfo;
import com.prilemex.task.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课详情页面
 */
public class CourseDetailFragment2 extends BaseFragment2 implements OrientationListener, DurationListener, ProgressListener, SeekRequestListener, CommentReplyHandler, PlaybackStateListener, View.OnClickListener {
    /**
     * Key under which courseInfo is placed into each tab fragment's arguments, both when getItem
     * creates a tab and when updateFragmentArgs refreshes existing ones.
     */
    public static String WEIKE_DATA_ARG = "ARG_WEIKE_DATA";
    public String tag = LogUtil.buildTag(CourseDetailFragment2.class);
    /**
     * Replaced in initData by the "ARG_WEIKE_ID" intent extra. Used to load the course, for
     * study-time statistics and for the type "1" seek report in onDuration.
     */
    public String weikeId = "0";
    /**
     * Tab order is fixed: onClick and forwardToTab address tabs by index (1 comments, 2 questions,
     * 3 notes), and fragmentClassNames must list classes in the same order. The array length is
     * also the adapter's page count.
     */
    public String[] tabTitles = {"详情", "评论", "提问", "笔记"};

    public String[] fragmentClassNames;
    /**
     * Created and attached in initView. Every play, pause, seek and resume in this class goes
     * through it, so it must exist before any player callback or lifecycle resume.
     */
    public PlayerCustomFragment playerFragment;
    public ViewPager viewPager = null;
    public CourseTabAdapter pagerAdapter = null;
    public TextView appraiseButton = null;
    public TextView requestButton = null;
    public TextView noteButton = null;
    public ViewAnimator viewAnimator = null;
    public EditText commentEdit = null;
    public TextView sendButton = null;
    public FrameLayout playerContainer;
    /**
     * Set by onProgressChanged and consumed by the next onDuration, which then reports the jumped
     * interval instead of counting study time.
     */
    public boolean progressChanged = false; // 进度条是否发生了变化
    public boolean unusedFlag = false; // 未使用标记
    public int startTime = 0;//上一次播放位置，播放结束位置
    public int endTime = 0;//当前播放位置，或者播放结束位置
    /**
     * Last second received from onDuration. Used as the mark point for comments, questions and
     * notes, and as the cur_position field of every report.
     */
    public int curPosition = 0; // 当前进度
    /**
     * Only ever grows to the largest total seen. onDuration uses it as the upper bound when
     * indexing playedSeconds.
     */
    public int totalDuration = 0; // 视频总时长
    /**
     * Sent as the position in reportStudyDetail. It is updated at the end of every onDuration.
     */
    public int lastPosition = 0; // 上一次播放进度
    public PlayInfoData playInfo = null;
    public long unusedTimeA = 0;
    public long unusedTimeB = 0;
    public boolean unusedFlagC = false;
    public CourseDetailInfoBean courseInfo = null;
    public int actionType = 0; // 0=评论，1=提问，2=笔记
    public int commentMode = 0; // 0=评论，1=评论回复
    /**
     * Written as 3 on end, 2 on pause or resume, 0 on start and 1 for state 2. Only the end branch
     * reads it, to clear marks once per ending.
     */
    public int playbackState = 0; // 播放状态，由 onPlaybackState 更新
    /**
     * Set only after the server accepts a type "2" (start) or "3" (finish) report. Until then,
     * every qualifying onDuration tick sends that report again.
     */
    public boolean reportedType2 = false;
    public boolean reportedType3 = false;
    /**
     * Comes from the course data, else from the response envelope, else the current time in
     * milliseconds as a decimal string. It is attached to all progress, exam and statistics
     * reports.
     */
    public String sessionId;//学习会话ID
    /**
     * parentId and userId are captured by onReplyComment and sent by isNull when commentMode is 1.
     */
    public String parentId;
    public String userId;
    /**
     * 上次播放位置（秒），0 表示从头开始播放
     */
    public int resumeMarkPosition = 0;
    /**
     * 定时上报学习详情的间隔（秒）
     */
    public int regularReportTime = 0;
    /**
     * 键盘管理
     */
    public KeyboardLayout keyboardLayout;

    /**
     * 学习时长
     */
    public int studyDuration = 0;
    /**
     * 每一秒被播放的次数
     */
    public int[] playedSeconds;
    /**
     * 已播放过的考试标记
     */
    public ArrayList<Integer> examPlayedMarks = new ArrayList<>();
    /**
     * 已弹出过的提示标记
     */
    public ArrayList<Integer> tipMarks = new ArrayList<>();

    /**
     * Periodic study-time flush driven by heartbeat events. createTimeSec is inherited, and the
     * elapsed whole seconds must be an exact multiple of regularReportTime. Example:
     * regularReportTime 30 and elapsed 60 gives 60 % 30 == 0, so it reports; elapsed 61 does not.
     * A multiple on which no heartbeat lands is passed over. An interval of 0 or 1 disables this
     * path.
     */
    @Override
    public void onGetEvent(@NonNull BaseEventBean event) {
        if (regularReportTime > 1 && event.eTag.equals("cron_service_heartbeat")) {
            //cron_service_heartbeat 探活时间事件
            long currentTime = System.currentTimeMillis() / 1000;
            long timeSpec = currentTime - createTimeSec;
            LogUtil.debug(tag, "timeSpec = " + timeSpec);
            if (timeSpec > 0 && timeSpec % regularReportTime == 0) {
                //开始上报学习时长
                reportStudyDetail();
            }
        }
    }

    @Override
    public void onPlaybackState(int state) {
        // Maps player states: 5 ends playback, 4 is pause or resume (and flushes study time), 3
        // starts and 2 sets state 1. Any other value is ignored.
        if (state == 5) {
            //播放结束
            if (playbackState != 3) {
                playbackState = 3;
                clearMarks();
            }
            LogUtil.debug(tag, "onPlaybackState 结束学习");

        } else if (state == 4) {
            //暂停或者继续
            playbackState = 2;
            reportStudyDetail();
            LogUtil.debug(tag, "onPlaybackState 暂停或者继续");

        } else if (state == 3) {
            //开始播放
            playbackState = 0;
            LogUtil.debug(tag, "onPlaybackState 开始");

        } else if (state == 2) {
            playbackState = 1;

        }
    }

    /**
     * 学习完成判定
     *
     * @return 每一秒都播放过时为 true
     */
    public final boolean isAllSecondsPlayed() {
        boolean status = true;
        // Index 0 is skipped because onDuration presets it to 1. Example: totalDur 3 gives length
        // 4, and the course counts as finished only when indices 1, 2 and 3 are all non-zero.
        // playedSeconds must already be allocated by onDuration.
        for (int i = 1; i < playedSeconds.length; i++) {
            if (playedSeconds[i] == 0) {
                LogUtil.debug(tag, "playedSeconds[" + i + "] = 0");
                status = false;
                break;
            }
        }
        return status;
    }

    /**
     * 进行评论回调
     *
     * @param resultBean
     */
    public final void onCommentSubmitted(CallbackBean resultBean, String info) {
        //评论成功！！
        int commentId = resultBean.getData().getId();
        // Restores the panel to its collapsed state with the send button in cancel mode "0". It
        // then refreshes the comment tab and records a type 6 event carrying the new comment's id.
        viewAnimator.setDisplayedChild(0);
        commentEdit.setText("");
        sendButton.setTag("0");
        sendButton.setText("取消");
        forwardToTab(1);//通知评论页
        reportStudyEvent(6, commentId);//评论标记6
    }


    /**
     * 提交评论
     *
     * @param token
     * @param type               类型
     * @param related_id         相关id
     * @param content            评论内容
     * @param reply_id           回复ID
     * @param to_user_id         被回复用户id
     */
    public final void submitComment(String token, final String type, final String related_id, final String content, String reply_id, String to_user_id) {
        // Both error paths wrap the message in a ServerFailedException so that ErrorHandler
        // displays it. onError stays silent for a null message or one equal to
        // ApiConstants.IGNORED_MESSAGE, while onFailure always shows.
        ApiRequest<CallbackBean> requestComment = new ApiRequest<CallbackBean>(new JsonCallback<CallbackBean>() {

            @Override
            public void onSuccess(CallbackBean resultBean) {
                //评论服务器成功
                onCommentSubmitted(resultBean, content);
            }

            @Override
            public void onError(String message, CallbackBean resultBean) {
                try {
                    if (message != null && !message.equals(ApiConstants.IGNORED_MESSAGE)) {
                        // The exception is thrown and caught here only to route the message
                        // through ErrorHandler, with code "201" for errors and "202" for
                        // failures.
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onFailure(String message, CallbackBean resultBean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, CallbackBean.class);
        // Sent as a GET to the base url's "/index.php", with parameters built by
        // RequestParamBuilder.addComment. The reply id and target user are null for a top-level
        // comment.
        requestComment.request(getContext(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.addComment(token, type, related_id, content, reply_id, to_user_id, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Request for the course detail. Its success callback must resolve the session id first, then
     * the resume and report settings, then tab arguments, and only then start playback, because
     * startPlayback reads courseInfo and resumeMarkPosition.
     */
    public final void loadCourseDetail() {
        new CourseApi2(0)
                .loadCourseDetail(getActivity(), 5, UserSession.getInstance().getToken(),
                        weikeId, new CourseApi2.CourseDetailCallback() {

                            @Override
                            public void onSuccess3(CourseDetailRetBean resultBean) {
                                // A null response leaves sessionId and courseInfo untouched, so
                                // playback never starts.
                                if (resultBean == null) {
                                    return;
                                }
                                courseInfo = resultBean.getData();
                                if (courseInfo != null) {
                                    sessionId = courseInfo.getSession_id();
                                } else {
                                    sessionId = resultBean.getSession_id();//课程信息中没有时使用返回结果中的会话ID
                                }
                                // The session id is resolved even when the course data is null, so
                                // it is set before the early return below.
                                if (TextUtils.isEmpty(sessionId)) {
                                    sessionId = System.currentTimeMillis() + "";
                                }
                                if (courseInfo == null) {
                                    return;
                                }
                                resumeMarkPosition = courseInfo.getLast_position();//上一次的播放进度
                                regularReportTime = courseInfo.getRegular_report_time();
                                // A resume point at or past the last second restarts from zero.
                                // Example: resource_time 300 and last_position 299 gives 299 >=
                                // 299, so playback starts at 0; 298 would be kept.
                                if (resumeMarkPosition >= (courseInfo.getResource_time() - 1)) {
                                    //如果上一次播放进度在资源结尾
                                    resumeMarkPosition = 0;//则从头开始播放
                                }
                                LogUtil.debug(tag, "lastPosition = " + resumeMarkPosition + ", regularReportTime = " + regularReportTime);
                                // Tabs created before the data arrived get courseInfo now. Tabs
                                // created later get it in getItem.
                                updateFragmentArgs();
                                startPlayback();
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
    }

    /**
     * 绑定评论回复部分的视图
     */
    public final void bindCommentViews(View view) {
        /**
         * 评论-提问-笔记按钮
         */
        appraiseButton = (TextView) view.findViewById(R.id.activity_course_btn_appraise);
        requestButton = (TextView) view.findViewById(R.id.activity_course_btn_request);
        noteButton = (TextView) view.findViewById(R.id.activity_course_btn_note);
        appraiseButton.setOnClickListener(this);
        requestButton.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        /**
         * 布局
         */
        viewAnimator = (ViewAnimator) view.findViewById(R.id.activity_course_detail_viewanim);
        commentEdit = (EditText) view.findViewById(R.id.activity_course_detail_edit);
        sendButton = (TextView) view.findViewById(R.id.activity_course_detail_btn_send);
        sendButton.setOnClickListener(this);
        // The send button's tag is its mode: "0" means it collapses the panel (labelled cancel),
        // "1" means it sends. The text watcher and isNull both read it.
        sendButton.setTag("0");
        sendButton.setText("取消");
        // 为输入框添加输入监听器
        TextWatcher textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.info(tag, "onTextChanged:" + s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.info(tag, "beforeTextChanged:" + s);
            }

            // Only trimmed content counts: text of spaces alone keeps or returns the button to
            // cancel mode. Any non-blank text switches it to send mode.
            public void afterTextChanged(Editable editable) {
                LogUtil.info(tag, "afterTextChanged:" + editable);
                String content = editable.toString().trim();
                if (content == null || content.equals("")) {
                    if ("1".equals(sendButton.getTag())) {
                        sendButton.setTag("0");
                        sendButton.setText("取消");
                    }
                } else {
                    sendButton.setTag("1");
                    sendButton.setText("发送");
                }
            }
        };
        // 设置事件监听器
        commentEdit.addTextChangedListener(textWatcher);
    }

    /**
     * 回复-请求-记录
     *
     * @param dataBean
     */
    @Override
    public void onReplyComment(CourseCommentRetBean.CourseCommentInfoBean dataBean) {
        // Switches the next send to reply mode and opens the input panel. The reply is addressed
        // with this comment's parent_id and author user_id, which isNull passes to submitComment.
        commentMode = 1;
        viewAnimator.setDisplayedChild(1);
        String replyId = dataBean.getParent_id();
        String uid = dataBean.getUser_id();
        parentId = replyId;
        userId = uid;
    }

    public final void startPlayback() {
        String video_url = courseInfo.getVideo_url();
        // Only .m3u8 URLs get the session token, joined with "&" when a query already exists and
        // with "?" otherwise. Example: ".../a.m3u8" becomes ".../a.m3u8?token=T", and
        // ".../a.m3u8?x=1" becomes ".../a.m3u8?x=1&token=T".
        if (!TextUtils.isEmpty(video_url) && video_url.contains(".m3u8")) {
            if (video_url.contains("?")) {
                video_url += ("&token=" + UserSession.getInstance().getToken());
            } else {
                video_url += ("?token=" + UserSession.getInstance().getToken());
            }
        }
        LogUtil.debug(tag, "video_url = " + courseInfo.getVideo_url());
        PlayInfoBuilder infoBuilder = new PlayInfoBuilder();
        // Requires courseInfo to be loaded, which loadCourseDetail guarantees before calling this.
        playInfo = infoBuilder.build("Test", video_url, PlayingType.UNLIVE);
        // With a saved position, the user chooses in a dialog: the first listener zeroes
        // resumeMarkPosition and plays from the start, and the second plays from the saved second.
        // Without one, playback starts immediately.
        if (resumeMarkPosition > 0) {
            //上次已经播放过
            LogUtil.showConfirm(getContext(), "提醒", "您上次播放到第" + DateUtil.formatDuration(resumeMarkPosition) + "，是否恢复到上次播放位置？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新从头开始播放！！
                    resumeMarkPosition = 0;
                    playFromResumePosition();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //恢复到上次播放位置
                    playFromResumePosition();
                }
            });
        } else {
            //直接播放
            playFromResumePosition();
        }

    }

    @Override
    public void onClick(View view) {
        // Each action button first sets actionType and moves the pager to its tab, and
        // openSelectedAction then branches on that type. The send button routes through isNull,
        // and any exception it throws (including the empty-content one) is shown by ErrorHandler.
        int i = view.getId();
        if (i == R.id.activity_course_btn_appraise) {
            actionType = 0;
            viewPager.setCurrentItem(1);
            openSelectedAction();

        } else if (i == R.id.activity_course_btn_request) {
            actionType = 1;
            viewPager.setCurrentItem(2);
            openSelectedAction();

        } else if (i == R.id.activity_course_btn_note) {
            actionType = 2;
            viewPager.setCurrentItem(3);
            openSelectedAction();

        } else if (i == R.id.activity_course_detail_btn_send) {
            try {
                isNull();
            } catch (Exception e) {
                ErrorHandler.showException(getContext(), e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 2000 come from the note and question screens. 2001 carries a
        // new note id (tab 3, event type 4) and 2002 a new question id (tab 2, event type 5);
        // everything else goes to the superclass.
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (requestCode == 2000 && resultCode == 2001) {
            int noteId = bundle.getInt("callbackId");
            forwardToTab(3);
            reportStudyEvent(4, noteId);//标记笔记标记为4
        } else if (requestCode == 2000 && resultCode == 2002) {
            int qid = bundle.getInt("callbackId");
            forwardToTab(2);
            reportStudyEvent(5, qid);//标记提问标记为5
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 打开评论、提问或笔记
     */
    public final void openSelectedAction() {
        // Does nothing until the course is loaded. The parameters mark the current second.
        // Example: curPosition 75 gives mark_at "75" and format_mark_at "75秒", with target type
        // 501 and the course id as target.
        if (courseInfo == null) {
            LogUtil.debug(tag, "weike info invalid");
            return;
        }
        SchemeParamsBean paramsBean = new SchemeParamsBean();
        paramsBean.setMark_at("" + curPosition);
        paramsBean.setTarget_type(501);
        paramsBean.setTarget_id(courseInfo.getId());
        paramsBean.setFormat_mark_at(curPosition + "秒");
        switch (actionType) {
            // A comment only opens the inline input panel. Questions and notes open separate
            // screens that report back through onActivityResult.
            case 0:
                viewAnimator.setDisplayedChild(1);
                break;

            case 1:
                startActivityWithCursor(CourseQuestionActivity.class, paramsBean);
                break;

            case 2:
                startActivityWithParams(CourseTakeNotesActivity.class, paramsBean);
                break;
        }

    }

    /**
     * 普通跳转数据
     *
     * @param className
     * @param paramsBean
     */
    public final void startActivityWithParams(Class<? extends Activity> className, SchemeParamsBean paramsBean) {
        // Started through the host activity with request code 2000, the code that onActivityResult
        // checks.
        Intent courseIntent = new Intent(getContext(), className);
        courseIntent.putExtra("params", paramsBean);
        getActivity().startActivityForResult(courseIntent, 2000);
    }

    /**
     * 包含当前播放位置
     *
     * @param className
     * @param paramsBean
     */
    public final void startActivityWithCursor(Class<? extends Activity> className, SchemeParamsBean paramsBean) {
        // Same as startActivityWithParams, but also passes the current second as the "cur" extra.
        Intent courseIntent = new Intent(getContext(), className);
        courseIntent.putExtra("params", paramsBean);
        courseIntent.putExtra("cur", curPosition);
        getActivity().startActivityForResult(courseIntent, 2000);
    }

    public final void startExamActivity(Class<? extends Activity> className, ExamInfoBean examInfoBean, ReportExamTaskInfo reportExamTaskInfo) {
        // Started with plain startActivity, so the exam screen returns no result to this fragment.
        // Its report data travels inside the ReportExamTaskInfo parcelable.
        Intent intent = new Intent(getContext(), className);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        bundle.putParcelable("examInfo", examInfoBean);
        bundle.putParcelable("taskInfo", reportExamTaskInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 到达考试标记点
     */
    public final void triggerExamAt(int curDur) {
        // Reads courseInfo without a null check, so it relies on onDuration only arriving after
        // the course has loaded and playback has started.
        List<ExamInfoBean> examList = courseInfo.getExams();
        if (examList == null || examList.isEmpty()) {
            return;
        }
        for (ExamInfoBean examInfoBean : examList) {
            int markAt = examInfoBean.getMark_at();
            if (markAt == curDur) {
                // Reaching an already-shown mark returns from the whole scan. So when two exams
                // share a second, the first opens and the second finds the mark just recorded and
                // stops. Marks reset on end of playback or after a seek.
                if (examPlayedMarks.indexOf(markAt) != -1) {
                    return;
                }
                //同一时间段没有播放过
                examPlayedMarks.add(markAt);
                //暂停视频播放
                pausePlayer();
                //测验类型=7
                ReportExamTaskInfo reportExamTaskInfo = new ReportExamTaskInfo();
                // Exams are reported as type and action type "7". The course id fills both
                // weike_id and album_id, and the element id is fixed at "0".
                reportExamTaskInfo.setType("7");//提交测验
                reportExamTaskInfo.setAction_type("7");
                reportExamTaskInfo.setCur_position("" + curPosition);
                reportExamTaskInfo.setToken(UserSession.getInstance().getToken());
                reportExamTaskInfo.setWeike_id(courseInfo.getId());
                reportExamTaskInfo.setAlbum_id(courseInfo.getId());
                reportExamTaskInfo.setSession_id(sessionId);
                reportExamTaskInfo.setElement_id("0");
                reportExamTaskInfo.setResource_id(examInfoBean.getResource_id());
                startExamActivity(WeikeExamTaskActivity.class, examInfoBean, reportExamTaskInfo);
            }
        }
    }

    /**
     * 到达提示标记点
     */
    public final void checkTipAt(int curDur) {
        // Same once-per-mark logic as triggerExamAt, but for tips: a repeated mark ends the scan,
        // and a new one pauses and shows the tip's title.
        if (courseInfo == null) {
            return;
        }
        List<ExamInfoBean> tipList = courseInfo.getTips();
        if (tipList == null || tipList.size() <= 0) {
            return;
        }
        for (ExamInfoBean tipInfoBean : tipList) {
            int markAt = tipInfoBean.getMark_at();
            if (markAt == curDur) {
                if (tipMarks.indexOf(markAt) != -1) {
                    return;
                }
                //同一时间段没有播放过
                tipMarks.add(markAt);
                //暂停视频播放
                pausePlayer();
                showTip(tipInfoBean.getTitle());//弹出提示框
            }
        }
    }

    /**
     * 学习标记
     *
     * @param type
     */
    public final void reportStudyEvent(int type, int targetId) {
        // Start (2) and finish (3) events are suppressed only once the server has acknowledged
        // them. Note, question and comment events (4, 5, 6) are sent on every call, with the
        // current position, the startTime to endTime interval and the target id.
        if (type == 2) {
            if (reportedType2) {
                return;
            }
        }
        if (type == 3) {
            if (reportedType3) {
                return;
            }
        }
        reportTaskProgress(courseInfo.getId(), "" + type, sessionId, "" + curPosition, "" + startTime, "" + endTime, "" + targetId);
    }

    /**
     * 上报学习时间
     */
    public final void reportStudyDetail() {
        // Nothing is sent while studyDuration is 0. The JSON maps each played second to its play
        // count, and the last second is always included. Example: playedSeconds [1,2,0,1,0,0]
        // gives {"1":2,"3":1,"5":0}.
        if (studyDuration > 0) {
            JSONObject studyDetail = new JSONObject();
            for (int i = 1; i < playedSeconds.length; i++) {
                if (playedSeconds[i] > 0 || i == (playedSeconds.length - 1)) {
                    //播放过的秒，以及最后一秒
                    try {
                        studyDetail.put("" + i, playedSeconds[i]);//播放第i秒，播放了几回
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String playDetail = studyDetail.toString();
            LogUtil.debug(tag, "studyDetail = " + playDetail);
            new CourseApi2(0)
                    .studyTimeStatistics(getContext(), UserSession.getInstance().getToken(),
                            weikeId, sessionId, "" + lastPosition, "" + studyDuration, playDetail);
            // Only the duration counter is reset after sending. playedSeconds keeps accumulating,
            // so each report carries the counts seen so far.
            studyDuration = 0;
        }
    }

    /**
     * 清理已经弹出过的标记
     */
    public final void clearMarks() {
        // Emptying both lists lets exams and tips fire again when their seconds are reached next,
        // which happens after playback ends or after a seek.
        if (examPlayedMarks != null && examPlayedMarks.size() > 0) {
            examPlayedMarks.clear();
        }
        if (tipMarks != null && tipMarks.size() > 0) {
            tipMarks.clear();
        }
    }

    public final void resumePlayer() {
        playerFragment.resumePlayback();
        playerFragment.showControllerWithTimeout(1);
    }

    /**
     * 通知对应的标签页
     */
    public final void forwardToTab(int tabId) {
        // Reaches a tab only if the adapter has already instantiated it and recorded its tag, and
        // only if that tab implements IndexSelectionListener. Otherwise the notice is dropped.
        Fragment fragment = pagerAdapter.getFragment(tabId);
        if (fragment instanceof IndexSelectionListener) {
            ((IndexSelectionListener) fragment).onIndexSelected(tabId);
        }
    }

    public final void updateFragmentArgs() {
        // Covers only tabs that already exist. Each one gets courseInfo written into its arguments
        // and is marked user-visible.
        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment == null) {
                continue;
            }
            Bundle bundle = fragment.getArguments();
            bundle.putParcelable(WEIKE_DATA_ARG, courseInfo);
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * 弹出提示
     *
     * @param remindTip
     */
    public final void showTip(String remindTip) {
        // The dialog's second listener resumes playback by invoking this fragment's onResume,
        // which in turn calls resumePlayer.
        pausePlayer();
        LogUtil.showConfirm(getContext(), "提醒", remindTip, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailFragment2.this.onResume();
            }
        });
    }

    public final void playFromResumePosition() {
        try {
            // Sets the start of the first counted interval to the resume second. The player takes
            // milliseconds, so a resume point of 90 becomes 90000. Any exception from the switch
            // is printed and swallowed.
            startTime = resumeMarkPosition;
            playerFragment.switchPlayInfoAt(playInfo, resumeMarkPosition * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报学习进度
     *
     * @param albumId 微课ID
     * @param type    类型
     * @param moment  进度
     * @param startAt 时间段=开始
     * @param endAt   时间段=结束
     * @param target  目标ID
     */
    public final void reportTaskProgress(String albumId, String type, String sessionId, String moment,
                                    String startAt, String endAt, String target) {
        // Packs one progress report and hands it to reportExamTask. The albumId argument is stored
        // as weike_id.
        ReportExamTaskInfo reportExamTaskInfo = new ReportExamTaskInfo();
        reportExamTaskInfo.setToken(UserSession.getInstance().getToken());
        reportExamTaskInfo.setWeike_id(albumId);
        reportExamTaskInfo.setType(type);
        reportExamTaskInfo.setSession_id(sessionId);
        reportExamTaskInfo.setCur_position(moment);
        reportExamTaskInfo.setStart_time(startAt);
        reportExamTaskInfo.setEnd_time(endAt);
        reportExamTaskInfo.setTarget_id(target);
        reportExamTask(reportExamTaskInfo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_wei_ke_detail;
    }

    /**
     * Tab arguments come from the host activity's intent extras. When there are none, an empty
     * bundle is attached to the intent and returned.
     */
    @Override
    public Bundle getBundle() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            getActivity().getIntent().putExtras(bundle);
        }
        return bundle;
    }

    @Override
    public void initData() {
        // The id must be set before loadCourseDetail sends it.
        weikeId = getActivity().getIntent().getStringExtra("ARG_WEIKE_ID");
        loadCourseDetail();
    }

    @Override
    public void initView(View view) {
        // The class list must follow tabTitles' order, because getItem instantiates
        // fragmentClassNames[position].
        fragmentClassNames = new String[]{
                CourseRelatedFragment.class.getName(),
                CourseCommentFragment.class.getName(),
                CourseQuestionFragment.class.getName(),
                CourseNotesFragment.class.getName()
        };
        // Tabs live in the child fragment manager, while the player fragment below goes into the
        // activity's fragment manager.
        pagerAdapter = new CourseTabAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.fragment_view_pager);
        viewPager.setAdapter(pagerAdapter);
        /**
         * 详情-评论-提问-笔记
         */
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(com.base.library.R.id.sliding_tabs);
        tabLayout.setCustomTabView(com.base.library.R.layout.tab_indicator, android.R.id.text1);//定位tab字体
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(com.base.library.R.color.accent));//设置指示器颜色
        tabLayout.setDistributeEvenly(true);//平均化
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int postion) {
                // Switching tabs always collapses the input panel back to its first child.
                viewAnimator.setDisplayedChild(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //播放器加载
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();//开启一个事务
        playerFragment = (PlayerCustomFragment) Fragment.instantiate(getActivity(), PlayerCustomFragment.class.getName());
        // replace swaps whatever already sits in the player container for the new player fragment.
        transaction.replace(R.id.fl_player_container, playerFragment);
        transaction.commit();//提交一个事务

        playerContainer = (FrameLayout) view.findViewById(R.id.fl_player_container);

        /**
         * 绑定评论输入相关视图
         */
        bindCommentViews(view);

        /**
         * 处理键盘弹出
         */
        keyboardLayout = (KeyboardLayout) view.findViewById(R.id.activity_course_parentId);
        // When the keyboard appears, the input panel is moved up by the keyboard height. Example:
        // top 800, bottom 900 and height 300 become 500 and 600.
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardStateChanged(boolean state, int height) {
                if (state) {//键盘弹出高度
                    viewAnimator.setTop(viewAnimator.getTop() - height);
                    viewAnimator.setBottom(viewAnimator.getBottom() - height);
                } else {
                    viewAnimator.setTop(viewAnimator.getTop());
                    viewAnimator.setBottom(viewAnimator.getBottom());
                }
            }
        });
    }

    public final void isNull() throws Exception {//判断评论的内容是否为空，若为空，发送图标就变成了取消
        // Cancel mode "0" collapses the panel, clears the text and hides the keyboard. Send mode
        // resets the button first and then validates the trimmed text.
        if ("0".equals(sendButton.getTag())) {
            //标记为0时，收起输入
            viewAnimator.setDisplayedChild(0);
            commentEdit.setText("");//消除
            sendButton.setTag("0");
            sendButton.setText("取消");
            KeyboardUtil.hideKeyboard(getContext(), mView.findViewById(R.id.activity_course_parentId));
        } else {
            String info = commentEdit.getText().toString().trim();
            sendButton.setTag("0");
            sendButton.setText("取消");
            if (info == null || info.equals("")) {//判断是否为空
                // Empty input is signalled by exception so that onClick shows it through
                // ErrorHandler.
                throw new ServerFailedException("201", "请输入评论内容");
            } else {
                //评论
                switch (commentMode) {
                    // Mode 0 posts a new comment with type "5" on the course. Mode 1 posts a reply
                    // with the stored parentId and userId, then returns to mode 0 so the next send
                    // is a plain comment.
                    case 0:
                        submitComment(UserSession.getInstance().getToken(), "5", courseInfo.getId(), info, null, null);
                        break;
                    case 1:
                        submitComment(UserSession.getInstance().getToken(), "5", "" + courseInfo.getId(), info, parentId, userId);
                        commentMode = 0;
                    default:
                }
            }
        }
    }

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Landscape fills the screen and hides the
        // input panel, and portrait restores a 240dp-high player.
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            layoutParams.width = -1;
            layoutParams.height = -1;
            viewAnimator.setVisibility(View.GONE);
        } else {
            viewAnimator.setVisibility(View.VISIBLE);
            layoutParams.width = -1;
            layoutParams.height = DensityUtil.dpToPx(getContext(), 240.0f);
        }
    }


    @Override
    public void onDuration(int curDur, int totalDur) {
        LogUtil.info(tag, "curDur = " + curDur + ", totalDur = " + totalDur);
        // A zero total is treated as nothing playable, so the player is paused and nothing is
        // tracked.
        if (totalDur == 0) {
            playerFragment.pausePlayback();
            return;
        }
        // The count array is sized once, from the first non-zero total: total 120 gives indices 0
        // to 120. Index 0 is preset to 1.
        if (playedSeconds == null || playedSeconds.length == 0) {
            /**
             * 初始化每一秒的播放次数
             */
            playedSeconds = new int[totalDur + 1];
            playedSeconds[0] = 1;
            for (int i = 1; i < playedSeconds.length; i++) {
                playedSeconds[i] = 0;
            }
        }
        // Each tick past second 0 asks for a start report, which reportStudyEvent suppresses once
        // the server has acknowledged it.
        if (curDur > 0) {
            reportStudyEvent(2, 0);//标记开始学习
        }
        curPosition = curDur;
        if (totalDuration < totalDur) {
            totalDuration = totalDur;
        }
        // After a manual seek, the jumped interval is reported as type "1" instead of counted as
        // study time. The interval then restarts at the new second, and exam and tip marks are
        // cleared.
        if (progressChanged) {
            //手动拖动进度条之后-上报新的进度区间
            progressChanged = false;
            endTime = curDur;
            LogUtil.debug(tag, "onPlaybackState onProgressChanged true startTime = " + startTime + ", endTime = " + endTime);
            reportTaskProgress(weikeId, "1", sessionId, "" + curPosition, "" + startTime, "" + endTime, null);
            startTime = curDur;
            //清理
            clearMarks();
        } else {
            LogUtil.debug(tag, "onPlaybackState onProgressChanged false startTime = " + startTime + ", endTime = " + endTime + ", curDur = " + curDur);
            // Only forward movement counts. Example: startTime 10 and curDur 11 adds 1 to
            // studyDuration and increments playedSeconds[11]. A jump from 10 to 12 adds 2 but only
            // marks second 12.
            if (startTime < curDur) {
                //如果开始时间小于当前这一秒的时间
                studyDuration += (curDur - startTime);//累加学习的间隔
                try {
                    // Seconds beyond the largest total seen are not counted. An index past the
                    // array's original size throws inside the try, and the exception is printed.
                    if (curDur <= totalDuration) {
                        playedSeconds[curDur]++;//当前的时间+1
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startTime = curDur;//换为当前这一时间,进行下一个循环
            endTime = curDur;
            if (isAllSecondsPlayed()) {
                reportStudyEvent(3, 0);//标记结束学习
            }
        }
        // Tips are checked before exams for the same second.
        lastPosition = curDur;
        checkTipAt(curDur);//检查当前的时间是在tip点
        triggerExamAt(curDur);//检查当前的时间，是否在考试点
    }


    /**
     * onSeekRequested routes here. The player seeks in seconds.
     */
    public final void seekPlayerTo(int seconds) {
        playerFragment.seekToSeconds(seconds);
    }

    @Override
    public void onSeekRequested(int seconds) {
        seekPlayerTo(seconds);
    }

    @Override
    public void onProgressChanged() {
        progressChanged = true;
    }

    public final void pausePlayer() {
        playerFragment.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        // A last study-time flush happens while the fragment is still attached, before the
        // superclass tears it down.
        reportStudyDetail();
        super.onDestroy();
    }

    public void releasePlayer() {
        playerFragment.releasePlayer();
    }

    /**
     * 上报学习任务
     */
    public final void reportExamTask(final ReportExamTaskInfo reportExamTaskInfo) {
        // Success of a type "2" or "3" report sets the matching flag, which stops reportStudyEvent
        // from resending it. Other types and failures change nothing.
        new CourseApi2(0).reportExamTask(getContext(), reportExamTaskInfo, new CourseApi2.ActionCallback() {
            @Override
            public void onSuccess() {
                if(reportExamTaskInfo.getType().equals("2")){
                    setReportedType2(CourseDetailFragment2.this, true);
                }
                else if(reportExamTaskInfo.getType().equals("3")){
                    setReportedType3(CourseDetailFragment2.this, true);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Adapter for the four tabs. It records each tab fragment's fragment-manager tag as pages are
     * instantiated, so getFragment can find live tabs later.
     */
    public class CourseTabAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> tagsByPosition;

        public CourseTabAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            this.tagsByPosition = new HashMap<Integer, String>();
        }

        @Override
        public Fragment getItem(int position) {
            // Each tab gets its index, title and the current courseInfo. courseInfo is null if the
            // tab is created before loading finishes, and updateFragmentArgs fills it in later.
            Bundle bundle = CourseDetailFragment2.this.getBundle();
            bundle.putInt("tab_id", position);
            bundle.putString("tab_name", tabTitles[position]);
            bundle.putParcelable(WEIKE_DATA_ARG, courseInfo);
            return Fragment.instantiate(CourseDetailFragment2.this.getContext(), fragmentClassNames[position], bundle);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses an existing fragment or creates one through getItem.
            // Either way its tag is recorded for this position.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                tagsByPosition.put(position, tag);
            }
            return object;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles. Upper-casing leaves these Chinese
            // titles unchanged.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        public Fragment getFragment(int position) {
            // Returns null for a position whose page has not been instantiated yet.
            String tag = tagsByPosition.get(position);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }
    }


    /**
     * Static helpers that write fields of a given instance or call its methods. Each one only
     * forwards to that instance.
     */
    public static void setCourseInfo(CourseDetailFragment2 fragment, CourseDetailInfoBean info) {
        fragment.courseInfo = info;
    }

    public static void setSessionId(CourseDetailFragment2 fragment, String data) {
        fragment.sessionId = data;
    }

    public static void setResumeMarkPosition(CourseDetailFragment2 fragment, int data) {
        fragment.resumeMarkPosition = data;
    }

    public static void setRegularReportTime(CourseDetailFragment2 fragment, int info) {
        fragment.regularReportTime = info;
    }

    public static void onCommentCallback(CourseDetailFragment2 fragment, CallbackBean resultBean, String info) {
        fragment.onCommentSubmitted(resultBean, info);
    }

    public static void callStartPlayback(CourseDetailFragment2 fragment) {
        fragment.startPlayback();
    }

    public static void callUpdateFragmentArgs(CourseDetailFragment2 fragment) {
        fragment.updateFragmentArgs();
    }

    public static void callPlayFromResumePosition(CourseDetailFragment2 fragment) {
        fragment.playFromResumePosition();
    }

    /**
     * Static helpers that return a given instance's fields unchanged.
     */
    public static String getLogTag(CourseDetailFragment2 fragment) {
        return fragment.tag;
    }

    public static TextView getSendButton(CourseDetailFragment2 fragment) {
        return fragment.sendButton;
    }

    public static int getResumeMarkPosition(CourseDetailFragment2 fragment) {
        return fragment.resumeMarkPosition;
    }

    public static CourseDetailInfoBean getCourseInfo(CourseDetailFragment2 fragment) {
        return fragment.courseInfo;
    }

    public static String getSessionId(CourseDetailFragment2 fragment) {
        return fragment.sessionId;
    }

    public static int getRegularReportTime(CourseDetailFragment2 fragment) {
        return fragment.regularReportTime;
    }

    public static ViewAnimator getViewAnimator(CourseDetailFragment2 fragment) {
        return fragment.viewAnimator;
    }

    /**
     * reportExamTask's success callback sets the finish and start flags through these two setters.
     */
    public static void setReportedType3(CourseDetailFragment2 fragment, boolean value) {
        fragment.reportedType3 = value;
    }

    public static void setReportedType2(CourseDetailFragment2 fragment, boolean value) {
        fragment.reportedType2 = value;
    }
}
