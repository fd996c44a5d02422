/*
 * Launches the app as a home screen does, waits for the preview ImageView to get its first
 * drawable, then draws the window's decor view into an ARGB bitmap and saves it as
 * target/start-screenshot.png for a visual check. The only assertion is that the Gallery holds one
 * item per entry of R.array.will.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The start: what a home screen does when the app's icon is tapped. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherOpensGalleryWithEveryThumbnail() throws Exception {
        biscuits activity = AppHost.<biscuits>launch().get();
        Gallery gallery = activity.findViewById(R.id.jokes);
        ImageView preview = activity.findViewById(R.id.tommy);
        // The preview fills in asynchronously; without this wait the screenshot would show it
        // empty.
        AppHost.waitFor(() -> preview.getDrawable() != null);
        System.out.println("Showing: " + activity.getClass().getSimpleName() + ", gallery items: " + gallery.getCount());

        View window = activity.getWindow().getDecorView();
        // Relies on the window having been laid out by setup() in launch(); a width or height of 0
        // would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertEquals(activity.getResources().getStringArray(R.array.will).length, gallery.getCount());
    }
}
