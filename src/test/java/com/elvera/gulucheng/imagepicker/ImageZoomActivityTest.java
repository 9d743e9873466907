/*
 * Checks that tapping a picture on a card opens the zoom pager, that the pager's position counter
 * follows the shown page, and that sharing from the zoom menu sends the card's link. The card is
 * seeded by one user and opened after a second Seed.user call. The Weibo share target works
 * because a package with that name is installed before the card opens.
 */
package com.elvera.gulucheng.imagepicker;

import static com.elvera.gulucheng.card_details.Seed.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.Seed;
import com.elvera.gulucheng.imagepicker.activity.ImageZoomActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen picture pager opened from a picture card. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Each test starts the local server before it seeds any data.
        AppHost.server();
    }

    @Test
    public void cardPictureOpensZoomThatSharesCardLink() throws Exception {
        Seed.user("13730000141", "阿甲");
        // Two pictures are seeded, so the pager counts out of 2.
        int eid = Seed.picCard("海边日出", Seed.png(80, 60), Seed.png(60, 80));
        Seed.user("13730000142", "阿乙");
        // Storage permissions are granted before the card opens, so the zoom screen runs with
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs the package that the share popup's Weibo button targets.
        Seed.installShareApp("com.sina.weibo");
        Activity card = Seed.open(host, eid, "");
        // Child 0 of the card's picture pager is the page of the first seeded picture.
        View page = ((ViewPager) card.findViewById(R.id.info_pic_vp)).getChildAt(0);
        click(host, page.findViewById(R.id.eventinfo_pic));
        // host.run returns the activity in front after the clock runs, which here is the zoom
        // screen.
        Activity zoom = host.run(1000);
        assertEquals(ImageZoomActivity.class, zoom.getClass());
        // Page index 0 is shown as "1/2".
        assertTrue(AppHost.visibleTexts(zoom).contains("1/2"));
        ((ViewPager) zoom.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving to index 1 must update the counter to "2/2".
        assertTrue(AppHost.visibleTexts(zoom).contains("2/2"));
        Seed.menu(host, zoom, R.string.share_title);
        click(host, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weibo));
        String text = Seed.sharedText();
        // The card title must be followed directly by the share link carrying this eid, and the
        // text must also contain a "/files/" path.
        assertTrue(text, text.contains("海边日出http://www.app.example/fx/main.html?eid=" + eid) && text.contains("/files/"));
    }
}
