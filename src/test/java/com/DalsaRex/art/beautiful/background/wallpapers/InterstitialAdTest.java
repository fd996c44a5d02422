/*
 * Covers when interstitial ads are loaded and shown. The class licensee picks an ad network from a
 * name, loads an ad, and shows it either at once or after the wait screen eminent, started for
 * request code 789, returns RESULT_OK. Before each test, the Play services package is installed
 * and a WallpaperConfig with ads enabled is written into the Firebase node VC plus the string
 * tucker, so launches read it. A bare Activity is also built as the host for direct licensee
 * calls. licensee keeps its load state in static calls across tests, so some tests reset it first.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Interstitials through the ad network stand-ins, the wait screen and the daily cap. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private Activity host;

    @Before
    public void remoteConfigurationWithAds() {
        // With this package installed the app reads the database node; RemoteConfigTest shows that
        // without it nothing is read.
        AppHost.installPackage("com.google.android.gms");
        WallpaperConfig remote = new WallpaperConfig();
        remote.kristen = "admob";
        remote.acaryasuta = "unit";
        // With inning 100, no launch roll exceeds it, so premendra and nirmanyu take effect
        // instead of 0, as RemoteConfigTest shows.
        remote.inning = 100;
        remote.premendra = 3;
        remote.vice = 1;
        remote.nirmanyu = 2;
        remote.under = 1;
        remote.playoffs = "RATE";
        remote.respondent = "both";
        remote.acetate = "pub";
        // Holds two waits in milliseconds separated by a comma: 500 is the wait checked for the
        // gallery impression and 700 the one for the result screen's button.
        remote.demons = "500,700";
        FirebaseDatabase.getInstance().getReference("VC" + AppHost.context().getString(R.string.tucker)).setValue(remote);
        // A plain Activity hosts the licensee calls that don't need the gallery.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the wait screen that a request for result 789 asked for, with its wait, and returns it. */
    private static ShadowActivity runWaitScreen(ShadowActivity.IntentForResult request, long waitMillis) {
        // A wait request must use code 789, the code licensee.onActivityResult reacts to.
        assertEquals(789, request.requestCode);
        assertEquals(eminent.class.getName(), request.intent.getComponent().getClassName());
        // The wait travels as the long extra dyer. The default here is also 0, so a missing extra
        // passes only when the expected wait is 0.
        assertEquals(waitMillis, request.intent.getLongExtra("dyer", 0));
        eminent wait = Robolectric.buildActivity(eminent.class, request.intent).setup().get();
        // With a positive wait the screen must still be open right after setup; with 0 it may
        // already be finishing, so the check is skipped.
        assertFalse(waitMillis > 0 && wait.isFinishing());
        // Advancing the main looper by exactly the wait lets the screen's delayed finish run, for
        // example 500 ms for the gallery impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        return shadowOf(wait);
    }

    @Test
    public void galleryImpressionShowsAnAdThroughTheWaitScreen() throws Exception {
        biscuits activity = AppHost.<biscuits>launch().get();
        // The gallery's impression starts the wait screen during launch, before any click, and
        // brings the counter coal to 1.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, AppHost.prefs().getLong("coal", 0));
        // One impression at a time: a new selection neither fires again nor decodes until onResume.
        ((Gallery) activity.findViewById(R.id.jokes)).setSelection(2);
        // Idling runs any work posted by the selection, so a second start would be visible here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ShadowActivity wait = runWaitScreen(request, 500);
        // Running the wait screen alone leaves the ad loaded; the ad is shown only once the
        // activity receives the RESULT_OK result.
        assertTrue(licensee.isAdLoaded());
        shadowOf(activity).receiveResult(request.intent, wait.getResultCode(), wait.getResultIntent());
        assertFalse("the ad was shown", licensee.isAdLoaded());
    }

    @Test
    public void networkChoiceAndLoadState() {
        // resetLoadCount clears the static state left by earlier tests, giving a not-loaded start.
        licensee.resetLoadCount();
        assertFalse(licensee.isAdLoaded());
        // Network names that differ only in case from the configured ones still load an ad.
        licensee.setNetwork("FaceBook");
        licensee.loadAd("placement", host);
        assertTrue(licensee.isAdLoaded());
        licensee.destroyAd();
        assertFalse("facebook ad destroyed", licensee.isAdLoaded());
        licensee.setNetwork("AdMob");
        licensee.loadAd("unit", host);
        assertTrue(licensee.isAdLoaded());
        // An unknown network name loads nothing and leaves no ad loaded, even right after a
        // successful load on another network.
        licensee.setNetwork("other");
        licensee.loadAd("unit", host);
        assertFalse(licensee.isAdLoaded());
        licensee.resetLoadCount();
        licensee.setNetwork("admob");
        assertFalse(licensee.isAdLoaded());
    }

    @Test
    public void adShowsAtOnceOrAfterTheWaitScreen() {
        licensee.setNetwork("admob");
        licensee.loadAd("unit", host);
        // A wait of 0 shows the loaded ad directly, without starting the wait screen.
        licensee.showAdAfterWait(0);
        assertFalse("shown at once", licensee.isAdLoaded());
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        licensee.loadAd("unit", host);
        licensee.showAdAfterWait(300);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        runWaitScreen(request, 300);
        assertTrue(licensee.isAdLoaded());
        // A cancelled wait keeps the ad for later; only RESULT_OK with code 789 shows it.
        licensee.onActivityResult(789, Activity.RESULT_CANCELED, null);
        assertTrue(licensee.isAdLoaded());
        licensee.onActivityResult(789, Activity.RESULT_OK, null);
        assertFalse(licensee.isAdLoaded());

        // Without a wait the screen answers at once.
        runWaitScreen(new ShadowActivity.IntentForResult(new Intent(host, eminent.class), 789, null), 0);
    }

    @Test
    public void fiveClicksTodayStopEveryAd() throws Exception {
        AppHost.setAdClicksToday(5);
        // Five clicks recorded today is the cap. clicksToday reads it back, and the launch below
        // then loads no ad and starts no wait screen.
        assertEquals(5, licensee.clicksToday(host));
        biscuits activity = AppHost.<biscuits>launch().get();
        assertFalse(licensee.isAdLoaded());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.manonith).performClick();
        Intent toResult = shadowOf(activity).getNextStartedActivityForResult().intent;
        thats result = Robolectric.buildActivity(thats.class, toResult).setup().get();
        // With the cap reached, the result screen's second button only closes the screen.
        result.findViewById(R.id.necessary).performClick();
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivityForResult());
    }

    @Test
    public void resultScreenSecondButtonShowsAnAdWhileUnderItsCap() throws Exception {
        biscuits activity = AppHost.<biscuits>launch().get();
        // Drained so that the next for-result start seen is the result screen's own wait request.
        shadowOf(activity).getNextStartedActivityForResult(); // the gallery's own impression
        SharedPreferences prefs = AppHost.prefs();
        activity.findViewById(R.id.manonith).performClick();
        Intent toResult = shadowOf(activity).getNextStartedActivity();

        thats result = Robolectric.buildActivity(thats.class, toResult).setup().get();
        // Under its cap, the button keeps the screen open, counts nacional and nicolas, and starts
        // a wait with the second demons value, 700.
        result.findViewById(R.id.necessary).performClick();
        assertFalse(result.isFinishing());
        assertEquals(1, prefs.getLong("nacional", 0));
        assertEquals(1, prefs.getLong("nicolas", 0));
        runWaitScreen(shadowOf(result).getNextStartedActivityForResult(), 700);

        // "vamana" (2) must exceed "nacional": one more show, then the button only closes.
        Robolectric.buildActivity(thats.class, toResult).setup().get().findViewById(R.id.necessary).performClick();
        // Trace: nacional is 1 after the first screen and 2 after the second. The third screen
        // finds nacional no longer below vamana 2, so it shows nothing and finishes.
        thats third = Robolectric.buildActivity(thats.class, toResult).setup().get();
        third.findViewById(R.id.necessary).performClick();
        assertEquals(2, prefs.getLong("nacional", 0));
        assertTrue(third.isFinishing());
    }
}
