package com.DalsaRex.art.beautiful.background.wallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.sql.Date;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as a home screen would and waits on its background work. */
final class AppHost {
    static final String PACKAGE = "com.DalsaRex.art.beautiful.background.wallpapers";

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Finds this package's MAIN/LAUNCHER activity through the PackageManager and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo launcher = context().getPackageManager().resolveActivity(main, 0);
        main.setClassName(PACKAGE, launcher.activityInfo.name);
        Class<T> type = (Class<T>) Class.forName(launcher.activityInfo.name);
        ActivityController<T> controller = Robolectric.buildActivity(type, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper until done holds, for work finishing on a background thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's preferences, named by R.string.tucker. */
    static SharedPreferences prefs() {
        return context().getSharedPreferences(context().getString(R.string.tucker), 0);
    }

    /** Records today's ad clicks as the ad listeners do; 5 or more stop every ad. */
    static void setAdClicksToday(long clicks) {
        String key = "dharanidhar" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        context().getSharedPreferences("monsters", 0).edit().putLong(key, clicks).commit();
    }

    static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(context().getPackageManager()).installPackage(info);
    }
}
