/*
 * Starts a local HTTP server over stubs/appservice, points AdsHelper.serviceUrl at it and pauses
 * AsyncTasks, so that start() decides when the app list fetch runs. The ten served apps are split:
 * the first eight fill the grid and are saved under PREF_APP_LIST, and the last two go, shuffled,
 * into extraAppList and under PREF_APP_GRID_BACK. The tests cover links from cells, the menu and
 * the banner, a failed fetch, the offline fallback to saved preferences, and Back through the exit
 * screen that lists the extra apps.
 */
package com.meldatia.neonphotoeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;
import appservice.AppsServer;
import com.meldatia.neonphotoeffect.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdsHelper;
import unnamed.AppEntry;

/** The start screen's grid of other apps (from the apps stand-in), its menu, banner and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

  /**
   * In the order the served list gives them; the grid must show indices 0 to 7, and indices 8 and
   * 9 are the extra ones.
   */
  static final String[] NAMES = {"Neon Frames", "Glow Text", "Light Sketch", "Color Splash",
      "Mirror Pic", "Night Sky", "Pixel Art", "Retro Cam", "Blur Studio", "Sticker Lab"};

  private HttpServer server;
  private final PausedExecutorService background = new PausedExecutorService();

  @Before
  public void setUp() throws Exception {
    // Serves files from that directory; tearDown stops it after each test.
    server = AppsServer.start(new File("stubs/appservice"));
    AdsHelper.serviceUrl = AppsServer.url(server);
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Installed before any activity is built, so the fetch waits on the paused executor until
    // start() runs it.
    ShadowPausedAsyncTask.overrideExecutor(background);
    // the lists are static: a fresh process starts with both empty
    StartActivity.appList.clear();
    StartActivity.extraAppList.clear();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  /**
   * setup runs the lifecycle up to resume, which queues the fetch; runAll runs it once, and idling
   * the looper then delivers its result to the grid, in a single pass.
   */
  private StartActivity start() {
    ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
    background.runAll();
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  /**
   * A null active network makes the app see no connection, as the offline test needs before
   * starting the screen.
   */
  private static void goOffline(Context context) {
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
  }

  /**
   * Builds each cell through the adapter's getView with no recycled view and reads its tv_title,
   * so the titles come out in adapter order without any grid layout.
   */
  private static ArrayList<String> titles(GridView grid) {
    ArrayList<String> titles = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_title);
      titles.add(title.getText().toString());
    }
    return titles;
  }

  private static ArrayList<String> names(ArrayList<AppEntry> apps) {
    ArrayList<String> names = new ArrayList<>();
    for (AppEntry app : apps) {
      names.add(app.title);
    }
    return names;
  }

  private static Intent nextStarted(StartActivity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void gridFillsFromTheServiceAndItsCellsAndMenuOpenLinks() {
    StartActivity activity = start();
    GridView grid = activity.findViewById(R.id.main_list);

    // the first eight are shown, the rest kept (shuffled) as the extra list; both are saved
    ArrayList<String> firstEight = new ArrayList<>(Arrays.asList(NAMES).subList(0, 8));
    assertEquals(firstEight, titles(grid));
    HashSet<String> rest = new HashSet<>(Arrays.asList(NAMES[8], NAMES[9]));
    assertEquals(rest, new HashSet<>(names(StartActivity.extraAppList)));
    // loadAppList reads back what the fetch saved: the shown eight in order, and the two extras in
    // any order, since those were shuffled.
    assertEquals(firstEight, names(StartActivity.loadAppList(activity, StartActivity.PREF_APP_LIST)));
    assertEquals(rest, new HashSet<>(
        names(StartActivity.loadAppList(activity, StartActivity.PREF_APP_GRID_BACK))));

    // Position 2 is the third name, so the link must be that app's details page.
    grid.performItemClick(null, 2, 2);
    Intent link = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://apps.example/details?id=example.lightsketch", link.getDataString());

    // The overflow popup's first item opens the developer page, and its second opens
    // AdsHelper.websiteUrl.
    activity.findViewById(R.id.more).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
    listener.onMenuItemClick(menu.getMenu().findItem(R.id.overflow1));
    assertEquals("https://apps.example/developer?id=Example+Studio", nextStarted(activity).getDataString());
    listener.onMenuItemClick(menu.getMenu().findItem(R.id.overflow2));
    assertEquals(AdsHelper.websiteUrl, nextStarted(activity).getDataString());

    activity.findViewById(R.id.love_my_creation).performClick();
    assertEquals(LoveMyCreationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
  }

  @Test
  public void theRateBannerOpensThisAppsMarketPage() {
    StartActivity activity = start();
    activity.findViewById(R.id.adView).performClick();
    Intent market = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://details?id=com.meldatia.neonphotoeffect", market.getDataString());
  }

  @Test
  public void aFailedFetchLeavesTheGridEmpty() {
    // Renaming the requested file makes the server answer for a file it lacks, so the fetch fails:
    // the grid stays empty and nothing is saved, so loadAppList returns null.
    AdsHelper.serviceUrl = AppsServer.url(server).replace("apps.json", "missing.json");
    StartActivity activity = start();
    assertEquals(0, ((GridView) activity.findViewById(R.id.main_list)).getAdapter().getCount());
    assertNull(StartActivity.loadAppList(activity, StartActivity.PREF_APP_LIST));
  }

  @Test
  public void offlineTheGridFillsFromPreferencesAndACellOnlyToasts() {
    Context context = RuntimeEnvironment.getApplication();
    // Set on the application's connectivity service before the screen starts, so its first check
    // already sees no network.
    goOffline(context);
    StartActivity first = start();
    // nothing saved yet: no grid
    assertNull(((GridView) first.findViewById(R.id.main_list)).getAdapter());

    // a null list is stored as JSON null and reads back as null
    first.saveAppList(first, null, StartActivity.PREF_APP_LIST);
    // Saving null writes the JSON text "null", which differs from the "" default returned when
    // nothing is stored.
    assertEquals("null", PreferenceManager.getDefaultSharedPreferences(context)
        .getString(StartActivity.PREF_APP_LIST, ""));
    assertNull(StartActivity.loadAppList(first, StartActivity.PREF_APP_LIST));

    // Entries with only a title set; the offline grid must show them in the saved order.
    ArrayList<AppEntry> saved = new ArrayList<>();
    for (String name : new String[] {"Night Sky", "Pixel Art"}) {
      AppEntry app = new AppEntry();
      app.title = name;
      saved.add(app);
    }
    first.saveAppList(first, saved, StartActivity.PREF_APP_LIST);

    // A second start, still offline, fills the grid from what the first activity saved.
    StartActivity activity = start();
    GridView grid = activity.findViewById(R.id.main_list);
    assertEquals(Arrays.asList("Night Sky", "Pixel Art"), titles(grid));
    // Offline, a cell click launches nothing and only shows a toast.
    grid.performItemClick(null, 0, 0);
    assertNull(nextStarted(activity));
    assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backOpensTheExitScreenWhichShowsTheExtraAppsAndLeavesOrGoesBack() {
    StartActivity activity = start();
    activity.onBackPressed();
    Intent exit = nextStarted(activity);
    assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());
    // The exit intent carries FLAG_ACTIVITY_CLEAR_TOP, and the start screen itself is not
    // finishing.
    assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertFalse(activity.isFinishing());

    // Built from the same intent; its list must hold the two extra apps, compared as a set because
    // of the shuffle.
    Exit_Activity exitScreen = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
    assertEquals(new HashSet<>(Arrays.asList(NAMES[8], NAMES[9])),
        new HashSet<>(titles(exitScreen.findViewById(R.id.exit_list))));
    exitScreen.findViewById(R.id.exit_back).performClick();
    assertTrue(exitScreen.isFinishing());

    // A fresh exit screen is built for the second button, since the first is already finishing.
    exitScreen = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
    exitScreen.findViewById(R.id.exit_leave).performClick();
    assertTrue(exitScreen.isFinishing());
  }
}
