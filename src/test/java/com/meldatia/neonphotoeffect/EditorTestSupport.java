package com.meldatia.neonphotoeffect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Opens the editor on a photo as the app does, and runs its AsyncTasks (which start one another)
 * until nothing is left. Tests using it need @Config(shadows = DecodingMediaShadow.class).
 */
final class EditorTestSupport {
  final PausedExecutorService executor = new PausedExecutorService();

  EditorTestSupport() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ShadowPausedAsyncTask.overrideExecutor(executor);
  }

  /** Writes a photo of the given size: a blue-to-red gradient over grey, so effects show. */
  static Uri image(File file, int width, int height) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        bitmap.setPixel(x, y, 0xFF808080 + (x * 127 / width << 16) + (y * 127 / height));
      }
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  EditorActivity open(String extra, Uri uri) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra(extra, uri);
    EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    settle();
    return activity;
  }

  /** Runs queued tasks and main-thread work until neither has anything left. */
  void settle() {
    do {
      shadowOf(Looper.getMainLooper()).idle();
    } while (executor.runAll() > 0);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
