// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMGroupManager.
package com.hyphenate.chat;

/** Group chats; the app has none, so there is nothing to load. */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
