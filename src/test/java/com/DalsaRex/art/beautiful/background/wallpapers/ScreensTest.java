/*
 * Exercises the result screen thats and the more-apps screen contacts through their views, writing
 * preference counters directly to steer each branch. Each test first launches the gallery with
 * five ad clicks for today. thats is then opened either from the gallery's set intent or bare
 * through openResult. clickRate presses the rate button lips, requires the screen to finish, and
 * returns the intent it started; the branch tests inspect that intent for a store link, the
 * publisher page or contacts. Images are compared by their top-left pixel against the expected
 * drawable.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The result screen thats and the more-apps screen contacts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store page prefix; the app's own package or another app's package is appended to it.
     */
    private static final String DETAILS = "https://play.google.com/store/apps/details?id=";
    private biscuits gallery;
    private SharedPreferences prefs;

    @Before
    public void launch() throws Exception {
        AppHost.setAdClicksToday(5);
        gallery = AppHost.<biscuits>launch().get();
        prefs = AppHost.prefs();
    }

    private thats openResult() {
        return Robolectric.buildActivity(thats.class).setup().get();
    }

    /**
     * Returns the top-left pixel of the bitmap the view shows; it throws if the drawable isn't a
     * BitmapDrawable.
     */
    private static int colourOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private Intent clickRate(thats screen) {
        screen.findViewById(R.id.lips).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void resultScreenAfterSettingAWallpaper() {
        gallery.findViewById(R.id.manonith).performClick();
        // The screen is built from the intent the set click started, so it opens as the user would
        // reach it.
        ActivityController<thats> controller =
                Robolectric.buildActivity(thats.class, shadowOf(gallery).getNextStartedActivity()).setup();
        thats screen = controller.get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.saleem)).getText().toString());
        // Before any rate prompt, rate_5star_img shows yankees.
        assertEquals(BitmapFactory.decodeResource(screen.getResources(), R.drawable.yankees).getPixel(0, 0),
                colourOf(screen.findViewById(R.id.rate_5star_img)));

        // Coming back to the screen closes it.
        controller.pause().resume();
        // A pause followed by a resume after setup makes the screen finish itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratePromptRule() {
        // dharmendra 3 with filtration 2 keeps the prompt hidden: necessary shows and shrikanta
        // stays gone.
        prefs.edit().putLong("dharmendra", 3).putLong("filtration", 2).commit();
        thats plain = openResult();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.necessary).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.shrikanta).getVisibility());

        // Without a gallery ad cap, past "awaited" sessions in RATE mode, the prompt shows.
        prefs.edit().putLong("dharmendra", 0).commit();
        thats prompt = openResult();
        assertEquals(View.GONE, prompt.findViewById(R.id.necessary).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.shrikanta).getVisibility());
        // In prompt mode, lips is centred in its parent instead of aligned to the right.
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.lips).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // scooter counts the prompts shown, so it is 1 here.
        assertEquals(1, prefs.getLong("scooter", 0));
        prompt.findViewById(R.id.shrikanta).performClick();
        assertTrue(prompt.isFinishing());

        // Many sets and downloads show it too; after three prompts the other image shows instead.
        prefs.edit().putLong("dharmendra", 3).putLong("elaborate", 6).putLong("disruption", 5).commit();
        // elaborate 6 and disruption 5 bring the prompt back even with dharmendra 3.
        assertEquals(View.GONE, openResult().findViewById(R.id.necessary).getVisibility());
        // At scooter 3 the prompt hides again and rate_5star_img switches to reels.
        prefs.edit().putLong("scooter", 3).commit();
        thats later = openResult();
        assertEquals(View.VISIBLE, later.findViewById(R.id.necessary).getVisibility());
        assertEquals(BitmapFactory.decodeResource(later.getResources(), R.drawable.reels).getPixel(0, 0),
                colourOf(later.findViewById(R.id.rate_5star_img)));
    }

    @Test
    public void rateButtonBranches() {
        // With no store app resolved, rating opens the web details page and sets inverter to 1.
        assertEquals(Uri.parse(DETAILS + AppHost.PACKAGE), clickRate(openResult()).getData());
        assertEquals(1, prefs.getLong("inverter", 0));

        prefs.edit().putLong("inverter", 0).commit();
        // Registering an activity for the market URI makes the rate button target that component
        // and the market URI instead of the web page.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppHost.PACKAGE)), store);
        Intent market = clickRate(openResult());
        assertEquals("com.android.vending.Details", market.getComponent().getClassName());
        assertEquals(Uri.parse("market://details?id=" + AppHost.PACKAGE), market.getData());

        // Once rated: the publisher page or the more-apps screen, by "rand" and the counters.
        String publisher = "https://play.google.com/store/apps/developer?id=" + prefs.getString("whether", null);
        // rand publisher sends a rated user to the developer page built from whether.
        prefs.edit().putString("rand", "publisher").commit();
        assertEquals(Uri.parse(publisher), clickRate(openResult()).getData());
        // With rand both, filtration 1 together with structures 1 still leads to the publisher
        // page.
        prefs.edit().putString("rand", "both").putLong("filtration", 1).putLong("structures", 1).commit();
        assertEquals(Uri.parse(publisher), clickRate(openResult()).getData());
        // With rand both, structures 0 leads to contacts instead.
        prefs.edit().putLong("structures", 0).commit();
        assertEquals(contacts.class.getName(), clickRate(openResult()).getComponent().getClassName());
        // rand none leads to contacts even with structures 1.
        prefs.edit().putString("rand", "none").putLong("structures", 1).commit();
        assertEquals(contacts.class.getName(), clickRate(openResult()).getComponent().getClassName());
    }

    @Test
    public void moreAppsFromTheRateButton() {
        // inverter 1 with rand none makes the rate button open contacts, and that intent builds
        // the screen.
        prefs.edit().putLong("inverter", 1).putString("rand", "none").commit();
        contacts screen = Robolectric.buildActivity(contacts.class, clickRate(openResult())).setup().get();
        assertEquals(screen.getString(R.string.measuring), ((TextView) screen.findViewById(R.id.cindy)).getText().toString());
        assertEquals(screen.getString(R.string.delighted), ((TextView) screen.findViewById(R.id.columnists)).getText().toString());
        // officer and migrate open the details pages of the apps named by the strings compass and
        // stolen.
        screen.findViewById(R.id.officer).performClick();
        assertEquals(Uri.parse(DETAILS + screen.getString(R.string.compass)), shadowOf(screen).getNextStartedActivity().getData());
        screen.findViewById(R.id.migrate).performClick();
        assertEquals(Uri.parse(DETAILS + screen.getString(R.string.stolen)), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(BitmapFactory.decodeResource(screen.getResources(), R.drawable.severely).getPixel(0, 0),
                ((BitmapDrawable) screen.findViewById(R.id.mainLL).getBackground()).getBitmap().getPixel(0, 0));

        // The share menu item sends the app's own store link as plain text, using http rather than
        // https.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + AppHost.PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Calling exits directly with the root layout finishes the screen.
        screen.exits(screen.findViewById(R.id.mainLL));
        assertTrue(screen.isFinishing());
    }
}
