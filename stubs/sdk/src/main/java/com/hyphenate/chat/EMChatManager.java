// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMChatManager: conversations kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Conversations and messages of every IM user, by owner and then by peer. */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversations of a user; a throw-away map when nobody is logged in. */
    private synchronized Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = user == null ? null : store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            if (user != null) {
                store.put(user, map);
            }
        }
        return map;
    }

    /** Conversations are held in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The listed conversations of the logged-in user. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> listed = new LinkedHashMap<>();
        for (EMConversation c : of(client.getCurrentUser()).values()) {
            if (c.listed) {
                listed.put(c.conversationId(), c);
            }
        }
        return listed;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, createIfNotExists);
    }

    private synchronized EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> map = of(owner);
        EMConversation c = map.get(peer);
        if (c == null && create) {
            map.put(peer, c = new EMConversation(peer));
        }
        if (c != null && create) {
            c.listed = true;
        }
        return c;
    }

    /** Drops the conversation from the list; its messages stay unless deleteMessages. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation c = of(client.getCurrentUser()).get(username);
        if (c == null) {
            return false;
        }
        c.listed = false;
        if (deleteMessages) {
            c.getAllMessages().clear();
        }
        return true;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Only one IM user is logged in per process, so no message arrives for that user while the
     * listener is registered; the listeners are not kept.
     */
    public void addMessageListener(EMMessageListener listener) {
    }

    public void removeMessageListener(EMMessageListener listener) {
    }

    /**
     * Stores the message in the sender's conversation and, unless the recipient has blocked the
     * sender, an unread copy in the recipient's. Users who exchange a message become contacts.
     */
    public synchronized void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (me == null) {
            return;
        }
        message.from = me;
        conversation(me, message.to, true).add(message);
        if (!me.equals(message.to) && !client.contactManager().blocks(message.to, me)) {
            conversation(message.to, me, true).add(message.received());
            client.contactManager().link(me, message.to);
        }
    }
}
