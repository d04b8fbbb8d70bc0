/*
 * Lets the app be started from the command line: main brings up the school server on its fixed
 * port, runs the nested Launch test through JUnit, prints each failure's trace, stops the server
 * and exits with status 0 only if the run passed. Launch finds the launcher activity through the
 * package manager, creates it, gives the main looper about two seconds, then draws its window into
 * a PNG.
 */
package com.norrovik.school.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.SchoolServer;

/**
 * Starts the app as its host would: the stand-in school server on this machine, then the manifest's
 * launcher activity under Robolectric, and saves a picture of its screen to target/screen.png.
 * Run: mvn -q test-compile exec:java
 */
public class StartApp {

    public static void main(String[] args) {
        SchoolServer.start(SchoolServer.PORT);
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        SchoolServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE mode makes Canvas drawing produce real pixels; the qualifiers fix a 360 by 640 dp
     * screen at two pixels per dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // Takes the first match; with no launcher activity in the manifest, get(0) throws and
            // the run fails.
            Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            // Twenty rounds of sleeping 100 ms and idling the main looper let results posted from
            // background threads reach the views before the screen is drawn.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/screen.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getName() + "; screen saved to " + file.getAbsolutePath());
        }
    }
}
