/*
 * Tests the comment list inside the card details screen: replying to a comment, who may delete
 * one, and a delete that the server refuses. Each test seeds accounts and comments through Seed
 * and the API, opens the card with Seed.open, then works the list rows through row. comments(eid)
 * reads the server's list after each action, so every outcome is checked both on the backend and
 * on screen. Seed.user switches the signed-in account, which decides whose token the screen and
 * the API calls send.
 */
package com.elvera.gulucheng.comment;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.card_details.Seed.click;
import static com.elvera.gulucheng.card_details.Seed.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.Seed;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.model.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The comment tab of the card details screen: replies and deleting comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static List<CommentInfo> comments(int eid) throws Exception {
        return api().getCommentList(Seed.params(eid)).execute().body().getData().getCommentList();
    }

    /** The row of the comment list at position, as laid out on screen. */
    private static View row(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.comment_list);
        // getChildAt counts only the rows laid out on screen, so the adapter position is shifted
        // by the first visible position; for a row that is not laid out the result is null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void replyIsFiledUnderTheComment() throws Exception {
        UserInfo owner = Seed.user("13730000101", "阿甲");
        int eid = Seed.textCard("周末谁去钓鱼");
        UserInfo b = Seed.user("13730000102", "阿乙");
        Seed.comment(eid, "我去");
        Seed.user("13730000101", "阿甲");
        Activity a = open(host, eid, owner.getId());
        // The owner taps 阿乙's comment, so the popup's hint names 阿乙 and the text sent is filed as
        // a reply.
        click(host, row(a, 0));
        host.run(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText input = (EditText) popup.findViewById(R.id.input_comment);
        assertEquals("回复 阿乙", input.getHint().toString());
        input.setText("几点出发");
        click(host, popup.findViewById(R.id.send_comment));
        host.run(2000);
        // The reply is the second comment on the card; it keeps 阿乙's uid as an int and the id of
        // the comment it answers.
        CommentInfo reply = comments(eid).get(1);
        assertEquals(Integer.parseInt(b.getId()), reply.getReplyToUid());
        assertEquals(comments(eid).get(0).getId(), reply.getFromCommentId());
        assertTrue(AppHost.visibleTexts(a).contains("阿甲 回复 阿乙"));
    }

    /** The author may delete a comment, and so may the card's owner; others are offered nothing. */
    @Test
    public void whoMayDeleteAComment() throws Exception {
        UserInfo owner = Seed.user("13730000111", "阿甲");
        int eid = Seed.textCard("小区停水了吗");
        Seed.user("13730000112", "阿乙");
        Seed.comment(eid, "停了");
        Seed.user("13730000113", "阿丙");
        Seed.comment(eid, "没停");
        // 阿丙, the last author, opens the card as a reader, with no owner id.
        Activity a = open(host, eid, "");
        Dialog before = ShadowDialog.getLatestDialog();
        // Row 1 holds 阿乙's comment, which 阿丙 may not delete, so no new dialog appears; row 0 is
        // 阿丙's own, and deleting it leaves only 停了 on the server.
        row(a, 1).performLongClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        row(a, 0).performLongClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        Seed.confirm(host);
        assertEquals("停了", comments(eid).get(0).getComment());
        assertEquals(1, comments(eid).size());
        Seed.user("13730000111", "阿甲");
        // As owner, 阿甲 may delete 阿乙's remaining comment too, which empties the list.
        a = open(host, eid, owner.getId());
        row(a, 0).performLongClick();
        Seed.confirm(host);
        assertEquals(0, comments(eid).size());
        assertEquals(a.getString(R.string.delsuccess), ShadowToast.getTextOfLatestToast());
    }

    /** A comment gone meanwhile: the server refuses and the screen says the delete failed. */
    @Test
    public void deleteOfVanishedCommentFails() throws Exception {
        UserInfo owner = Seed.user("13730000121", "阿甲");
        int eid = Seed.textCard("求拼车");
        Seed.user("13730000122", "阿乙");
        Seed.comment(eid, "我也要");
        int id = comments(eid).get(0).getId();
        Activity a = open(host, eid, "");
        // The delete dialog is opened first; the comment is then removed behind it by the owner
        // through the API.
        row(a, 0).performLongClick();
        Seed.user("13730000121", "阿甲");
        java.util.Map<String, Object> m = Seed.params(eid);
        m.put("id", id);
        api().deleteComment(m).execute();
        // Switching back to 阿乙 makes the confirm below send the author's own token, so the refusal
        // comes only from the comment being gone.
        Seed.user("13730000122", "阿乙");
        Seed.confirm(host);
        assertEquals("操作失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.visibleTexts(a).contains("我也要"));
    }
}
