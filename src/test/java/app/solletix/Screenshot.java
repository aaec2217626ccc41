/*
 * Launches AboutUs as the start screen under native graphics, waits for its server replies, and
 * then draws the window's decor view into an ARGB bitmap. The bitmap is written as PNG to
 * target/screen.png, and the test asserts only that the file is non-empty.
 */
package app.solletix;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.solletix.usersection.AboutUs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: brings up the launcher against the stand-ins and leaves a picture of
 * the screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screenshot {

    @Test
    public void launcher() throws Exception {
        StandIns.start();
        AboutUs activity = Robolectric.buildActivity(AboutUs.class).setup().get();
        // await with a condition that is always true just idles the main looper once; the sleep
        // gives network replies time to arrive, and the second idle delivers them.
        StandIns.await(() -> true);
        Thread.sleep(1000);
        StandIns.await(() -> true);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size from the layout pass that setup() ran.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
