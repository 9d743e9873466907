/*
 * Checks the personal centre after seeding the server through the API with cards, spreads,
 * favourites and profile changes. The tests cover the header texts, the score bar, the four pager
 * pages and the rows that lead to other screens. open passes a userId only when one is given, and
 * null opens the signed-in user's own centre. Pages are read through Steps.page and rows through
 * Steps.row and tapRow. Started screens are read either from host.run or from Robolectric's record
 * of started intents. The offline and stale-login cases change the device network or the saved
 * session before opening.
 */
package com.elvera.gulucheng.user_zone;

import static com.elvera.gulucheng.user_zone.Steps.page;
import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.user_zone.Steps.tapRow;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.home.view.floatingActionButton.FloatingActionMenu;
import com.elvera.gulucheng.label.activity.LabelListActivity;
import com.elvera.gulucheng.profile.activity.ProfileActivity;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;
import com.elvera.gulucheng.user_zone.activity.ScoreIntegralActivity;
import com.elvera.gulucheng.user_zone.fragment.CollectionFragment;
import com.elvera.gulucheng.user_zone.fragment.CurrentEventFragment;
import com.elvera.gulucheng.user_zone.fragment.HistoryEventFragment;
import com.elvera.gulucheng.user_zone.fragment.StatisticsFragment;
import com.elvera.gulucheng.wallet.activity.BalanceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The personal centre: own profile with counts and score level, its tabs and its rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Starts the centre and waits 1500 ms through host.run before handing back the activity.
     */
    private Activity open(String userId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        if (userId != null) {
            i.putExtra("userId", userId);
        }
        Activity a = host.start(i);
        host.run(1500);
        return a;
    }

    @Test
    public void ownProfileShowsCountsLevelAndOpensScorePage() throws Exception {
        // A second account publishes the card that me spreads below; its id is kept for that call.
        int theirs = Steps.publishText(Steps.signIn("13740000012"), "传给我吧");
        UserInfo me = Steps.signIn("13740000001");
        Map<String, Object> m = Steps.as(me);
        m.put("id", me.getId());
        m.put("nickName", "小青");
        m.put("cityCode", "北京市-东城区");
        AppHost.api().updateUserInfo(m).execute();
        Steps.publishText(me, "今天天气不错");
        Map<String, Object> spread = Steps.as(me);
        spread.put("eid", theirs);
        // The spread call takes a content type as its second argument, here JSON in UTF-8.
        AppHost.api().spreadEvent(spread, "application/json;charset=utf-8").execute();
        Activity a = open(null);
        assertEquals("小青", text(a, R.id.nickname));
        assertEquals("北京市-东城区", text(a, R.id.myLocation));
        // The single spread above makes canSpreadCount read 1.
        assertEquals("1", text(a, R.id.canSpreadCount));
        // 2 points for the card and 1 for the spread: level 0..10, the bar 3/10 of 299dp
        assertEquals("3", text(a, R.id.integral));
        assertEquals("0", text(a, R.id.minCount));
        assertEquals("10", text(a, R.id.maxCount));
        // The bar width is 299 * 0.3 = 89.7 dp, turned into pixels with DensityUtils.dp2px.
        assertEquals(DensityUtils.dp2px(a, 299 * 0.3f), a.findViewById(R.id.progress_count).getLayoutParams().width);

        tap(a, R.id.score_details);
        Activity score = host.run(500);
        assertEquals(ScoreIntegralActivity.class, score.getClass());
        String url = shadowOf((WebView) score.findViewById(R.id.wb_score)).getLastLoadedUrl();
        // The score page gets the same numbers in its URL: score 3, next level 10, this level 0
        // and one spread.
        assertTrue(url, url.endsWith("?score=3&nextScore=10&thisScore=0&sendAround=1"));
    }

    @Test
    public void rowsOpenSettingsWalletAndLabels() throws Exception {
        Steps.signIn("13740000002");
        Activity a = open(null);
        // All three rows are tapped on the same centre activity. Each host.run result must be the
        // screen that row opens.
        tap(a, R.id.btn_setting);
        assertEquals(ProfileActivity.class, host.run(300).getClass());
        tap(a, R.id.showBalance);
        assertEquals(BalanceActivity.class, host.run(300).getClass());
        tap(a, R.id.show_label);
        assertEquals(LabelListActivity.class, host.run(300).getClass());
    }

    @Test
    public void tabsListCardsAndStatistics() throws Exception {
        UserInfo me = Steps.signIn("13740000003");
        Steps.publishText(me, "我的卡片");
        Activity a = open(null);
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerView current = page(a, CurrentEventFragment.class).findViewById(R.id.current_event_recycler);
        // Tapping the first own card records an intent for EventInfoActivity that carries this
        // user's id, and getNextStartedActivity reads it.
        tapRow(current, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(me.getId(), detail.getStringExtra("userId"));

        // Page 1 is the history, empty for a new account, and page 2 the statistics, which count
        // the one card.
        pager.setCurrentItem(1);
        host.run(800);
        assertEquals(View.VISIBLE, page(a, HistoryEventFragment.class).findViewById(R.id.no_card).getVisibility());
        pager.setCurrentItem(2);
        assertEquals("1", text(page(a, StatisticsFragment.class), R.id.cardcount));
    }

    @Test
    public void collectionListsKeptCardsAndDropsAnUncollectedOne() throws Exception {
        UserInfo other = Steps.signIn("13740000004");
        int theirs = Steps.publishText(other, "别人的卡片");
        UserInfo me = Steps.signIn("13740000009");
        Map<String, Object> fav = Steps.as(me);
        fav.put("eid", theirs);
        AppHost.api().addFavorite(fav).execute();
        Activity a = open(null);
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(3);
        // host.run(800) follows the switch to page 3, the collection page, before its list is
        // read.
        host.run(800);
        View collection = page(a, CollectionFragment.class);
        RecyclerView kept = collection.findViewById(R.id.current_event_recycler);
        // Steps.row lays the list out at 720 by 1280 so the first row has a view whose text can be
        // read.
        assertEquals("别人的卡片", text(Steps.row(kept, 0), R.id.textcontent));
        tapRow(kept, 0);
        Activity card = host.run(1000);
        assertEquals(EventInfoActivity.class, card.getClass());
        // The card screen gets the favourited card's id as its eventId extra.
        assertEquals(theirs, card.getIntent().getIntExtra("eventId", 0));
        tap(card, R.id.btn_menu);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu, 0, 0);  // collected: take it out
        host.run(500);
        // Back from the card, the collection page shows its empty view, and the server's favourite
        // list for me counts 0.
        card.onBackPressed();
        host.run(300);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.no_card).getVisibility());
        Map<String, Object> list = Steps.as(me);
        list.put("offset", 0);
        assertEquals(0, AppHost.api().getFavoriteList(list).execute().body().getData().getCount());
    }

    @Test
    public void ownCardsComeTenAPageAndReloadAfterADelete() throws Exception {
        UserInfo me = Steps.signIn("13740000006");
        // Twelve cards are more than one page of ten, so a second page must load on scrolling.
        for (int i = 1; i <= 12; i++) {
            Steps.publishText(me, "卡片" + i);
        }
        Activity a = open(null);
        RecyclerView current = page(a, CurrentEventFragment.class).findViewById(R.id.current_event_recycler);
        assertEquals(10 + 1, current.getAdapter().getItemCount());  // and the footer
        // Scrolling to the end loads the remaining two.
        Steps.scrollToEnd(current);
        host.run(500);
        assertEquals(12 + 1, current.getAdapter().getItemCount());

        tapRow(current, 0);
        Activity card = host.run(1000);
        assertEquals(EventInfoActivity.class, card.getClass());
        tap(card, R.id.btn_menu);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu, 1, 1);  // delete
        // Confirms the dialog that the delete item shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        host.run(1000);
        // After the delete the list restarts from the first page of 10, and scrolling now adds
        // just one more, 11 in all.
        assertEquals(10 + 1, current.getAdapter().getItemCount());
        Steps.scrollToEnd(current);
        host.run(500);
        assertEquals(11 + 1, current.getAdapter().getItemCount());
        // The card published last, 卡片12, is checked to be gone after the delete.
        assertFalse(AppHost.visibleTexts(a).contains("卡片12"));
    }

    @Test
    public void emptyOwnListsOfferToPublishFromHome() throws Exception {
        Steps.signIn("13740000007");
        Activity home = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(1000);
        // The centre is reached from home here, so its go-to-publish button has a home screen to
        // return to.
        tap(home, R.id.btn_go_person);
        Activity a = host.run(1500);
        assertEquals(PersonalCenterActivity.class, a.getClass());
        View current = page(a, CurrentEventFragment.class);
        assertEquals(View.VISIBLE, current.findViewById(R.id.no_card).getVisibility());
        assertEquals(View.VISIBLE, page(a, StatisticsFragment.class).findViewById(R.id.no_card).getVisibility());
        // The publish link closes the centre and, after 500 ms, the home screen's floating menu is
        // open.
        tap(current.findViewById(R.id.go_issue));
        assertTrue(a.isFinishing());
        host.run(500);
        assertTrue(((FloatingActionMenu) home.findViewById(R.id.menu_red)).isOpened());
    }

    @Test
    public void offlineShowsARetryThatReloads() throws Exception {
        Steps.signIn("13740000008");
        // Steps.online(false) marks both Wi-Fi and mobile as disconnected before the centre opens.
        Steps.online(false);
        Activity a = open(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.not_network).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.coordinatorLayout).getVisibility());
        Steps.online(true);
        // The retry view itself is tapped once the network is back. It must then hide, and the
        // header must load and show score 0 for an account with no activity.
        tap(a, R.id.not_network);
        host.run(1000);
        assertEquals(View.GONE, a.findViewById(R.id.not_network).getVisibility());
        assertEquals("0", text(a, R.id.integral));
    }

    @Test
    public void staleLoginAsksToLogInAgainAndServerErrorsAreShown() throws Exception {
        UserInfo me = Steps.signIn("13740000005");
        // 99999 is an id the server does not know, and the centre shows the server's message as a
        // toast.
        Activity unknown = open("99999");
        assertEquals("用户不存在", AppHost.toast());
        tap(unknown, R.id.score_details);
        // The score row on the unknown user's page opens nothing, so host.run returns the same
        // activity.
        assertEquals(unknown, host.run(500));

        AppHost.signIn("13740000005", Steps.PWD);  // logged in again elsewhere: the old token is stale
        // Restores the earlier session, so the request sent on opening carries the stale token and
        // a relogin dialog is shown.
        MyApplication.userInfo = me;
        open(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
