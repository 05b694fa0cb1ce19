/*
 * Drives the app from the start screen's pick button, through the image cropper, into the editor.
 * An in-test content provider registered under the "media" authority answers with one row for a
 * 600 by 400 PNG temp file. Setup picks that photo and captures the cropper's intent, and each
 * test then finishes the crop, cancels it or picks again with a nameless-path provider. AsyncTask
 * work waits on a paused executor, and settle alternates between idling the main looper and
 * draining that executor until a pass runs no background task.
 */
package com.meldatia.neonphotoeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.meldatia.neonphotoeffect.DecodingMediaShadow;
import com.meldatia.neonphotoeffect.EditorActivity;
import com.meldatia.neonphotoeffect.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import unnamed.CropOptionsHolder;

/** Start, pick a photo, crop it, edit it: the whole path through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DecodingMediaShadow.class)
public class PickCropEditTest {

  /** The gallery the picker answers from: one photo, its path and its bytes. */
  public static class Gallery extends ContentProvider {
    /**
     * Static because Robolectric constructs the provider itself; setup fills both fields before
     * registering it, and a test may swap columns afterwards to change what later queries return.
     */
    static File photo;
    static String[] columns;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Uri, projection and selection are ignored: the cursor has whatever columns the test set,
      // and MatrixCursor's row builder drops a value whose column is absent, so with only
      // DISPLAY_NAME the row carries no path at all.
      MatrixCursor cursor = new MatrixCursor(columns);
      cursor.newRow().add(MediaStore.Images.Media.DATA, photo.getPath());
      return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
      try {
        // Hands back a read-only descriptor over the temp file; any failure is rethrown unchecked
        // so that it surfaces in the test.
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public String getType(Uri uri) {
      // One fixed type for every uri, matching the PNG that setup writes.
      return "image/png";
    }

    /**
     * Writes change nothing: insert returns no uri, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * Once installed with overrideExecutor, AsyncTasks queue here and run only when runAll is
   * called.
   */
  private final PausedExecutorService background = new PausedExecutorService();
  private StartActivity startScreen;
  private ShadowActivity start;
  private Intent crop;

  /**
   * Main-thread messages can start background tasks, and those can post results back, so the loop
   * repeats while runAll reports work done and stops after a pass that runs nothing.
   */
  private void settle() {
    do {
      shadowOf(Looper.getMainLooper()).idle();
    } while (background.runAll() > 0);
  }

  @Before
  public void pickAPhoto() throws Exception {
    // Has to happen before any activity is built, or its tasks would not land on the paused
    // executor.
    ShadowPausedAsyncTask.overrideExecutor(background);
    // Both storage permissions are granted before any screen starts, so permission checks in the
    // app see them held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Gallery.photo = File.createTempFile("photo", ".png");
    try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
      Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(0xFF2040C0);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Gallery.columns = new String[] {MediaStore.Images.Media.DATA};
    Robolectric.setupContentProvider(Gallery.class, "media");

    startScreen = Robolectric.buildActivity(StartActivity.class).setup().get();
    settle();
    start = shadowOf(startScreen);
    startScreen.findViewById(R.id.start).performClick();
    // The start click must launch ACTION_PICK for a result; answering it with the gallery uri
    // makes the start screen query the provider and launch the cropper.
    Intent pick = start.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    start.receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    // Kept so that each test can build CropImageActivity from the exact intent the start screen
    // sent.
    crop = start.getNextStartedActivityForResult().intent;
    assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
    // From here on, only what the crop's answer opens.
    start.clearNextStartedActivities();
  }

  @Test
  public void theCroppedPhotoOpensInTheEditor() {
    Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    ViewGroup layout = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
    // drag the crop window over the photo's left half
    CropImageView view = (CropImageView) layout.getChildAt(0);
    // Bitmap-space points for the top-left corner and the bottom of the left half's right edge;
    // mapPoints rewrites them in place into view coordinates through the image matrix.
    float[] corners = {0, 0, 300, 400};
    view.getImageMatrix().mapPoints(corners);
    // A down at the first mapped point and an up at the second; the later 300 by 400 check depends
    // on this pair leaving the crop window over the left half.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, corners[0], corners[1], 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, corners[2], corners[3], 0));
    // The layout's second child is the cropper's confirm control, and settle lets its background
    // save finish before the result intent is read.
    layout.getChildAt(1).performClick();
    settle();
    Intent cropped = shadowOf(cropScreen).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

    // Handing the cropper's result back to the start screen must launch the editor with the
    // cropped image's uri under "imageUri".
    start.receiveResult(crop, Activity.RESULT_OK, cropped);
    Intent edit = start.getNextStartedActivity();
    Uri croppedUri = ((CropOptionsHolder.CropResult) cropped.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).mUri;
    assertEquals(croppedUri, edit.getParcelableExtra("imageUri"));
    EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
    settle();
    // 300 by 400 is the left half of the 600 by 400 photo written in setup.
    assertEquals(300, editor.originalBitmap.getWidth());
    assertEquals(400, editor.originalBitmap.getHeight());
    // assertSame requires the preview to show the very bitmap object the editor loaded.
    assertSame(editor.originalBitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.altPreviewImage)).getDrawable()).getBitmap());
  }

  @Test
  public void aPhotoWithNoPathColumnIsCroppedAllTheSame() {
    // as a file provider answers: a name, no path
    Gallery.columns = new String[] {OpenableColumns.DISPLAY_NAME};
    // Setup has already picked once; this second pick queries the provider with only DISPLAY_NAME,
    // so no path column exists, and the start screen must still open the cropper.
    startScreen.findViewById(R.id.start).performClick();
    Intent pick = start.getNextStartedActivityForResult().intent;
    start.receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    assertEquals(CropImageActivity.class.getName(),
        start.getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void aCancelledCropOpensNothing() {
    Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    // Back in the cropper leaves RESULT_CANCELED, which is passed on unchanged to the start
    // screen; the start screen must then launch nothing.
    cropScreen.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen).getResultCode());
    start.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    assertNull(start.getNextStartedActivity());
  }
}
