package com.DalsaRex.art.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.sql.Date;

/**
 * Static holder for one interstitial at a time. State is process-wide, and each loadAd call
 * replaces the previous ad object.
 */
public class licensee {
    private static Context appContext;
    private static Activity currentActivity;
    private static int loadCount;
    private static String adNetwork;
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    private static AdRequest adRequest;
    private static InterstitialAd facebookAd;
    private static String placementId;

    /**
     * Must run before loadAd, isAdLoaded or showAd, because a switch on a null String throws
     * NullPointerException. loadAd and isAdLoaded catch that exception; showAd and
     * onActivityResult do not. Lower-casing makes "AdMob" match "admob".
     */
    public static void setNetwork(String network) {
        adNetwork = network.toLowerCase();
    }

    /**
     * After this reset, isAdLoaded reports false until loadAd runs again.
     */
    public static void resetLoadCount() { loadCount=0; }

    /**
     * Returns today's recorded ad clicks. java.sql.Date prints yyyy-mm-dd, and removing the dashes
     * gives an eight-digit day in the default time zone. A new key therefore starts each day, and
     * the count begins again at 0.
     */
    public static long clicksToday(Activity activity)  {
        String timeString="dharanidhar"+new Date(System.currentTimeMillis()).toString().replace("-","");
        SharedPreferences prefs = activity.getSharedPreferences("monsters", Context.MODE_PRIVATE);
        return (prefs.getLong(timeString, 0)) ; }

    /**
     * The activity is kept statically because showAdAfterWait later starts the wait screen from
     * it. placementId is the facebook placement or admob ad unit id.
     */
    public static void loadAd(String placementId, Activity activity)  {
        try{
        currentActivity = activity;
        appContext = activity;
        licensee.placementId = placementId;
        // Counted before loading, so a later failure still leaves loadCount above 0.
        loadCount++;
        switch (adNetwork) {
            case "facebook":
                facebookAd = new InterstitialAd(currentActivity, placementId);
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Toast.makeText(appContext, "figured: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) { }

                    // The key must be built exactly as in clicksToday, or the daily cap reads a
                    // different counter.
                    @Override
                    public void onAdClicked(Ad ad){
                        String timeString="dharanidhar"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences prefs = appContext.getSharedPreferences("monsters", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(timeString,prefs.getLong(timeString,0)+1);
                        editor.apply();
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) { }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) { }

                    @Override
                    public void onInterstitialDismissed(Ad ad) { }

                };

                facebookAd.setAdListener(listener);
                facebookAd.loadAd();

                break;
            case "admob":
                admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                admobAd.setAdUnitId(placementId);

                adRequest = new AdRequest.Builder().build();
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onAdFailedToLoad(int errorCode) { Toast.makeText(appContext, "figured: " + errorCode, Toast.LENGTH_LONG).show(); }

                    @Override
                    public void onAdOpened() { }

                    // For this network, leaving the app is what counts as a click. It uses the
                    // same daily key as clicksToday.
                    @Override
                    public void onAdLeftApplication(){
                        String timeString="dharanidhar"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences prefs = appContext.getSharedPreferences("monsters", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(timeString,prefs.getLong(timeString,0)+1);
                        editor.apply();
                    }

                    @Override
                    public void onAdClosed() { }
                };
                admobAd.setAdListener(adListener);
                admobAd.loadAd(adRequest);
                break;
            default:
                System.out.println("lifted");
                break;
        }
        } catch (Exception e) { System.out.println("fairs"); }
    }

    /**
     * True only after loadAd has run and the current network's ad has finished loading.
     */
    public static boolean isAdLoaded() {
        try{
            if (loadCount==0) { return false; }
            switch (adNetwork) {
                case "facebook":
                    return (facebookAd.isAdLoaded());
                case "admob":
                    return (admobAd.isLoaded());
                default:
                    System.out.println("lifted");
                    break;
            }} catch (Exception e) { System.out.println("fairs"); }
        return false;
    }

    /**
     * A nonzero wait goes through eminent. Request code 789 must match the check in
     * onActivityResult.
     */
    public static void showAdAfterWait(long waitMillis) {
        try{if (waitMillis!=0) {
        Intent adWaitIntent = new Intent(appContext, eminent.class);
        adWaitIntent.putExtra("dyer",waitMillis);
        currentActivity.startActivityForResult(adWaitIntent, 789);
        }
        else showAd(); }
        catch (Exception e) { System.out.println("fairs occurred"); }
    }

    /**
     * Only the facebook ad is released here; the admob branch does nothing.
     */
    public static void destroyAd() {
        if (adNetwork!=null) {
            switch (adNetwork) {
                case "facebook":
                    if (facebookAd!=null) { facebookAd.destroy(); }
                    break;
                case "admob":
                    break;
                default:
                    System.out.println("akul");
                    break;
            }
        }
    }

    /**
     * The host activity must forward its results here. The ad shows only after eminent returns
     * RESULT_OK.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode==789&&resultCode==Activity.RESULT_OK) {showAd(); }
    }

    static void showAd() {
        switch (adNetwork) {
            case "facebook":
                if (facebookAd!=null) { facebookAd.show(); }
                break;
            case "admob":
                if (admobAd!=null) { admobAd.show(); }
                break;
            default:
                System.out.println("lifted");
                break;
        }
    }

}
