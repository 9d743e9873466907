// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMContactManager: contacts and blacklists in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contacts and blacklists of every IM user. The app has no friend requests, so two users become
 * contacts when they exchange a message.
 */
public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private static synchronized Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            map.put(user, set = new LinkedHashSet<>());
        }
        return set;
    }

    private String me() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("User is not logged in");
        }
        return user;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(of(contacts, me()));
    }

    public List<String> getBlackListUsernames() {
        String user = client.getCurrentUser();
        return user == null ? new ArrayList<String>() : new ArrayList<>(of(blacklists, user));
    }

    /** Blocked users' messages no longer reach this user; both is accepted as in newer SDKs, unused. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        of(blacklists, me()).add(username);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        of(blacklists, me()).remove(username);
    }

    /** Ends the contact on both sides. */
    public void deleteContact(String username) throws HyphenateException {
        of(contacts, me()).remove(username);
        of(contacts, username).remove(client.getCurrentUser());
    }

    boolean blocks(String owner, String user) {
        return of(blacklists, owner).contains(user);
    }

    void link(String a, String b) {
        of(contacts, a).add(b);
        of(contacts, b).add(a);
    }
}
