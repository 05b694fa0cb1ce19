package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

/**
 * Crops an image in the background and hands the result to the cropping view.<br>
 * The source of the image is a Uri if one is given, otherwise a bitmap.<br>
 * If a save Uri is given, the cropped image is written there instead of being returned.<br>
 */
public final class CropBitmapTask extends AsyncTask {
    /** The reference of the image view to pass cropped bitmap */
    private final WeakReference<CropImageView> cropViewRef;
    private final int reqWidth;
    private final int reqHeight;
    /** The required bitmap options of the result bitmap */
    private final CropImageView.RequestSizeOptions requestSizeOptions;
    /** The Android context used to create the cropped bitmap */
    private final Context mContext;
    /** Bitmap to crop  */
    private final Bitmap mBitmap;
    /** The Android Uri to load the bitmap to crop from (if mBitmap is null) */
    private final Uri mUri;

    /** the points of the cropping window in the source image */
    private final float[] cropPoints;
    /** the current degrees the image is rotated  */
    private final int rotation;
    private final boolean flipHorizontally;
    private final boolean flipVertically;
    /**
     * Hold the original image size for the Uri source. They are zero for the bitmap source, which
     * never uses them.
     */
    private final int orgWidth;
    private final int orgHeight;
    private final boolean keepAspectRatio;
    /** the final width of the result bitmap */
    private final int outWidth;
    /** the final height of the result bitmap */
    private final int outHeight;
    /** optional: the Android Uri to save the result bitmap to */
    private final Uri saveUri;
    /** the compression format to use when writing the image */
    private final Bitmap.CompressFormat saveFormat;
    /** the quality to use when writing the image */
    private final int saveQuality;

    /**
     * Creates a task that crops the given bitmap.
     */
    public CropBitmapTask(
            CropImageView cropView,
            Bitmap bitmap,
            float[] points,
            int degreesRotated,
            boolean flipHorizontally,
            int reqWidth,
            int reqHeight,
            int outWidth,
            int outHeight,
            boolean flipVertically,
            boolean keepAspectRatio,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveQuality) {

        // A weak reference keeps a pending task from holding the view alive. onPostExecute checks
        // whether the view is still there.
        this.cropViewRef = new WeakReference<>(cropView);
        // The context is taken now, while the view is known to exist. cropView must not be null.
        this.mContext = cropView.getContext();
        this.mBitmap = bitmap;
        this.cropPoints = points;
        // A null Uri selects the bitmap branch in doInBackground.
        this.mUri = null;
        this.rotation = degreesRotated;
        this.flipHorizontally = flipHorizontally;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.flipVertically = flipVertically;
        this.keepAspectRatio = keepAspectRatio;
        this.requestSizeOptions = options;
        this.saveUri = saveUri;
        this.saveFormat = saveCompressFormat;
        this.saveQuality = saveQuality;

        // No original size is known for an in-memory bitmap. Only the Uri branch reads these
        // fields.
        this.orgWidth = 0;
        this.orgHeight = 0;
    }

    /**
     * Creates a task that crops the image loaded from the given Uri.
     */
    public CropBitmapTask(
            CropImageView cropView,
            Uri uri,
            float[] points,
            int degreesRotated,
            int orgWidth,
            int orgHeight,
            boolean flipHorizontally,
            int reqWidth,
            int reqHeight,
            int outWidth,
            int outHeight,
            boolean flipVertically,
            boolean keepAspectRatio,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveQuality) {

        this.cropViewRef = new WeakReference<>(cropView);
        this.mContext = cropView.getContext();
        this.mUri = uri;
        this.cropPoints = points;
        this.rotation = degreesRotated;
        this.flipHorizontally = flipHorizontally;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.orgWidth = orgWidth;
        this.orgHeight = orgHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.flipVertically = flipVertically;
        this.keepAspectRatio = keepAspectRatio;
        this.requestSizeOptions = options;
        this.saveUri = saveUri;
        this.saveFormat = saveCompressFormat;
        this.saveQuality = saveQuality;

        // A null bitmap means doInBackground takes the Uri branch, which is checked first.
        this.mBitmap = null;
    }

    /**
     * The result of the crop task.
     */
    public static final class CropResult {

        /** The cropped bitmap  */
        public final Bitmap bitmap;

        /** The saved cropped bitmap uri if saving was requested.  */
        public final Uri uri;

        /** The error that occurred during async bitmap cropping.   */
        final Exception error;

        /** is the cropping request was to get a bitmap or to save it to uri.   */
        final boolean hasUri;

        /**
         * Sample size reported by the cropper and passed on to the listener. It is 1 for error
         * results.
         */
        final int sampleSize;

        CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.hasUri = false;
            this.sampleSize = sampleSize;
        }

        CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.hasUri = true;
            this.sampleSize = sampleSize;
        }

        /**
         * hasUri records whether a save was requested, so the receiver can tell which kind of
         * request failed.
         */
        CropResult(Exception error, boolean hasUri) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.hasUri = hasUri;
            this.sampleSize = 1;
        }
    }

    /**
     * Crop image bitmap/Uri in background.
     * @param params ignored
     * @return the crop result, or null if the task was cancelled
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Cancellation is checked only once, before the work starts. A cancel during cropping
            // is handled in onPostExecute.
            if (!isCancelled()) {

                ImageCropper.Result result = null;
                if (mUri != null) {
                    result =
                            ImageCropper.cropUri(
                                    mContext,
                                    mUri,
                                    cropPoints,
                                    rotation,
                                    orgWidth,
                                    orgHeight,
                                    flipHorizontally,
                                    reqWidth,
                                    reqHeight,
                                    outWidth,
                                    outHeight,
                                    flipVertically,
                                    keepAspectRatio);
                } else if (mBitmap != null) {
                    result =
                            ImageCropper.cropBitmap(
                                    mBitmap,
                                    cropPoints,
                                    rotation,
                                    flipHorizontally,
                                    reqWidth,
                                    reqHeight,
                                    flipVertically,
                                    keepAspectRatio);
                } else {
                    // With neither source set, the result is an empty bitmap result, not an error.
                    return new CropResult((Bitmap) null, 1);
                }

                // Both sources are resized to the output size with the same options.
                Bitmap bitmap = ImageCropper.resize(result.bitmap, outWidth, outHeight, requestSizeOptions);

                if (saveUri == null) {
                    return new CropResult(bitmap, result.sampleSize);
                } else {
                    // Saving runs on the background thread. The bitmap is recycled right after
                    // because only the Uri is returned.
                    ImageCropper.saveBitmap(mContext, bitmap, saveUri, saveFormat, saveQuality);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return new CropResult(saveUri, result.sampleSize);
                }
            }
            // Null is returned only when the task was cancelled before starting. onPostExecute
            // ignores it.
            return null;
        } catch (Exception e) {
            // Any exception from cropping, resizing or saving becomes an error result instead of
            // escaping the task.
            return new CropResult(e, saveUri != null);
        }
    }

    /**
     * Once complete, see if the crop view is still around and hand it the result.
     * @param result the crop result
     */
    @Override
    protected void onPostExecute(Object result) {
        // Null means nothing was produced, so there is nothing to deliver or free.
        if (result != null) {
            // Stays false unless a live view takes the result, and that decides whether the bitmap
            // is recycled below.
            boolean success = false;
            CropResult cropResult = (CropResult) result;
            // A cancel that arrives after the background work finished still drops the result
            // here.
            if (!isCancelled()) {
                CropImageView cropView = cropViewRef.get();
                if (cropView != null) {
                    success = true;

                    // detach this task from the view and pass the result to the view's listener
                    cropView.cropTask = null;
                    cropView.dimWhileCropping();
                    // When no listener is set, the result is dropped but the bitmap is not
                    // recycled, because success is already true.
                    CropImageView.OnCropImageCompleteListener listener = cropView.cropCompleteListener;
                    if (listener != null) {
                        listener.onCropImageComplete(new CropImageView.CropResult(cropView.mBitmap,
                                cropView.loadedUri, cropResult.bitmap, cropResult.uri, cropResult.error,
                                cropView.getCropPoints(), cropView.getCropRect(), cropView.getWholeImageRect(),
                                cropView.getRotatedDegrees(), cropResult.sampleSize));
                    }
                }
            }

            // Saved results carry no bitmap, so this only frees bitmaps from plain crop requests.
            if (!success && cropResult.bitmap != null) {
                // the task was cancelled or the view is gone, so release the bitmap
                cropResult.bitmap.recycle();
            }
        }
    }
}
