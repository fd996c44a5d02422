/*
 * Lists drawable wallpapers named in two string arrays, shows their thumbnails in a Gallery,
 * decodes the selected full image on a background AsyncTask into a preview, and offers buttons to
 * set it as the wallpaper, copy it into the public Downloads folder, or share a PNG copy through a
 * FileProvider. onCreate seeds SharedPreferences with config values from string resources, then a
 * Firebase Realtime Database read either overwrites them or, when the node is empty, publishes the
 * bundled defaults. Those stored values gate the licensee calls made in onCreate, onResume, the
 * Firebase callback and recordImpression, which the thumbnail adapter triggers. On Android M and
 * later, storage actions that lack permission are remembered in pendingAction and resumed in
 * onRequestPermissionsResult.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Shows the bundled wallpapers in a gallery and lets the user set, download
 * or share the selected one.
 */
@SuppressWarnings("deprecation")
public class biscuits extends Activity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * The adapter is ImageAdapter; its selected position is used as the index into both resource
     * lists and into the wallpaper name array.
     */
    private Gallery gallery;
    private ImageView previewView;
    /**
     * The bitmap now shown in the preview; onPostExecute recycles it when a new one replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * The decode task in flight, if any; it is cancelled when the selection changes and in
     * onDestroy, and cleared once its result is shown.
     */
    private WallpaperLoader loader;

    /**
     * A number from 1 to 100 rolled once per creation and compared with the inning value both in
     * onCreate and in the Firebase callback, so both comparisons use the same roll.
     */
    long                        randomRoll;
    /**
     * Counts getView calls and is reset to 0 each time it equals the stored "three" value.
     */
    int                         viewCounter = 0;

    /**
     * Filled by loadResourceIds; entries line up by index with wallpaperResIds only if every name
     * in both arrays resolves to a drawable.
     */
    private ArrayList<Integer>   thumbnailResIds;
    private ArrayList<Integer>   wallpaperResIds;

    String                      savedText;
    /**
     * Set to PENDING_DOWNLOAD or PENDING_SHARE just before a permission request and read in
     * onRequestPermissionsResult; it is never cleared.
     */
    int                         pendingAction;
    /**
     * Set by saveWallpaperToDownloads and read by recordDownload, so a save must run before the
     * download message is built.
     */
    String                      imageName;
    boolean                     wasPaused;

    private static final int PENDING_DOWNLOAD = 1;
    private static final int PENDING_SHARE = 2;

    SharedPreferences           prefs;
    FirebaseDatabase            database;
    WallpaperConfig config;
    SharedPreferences.Editor    editor;
    /**
     * Set true after recordImpression calls showAdAfterWait; while true, further calls there and
     * new preview loads in onItemSelected are skipped until onResume clears it.
     */
    boolean                     skipUpdates;


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because getCount and getView read
        // thumbnailResIds.
        initResourceLists();
        setContentView(R.layout.aadi);

        gallery = (Gallery) findViewById(R.id.jokes);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks, and with them full-size decodes, fire only after a fling settles
        // rather than for every item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.manonith).setOnClickListener(this);
        findViewById(R.id.nearly).setOnClickListener(this);
        findViewById(R.id.improves).setOnClickListener(this);

        previewView = (ImageView) findViewById(R.id.tommy);

        viewCounter = 0;
        // The same string resource names the preferences file and forms the Firebase node path
        // below.
        prefs = getSharedPreferences((getString(R.string.tucker) ), MODE_PRIVATE);

        config = new WallpaperConfig();
        config.setKristen(getString(R.string.converting));
        config.setAcaryasuta(getString(R.string.arokya));

        // These five parses sit outside the try block, so a non-numeric resource throws
        // NumberFormatException and ends onCreate.
        config.setInning(Long.parseLong(getString(R.string.rocker)));
        config.setPremendra(Long.parseLong(getString(R.string.hesitate)));
        config.setVice(Long.parseLong(getString(R.string.isdn)));
        config.setNirmanyu(Long.parseLong(getString(R.string.starter)));
        config.setUnder(Long.parseLong(getString(R.string.harmonic)));

        config.setPlayoffs(getString(R.string.knee));
        config.setRespondent(getString(R.string.riley));
        config.setAcetate(getString(R.string.preston));

        config.setDemons(getString(R.string.frederick));

        editor = prefs.edit();
        // "occurs" becomes one more than the stored "shells", which the Firebase callback writes.
        editor.putLong("occurs", 1 + prefs.getLong("shells", 0));
        // These counters restart at 0 on every creation, so recordImpression's "coal" limit
        // applies per activity instance.
        editor.putLong("coal", 0);
        editor.putLong("nacional", 0);
        editor.putLong("filtration", 0);
        editor.putLong("structures", 0);
        editor.putLong("scooter", 0);
        editor.putString("highway", config.getKristen());
        editor.putString("punish", config.getAcaryasuta());
        editor.putLong("methods", config.getInning());
        editor.putLong("dharmendra", config.getPremendra());
        editor.putLong("three", config.getVice());
        editor.putLong("vamana", config.getNirmanyu());
        editor.putLong("awaited", config.getUnder());
        editor.putString("outright", config.getPlayoffs());
        editor.putString("rand", config.getRespondent());
        editor.putString("whether", config.getAcetate());
        editor.putString("warrants", config.getDemons());


        licensee.resetLoadCount();
        Random randomGenerator = new Random();
        randomRoll = randomGenerator.nextInt(100) + 1;

        // With a roll of 73 and an inning of 50 the "dharmendra" limit is zeroed; an inning of 100
        // never zeroes it, and an inning of 0 always does.
        if (randomRoll > config.getInning()) {
            editor.putLong("dharmendra", 0);
        }

        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the reads just below see these values.
        editor.apply();

        if (licensee.clicksToday(this) < 5 ) {
            if (!prefs.getString("punish", null).equals("")) {
                // "nacional" was just set to 0, so here only a non-zero "dharmendra" lets the
                // licensee calls run.
                if (prefs.getLong("dharmendra", 0) != 0 || prefs.getLong("nacional", 0) != 0) {
                    licensee.setNetwork(prefs.getString("highway", null));
                    licensee.loadAd(prefs.getString("punish", null), this);
                }
            }
        }

        // The try covers the Play services check and listener registration; any exception from
        // them is shown as a toast instead of ending onCreate.
        try{
            if(isPlayServicesAvailable(this)){
                database = FirebaseDatabase.getInstance();

                DatabaseReference ref = database.getReference("VC" + getString(R.string.tucker));
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        Log.e("ContentValues", "configuration is fetched");
                        // This local shadows the config field, which still holds the bundled
                        // defaults used in the else branch.
                        WallpaperConfig config = snapshot.getValue(WallpaperConfig.class);


                        if (config != null) {
                            editor = prefs.edit();
                            editor.putLong("shells", 1 + prefs.getLong("openCount", 0));
                            editor.putLong("coal", 0);
                            editor.putLong("nacional", 0);
                            editor.putString("highway", config.getKristen());
                            editor.putString("punish", config.getAcaryasuta());
                            editor.putLong("methods", config.getInning());
                            editor.putLong("dharmendra", config.getPremendra());
                            editor.putLong("three", config.getVice());
                            editor.putLong("vamana", config.getNirmanyu());
                            editor.putLong("awaited", config.getUnder());
                            editor.putString("outright", config.getPlayoffs());
                            editor.putString("rand", config.getRespondent());
                            editor.putString("whether", config.getAcetate());
                            editor.putString("warrants", config.getDemons());

                            // Compares the same roll with the remote inning and, unlike onCreate,
                            // also zeroes "vamana".
                            if (randomRoll > config.getInning()) {
                                editor.putLong("dharmendra", 0);
                                editor.putLong("vamana", 0);
                            }

                            editor.apply();
                            if (licensee.clicksToday(biscuits.this) < 5 ) {
                                if (!prefs.getString("punish", null).equals("")) {
                                    // Unlike onCreate and onResume, only "dharmendra" is checked
                                    // here, not "nacional".
                                    if (prefs.getLong("dharmendra", 0) != 0) {
                                        licensee.setNetwork(prefs.getString("highway", null));
                                        licensee.loadAd(prefs.getString("punish", null), biscuits.this);
                                    }
                                }
                            }
                        } else {
                            // No stored configuration yet: publish the bundled defaults
                            DatabaseReference reference = database.getReference("VC" + getString(R.string.tucker));
                            // getValue yields null when the node holds no data, so the defaults
                            // are written there and later launches read them back.
                            reference.setValue(biscuits.this.config);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // On a failed read only a toast is shown; preferences keep the bundled
                        // values written in onCreate.
                        Toast.makeText(biscuits.this, "ramprasad", Toast.LENGTH_LONG).show();
                    }
                });
            }
            else {

                Toast.makeText(this,"battles",Toast.LENGTH_LONG).show();
            }
        } catch (Exception e){

            Toast.makeText(this,"prompted",Toast.LENGTH_LONG).show();
        }
    }

    private void requestStoragePermission() {
        // Uses request code 101; onRequestPermissionsResult does not check the code and looks only
        // at the first result.
        ActivityCompat.requestPermissions(
                this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked, although both read and write are requested.
        int permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    private void setCurrentBitmap(Bitmap b) {
        currentBitmap = b;
    }

    private void setLoader(WallpaperLoader loader) {
        this.loader = loader;
    }

    /**
     * Streams the full-size raw resource into setWallpaper; only on success does it set RESULT_OK
     * and record the set, which also opens thats. An IOException is only logged.
     */
    private void applyWallpaper(int pos) {
        try {
            setWallpaper(getResources().openRawResource(wallpaperResIds.get(pos)));
            setResult(RESULT_OK);
            recordWallpaperSet();

        }

        catch (IOException e) {
            Log.e("veto System", "palace to set wallpaper: " + e);
        }
    }

    private void recordImpression() {

        // "coal" counts shows since creation, so with "dharmendra" at 3 the counts 0, 1 and 2 pass
        // and the fourth try is blocked, unless "nacional" is non-zero.
        if (prefs.getLong("coal", 0) < prefs.getLong("dharmendra", 0) || prefs.getLong("nacional", 0) != 0) {

            if (prefs.getLong("ratingCount", 0) < 1) {

                if (licensee.isAdLoaded()) {

                    if (licensee.clicksToday(this) < 5 ) {

                        if (!skipUpdates ) {
                            // The delay is the first comma-separated field of "warrants"; for
                            // "2000,5" it is 2000.
                            licensee.showAdAfterWait(Long.parseLong(prefs.getString("warrants","").split(",")[0]));
                            editor = prefs.edit();
                            editor.putLong("coal", 1 + prefs.getLong("coal", 0));
                            // "romania" is written as one more than "squid", not as an increment
                            // of itself.
                            editor.putLong("romania", 1 + prefs.getLong("squid", 0));
                            editor.apply();
                            skipUpdates = true;
                        }
                    }
                }
            }
        }
    }


    // The first array names the full wallpapers, the second their thumbnails.
    private void loadResourceIds(Resources res, String pkg,
                                 int wallpapersId, int thumbsId) {
        // getIdentifier returns 0 for a name with no drawable, and such names are skipped, so
        // either list can end up shorter than its array.
        int resId;

        {
            String[] names;

            names = res.getStringArray(wallpapersId);

            for (String name : names) {

                if ((resId = res.getIdentifier(name, "drawable", pkg)) != 0) {
                    wallpaperResIds.add(resId);
                }
            }
        }

        {
            String[] thumbs;
            thumbs = res.getStringArray(thumbsId);

            for (String thumb : thumbs) {
                if ((resId = res.getIdentifier(thumb, "drawable", pkg)) != 0) {
                    thumbnailResIds.add(resId);
                }
            }
        }
    }

    private void initResourceLists() {
        // 24 is only the initial capacity; the lists grow to however many names resolve.
        thumbnailResIds = new ArrayList<>(24);
        wallpaperResIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(),
                R.array.spencer, R.array.will);
    }

    public void recordWallpaperSet() {
        editor = prefs.edit();
        editor.putString("democrats", "Your wallpaper is set successfully.");
        // "filtration" restarts at 0 on each creation while "elaborate" is never reset in this
        // activity.
        editor.putLong("filtration", 1 + prefs.getLong("filtration", 0));
        editor.putLong("elaborate", 1 + prefs.getLong("elaborate", 0));
        editor.apply();
        Intent startNewActivityOpen = new Intent(this, thats.class);
        startActivity(startNewActivityOpen);
    }

    public void recordDownload() {
        editor = prefs.edit();
        // The text mirrors the path saveWallpaperToDownloads builds: the Downloads folder, the
        // victorian string, an underscore, the image name and ".jpg".
        editor.putString("democrats", "Your wallpaper is downloaded as Download/"+getString(R.string.victorian)+"_"+ imageName+".jpg");
        editor.putLong("structures", 1 + prefs.getLong("structures", 0));
        editor.putLong("disruption", 1 + prefs.getLong("disruption", 0));
        editor.apply();
        Intent startNewActivityOpen = new Intent(this, thats.class);
        startActivity(startNewActivityOpen);
    }

    @Override
    public void onClick(View v) {
        // All three buttons act on the gallery's currently selected position.
        switch (v.getId()) {
            case R.id.manonith:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.nearly:
                // Below Android M storage permission is granted at install time, so the save runs
                // without a runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(hasStoragePermission()){
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            recordDownload();

                    }else{
                        pendingAction = PENDING_DOWNLOAD;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        recordDownload();
                }
                break;

            case R.id.improves:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(hasStoragePermission()){
                        shareWallpaper(gallery.getSelectedItemPosition());
                    }else{
                        pendingAction = PENDING_SHARE;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    private void shareWallpaper(int position) {

        // The full image is decoded on the calling thread and re-encoded as PNG into
        // cache/images/image.png, overwriting the previous share.
        InputStream photoStream = biscuits.this.getResources().openRawResource(wallpaperResIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
        try {
            photoStream.close();
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream outStream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), "images");
        // FileProvider.getUriForFile throws IllegalArgumentException unless this authority matches
        // a declared provider whose paths cover the cache images folder.
        Uri contentUri = FileProvider.getUriForFile(this, "com.DalsaRex.art.beautiful.background.wallpapers", new File(imagePath, "image.png"));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without any storage permission of its
            // own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }



    @Override
    protected void onDestroy() {
        // Uses AsyncTask.cancel directly rather than the inner cancel(), so no decode-cancel
        // request is sent to the bitmap options.
        licensee.destroyAd();

        super.onDestroy();


        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            // The inner cancel() also asks BitmapFactory to abort a decode already running.
            loader.cancel();
        }

        // While skipUpdates is true a new selection does not replace the preview.
        if(!skipUpdates){
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Both getItem and getItemId return the position itself; thumbnails come from the activity's
     * thumbnailResIds.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        biscuits activity;

        ImageAdapter(biscuits context) {

            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailResIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            // The adapter and activity are the same instance here, so this increments the counter
            // compared just below; with "three" at 4, every fourth getView calls recordImpression.
            viewCounter++;
            if (activity.viewCounter == prefs.getLong("three", 0)) {
                activity.recordImpression();
                activity.viewCounter = 0;

            }

            // Reuses a recycled view when the Gallery supplies one, otherwise inflates a new
            // ImageView.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(
                        R.layout.pancreatic, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailResIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A missing drawable is only logged; the view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("veto System", String.format(
                        "figured decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return image;
        }
    }

    /**
     * Decodes the full wallpaper for the given position off the UI thread as ARGB_8888 without
     * dithering, then shows it in the preview.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {

        BitmapFactory.Options options;
        biscuits activity;

        WallpaperLoader(biscuits a) {

            activity = a;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets options.mCancel, which onPostExecute checks to drop a result
         * decoded for an old selection.
         */
        void cancel() {

            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), wallpaperResIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A result from a cancelled task is recycled instead of shown, so only the latest
            // selection reaches the preview.
            if (!isCancelled() && !options.mCancel) {

                // The old bitmap is recycled only once a new one is ready to take its place.
                if (currentBitmap != null) {
                    currentBitmap.recycle();
                }
                previewView.setImageBitmap(b);
                setCurrentBitmap(b);

                Drawable drawable = previewView.getDrawable();

                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                previewView.postInvalidate();

                // Clearing the loader lets onDestroy skip cancelling a finished task.
                setLoader(null);
            } else {
                b.recycle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wasPaused = false;
        // Clearing skipUpdates re-enables previews and allows recordImpression to call
        // showAdAfterWait again.
        skipUpdates = false;

        // The same three-part gate as in onCreate.
        if (licensee.clicksToday(this) < 5) {
            if (!prefs.getString("punish", null).equals("")) {
                if (prefs.getLong("dharmendra", 0) != 0 || prefs.getLong("nacional", 0) != 0) {
                    licensee.setNetwork(prefs.getString("highway", null));
                    licensee.loadAd(prefs.getString("punish", null), this);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result decides; a denial leaves the pending action unperformed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == PENDING_DOWNLOAD) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    recordDownload();
            }
            if (pendingAction == PENDING_SHARE) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to licensee.onActivityResult.
        licensee.onActivityResult( requestCode, resultCode, data);
    }

    private boolean saveWallpaperToDownloads(int position) {
        // The position indexes the wallpaper name array directly and the id is looked up again, so
        // an unresolved name makes openRawResource throw Resources.NotFoundException.
        final String[] wallpapers = getResources().getStringArray(R.array.spencer);

        imageName = wallpapers[position];

        String extr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String mFolder =extr + "/"+getString(R.string.victorian);
        // The victorian string becomes a file name prefix inside Downloads, not a subfolder.
        String s = mFolder+"_"+imageName+".jpg";
        File f = new File(s);
        InputStream in = getResources().openRawResource(getResources().getIdentifier(imageName,"drawable",getPackageName()));

        try {
            // Copies the resource's bytes as they are, without re-encoding; an IOException makes
            // the method return false so recordDownload is skipped.
            copyStream(in, f);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void copyStream(InputStream input, File output)  throws IOException {
        // Creates the parent folders first so the output stream can open the file.
        output.getParentFile().mkdirs();
        output.createNewFile();
        FileOutputStream out = new FileOutputStream(output);

        byte[] buffer = new byte[1024];
        int read;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while ((read = input.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        input.close();
        out.close();
        // Registers the written file so gallery apps can list it.
        addToMediaStore(output);
    }

    private void addToMediaStore(File outFile){
        ContentValues values = new ContentValues();
        // Records the file's absolute path, a JPEG MIME type and the current time in milliseconds
        // as the date taken.
        values.put(MediaStore.Images.Media.DATA, outFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as a missing or outdated Play services install,
        // counts as unavailable.
        if(result != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    public static boolean ensureFolder(String pathToFile) {
        File hfolder = new File(pathToFile);
        // Returns true when the folder already exists or mkdirs creates it; a failed creation is
        // logged and returns false.
        if (!hfolder.exists()) {
            if (!hfolder.mkdirs()) {
                Log.e("sinks :: ","nicotine creating Image folder");
                return false;
            }
        }
        return true;
    }
}
