/*
 * Sets up another user through the API with a nickname and two published cards. It then signs in
 * as a second account and opens that user's details by userId. It checks the nickname, card count
 * and card list. It also checks that the chat button opens a chat addressed to the other user's IM
 * name while the details screen closes.
 */
package com.elvera.gulucheng.user_zone;

import static com.elvera.gulucheng.user_zone.Steps.page;
import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.IM.avtivity.ChatActivity;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;
import com.elvera.gulucheng.user_zone.fragment.CurrentEventFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Another user's profile: counts, cards, and the chat button. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserDetailsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void showsTheUserAndStartsAChat() throws Exception {
        UserInfo other = Steps.signIn("13740000011");
        // Steps.as gives the identity map; id and nickName are added so updateUserInfo renames
        // this user.
        Map<String, Object> m = Steps.as(other);
        m.put("id", other.getId());
        m.put("nickName", "阿远");
        AppHost.api().updateUserInfo(m).execute();
        Steps.publishText(other, "一起去爬山");
        Steps.publishText(other, "山顶见");
        // Switching accounts through Steps.signIn also finishes earlier screens, so the details
        // are viewed by a different user.
        Steps.signIn("13740000010");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailsActivity.class);
        i.putExtra("userId", other.getId());
        Activity a = host.start(i);
        host.run(1500);
        assertEquals("阿远", text(a, R.id.nickname));
        assertEquals("2", text(a, R.id.cardCount));
        RecyclerView cards = page(a, CurrentEventFragment.class).findViewById(R.id.current_event_recycler);
        assertTrue(AppHost.visibleTexts(a).contains("山顶见"));
        assertEquals(3, cards.getAdapter().getItemCount());  // two cards and the footer

        tap(a, R.id.chat);
        Activity chat = host.run(500);
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat is addressed by its userName extra, which must equal the other user's IM user
        // name.
        assertEquals(other.getImUname(), chat.getIntent().getStringExtra("userName"));
        assertTrue(a.isFinishing());
    }
}
