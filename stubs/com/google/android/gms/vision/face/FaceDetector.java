// Stand-in for Mobile Vision's FaceDetector, a device-side model that is not rebuilt. detect hands
// on to android.media.FaceDetector, which finds the eyes' midpoint and distance; the eyes sit half
// that distance to either side and the nose base one distance below.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.Arrays;

public class FaceDetector {
  public static final int ALL_LANDMARKS = 1;
  private static final int MAX_FACES = 8;

  public SparseArray<Face> detect(Frame frame) {
    // The platform detector wants RGB_565 and an even width.
    Bitmap bitmap = frame.bitmap.copy(Bitmap.Config.RGB_565, false);
    if (bitmap.getWidth() % 2 != 0) {
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
    }
    android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
    int count = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES)
        .findFaces(bitmap, found);
    SparseArray<Face> faces = new SparseArray<>();
    for (int i = 0; i < count; i++) {
      PointF mid = new PointF();
      found[i].getMidPoint(mid);
      float d = found[i].eyesDistance();
      faces.put(i, new Face(Arrays.asList(
          new Landmark(new PointF(mid.x - d / 2, mid.y), Landmark.LEFT_EYE),
          new Landmark(new PointF(mid.x + d / 2, mid.y), Landmark.RIGHT_EYE),
          new Landmark(new PointF(mid.x, mid.y + d), Landmark.NOSE_BASE))));
    }
    return faces;
  }

  public void release() {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public Builder setTrackingEnabled(boolean tracking) {
      return this;
    }

    public Builder setLandmarkType(int type) {
      return this;
    }

    public FaceDetector build() {
      return new FaceDetector();
    }
  }
}
