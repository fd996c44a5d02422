/*
 * Shows a screen of eight label-and-image pairs; tapping an image opens a store listing whose
 * package id comes from a string resource. onCreate fills the labels, wires each image to
 * openStorePage and sets a bitmap background. The options menu adds a share action that sends this
 * app's own listing as plain text. openStorePage first tries the Play Store app through a market
 * URI and falls back to the web listing when that app cannot handle it.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class contacts extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Its public, single-View-argument signature matches what a layout onClick attribute needs; it
     * only closes this screen and returns to whatever started it.
     */
    public void exits(View v) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.taran);

        prefs = this.getSharedPreferences("hall", MODE_PRIVATE);

        // Each of the eight blocks pairs a TextView label with an ImageView. A tap on the image
        // passes a string resource to openStorePage as the package id, and that resource is
        // resolved by getString only when the tap happens.
        TextView el_01a = (TextView) findViewById(R.id.cindy);
        el_01a.setText(R.string.measuring);
        ImageView el_02a = (ImageView) findViewById(R.id.officer);
        el_02a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contacts.this is needed because a plain this here would be the anonymous
                // listener, which is not a Context.
                openStorePage(contacts.this, getString(R.string.compass));
            }
        });

        TextView el_01b = (TextView) findViewById(R.id.topps);
        el_01b.setText(R.string.serious);
        ImageView el_02b = (ImageView) findViewById(R.id.baseline);
        el_02b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.magnitude));
            }
        });

        TextView el_01c = (TextView) findViewById(R.id.hurditya);
        el_01c.setText(R.string.mandated);
        ImageView el_02c = (ImageView) findViewById(R.id.presumed);
        el_02c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.accidents));
            }
        });

        TextView el_01d = (TextView) findViewById(R.id.instance);
        el_01d.setText(R.string.justified);
        ImageView el_02d = (ImageView) findViewById(R.id.bison);
        el_02d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.residues));
            }
        });

        TextView el_01e = (TextView) findViewById(R.id.obedience);
        el_01e.setText(R.string.deduction);
        ImageView el_02e = (ImageView) findViewById(R.id.referenced);
        el_02e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.talent));
            }
        });

        TextView el_01f = (TextView) findViewById(R.id.electrons);
        el_01f.setText(R.string.conform);
        ImageView el_02f = (ImageView) findViewById(R.id.clay);
        el_02f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.dragonball));
            }
        });

        TextView el_01g = (TextView) findViewById(R.id.staying);
        el_01g.setText(R.string.winnt);
        ImageView el_02g = (ImageView) findViewById(R.id.bangkok);
        el_02g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.shin));
            }
        });

        TextView el_01h = (TextView) findViewById(R.id.columnists);
        el_01h.setText(R.string.delighted);
        ImageView el_02h = (ImageView) findViewById(R.id.migrate);
        el_02h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(contacts.this, getString(R.string.stolen));
            }
        });

        RelativeLayout screenLayout = (RelativeLayout) findViewById(R.id.mainLL);
        screenLayout.setBackgroundColor(Color.BLACK);
        // setBackgroundDrawable replaces the black color set on the line before, so the decoded
        // bitmap is what shows.
        screenLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(),
                R.drawable.severely)));

    }



    /**
     * Inflates R.menu.menu and returns super's result, which for Activity is true, so the menu is
     * displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_share is handled here; any other id goes to Activity's default handling,
        // which returns false.
        switch(item.getItemId()) {
            case R.id.action_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is built from getPackageName(), so it points at whatever
                // application id this build runs under.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+ getPackageName());
                shareIntent.setType("text/plain");
                // Started without a chooser; if no app handles ACTION_SEND with text/plain,
                // startActivity throws ActivityNotFoundException.
                startActivity(shareIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() { super.onPause(); }

    @Override
    protected void onResume() { super.onResume(); }

    // Opens the given package in the Play Store app if present, otherwise in the browser.
    public static void openStorePage(Context context, final String packageId) {

        // The market scheme lets an installed store app open the listing directly; the same intent
        // is launched below once it is pinned to that app.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        final PackageManager pm = context.getPackageManager();

        boolean has_market = false;

        // queryIntentActivities lists every activity that can handle the market URI. The loop
        // skips all except the one from com.android.vending, launches the first match and stops
        // there.
        for (final ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            if (!ri.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                continue;
            }
            else {
                has_market = true;
            }

            final ActivityInfo ai = ri.activityInfo;
            final ComponentName component_name = new ComponentName(ai.applicationInfo.packageName, ai.name);
            // NEW_TASK is needed because context may not be an Activity; the other two flags bring
            // the store's task forward with this listing on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Pinning the exact component means no chooser appears, even when other apps also
            // handle market URIs.
            intent.setComponent(component_name);
            context.startActivity(intent);
            break;
        }

        // Reached when no activity matched, including an empty query result; the same package id
        // is then appended to the web listing URL and opened in whatever handles https.
        if (has_market == false) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
        }
    }
}
