// Stand-in for the Android Image Cropper library's CropImageView, which no registry serves. Own code
// written from its callers: it shows the image loaded from a Uri, a drag draws the crop window (the
// whole image until then), and startCrop runs the project's CropBitmapTask for that window, which
// hands the result to the listener cropCompleteListener. It offers no rotation.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CropBitmapTask;
import unnamed.ImageCropper;

public class CropImageView extends ImageView {

  public enum RequestSizeOptions { NONE, RESIZE_INSIDE, RESIZE_EXACT }

  /** A finished crop, as the listener gets it: the saved Uri, or the error. */
  public static class CropResult {
    public final Uri uri;
    public final Exception error;

    public CropResult(Bitmap originalBitmap, Uri originalUri, Bitmap bitmap, Uri uri, Exception error,
        float[] cropPoints, Rect cropRect, Rect wholeImageRect, int rotation, int sampleSize) {
      this.uri = uri;
      this.error = error;
    }
  }

  public interface OnCropImageCompleteListener {
    void onCropImageComplete(CropResult result);
  }

  /** The running crop, or null. */
  public CropBitmapTask cropTask;
  public OnCropImageCompleteListener cropCompleteListener;
  /** The shown image, loadedSampleSize times smaller per side than the source. */
  public Bitmap mBitmap;
  /** The source. */
  public Uri loadedUri;
  private int loadedSampleSize = 1;
  private final Rect whole = new Rect();
  /** The crop window in the source's pixels; empty means the whole image. */
  private final Rect window = new Rect();
  private int downX;
  private int downY;
  private final Paint paint = new Paint();

  public CropImageView(Context context) {
    super(context);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3);
    paint.setColor(Color.WHITE);
  }

  public void setImageUri(Uri uri) throws IOException {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    InputStream in = getContext().getContentResolver().openInputStream(uri);
    try {
      BitmapFactory.decodeStream(in, null, bounds);
    } finally {
      in.close();
    }
    whole.set(0, 0, bounds.outWidth, bounds.outHeight);
    // Loaded whole, sampled no smaller than the screen's short side.
    int screen = Math.min(getResources().getDisplayMetrics().widthPixels,
        getResources().getDisplayMetrics().heightPixels);
    ImageCropper.Result loaded = ImageCropper.cropUri(getContext(), uri, corners(whole), 0,
        whole.width(), whole.height(), false, screen, screen, 0, 0, false, true);
    loadedUri = uri;
    mBitmap = loaded.bitmap;
    loadedSampleSize = loaded.sampleSize;
    window.setEmpty();
    setImageBitmap(mBitmap);
  }

  /** Crops the window in the background and saves it to saveUri; cropCompleteListener gets the result. */
  public void startCrop(int outWidth, int outHeight, RequestSizeOptions options, Uri saveUri,
      Bitmap.CompressFormat format, int quality) {
    cropTask = new CropBitmapTask(this, loadedUri, getCropPoints(), getRotatedDegrees(), whole.width(),
        whole.height(), false, 0, 0, outWidth, outHeight, false, true, options, saveUri, format,
        quality);
    dimWhileCropping();
    cropTask.execute();
  }

  /** Dims the image while a crop runs. */
  public void dimWhileCropping() {
    setAlpha(cropTask == null ? 1f : 0.5f);
  }

  public float[] getCropPoints() {
    return corners(getCropRect());
  }

  public Rect getCropRect() {
    return new Rect(window.isEmpty() ? whole : window);
  }

  public Rect getWholeImageRect() {
    return new Rect(whole);
  }

  public int getRotatedDegrees() {
    return 0;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Matrix toImage = new Matrix();
    getImageMatrix().invert(toImage);
    float[] point = {event.getX(), event.getY()};
    toImage.mapPoints(point);
    int imageX = Math.max(0, Math.min(whole.right, Math.round(point[0] * loadedSampleSize)));
    int imageY = Math.max(0, Math.min(whole.bottom, Math.round(point[1] * loadedSampleSize)));
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = imageX;
      downY = imageY;
    }
    window.set(Math.min(downX, imageX), Math.min(downY, imageY), Math.max(downX, imageX),
        Math.max(downY, imageY));
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!window.isEmpty()) {
      RectF shown = new RectF(window.left / (float) loadedSampleSize, window.top / (float) loadedSampleSize,
          window.right / (float) loadedSampleSize, window.bottom / (float) loadedSampleSize);
      getImageMatrix().mapRect(shown);
      canvas.drawRect(shown, paint);
    }
  }

  private static float[] corners(Rect r) {
    return new float[] {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
  }
}
