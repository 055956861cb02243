/*
 * Shows the system messages of a chat conversation with an admin user, read through ChatUtils, and
 * lets the user view or delete them. loadMessages rebuilds the whole list, and loadOlderMessages
 * pages further back from the last shown row's message id. Both reverse the order that ChatUtils
 * returns and mark the conversation read. A tap opens a message at once; a long press stores the
 * position in selectedPosition and shows a popup, and the chosen entry returns through refushData,
 * which opens or deletes the message at that stored position.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.hyphenate.chat.EMMessage;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.SystemMessageItemBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickCallback;
import unnamed.SystemMessageAdapter;
import unnamed.ChatUtils;
import unnamed.BaseLogActivity;
import unnamed.ToastUtil;
import unnamed.MessageDialogHelper;
import unnamed.JsonParser;

public class ChatAdminActivity extends BaseLogActivity implements SettingListPopuListener,ClickCallback {

    /**
     * Used both as the threshold below which loadMessages fetches more and as the count requested
     * for older messages.
     */
    public final int pageSize = 10;
    public static String KEY_ADMIN_USERNAME = "admin_username";

    public Intent intent;

    public PullToRefreshListView listView;
    public List<SystemMessageItemBean> messages;
    public SystemMessageAdapter adapter;
    public String adminUsername;//会话ID

    /**
     * Index into messages, set by the click callbacks and read by refushData once the popup entry
     * is chosen.
     */
    public int selectedPosition = 0;
    public View rootView;
    public ResourceHelper resourceHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "系统消息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {
        intent = this.getIntent();
        // The extra is read under FriendMessageActivity's key; a missing or empty value falls back
        // to the default admin username.
        adminUsername = intent.getStringExtra(FriendMessageActivity.KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("xuehu_admin");
        }
        ChatUtils.markConversationRead(this, adminUsername);

        loadMessages();
    }





    @Override
    public void initView() {
        rootView = findViewById(R.id.pullListViewRootView);
        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        messages = new ArrayList<>();
        adapter = new SystemMessageAdapter(this, messages,this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The load runs 300 ms later on the thread that created this Handler, after the
                // listener has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMessages();
                    }
                }, 300);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOlderMessages();
                    }
                }, 300);

            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(view);

        resourceHelper = new ResourceHelper(this);
    }



    public void onUIButtonClick(View view) {

    }

    public final void loadOlderMessages() {
        // Loading below is synchronous, so the refresh indicator is stopped right away.
        listView.onRefreshComplete();

        if (messages != null && messages.size() > 0) {
            // Because rows are added in reverse, the last row shown is the first element ChatUtils
            // returned, and its id anchors the older-message query.
            String lastMessageId = messages.get(messages.size() - 1).getMsgId();
            List<EMMessage> olders = ChatUtils.loadMoreMessages(this, this.adminUsername, lastMessageId, this.pageSize);

            // The result is treated as the full list, with the rows already shown included, so
            // only a larger count counts as progress. Example: 10 rows shown and 18 returned, so
            // the list is rebuilt with 18 rows and selection moves to index 9. Returning 10 or
            // fewer shows the toast instead.
            if (olders != null && olders.size() > messages.size()) {
                int current = messages.size() - 1;
                messages.clear();
                for (int i = olders.size() - 1; i >= 0; i--) {
                    EMMessage em = olders.get(i);
                    SystemMessageItemBean msg = ChatUtils.parseSystemMessage(em);
                    messages.add(msg);
                }

                adapter.notifyDataSetChanged();
                listView.getRefreshableView().setSelection(current);

                ChatUtils.markConversationRead(this, this.adminUsername);
            } else {
                ToastUtil.showToast(this, "没有更多消息");
            }
        } else {
            ToastUtil.showToast(this, "没有更多消息");
        }
    }


    
    public final void loadMessages() {
        listView.onRefreshComplete();

        // Clearing first means a null or empty conversation leaves the list empty, so the empty
        // view appears.
        messages.clear();
        List<EMMessage> olders = ChatUtils.getAllMessages(this, this.adminUsername);
        
        // When 1 to pageSize-1 messages are available, pageSize-1 more are requested before the
        // first one and the result replaces olders. Example: 3 available, so the query asks for 9
        // before olders[0].
        if (olders != null && olders.size() < pageSize && olders.size() > 0) {
            String lastMessageId = olders.get(0).getMsgId();
            olders = ChatUtils.loadMoreMessages(this, this.adminUsername, lastMessageId, pageSize - 1);
        }

        if (olders != null && olders.size() > 0) {
            for (int i = olders.size() - 1; i >= 0; i--) {
                EMMessage em = olders.get(i);
                SystemMessageItemBean msg = ChatUtils.parseSystemMessage(em);
                messages.add(msg);
            }
        }

        adapter.notifyDataSetChanged();
        ChatUtils.markConversationRead(this, this.adminUsername);
    }


    public final void openMessage(int position){
        SystemMessageItemBean msg = messages.get(position);

        // A message without ext data can't be routed, so only a toast is shown.
        if(msg.getExt() == null){
            ToastUtil.showToast(this, "不识别的消息");
            return;
        }
        
        int subtype = msg.getExt().getMsg_subtype();
        // 执行打开消息打开操作
        if(subtype == 0 || subtype == 100){
            String title = subtype == 100 ? "系统告警" : "文本消息";
            MessageDialogHelper.show(this, title, msg.getExt().getMsg_content());
        }else{

            String resStr = msg.getExt().getMsg_resource();
            if(!TextUtils.isEmpty(resStr)){
                JsonParser parser = new JsonParser();
                ResourceInfoBean res = parser.fromJson(resStr, ResourceInfoBean.class);
                resourceHelper.showResourceDetail(res, 1);
            }
        }
        
    }
    public final void deleteMessage(int position){
        SystemMessageItemBean msg = messages.get(position);

        if(msg != null){
            // After a delete, the whole list is reloaded from the conversation rather than the
            // single row being removed.
            boolean ret = ChatUtils.removeMessage(this, this.adminUsername, msg.getMsgId());
            if (ret) {
                loadMessages();
            } else {
                ToastUtil.showToast(this, "删除失败");
            }
        }
        
    }

    
    public final void showActionPopu(){
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> list = new ArrayList<>();

        // A heading row with id -1; refushData acts only on ids 1 and 2, so choosing it does
        // nothing.
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择操作");
        bean.setId(-1);
        list.add(bean);


        bean = new SettingListBean();
        bean.setValue("查看消息");
        bean.setId(2);
        list.add(bean);

        bean = new SettingListBean();
        bean.setValue("删除消息");
        bean.setId(1);
        list.add(bean);

        // refushData acts only when actionid is 1, which is the value given to showPopu here.
        popu.showPopu(rootView, list, 1);
    }

    @Override
    public void refushData(SettingListBean item, int actionid) {
        if(actionid == 1){
            if(item.getId() == 1){
                deleteMessage(selectedPosition);
            }else if(item.getId() == 2){
                openMessage(selectedPosition);
            }
        }
    }

    @Override
    public void onLongClickCallback(int position) {
        // The position is stored because the popup result arrives later in refushData without it.
        selectedPosition = position;
        showActionPopu();
    }

    @Override
    public void onClickCallback(int position) {
        selectedPosition = position;
        openMessage(position);
    }
}
