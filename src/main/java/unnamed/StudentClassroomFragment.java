/*
 * Hosts the student classroom web page for one teaching session and links it to native screens.
 * getWebUrl reads the session id from the fragment arguments and builds the page address. Pushed
 * "teach_msg" events for that session open task or lock screens and are forwarded to the page.
 * URLs the page asks to load can quit the class or open a task detail. onResume asks the page to
 * refresh once it has initialized.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.BaseMsgMetaBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.bean.TeachPushMsgBean;
import com.prilemex.teach.bean.TeachingTaskMsgBean;

import java.net.URLEncoder;

public class StudentClassroomFragment extends WebFragmentBase{
    public static final String TAG = LogUtil.buildTag(StudentClassroomFragment.class);
    /**
     * Session id taken from the "teach_id" argument, and 0 when absent. It filters pushed messages
     * and is passed to the quit and detail calls.
     */
    public long teachId;

    @Override
    public String getWebUrl() {
        // The id is re-read on every call, so the URL always reflects the current arguments.
        initParam();
        String vueHomepageUrl = VueHomepageHelper.getHomepageUrl(this.getContext());
        // The route goes after the hash. Token, session id and the URL-encoded API base are then
        // appended as query parameters, so id 42 gives
        // "...studentParticipateClass?token=...&id=42&server_address=...".
        vueHomepageUrl += "#/wsvd/teaching/Classroom/studentParticipateClass";
        String token = UserSession.getInstance().getToken();
        vueHomepageUrl = vueHomepageUrl + "?token=" + token;
        vueHomepageUrl = vueHomepageUrl + "&id=" + teachId;
        vueHomepageUrl = vueHomepageUrl + "&server_address=" + URLEncoder.encode(ApiConfig.baseUrl);
        // Alternate address on the server path, carrying only the session id and no token.
        String localUrl = VueHomepageHelper.getServerAddress() + "/zhvd/teaching/Classroom/studentParticipateClass?id=" + teachId;

        // keep the token out of the log
        LogUtil.debug(TAG, "url = " + vueHomepageUrl.replace("token=" + token, "token=***"));
        // In a test environment whose API base contains "devtester", the local address is used
        // instead.
        if(ApiConstants.isTestEnv && ApiConfig.baseUrl.contains("devtester")){
            return localUrl;
        }
        return vueHomepageUrl;
    }

    public final void initParam(){
        teachId = 0;
        BaseBundle bundle = this.getArguments();
        if(bundle != null){
            teachId = bundle.getLong("teach_id", 0);
        }
    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean eventBean) {
        LogUtil.debug(TAG, "onGetEvent " + eventBean );
        // Events with any other tag are ignored.
        if(eventBean.eTag.equals("teach_msg")){
            BaseMsgMetaBean pushMsgBean = new JsonConverter().fromJson(eventBean.jsonData, BaseMsgMetaBean.class);
            TeachingTaskMsgBean taskMsgBean = new TeachingTaskMsgBean();
            // An empty msg_resource, or one that throws while parsing, leaves the freshly created
            // task bean in place.
            if(!TextUtils.isEmpty(pushMsgBean.msg_resource)){
                try{
                    taskMsgBean = new JsonConverter().fromJson(pushMsgBean.msg_resource, TeachingTaskMsgBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            //消息不是这节教学课下发的，拒绝作出反馈
            if(taskMsgBean != null && taskMsgBean.teach_id > 0 && taskMsgBean.teach_id != teachId)
                return;

            // Type 27 opens the pushed task's detail, but only when the event carries JSON.
            // Resource type 12 opens as a link with the link-detail title.
            if(eventBean.type == 27 && !TextUtils.isEmpty(eventBean.jsonData)){
                if(taskMsgBean != null){
                    String title = "";
                    boolean isLink = false;
                    if(taskMsgBean.resource_type == 12){
                        title = "链接详情";
                        isLink = true;
                    }
                    ActivityNavigator2.openPadTeachingTaskDetail(getActivity(), isLink, title, teachId
                            , taskMsgBean.task_id, taskMsgBean.section_id, taskMsgBean.resource_type, taskMsgBean.resource_id, taskMsgBean.detail_url);
                }
            }else if(eventBean.type == 6){
                // Type 6 opens the course lock screen, while type 7 only logs a cancel-lock event.
                ActivityNavigator2.openCourseLock(getActivity());
            }else if(eventBean.type == 7){
                Logger2.logEvent("TeachCourseLockActivity", "cancelLock");
            }
            // Each teach_msg event that passes the session check reaches the page after the
            // handling above. The metadata is copied field by field, with the parsed task bean in
            // place of the raw resource string.
            try{
                TeachPushMsgBean teachPushMsgBean = new TeachPushMsgBean();
                teachPushMsgBean.id = pushMsgBean.id;
                teachPushMsgBean.msg_type = pushMsgBean.msg_type;
                teachPushMsgBean.msg_subtype = pushMsgBean.msg_subtype;
                teachPushMsgBean.send_type = pushMsgBean.send_type;
                teachPushMsgBean.send_uid = pushMsgBean.send_uid;
                teachPushMsgBean.recv_type = pushMsgBean.recv_type;
                teachPushMsgBean.recv_uid = pushMsgBean.recv_uid;
                teachPushMsgBean.msg_title = pushMsgBean.msg_title;
                teachPushMsgBean.msg_content = pushMsgBean.msg_content;
                teachPushMsgBean.status = pushMsgBean.status;
                teachPushMsgBean.format_msg_time = pushMsgBean.format_msg_time;
                teachPushMsgBean.msg_resource = taskMsgBean;
                WebAppBridge.sendPushMsgToWeb(mWebView,  new JsonConverter().toJsonTree(teachPushMsgBean).toString());
            }catch (Exception e){
                e.printStackTrace();
                // If building or serializing the copy throws, the page receives the raw event JSON
                // instead.
                WebAppBridge.sendPushMsgToWeb(mWebView, eventBean.jsonData);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only after initialization and calls the page's refresh_data function on each
        // later resume.
        if(isAfterInit()) {
            loadJs("app_call.common.refresh_data();");
        }

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        // A null request does nothing.
        if(paramsBean == null){
            return;
        }
        LogUtil.debug(TAG, "paramsBean = " + paramsBean.toString());
        // Type 51 asks the server to quit the class with the user token and session id. On a
        // successful result, the host activity finishes with RESULT_OK and its own starting
        // intent.
        if(paramsBean.getType() == 51){
            TeachApi.quitClass(getContext(), true, UserSession.getInstance().getToken(), teachId + "",
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                            SchoolApi.onEmptyRequest(getActivity(), illegalArgumentBean, new SchoolApi.EmptyRequestCallback() {
                                @Override
                                public void onSuccess() {
                                    Intent intent = getActivity().getIntent();
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }
                            });
                        }
                    });

        }else if(paramsBean.getType() == 109){
            String title = "";
            if(paramsBean.getResource_type() == 12){
                title = "链接详情";
            }
            try {
                // The task id arrives as a string. If it is not numeric, the NumberFormatException
                // is caught and nothing opens. Resource type 12 opens as a link, as a pushed one does.
                ActivityNavigator2.openPadTeachingTaskDetail(getActivity(), paramsBean.getResource_type() == 12, title,
                        paramsBean.getTeach_id(), Long.parseLong(paramsBean.getTask_id()), paramsBean.getSection_id(),
                        paramsBean.getResource_type(), paramsBean.getResource_id(), paramsBean.getUrl());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
