/*
 * Drives the chat screens of two or three accounts against the server started before each test and
 * checks what the receiver then sees. signIn logs an account in to the app and to IM and waits for
 * the IM callback. chat then sends one message as whichever account signed in last, since it takes
 * no sender. contactsWrittenBy chains these for several senders and signs the receiver back in
 * before opening her contact list. Each switch of user is just another signIn, so the order of the
 * calls decides who sends and who reads.
 */
package com.elvera.gulucheng.IM;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.wallet.WalletUi.intent;
import static com.elvera.gulucheng.wallet.WalletUi.shown;
import static com.elvera.gulucheng.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.IM.avtivity.BlackListActivity;
import com.elvera.gulucheng.IM.avtivity.ChatActivity;
import com.elvera.gulucheng.IM.avtivity.ContactListActivity;
import com.elvera.gulucheng.IM.avtivity.ConversationListActivity;
import com.elvera.gulucheng.IM.login.LoginModel;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.hyphenate.EMCallBack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Chat between two users, the conversation list, contacts and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with a server to sign in to; each test also
        // uses its own mobile numbers.
        AppHost.server();
    }

    /** Signs the user in to the app with a nickname, then to IM as the login presenters do. */
    private static UserInfo signIn(String mobile, String nickName) throws Exception {
        // Every account here uses the same password; the nickname is then saved through the API so
        // the peer's screens have a name to show.
        UserInfo u = AppHost.signIn(mobile, "abc123");
        Map<String, Object> m = new HashMap<>();
        m.put("id", u.getId());
        m.put("loginToken", u.getLoginToken());
        m.put("nickName", nickName);
        api().updateUserInfo(m).execute();
        // The IM login reports back through a callback, and the latch lets the test wait for it.
        final CountDownLatch in = new CountDownLatch(1);
        new LoginModel(RuntimeEnvironment.getApplication()).login2(u.getImUname(), u.getImUpwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
                in.countDown();
            }

            // onError leaves the latch alone, so a failed IM login shows up as the five-second
            // await returning false and the assertion below failing.
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(in.await(5, TimeUnit.SECONDS));
        return u;
    }

    /** a writes text to b in ChatActivity, as OtherUserDetailsActivity's chat button opens it. */
    private Activity chat(UserInfo b, String nickName, String text) throws Exception {
        // userId is parsed from the String id, so a non-numeric id throws NumberFormatException
        // here; the message is addressed to b's IM user name.
        Activity chat = host.start(intent(ChatActivity.class, "userId", Integer.parseInt(b.getId()),
                "userName", b.getImUname(), "userNickname", nickName));
        host.run(500);
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText(text);
        tap(find(chat.getWindow().getDecorView(), Button.class));
        host.run(500);
        return chat;
    }

    /** Dora's contact list (her mobile), after each other user (mobile, nickname, ...) wrote to her. */
    private Activity contactsWrittenBy(String mobile, String... others) throws Exception {
        // Dora signs in first so her account exists before the others write to her.
        UserInfo dora = signIn(mobile, "Dora");
        // others holds pairs: for ("13750000132", "Carl", "13750000133", "北北") i takes 0 and then
        // 2, signing in Carl and then 北北, and each sends "hi". An odd length throws
        // ArrayIndexOutOfBoundsException on others[i + 1].
        for (int i = 0; i < others.length; i += 2) {
            signIn(others[i], others[i + 1]);
            chat(dora, "Dora", "hi");
        }
        // Signing Dora in again makes her the IM user, so the contact list shows her contacts
        // rather than the last sender's.
        signIn(mobile, "Dora");
        Activity contacts = host.start(intent(ContactListActivity.class));
        host.run(1500);
        return contacts;
    }

    /** Opens the contact list's search box and types text into it. */
    private EditText searchFor(Activity contacts, String text) throws Exception {
        tap(contacts, R.id.sreach);
        // The search box lives in a popup window; its content view must be the EditText itself or
        // the cast fails.
        EditText search = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        search.setText(text);
        host.run(500);
        return search;
    }

    /**
     * Depth-first search that checks v before its children and returns the first view of the type,
     * or null if the tree has none; callers cast the result without a null check.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void messageShowsInPeersConversationListWithUnreadCount() throws Exception {
        // b signs in first, and then the sender signs in and becomes the one who writes.
        UserInfo b = signIn("13750000101", "小北");
        signIn("13750000102", "阿安");
        Activity chat = chat(b, "小北", "你好，在吗");
        assertTrue(AppHost.visibleTexts(chat).contains("你好，在吗"));

        // Switching back to b shows the conversation from the receiver's side, where "1" in the
        // list is the unread count.
        signIn("13750000101", "小北");
        Activity list = host.start(intent(ConversationListActivity.class));
        host.run(1500);
        List<String> t = AppHost.visibleTexts(list);
        assertTrue(t.toString(), t.contains("阿安") && t.contains("你好，在吗") && t.contains("1"));
        // Tapping the first row should open the chat with the sender.
        tap(((ViewGroup) list.findViewById(R.id.conversation_list)).getChildAt(0));
        Activity opened = host.run(1000);
        assertEquals(ChatActivity.class, opened.getClass());
        assertTrue(AppHost.visibleTexts(opened).contains("你好，在吗"));
    }

    @Test
    public void blockedContactMovesToTheBlacklist() throws Exception {
        Activity contacts = contactsWrittenBy("13750000111", "13750000112", "Carl");
        assertTrue(AppHost.visibleTexts(contacts).contains("Carl"));
        // The long press opens a dialog, and add_black in it opens a second one, which
        // getLatestDialog then returns for the confirm tap.
        shown(contacts, R.id.content_group).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_black));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        host.run(1000);
        assertFalse(AppHost.visibleTexts(contacts).contains("Carl"));
        // The blacklist screen lists Carl, and remove_out followed by a confirm takes him off it
        // again.
        tap(contacts, R.id.go_black_list);
        Activity black = host.run(1500);
        assertEquals(BlackListActivity.class, black.getClass());
        assertTrue(AppHost.visibleTexts(black).contains("Carl"));
        tap(shown(black, R.id.remove_out));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        host.run(1000);
        assertFalse(AppHost.visibleTexts(black).contains("Carl"));
    }

    @Test
    public void contactSearchFindsANameAfterAnotherSearch() throws Exception {
        Activity contacts = contactsWrittenBy("13750000131", "13750000132", "Carl", "13750000133", "北北");
        EditText search = searchFor(contacts, "Ca");
        List<String> t = AppHost.visibleTexts(contacts);
        assertTrue(t.toString(), t.contains("Carl") && !t.contains("北北"));
        // The second query replaces the first in the same box; finding 北北 after "Ca" shows that
        // the list is filtered again from all contacts rather than from the first result.
        search.setText("北");
        host.run(500);
        t = AppHost.visibleTexts(contacts);
        assertTrue(t.toString(), t.contains("北北") && !t.contains("Carl"));
    }

    @Test
    public void contactBlockedFromASearchLeavesTheOthersListed() throws Exception {
        Activity contacts = contactsWrittenBy("13750000141", "13750000142", "Carl", "13750000143", "北北");
        EditText search = searchFor(contacts, "Ca");
        // With "Ca" typed, the first content_group shown is Carl's row, the only match.
        shown(contacts, R.id.content_group).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_black));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        host.run(1000);
        // Clearing the search brings back the full list, which must still hold 北北 but not the
        // blocked Carl.
        search.setText("");
        host.run(500);
        List<String> t = AppHost.visibleTexts(contacts);
        assertTrue(t.toString(), t.contains("北北") && !t.contains("Carl"));
    }

    @Test
    public void conversationListShowsNoneYetThenAsksAStaleLoginToLogInAgain() throws Exception {
        UserInfo g = signIn("13750000121", "Gus");
        UserInfo f = signIn("13750000122", "Fay");
        // Fay signed in last, so her conversation list opens with no conversations yet.
        host.start(intent(ConversationListActivity.class));
        Activity empty = host.run(500);
        assertTrue(empty.findViewById(R.id.noData_layout).isShown());
        chat(g, "Gus", "在吗");
        // Signing Fay in again and then putting back the UserInfo from her first sign-in leaves
        // the app holding the older login token, which the conversation list is expected to answer
        // with a ReloginDialog.
        AppHost.signIn("13750000122", "abc123");
        MyApplication.userInfo = f;
        host.start(intent(ConversationListActivity.class));
        host.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
