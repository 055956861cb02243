package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.UserInfoBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.huanxin.Constant;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's chats, newest first: name, last message, time and unread count. An assistant
 * account opens its message list; any other chat opens the chat screen (a group's by the "gid" its
 * messages carry). A chat's name is the assistant's, or the user's or group's as the server has it
 * (a group by that "gid").
 */
public class MessageListFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    public ListView listView;
    public View emptyView;
    public final List<EMConversation> conversations = new ArrayList<>();
    public ConversationListAdapter adapter;
    /** The names of the chats asked of the server so far, by conversation id. */
    public final Map<String, String> names = new HashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.im_fragment_message_list2;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.message_list2_list);
        emptyView = view.findViewById(R.id.message_list2_empty);
        adapter = new ConversationListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        loadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            loadConversations();
        }
    }

    public final void loadConversations() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
                lookUpName(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks the server once for the name of a chat that is not an assistant's; the id stands meanwhile. */
    public final void lookUpName(final EMConversation conversation) {
        final String id = conversation.conversationId();
        String uid = Constant.getUidFromHxUsername(id);
        if (names.containsKey(id) || AdminUserHelper.findAdminUser(uid) != null) {
            return;
        }
        names.put(id, id);
        String token = UserSession.getInstance().getToken();
        if (conversation.isGroup()) {
            String gid = conversation.getLastMessage().getStringAttribute("gid", "0");
            SchoolApi.getGroupInfoById(getActivity(), false, token, gid, new SchoolApi.GroupInfoCallback() {
                @Override
                public void onGroupInfo(BaseGroupInfoBean info) {
                    showName(id, info == null ? null : info.name);
                }
            });
        } else if (!uid.isEmpty() && TextUtils.isDigitsOnly(uid)) {
            SchoolApi.getUserInfoByUid(getActivity(), false, token, Long.parseLong(uid),
                    new SchoolApi.UserInfoCallback() {
                        @Override
                        public void onUserInfo(UserInfoBean user) {
                            showName(id, user == null ? null : user.getName());
                        }
                    });
        }
    }

    public final void showName(String id, String name) {
        if (!TextUtils.isEmpty(name)) {
            names.put(id, name);
            adapter.notifyDataSetChanged();
        }
    }

    /** The chat's name as shown: the assistant's, the server's or, until that is known, the id. */
    public final String nameOf(String username) {
        ImPushAdminUserBean admin = AdminUserHelper.findAdminUser(Constant.getUidFromHxUsername(username));
        if (admin != null && admin.usernick != null) {
            return admin.usernick;
        }
        return names.containsKey(username) ? names.get(username) : username;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = conversations.get(position);
        String username = conversation.conversationId();
        ImPushAdminUserBean admin = AdminUserHelper.findAdminUser(Constant.getUidFromHxUsername(username));
        Intent intent;
        if (admin != null && admin.msgListActivity != null) {
            intent = new Intent(getActivity(), admin.msgListActivity);
            intent.putExtra("admin_username", username);
        } else {
            ChatUserBean chatUser = new ChatUserBean();
            chatUser.setType(conversation.isGroup() ? 2 : 1);
            chatUser.setUsername(username);
            chatUser.setNick(nameOf(username));
            chatUser.setId(conversation.isGroup() ? conversation.getLastMessage().getStringAttribute("gid", "0")
                    : Constant.getUidFromHxUsername(username));
            chatUser.setOwner("" + UserSession.getInstance().getHxUserName());
            intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("user", chatUser);
        }
        startActivity(intent);
    }

    public static String lastMessageText(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[消息]";
    }

    public class ConversationListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_message_list2, parent, false);
            }
            EMConversation conversation = conversations.get(position);
            ((TextView) convertView.findViewById(R.id.message_list2_name)).setText(nameOf(conversation.conversationId()));
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.message_list2_last)).setText(lastMessageText(last));
            ((TextView) convertView.findViewById(R.id.message_list2_time)).setText(
                    DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            TextView unread = convertView.findViewById(R.id.message_list2_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
