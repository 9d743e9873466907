/*
 * Covers the vote editor. It checks adding and deleting option rows, with the visibility rules of
 * the add and delete buttons and the option hints. It checks that sending is refused with only one
 * option filled. It also checks that a send under a stale token closes the editor and shows the
 * relogin dialog on the home screen underneath.
 */
package com.elvera.gulucheng.publish_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.publish_card.activity.PublishVoteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The vote editor keeps between two and five options and sends only with two filled in. */
@RunWith(RobolectricTestRunner.class)
public class PublishVoteTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void voteKeepsTwoToFiveOptions() throws Exception {
        AppHost.server();
        AppHost.signIn("13720000101", "abc123");
        Activity vote = host.start(new Intent(RuntimeEnvironment.getApplication(), PublishVoteActivity.class));
        ViewGroup options = vote.findViewById(R.id.option_layout);
        View add = vote.findViewById(R.id.add_vote_option);
        // The editor starts with two rows and the first row's delete hidden. Three adds reach the
        // cap of five rows, which hides the add button.
        assertEquals(View.GONE, options.getChildAt(0).findViewById(R.id.del_option).getVisibility());
        for (int i = 0; i < 3; i++) {
            click(add);
        }
        assertEquals(5, options.getChildCount());
        assertEquals(View.GONE, add.getVisibility());
        // Deleting the second of five rows shows the add button again. The hints are renumbered,
        // so the fourth remaining row's hint ends in 4.
        click(options.getChildAt(1).findViewById(R.id.del_option));
        assertEquals(4, options.getChildCount());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("选项4", ((EditText) options.getChildAt(3).findViewById(R.id.vote_option)).getHint().toString());
        // Two deletes at index 0 bring it back to two rows, where the second row's delete is
        // hidden again.
        click(options.getChildAt(0).findViewById(R.id.del_option));
        click(options.getChildAt(0).findViewById(R.id.del_option));
        assertEquals(2, options.getChildCount());
        assertEquals(View.GONE, options.getChildAt(1).findViewById(R.id.del_option).getVisibility());

        ((EditText) vote.findViewById(R.id.vote_title)).setText("吃什么");
        ((EditText) options.getChildAt(0).findViewById(R.id.vote_option)).setText("面");
        // Only the first option has text, so sending must stop with the at-least-two-options toast
        // and the editor must stay open.
        click(vote.findViewById(R.id.btn_issue));
        assertEquals("请输入至少两个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(vote.isFinishing());
    }

    /** The vote screen closes once the vote is sent, so a stale login is asked on the home screen. */
    @Test
    public void staleLoginIsAskedOnTheHomeScreen() throws Exception {
        AppHost.server();
        AppHost.setDeviceLocation();
        AppHost.signIn("13720000102", "abc123");
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(2000);
        // The token of the first sign-in is saved and, after the second sign-in, put back in
        // MyApplication.userInfo, so the app sends the older token.
        String stale = MyApplication.userInfo.getLoginToken();
        AppHost.signIn("13720000102", "abc123"); // a new login: the old token goes stale
        MyApplication.userInfo.setLoginToken(stale);
        click(main.findViewById(R.id.fab_vote));
        Activity vote = host.run(500);
        assertEquals(PublishVoteActivity.class, vote.getClass());
        ViewGroup options = vote.findViewById(R.id.option_layout);
        ((EditText) vote.findViewById(R.id.vote_title)).setText("吃什么");
        ((EditText) options.getChildAt(0).findViewById(R.id.vote_option)).setText("面");
        ((EditText) options.getChildAt(1).findViewById(R.id.vote_option)).setText("饭");
        click(vote.findViewById(R.id.btn_issue));
        host.run(1000);
        assertTrue(vote.isFinishing());
        // The editor has already finished, so the relogin dialog must be showing with the home
        // screen as the base context of its context.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReloginDialog && d.isShowing());
        assertSame(main, ((ContextWrapper) d.getContext()).getBaseContext());
    }

    /**
     * Same spacing as in the picker test: each click waits SafeClickListener.INTERVAL first.
     */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL);
        v.performClick();
    }
}
