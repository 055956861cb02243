/*
 * Opens the helper message list from the "message_list_url" extra, with the session token
 * appended, and hides the toolbar. It marks the admin conversation read under both the built chat
 * name and the raw name. initData reads cached app info for the "user_id" extra from the
 * MessageHelperRealm store to choose the fragment title, and then asks the server for fresh info.
 * persistMessageAppInfo stores the reply as JSON under that same key, so the next open uses it.
 */
package com.prilemex.openim.activity;

import android.text.TextUtils;
import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.base.library.db.MessageHelperRealm;
import com.base.library.db.domain.MessageHelperInfo;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.MessageAppInfoBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.Map;

import unnamed.ApiClient4;
import unnamed.UserSession;
import unnamed.ChatUtils;
import unnamed.JsonParser;
import unnamed.MessageHelperFragment;

public class MessageHelperActivity extends AbstractBaseBetterFragmentActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_helper;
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
    public void initView() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("message_list_url");
        // A missing or empty url returns before anything is marked read, shown or requested.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The token is appended with "&", so "…?a=1" becomes "…?a=1&token=T".
        StringBuilder sb = new StringBuilder(url);
        sb.append("&token=");
        sb.append(UserSession.getInstance().getToken());
        String username = getIntent().getStringExtra("admin_username");
        String userId = getIntent().getStringExtra("user_id");

        //清除未读信息
        //环信
        ChatUtils.markConversationRead(this, UserUtils.makeHuanxinUsername(username));

        // Marks the raw username read as well as its built chat-name form.
        ChatUtils.markConversationRead(this, username);

        MessageHelperRealm messageHelperRealm = new MessageHelperRealm();
        messageHelperRealm.open();
        // Looks up by userId, the same key that requestMessageAppInfo later passes as its tag and
        // writes under.
        MessageHelperInfo info = messageHelperRealm.selectByUserName(userId);

        // Title order: push_helper_name from the cached JSON, then the stored user_name, then
        // userId itself.
        MessageAppInfoBean infoBean = info == null ? null : new JsonParser()
                .fromJson(info.getContent(), MessageAppInfoBean.class);
        if (infoBean != null) {
            switchFragment(MessageHelperFragment.newInstance(sb.toString(), infoBean.getPush_helper_name()));
        } else {
            switchFragment(MessageHelperFragment.newInstance(sb.toString(), info != null ? info.getUser_name() : userId));
        }

        // The fragment is already shown with the cached title; fresh data only takes effect on a
        // later open.
        requestMessageAppInfo(userId);

        messageHelperRealm.close();
    }

    @Override
    public int getContentLayoutId() {
        return R.id.activity_message_helper_content_layout;
    }

    public final void requestMessageAppInfo(String tag) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("tag", tag);
        ApiClient4 apiClient3 = ApiClient4.getInstance(getContext());
        // Only success is handled here; the reply is written to the store and the screen is not
        // updated.
        apiClient3.getMessageAppInfo(this, params, new BaseObserver<MessageAppInfoBean>(getContext(), false) {
            @Override
            public void onSuccess(MessageAppInfoBean data) {
                persistMessageAppInfo(tag, data);
            }
        });
    }

    public final void persistMessageAppInfo(String user_name, MessageAppInfoBean obj) {
        com.base.library.db.MessageHelperRealm messageHelperRealm = new com.base.library.db.MessageHelperRealm();
        messageHelperRealm.open();

        MessageHelperInfo messageHelperInfo = new MessageHelperInfo();

        // Builds a new record holding the update time, the key and the whole reply as JSON.
        messageHelperInfo.setLast_update_time(obj.getLast_update_time());

        JsonParser jsonParser = new JsonParser();
        messageHelperInfo.setUser_name(user_name);
        messageHelperInfo.setContent(jsonParser.toJson(obj));

        // Stores the record under user_name, the key that initData looks up.
        messageHelperRealm.updateMessageType(user_name, messageHelperInfo);

        messageHelperRealm.close();
    }
}
