package com.elvera.gulucheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program (README: "Start the program"); not part of the plain test run. Starts the
 * backend replacement, lets Robolectric create MyApplication from the manifest, launches the
 * launcher activity, runs the main looper, prints the foreground activity with its visible texts
 * and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    public void start() throws Exception {
        AppHost.server();
        AppHost.setDeviceLocation();
        String account = System.getProperty("launcher.account");
        if (account != null) {
            // an account saved by an earlier run of the app: "mobile:password"
            String[] mp = account.split(":", 2);
            AppHost.register(mp[0], mp[1]);
            PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
            SessionManager.getInstance().saveAccount(mp[0], mp[1]);
        }
        AppHost host = new AppHost();
        host.launch();
        Activity top = host.run(Long.getLong("launcher.ms", 5000));
        System.out.println("FOREGROUND " + top.getClass().getName());
        for (String text : AppHost.visibleTexts(top)) {
            System.out.println("  " + text);
        }
        View decor = top.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }
}
