package com.prilemex.openim.huanxin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.utils.SmileUtils;
import com.prilemex.openim.view.GlobalDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ChatUtils;
import unnamed.ClickCallback;
import unnamed.ImageLoaderHelper;
import unnamed.UserSession;

/**
 * The messages of one conversation for the chat list: own messages on the right, received ones on
 * the left with the sender's nick in group chats, a time line where more than five minutes passed,
 * a spinner while sending and a resend mark on failure. A picture shows itself, a place its address.
 * Clicks and long clicks go to the callback.
 */
public class MessageAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_RECEIVED = 0;
    private static final int VIEW_TYPE_SENT = 1;

    /** Two messages further apart than this get a time line between them. */
    private static final long TIME_LINE_INTERVAL = 5 * 60 * 1000;

    private final Activity activity;
    private final String username;
    private final int chatType;
    private final ClickCallback callback;
    private final LayoutInflater inflater;
    private final DisplayImageOptions avatarOptions;
    private final DisplayImageOptions pictureOptions;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EMConversation conversation;
    private EMMessage[] messages = new EMMessage[0];

    public MessageAdapter(Activity activity, String username, int chatType, ClickCallback callback) {
        this.activity = activity;
        this.username = username;
        this.chatType = chatType;
        this.callback = callback;
        this.inflater = LayoutInflater.from(activity);
        this.avatarOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);
        this.pictureOptions = ImageLoaderHelper.createScaledOptions(R.drawable.image_placeholder,
                R.drawable.image_placeholder, R.drawable.image_placeholder);
        loadMessages();
    }

    private void loadMessages() {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (chatType == ChatActivity.CHATTYPE_GROUP) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == ChatActivity.CHATTYPE_CHATROOM) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        conversation = EMClient.getInstance().chatManager().getConversation(username, type, true);
        if (conversation == null) {
            messages = new EMMessage[0];
            return;
        }
        List<EMMessage> all = conversation.getAllMessages();
        messages = all.toArray(new EMMessage[0]);
    }

    /** Reloads the messages and redraws the list. */
    public void refresh() {
        loadMessages();
        notifyDataSetChanged();
    }

    /** Reloads and shows the last message. */
    public void refreshSelectLast() {
        refresh();
        selectOnList(messages.length - 1);
    }

    /** Reloads and shows the message at position. */
    public void refreshSeekTo(int position) {
        refresh();
        selectOnList(position);
    }

    private void selectOnList(final int position) {
        final View list = activity.findViewById(R.id.list);
        if (!(list instanceof ListView) || position < 0) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((ListView) list).setSelection(position);
            }
        });
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        if (position >= 0 && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).direct() == EMMessage.Direct.SEND ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(getItemViewType(position) == VIEW_TYPE_SENT
                    ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
            holder = new ViewHolder();
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nick = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.sending = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.status = (ImageView) convertView.findViewById(R.id.msg_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // time line
        EMMessage previous = getItem(position - 1);
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_LINE_INTERVAL) {
            holder.timestamp.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(message.getMsgTime())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }

        // who
        String logo;
        if (message.direct() == EMMessage.Direct.SEND) {
            logo = UserSession.getInstance().getLogo();
            holder.nick.setVisibility(View.GONE);
        } else {
            logo = message.getStringAttribute("logo", "");
            if (chatType == ChatActivity.CHATTYPE_SINGLE) {
                holder.nick.setVisibility(View.GONE);
            } else {
                holder.nick.setText(message.getStringAttribute("nick", message.getFrom()));
                holder.nick.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(logo)) {
            holder.head.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoader.getInstance().displayImage(logo, holder.head, avatarOptions);
        }

        // what: a picture shows itself (its local file while it is the sender's, else its upload)
        boolean isPicture = message.getBody() instanceof EMImageMessageBody;
        holder.content.setVisibility(isPicture ? View.GONE : View.VISIBLE);
        holder.picture.setVisibility(isPicture ? View.VISIBLE : View.GONE);
        if (isPicture) {
            EMImageMessageBody picture = (EMImageMessageBody) message.getBody();
            ImageLoader.getInstance().displayImage(message.direct() != EMMessage.Direct.SEND || TextUtils.isEmpty(picture.getLocalUrl())
                    ? message.getStringAttribute("resource_url", picture.getRemoteUrl()) : "file://" + picture.getLocalUrl(),
                    holder.picture, pictureOptions);
        }
        holder.content.setText(getContentText(message));
        View bubble = isPicture ? holder.picture : holder.content;
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickCallback(position);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onLongClickCallback(position);
                }
                return true;
            }
        });

        // state of an own message
        if (message.direct() == EMMessage.Direct.SEND) {
            if (message.status() == EMMessage.Status.CREATE) {
                // a message set back to CREATE is to be sent (again)
                EMClient.getInstance().chatManager().sendMessage(message);
            }
            EMMessage.Status status = message.status();
            holder.sending.setVisibility(status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            holder.status.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askResend(message, position);
                }
            });
        } else {
            holder.sending.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        }
        return convertView;
    }

    private CharSequence getContentText(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT && message.getBody() instanceof EMTextMessageBody
                && !message.getBooleanAttribute("is_voice_call", false)) {
            return SmileUtils.getSmiledText(activity, ((EMTextMessageBody) message.getBody()).getMessage());
        }
        String summary = ChatUtils.getMessageSummary(message, activity);
        if (message.getType() == EMMessage.Type.FILE) {
            String name = message.getStringAttribute("resource_name", "");
            if (TextUtils.isEmpty(name) && message.getBody() instanceof EMFileMessageBody) {
                name = ((EMFileMessageBody) message.getBody()).getFileName();
            }
            if (!TextUtils.isEmpty(name)) {
                summary = summary + " " + name;
            }
        }
        if (message.getBody() instanceof EMLocationMessageBody) {
            summary = summary + " " + ((EMLocationMessageBody) message.getBody()).getAddress();
        }
        return summary;
    }

    /**
     * Asks whether to send a failed message again; ChatActivity resends it when the answer for
     * the request code of its type comes back with RESULT_OK and its position.
     */
    private void askResend(EMMessage message, int position) {
        int requestCode;
        switch (message.getType()) {
            case VOICE:
                requestCode = ChatActivity.REQUEST_CODE_VOICE;
                break;
            case IMAGE:
                requestCode = ChatActivity.REQUEST_CODE_PICTURE;
                break;
            case LOCATION:
                requestCode = ChatActivity.REQUEST_CODE_LOCATION;
                break;
            case VIDEO:
                requestCode = ChatActivity.REQUEST_CODE_VIDEO;
                break;
            case FILE:
                requestCode = ChatActivity.REQUEST_CODE_FILE;
                break;
            default:
                requestCode = ChatActivity.REQUEST_CODE_TEXT;
                break;
        }
        Intent intent = new Intent(activity, GlobalDialogActivity.class);
        intent.putExtra("title", "重发该消息？");
        intent.putExtra("btnDes", "重发");
        intent.putExtra("cancelDes", "取消");
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    private static class ViewHolder {
        TextView timestamp;
        ImageView head;
        TextView nick;
        TextView content;
        ImageView picture;
        ProgressBar sending;
        ImageView status;
    }
}
