package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Cropping: ImageCropper's cut, turn, flip and resize; Back on the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /** 80x60 white, with a 40x20 region at (20,10) in quadrants: red, green / blue, yellow. */
  private Uri source() throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint();
    int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    for (int i = 0; i < 4; i++) {
      paint.setColor(colors[i]);
      canvas.drawRect(20 + 20 * (i % 2), 10 + 10 * (i / 2), 40 + 20 * (i % 2), 20 + 10 * (i / 2), paint);
    }
    File file = File.createTempFile("source", ".png", context.getCacheDir());
    ImageCropper.saveBitmap(context, bitmap, Uri.fromFile(file), Bitmap.CompressFormat.PNG, 100);
    return Uri.fromFile(file);
  }

  /** Sends the intent through a Parcel, as it crosses between activities. */
  private static Intent parcelled(Intent intent) {
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    return copy;
  }

  @Test
  public void cropUriCutsTurnsFlipsAndResizesTheRegion() throws Exception {
    // The window's corners as shown after a quarter turn clockwise: its top left is the region's
    // bottom left. Sampled by 2, the turned 20x40 window still covers the final 10x20.
    float[] points = {20, 30, 20, 10, 60, 10, 60, 30};
    ImageCropper.Result result = ImageCropper.cropUri(context, source(), points, 90, 80, 60,
        true, 0, 0, 10, 20, false, true);
    Bitmap bitmap = result.bitmap;
    assertEquals(2, result.sampleSize);
    assertEquals(10, bitmap.getWidth());
    assertEquals(20, bitmap.getHeight());
    // Turned, the left half rises to the top (blue left of red); flipped, red is left again.
    assertEquals(Color.RED, bitmap.getPixel(2, 4));
    assertEquals(Color.BLUE, bitmap.getPixel(7, 4));
    assertEquals(Color.GREEN, bitmap.getPixel(2, 15));
    assertEquals(Color.YELLOW, bitmap.getPixel(7, 15));

    Bitmap inside = ImageCropper.resize(bitmap, 8, 8, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
    assertEquals(4, inside.getWidth());
    assertEquals(8, inside.getHeight());
    Bitmap exact = ImageCropper.resize(bitmap, 8, 8, CropImageView.RequestSizeOptions.RESIZE_EXACT);
    assertEquals(8, exact.getWidth());
    assertEquals(8, exact.getHeight());
  }

  @Test
  public void cropOffARightAngleKeepsOnlyTheWindow() {
    Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    // A 20x20 window shown turned by 45 degrees: its corners lie 14.14 from the middle.
    float d = 10 * (float) Math.sqrt(2);
    float[] points = {30 - d, 30, 30, 30 - d, 30 + d, 30, 30, 30 + d};
    Bitmap window = ImageCropper.cropBitmap(bitmap, points, 45, false, 0, 0, false, true).bitmap;
    assertEquals(20, window.getWidth());
    assertEquals(20, window.getHeight());
    // Not the turned box's transparent corners.
    assertEquals(Color.RED, window.getPixel(2, 2));
    assertEquals(Color.RED, window.getPixel(17, 17));
  }

  @Test
  public void backCancelsTheCrop() throws Exception {
    CropOptionsHolder.CropBuilder cr = new CropOptionsHolder.CropBuilder(source(), (byte) 0);
    Bundle b = new Bundle();
    b.putParcelable("CROP_IMAGE_EXTRA_SOURCE", cr.source);
    b.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cr.options);
    Intent intent = new Intent(context, CropImageActivity.class).putExtra("CROP_IMAGE_EXTRA_BUNDLE", b);
    Activity activity = Robolectric.buildActivity(CropImageActivity.class, parcelled(intent)).setup().get();
    activity.onBackPressed();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    assertNull(shadowOf(activity).getResultIntent());
  }
}
