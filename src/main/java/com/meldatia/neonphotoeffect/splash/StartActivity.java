/*
 * Runs the start screen, whose main path takes a photo the user picks from the gallery, sends it
 * to a crop screen, and hands the cropped image's Uri to the editor. It also shows a grid of app
 * entries fetched as JSON from a service, cached in default shared preferences with Gson, and read
 * back from that cache when onCreate finds no network. The static appList and extraAppList are
 * shared by every instance: AppListLoader clears them in onPreExecute and refills them in
 * onPostExecute, and ConnectivityReceiver starts a new loader after a connectivity change while
 * appsLoaded is false. onCreate registers that receiver and onDestroy unregisters it, so the two
 * must stay paired.
 */
package com.meldatia.neonphotoeffect.splash;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.b;
import com.facebook.ads.d;
import com.facebook.ads.e;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.meldatia.neonphotoeffect.EditorActivity;
import com.meldatia.neonphotoeffect.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdsHelper;
import unnamed.AppEntry;
import unnamed.AppListAdapter;
import unnamed.CropOptionsHolder;
import unnamed.JsonFetcher;

public class StartActivity extends Activity  {



 /**
  * Request code for the storage permission request in onCreate; onRequestPermissionsResult has an
  * empty body, so the answer does not change this screen's flow.
  */
 private static final int REQUEST_PERMISSION = 1;


    /**
     * Set true in onCreate and on the receiver's first broadcast, and false once a connectivity
     * change finds a usable network.
     */
    boolean adPending = false;



    /**
     * Request code for the gallery pick; the crop screen uses request code 203, which
     * onActivityResult checks separately.
     */
    private static final int PICK_PHOTO = 2;

    /**
     * JSON keys: "data" names the array in the service response, and the other four are read from
     * each entry in AppListLoader.onPostExecute.
     */
    static String KEY_DATA = "data";
    static String KEY_NAME = "name";
    static String KEY_APP_LINK = "app_link";
    static String KEY_ICON = "icon";
    static String KEY_ACCOUNT_LINK = "account_link";
    /**
     * True once a loader has parsed a non-null response. The receiver resets it to false right
     * after scheduling its delayed check, so that check only skips the load when a loader finishes
     * within those four seconds.
     */
    boolean appsLoaded = false;
    /**
     * Static, so the lists outlive this activity instance while the process lives; onCreate
     * fetches again only when appList is empty and otherwise just rebinds it.
     */
    public static ArrayList<AppEntry> appList = new ArrayList<AppEntry>();
    public static ArrayList<AppEntry> extraAppList = new ArrayList<AppEntry>();
    /**
     * Preference keys under which the main list and the extra list are cached as JSON strings.
     */
    public static String PREF_APP_LIST = "applistmain";
    public static String PREF_APP_GRID_BACK = "appgridback";
    private File tempPhotoFile;
    BroadcastReceiver receiver;


    private GridView gridView;
    private AppListAdapter adapter;
    private LinearLayout bannerLayout;

    NativeAd nativeAd;

    /**
     * Returns null when nothing is stored under the key, and also when the stored text is the JSON
     * null that saveAppList writes for a null list. onCreate tests the result for null before
     * building an adapter from it.
     */
    public static ArrayList<AppEntry> loadAppList(Context context, String key) {
        Object applist = null;
        SharedPreferences prefsPrivate = PreferenceManager
                .getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String data = prefsPrivate.getString(key, null);
        // The anonymous subclass keeps the generic element type at runtime; with a plain ArrayList
        // class Gson would not know to build AppEntry objects for the elements.
        Type type = new TypeToken<ArrayList<AppEntry>>() {
        }.getType();
        if (data != null) {
            StringReader reader = new StringReader(data);
            applist = gson.fromJson(reader, type);
        }
        return (ArrayList<AppEntry>) applist;
    }

    /**
     * Serializes the list to JSON step by step, the way Gson's toJson does, and stores it under
     * the key. A null list is stored as the text of a JSON null rather than removing the key.
     */
    final void saveAppList(Context context, ArrayList<AppEntry> appList,
                           String key) {

        SharedPreferences prefsPrivate = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
        Gson gson = new Gson();
        String json;
        if (appList == null) {
            // a missing list is stored as a JSON null
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                // Each writer flag is saved before it is changed and put back in the finally
                // block, even when the write fails; lenient mode lets a bare top-level value be
                // written.
                boolean previousLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean previousHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean previousSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    Streams.write(jsonNull, jsonWriter);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(previousLenient);
                    jsonWriter.setHtmlSafe(previousHtmlSafe);
                    jsonWriter.setSerializeNulls(previousSerializeNulls);
                }
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // The adapter comes from the list's runtime class, so the element type is erased; Gson
            // then picks each element's adapter from that element's own class, so AppEntry fields
            // are still written.
            Class listClass = appList.getClass();
            StringWriter writer = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(listClass));
                boolean previousLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean previousHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean previousSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    typeAdapter.write(jsonWriter, appList);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(previousLenient);
                    jsonWriter.setHtmlSafe(previousHtmlSafe);
                    jsonWriter.setSerializeNulls(previousSerializeNulls);
                }
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        prefsPrivateEditor.putString(key, json);
        // commit() writes synchronously on the calling thread, which is the main thread when
        // AppListLoader calls this method.
        prefsPrivateEditor.commit();
    }

    /**
     * Builds a new adapter over the static appList on every call. The grid and overflow handlers
     * read adapter.items, so this field must always be the adapter the grid is showing.
     */
    final void showAppList(Context context) {
        adapter = new AppListAdapter(context, appList);
        gridView.setAdapter(adapter);
    }


    /**
     * Handles two steps in turn. A successful gallery pick starts the crop screen for request 203.
     * A successful crop then opens EditorActivity with the cropped Uri. A cancelled pick or crop
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == PICK_PHOTO && resultCode==RESULT_OK) {
            if (data != null) {
                // Get the Uri of the selected file

                Uri uri = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                // Providers other than the media store may return no cursor, no row or no path
                // column; the photo is then cropped from its Uri all the same.
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0)
                        cursor.getString(columnIndex);
                    cursor.close();
                }

                // The crop options are validated before they are parceled into the intent.
                CropOptionsHolder.CropBuilder cropRequest = new CropOptionsHolder.CropBuilder(uri, (byte) 0);
                cropRequest.options.validate();
                Intent cropIntent = new Intent();
                cropIntent.setClass(StartActivity.this,CropImageActivity.class);
                Bundle extras = new Bundle();
                // Source and options are packed into a nested bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, which is the extras layout that CropImageActivity
                // reads.
                extras.putParcelable("CROP_IMAGE_EXTRA_SOURCE", cropRequest.source);
                extras.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropRequest.options);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", extras);

                // 203 must match the request code that the next branch checks.
                startActivityForResult(cropIntent,203);


            }
        }


        // This branch is entered for every result code, but it only acts on RESULT_OK, reading the
        // result parcel that the crop screen put in the returned intent.
        if (requestCode == 203){
            CropOptionsHolder.CropResult result = null;
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                Uri uri = result.mUri;
                Intent i = new Intent(StartActivity.this, EditorActivity.class);
                
                i.putExtra("imageUri", uri);
                startActivity(i);
                // The interstitial is shown only when it has already loaded; otherwise navigation
                // goes ahead without an ad.
                if (AdsHelper.interstitialAd.isLoaded()) {
                    AdsHelper.interstitialAd.show();
                }

            }
        }

    }


    /**
     * super is not called, so Back does not finish this activity. Instead it starts Exit_Activity,
     * and CLEAR_TOP removes any activities above an existing Exit_Activity in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(StartActivity.this,Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (AdsHelper.interstitialAd.isLoaded()) {
            AdsHelper.interstitialAd.show();
        }
    }


    /**
     * Sets up ads, requests storage permission, fills the app grid, registers the connectivity
     * receiver, wires the buttons, and picks the temp photo location.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        bannerLayout = (LinearLayout) findViewById(R.id.adView);

        // Starts loading the shared interstitial that the navigation handlers show once it has
        // loaded.
        AdsHelper.loadInterstitial(this,AdsHelper.bannerAdUnitId);

        // One listener callback renders the native ad as a 300-height template view and appends it
        // to native_ad_container; the other three callbacks have empty bodies.
        nativeAd = new NativeAd(this, AdsHelper.facebookPlacementId);

        nativeAd.setAdListener(new e() {
            @Override
            public void a(b ad) {

                // Render the Native Ad Template


                View adView = NativeAdView.a(StartActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);

                // Add the Native Ad View to your ad container
                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                nativeAdContainer.addView(adView);
            }

            @Override
            public void dr() {

            }

            @Override
            public void ds() {

            }

            @Override
            public void a(d error) {

            }
        });

        nativeAd.dD();



        //permission
        int readpermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions are requested together if either one is missing. onCreate does not wait
        // for the answer and carries on at once.
        boolean permission = readpermission == PackageManager.PERMISSION_GRANTED && writepermission == PackageManager.PERMISSION_GRANTED;
        if (!permission){
            ActivityCompat.requestPermissions(StartActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION);
        }


        SpannableString content = new SpannableString("Privacy Policy");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);


        adPending = true;

        gridView = (GridView) findViewById(R.id.main_list);

        // Each tap opens the entry's app link. The empty catch swallows a bad Uri, an out-of-range
        // position, a missing adapter, and the case where no activity can view the link.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (AdsHelper.isNetworkAvailable(StartActivity.this)) {
                    try {
                        // position indexes the list the grid shows: appList, or the saved list
                        // when the grid was filled from preferences while offline.
                        Uri uri = Uri.parse(adapter.items.get(position).subtitle
                                .toString());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(StartActivity.this,
                            "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // When offline, the cached list goes into a new adapter without touching appList. appList
        // stays empty, so a later connectivity change can still fetch fresh data. If nothing is
        // cached, the grid is left without an adapter.
        if (appList.size() == 0) {
            if (isNetworkAvailable(StartActivity.this)) {
                new AppListLoader(AdsHelper.serviceUrl, StartActivity.this).execute();
            } else {
                appsLoaded = false;
                if (loadAppList(this, PREF_APP_LIST) != null) {
                    adapter = new AppListAdapter(StartActivity.this, loadAppList(this, PREF_APP_LIST) );
                    gridView.setAdapter(adapter);
                }
            }
        } else
            showAppList(StartActivity.this);




        // Listens for Wi-Fi state and connectivity changes so the grid can be loaded once the
        // device gets a network; onDestroy unregisters it.
        receiver = new ConnectivityReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filters);

        // The start button opens the gallery picker for external images; its result comes back to
        // onActivityResult as PICK_PHOTO.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PICK_PHOTO);

                if (AdsHelper.interstitialAd.isLoaded()){
                    AdsHelper.interstitialAd.show();
                }
            }
        });
        // Opens LoveMyCreationActivity and shows the interstitial when it has loaded.
        findViewById(R.id.love_my_creation).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(StartActivity.this,
                        LoveMyCreationActivity.class));

                if (AdsHelper.interstitialAd.isLoaded()){
                    AdsHelper.interstitialAd.show();
                }

            }
        });
        // The banner container doubles as a button that opens this app's market page.
        findViewById(R.id.adView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(StartActivity.this)) {
                    // Opens this app's page in the market app; without one, the toast is shown.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                " Unable to find market app", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No Internet Connection Available",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The popup menu is anchored to this view and inflated fresh on each click.
        final ImageView moreButton = (ImageView) findViewById(R.id.more);

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopupMenu popupMenu = new PopupMenu(StartActivity.this, moreButton);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.menu_demo2, popupMenu.getMenu());
                popupMenu
                        .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.overflow1:
                                        if (AdsHelper.isNetworkAvailable(StartActivity.this)) {
                                            try {
                                                // The first overflow item opens the account link of
                                                // the first entry the grid shows. If the grid is
                                                // empty, the catch swallows the failure.
                                                Uri uri = Uri.parse(adapter.items.get(0).description.toString());
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(goToMarket);
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(),
                                                    "No Internet Connection Available",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                        break;

                                    // The second item opens the helper's website URL. A missing
                                    // handler app shows a toast, and the outer catch swallows any
                                    // other failure.
                                    case R.id.overflow2:
                                        if (AdsHelper.isNetworkAvailable(StartActivity.this)) {

                                            try {
                                                Uri uri = Uri.parse(AdsHelper.websiteUrl);
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                try {
                                                    startActivity(goToMarket);
                                                } catch (ActivityNotFoundException e) {
                                                    Toast.makeText(
                                                            getApplicationContext(),
                                                            " unable to find market app",
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(),
                                                    "No Internet Conection Available",
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        break;
                                }
                                return true;
                            }

                        });
                popupMenu.show();
            }
        });

        // The temp photo path is on external storage when it is mounted, and in the app's private
        // files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

    }

    /**
     * Unregistering pairs with the registration in onCreate; releasing the native ad frees its
     * resources before the activity goes away.
     */
    @Override
    protected void onDestroy() {

        unregisterReceiver(receiver);

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null, and true while that network is connected or still connecting.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StartActivity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * An inner class, so it reads and writes the activity's appsLoaded and adPending fields and
     * calls its loader and grid methods directly.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Marks the first broadcast this receiver gets after registration.
         */
        boolean firstEvent = true;

        @Override
        public final void onReceive(final Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstEvent) {
                firstEvent = false;
                adPending = true;

                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // devices without Wi-Fi or mobile radio return null for that type
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                // A Wi-Fi or mobile network being available is not enough on its own; the active
                // network must also be connected or connecting before a load is scheduled.
                if (isNetworkAvailable(context)) {
                    Log.d("Network Available ", "Flag No 2");


                    // A receiver registered without a handler runs onReceive on the main thread,
                    // so this Handler posts to the main looper and the delayed load runs there
                    // four seconds later.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public final void run() {

                            // The network is checked again because it may have dropped during the
                            // delay.
                            if (!appsLoaded
                                    && isNetworkAvailable(context)) {
                                try {
                                    // If a loader has already filled appList by now, the grid is
                                    // just rebound instead of fetching again. Any exception from
                                    // the load or rebind is swallowed.
                                    if (appList.size() == 0) {

                                        new AppListLoader(AdsHelper.serviceUrl, context).execute();
                                    } else
                                        showAppList(context);
                                } catch (Exception e) {

                                }
                            }

                        }
                    }, 4000);
                    adPending = false;
                    appsLoaded = false;
                }
            }
        }
    }

    /**
     * Fetches the app list off the main thread. onPreExecute clears both static lists,
     * doInBackground downloads the JSON, and onPostExecute parses it on the main thread, caches
     * it, and rebinds the grid.
     */
    final class AppListLoader extends AsyncTask<Object, Object, Object> {



        // url to make request
        private String jsonUrl;

        /**
         * Replaced by the "data" array in onPostExecute; the initial empty array is only a
         * placeholder until then.
         */
        JSONArray apps = new JSONArray();
        // context
        private Context context;

        // constructor
        AppListLoader(String url, Context context) {
            this.jsonUrl = url;
            this.context = context;
        }

        @Override
        protected final Object doInBackground(Object... arg0) {
            JsonFetcher fetcher = new JsonFetcher();

            // Making a request to url and getting response
            return fetcher.fetchJson(this.jsonUrl);
        }

        @Override
        protected final void onPostExecute(Object result) {
            // With a null result nothing is parsed and appsLoaded stays false, so a later
            // connectivity change can try again; the grid is still rebound below.
            JSONObject jsonObj = (JSONObject) result;

            if (jsonObj != null) {
                appsLoaded = true;
                // The connectivity receiver may have started a second loader while this one was
                // fetching; the answer that comes last replaces the lists, not adds to them.
                appList.clear();
                extraAppList.clear();
                try {
                    // Getting JSON Array node
                    apps = jsonObj.getJSONArray(KEY_DATA);

                    // looping through all apps; the first 8 go to the main list
                    for (int i = 0; i < apps.length(); i++) {
                        AppEntry app = new AppEntry();

                        JSONObject entry = apps.getJSONObject(i);
                        String name = entry.getString(KEY_NAME);
                        String appLink = entry.getString(KEY_APP_LINK);
                        String accountLink = entry.getString(KEY_ACCOUNT_LINK);
                        String iconUrl = entry.getString(KEY_ICON);

                        app.title = name;
                        app.subtitle = appLink;
                        app.description = accountLink;
                        app.imageUrl = iconUrl;
                        if (i < 8) {
                            appList.add(app);
                            // The list is saved after every add, so the cache always matches
                            // whatever has been parsed so far, even when a later entry fails.
                            saveAppList(context, appList, PREF_APP_LIST);
                        }
                        else if (i > 7) {
                            extraAppList.add(app);
                            // The extra list is reshuffled after every add, so both its final
                            // order and its saved copy are random.
                            Collections.shuffle(extraAppList);
                            saveAppList(context, extraAppList, PREF_APP_GRID_BACK);
                        }
                    }
                } catch (final JSONException e) {

                    e.printStackTrace();
                }
            }

            // Runs whether parsing succeeded, failed part way, or was skipped, so the grid always
            // shows the current contents of appList.
            showAppList(context);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            appList.clear();
            extraAppList.clear();

        }
    }

    /**
     * The permission answer is not acted on here; the flows in this class do not check permissions
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
