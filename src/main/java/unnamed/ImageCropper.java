package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bitmap work behind CropBitmapTask: decodes the image (sampled), cuts out the crop window,
 * rotates and flips it, resizes it and writes it to a Uri.<br>
 * The crop points are the window's four corners as x, y pairs (top left, top right, bottom right,
 * bottom left as shown after the rotation) in the source's pixels.<br>
 * reqWidth and reqHeight are the size the cut-out is wanted at: with keepAspectRatio it is halved
 * while both sides stay at least that large, otherwise it is scaled to exactly that size. Zero
 * leaves the cut-out's size as it is.
 */
public final class ImageCropper {

    /**
     * A cropped bitmap and how many times smaller per side than its source it was made.
     */
    public static final class Result {
        public final Bitmap bitmap;
        public final int sampleSize;

        Result(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    private ImageCropper() {
    }

    /**
     * Crops the image at the Uri, whose full size is orgWidth x orgHeight. It is decoded as small as
     * it can be while the window keeps both the wanted (req) and the final (out) size.
     */
    public static Result cropUri(Context context, Uri uri, float[] points, int degreesRotated,
            int orgWidth, int orgHeight, boolean flipHorizontally, int reqWidth, int reqHeight,
            int outWidth, int outHeight, boolean flipVertically, boolean keepAspectRatio)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(side(points, 0), side(points, 2),
                Math.max(reqWidth, outWidth), Math.max(reqHeight, outHeight));
        Bitmap decoded;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("Cannot decode " + uri);
        }
        // The decoder rounds the sampled size: move the points onto the size it gave.
        float[] sampled = new float[points.length];
        for (int i = 0; i < points.length; i += 2) {
            sampled[i] = points[i] * decoded.getWidth() / orgWidth;
            sampled[i + 1] = points[i + 1] * decoded.getHeight() / orgHeight;
        }
        Result result = cropBitmap(decoded, sampled, degreesRotated, flipHorizontally,
                reqWidth, reqHeight, flipVertically, keepAspectRatio);
        if (result.bitmap != decoded) {
            decoded.recycle();
        }
        return new Result(result.bitmap, result.sampleSize * options.inSampleSize);
    }

    /**
     * Cuts the window out of the bitmap, turned upright by degreesRotated, then flipped.
     */
    public static Result cropBitmap(Bitmap bitmap, float[] points, int degreesRotated,
            boolean flipHorizontally, int reqWidth, int reqHeight, boolean flipVertically,
            boolean keepAspectRatio) {
        float width = side(points, 0);
        float height = side(points, 2);
        int sampleSize = 1;
        float scaleX = 1;
        float scaleY = 1;
        if (keepAspectRatio) {
            sampleSize = sampleSize(width, height, reqWidth, reqHeight);
            scaleX = scaleY = 1f / sampleSize;
        } else if (reqWidth > 0 && reqHeight > 0) {
            scaleX = reqWidth / width;
            scaleY = reqHeight / height;
        }

        float left = bitmap.getWidth();
        float top = bitmap.getHeight();
        float right = 0;
        float bottom = 0;
        for (int i = 0; i < points.length; i += 2) {
            left = Math.min(left, points[i]);
            top = Math.min(top, points[i + 1]);
            right = Math.max(right, points[i]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect box = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
                Math.min(bitmap.getWidth(), Math.round(right)), Math.min(bitmap.getHeight(), Math.round(bottom)));

        // The flip and the scale act on the turned image, as the window is shown.
        Matrix matrix = new Matrix();
        matrix.setRotate(degreesRotated);
        matrix.postScale(flipHorizontally ? -scaleX : scaleX, flipVertically ? -scaleY : scaleY);
        Bitmap turned = Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height(), matrix, true);

        // Off a right angle the turned box is larger than the window, which sits in its middle.
        int cropWidth = Math.min(turned.getWidth(), Math.round(width * scaleX));
        int cropHeight = Math.min(turned.getHeight(), Math.round(height * scaleY));
        if (turned == bitmap || (cropWidth == turned.getWidth() && cropHeight == turned.getHeight())) {
            return new Result(turned, sampleSize);
        }
        Bitmap window = Bitmap.createBitmap(turned, (turned.getWidth() - cropWidth) / 2,
                (turned.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        turned.recycle();
        return new Result(window, sampleSize);
    }

    /**
     * Resizes the bitmap to width x height: RESIZE_EXACT stretches it to that size, RESIZE_INSIDE
     * shrinks it to fit inside, keeping its aspect ratio. NONE or a zero size leaves it as it is.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height, CropImageView.RequestSizeOptions options) {
        if (bitmap == null || width <= 0 || height <= 0 || options == CropImageView.RequestSizeOptions.NONE) {
            return bitmap;
        }
        if (options == CropImageView.RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Writes the bitmap to the Uri in the given format and quality (0..100).
     */
    public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format,
            int quality) throws IOException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Cannot write " + uri);
            }
        } finally {
            out.close();
        }
    }

    /** The largest power of two that keeps width x height at least reqWidth x reqHeight. */
    private static int sampleSize(float width, float height, int reqWidth, int reqHeight) {
        int size = 1;
        if (reqWidth > 0 || reqHeight > 0) {
            while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
                size *= 2;
            }
        }
        return size;
    }

    /** The length of the window's side from corner i / 2 to the next corner. */
    private static float side(float[] points, int i) {
        return (float) Math.hypot(points[i + 2] - points[i], points[i + 3] - points[i + 1]);
    }
}
