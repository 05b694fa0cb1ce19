package com.meldatia.neonphotoeffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.google.android.gms.vision.face.Face;
import unnamed.BaseActivity;
import unnamed.BitmapEffects;

/**
 * Editor screen whose fields hold the current effect settings, bitmaps and canvases. The inner
 * listeners and views read and write these fields directly.
 */
public class EditorActivity extends BaseActivity {
    protected ImageView previewImage;
    private SharedPreferences.Editor prefsEditor;
    public Canvas overlayCanvas;
    public Canvas maskCanvas;
    protected SeekBar adjustSeekBar;
    protected ImageButton shareButton;
    private SharedPreferences prefs;
    private SharedPreferences preferences;
    protected Button saveButton;
    protected Button actionButton;
    protected Button resetButton;
    private Paint mPaint;
    public Bitmap altBitmap;
    public Bitmap bitmapQ;
    public Bitmap resultBitmap;
    public Bitmap originalBitmap;
    public SparseArray<Face> detectedFaces;
    protected Button firstButton;
    protected Button adButton;
    public int bitmapHeight = 0;
    public int bitmapWidth = 0;
    public Boolean drawPending = true;
    public Boolean highQualityBuffer = false;
    public int offsetX = 0;
    public int offsetY = 0;
    public int blurRadius = 125;
    // 0: drag on both axes, 1: vertical only, 2: horizontal only, 3: dragging disabled
    public int filterMode = 0;
    public int effectMode = 91;
    public int layerIndex;
    public int angle;
    public int fontStyle;
    public int alpha;
    public int previewStrength;
    public int saturationLevel;
    public int contrast;
    public int effectAlpha;
    public int shadowBlur;
    public int lineWidth;
    public int grainAmount;
    public int subMode2;
    public int brightness;
    public int sampleSize;
    public int maxSize;
    public int hueShift;
    public String effectName;
    private Typeface typeface;

    final class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        private GestureScrollListener() {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging does nothing in effect modes 1, 3, 4, 8, 10 and 101, when filterMode is 3,
            // or while highQualityBuffer is set. The event is still reported as handled, so no
            // other handler sees the scroll.
            if (effectMode == 1 || effectMode == 3 || effectMode == 4 || effectMode == 8 || effectMode == 10 || filterMode == 3 || highQualityBuffer || effectMode == 101) {
                return true;
            }
            if (filterMode == 0 || filterMode == 2) {
                // onScroll gives the previous position minus the current one, so it is subtracted
                // to follow the finger. A move 10 px to the right gives distanceX = -10, so
                // offsetX grows by 10.
                offsetX -= Math.round(distanceX);
            }
            if (filterMode == 0 || filterMode == 1) {
                offsetY -= Math.round(distanceY);
            }

            try {
                // Each case that returns has drawn its own shape. Mode 5 with grainAmount other
                // than 1 or 3, and mode 6, break out and are drawn as text below. The default
                // redraws nothing, but the new offsets are still kept.
                switch (effectMode) {
                    case 0:
                        previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(offsetX, offsetY, maxSize, blurRadius, contrast, hueShift, saturationLevel, brightness));
                        return true;
                    case 2:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartShape(layerIndex, offsetX, offsetY));
                        return true;
                    case 5:
                        if (grainAmount == 1 || grainAmount == 3) {
                            previewImage.setImageBitmap(BitmapEffects.drawRepeatedLines(offsetX, offsetY, blurRadius, grainAmount, subMode2, lineWidth));
                            return true;
                        }
                        // other line modes are drawn as text below
                        break;
                    case 6:
                        break;
                    case 7:
                        previewImage.setImageBitmap(BitmapEffects.drawLeafShape(offsetX, offsetY, blurRadius, maxSize, brightness));
                        return true;
                    case 9:
                        previewImage.setImageBitmap(BitmapEffects.drawHeartOutline(offsetX, offsetY, blurRadius, maxSize, brightness));
                        return true;
                    case 11:
                        previewImage.setImageBitmap(BitmapEffects.drawHalfScreen(layerIndex, offsetX, offsetY));
                        return true;
                    case 12:
                        previewImage.setImageBitmap(BitmapEffects.drawGridLines(layerIndex, offsetX, offsetY, lineWidth, blurRadius));
                        return true;
                    case 13:
                        previewImage.setImageBitmap(BitmapEffects.drawRotatedDiamond(offsetX, offsetY, blurRadius, maxSize, effectAlpha, brightness, saturationLevel));
                        return true;
                    case 89:
                        previewImage.setImageBitmap(BitmapEffects.drawCircleDot(offsetX, offsetY, maxSize));
                        return true;
                    default:
                        return true;
                }
                previewImage.setImageBitmap(BitmapEffects.drawText(effectName, offsetX, offsetY, maxSize, typeface, angle, brightness, fontStyle));

            } catch (Exception e) {
                showToastAlert();
            }

            return true;
        }
    }

    /**
     * Finger-drawing view. A finished stroke is painted into bitmapQ through overlayCanvas, and
     * then the effect is rendered again.
     */
    public final class DrawOverlayView extends View {

        Context context;
        private Paint strokePaint;
        private Path circlePath;
        private Path strokePath;


        private float cX, cY;

        public DrawOverlayView(Context context) {
            super(context);
            this.context = context;

            strokePaint = new Paint();
            circlePath = new Path();
            strokePath = new Path();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(BitmapEffects.drawColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The live stroke uses the activity's mPaint, which is the same paint used to commit
            // it on ACTION_UP, so the preview matches the result. The circle marks the finger
            // position.
            canvas.drawPath(strokePath, mPaint);
            canvas.drawPath(circlePath, strokePaint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {

            super.onSizeChanged(w, h, oldW, oldH);
            // Both drawing views write these shared fields, so they hold the size of whichever
            // view was resized last.
            bitmapHeight = h;
            bitmapWidth = w;
            try {
                // ARGB_8888 takes 4 bytes per pixel. The RGB_565 fallback takes 2 and has no alpha
                // channel, so a 1080x1920 view needs about 4.1 MB instead of 8.3 MB.
                bitmapQ = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                bitmapQ = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                showToastAlert();
            }
            overlayCanvas = new Canvas(bitmapQ);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    strokePath.reset();
                    strokePath.moveTo(eventX, eventY);
                    cX = eventX;
                    cY = eventY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(eventX - cX);
                    float dY = Math.abs(eventY - cY);
                    // Moves under 4 px on both axes are ignored to limit path points. Each quadTo
                    // uses the last point as the control and ends at the midpoint. From cX = 100
                    // to eventX = 110, the segment ends at x = 105.
                    if (dX >= 4 || dY >= 4) {
                        strokePath.quadTo(cX, cY, (cX + eventX) / 2, (cY + eventY) / 2);
                        cX = eventX;
                        cY = eventY;
                        circlePath.reset();
                        circlePath.addCircle(cX, cY, 30, Path.Direction.CW);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Segments end at midpoints, so this closes the path to the last touched point
                    // before it is committed.
                    strokePath.lineTo(cX, cY);
                    circlePath.reset();
                    overlayCanvas.drawPath(strokePath, mPaint);
                    // The path is reset only after it has been copied onto the backing canvas, so
                    // the next ACTION_DOWN starts a fresh stroke.
                    strokePath.reset();

                    new RenderTask().execute();
                    break;

                default:
                    // Other actions, such as ACTION_CANCEL, commit nothing and skip invalidate(),
                    // so the unfinished stroke stays on screen until the next event.
                    return true;
            }
            invalidate();
            return true;
        }
    }

    /**
     * Same as DrawOverlayView, but strokes go into altBitmap through maskCanvas, and drawPending
     * is cleared before rendering.
     */
    public final class DrawMaskView extends View {

        Context context;
        private Paint strokePaint;
        private Path circlePath;
        private Path strokePath;


        private float cX, cY;

        public DrawMaskView(Context context) {
            super(context);
            this.context = context;

            strokePaint = new Paint();
            circlePath = new Path();
            strokePath = new Path();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(BitmapEffects.drawColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(strokePath, mPaint);
            canvas.drawPath(circlePath, strokePaint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {

            super.onSizeChanged(w, h, oldW, oldH);
            bitmapHeight = h;
            bitmapWidth = w;
            try {
                altBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                altBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                showToastAlert();
            }
            maskCanvas = new Canvas(altBitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    strokePath.reset();
                    strokePath.moveTo(eventX, eventY);
                    cX = eventX;
                    cY = eventY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(eventX - cX);
                    float dY = Math.abs(eventY - cY);
                    if (dX >= 4 || dY >= 4) {
                        strokePath.quadTo(cX, cY, (cX + eventX) / 2, (cY + eventY) / 2);
                        cX = eventX;
                        cY = eventY;
                        circlePath.reset();
                        circlePath.addCircle(cX, cY, 30, Path.Direction.CW);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    strokePath.lineTo(cX, cY);
                    circlePath.reset();
                    maskCanvas.drawPath(strokePath, mPaint);
                    strokePath.reset();
                    // Only mask strokes clear drawPending, and this happens before the render task
                    // starts.
                    drawPending = false;
                    new RenderTask().execute();
                    break;

                default:
                    return true;
            }
            invalidate();
            return true;
        }

    }

    /**
     * Progress is only stored while dragging. The costly re-apply runs once, when the thumb is
     * released.
     */
    final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
            new ApplyEffectTask().execute();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            alpha = progress;

        }
    }

    final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
            new ApplyEffectTask().execute();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            sampleSize = progress;
        }
    }

    /**
     * shadowBlur is stored while dragging and applied once on release.
     */
    final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
            updateStrokeShadow();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            shadowBlur = progress;
        }
    }

    final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
            updateStrokeShadow();
            // On release the preview is replaced by the last rendered result, or by the original
            // photo if nothing has been rendered yet.
            if (resultBitmap != null) {
                previewImage.setImageBitmap(resultBitmap);
            } else {
                previewImage.setImageBitmap(originalBitmap);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Every change shows a quick preview built from previewStrength alone, with the other
         * shape parameters set to zero.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            previewStrength = progress;
            try {
                previewImage.setImageBitmap(BitmapEffects.drawPolygonShape(0, 0, previewStrength, 0, 0, 0, 0, 0));
            } catch (Exception e) {
                showToastAlert();
            }
        }
    }

    /**
     * Only logs the scanned path and URI. The scan result is not used otherwise.
     */
    final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        public void onScanCompleted(String path, Uri uri) {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }

    final class FocusKeyboardListener implements View.OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it runs only when focus is gained.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

        }
    }


}
