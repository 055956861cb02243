/*
 * Runs a grading screen for one task's answers, either one user at a time or all users at once.
 * initData calls loadTaskUsers, which reads task_id, user_id and status from the intent and asks
 * TaskRequests2 for the target users. The reply arrives in onGetTaskTargetUsersDetail, which
 * flattens the users, picks tab 0 (single user, user_id above 0) or tab 1 (bulk), then calls
 * loadStarTitles. The score dialog only stores score, remark, honor flag and audio in fields
 * through showScore; the submit menu item runs submitMark, which uploads any local audio first,
 * then posts, and onMarkSaved resets the fields and moves to the next user or finishes. The redo
 * dialog instead posts at once through submitMarkWithAudio, and both dialogs share starTitles,
 * which the star editor started with request code 2000 can replace.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.FormatAudioBean;
import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetTaskStarTitleRetBean;
import com.prilemex.task.bean.GetTaskTargetUsersDetailRetBean;
import com.prilemex.task.bean.TaskStarTitleBean;
import com.prilemex.task.bean.TaskTargetUserInfoBean;
import com.prilemex.task.bean.TaskTargetUsersDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RedoTaskDialog;
import unnamed.RequestParamBuilder;
import unnamed.ResourceUploader;
import unnamed.ScoreDialog;
import unnamed.TaskCompleteSummaryFragment;
import unnamed.TaskMarkUserFragment;
import unnamed.TaskRequestParams;
import unnamed.TaskRequests2;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;

/**
 * Implements the users-detail callback so loadTaskUsers can pass the activity itself to
 * TaskRequests2, and serves as the click listener of the score and redo labels through onClick.
 */
public class TaskMarkActivity extends BaseLogActivity implements TaskRequests2.TaskUsersDetailCallback {
    private static final String TAG = LogUtil.buildTag(TaskMarkActivity.class);
    private MyFragmentTabHost tabHost = null;
    /**
     * Filled from the intent extras in loadTaskUsers; a missing key reads as 0.
     */
    private int taskId;
    /**
     * Above 0 selects single-user mode everywhere in this class; showCurrentUser overwrites it
     * with the uid of the user now being graded.
     */
    private int userId;
    private int status;
    /**
     * Position in users of the user being graded; only nextUser advances it and
     * onGetTaskTargetUsersDetail sets it.
     */
    private int userIndex = 0;
    /**
     * Flattened from every group of the detail reply; in single-user mode an empty reply is
     * replaced by one placeholder holding only the requested uid.
     */
    private List<TaskTargetUserInfoBean> users = new ArrayList<>();
    private ScoreDialog scorePopup = null;
    private RedoTaskDialog audioPopup = null;
    private TextView scoreView, redoView;
    /**
     * -1 means no score set; after showScore a set score is always clamped into 1..5.
     */
    private int score = -1;
    private String remark = "";//评语
    private int honorFlag;//表扬标记

    /**
     * Comma-separated answer ids, rebuilt on each submit and read again inside the upload
     * callbacks, so it must not change while an upload is running.
     */
    private String answerIds;
    /**
     * audioUrl holds either a local file path from the recorder or the http url of audio already
     * published; audioMd is the uploaded identifier of that published audio, reused by submitMark
     * when audioUrl is an http url.
     */
    private String audioUrl = "", audioTime = "", audioMd = "";
    private VoiceRecordPopup.OnRecordFinishListener recordListener;
    private ScoreDialog.Listener answerListener;
    private RedoTaskDialog.RedoListener audioListener;
    /**
     * Five labels indexed by score minus 1; replaced entry by entry from the server and wholesale
     * from the star editor.
     */
    private String[] starTitles = null;
    private AudioRecordHelper audioRecorder = null;

    @Override
    public String getToolbarTitle() {
        // A non-empty title extra wins; otherwise single-user mode gets an empty title and bulk
        // mode (user_id absent or 0) gets the bulk label.
        String title = getIntent().getStringExtra("title");
        if (title == null || title.length() <= 0) {
            int userId = getIntent().getIntExtra("user_id", 0);
            if (userId > 0) {
                title = "";
            } else {
                title = "一键批阅";
            }
        }
        return title;
    }

    /**
     * The change listener is set before setup so every fragment the tab host creates passes
     * through it.
     */
    public MyFragmentTabHost initFragment(Context context, View contentView, FragmentManager mgr, MyFragmentTabHost.OnFragmentChangedListener changedListener) {
        MyFragmentTabHost tab = contentView.findViewById(R.id.tabhost);
        tab.setChanagedListener(changedListener);
        tab.setup(context, mgr, android.R.id.tabcontent);
        return tab;
    }

    @Override
    public void initView() {
        // Defaults used until loadStarTitles or the star editor supply other labels.
        if (starTitles == null) {
            starTitles = new String[]{"超需努力", "加强学习", "继续努力", "非常好", "超级棒"};
        }
        // Each tab fragment receives the activity's extras as its arguments, so it sees the same
        // task_id and user_id.
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), (fragment) -> {
            fragment.setArguments(getIntent().getExtras());
        });
        // Tab order matters: index 0 is the single-user page and index 1 the bulk page, matching
        // the setCurrentTab calls in onGetTaskTargetUsersDetail.
        addCustomTab(this, "单独批阅", "mark_one_user", 0, TaskMarkUserFragment.class, tabHost);
        addCustomTab(this, "一键批阅", "mark_all_user", 0, TaskCompleteSummaryFragment.class, tabHost);
        scoreView = findViewById(R.id.txt_task_cur_score);
        scoreView.setOnClickListener(this);
        redoView = findViewById(R.id.txt_task_cur_redo);
        redoView.setOnClickListener(this);
        // Submitting this dialog sends nothing to the server; showScore only keeps the values
        // until the submit menu item runs submitMark.
        answerListener = new ScoreDialog.Listener() {

            @Override
            public void onCancel() {
                scorePopup.dismiss();
            }

            @Override
            public void onSubmit(int score, String remark, int honorFlag, String audio) {
                showScore(score, remark, honorFlag, audio);
            }

            @Override
            public void onRecordStart() {
                // The recorder is shown over the score dialog; the finished file comes back
                // through recordListener.
                audioRecorder.showRecorder(scorePopup.getRootView());
            }

            @Override
            public void onAudioDelete() {
                DialogUtil.showImageDialog(TaskMarkActivity.this, R.drawable.global_delete_logo_icon, "确定删除该语音，该操作将不能恢复", "取消删除", "确认删除", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // Clears the audio inside the dialog only; the activity's audioUrl field
                        // changes on the next onSubmit.
                        scorePopup.setAudioData("", "");
                    }
                });
            }

            @Override
            public void onAudioPlay(String url, ImageView avatar) {
                audioRecorder.playAudio(url, avatar);
            }

            @Override
            public void onScoreDescClick(float startLevel) {
                // The edited labels come back in onActivityResult with request code 2000.
                startStarActivity(TaskMarkStarActivity.class);
            }
        };

        // Unlike the score dialog, this dialog's submit posts immediately through
        // submitMarkWithAudio.
        audioListener = new RedoTaskDialog.RedoListener() {
            @Override
            public void onCancel() {
                if (audioPopup != null && audioPopup.isShowing()) {
                    audioPopup.dismiss();
                }
            }

            @Override
            public void onRecord() {
                if (audioPopup != null) {
                    audioRecorder.showRecorder(audioPopup.getRootView());
                }
            }

            @Override
            public void onDeleteAudio() {
                DialogUtil.showImageDialog(TaskMarkActivity.this, R.drawable.global_delete_logo_icon, "确定删除该语音?", "取消删除", "确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        if (audioPopup != null) {
                            audioPopup.updateAudioInfo("", "");
                        }
                    }
                });
            }

            @Override
            public void onSubmit(String score, String audioUrl) {
                submitMarkWithAudio(score, audioUrl);
            }

            @Override
            public void onPlayAudio(String url, ImageView avatar) {
                audioRecorder.playAudio(url, avatar);
            }

        };
        // Both dialogs exist from the start so loadStarTitles and showCurrentUser can update them
        // before the user opens one; onClick later replaces them with fresh instances.
        scorePopup = new ScoreDialog(this, answerListener, starTitles);
        audioPopup = new RedoTaskDialog(this, audioListener);

        // Routes a finished recording to whichever dialog is showing, checking the score dialog
        // first; a null file is ignored. The time is kept as seconds with an S suffix, so 12
        // becomes 12S.
        recordListener = new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String file, int time) {
                if (file == null) return;
                audioTime = time + "S";
                if (scorePopup != null && scorePopup.isShowing()) {
                    scorePopup.setAudioData(file, time + "S");
                } else if (audioPopup != null && audioPopup.isShowing()) {
                    audioPopup.updateAudioInfo(file, time + "S");
                }
            }
        };
        // Created after recordListener so the helper gets a non-null listener.
        audioRecorder = new AudioRecordHelper(TaskMarkActivity.this, recordListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code from startStarActivity and 2001 the result the star editor
        // sets; any other result leaves the labels unchanged.
        if (requestCode == 2000 && resultCode == 2001) {
            Bundle bundle = data.getExtras();
            String[] newStarDefine = bundle.getStringArray("new_star_define");
            LogUtil.debug("kim", "newStarDefine = " + newStarDefine.toString());
            // The labels are only applied and saved while scorePopup exists.
            if (scorePopup != null) {
                scorePopup.setStarDefines(newStarDefine);
                starTitles = newStarDefine;
                // Builds index-label pairs joined by commas; labels A and B become 1-A,2-B.
                String starDefine = "";
                int index = 0;
                for (String s : newStarDefine) {
                    index = index + 1;
                    if (!TextUtils.isEmpty(starDefine)) {
                        starDefine = starDefine + ",";
                    }
                    starDefine = starDefine + index + "-" + s;
                }
                saveStarDefine(UserSession.getInstance().getToken(), taskId + "", starDefine + "");
            }
        }
    }

    /**
     * Hands the current labels to the editor so it opens with them.
     */
    private void startStarActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("star_define", starTitles);
        startActivityForResult(intent, 2000);
    }

    /**
     * A successful save is not acted on; an error whose message is not the OK message, or any
     * failure, becomes a ServerFailedException shown through ErrorHandler.
     */
    private void saveStarDefine(String token, String taskId, String starTitle) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
            }

            @Override
            public void onError(String message, AbstractBaseBean errorData) {
                try {
                    // A null message or the OK message shows nothing.
                    if (message != null && !message.equals(ApiConstants.OK_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

            @Override
            public void onFailure(String message, AbstractBaseBean errorData) {
                try {
                    // Failures are always shown, with code 202 against 201 for errors.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

        }, AbstractBaseBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", TaskRequestParams.updateTaskStarTitleParams(token, taskId, starTitle), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * -1 only resets the label text and leaves the stored fields alone. Otherwise the score is
     * clamped, so 7 becomes 5 and 0 becomes 1, stored with the other values, shown with its label
     * from starTitles[score - 1], and both dialogs are closed.
     */
    private void showScore(int score, String remark, int honorFlag, String audio) {
        if (score == -1) {
            scoreView.setText("点击评分");
            return;
        }
        if (score > 5) {
            score = 5;
        } else if (score < 1) {
            score = 1;
        }
        this.score = score;
        this.remark = remark;
        this.honorFlag = honorFlag;
        this.audioUrl = audio;
        String scoreStr = formatStarLabel(score);
        scoreView.setText(scoreStr + "（" + starTitles[score - 1] + "）点击修改");
        if (scorePopup != null && scorePopup.isShowing()) {
            scorePopup.dismiss();
        }
        if (audioPopup != null && audioPopup.isShowing()) {
            audioPopup.dismiss();
        }
    }

    /**
     * The float is truncated, and any level outside 2..5 keeps the 1-star label, so 5.9 gives 5
     * stars and 0 gives 1 star.
     */
    private String formatStarLabel(float stars) {
        int level = (int) stars;
        String label = "1星";
        switch (level) {
            case 2:
                label = "2星";
                break;
            case 3:
                label = "3星";
                break;
            case 4:
                label = "4星";
                break;
            case 5:
                label = "5星";
                break;
        }
        return label;
    }

    /**
     * Posts score, remark, honor flag and audio id for all ids in answerIds; success goes to
     * onMarkSaved.
     */
    private void postMarkAnswer(String token, String taskId, String answerIds, String score, String remark, String honorFlag, String audioUrl) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                onMarkSaved();
            }

            @Override
            public void onError(String message, AbstractBaseBean errorData) {
                try {
                    if (message != null && !message.equals(ApiConstants.OK_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

            @Override
            public void onFailure(String message, AbstractBaseBean errorData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.markTaskAnswer(token, taskId, answerIds, score, remark, honorFlag, audioUrl), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends only the score and the audio id; the two other text parameters go as empty strings.
     * Success also goes to onMarkSaved.
     */
    private void postMarkAudioAnswer(String token, String taskId, String answerIds, String score, String audioUrl) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                onMarkSaved();
            }

            @Override
            public void onError(String message, AbstractBaseBean errorData) {
                try {
                    if (message != null && !message.equals(ApiConstants.OK_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

            @Override
            public void onFailure(String message, AbstractBaseBean errorData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", TaskRequestParams.repulseTaskAnswerParams(token, taskId, answerIds, score, "", "", audioUrl), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Single-user mode takes the answer id of the user whose uid matches userId, or nothing if
     * none matches. Bulk mode joins the answer ids of all users not in the current fragment's
     * unselected list: answer ids 11, 12 and 13 with the second user's uid unselected give 11,13.
     */
    private void submitMarkWithAudio(String score, String audioUrl) {
        answerIds = "";
        if (userId > 0) {
            for (TaskTargetUserInfoBean b : users) {
                if (b.getUid() == userId) {
                    answerIds = answerIds + b.getAnswer_id();
                    break;
                }
            }
        } else {
            ArrayList<Integer> pickoutList;
            pickoutList = ((TaskCompleteSummaryFragment) tabHost.getCurFragment()).getUnselectedUserIds();
            LogUtil.debug("kim", "pickout uids = " + pickoutList.size());
            for (TaskTargetUserInfoBean b : users) {
                LogUtil.debug("kim", "b uid = " + b.getUid());
                LogUtil.debug("kim", "b answer_id = " + b.getAnswer_id());
                if (pickoutList.contains(b.getUid())) continue;
                if (!TextUtils.isEmpty(answerIds)) {
                    answerIds = answerIds + ",";
                }
                answerIds = answerIds + b.getAnswer_id();
            }
        }

        // Without audio the post goes out at once with an empty audio id.
        if (TextUtils.isEmpty(audioUrl)) {
            postMarkAudioAnswer(UserSession.getInstance().getToken(), taskId + "", answerIds, score, "");
            return;
        }
        ResourceUploader uploader = new ResourceUploader();
        UploadResource uploadResource = new UploadResource();
        uploadResource.setUrl(audioUrl);
        // The upload runs asynchronously and the post uses the uploaded identifier from the
        // callback.
        ResourceUploader.uploadFileOfType(this, UserSession.getInstance().getToken(), "audio", uploadResource, new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource resource) {
                final String audioMd = resource.getUploadMd();
                postMarkAudioAnswer(UserSession.getInstance().getToken(), taskId + "", answerIds, score, audioMd + "");
            }
        });
    }

    /**
     * Requires a score first, then collects answer ids as submitMarkWithAudio does, except that
     * bulk mode needs a current fragment and null users are skipped.
     */
    private void submitMark() {
        if (score == -1) {
            Toast.makeText(TaskMarkActivity.this, "尚未设置分数", Toast.LENGTH_SHORT).show();
            return;
        }
        answerIds = "";
        if (userId > 0) {
            for (TaskTargetUserInfoBean b : users) {
                if (b.getUid() == userId) {
                    answerIds = answerIds + b.getAnswer_id();
                    break;
                }
            }
        } else {
            ArrayList<Integer> pickoutList = new ArrayList<>();
            if (tabHost.getCurFragment() != null) {//一键批阅
                pickoutList = ((TaskCompleteSummaryFragment) tabHost.getCurFragment()).getUnselectedUserIds();
                LogUtil.debug("kim", "pickout uids = " + pickoutList.size());
                for (TaskTargetUserInfoBean b : users) {
                    if (b == null) continue;
                    LogUtil.debug("kim", "b uid = " + b.getUid());
                    LogUtil.debug("kim", "b answer_id = " + b.getAnswer_id());
                    if (pickoutList.contains(b.getUid())) continue;
                    if (!TextUtils.isEmpty(answerIds)) {
                        answerIds = answerIds + ",";
                    }
                    answerIds = answerIds + b.getAnswer_id();
                }
            }
        }
        // Reached when no user matched in single-user mode, or when every user is unselected in
        // bulk mode.
        if (TextUtils.isEmpty(answerIds)) {
            Toast.makeText(TaskMarkActivity.this, "最少勾选一个用户", Toast.LENGTH_SHORT).show();
            return;
        }
        //注意：先发音频，再发评分
        if (TextUtils.isEmpty(audioUrl)) {
            // No audio at all, so the audio id is sent empty.
            postMarkAnswer(UserSession.getInstance().getToken(), taskId + "", answerIds, score + "", remark, honorFlag + "", "");
        } else {
            // An http url means audio loaded from the server by showCurrentUser; its stored
            // audioMd is sent without uploading again.
            if (SchemeUtil.isHttpUrl(audioUrl)) {//未编辑已发布的旧语音
                postMarkAnswer(UserSession.getInstance().getToken(), taskId + "", answerIds, score + "", remark, honorFlag + "", audioMd);
            } else {
                // A local recording is uploaded first and its identifier is posted from the
                // callback.
                ResourceUploader uploader = new ResourceUploader();
                final UploadResource uploadResource = new UploadResource();
                uploadResource.setUrl(audioUrl);
                ResourceUploader.uploadFileOfType(this, UserSession.getInstance().getToken(), "audio", uploadResource, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource resource) {
                        final String audioMd = resource.getUploadMd();
                        postMarkAnswer(UserSession.getInstance().getToken(), taskId + "", answerIds, score + "", remark, honorFlag + "", audioMd);
                    }
                });
            }
        }
    }

    /**
     * Clears every stored grading value and both dialogs so the next user starts blank.
     * Single-user mode then advances with loadData false, so saving the last user finishes the
     * screen; bulk mode finishes right away.
     */
    private void onMarkSaved() {
        score = -1;
        remark = "";
        honorFlag = 0;
        audioUrl = "";
        audioTime = "";
        audioMd = "";
        if (scorePopup != null) {
            scorePopup.resetScore();
        }
        if (audioPopup != null) {
            audioPopup.clearInput();
        }
        if (userId > 0) {
            nextUser(false);
        } else {
            doFinish();
        }
    }

    /**
     * Same result as doFinish, so the caller sees need_refresh_honor whether the user saves or
     * backs out.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("need_refresh_honor", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each click builds a new dialog; the score dialog is filled from the stored fields, so
     * reopening shows the last entered values.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_task_cur_score) {
            if (scorePopup != null && scorePopup.isShowing()) {
                scorePopup.dismiss();
                scorePopup = null;
            }
            scorePopup = new ScoreDialog(TaskMarkActivity.this, answerListener, starTitles);
            scorePopup.setScoreData(score, remark, honorFlag, audioUrl, audioTime);
            scorePopup.show();
        } else if (id == R.id.txt_task_cur_redo) {
            if (audioPopup != null && audioPopup.isShowing()) {
                audioPopup.dismiss();
                audioPopup = null;
            }
            audioPopup = new RedoTaskDialog(TaskMarkActivity.this, audioListener);
            // A freshly built dialog is not showing yet, so this always shows it.
            if (!audioPopup.isShowing()) {
                audioPopup.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_mark_menu_view, menu);

        // Next moves on with loadData true, so at the last user it shows a message but does not
        // finish.
        MenuItem menuItem = menu.findItem(R.id.task_menu_item_next);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                nextUser(true);
                // Returning false leaves the item unconsumed so normal menu handling still runs.
                return false;
            }
        });
        MenuItem submitItem = menu.findItem(R.id.task_menu_item_submit);
        submitItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                submitMark();
                return false;
            }
        });
        //home页面不显示下一个
        int userId = getIntent().getIntExtra("user_id", 0);
        // Read from the intent, not the field, since showCurrentUser rewrites the field; bulk mode
        // hides Next.
        if (userId == 0) {
            menuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Groups are flattened in reply order, so userIndex positions follow that order.
     */
    @Override
    public void onGetTaskTargetUsersDetail(GetTaskTargetUsersDetailRetBean result) {
        if (users != null) {
            users.clear();
        }
        if (result.getData() != null && result.getData().size() > 0) {
            for (TaskTargetUsersDetailBean b : result.getData()) {
                users.addAll(b.getUsers());
            }
        }
        // The placeholder lets showCurrentUser run when the server returned nobody; if the uid is
        // not found userIndex keeps its previous value, 0 on the first load.
        if (userId > 0) {//显示某个用户
            if (users == null || users.size() == 0) {
                users = new ArrayList<TaskTargetUserInfoBean>();
                TaskTargetUserInfoBean userInfoBean = new TaskTargetUserInfoBean();
                userInfoBean.setUid(userId);
                users.add(userInfoBean);
            }
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i) == null) continue;
                if (users.get(i).getUid() == userId) {
                    userIndex = i;
                    break;
                }
            }
            showCurrentUser();
            tabHost.setCurrentTab(0);

            redoView.setVisibility(View.VISIBLE);
            // The answer page is only loaded when the single-user fragment is already current.
            if (tabHost.getCurFragment() != null && tabHost.getCurFragment().getClass() == TaskMarkUserFragment.class) {
                showScore(score, remark, honorFlag, audioUrl);
                //显示作答信息
                ((TaskMarkUserFragment) tabHost.getCurFragment()).loadUserPage(users.get(userIndex).getTask_stat_url(), users.get(userIndex).getUid());
            }
        } else {//一键批阅
            // Bulk mode has no redo action, so its label is hidden.
            tabHost.setCurrentTab(1);
            redoView.setVisibility(View.GONE);
        }
        // Loaded after the mode is chosen so that a score already shown is relabelled when the
        // titles arrive.
        loadStarTitles(UserSession.getInstance().getToken(), taskId + "");
    }

    /**
     * Only non-empty server titles replace entries: an empty third title keeps the third default.
     * The result is pushed into the score dialog and, when a score is set, into the label.
     */
    private void loadStarTitles(String token, String taskId) {
        ApiRequest<GetTaskStarTitleRetBean> request = new ApiRequest<>(new JsonCallback<GetTaskStarTitleRetBean>() {
            @Override
            public void onSuccess(GetTaskStarTitleRetBean data) {
                TaskStarTitleBean bean = data.getData();
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getStar_1())) {
                        starTitles[0] = bean.getStar_1();
                    }
                    if (!TextUtils.isEmpty(bean.getStar_2())) {
                        starTitles[1] = bean.getStar_2();
                    }
                    if (!TextUtils.isEmpty(bean.getStar_3())) {
                        starTitles[2] = bean.getStar_3();
                    }
                    if (!TextUtils.isEmpty(bean.getStar_4())) {
                        starTitles[3] = bean.getStar_4();
                    }
                    if (!TextUtils.isEmpty(bean.getStar_5())) {
                        starTitles[4] = bean.getStar_5();
                    }
                }
                if (scorePopup != null) {
                    scorePopup.setStarDefines(starTitles);
                }
                if (score > 0) {
                    showScore(score, remark, honorFlag, audioUrl);
                }
            }

            @Override
            public void onError(String message, GetTaskStarTitleRetBean errorData) {
                try {
                    if (message != null && !message.equals(ApiConstants.OK_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

            @Override
            public void onFailure(String message, GetTaskStarTitleRetBean errorData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskMarkActivity.this, e);
                }
            }

        }, GetTaskStarTitleRetBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", TaskRequestParams.getTaskStarTitleParams(token, taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Stops with a message if userIndex is past the list; otherwise makes the user at userIndex
     * current by copying its uid into userId.
     */
    private void showCurrentUser() {
        if (users == null || userIndex >= users.size()) {
            ToastUtil.show(this, "用户数据异常,请重新打开页面");
            return;
        }
        if (scorePopup == null) scorePopup = new ScoreDialog(this, answerListener, starTitles);
        userId = users.get(userIndex).getUid();
        // An existing score above 0 is loaded into the fields so the dialog opens with it.
        // Otherwise the fields are reset and score becomes -1, meaning unset.
        if (users.get(userIndex).getAnswer_score() > 0) {//有评分，则默认打星
            score = users.get(userIndex).getAnswer_score();
            remark = users.get(userIndex).getAnswer_remark();
            honorFlag = users.get(userIndex).getAnswer_honor_flag();
            this.audioUrl = "";
            audioTime = "";
            audioMd = "";
            if (users.get(userIndex).getFormat_remark_audio() != null && users.get(userIndex).getFormat_remark_audio().size() > 0) {
                FormatAudioBean audio = users.get(userIndex).getFormat_remark_audio().get(0);
                // Flag 1 uses the transcoded url and time; otherwise the primary url is preferred
                // when present and the time shows the transcoding text. Either url may be http,
                // which makes submitMark reuse audioMd.
                if (audio.getTranscode_flag() == 1) {
                    audioUrl = audio.getUrl();
                    audioTime = audio.getTime();
                } else {//转码中
                    audioUrl = TextUtils.isEmpty(audio.getPrimary_url()) ? audio.getUrl() : audio.getPrimary_url();
                    audioTime = "转码中";
                }
                audioMd = audio.getMd();
            }
            if (scorePopup != null) {
                scorePopup.setScoreData(score, remark, honorFlag, audioUrl, audioTime);
            }
        } else {
            score = -1;
            remark = "";
            honorFlag = 0;
            audioUrl = "";
            // audioTime and audioMd are not cleared here, only the fields read by showScore and
            // submitMark.
            scorePopup.setSwitchState(0);
        }
    }

    /**
     * At the last index it shows a message and, only after a save (loadData false), finishes. With
     * 3 users at index 2, tapping Next shows the message that earlier students remain; with 1 user
     * it shows the plain message. Otherwise it advances only while the single-user fragment is
     * current.
     */
    private void nextUser(boolean loadData) {
        if (users == null || userIndex >= users.size() - 1) {
            if ((users.size() - 1) > 0 && loadData) {
                Toast.makeText(TaskMarkActivity.this, "已经批阅到最后一个，但前面还有学生可以批阅", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TaskMarkActivity.this, "已经批阅到最后一个", Toast.LENGTH_SHORT).show();
            }
            if (!loadData) {
                doFinish();
            }
        } else {
            if (tabHost.getCurFragment() != null && tabHost.getCurFragment().getClass() == TaskMarkUserFragment.class) {
                userIndex++;
                showCurrentUser();
                // showScore follows showCurrentUser so the label matches the new user; -1 resets
                // it to the placeholder text.
                showScore(score, remark, honorFlag, audioUrl);
                //显示作答信息
                ((TaskMarkUserFragment) tabHost.getCurFragment()).loadUserPage(users.get(userIndex).getTask_stat_url(), users.get(userIndex).getUid());
            }
        }
    }

    /**
     * Returns RESULT_OK with need_refresh_honor set on the original intent so the caller knows to
     * reload.
     */
    public void doFinish() {
        Intent intent = getIntent();
        intent.putExtra("need_refresh_honor", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Inflates a custom indicator with title and icon; an icon id of 0 clears the background. No
     * arguments bundle is given because the change listener supplies the activity's extras.
     */
    public void addCustomTab(Context context, String txt, String tabTag, int iconResId, Class<?> clz, MyFragmentTabHost tab) {// 添加自定义tab
        // 2、加载选项卡样式
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab,
                null);
        ImageView iv_tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tv_tabTitle = (TextView) view.findViewById(R.id.tabtitle);
        // 3、设置资源
        iv_tabIcon.setBackgroundResource(iconResId);
        tv_tabTitle.setText(txt);
        // 4、添加标签
        TabHost.TabSpec spec = tab.newTabSpec(tabTag);
        spec.setIndicator(view);
        tab.addTab(spec, clz, null);


    }


    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_mark_layout;
    }

    /**
     * Stores the ids before the request so the callback and later posts use them; this activity
     * receives the reply as its callback.
     */
    private void loadTaskUsers() {
        Bundle bundle = getIntent().getExtras();
        taskId = bundle.getInt("task_id");
        userId = bundle.getInt("user_id");
        status = bundle.getInt("status");

        TaskRequests2.getTaskTargetUsersDetail(this, true, UserSession.getInstance().getToken(), "" + taskId, status + "", this);
    }

    /**
     * Starts the screen by loading the task's users; everything else follows from the reply.
     */
    @Override
    public void initData() {
        loadTaskUsers();
    }

    /**
     * Nothing is held that needs release here.
     */
    @Override
    public void dealloc() {
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
