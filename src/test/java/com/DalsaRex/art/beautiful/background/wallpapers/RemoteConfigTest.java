/*
 * Checks how the launcher fills its preferences. It starts from bundled string resources and then,
 * when Play services is present, reads the Firebase node VC plus the string tucker once per
 * launch; an empty node is written with the bundled values. Each test empties the node and caps ad
 * clicks at 5 before launching. stored() reads the node back through a single-value listener. The
 * inning field decides, against the activity's random roll, whether premendra and nirmanyu or 0 go
 * into dharmendra and vamana.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bundled values into the preferences, and the database node read once per launch. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private DatabaseReference node;

    @Before
    public void emptyNode() {
        AppHost.setAdClicksToday(5);
        // Uses the same node path the app uses, so values written here are what a launch reads.
        node = FirebaseDatabase.getInstance().getReference("VC" + AppHost.context().getString(R.string.tucker));
        // Clearing the node gives each test an empty start.
        node.setValue(null);
    }

    private WallpaperConfig stored() {
        // A one-slot array lets the anonymous listener hand back its value; it stays null if the
        // node is empty or the read is cancelled.
        WallpaperConfig[] read = new WallpaperConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(WallpaperConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
        // Idling the main looper lets the listener callback run before the value is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    @Test
    public void launchPutsTheBundledValuesIntoThePreferences() throws Exception {
        biscuits activity = AppHost.<biscuits>launch().get();
        SharedPreferences prefs = AppHost.prefs();
        // Bundled string resources are copied as they are into their preference keys, and numeric
        // ones are parsed into longs.
        assertEquals(activity.getString(R.string.converting), prefs.getString("highway", null));
        assertEquals(activity.getString(R.string.arokya), prefs.getString("punish", null));
        // methods gets the bundled inning of 30. dharmendra depends on the roll made at launch:
        // above 30 gives 0, otherwise 3.
        assertEquals(30, prefs.getLong("methods", -1));
        assertEquals(activity.randomRoll > 30 ? 0 : 3, prefs.getLong("dharmendra", -1));
        // three is 4 from the bundled values, while the stored node below gives 2 from its vice.
        assertEquals(4, prefs.getLong("three", -1));
        assertEquals(Long.parseLong(activity.getString(R.string.starter)), prefs.getLong("vamana", -1));
        assertEquals(Long.parseLong(activity.getString(R.string.harmonic)), prefs.getLong("awaited", -1));
        assertEquals(activity.getString(R.string.knee), prefs.getString("outright", null));
        assertEquals(activity.getString(R.string.riley), prefs.getString("rand", null));
        assertEquals(activity.getString(R.string.preston), prefs.getString("whether", null));
        assertEquals(activity.getString(R.string.frederick), prefs.getString("warrants", null));
    }

    @Test
    public void withoutPlayServicesNothingIsRead() throws Exception {
        AppHost.launch();
        // Without the Play services package, a toast reads battles and the node stays empty, so
        // the app neither read nor wrote it.
        assertEquals("battles", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
    }

    @Test
    public void anEmptyNodeGetsTheBundledValues() throws Exception {
        AppHost.installPackage("com.google.android.gms");
        AppHost.launch();
        // The launch fills an empty node with the bundled values, for example inning 30 and the
        // demons string from frederick.
        WallpaperConfig published = stored();
        assertEquals(AppHost.context().getString(R.string.arokya), published.acaryasuta);
        assertEquals(30, published.inning);
        assertEquals(AppHost.context().getString(R.string.frederick), published.demons);
    }

    @Test
    public void aStoredNodeReplacesThePreferencesWithItsInningRule() throws Exception {
        AppHost.installPackage("com.google.android.gms");
        WallpaperConfig remote = new WallpaperConfig();
        remote.kristen = "facebook";
        remote.acaryasuta = "remote-placement";
        remote.premendra = 7;
        remote.vice = 2;
        remote.nirmanyu = 5;
        remote.playoffs = "AD";
        remote.respondent = "publisher";
        remote.acetate = "RemotePublisher";
        // String fields such as demons 0,0 are copied unchanged into the preferences.
        remote.demons = "0,0";
        node.setValue(remote);

        AppHost.launch();
        SharedPreferences prefs = AppHost.prefs();
        assertEquals("facebook", prefs.getString("highway", null));
        assertEquals("remote-placement", prefs.getString("punish", null));
        assertEquals(2, prefs.getLong("three", -1));
        assertEquals("AD", prefs.getString("outright", null));
        assertEquals("publisher", prefs.getString("rand", null));
        assertEquals("RemotePublisher", prefs.getString("whether", null));
        assertEquals("0,0", prefs.getString("warrants", null));
        // shells reaches 1 after this launch reads the stored node.
        assertEquals(1, prefs.getLong("shells", 0));
        // Inning 0: every launch roll exceeds it.
        assertEquals(0, prefs.getLong("dharmendra", -1));
        assertEquals(0, prefs.getLong("vamana", -1));

        // With inning 100 the roll no longer exceeds it, so premendra 7 and nirmanyu 5 go into
        // dharmendra and vamana.
        remote.inning = 100;
        node.setValue(remote);
        AppHost.launch();
        assertEquals(7, prefs.getLong("dharmendra", -1));
        assertEquals(5, prefs.getLong("vamana", -1));
    }
}
