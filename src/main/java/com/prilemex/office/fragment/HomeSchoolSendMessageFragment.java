/*
 * Composes a message from typed text, recorded voice clips and chosen recipients, and sends it
 * either as a reply comment or as a new message-board post. initView calls initParam first, so the
 * reply fields come from the bundle before initData decides whether to load recipients and before
 * doSubmit picks a send path. Pressing send with clips attached hands them to ResourceUploader;
 * onActivityResult then turns the uploaded list into a JSON string in resource and calls doSubmit.
 * Without clips doSubmit runs at once. The text watcher keeps content current, and publishUids is
 * rebuilt whenever recipients load or a checkbox is toggled.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.AddCommentDataBean;
import com.base.library.bean.AddCommentRetBean;
import com.base.library.bean.BaseListViewItemBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.view.NoScrollListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.office.R;
import com.prilemex.office.activity.HomeSchoolSendMessagePadActivity;
import com.prilemex.office.adapter.HomeSchoolSendMessageTargetAdapter;
import com.prilemex.office.adapter.HomeSchoolSendMessageVoiceAdapter;
import com.prilemex.office.bean.HomeSchoolSendMessageTargetItemBean;
import com.prilemex.office.bean.HomeSchoolSendMessageVoiceItemBean;
import com.prilemex.office.helper.OfficeHomeSchoolMsgApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AudioPlayer;
import unnamed.AudioRecordHelper;
import unnamed.BaseFragment2;
import unnamed.ItemClickListener;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.VoiceRecordPopup;

/**
 * Acts as click listener both for its own voice and send buttons and for row views inside the
 * voice and recipient adapters, which report clicks through onItemClickView.
 */
public class HomeSchoolSendMessageFragment extends BaseFragment2 implements View.OnClickListener, ItemClickListener {

    private static final String LOGTAG = LogUtil.buildTag(HomeSchoolSendMessageFragment.class);

    private EditText editContent;

    private LinearLayout llVoice;

    private TextView tvContentLen;

    private TextView tvBtnSend;

    /**
     * The limit is checked only at submit, in Java chars as counted by String.length; the counter
     * under the text box shows the length but does not stop typing.
     */
    private static final int MAX_CONTENT_LEN = 500;
    private HomeSchoolSendMessageVoiceAdapter mVoiceAdapter;
    private List<HomeSchoolSendMessageVoiceItemBean> mVoiceListData;
    private NoScrollListView noScrollListView;
    private HomeSchoolSendMessageTargetAdapter mTargetAdapter;
    private List<HomeSchoolSendMessageTargetItemBean> mTargetListData;
    private NoScrollGridView noScrollGridView;
    private LinearLayout llSendTargetContainer;
    private AudioRecordHelper recordAudioHelper;

    private AudioPlayer audioPlay;
    /**
     * Stays null until the text changes at least once, after which it mirrors the edit box
     * exactly, including an empty string.
     */
    private String content = null;
    /**
     * JSON array of uploaded clip descriptors, set only in onActivityResult; null or empty means
     * no attachments.
     */
    private String resource = null;
    /**
     * Comma-joined uids of the currently selected recipients, for example "3,7"; empty when none
     * are selected.
     */
    private String publishUids = null;

    private int type = 0;                     // 类型，大于0且带消息ID时为评论回复
    private String targetId = null;      // 消息ID
    private String pid = null;           // 回复ID
    private String puid = null;          // 回复UID
    private String puser = null;         // 回复用户

    public HomeSchoolSendMessageFragment() {
        audioPlay = null;
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_school_send_message_layout;
    }

    /**
     * Returns the activity's own launching intent as the result with RESULT_OK, so the caller gets
     * back its original extras plus comment_id, then closes the screen. The message-board path
     * passes 0 because no id is returned there.
     */
    private void doFinishWithData(long commentId) {
        Intent intent = getActivity().getIntent();
        intent.putExtra("comment_id", commentId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Every returned user starts selected and is appended to publishUids, so users 3 and 7 give
     * "3,7". With one user the list stays hidden but that uid is still sent, which makes it a
     * one-to-one message.
     */
    private void doGetMessageTargetUserRequest() {
        OfficeHomeSchoolMsgApiHelper.getMessagePublicUserList(getContext(), false, UserSession.getInstance().getToken(),
                new SchoolApi.UserListCallback() {
                    @Override
                    public void onGetUserListData(List<UserInfoBean> listData) {
                        // Cleared before refilling so a repeated response does not duplicate rows
                        // or uids.
                        mTargetListData.clear();
                        publishUids = "";

                        if (listData != null && listData.size() > 0) {
                            for (UserInfoBean data : listData) {
                                HomeSchoolSendMessageTargetItemBean temp = new HomeSchoolSendMessageTargetItemBean();
                                temp.info = data;
                                temp.isSelect = true;
                                mTargetListData.add(temp);

                                if (!TextUtils.isEmpty(publishUids)) {
                                    publishUids += ",";
                                }

                                publishUids += data.getUid();
                            }

                            if (listData.size() > 1) {      // 多于一个目标则显示列表，否则为单对单留言
                                llSendTargetContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        mTargetAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Validation problems are shown in a confirm dialog and end the method without any request.
     * The numeric type is sent as a string together with the reply fields read in initParam.
     */
    private void doSubmitHomeSchoolComment() {
        String error = "";

        // Text or an attachment alone is enough; only text over the limit is rejected, so 501
        // characters fail while an empty text with a clip passes.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(resource)) {
            error = "发送内容不得为空";
        } else if (!TextUtils.isEmpty(content) && content.length() > MAX_CONTENT_LEN) {
            error = "发送文字不得超过" + MAX_CONTENT_LEN + "个字";
        }

        if (!TextUtils.isEmpty(error)) {
            LogUtil.showConfirm(getContext(), "提醒", error, null, null);
            return;
        }

        SchoolApi.addComment(getContext(), true, UserSession.getInstance().getToken(), type + "",
                targetId, content, pid, puid, puser, resource, new SchoolApi.AddCommentCallback() {
                    @Override
                    public void onAddComment(AddCommentRetBean ret) {
                        // A null result shows a generic failure, a result without data shows the
                        // server's message, and a result with data finishes the screen with the
                        // new comment id.
                        if (ret != null) {
                            AddCommentDataBean item = ret.data;
                            if (item != null) {
                                doFinishWithData(item.id);
                            } else {
                                LogUtil.showAlert(getContext(), ret.getMessage());
                            }
                        } else {
                            LogUtil.showAlert(getContext(), "回复失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Same checks as the reply path plus a non-empty recipient list; success is decided by
     * SchoolApi.onEmptyRequest, which calls onSuccess to close the screen.
     */
    private void doSubmitHomeSchoolMsg() {
        String error = "";

        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(resource)) {
            error = "发送内容不得为空";
        } else if (!TextUtils.isEmpty(content) && content.length() > MAX_CONTENT_LEN) {
            error = "发送文字不得超过" + MAX_CONTENT_LEN + "个字";
        } else if (TextUtils.isEmpty(publishUids)) {
            error = "留言对象不得为空";
        }

        if (!TextUtils.isEmpty(error)) {
            LogUtil.showConfirm(getContext(), "提醒", error, null, null);
            return;
        }

        OfficeHomeSchoolMsgApiHelper.addMessageBoard(getContext(), true, UserSession.getInstance().getToken(), content, resource, publishUids,
                new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean ret) {
                        SchoolApi.onEmptyRequest(getActivity(), ret, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                doFinishWithData(0);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Prepares a MediaPlayer synchronously only to read the duration in milliseconds, then divides
     * by 1000 with integer division and appends a full-width quote mark as the seconds label: 4700
     * ms becomes "4＂". Any failure yields null, and the player is released in every case.
     */
    private String getAudioLength(String audioPath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.prepare();
            return String.valueOf(player.getDuration() / 1000) + "＂";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }

        return null;
    }

    /**
     * The reply fields are reset before the bundle is read, so a missing bundle leaves the
     * fragment in new-message mode with type 0.
     */
    private void initParam() {
        BaseBundle bundle = getBundle();

        type = 0;
        targetId = null;
        pid = null;
        puid = null;
        puser = null;
        if (bundle != null) {           // 带有家园通回复ID等参数
            type = bundle.getInt("target_type");
            targetId = bundle.getString("target_id");
            pid = bundle.getString("pid");
            puid = bundle.getString("puid");
            puser = bundle.getString("puser");
        }
    }

    /**
     * Reply mode needs both a positive type and a non-empty target id; anything else is treated as
     * a new message that needs recipients.
     */
    public void doSubmit() {
        if (type > 0 && !TextUtils.isEmpty(targetId)) {       // 回复家园通
            doSubmitHomeSchoolComment();
        } else {                                                // 非回复，发送留言给目标
            doSubmitHomeSchoolMsg();
        }
    }

    @Override
    public void initData() {
        // Recipients are loaded when type is 0 or the target id is empty, because only the
        // message-board path sends publishUids.
        if (type == 0 || TextUtils.isEmpty(targetId)) {       // 非回复时获取留言对象
            doGetMessageTargetUserRequest();
        }
    }

    @Override
    public void initView(View view) {
        initParam();

        // Both lists are created before the adapters are built with them; later code changes these
        // same lists in place and then notifies the adapter.
        mVoiceListData = new ArrayList<>();
        mTargetListData = new ArrayList<>();

        llSendTargetContainer = view.findViewById(R.id.ll_send_target_container);
        // Hidden by default and shown only once the recipient response contains more than one
        // user.
        llSendTargetContainer.setVisibility(View.GONE);

        editContent = (EditText) view.findViewById(R.id.edit_content);
        noScrollListView = view.findViewById(R.id.list_view_voice);
        llVoice = (LinearLayout) view.findViewById(R.id.ll_voice);
        tvContentLen = (TextView) view.findViewById(R.id.tv_content_len);
        noScrollGridView = view.findViewById(R.id.nsgv_send_target);
        tvBtnSend = view.findViewById(R.id.tv_send_message);
        llVoice.setOnClickListener(this);
        tvBtnSend.setOnClickListener(this);

        mVoiceAdapter = new HomeSchoolSendMessageVoiceAdapter(getContext(), mVoiceListData, this);
        mTargetAdapter = new HomeSchoolSendMessageTargetAdapter(getContext(), mTargetListData, this);
        noScrollListView.setAdapter(mVoiceAdapter);
        noScrollGridView.setAdapter(mTargetAdapter);

        //voice
        initVoice();
        // content len
        initContentLen();

        // On the pad activity the voice and send buttons are made INVISIBLE, so they still take up
        // layout space while they cannot be seen.
        if (getActivity() instanceof HomeSchoolSendMessagePadActivity) {
            llVoice.setVisibility(View.INVISIBLE);
            tvBtnSend.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ResourceUploader checks the request and result codes and calls the listener with the
        // uploaded items; each one is converted by toJsonBean and the whole list is serialised
        // into resource before sending.
        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> listData) {
                resource = "";

                ArrayList<Object> data = new ArrayList<>();
                for (ResourceInfoBean item : listData) {
                    data.add(ResourceUploader.toJsonBean(item));
                }

                JsonParser parser = new JsonParser();
                resource = parser.toJson(data);

                doSubmit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the recording popup anchored to the tapped view; a finished recording arrives in
        // the listener set up in initVoice.
        if (id == R.id.ll_voice) {
            recordAudioHelper.showRecordPopup(v);
        } else if (id == R.id.tv_send_message) {
            // Each clip becomes a ResourceInfoBean of type 3 whose URL is the local file path, and
            // the list goes to the upload screen. Sending then waits for onActivityResult instead
            // of happening here.
            if (mVoiceListData != null && mVoiceListData.size() > 0) {
                ArrayList<ResourceInfoBean> listData = new ArrayList<>();
                for (HomeSchoolSendMessageVoiceItemBean item : mVoiceListData) {
                    ResourceInfoBean res = new ResourceInfoBean();
                    res.setType(3);
                    res.setUrl(item.audioPath);
                    listData.add(res);
                }

                ResourceUploader.openResourceList(getActivity(), listData);
            } else {
                doSubmit();
            }
        }
    }

    /**
     * One handler serves three row controls, told apart by view id: the play icon, the delete icon
     * and the recipient checkbox.
     */
    @Override
    public void onItemClickView(int position, View view) {
        HomeSchoolSendMessageVoiceItemBean mData = null;
        HomeSchoolSendMessageTargetItemBean tData = null;
        BaseListViewItemBean temp = mData;

        if (view.getId() == R.id.iv_audio_loud) {
            if (mVoiceListData.size() > 0) {
                mData = mVoiceListData.get(position);
                temp = mData;
            }

            // The player is created on first use and reused, so later taps can see whether
            // something is already playing.
            if (audioPlay == null) {
                audioPlay = new AudioPlayer(getActivity());
            }

            if (temp != null) {
                // A tap while any clip is playing stops playback instead of switching to the
                // tapped clip.
                if (!audioPlay.isPlaying()) {
                    audioPlay.play(mData.audioPath, (ImageView) view, 2);
                } else {
                    audioPlay.stop();
                }
            }
        } else if (view.getId() == R.id.iv_del) {
            if (mVoiceListData.size() > 0) {
                mData = mVoiceListData.get(position);
                temp = mData;
            }

            LogUtil.dump("dev22点击删除状态" + position + "--" + mData.toString());
            // The clip is removed by its adapter position and the list view is refreshed.
            if (position >= 0) {
                mVoiceListData.remove(position);
            }

            mVoiceAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.iv_checked) {
            if (mTargetListData.size() > 0) {
                tData = mTargetListData.get(position);
                temp = tData;
            }

            if (temp != null) {
                if (tData.isSelect) {
                    tData.isSelect = false;
                } else {
                    tData.isSelect = true;
                }

                mTargetAdapter.notifyDataSetChanged();
            }

            // 更新目标用户ID列表
            publishUids = "";
            // The uid string is rebuilt from scratch in list order on every toggle; with users 3,
            // 7 and 9 and 7 deselected it becomes "3,9".
            for (HomeSchoolSendMessageTargetItemBean target : mTargetListData) {
                if (!target.isSelect) {
                    continue;
                }

                if (!TextUtils.isEmpty(publishUids)) {
                    publishUids += ",";
                }

                publishUids += target.info.getUid();
            }
        }
    }

    /**
     * Stores the full text after every edit and shows its character count, with no cap applied
     * while typing.
     */
    private void initContentLen() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                tvContentLen.setText(String.valueOf(s.toString().length()));
            }
        });
    }


    /**
     * Each finished recording is added as a row; its label comes from getAudioLength reading the
     * saved file, so a file whose duration cannot be read gets a null label.
     */
    private void initVoice() {
        recordAudioHelper = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String audiopath, int sec) {
                if (mVoiceListData == null) {
                    mVoiceListData = new ArrayList<>();
                }

                HomeSchoolSendMessageVoiceItemBean temp = new HomeSchoolSendMessageVoiceItemBean();
                temp.content = getAudioLength(audiopath);
                temp.audioPath = audiopath;
                mVoiceListData.add(temp);
                mVoiceAdapter.notifyDataSetChanged();
            }

        }, true, false);
    }
}
