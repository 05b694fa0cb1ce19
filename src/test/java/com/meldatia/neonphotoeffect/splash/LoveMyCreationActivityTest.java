/*
 * Writes two small JPEGs into the public Pictures subfolder that the creations screen reads, then
 * starts that screen and checks that its grid adapter holds both paths, with the first path at
 * position 0 and the first tile 120dp tall. It then long-presses the first tile and confirms the
 * dialog. Only that file must be gone from disk and from the adapter.
 */
package com.meldatia.neonphotoeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import com.meldatia.neonphotoeffect.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** "My creations" lists the saved images in tiles of one height; removing one deletes its file. */
@RunWith(RobolectricTestRunner.class)
public class LoveMyCreationActivityTest {

  @Test
  public void listsTheSavedImagesAndRemovingOneDeletesItsFile() throws Exception {
    File folder = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES + "/NeonPhotoEffect");
    // The subfolder may not exist in a fresh test sandbox, and mkdirs creates the whole path so
    // that the FileOutputStream calls below can open their files.
    folder.mkdirs();
    File[] saved = {new File(folder, "NEONPhoto_1.jpeg"), new File(folder, "NEONPhoto_2.jpeg")};
    for (File file : saved) {
      try (FileOutputStream out = new FileOutputStream(file)) {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
    }

    LoveMyCreationActivity activity =
        Robolectric.buildActivity(LoveMyCreationActivity.class).setup().get();
    GridView grid = activity.findViewById(R.id.creation_list);
    assertEquals(2, grid.getAdapter().getCount());
    assertEquals(saved[0].getPath(), grid.getAdapter().getItem(0));
    // a tile keeps its 120dp height whatever the photo's size
    shadowOf(Looper.getMainLooper()).idle();
    float density = activity.getResources().getDisplayMetrics().density;
    assertEquals(Math.round(120 * density), grid.getChildAt(0).getHeight());

    // The view is null and the id is 0, so only position 0 tells the listener which file to offer
    // for removal; that is why saved[0] is the one expected to go.
    grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idles again so that whatever the confirm click posts to the main thread has run before the
    // file and adapter checks.
    shadowOf(Looper.getMainLooper()).idle();

    assertFalse(saved[0].exists());
    assertTrue(saved[1].exists());
    assertEquals(1, grid.getAdapter().getCount());
    assertEquals(saved[1].getPath(), grid.getAdapter().getItem(0));
  }
}
