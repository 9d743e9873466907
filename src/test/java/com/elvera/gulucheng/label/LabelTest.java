/*
 * Covers label screens through the UI and checks the follow state on the server. It reads that
 * state through the label profile API with the same parameter maps the app sends, built from
 * Steps.as. The list screen stays under the details screen, so a follow change made in the details
 * screen must show on the list row. A follow is toggled by tapping the button, while the later
 * failure is set up by cancelling the follow through the API. Unknown labels and failed requests
 * are reported with toasts.
 */
package com.elvera.gulucheng.label;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.user_zone.Steps.page;
import static com.elvera.gulucheng.user_zone.Steps.row;
import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.user_zone.Steps.tapRow;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.label.activity.LabelDetailsActivity;
import com.elvera.gulucheng.label.activity.LabelListActivity;
import com.elvera.gulucheng.label.fragment.LabelCardFragment;
import com.elvera.gulucheng.label.fragment.LabelUserFragment;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;
import com.elvera.gulucheng.user_zone.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Labels: the list with follow marks, a label's page with follow/unfollow, its cards and businesses. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Opens the details screen for a label id and runs the clock for one second so the label data
     * loads before callers read the views.
     */
    private Activity details(int labelId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LabelDetailsActivity.class);
        i.putExtra("labelId", labelId);
        Activity a = host.start(i);
        host.run(1000);
        return a;
    }

    /**
     * Returns the follow record id that the server holds for this user and label. The tests read 0
     * as "not followed", and the failure test passes a nonzero value as the id of its cancel
     * request.
     */
    private int followId(UserInfo u, int labelId) throws Exception {
        Map<String, Object> m = Steps.as(u);
        // The key keeps the spelling "lableId", the one the request takes.
        m.put("userType", 1);
        m.put("lableId", labelId);
        return api().getLabelProfile(m).execute().body().getData().getSelectId();
    }

    @Test
    public void followAndUnfollowFromTheList() throws Exception {
        UserInfo me = Steps.signIn("13740000020");
        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), LabelListActivity.class));
        host.run(1000);
        // A fresh sign-in sees a count of four labels.
        assertEquals("共4个标签", text(list, R.id.label_count));
        RecyclerView labels = list.findViewById(R.id.label_list);
        tapRow(labels, 0);
        Activity a = host.run(1000);
        assertEquals(LabelDetailsActivity.class, a.getClass());
        assertEquals("美食", text(a, R.id.ld_label_name));
        // Label 1 starts unfollowed for this new user, so the button reads "关注".
        assertEquals("关注", text(a, R.id.label_attention_button));

        tap(a, R.id.label_attention_button);
        host.run(500);
        assertEquals("已关注", text(a, R.id.label_attention_button));
        // The tap must reach the server: the follow record id becomes nonzero.
        assertNotEquals(0, followId(me, 1));
        // The list row under the details screen shows the follow tag once the label is followed.
        assertEquals(View.VISIBLE, row(labels, 0).findViewById(R.id.label_attention_tag).getVisibility());

        tap(a, R.id.label_attention_button);
        host.run(500);
        assertEquals("关注", text(a, R.id.label_attention_button));
        // Unfollowing clears the record, so followId returns 0 again.
        assertEquals(0, followId(me, 1));
        // The tag is GONE, not just INVISIBLE, once the label is unfollowed.
        assertEquals(View.GONE, row(labels, 0).findViewById(R.id.label_attention_tag).getVisibility());
    }

    @Test
    public void tabsListTheLabelsCardsAndBusinesses() throws Exception {
        // The login below goes straight to the API, so the server is started here first.
        AppHost.server();
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", "18800000002");
        login.put("pwd", "123456");
        // This account's name and description are the ones the card row shows as publisher.
        UserInfo biz = api().login(login).execute().body().getData();
        Map<String, Object> card = Steps.as(biz);
        card.put("eventType", "text");
        // The card is posted under label 2, the label that details(2) opens.
        card.put("lableId", 2);
        card.put("eventTextVo.content", "周末去千岛湖");
        int eventId = api().publishText(card).execute().body().getData().getEventId();
        // Another user signs in, so the card is viewed by someone other than its publisher.
        Steps.signIn("13740000021");

        Activity a = details(2);
        assertEquals("旅行", text(a, R.id.ld_label_name));
        RecyclerView cards = page(a, LabelCardFragment.class).findViewById(R.id.label_card_list);
        View first = row(cards, 0);
        assertEquals("周末去千岛湖", text(first, R.id.label_card_text));
        assertEquals("山海旅行社", text(first, R.id.label_card_publisher));
        assertEquals("带你去看山和海", text(first, R.id.label_card_publisher_desc));
        assertEquals("传递中", text(first, R.id.label_card_status));
        tap(first);
        // The intent is read, not run, so no card screen loads and the label screen stays current.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row must pass the id returned when the card was published.
        assertEquals(eventId, detail.getIntExtra("eventId", 0));
        ((ViewPager) a.findViewById(R.id.label_tab_vp)).setCurrentItem(1);
        // The clock runs so the businesses tab can load its list after the page switch.
        host.run(800);
        RecyclerView bizs = page(a, LabelUserFragment.class).findViewById(R.id.label_user_list);
        assertTrue(AppHost.visibleTexts(a).contains("山海旅行社"));
        tapRow(bizs, 0);
        Activity profile = host.run(500);
        assertEquals(BizProfileActivity.class, profile.getClass());
        // The API returns the user id as a String, while the screen receives it as an int extra.
        assertEquals(Integer.parseInt(biz.getId()), profile.getIntent().getIntExtra("bizUserId", 0));
    }

    @Test
    public void failedFollowChangesAndUnknownLabelsAreReported() throws Exception {
        UserInfo me = Steps.signIn("13740000022");
        // Label 3 is followed first, so a follow record exists to cancel through the API.
        Activity a = details(3);
        tap(a, R.id.label_attention_button);
        host.run(500);
        Map<String, Object> cancel = Steps.as(me);
        cancel.put("userType", 1);
        cancel.put("id", followId(me, 3));
        api().cancelFcouseOnLabel(cancel).execute();  // unfollowed elsewhere
        // The toast is read once before the second tap, so the toast read afterwards comes from
        // that tap.
        AppHost.toast();
        tap(a, R.id.label_attention_button);
        host.run(500);
        assertEquals("操作失败，请稍后再试", AppHost.toast());
        // After the failed unfollow, the button keeps its followed text.
        assertEquals("已关注", text(a, R.id.label_attention_button));

        // Label 99 is not among the labels, so opening it only raises a toast.
        details(99);
        assertEquals("标签不存在", AppHost.toast());
    }
}
