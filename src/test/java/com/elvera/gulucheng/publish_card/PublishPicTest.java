/*
 * Runs the album picker against a provider registered for the media authority, whose every query
 * yields the one JPEG written in setUp. One test picks it from the home screen, captions and
 * publishes it, checks the card through the API, then finds it in a second user's feed. Another
 * removes the pick in preview and checks the publishing screen's state. The last sets the picker
 * to single pick with cropping and checks the saved crop. Clicks go through a helper that sleeps
 * SafeClickListener.INTERVAL first.
 */
package com.elvera.gulucheng.publish_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.imagepicker.activity.ImageCropActivity;
import com.elvera.gulucheng.imagepicker.activity.ImageGridActivity;
import com.elvera.gulucheng.imagepicker.activity.ImagePreviewActivity;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.publish_card.activity.PublishPicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Picking pictures from the album: for a picture card (published, previewed) and cropped for an avatar. */
@RunWith(RobolectricTestRunner.class)
public class PublishPicTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Path of the JPEG written in setUp. It is static so the provider, which the test does not
     * construct, can read it in query.
     */
    private static String photo;

    /** The device's media store, holding one photo. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection, selection and order and returns one row whose _data column
         * is the photo path, so every query reaching this provider finds that single image.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{photo});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server, the device location and the location and storage permissions are prepared
        // before any test starts an activity.
        AppHost.server();
        AppHost.setDeviceLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo is a 40 by 30 JPEG under DCIM in the app's files dir. It is made anew for each
        // test, and its path is what the provider hands out.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        photo = new File(dir, "sea.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registering under the authority media sends content URIs with that authority to
        // Media.query.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Picks the album's photo from the home screen's menu and returns the publishing screen. */
    private Activity pickFromAlbum() throws Exception {
        // The home screen gets 2 s before its image button is tapped. The grid then gets 2 s so
        // its first cell exists for getChildAt(0).
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(2000);
        click(main.findViewById(R.id.fab_image));
        Activity grid = host.run(2000);
        assertEquals(ImageGridActivity.class, grid.getClass());
        GridView cells = grid.findViewById(R.id.gridview);
        // Checking the first cell's box and pressing OK must hand the pick to the publishing
        // screen, returned after 1 s.
        click(cells.getChildAt(0).findViewById(R.id.cb_check));
        click(grid.findViewById(R.id.picker_ok));
        Activity pub = host.run(1000);
        assertEquals(PublishPicActivity.class, pub.getClass());
        return pub;
    }

    @Test
    public void albumPictureIsPublishedWithCaption() throws Exception {
        UserInfo a = AppHost.signIn("13720000201", "abc123");
        Activity pub = pickFromAlbum();
        ((EditText) pub.findViewById(R.id.input_picremark)).setText("海边日落");
        click(pub.findViewById(R.id.btn_issue));
        host.run(3000);

        // The event list is read straight from the API with the publisher's id as both uid and
        // myUid. Entry 0 is taken as the card just published, which must be a pic card with one
        // picture whose remark is the caption.
        Map<String, Object> q = new HashMap<>();
        q.put("uid", a.getId());
        q.put("myUid", a.getId());
        q.put("loginToken", a.getLoginToken());
        UserEventInfo card = AppHost.api().getUserEventList(q).execute()
                .body().getData().getList().get(0);
        assertEquals("pic", card.getEventType());
        assertEquals(1, card.getEventPicVos().size());
        assertEquals("海边日落", card.getEventPicVos().get(0).getRemark());

        // A second user's home feed must show the caption. The last child of the frame must hold a
        // picture loaded as a BitmapDrawable.
        AppHost.signIn("13720000202", "abc123");
        Activity feed = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(3000);
        ViewGroup frame = feed.findViewById(R.id.frame);
        ImageView pic = frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.recommmend_pic);
        assertTrue(AppHost.visibleTexts(feed).contains("海边日落"));
        assertTrue(pic.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void previewRemovesPickedPicture() throws Exception {
        AppHost.signIn("13720000203", "abc123");
        Activity pub = pickFromAlbum();
        RecyclerView picked = pub.findViewById(R.id.issue_pic_recycler);
        // Tapping the picked thumbnail opens the preview. A long click on its first thumbnail
        // precedes the click on that thumbnail's delete icon, and the dialog's confirm must finish
        // the preview.
        click(picked.getChildAt(0));
        Activity preview = host.run(1000);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        RecyclerView thumbs = preview.findViewById(R.id.recyclerview_issue);
        thumbs.getChildAt(0).performLongClick();
        host.run(100);
        click(thumbs.getChildAt(0).findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertTrue(preview.isFinishing());
        // the system hands the preview's result back to the publishing screen
        shadowOf(pub).receiveResult(new Intent(pub, ImagePreviewActivity.class), shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());
        host.run(100);
        // With the only photo removed, the list adapter must report one item and the issue button
        // must be disabled.
        assertEquals(1, picked.getAdapter().getItemCount());
        assertFalse(pub.findViewById(R.id.btn_issue).isEnabled());
    }

    @Test
    public void singlePickIsCroppedToSquare() throws Exception {
        AppHost.signIn("13720000204", "abc123");
        // single pick with cropping, as the profile screen's avatar picker sets it
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);
        // The grid is opened directly, without the home screen. In single mode, tapping the
        // thumbnail rather than a checkbox must lead to cropping.
        Activity grid = host.start(new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class));
        host.run(2000);
        GridView cells = grid.findViewById(R.id.gridview);
        click(cells.getChildAt(0).findViewById(R.id.iv_thumb));
        Activity crop = host.run(1000);
        assertEquals(ImageCropActivity.class, crop.getClass());
        click(crop.findViewById(R.id.tv_ok));
        host.run(1000);
        // Confirming the crop must finish both the crop and grid screens and leave exactly one
        // file in the cache's crop folder. That file decodes as 600 by 600 although the source is
        // 40 by 30.
        assertTrue(crop.isFinishing());
        assertTrue(grid.isFinishing());
        File[] saved = new File(crop.getCacheDir(), "crop").listFiles();
        assertEquals(1, saved.length);
        Bitmap square = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(600, square.getWidth());
        assertEquals(600, square.getHeight());
    }

    /**
     * Waits SafeClickListener.INTERVAL before each click, so no two clicks made through this
     * helper fall within that interval of each other.
     */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL);
        v.performClick();
    }
}
