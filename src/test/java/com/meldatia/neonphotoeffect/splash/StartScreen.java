/*
 * Launches the start screen under Robolectric against a local HTTP server that serves the app list
 * and icons, waits until the grid's icons are drawn, then saves the window as a PNG and prints its
 * visible texts. The server and its address on AdsHelper come first, then the permissions and a
 * paused AsyncTask executor, then the activity. The server is stopped only after the icon wait,
 * because the icons are fetched during it.
 */
package com.meldatia.neonphotoeffect.splash;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import appservice.AppsServer;
import com.meldatia.neonphotoeffect.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import unnamed.AdsHelper;

/**
 * The README's start command: StartActivity in Robolectric (the host) with the apps stand-in
 * running; writes the screen to target/start-screen.png and prints its visible texts. Not a test
 * (its name keeps it out of `mvn test`): run it with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

  @Test
  public void show() throws Exception {
    HttpServer server = AppsServer.start(new File("stubs/appservice"));
    AdsHelper.serviceUrl = AppsServer.url(server);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // AsyncTasks queue here instead of running, so background work starts only at runAll, after
    // setup has returned, and runs on the test thread.
    PausedExecutorService background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);

    StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    background.runAll();
    // the icons arrive from Picasso's threads, in batches posted with a delay on the host's clock
    ViewGroup grid = activity.findViewById(R.id.main_list);
    // At most 50 rounds. Each sleeps 100 ms of real time so Picasso's threads can fetch, then
    // moves the main looper's clock 250 ms so their delayed posts run. After about 5 s it renders
    // whatever has arrived.
    for (int i = 0; i < 50 && !iconsLoaded(grid); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // Picasso's fade-in
    server.stop(0);

    View root = activity.getWindow().getDecorView();
    // Draws the decor view at its laid-out size, and NATIVE graphics mode is what gives real
    // pixels; target/ must already exist or the stream throws.
    Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(screen));
    try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("target/start-screen.png: " + screen.getWidth() + "x" + screen.getHeight());
    printTexts(root);
  }

  /**
   * Needs at least one row, so an empty grid, whose list has not loaded yet, keeps the loop
   * waiting. Every row's action_icon must also hold a drawable.
   */
  private static boolean iconsLoaded(ViewGroup grid) {
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (((ImageView) grid.getChildAt(i).findViewById(R.id.action_icon)).getDrawable() == null) {
        return false;
      }
    }
    return grid.getChildCount() > 0;
  }

  /**
   * Depth first in child order. A hidden view cuts off its whole subtree, and a TextView, buttons
   * included, is printed without looking inside.
   */
  private static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
