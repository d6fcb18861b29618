/*
 * Walks the app from its start screen through each screen that opens by itself, with no input.
 * Each pass lets the main looper run 3.5 s of fake time. It then takes the next started activity
 * intent and builds that activity with the same intent. Every screen's visible texts are printed
 * and its decor view is drawn to a PNG under target/screens. The walk ends at the first screen
 * that starts nothing further.
 */
package com.brinonix.jddk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brinonix.jddk.activitys.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): the app on its host, Robolectric, as far as it goes by itself.
 * Left out of the normal test run; start it with mvn -q test -Dtest=LaunchApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        System.out.println("Replacement server at http://127.0.0.1:" + server.getPort() + "/");
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The counter leads each file name, so the files sort in the order the screens appeared,
        // starting with 1-StartActivity.
        int n = 1;
        save(screen, n++);
        while (true) {
            // Moves the looper clock 3.5 s ahead so posts delayed up to that long run before the
            // check. A screen that waits longer than that ends the walk.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The class named in the intent is loaded by reflection and built with that intent, so
            // the new activity sees the same extras.
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
            save(screen, n++);
        }
    }

    private static void save(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = n + "-" + activity.getClass().getSimpleName();
        System.out.println("== screen " + name + "\n" + visibleTexts(root));
        try {
            // Width and height come from the laid-out decor view. A zero size makes createBitmap
            // throw, which the catch below turns into a printed note.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            // mkdirs creates target/screens on the first save; on later calls it is already there.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        } catch (Throwable e) {
            System.out.println("no picture (" + e + "): the visible texts above stand for it");
        }
    }
}
