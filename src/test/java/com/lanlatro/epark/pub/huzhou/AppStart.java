/*
 * Builds the main screen under Robolectric's native graphics and lets it run for three seconds. It
 * then prints every visible non-empty text in its view tree and writes a PNG of the whole window.
 */
package com.lanlatro.epark.pub.huzhou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.pub.huzhou.ui.MainnewActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the app's main screen with the replacement server; not part of the test run. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainnewActivity a = Robolectric.buildActivity(MainnewActivity.class).setup().get();
        // waitFor idles the main looper while it polls, so the three seconds give the screen's
        // requests time to come back and draw; the condition itself is only a clock.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size, and draw paints into it; PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth-first; a view that is not VISIBLE is skipped along with all its
     * children, so hidden text is never printed.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
