package com.meldatia.neonphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Opening a photo: the editor loads it at the chosen resolution, or refuses it with a toast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMediaShadow.class)
@SuppressWarnings("deprecation")
public class EditorActivityTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private PausedExecutorService executor;

  @Before
  public void setUp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    executor = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(executor);
  }

  private Uri image(int width, int height) throws Exception {
    File file = folder.newFile();
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  private EditorActivity open(String extra, Uri uri) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra(extra, uri);
    EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    executor.runAll();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void loadsThePhotoScaledToTheResolutionAndEnablesTheTools() throws Exception {
    // Resolution 0 limits the longer side to 1080 px.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("resolution", 0).commit();
    for (String extra : new String[] {"imageUri", Intent.EXTRA_STREAM}) {
      EditorActivity activity = open(extra, image(1600, 1200));
      assertEquals(1080, activity.originalBitmap.getWidth());
      assertEquals(810, activity.originalBitmap.getHeight());
      assertSame(activity.originalBitmap, ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap());
      for (ImageButton tool : new ImageButton[] {activity.textToolButton, activity.shapeToolButton,
          activity.neonToolButton, activity.glowToolButton, activity.colorToolButton,
          activity.saveToolButton, activity.drawToolButton, activity.cropToolButton}) {
        assertTrue(tool.isEnabled());
      }
      assertFalse(activity.isFinishing());
    }
  }

  @Test
  public void refusesSmallAndNarrowPhotos() throws Exception {
    for (int[] size : new int[][] {{249, 600}, {1000, 400}}) {
      EditorActivity activity = open("imageUri", image(size[0], size[1]));
      assertTrue(activity.isFinishing());
      assertEquals(activity.getString(R.string.image_requirements), ShadowToast.getTextOfLatestToast());
    }
  }
}
