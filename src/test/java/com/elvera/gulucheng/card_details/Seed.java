package com.elvera.gulucheng.card_details;

import static com.elvera.gulucheng.AppHost.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.MenuItem;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Seeds the backend replacement through the app's ApiService and drives the card details screen. */
public final class Seed {


    /** Signs the account in (registering it if new) with a nickname; it becomes the app's user. */
    public static UserInfo user(String mobile, String nick) throws Exception {
        AppHost.signIn(mobile, "abc123");
        Map<String, Object> m = params();
        m.put("id", MyApplication.userInfo.getId());
        m.put("nickName", nick);
        api().updateUserInfo(m).execute();
        return AppHost.signIn(mobile, "abc123");
    }

    /** uid and loginToken of the signed-in user. */
    public static Map<String, Object> params() {
        Map<String, Object> m = new HashMap<>();
        m.put("uid", MyApplication.userInfo.getId());
        m.put("loginToken", MyApplication.userInfo.getLoginToken());
        return m;
    }

    public static Map<String, Object> params(int eid) {
        Map<String, Object> m = params();
        m.put("eid", eid);
        return m;
    }

    /** Publishes a text card as the signed-in user; returns its id. */
    public static int textCard(String text) throws Exception {
        Map<String, Object> m = params();
        m.put("eventType", "text");
        m.put("eventCity", "北京市-东城区");
        m.put("eventTextVo.content", text);
        return api().publishText(m).execute().body().getData().getEventId();
    }

    /** Publishes a picture card with the given image files as the signed-in user; returns its id. */
    public static int picCard(String remark, byte[]... pics) throws Exception {
        Map<String, RequestBody> m = new HashMap<>();
        for (Map.Entry<String, Object> e : params().entrySet()) {
            m.put(e.getKey(), RequestBody.create(null, e.getValue().toString()));
        }
        m.put("eventType", RequestBody.create(null, "pic"));
        m.put("eventCity", RequestBody.create(null, "北京市-东城区"));
        m.put("eventPicVo.remark", RequestBody.create(null, remark));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            parts.add(MultipartBody.Part.createFormData("file" + i, "p" + i + ".png", RequestBody.create(MediaType.parse("image"), pics[i])));
        }
        return api().publishMedia(m, parts).execute().body().getData().getEventId();
    }

    /** A PNG picture of the given size. */
    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Makes the share target app of a platform (its package) installed. */
    public static void installShareApp(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = "ShareActivity";
        for (String type : new String[]{"text/plain", "image/*"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType(type).setPackage(pkg), info);
        }
    }

    /** The text a share handed to the platform's app; the screen's shares must not run the host's looper. */
    public static String sharedText() {
        return shared().getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The share intent handed to the platform's app. */
    public static Intent shared() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void comment(int eid, String text) throws Exception {
        Map<String, Object> m = params(eid);
        m.put("comment", text);
        check(api().commentEvent(m).execute().body());
    }

    /** The signed-in user passes the card on (spread) or skips it. */
    public static void swipe(int eid, boolean spread) throws Exception {
        Map<String, Object> m = params(eid);
        m.put("eventCity", "北京市-东城区");
        check(spread ? api().spreadEvent(m, "application/json;charset=utf-8").execute().body()
                : api().skipEvent(m, "application/json;charset=utf-8").execute().body());
    }

    static <T> T check(Result<T> r) {
        if (r.getCode() != 200) {
            throw new IllegalStateException(r.getCode() + " " + r.getMessage());
        }
        return r.getData();
    }

    /** Opens the card by id, as a push or a notice does, and waits for it to load. */
    public static Activity open(AppHost host, int eid, String ownerId) throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), EventInfoActivity.class)
                .putExtra("eventId", eid).putExtra("userId", ownerId));
        return host.run(3000);
    }

    /** Clicks a view once the click guard of SafeClickListener lets a new click through. */
    public static void click(AppHost host, View v) throws Exception {
        Thread.sleep(SafeClickListener.INTERVAL);
        host.run(SafeClickListener.INTERVAL);
        v.performClick();
    }

    /** Opens the screen's menu and picks the item with the given title. */
    public static void menu(AppHost host, Activity a, int title) throws Exception {
        click(host, a.findViewById(R.id.btn_menu));
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getTitle().equals(a.getString(title))) {
                list.performItemClick(null, i, i);
                host.run(1500);
                return;
            }
        }
        throw new AssertionError("no menu item " + a.getString(title));
    }

    /** Draws frames as the display would, so what moves on in draw (the swipe-back slide) runs. */
    public static void frames(AppHost host, Activity a) throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            a.getWindow().getDecorView().draw(canvas);
            host.run(50);
        }
    }

    /** Writes a comment in the screen's comment box and sends it. */
    public static void sendComment(AppHost host, Activity a, String text) throws Exception {
        click(host, a.findViewById(R.id.comment_editor));
        host.run(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.input_comment)).setText(text);
        click(host, popup.findViewById(R.id.send_comment));
        host.run(2000);
    }

    /** The texts of the shown text views under v. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the clickable view that holds the shown text. */
    public static void clickText(AppHost host, View root, String text) throws Exception {
        if (root.hasOnClickListeners() && texts(root).contains(text)) {
            click(host, root);
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (texts(child).contains(text)) {
                clickText(host, child, text);
                return;
            }
        }
        throw new AssertionError("no clickable " + text);
    }

    /** Clicks the confirm button of the latest dialog. */
    public static void confirm(AppHost host) throws Exception {
        click(host, ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        host.run(1500);
    }
}
