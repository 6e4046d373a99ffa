/*
 * Starts StandInServer and always builds TranslatorMainActivity first, then the activity named by
 * the property, if it differs, through reflection. It then lets posted work run for a fixed two
 * seconds and prints the visible texts depth first. Finally it renders the decor view into an
 * ARGB_8888 bitmap, which has real pixels because the class runs in NATIVE graphics mode.
 */
package com.GalvoTia.translator;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.StandInServer;

/**
 * The start command of README (not part of the test suite): starts the stand-in server, launches
 * TranslatorMainActivity as the program starts, then the activity named by -Dactivity if one is
 * given, prints the texts that the screen shows and saves a PNG of it to -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer.start();
        // Defaults to the main activity's name, so the comparison below builds a second activity
        // only when another name was given.
        String name = System.getProperty("activity", TranslatorMainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(TranslatorMainActivity.class).setup().get();
        if (!name.equals(TranslatorMainActivity.class.getName())) {
            // Class.forName throws if the name is not a loadable class, and the cast is unchecked
            // until the activity is built.
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
        }
        // Twenty rounds of idle then 100 ms: a fixed wait of about 2 s that lets server replies
        // arrive and their posted work run.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // Bitmap.createBitmap throws for a zero width or height, so this relies on setup() having
        // laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png);
    }

    private static void printTexts(View view) {
        // Skipping a non-visible view also skips its whole subtree, so only text a user could see
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the output follows the view tree depth
            // first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
