/*
 * Seeds cards and comments as different users, then checks what each user's notices screen lists.
 * Users switch by calling Seed.user again with an earlier number. The tab helper opens the notices
 * screen and returns the view of one tab's fragment. A notice about one's own card must open the
 * card and clear the server's new-notice count.
 */
package com.elvera.gulucheng.notification;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.card_details.Seed.open;
import static com.elvera.gulucheng.card_details.Seed.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.Seed;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.notification.activity.NotificationActivity;
import com.elvera.gulucheng.notification.fragment.CurrentNotificationFragment;
import com.elvera.gulucheng.notification.fragment.NewDynamicFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The notices screen: news about the user's own cards and about cards the user took part in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Every test starts the local server before seeding.
        AppHost.server();
    }

    /** The shown page of the notice tab of the given fragment class. */
    private View tab(Class<? extends Fragment> type) throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        Activity n = host.run(3000);
        // Scans the fragments the manager holds, and the first one of the asked class wins.
        for (Fragment f : ((FragmentActivity) n).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when the screen holds no fragment of that class.
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void commentOnOwnCardIsListedAndOpens() throws Exception {
        Seed.user("13730000201", "阿甲");
        int eid = Seed.textCard("今晚看球去哪");
        Seed.user("13730000202", "阿乙");
        Seed.sendComment(host, open(host, eid, ""), "来我家");
        // The card's author becomes the current user again, so the notice is read as the owner.
        Seed.user("13730000201", "阿甲");
        View page = tab(CurrentNotificationFragment.class);
        List<String> texts = texts(page);
        // The own-cards tab lists the card title and a count of 1 for the single comment.
        assertTrue(texts.toString(), texts.contains("今晚看球去哪") && texts.contains("1"));
        Seed.clickText(host, page, "今晚看球去哪");
        Activity card = host.run(3000);
        assertEquals(EventInfoActivity.class, card.getClass());
        assertTrue(AppHost.visibleTexts(card).contains("来我家"));
        // Opening the card from the notice leaves the server with no new notices.
        assertEquals(0, api().getNewNoticeCount(Seed.params()).execute().body().getData().getNewAll());
        // The opened notice is gone from the same page view after the card screen is shown.
        assertFalse(texts(page).contains("今晚看球去哪"));
    }

    @Test
    public void replyOnJoinedCardIsListedAsNewActivity() throws Exception {
        Seed.user("13730000211", "阿甲");
        int eid = Seed.textCard("有人丢了钥匙吗");
        Seed.user("13730000212", "阿乙");
        Seed.comment(eid, "是我的");
        Seed.user("13730000211", "阿甲");
        // The owner answers on the card, which makes news for the user who commented first.
        Seed.comment(eid, "来门卫取");
        Seed.user("13730000212", "阿乙");
        // The commenter reads the new-activity tab, where the card is marked with the new-activity
        // text.
        List<String> texts = texts(tab(NewDynamicFragment.class));
        assertTrue(texts.toString(), texts.contains("有人丢了钥匙吗") && texts.contains(
                RuntimeEnvironment.getApplication().getString(R.string.new_dynamic_text)));
    }
}
