package com.raldaro.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test; README: `mvn -B -ntp test -Dtest=AppStart`): Robolectric, the app's host
 * here, starts the local server, launches the manifest's launcher activity as the system would
 * (GuideApplication, then IndexActivity), lets the looper and the background work settle, prints
 * the texts the screen shows and writes target/start.png.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        // The launcher activity comes from the manifest's launch intent, so changing the launcher
        // changes what starts here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // Runs for about 3 s of wall time. Each pass advances the looper clock 50 ms and sleeps 20
        // ms so answers from real threads can post back.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idleFor(50);
            Thread.sleep(20);
        }
        View root = controller.get().getWindow().getDecorView();
        // 1080×1920 px equals 360×640 dp at xxhdpi (3×), matching the @Config qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + launcher.getName() + " shows:");
        for (String text : shownTexts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
