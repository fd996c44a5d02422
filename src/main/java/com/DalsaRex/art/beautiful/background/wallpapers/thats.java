/*
 * A rate-or-continue prompt driven by counters and settings read from a preferences file named by
 * R.string.tucker. onCreate loads those values into WallpaperConfig and into fields, decides
 * whether to show the rate layout, and may preload an interstitial through licensee. The rate
 * button opens this app's listing, a developer page or the contacts screen, then finishes. The
 * other button shows an ad through licensee, sometimes after the eminent wait screen, or else
 * finishes. onResume closes the screen once it comes back from anything it launched, and
 * onActivityResult hands the wait screen's result to licensee.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class thats extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String spareText;
    public Activity c;
    WallpaperConfig settings;
    private InterstitialAd interstitialAd;
    Button rateButton;
    Button laterButton;
    /**
     * Counts onResume calls since onCreate; the first is the initial display, so a later one means
     * the user returned from a launched screen.
     */
    long resumeCount;
    long galleryAdShows;
    long marketClicks;
    long rateAttempts;
    long adShows;
    long adShowsTotal;
    long boughtCount;
    long wallpaperSets;
    long downloads;
    long totalWallpaperSets;
    long totalDownloads;
    long policingCount;
    /**
     * Stays 0 unless an ad is shown with a wait read from "warrants"; onResume then allows one
     * extra resume for the wait screen's return.
     */
    long adWaitMillis;
    String pendingLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;

        settings = new WallpaperConfig();
        prefs = this.getSharedPreferences(getString(R.string.tucker), MODE_PRIVATE);
        // String settings default to null, and later code calls equals or toLowerCase on
        // acaryasuta, playoffs and respondent, so those keys must already be stored or a
        // NullPointerException follows.
        settings.kristen = prefs.getString("highway",null);
        settings.acaryasuta  = prefs.getString("punish",null);
        settings.inning = prefs.getLong("methods",0);
        settings.premendra = prefs.getLong("dharmendra",0);
        settings.vice = prefs.getLong("three",0);
        settings.nirmanyu = prefs.getLong("vamana",0);
        settings.under = prefs.getLong("awaited",0);
        settings.playoffs = prefs.getString("outright",null);
        settings.respondent = prefs.getString("rand",null);
        settings.acetate = prefs.getString("whether",null);
        galleryAdShows = prefs.getLong("coal",0);
        adShows = prefs.getLong("nacional", 0);
        boughtCount = prefs.getLong("squid",0);
        adShowsTotal = prefs.getLong("nicolas",0);
        wallpaperSets = prefs.getLong("filtration",0);
        downloads = prefs.getLong("structures",0);
        totalWallpaperSets = prefs.getLong("elaborate",0);
        totalDownloads = prefs.getLong("disruption", 0);
        policingCount = prefs.getLong("shells", 0);
        marketClicks = prefs.getLong("inverter",0);
        rateAttempts = prefs.getLong("scooter", 0);
        setContentView(R.layout.listening);

        rateButton = (Button) findViewById(R.id.lips);
        laterButton = (Button) findViewById(R.id.necessary);

        rateButton.setOnClickListener( new RateClickListener() );
        laterButton.setOnClickListener(new AdClickListener());

        ImageView innerImage = (ImageView) findViewById(R.id.rate_5star_img);
        Button closeButton = (Button) findViewById(R.id.shrikanta);
        // The close button starts hidden and appears only when the rate layout below is chosen.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener());

        // The rate prompt applies only when no ad has been shown from the gallery or this screen,
        // there has been no rate click, and there have been fewer than three attempts.
        if (galleryAdShows + adShows == 0 && marketClicks < 1 && rateAttempts < 3) {
            innerImage.setImageResource(R.drawable.yankees);
            // Two routes lead here. One needs premendra to be 0 or the placement id to be empty,
            // wallpaperSets above "awaited", and "outright" equal to RATE. The other needs total
            // sets plus downloads above 10 and current ones above 1; for example, totals 8+3=11
            // with current 1+1=2 qualify.
            if (((settings.premendra == 0 || settings.acaryasuta.equals(""))&& wallpaperSets > settings.under && settings.playoffs.equals("RATE")) || (totalWallpaperSets+totalDownloads>10&&wallpaperSets+downloads>1)) {
                (findViewById(R.id.necessary)).setVisibility(View.GONE);
                Button rateButton = (Button) findViewById(R.id.lips);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // A value of 0 removes ALIGN_PARENT_RIGHT.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(layoutParams);
                closeButton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // Both the stored "scooter" and the in-memory rateAttempts go up, so the later
                // tests in this launch see the attempt; at three attempts the prompt stops
                // appearing.
                editor.putLong("scooter",prefs.getLong("scooter",0)+1);
                editor.apply();
                rateAttempts += 1;
            }
        } else { innerImage.setImageResource(R.drawable.reels); }

        TextView promoText = (TextView) findViewById(R.id.saleem);
        promoText.setText(prefs.getString("democrats",null));

        // && binds tighter than ||, so the ad is preloaded when the placement id is non-empty, the
        // "vamana" cap is nonzero, and one of these holds: AD mode past the wallpaper-set count,
        // premendra above 0, or a rate prompt already shown.
        if(!settings.acaryasuta.equals("") && settings.nirmanyu!=0&&(settings.premendra==0&&wallpaperSets>settings.under&&settings.playoffs.equals("AD") || settings.premendra>0||rateAttempts>0)) {
            // setNetwork must come before loadAd, because loadAd switches on the network name.
            licensee.setNetwork(settings.kristen);
            licensee.loadAd(settings.acaryasuta, thats.this);
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the facebook interstitial if one exists; the admob branch does nothing here.
        licensee.destroyAd();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // With no wait, the second resume means the user came back from the store, an ad or
        // another screen. With a wait, the wait screen's return is resume two and the ad's
        // dismissal is resume three, and only the third one closes the screen.
        if (adWaitMillis==0){
            if (resumeCount>1) {finish();}
        } else if (resumeCount>2) {finish();}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards without calling super, so request code 789 with RESULT_OK makes licensee show
        // the loaded ad.
        licensee.onActivityResult(requestCode,resultCode,intent);
    }

    class RateClickListener implements View.OnClickListener {
@Override
public void onClick(View view) { if (galleryAdShows + adShows == 0 && marketClicks < 1 && rateAttempts<3 ) {
    // Uses the same test as the onCreate prompt. Incrementing "inverter" after the store opens
    // turns off the prompt here and ad display in AdClickListener, which requires "inverter" below
    // 1.
    try { thats.openStorePage(thats.this, getPackageName());
        editor = prefs.edit();
        editor.putLong("inverter", prefs.getLong("inverter",0)  + 1);
        editor.apply();
        marketClicks++;
    } catch(ActivityNotFoundException e)
    { finish();
    }
}
        else if ((wallpaperSets+downloads)%2==0&&settings.respondent.toLowerCase().equals("both")||settings.respondent.toLowerCase().equals("publisher")) {
    // "publisher" always opens the developer page. "both" opens it only when
    // wallpaperSets+downloads is even; otherwise the app list opens.
    Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/developer?id="+prefs.getString("whether",null)));
    // NO_HISTORY keeps the page out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens
    // it in a fresh task each time.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {startActivity(intent);}
    catch(ActivityNotFoundException e)
    {finish();
    }
}
        else{startActivity(new Intent(thats.this,contacts.class));}
        // Runs after every branch, even after a catch block has already called finish, so the
        // screen never stays open after a rate tap.
        finish();
}}
    class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // An ad shows only if this launch's shows are below the "vamana" cap, the eligibility
            // test from onCreate passes, there are fewer than five ad clicks today, and no rate
            // click has been recorded. Otherwise the screen closes.
            if (prefs.getLong("vamana",0)>prefs.getLong("nacional",0)&&(settings.premendra == 0&&wallpaperSets>settings.under&&settings.playoffs.equals("AD")||prefs.getLong("dharmendra",0)>0||rateAttempts>0) &&licensee.clicksToday(thats.this)<5&&prefs.getLong("inverter",0)<1)
            {
                // Checks again that an ad has actually finished loading and that the daily click
                // count is still below five; a preload that is still running or was never started
                // closes the screen instead.
                if (licensee.isAdLoaded()&& licensee.clicksToday(thats.this) <5) {
                    editor = prefs.edit();
                        // "nacional" counts shows against the "vamana" cap and "nicolas" keeps a
                        // running total; the in-memory copies are updated too.
                        editor.putLong("nacional", prefs.getLong("nacional",0)+1);
                        editor.putLong("nicolas", prefs.getLong("nicolas",0)+1);
                        editor.apply();
                        adShows++;
                        adShowsTotal++;
                        // The second comma-separated item of "warrants" is the wait in
                        // milliseconds. For example, "x,3000" starts the 3000 ms wait screen and
                        // "x,0" shows the ad at once. A value with fewer than two items throws
                        // ArrayIndexOutOfBoundsException here, and nothing catches it.
                        String[] adList = prefs.getString("warrants","").split(",");
                        adWaitMillis = Long.parseLong(adList[1]);
                            licensee.showAdAfterWait(adWaitMillis);
                        } else finish();
                    } else finish();
            }

    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    // Opens the given package in the Play Store app if present, otherwise in the browser.
    public static void openStorePage(Context context, final String packageId) {

        // Same logic as contacts.openStorePage: try the Play Store app through the market URI
        // first, then fall back to the web listing.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        final PackageManager pm = context.getPackageManager();

        boolean has_market = false;

        // Only the first activity from com.android.vending is launched, pinned by component and
        // with task flags so it comes to the front.
        for (final ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            if (!ri.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                continue;
            }
            else {
                has_market = true;
            }

            final ActivityInfo ai = ri.activityInfo;
            final ComponentName component_name = new ComponentName(ai.applicationInfo.packageName, ai.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(component_name);
            context.startActivity(intent);
            break;
        }

        // With no matching store activity, the listing opens through the https URL with the same
        // package id.
        if (has_market == false) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
        }
    }
}
