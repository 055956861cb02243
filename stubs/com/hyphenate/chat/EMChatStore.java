// Part of the IM SDK stand-in (see README "Stand-ins"): the provider's chat service, run inside this process.
// It holds the accounts, each account's conversations (and those removed with their messages kept, which come back
// when opened again), which users take part in which group or chat room, and
// the messages that reached a user who was not logged in, to be announced at that user's next log in. A group's
// members are those who opened it and those the school's backend lists for its chat id (the backend keeps the
// chat service's groups in step with its own); the backend is the app's server setting ixmeno.server.url.
// The backend's assistants (their accounts {node_id}_{name}_admin) send their messages through this service too:
// the service takes them from the backend (receiveBackendMessages) as text messages with the message JSON as
// their "ext" attribute, each waiting for its receiver as any message does.
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EMChatStore {

    static final class Account {
        final String username;
        String password;
        String nick;
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        /** Conversations removed with their stored messages kept, until they are opened again. */
        final Map<String, EMConversation> removed = new LinkedHashMap<>();
        final List<EMMessage> pending = new ArrayList<>();
        final Set<String> noPushGroups = new LinkedHashSet<>();

        Account(String username, String password) {
            this.username = username;
            this.password = password;
        }

        synchronized EMConversation conversation(String id, EMConversation.EMConversationType type, boolean create) {
            EMConversation c = conversations.get(id);
            if (c == null && create) {
                c = removed.containsKey(id) ? removed.remove(id) : new EMConversation(id, type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    private static final EMChatStore INSTANCE = new EMChatStore();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** group or chat room id -> user names taking part in it */
    private final Map<String, Set<String>> members = new LinkedHashMap<>();
    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<>();

    static EMChatStore get() {
        return INSTANCE;
    }

    /**
     * The account with this name. The first log in with a name opens the account with that password.
     */
    synchronized Account openAccount(String username, String password) {
        Account a = accounts.get(username);
        if (a == null) {
            a = new Account(username, password);
            accounts.put(username, a);
        } else if (a.password == null) {
            a.password = password;
        }
        return a;
    }

    synchronized Account account(String username) {
        return username == null ? null : accounts.get(username);
    }

    synchronized void join(String groupId, String username) {
        Set<String> m = members.get(groupId);
        if (m == null) {
            m = new LinkedHashSet<>();
            members.put(groupId, m);
        }
        m.add(username);
    }

    synchronized boolean leave(String groupId, String username) {
        Set<String> m = members.get(groupId);
        return m != null && m.remove(username);
    }

    synchronized List<String> members(String groupId) {
        Set<String> m = members.get(groupId);
        return m == null ? new ArrayList<String>() : new ArrayList<>(m);
    }

    synchronized EMChatRoom room(String roomId, boolean create) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null && create) {
            room = new EMChatRoom(roomId, roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    /**
     * Hands a sent message to everyone it is for: the other user of a single chat, or every other user
     * taking part in the group or room. Each gets an unread copy in the conversation with the sender (single
     * chat) or with the group. Returns the receivers' copies by user name.
     */
    Map<String, EMMessage> deliver(EMMessage message) {
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers.add(message.getTo());
        } else {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                joinBackendMembers(message.getTo());
            }
            join(message.getTo(), message.getFrom());
            for (String user : members(message.getTo())) {
                if (!user.equals(message.getFrom())) {
                    receivers.add(user);
                }
            }
        }
        Map<String, EMMessage> copies = new LinkedHashMap<>();
        for (String user : receivers) {
            Account receiver;
            synchronized (this) {
                receiver = accounts.get(user);
                if (receiver == null) {
                    // messages to a user who never logged in wait in an account without password yet
                    receiver = new Account(user, null);
                    accounts.put(user, receiver);
                }
            }
            EMMessage copy = message.copyForReceiver();
            if (copy.getType() != EMMessage.Type.CMD) {
                String conversationId = copy.getChatType() == EMMessage.ChatType.Chat ? copy.getFrom() : copy.getTo();
                receiver.conversation(conversationId, EMConversation.typeOf(copy.getChatType()), true).insertMessage(copy);
            }
            copies.put(user, copy);
        }
        return copies;
    }

    /** Adds the members that the school's backend lists for this group, by their chat names. */
    private void joinBackendMembers(String groupId) {
        String server = System.getProperty("ixmeno.server.url", "");
        if (server.isEmpty()) {
            return;
        }
        try (InputStream in = new URL(server + "/index.php?app=interface&mod=Group&act=getGroupUser&huanxin_id="
                + URLEncoder.encode(groupId, "UTF-8")).openStream()) {
            JSONArray users = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("users");
            for (int i = 0; users != null && i < users.length(); i++) {
                String name = users.getJSONObject(i).optString("huanxin_name");
                if (!name.isEmpty()) {
                    join(groupId, name);
                }
            }
        } catch (IOException | JSONException e) {
            // the backend can't be reached: the group keeps the users who opened it
        }
    }

    /**
     * Takes the messages that the school's backend has sent since it was last asked (its assistants' messages)
     * and hands each to its receiver, where it waits until that user's client takes it (takePending).
     */
    void receiveBackendMessages() {
        String server = System.getProperty("ixmeno.server.url", "");
        if (server.isEmpty()) {
            return;
        }
        JSONArray sent;
        try (InputStream in = new URL(server + "/index.php?app=huanxin&mod=Push&act=getAdminMessageList").openStream()) {
            sent = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("data");
        } catch (IOException | JSONException e) {
            return; // the backend can't be reached: nothing was sent
        }
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject m = sent.optJSONObject(i);
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setFrom(m.optString("from"));
            message.setTo(m.optString("to"));
            message.addBody(new EMTextMessageBody(m.optString("text")));
            message.setAttribute("ext", m.optString("ext"));
            for (Map.Entry<String, EMMessage> copy : deliver(message).entrySet()) {
                addPending(copy.getKey(), copy.getValue());
            }
        }
    }

    synchronized void addPending(String username, EMMessage message) {
        Account a = accounts.get(username);
        if (a != null) {
            a.pending.add(message);
        }
    }

    synchronized List<EMMessage> takePending(String username) {
        Account a = accounts.get(username);
        if (a == null) {
            return new ArrayList<>();
        }
        List<EMMessage> list = new ArrayList<>(a.pending);
        a.pending.clear();
        return list;
    }
}
