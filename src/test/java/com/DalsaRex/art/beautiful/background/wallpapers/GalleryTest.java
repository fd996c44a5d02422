/*
 * Drives the launcher activity biscuits under Robolectric and checks each user action end to end.
 * Selecting a thumbnail must update the preview, and the set button must write the system
 * wallpaper and its counters. Download must wait on the storage permission result before it writes
 * a file and a media store row, and share must write a PNG into the cache and send it through a
 * chooser. Each test starts from a fresh launch in launch(). The wallpaper helpers map a gallery
 * position to a drawable through the string array spencer, so expectations follow the bundled
 * resources rather than fixed ids.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Browse and preview, set, download and share, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private biscuits activity;
    private SharedPreferences prefs;

    @Before
    public void launch() throws Exception {
        // No interstitial gets in the way of these actions.
        AppHost.setAdClicksToday(5);
        // The ad click count is set before launching, so the activity already sees the cap while
        // it starts.
        activity = AppHost.<biscuits>launch().get();
        prefs = AppHost.prefs();
    }

    /**
     * Resolves a gallery position to a drawable id by taking the name at that index of the string
     * array spencer and looking it up under AppHost.PACKAGE. getIdentifier returns 0 when no
     * drawable has that name, so a bad name surfaces later as a failed decode or open.
     */
    private int wallpaperId(int position) {
        String name = activity.getResources().getStringArray(R.array.spencer)[position];
        return activity.getResources().getIdentifier(name, "drawable", AppHost.PACKAGE);
    }

    private Bitmap wallpaper(int position) {
        return BitmapFactory.decodeResource(activity.getResources(), wallpaperId(position));
    }

    /**
     * Reads the raw bytes of the resource file rather than a decoded bitmap, so a byte-for-byte
     * comparison can show that download copies the file unchanged instead of re-encoding it.
     */
    private byte[] wallpaperBytes(int position) throws Exception {
        try (InputStream in = activity.getResources().openRawResource(wallpaperId(position))) {
            return in.readAllBytes();
        }
    }

    /**
     * Treats two bitmaps as the same picture when their sizes match and their centre pixels match.
     * For example, a 1080x1920 image is compared at (540, 960). A null actual gives false instead
     * of throwing, which lets waitFor poll before any preview exists.
     */
    private static boolean samePixels(Bitmap expected, Bitmap actual) {
        return actual != null && expected.getWidth() == actual.getWidth() && expected.getHeight() == actual.getHeight()
                && expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2)
                        == actual.getPixel(actual.getWidth() / 2, actual.getHeight() / 2);
    }

    /**
     * Returns the bitmap shown by the preview view tommy, or null while it holds no drawable or
     * one that isn't a BitmapDrawable.
     */
    private Bitmap preview() {
        ImageView view = activity.findViewById(R.id.tommy);
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void selectingAThumbnailDecodesItsWallpaperIntoThePreview() throws Exception {
        // Position 0 is decoded after launch without any selection. Waiting for it first means a
        // late decode of position 0 cannot replace position 2's preview after the selection below.
        AppHost.waitFor(() -> samePixels(wallpaper(0), preview()));
        ((Gallery) activity.findViewById(R.id.jokes)).setSelection(2);
        AppHost.waitFor(() -> samePixels(wallpaper(2), preview()));
        // The preview keeps the full width of the resource, so it is the decoded wallpaper and not
        // a scaled thumbnail.
        assertEquals(wallpaper(2).getWidth(), preview().getWidth());
    }

    @Test
    public void setButtonSetsTheWallpaperCountsItAndOpensTheResultScreen() {
        // elaborate is checked as a difference from its value before the click, while filtration
        // is checked as an absolute 1, so only elaborate may already be nonzero at launch.
        long elaborate = prefs.getLong("elaborate", 0);
        activity.findViewById(R.id.manonith).performClick();

        // The shadow WallpaperManager keeps the bitmap last set for FLAG_SYSTEM, so this reads
        // back what the click wrote.
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(samePixels(wallpaper(0), set));
        assertEquals(1, prefs.getLong("filtration", 0));
        assertEquals(elaborate + 1, prefs.getLong("elaborate", 0));
        assertEquals("Your wallpaper is set successfully.", prefs.getString("democrats", null));
        assertEquals(thats.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageAndGoesOnOnlyWhenGranted() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.nearly).performClick();
        // Download requests its permission with code 101, and the same code is fed back to
        // onRequestPermissionsResult below.
        assertEquals(101, shadow.getLastRequestedPermission().requestCode);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        // Robolectric records the permission request as a started activity, so it is drained here;
        // otherwise the later assertNull about the result screen would fail on it.
        shadow.getNextStartedActivity(); // the system's permission dialog
        // The expected name joins the string victorian, an underscore, the wallpaper's drawable
        // name and .jpg, inside the public Downloads directory.
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.victorian) + "_" + activity.getResources().getStringArray(R.array.spencer)[0] + ".jpg");

        // A denied result and an empty result array, which Android delivers when the request is
        // interrupted, must both leave the file unwritten and start no screen.
        activity.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(101, asked, new int[0]);
        assertFalse(download.exists());
        assertNull(shadow.getNextStartedActivity());

        // The permission is also granted at the application level, so any check of the held
        // permission during the write passes as well.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_GRANTED});

        assertArrayEquals(wallpaperBytes(0), Files.readAllBytes(download.toPath()));
        // The download is registered through a media store insert whose DATA column holds the
        // file's absolute path.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(download.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/" + download.getName(), prefs.getString("democrats", null));
        assertEquals(1, prefs.getLong("structures", 0));
        assertEquals(1, prefs.getLong("disruption", 0));
        assertEquals(thats.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A second download of the same wallpaper replaces the file instead of growing it.
        activity.findViewById(R.id.nearly).performClick();
        // This click writes at once, with no permission prompt, because the permission is now
        // held. Equal bytes show the file was overwritten rather than appended to.
        assertArrayEquals(wallpaperBytes(0), Files.readAllBytes(download.toPath()));
        // Drains the result screen started by the second download.
        shadow.getNextStartedActivity();

        // A download that can't be written is neither counted nor reported as done.
        download.delete();
        // A directory with the file's name makes opening the file for writing fail.
        download.mkdir();
        activity.findViewById(R.id.nearly).performClick();
        // Trace: structures became 1 after the first download and 2 after the second; the failed
        // third leaves it at 2 and starts no result screen.
        assertEquals(2, prefs.getLong("structures", 0));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void shareSendsAPngOfTheWallpaperThroughTheFileProvider() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Share goes through the same storage permission request, with code 101, as download.
        activity.findViewById(R.id.improves).performClick();
        shadow.getNextStartedActivity(); // the system's permission dialog
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, shadow.getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The shared image is written to images/image.png under the cache directory and decoded
        // back here to compare it with the wallpaper.
        Bitmap png = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "images/image.png").getPath());
        assertTrue(samePixels(wallpaper(0), png));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI has the package name as its authority and ends in images/image.png,
        // matching the cached file.
        assertEquals(Uri.parse("content://" + AppHost.PACKAGE + "/images/image.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
