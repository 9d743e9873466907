/*
 * Runs the card details screen end to end in Robolectric: each test creates accounts and cards
 * through Seed, opens EventInfoActivity, works it with Seed's click, menu and confirm helpers,
 * then checks the outcome twice, on the backend through the same API and on screen through
 * AppHost.visibleTexts, toasts and dialogs. Seed.user makes the account just signed in the app's
 * current user in MyApplication.userInfo, and Seed.params reads that user's uid and token. So the
 * order of Seed.user calls decides who publishes a card, who acts on it and whose token each
 * request carries. Each test uses its own mobile numbers.
 */
package com.elvera.gulucheng.card_details;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.card_details.Seed.click;
import static com.elvera.gulucheng.card_details.Seed.confirm;
import static com.elvera.gulucheng.card_details.Seed.menu;
import static com.elvera.gulucheng.card_details.Seed.open;
import static com.elvera.gulucheng.card_details.Seed.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.card_details.activity.EventStatisticsActivity;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The card details screen: content, comments and the menu's actions, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoActivityTest {
    /**
     * The rule hosts the screens under test; host.start launches an activity, and the tests read
     * host.run's result as the activity on top after waiting the given milliseconds.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Called before every test, so each Seed and api() call below has the backend replacement
        // to reach.
        AppHost.server();
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        Seed.user("13730000001", "阿甲");
        int eid = Seed.textCard("今晚一起看星星");
        // A second account opens the card, so the screen shows it to a reader who is not the
        // owner; the empty ownerId passed to open matches that.
        Seed.user("13730000002", "阿乙");
        Activity a = open(host, eid, "");
        assertTrue(AppHost.visibleTexts(a).contains("今晚一起看星星"));
        Seed.sendComment(host, a, "算我一个");
        // The card has only this one comment, so index 0 of the server's list is the comment just
        // sent through the screen's popup.
        List<CommentInfo> list = api().getCommentList(params(eid)).execute().body().getData().getCommentList();
        assertEquals("算我一个", list.get(0).getComment());
        assertTrue(AppHost.visibleTexts(a).contains("算我一个"));
        // The counter must move from nothing to 1 without reopening the screen.
        assertEquals("1", ((TextView) a.findViewById(R.id.comment_count)).getText().toString());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        Seed.user("13730000011", "阿甲");
        int eid = Seed.textCard("周末去爬山");
        Seed.user("13730000012", "阿乙");
        Activity a = open(host, eid, "");
        // Once the card is collected, the same menu offers del_collection instead, so the menu's
        // titles follow the card's current state.
        menu(host, a, R.string.collection);
        assertEquals(1, api().checkFavorite(params(eid)).execute().body().getData().getFavorite());
        // info_favorite_count is formatted with 1, the single collection made just above.
        assertTrue(AppHost.visibleTexts(a).contains(a.getString(R.string.info_favorite_count, 1)));
        menu(host, a, R.string.del_collection);
        assertEquals(0, api().checkFavorite(params(eid)).execute().body().getData().getFavorite());
    }

    @Test
    public void pushOffThenOn() throws Exception {
        Seed.user("13730000021", "阿甲");
        int eid = Seed.textCard("谁有多余的伞");
        Seed.user("13730000022", "阿乙");
        // The reader comments through the API before the screen opens, so the card already holds a
        // comment of theirs.
        Seed.comment(eid, "我有");
        Activity a = open(host, eid, "");
        menu(host, a, R.string.turnOff_event_push);
        // checkFavorite reports push as -1 when turned off and 1 when turned back on.
        assertEquals(-1, api().checkFavorite(params(eid)).execute().body().getData().getSendPush());
        menu(host, a, R.string.turnOn_event_push);
        assertEquals(1, api().checkFavorite(params(eid)).execute().body().getData().getSendPush());
    }

    @Test
    public void reportIsAccepted() throws Exception {
        Seed.user("13730000031", "阿甲");
        int eid = Seed.textCard("出售假货");
        Seed.user("13730000032", "阿乙");
        Activity a = open(host, eid, "");
        menu(host, a, R.string.tipevent);
        // The report menu item opens a popup of reasons; reason2 is picked, and confirm then sends
        // the report from the dialog.
        click(host, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reason2));
        confirm(host);
        assertEquals(a.getString(R.string.tipsuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerDeletesCard() throws Exception {
        UserInfo owner = Seed.user("13730000041", "阿甲");
        int eid = Seed.textCard("发错了");
        // The owner's own id goes in as the userId extra, and the owner is the signed-in user, so
        // the menu includes delcard.
        Activity a = open(host, eid, owner.getId());
        menu(host, a, R.string.delcard);
        confirm(host);
        // The screen finishes through a slide that moves on only while frames are drawn, so
        // isFinishing would still be false without this step.
        Seed.frames(host, a);
        // After deletion, the card detail request answers with code 2003 instead of 200.
        assertEquals(2003, api().getEventDetail(params(eid)).execute().body().getCode());
        assertTrue(a.isFinishing());
    }

    /** Loading the card: 2011 asks to log in again, another code shows the server's message. */
    @Test
    public void staleLoginAndMissingCard() throws Exception {
        Seed.user("13730000051", "阿甲");
        int eid = Seed.textCard("临时卡片");
        // The token is kept before signing in again; the second sign-in gives a new token and
        // leaves this one stale.
        String stale = MyApplication.userInfo.getLoginToken();
        Seed.user("13730000051", "阿甲"); // a new login: the old token goes stale
        // The card is deleted with the fresh token, so the first open below fails on the missing
        // card and not on the login.
        api().deleteEvent(params(eid)).execute();
        open(host, eid, "");
        assertEquals("卡片不存在或已被删除", ShadowToast.getTextOfLatestToast());
        // Putting the stale token back makes the next load fail on the login check, which is what
        // brings up ReloginDialog.
        MyApplication.userInfo.setLoginToken(stale);
        open(host, eid, "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog);
    }

    @Test
    public void shareHandsCardLinkToPlatform() throws Exception {
        Seed.user("13730000061", "阿甲");
        int eid = Seed.textCard("分享一首歌");
        Seed.user("13730000062", "阿乙");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Seed.installShareApp("com.tencent.mobileqq");
        Activity a = open(host, eid, "");
        menu(host, a, R.string.share_title);
        click(host, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_qzone));
        String text = Seed.sharedText();
        // The shared text is also the assertion message, so a failure shows what was actually
        // sent; it must carry the card's text and its link built from eid.
        assertTrue(text, text.contains("分享一首歌") && text.contains("http://www.cardshare.example/fx/main.html?eid=" + eid));
        assertEquals(a.getString(R.string.sharesuccess), ShadowToast.getTextOfLatestToast());
        // Another platform's package is made installed before the second share, which hands over a
        // snapshot image instead of text.
        Seed.installShareApp("com.tencent.mm");
        menu(host, a, R.string.share_title);
        click(host, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat));
        Intent snapshot = Seed.shared();
        assertEquals("image/*", snapshot.getType());
        Uri image = snapshot.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream in the share intent must decode to a bitmap through the screen's content
        // resolver, so a real image file was written.
        assertNotNull(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(image)));
    }

    @Test
    public void spreadAndCollectorTabsListUsers() throws Exception {
        UserInfo owner = Seed.user("13730000071", "阿甲");
        int eid = Seed.textCard("失物招领");
        UserInfo b = Seed.user("13730000072", "阿乙");
        // 阿乙 spreads the card and 阿丙 collects it, which gives one entry in each tab; the owner
        // signs in again before opening the card.
        Seed.swipe(eid, true);
        Seed.user("13730000073", "阿丙");
        api().addFavorite(params(eid)).execute();
        Seed.user("13730000071", "阿甲");
        Activity a = open(host, eid, owner.getId());
        List<String> texts = AppHost.visibleTexts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("传递 1", "收藏 1", "阿乙", "阿丙")));
        ListView spreaders = (ListView) a.findViewById(R.id.spread_list);
        // Position 1 is clicked first and then position 0; only the screen that is on top
        // afterwards is checked, and it must belong to 阿乙, the only spreader.
        spreaders.performItemClick(null, 1, 0);
        spreaders.performItemClick(null, 0, 0);
        Activity user = host.run(1000);
        assertEquals(OtherUserDetailsActivity.class, user.getClass());
        assertEquals(b.getId(), user.getIntent().getStringExtra("userId"));
    }

    @Test
    public void statisticsShowSpreadRate() throws Exception {
        UserInfo owner = Seed.user("13730000081", "阿甲");
        int eid = Seed.textCard("今天天气真好");
        Seed.user("13730000082", "阿乙");
        // One spread and one skip: 1 pass out of 2 people who handled the card, so the statistics
        // screen shows 50%.
        Seed.swipe(eid, true);
        Seed.user("13730000083", "阿丙");
        Seed.swipe(eid, false);
        Seed.user("13730000081", "阿甲");
        Activity a = open(host, eid, owner.getId());
        click(host, a.findViewById(R.id.show_statistics));
        Activity stats = host.run(2000);
        assertEquals(EventStatisticsActivity.class, stats.getClass());
        assertTrue(AppHost.visibleTexts(stats).toString(), AppHost.visibleTexts(stats).contains("50%"));
    }

    @Test
    public void publisherOpensUserOrBusinessScreen() throws Exception {
        UserInfo owner = Seed.user("13730000091", "阿甲");
        int eid = Seed.textCard("求推荐理发店");
        // A card published by this account opens BizProfileActivity below, while the card of the
        // account made by Seed.user opens OtherUserDetailsActivity.
        AppHost.signIn("18800000001", "123456");
        int bizEid = Seed.textCard("新店开张八折");
        Seed.user("13730000092", "阿乙");
        Activity a = open(host, eid, "");
        // The first child of card_info_layout is the publisher entry that this test clicks.
        click(host, ((ViewGroup) a.findViewById(R.id.card_info_layout)).getChildAt(0));
        Activity user = host.run(1000);
        assertEquals(OtherUserDetailsActivity.class, user.getClass());
        assertEquals(owner.getId(), user.getIntent().getStringExtra("userId"));
        a = open(host, bizEid, "");
        click(host, ((ViewGroup) a.findViewById(R.id.card_info_layout)).getChildAt(0));
        assertEquals(BizProfileActivity.class, host.run(1000).getClass());
    }

    @Test
    public void saveImageKeepsPictureInGallery() throws Exception {
        // A plain 60 by 40 PNG; its bytes are compared with the saved file at the end.
        byte[] pic = Seed.png(60, 40);
        Seed.user("13730000131", "阿甲");
        int eid = Seed.picCard("晚霞", pic);
        Seed.user("13730000132", "阿乙");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = open(host, eid, "");
        menu(host, a, R.string.save_img);
        host.run(2000);
        assertEquals(a.getString(R.string.imgsavesuccess), ShadowToast.getTextOfLatestToast());
        // Exactly one file must land in the public Pictures directory, with the uploaded picture's
        // bytes unchanged.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(pic, Files.readAllBytes(saved[0].toPath()));
    }

    /** Opened from the feed with the card itself, as MainActivity does: a vote card with its results. */
    @Test
    public void voteCardFromFeedShowsResults() throws Exception {
        Seed.user("13730000151", "阿甲");
        // params() carries no eid, since the vote card does not exist yet.
        Map<String, Object> m = params();
        m.put("eventType", "vote");
        m.put("eventVoteVo.title", "午饭吃什么");
        m.put("eventVoteVo.voteType", 1);
        m.put("eventVoteVo.option1", "面条");
        m.put("eventVoteVo.option2", "米饭");
        int eid = api().publishVote(m).execute().body().getData().getEventId();
        Seed.user("13730000152", "阿乙");
        m = params(eid);
        // votes1 set to 1 votes for option 1, 面条; with one voter it takes 100% and the card counts
        // 1人参与.
        m.put("votes1", 1);
        api().voteEvent(m).execute();
        Seed.user("13730000153", "阿丙");
        m = params();
        // A limit of 1000 lets the feed include the new card; the loop keeps the entry whose eid
        // matches, and card stays null if none does.
        m.put("limit", 1000);
        RecommendInfo card = null;
        for (RecommendInfo r : api().getRecommendEvents(m).execute().body().getData()) {
            card = r.getEid() == eid ? r : card;
        }
        // The card object itself goes in as the content extra, with no eventId, the way the feed
        // opens details.
        host.start(new Intent(RuntimeEnvironment.getApplication(), EventInfoActivity.class).putExtra("content", card));
        List<String> texts = AppHost.visibleTexts(host.run(3000));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("午饭吃什么", "面条", "米饭", "100%", "1人参与")));
    }
}
